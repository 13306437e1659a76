package org.selvero.jmessageapp

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.selvero.jmessageapp.view.ui.MainActivity
import java.io.File

/**
 * The app's start in its host: MyApplication is created from the manifest, MainActivity is
 * launched to the resumed state against the Backendless stand-in fed from -Dpayams=<data file>.
 * Prints the texts on screen and writes a PNG of it to -Dscreenshot (default target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() =
            AppHost.start(File(System.getProperty("payams", "stubs/server/payams-example.json")))
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.idleUntil { activity.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount ?: 0 > 0 }
        val root = activity.window.decorView
        AppHost.idleUntil(500) { false }
        AppHost.shownTexts(root).forEach { println(it) }

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("screenshot", "target/screen.png")).absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $png")
    }
}
