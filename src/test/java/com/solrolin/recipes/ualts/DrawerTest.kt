/*
 * Drives Home's navigation drawer through its menu. Each screen item starts its activity and the
 * drawer closes. Share sends a chooser with the store address. Exit moves the task back and ends
 * the process. The contact screen's rows open the web page and, only when an app can send mail,
 * the mail app.
 */
package com.solrolin.recipes.ualts

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Process
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess
import java.security.Permission

class DrawerTest : ScreenTest() {

    /**
     * Lazy, so each test builds one Home on first use, and menu reads that same Home's drawer.
     */
    private val home by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val menu by lazy { home.findViewById<NavigationView>(R.id.nav_view).menu }

    @Test
    fun drawerItemsStartTheirScreensAndCloseTheDrawer() {
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        mapOf(R.id.nav_home to MainActivity::class.java, R.id.nav_courses to CoursesActivity::class.java,
                R.id.nav_trainers to InstructorsActivity::class.java, R.id.nav_favorites to FavoriteActivity::class.java,
                R.id.nav_topics to TagsActivity::class.java, R.id.nav_contact_us to ContactActivity::class.java
        ).forEach { (item, screen) ->
            drawer.openDrawer(GravityCompat.START)
            // Each poll advances the drawer's slide by calling computeScroll; without it, the
            // drawer would never report itself open.
            await("the drawer") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
            menu.performIdentifierAction(item, 0)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component?.className)
            // The drawer must be fully hidden before the next item opens it again.
            await("the drawer to close") { drawer.computeScroll(); !drawer.isDrawerVisible(GravityCompat.START) }
        }
    }

    @Test
    fun shareOffersTheStoreAddress() {
        menu.performIdentifierAction(R.id.nav_share, 0)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share App", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The text is the about description, a space, the link label and the store address with
        // the app's package id, joined with no other separator.
        assertEquals(home.getString(R.string.desc_header_about) + " " + home.getString(R.string.link) +
                "https://play.google.com/store/apps/details?id=com.solrolin.recipes.ualts",
                send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun exitMovesTheTaskBackAndEndsTheProcess() {
        // The process's end would end the test run too: it is stopped at System.exit.
        System.setSecurityManager(object : SecurityManager() {
            // Every other check is allowed, so only exit is refused.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            // The SecurityException thrown for exit comes back out of performIdentifierAction,
            // which assertThrows expects.
            assertThrows(SecurityException::class.java) { menu.performIdentifierAction(R.id.nav_exit, 0) }
        } finally {
            // Removed in finally, so later tests run with no security manager even when the
            // assertion fails.
            System.setSecurityManager(null)
        }
        // Moving the task back and killing the process are both recorded, so each ran before the
        // refused exit; nothing more of the handler runs after that.
        assertTrue(shadowOf(home).isTaskMovedToBack)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun contactRowsOpenTheWebPageAndTheMailApp() {
        menu.performIdentifierAction(R.id.nav_contact_us, 0)
        val contact = started(home, ContactActivity::class.java)
        contact.findViewById<View>(R.id.url_company).performClick()
        val web = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(contact.getString(R.string.url_company), web.dataString)

        contact.findViewById<View>(R.id.email_company).performClick()
        // With no app for a text/plain ACTION_SEND, the tap starts nothing and logs once under
        // "send email".
        assertNull(shadowOf(contact).nextStartedActivity)
        assertEquals(1, ShadowLog.getLogsForTag("send email").size)

        val mailApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Send" } }
        // Registering an app for the send intent makes the same tap go ahead.
        shadowOf(contact.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), mailApp)
        contact.findViewById<View>(R.id.email_company).performClick()
        val mail = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf(contact.getString(R.string.email_company)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(contact.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The send intent carries a fixed package, not the registered app's "mail", so the
        // registration only lets the tap go ahead.
        assertEquals("com.google.android.gm", mail.`package`)
    }
}
