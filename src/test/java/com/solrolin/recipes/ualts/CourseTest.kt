/*
 * Opens the first course of the drawer's courses list and checks the course screen: its title, its
 * description as passed in the intent, its lessons and its two images. It then checks that the
 * instructor photo starts InstructorActivity with the instructor's id, name and full image
 * address.
 */
package com.solrolin.recipes.ualts

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrolin.recipes.ualts.helpers.url_link
import org.junit.Assert.assertEquals
import org.junit.Test

class CourseTest : ScreenTest() {

    /**
     * Taps the first row's name in the category courses list and builds the CourseActivity that
     * the tap asked for.
     */
    private fun kotlinBasics(): CourseActivity {
        val courses = fromDrawer(R.id.nav_courses, CoursesActivity::class.java)
        row(courses.findViewById(R.id.courses_category), 0).findViewById<View>(R.id.course_name).performClick()
        return started(courses, CourseActivity::class.java)
    }

    @Test
    fun courseShowsItselfAndItsLessons() {
        val course = kotlinBasics()
        assertEquals("Kotlin basics", course.findViewById<TextView>(R.id.title_course).text.toString())
        // On this screen the description keeps its HTML tags, unlike on the course rows.
        assertEquals("<p>Variables, functions and classes.</p>",
                course.findViewById<TextView>(R.id.desc_course).text.toString())
        val lessons = course.findViewById<RecyclerView>(R.id.lessons)
        await("the lessons") { course.findViewById<View>(R.id.loading_bottom_course).visibility == View.GONE }
        assertEquals(listOf("Variables", "Functions", "Classes"), texts(lessons, R.id.name_lesson))
        await("the images") {
            course.findViewById<ImageView>(R.id.img_course).drawable != null &&
                    course.findViewById<ImageView>(R.id.image_instructor_course).drawable != null
        }
    }

    @Test
    fun instructorPhotoOpensTheInstructor() {
        val course = kotlinBasics()
        course.findViewById<View>(R.id.image_instructor_course).performClick()
        val instructor = started(course, InstructorActivity::class.java)
        assertEquals(1, instructor.intent.getIntExtra("id", 0))
        // The name extra keeps its HTML tags.
        assertEquals("<b>Sara</b> Haddad", instructor.intent.getStringExtra("name"))
        assertEquals("$url_link/uploaded/instructors/sara.png", instructor.intent.getStringExtra("image"))
        val courses = instructor.findViewById<RecyclerView>(R.id.courses_instructor)
        // Instructor 1 has four courses, which load after the screen starts.
        await("her courses") { courses.adapter!!.itemCount == 4 }
    }
}
