package com.nordero

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start: the host's part only. Starts the stand-ins, launches the launcher activity
 * as a device would, lets it reach Home, and writes a PNG of the screen.
 * Run with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestBase() {
    @Test
    fun start() {
        val home = launchFromSplash()
        val cards = home.findViewById<ViewPager>(R.id.home_banner_vp)
        val news = home.findViewById<RecyclerView>(R.id.news_list_rv)
        waitFor("cards and news") { (cards.adapter?.count ?: 0) > 0 && (news.adapter?.itemCount ?: 0) > 0 }
        // Picasso delivers the flags with a delayed message on the main looper
        repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50) }
        val root = home.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot.path", "home.png"))
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Home screen: ${out.absolutePath}")
    }
}
