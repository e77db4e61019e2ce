/*
 * Checks, with the device set to Arabic, that the app's addresses use the ar path and that screens
 * use two fonts: Cairo for names and titles, Changa for descriptions. The test opens Home and
 * checks the URLs and the first subcategory name's font. It then goes through the drawer to the
 * courses list and into the first course.
 */
package com.solrolin.recipes.ualts

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.solrolin.recipes.ualts.helpers.Helper
import com.solrolin.recipes.ualts.helpers.url_courses_category
import com.solrolin.recipes.ualts.helpers.url_home_subs
import com.solrolin.recipes.ualts.helpers.url_link
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The device language is Arabic before the app starts, so before HelperKt fixes its addresses. */
@Config(qualifiers = "ar")
class ArabicTest : ScreenTest() {

    @Test
    fun arabicRequestsArabicPathsAndShowsTheArabicFonts() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("$url_link/ar/api/subs/category/5", url_home_subs)
        assertEquals("$url_link/ar/api/courses/category/5", url_courses_category)
        val cairo = Helper().font(home, R.font.cairo)
        val changa = Helper().font(home, R.font.changa)
        // The assertSame checks need Helper().font to return the same Typeface object for a font
        // on every call, and the two fonts to be different objects.
        assertNotSame(cairo, changa)
        assertSame(cairo, row(home.findViewById(R.id.home_recyclerView), 0).findViewById<TextView>(R.id.name).typeface)

        val courses = fromDrawer(R.id.nav_courses, CoursesActivity::class.java)
        val course = row(courses.findViewById<RecyclerView>(R.id.courses_category), 0)
        assertSame(cairo, course.findViewById<TextView>(R.id.course_name).typeface)
        assertSame(changa, course.findViewById<TextView>(R.id.course_desc).typeface)
        course.findViewById<View>(R.id.course_name).performClick()
        val screen = started(courses, CourseActivity::class.java)
        assertSame(cairo, screen.findViewById<TextView>(R.id.title_course).typeface)
    }
}
