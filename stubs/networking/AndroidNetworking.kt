// Stand-in for Fast Android Networking (com.androidnetworking), which no registry here serves: a
// small working replacement with only the members the app calls. A GET runs off the main thread on
// the JDK's HttpURLConnection, Gson parses the body into the given class, and the listener is
// called on the main thread.
package com.androidnetworking

import android.content.Context
import android.os.Handler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

object AndroidNetworking {
    internal val executor = Executors.newCachedThreadPool()
    internal lateinit var mainThread: Handler

    @JvmStatic
    fun initialize(context: Context) {
        mainThread = Handler(context.mainLooper)
    }

    @JvmStatic
    fun get(url: String) = ANRequest.GetRequestBuilder(url)
}

class ANRequest(private val url: String) {

    class GetRequestBuilder(private val url: String) {
        fun build() = ANRequest(url)
    }

    fun <T> getAsObject(type: Class<T>, listener: ParsedRequestListener<T>) {
        val mainThread = AndroidNetworking.mainThread
        AndroidNetworking.executor.execute {
            try {
                val response = Gson().fromJson(fetch(), type) ?: throw ANError("empty body from $url")
                mainThread.post { listener.onResponse(response) }
            } catch (e: Exception) {
                val error = e as? ANError ?: ANError(e.toString())
                mainThread.post { listener.onError(error) }
            }
        }
    }

    private fun fetch(): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) throw ANError("HTTP ${connection.responseCode} from $url")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
