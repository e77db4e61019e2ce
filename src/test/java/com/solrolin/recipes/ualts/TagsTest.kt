/*
 * Walks from the drawer's topics list to one topic. The list holds two tags, and a tap on Web
 * opens TagActivity titled Web. That screen lists its three courses, and a tap on the third starts
 * the course with id 5.
 */
package com.solrolin.recipes.ualts

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test

class TagsTest : ScreenTest() {

    @Test
    fun topicsLeadToATopicsCourses() {
        val tags = fromDrawer(R.id.nav_topics, TagsActivity::class.java)
        val grid = tags.findViewById<RecyclerView>(R.id.tags_layout)
        await("the topics") { tags.findViewById<View>(R.id.loading_bottom_tags).visibility == View.GONE }
        assertEquals(listOf("Beginners", "Web"), texts(grid, R.id.name_tag))
        row(grid, 1).findViewById<View>(R.id.name_tag).performClick()

        val web = started(tags, TagActivity::class.java)
        assertEquals("Web", web.findViewById<TextView>(R.id.title_tag).text.toString())
        val courses = web.findViewById<RecyclerView>(R.id.courses_tag)
        await("its courses") { web.findViewById<View>(R.id.loading_bottom_tag).visibility == View.GONE }
        // The tag's courses are not paged; all three come in one answer.
        assertEquals(listOf("Kotlin basics", "Building web pages fro...", "Testing apps"), texts(courses, R.id.course_name))
        row(courses, 2).findViewById<View>(R.id.course_name).performClick()
        assertEquals(5, started(web, CourseActivity::class.java).intent.getIntExtra("id", 0))
    }
}
