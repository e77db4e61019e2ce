// Stand-in for Fast Android Networking's error type (see AndroidNetworking.kt): what a failed
// request hands to onError.
package com.androidnetworking.error

class ANError(message: String) : Exception(message)
