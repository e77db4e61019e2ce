// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): an ad service is not
// rebuilt here. It lets the app's code run and loads no ad, so onAdLoaded is never called and each
// banner stays as its layout starts it, hidden.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, appId: String) {
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {
    }
}

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
    }
}
