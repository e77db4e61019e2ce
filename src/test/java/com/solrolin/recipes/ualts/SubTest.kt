/*
 * Opens the first subcategory from Home and checks its screen. It shows the name and image, and
 * loads courses four to a page, asking for the next page when the last row is laid out, until no
 * next address remains. A tap on a course title sends the course's full fields to CourseActivity.
 */
package com.solrolin.recipes.ualts

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrolin.recipes.ualts.helpers.url_link
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SubTest : ScreenTest() {

    private fun programming(): SubActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.home_recyclerView)
        // The first subcategory is Programming, in the order that HomeTest checks.
        row(grid, 0).findViewById<TextView>(R.id.name).performClick()
        return started(home, SubActivity::class.java)
    }

    @Test
    fun subcategoryCoursesLoadPageByPageAtTheEndOfTheGrid() {
        val sub = programming()
        assertEquals("Programming", sub.findViewById<TextView>(R.id.name_sub).text.toString())
        await("the subcategory image") { sub.findViewById<ImageView>(R.id.img_sub).drawable != null }
        val grid = sub.findViewById<RecyclerView>(R.id.courses_sub)
        val loader = sub.findViewById<View>(R.id.loading_bottom)
        await("the first page") { loader.visibility == View.GONE }
        assertEquals(4, grid.adapter!!.itemCount)

        row(grid, 3)
        // Five in all means the second page holds one course.
        await("the second page") { grid.adapter!!.itemCount == 5 && loader.visibility == View.GONE }
        // next_url is null once the last page is in, taken from that page's links.next.
        assertNull(sub.next_url)
        assertEquals("Testing apps", row(grid, 4).findViewById<TextView>(R.id.course_name).text.toString())
    }

    @Test
    fun courseTitleOpensTheCourseWithAFullUrlInstructorImage() {
        val sub = programming()
        row(sub.findViewById(R.id.courses_sub), 1).findViewById<TextView>(R.id.course_name).performClick()
        val intent = shadowOf(sub).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, intent.component?.className)
        assertEquals(2, intent.getIntExtra("id", 0))
        // The title goes into the intent in full, with no cut.
        assertEquals("Building web pages from scratch with HTML", intent.getStringExtra("title"))
        assertEquals("$url_link/images/web.png", intent.getStringExtra("image"))
        assertEquals(2, intent.getIntExtra("id_instructor", 0))
        assertEquals("Omar Khalil", intent.getStringExtra("name_instructor"))
        // Both images are full addresses under url_link.
        assertEquals("$url_link/images/omar.png", intent.getStringExtra("image_instructor"))
    }
}
