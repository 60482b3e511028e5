/*
 * Starts the app under Robolectric and saves the main screen as a PNG. The configuration server
 * and billing are set up before the activity is built, because setup runs onCreate through
 * onResume. Two seconds of looper then let network and billing callbacks finish.
 */
package com.tormerio.iufakevideocall.start

import android.graphics.Bitmap
import android.graphics.Canvas
import com.tormerio.iufakevideocall.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: does the host's part, launches MainActivity and saves a picture of its screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        StandIns.startConfigServer()
        StandIns.registerBilling(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StandIns.runLooper(2000)
        val view = activity.window.decorView
        // The qualifiers set 360 by 640 dp at xhdpi, twice the baseline density, so the picture
        // comes out near 720 by 1280 pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File(StandIns.root, "target/start/main.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start: the main screen is in ${out.absolutePath}")
    }
}
