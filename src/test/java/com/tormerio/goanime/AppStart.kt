package com.tormerio.goanime

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start here (README): the stand-in backend, then MainActivity under Robolectric, and a
 * PNG of the screen it shows in target/start.png. -Dstart.language=nl|en starts with that language
 * saved; -Dstart.login=true also logs in the data file's viewer, so Home opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule(order = 0)
    val backend = BackendRule(
        language = System.getProperty("start.language"),
        loginAs = BackendRule.VIEWER.takeIf { System.getProperty("start.login") == "true" }
    )

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        compose.mainClock.advanceTimeBy(3_000)
        compose.waitForIdle()
        Thread.sleep(1_000)
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(screen)) }
        File("target/start.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: ${backend.stub.url} served ${backend.stub.requests}; screen in target/start.png")
    }
}
