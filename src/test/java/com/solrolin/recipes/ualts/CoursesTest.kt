/*
 * Checks the category courses screen reached from the drawer. It loads a first page of four
 * courses and loads the next page when the last row is laid out. Its rows shorten long names and
 * descriptions and pass each course's image as a full address under url_link.
 */
package com.solrolin.recipes.ualts

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrolin.recipes.ualts.helpers.url_link
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CoursesTest : ScreenTest() {

    @Test
    fun categoryCoursesLoadPageByPage() {
        val courses = fromDrawer(R.id.nav_courses, CoursesActivity::class.java)
        val grid = courses.findViewById<RecyclerView>(R.id.courses_category)
        val loader = courses.findViewById<View>(R.id.loading_bottom_courses_category)
        await("the first page") { loader.visibility == View.GONE }
        assertEquals(4, grid.adapter!!.itemCount)
        // Laying out row 3, the last row of the first page, is what asks for the next page.
        row(grid, 3)
        // Seven courses over two pages means three on the second page.
        await("the second page") { grid.adapter!!.itemCount == 7 && loader.visibility == View.GONE }
        assertEquals("Arabic for travellers", row(grid, 6).findViewById<TextView>(R.id.course_name).text.toString())
    }

    @Test
    fun rowsClipLongTextsAndPrefixUploadedImages() {
        val courses = fromDrawer(R.id.nav_courses, CoursesActivity::class.java)
        val grid = courses.findViewById<RecyclerView>(R.id.courses_category)
        val short = row(grid, 0)
        assertEquals("Kotlin basics", short.findViewById<TextView>(R.id.course_name).text.toString())
        assertEquals("Variables, functions and classes.", short.findViewById<TextView>(R.id.course_desc).text.toString())
        await("the course image") { short.findViewById<ImageView>(R.id.course_image).drawable != null }
        short.findViewById<View>(R.id.course_name).performClick()
        // nextStartedActivity takes the intent off the queue, so each check reads only the tap
        // just made.
        assertEquals("$url_link/uploaded/courses/kotlin.png", shadowOf(courses).nextStartedActivity.getStringExtra("image"))

        val long = row(grid, 1)
        // Long names are cut to 22 characters plus "...", 25 characters in all.
        assertEquals("Building web pages fro...", long.findViewById<TextView>(R.id.course_name).text.toString())
        val description = long.findViewById<TextView>(R.id.course_desc).text.toString()
        // Long descriptions are cut to 157 characters plus "...", 160 characters in all.
        assertEquals(160, description.length)
        assertEquals("Start from an empty file", description.take(24))
        assertEquals("...", description.takeLast(3))
        long.findViewById<View>(R.id.course_name).performClick()
        assertEquals("$url_link/images/web.png", shadowOf(courses).nextStartedActivity.getStringExtra("image"))
    }
}
