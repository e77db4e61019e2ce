// Stand-in for Fast Android Networking's listener (see AndroidNetworking.kt): a request's parsed
// answer, or its error, on the main thread.
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError

interface ParsedRequestListener<T> {
    fun onResponse(response: T)

    fun onError(anError: ANError?)
}
