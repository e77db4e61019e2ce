package com.solrolin.recipes.ualts

import android.app.Activity
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import portal.PortalServer

/**
 * Runs the app's screens as the app joins them, against the portal API replacement on this
 * machine, with the host's part that a device would do (Picasso's provider).
 */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {

    @Before
    fun startPortal() {
        // Before HelperKt is first read, as it fixes the addresses once.
        if (System.getProperty("url_link") == null) System.setProperty("url_link", PortalServer().start().base)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.solrolin.recipes.ualts.com.squareup.picasso")
    }

    /**
     * Runs the main thread, and the clock that Picasso's delays read, until the condition holds,
     * as answers and images arrive.
     */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** The texts of the view id in the list's rows, each laid out in turn. */
    fun texts(list: RecyclerView, id: Int) =
            (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(id).text.toString() }

    /** Picks the drawer item on a new Home, and starts the screen that it asks for. */
    fun <T : Activity> fromDrawer(item: Int, screen: Class<T>): T {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        return started(home, screen)
    }

    /** The row at the position, once the list has it laid out. */
    fun row(list: RecyclerView, position: Int): View {
        await("row $position") { list.adapter!!.itemCount > position }
        list.scrollToPosition(position)
        await("row $position laid out") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Starts the screen that the activity asked for, with the intent it gave. */
    fun <T : Activity> started(from: Activity, screen: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }
}
