/*
 * Gathers small Android helpers (screen size in pixels, orientation, a long toast, a two-value
 * language code, font lookup and an end-of-list scroll hook) plus top-level settings that build
 * the API URLs. Each URL string is built once, when the top-level properties are initialized, from
 * url_link, lang and url_cat_id. Reassigning those vars later leaves the URLs already built
 * unchanged.
 */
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
     * Any type other than "height", null included, returns the width of the default display.
     */
    fun height_or_width(ctx: Context, type: String?): Int {
        val wm: WindowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val height: Int = metrics.heightPixels
        val width: Int = metrics.widthPixels
        if (type == "height"){
            return height
        }else{
            return width
        }
    }

    /**
     * msg is a string resource id, which Toast resolves to text.
     */
    fun alert(ctx: Context, msg: Int){
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Returns a Configuration constant such as ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    fun orientation(ctx: Context): Int{
        return ctx.resources.configuration.orientation
    }

    fun getLang (): String{
        // Any other default language, for example "fr", falls back to "en".
        if (Locale.getDefault().language == "ar"){
            return "ar"
        } else{
            return "en"
        }
    }

    fun font (ctx: Context, font: Int): Typeface?{
        return ResourcesCompat.getFont(ctx.applicationContext, font)
    }

    /**
     * Calls load whenever the list is scrolled, or laid out, to its end.
     */
    fun at_end(list: RecyclerView, load: () -> Unit) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false when nothing remains below, so every further
                // scroll event at the end calls load again, and nothing here prevents repeat
                // calls.
                if (!recyclerView.canScrollVertically(1)) load()
            }
        })
    }

}

val DATABASE_NAME            = "project_database_helper"

/**
 * Category id appended to the category-scoped endpoints below.
 */
var url_cat_id               = 5

// A system property url_link points the app at another server.
var url_link                 = System.getProperty("url_link") ?: "https://learning-portal.example"
/**
 * Read once at initialization, so a later locale change is not reflected in the URLs.
 */
var lang                     = Helper().getLang()
var url_courses_category     = "$url_link/$lang/api/courses/category/$url_cat_id"
var url_home_subs            = "$url_link/$lang/api/subs/category/$url_cat_id"
/**
 * URLs ending in a slash are prefixes, ready for an id to be appended.
 */
var url_courses_sub          = "$url_link/$lang/api/courses/sub/"

var url_lessons_course       = "$url_link/$lang/api/lessons/course/"

var url_tags_category        = "$url_link/$lang/api/tags/category/$url_cat_id"
var url_courses_tag          = "$url_link/$lang/api/courses/tag/"

var url_instructors_category = "$url_link/$lang/api/instructors/category/$url_cat_id"
var url_courses_instructor   = "$url_link/$lang/api/courses/instructor/"
