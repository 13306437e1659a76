package org.selvero.jmessageapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.selvero.jmessageapp.db.model.Payam
import standin.backendless.BackendlessStandIn
import java.io.File

/**
 * Runs the Backendless stand-in on 127.0.0.1 and points the app's server setting at it. Call
 * [start] from a @BeforeClass, before Robolectric creates MyApplication.
 */
object AppHost {
    lateinit var server: BackendlessStandIn

    fun start(dataFile: File? = null) {
        server = BackendlessStandIn(0)
        dataFile?.let { server.load(it) }
        System.setProperty("backendless.url", server.start())
    }

    /** A message as the server or the database holds it. */
    fun payam(id: Int, ydate: Int, gdate: String, title: String, content: String = "", name: String? = null,
              deleted: Int = 0) = Payam().also {
        it.payamID = id; it.ydate = ydate; it.gdate = gdate; it.title = title; it.content = content
        it.clear_content = content; it.name = name; it.deleted = deleted
    }

    /** Stores messages through the app's own repository and DAO. */
    fun insert(vararg payams: Payam) = runBlocking { MyApplication.appComponent.repository.insert(payams.toList()) }

    /** Runs the main looper until [done] holds, while background work (Room, Updater) goes on. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The texts of the TextViews shown on screen, in layout order. */
    fun shownTexts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect()) -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
