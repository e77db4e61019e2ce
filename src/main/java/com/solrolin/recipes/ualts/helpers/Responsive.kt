/*
 * Chooses a grid column count from the screen size class and the orientation. Each of the four
 * *_grid_count methods passes 1, 2 and 3 to responsive. Small, normal and large screens get the
 * first value, xlarge in portrait the second, and xlarge in landscape the third. Helper supplies
 * the orientation.
 */
package com.solrolin.recipes.ualts.helpers

import android.content.Context
import android.content.res.Configuration

class Responsive {

    fun courses_grid_count (ctx: Context): Int{
        return responsive(ctx, 1,2, 3)
    }
    fun subs_grid_count (ctx: Context): Int{
        return responsive(ctx, 1,2, 3)
    }
    fun instructors_grid_count (ctx: Context): Int{
        return responsive(ctx, 1,2, 3)
    }
    fun tags_grid_count (ctx: Context): Int{
        return responsive(ctx, 1,2, 3)
    }

    /**
     * Only the size bits of screenLayout are compared. For example, an xlarge tablet held in
     * landscape returns style_3, so courses_grid_count gives 3 columns.
     */
    fun responsive (ctx: Context, style_1: Int, style_2: Int, style_3: Int): Int{
        val h = Helper()
        val orientation: Int = h.orientation(ctx)
        if ((ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return style_1
        } else if ((ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            return style_1
        } else if ((ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return style_1
        } else if ((ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE && orientation == Configuration.ORIENTATION_PORTRAIT) {
            return style_2
        } else if ((ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return style_3
        } else {
            // Reached for an undefined size class, or for xlarge with neither portrait nor
            // landscape orientation; it returns 1 whatever the style arguments are.
            return 1
        }
    }

}
