/*
 * Checks Home in three ways. It shows its category's three subcategories in a grid with as many
 * columns as Responsive gives, along with its title and drawer. It shows the network toast when
 * the subcategory address points at a closed port. Responsive gives the right column counts for
 * normal and xlarge screens in both orientations.
 */
package com.solrolin.recipes.ualts

import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.solrolin.recipes.ualts.helpers.Responsive
import com.solrolin.recipes.ualts.helpers.url_home_subs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

class HomeTest : ScreenTest() {

    @Test
    fun homeShowsTheCategorySubcategoriesAndOpensTheDrawer() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.home_recyclerView)
        await("the subcategories") { grid.childCount == 3 }

        assertEquals("Home", home.supportActionBar?.title)
        assertEquals(Responsive().subs_grid_count(home), (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("Programming", "Design", "Languages"), texts(grid, R.id.name))
        assertEquals(View.GONE, home.findViewById<View>(R.id.main_loading_bottom).visibility)
        await("the cover images") { grid.getChildAt(2).findViewById<ImageView>(R.id.cover_image_sub).drawable != null }
        // The ad service stand-in loads no ad, so the banner stays hidden.
        assertEquals(View.GONE, home.findViewById<View>(R.id.adsMain).visibility)

        // The first ImageButton among the toolbar's children is taken to be the navigation button
        // that opens the drawer.
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The host draws no frames, so the drawer's slide is stepped as a frame would.
        await("the drawer") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        // Eight menu items: the six screens that DrawerTest visits, plus share and exit.
        assertEquals(8, home.findViewById<NavigationView>(R.id.nav_view).menu.size())
    }

    @Test
    fun homeWithoutThePortalShowsTheNetworkToast() {
        // Binds a free port and closes it at once, so a connection there is most likely refused.
        val closed = ServerSocket(0).use { it.localPort }
        // The old address is kept and restored in finally, because url_home_subs is shared by
        // every later test.
        val address = url_home_subs
        url_home_subs = "http://127.0.0.1:$closed/en/api/subs/category/5"
        try {
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            await("the toast") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.check_network) }
            // The failed request leaves the adapter with no items.
            assertEquals(0, home.findViewById<RecyclerView>(R.id.home_recyclerView).adapter?.itemCount)
        } finally {
            url_home_subs = address
        }
    }

    @Test
    fun responsiveColumnsFollowScreenSizeAndOrientation() {
        val app = RuntimeEnvironment.getApplication()
        val counts = listOf("normal-port", "normal-land", "xlarge-port", "xlarge-land").map {
            // The leading + adds the qualifiers to the current configuration instead of replacing
            // it.
            RuntimeEnvironment.setQualifiers("+$it")
            listOf(Responsive().subs_grid_count(app), Responsive().courses_grid_count(app))
        }
        // Normal screens get one column in either orientation; xlarge screens get two upright and
        // three on their side, for both grids.
        assertEquals(listOf(listOf(1, 1), listOf(1, 1), listOf(2, 2), listOf(3, 3)), counts)
    }
}
