/*
 * Checks the favourite button on course rows and the favourites screen that reads the stored
 * courses back. A tap stores or removes the course, and a toast and the button's background show
 * the new state. A stored course shows, toggles and opens its course screen like a listed one.
 */
package com.solrolin.recipes.ualts

import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.solrolin.recipes.ualts.helpers.url_link
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class FavoritesTest : ScreenTest() {

    /** Taps the button, and checks the toast and the background that tell the stored state. */
    private fun toggle(button: Button, toast: Int, background: Int) {
        button.performClick()
        assertEquals(button.context.getString(toast), ShadowToast.getTextOfLatestToast())
        // createdFromResId gives the drawable resource that the background was made from.
        assertEquals(background, shadowOf(button.background).createdFromResId)
    }

    @Test
    fun favouriteButtonStoresListsAndRemovesCourses() {
        val courses = fromDrawer(R.id.nav_courses, CoursesActivity::class.java)
        val button = row(courses.findViewById(R.id.courses_category), 1).findViewById<Button>(R.id.button_favorite)
        // Row 1, the long-named course with id 2, starts out not stored.
        assertEquals(R.drawable.favorite_fill, shadowOf(button.background).createdFromResId)
        toggle(button, R.string.added_to_list, R.drawable.in_playlist)

        val favorites = fromDrawer(R.id.nav_favorites, FavoriteActivity::class.java)
        val list = favorites.findViewById<GridView>(R.id.list_favorite)
        // Exactly one stored course, the one just added.
        await("the stored course") { list.childCount == 1 }
        val stored = list.getChildAt(0)
        assertEquals("Building web pages fro...", stored.findViewById<TextView>(R.id.course_name).text.toString())
        await("its image") { stored.findViewById<ImageView>(R.id.course_image).drawable != null }
        val storedButton = stored.findViewById<Button>(R.id.button_favorite)
        assertEquals(R.drawable.in_playlist, shadowOf(storedButton.background).createdFromResId)
        toggle(storedButton, R.string.removed_from_list, R.drawable.favorite_fill)
        // Two taps in a row show that the stored row's button flips both ways.
        toggle(storedButton, R.string.added_to_list, R.drawable.in_playlist)

        stored.findViewById<View>(R.id.course_name).performClick()
        val course = started(favorites, CourseActivity::class.java)
        assertEquals(2, course.intent.getIntExtra("id", 0))
        // The stored course still carries the instructor image as a full address.
        assertEquals("$url_link/images/omar.png", course.intent.getStringExtra("image_instructor"))
        // The first screen's button removes the course again, so the test ends with nothing
        // stored.
        toggle(button, R.string.removed_from_list, R.drawable.favorite_fill)
    }

    @Test
    fun noFavouritesShowTheToast() {
        val favorites = fromDrawer(R.id.nav_favorites, FavoriteActivity::class.java)
        // This needs nothing to be stored when the screen opens.
        assertEquals(favorites.getString(R.string.no_courses_in_favorite), ShadowToast.getTextOfLatestToast())
        assertEquals(0, favorites.findViewById<GridView>(R.id.list_favorite).adapter.count)
    }
}
