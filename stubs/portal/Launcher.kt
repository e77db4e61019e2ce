// The app's start here, run by the README's start command and not by the test command: it does the
// host's part and nothing more. It starts the portal API replacement on 127.0.0.1, points url_link
// at it, starts MainActivity under Robolectric (the app's host here) as a user opens the app, lets
// the home grid load, prints the texts the screen shows and saves a PNG of it as target/home.png.
package portal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrolin.recipes.ualts.MainActivity
import com.solrolin.recipes.ualts.R
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        System.setProperty("url_link", PortalServer().start().base)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.solrolin.recipes.ualts.com.squareup.picasso")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val loader = home.findViewById<View>(R.id.main_loading_bottom)
        val grid = home.findViewById<ViewGroup>(R.id.home_recyclerView)
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && (loader.visibility == View.VISIBLE || (0 until grid.childCount)
                        .any { grid.getChildAt(it).findViewById<ImageView>(R.id.cover_image_sub).drawable == null })) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Picasso fades each image in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = home.window.decorView
        print(screen)
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved as target/home.png")
    }

    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("screen: ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }
}
