package com.solrolin.recipes.ualts.helpers

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import android.widget.Toast
import java.util.Locale

class Helper {

    /**
     * Any type other than "height", including null or a misspelling, returns the width.
     */
    fun height_or_width(ctx: Context, type: String?): Int {
        val wm: WindowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        // Pixel sizes come from the default display's metrics and can differ from the app window
        // size.
        display.getMetrics(metrics)
        val height: Int = metrics.heightPixels
        val width: Int = metrics.widthPixels
        if (type == "height"){
            return height
        }else{
            return width
        }
    }

    fun alert(ctx: Context, msg: Int){
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show()
    }

    fun orientation(ctx: Context): Int{
        return ctx.resources.configuration.orientation
    }

    fun getLang (): String{
        // Only an Arabic default locale maps to "ar"; every other language falls back to "en".
        if (Locale.getDefault().language == "ar"){
            return "ar"
        } else{
            return "en"
        }
    }

    fun font (ctx: Context, font: Int): Typeface?{
        // The application context is used so the lookup does not depend on the caller's context.
        return ResourcesCompat.getFont(ctx.applicationContext, font)
    }

    /**
     * Calls load whenever the list is scrolled, or laid out, to its end.
     */
    fun at_end(list: RecyclerView, load: () -> Unit) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) load()
            }
        })
    }

}
