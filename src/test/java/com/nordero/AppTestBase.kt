package com.nordero

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.data.network.LiveFeedClient
import app.di.AppModule
import com.nordero.stubs.CricketApiStub
import com.nordero.stubs.PushFeedStub
import com.nordero.ui.activity.HomeActivity
import com.nordero.ui.activity.SplashActivity
import com.squareup.picasso.PicassoProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Starts the stand-ins, points the app at them, and runs the app the way a device would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTestBase {
    lateinit var feed: PushFeedStub
    lateinit var api: CricketApiStub

    @Before
    fun startStandIns() {
        feed = PushFeedStub().apply { start() }
        api = CricketApiStub(feed.host, feed.port).apply { start() }
        System.setProperty("nordero.base_url", api.baseUrl())
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Robolectric makes a new App (and Koin) per test, while AppModule's once-only load survives
        val loaded = AppModule::class.java.getDeclaredField("koinLazy").apply { isAccessible = true }
        if ((loaded.get(AppModule) as Lazy<*>).isInitialized()) {
            loadKoinModules(AppModule::class.java.declaredFields.filter { it.type == Module::class.java }
                .map { it.isAccessible = true; it.get(AppModule) as Module })
        }
    }

    @After
    fun stopStandIns() {
        api.shutdown()
        feed.shutdown()
        stopKoin()
        LiveFeedClient.pushServer = null
        System.clearProperty("nordero.base_url")
    }

    /** Lets the main looper and the network threads run until [done] holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", done())
    }

    /** Launches SplashActivity, as the launcher would, and returns the intent it opens Home with. */
    fun homeIntentFromSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the splash screen to open Home") { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    /** Launches SplashActivity and opens the activity it starts, as the launcher would. */
    fun launchFromSplash(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java, homeIntentFromSplash()).setup().get()

    /** Opens the activity that [from] started last. */
    fun <T : Activity> open(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()

    /** Taps a bottom navigation item of [home] (R.id.bottom_nav or R.id.schedule_nav). */
    fun tapNav(home: HomeActivity, item: Int, nav: Int = R.id.bottom_nav) {
        home.findViewById<BottomNavigationView>(nav).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val server get() = api.javaClass.getDeclaredField("server").apply { isAccessible = true }.get(api) as MockWebServer

    /** Passes the stand-in's answers to requests whose path contains [path] through [edit]. */
    fun rewrite(path: String, edit: (String) -> String) {
        val inner = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = inner.dispatch(request).apply {
                if (request.path!!.contains(path)) setBody(edit(getBody()!!.readUtf8()))
            }
        }
    }

    /** Answers the next request whose path contains [path] with a server failure (503). */
    fun failNext(path: String) {
        val inner = server.dispatcher
        var failed = false
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = inner.dispatch(request).let {
                if (!failed && request.path!!.contains(path)) MockResponse().setResponseCode(503).also { failed = true } else it
            }
        }
    }
}
