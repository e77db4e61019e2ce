/*
 * Follows the instructors screen from the drawer. It lists two instructors, and a tap on the
 * second opens his profile with his name and photo. The profile lists his three courses, and a tap
 * on a course starts CourseActivity with that course's id and the instructor's image address.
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

class InstructorsTest : ScreenTest() {

    @Test
    fun instructorsLeadToAnInstructorsCourses() {
        val instructors = fromDrawer(R.id.nav_trainers, InstructorsActivity::class.java)
        val grid = instructors.findViewById<RecyclerView>(R.id.instractors_layout)
        await("the instructors") { instructors.findViewById<View>(R.id.loading_bottom_instractors).visibility == View.GONE }
        assertEquals(listOf("Sara Haddad", "Omar Khalil"), texts(grid, R.id.name_instructor))
        // The tap goes to the row's instractor_layout, not to the name.
        row(grid, 1).findViewById<View>(R.id.instractor_layout).performClick()

        val omar = started(instructors, InstructorActivity::class.java)
        assertEquals("Omar Khalil", omar.findViewById<TextView>(R.id.profile_name_instructor).text.toString())
        await("his photo") { omar.findViewById<ImageView>(R.id.profile_image_instructor).drawable != null }
        val courses = omar.findViewById<RecyclerView>(R.id.courses_instructor)
        await("his courses") { omar.findViewById<View>(R.id.loading_bottom_instructor).visibility == View.GONE }
        // The first name is cut to 22 characters plus "...", as on the category list.
        assertEquals(listOf("Building web pages fro...", "Git every day", "Colour and type"), texts(courses, R.id.course_name))

        row(courses, 1).findViewById<View>(R.id.course_name).performClick()
        val intent = shadowOf(omar).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, intent.component?.className)
        // Row 1 of his courses, "Git every day", has id 4.
        assertEquals(4, intent.getIntExtra("id", 0))
        assertEquals("$url_link/images/omar.png", intent.getStringExtra("image_instructor"))
    }
}
