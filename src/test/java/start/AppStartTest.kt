package start

import android.app.Activity
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import app.comic.task.LoginUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import testing.Screens.idleUntil
import testing.Screens.texts
import java.io.File
import java.io.FileOutputStream

/**
 * The start (README): runs the app from the manifest's launcher activity under Robolectric against
 * the server stand-in, follows it to the screen it hands on to, prints the texts on that screen and
 * writes a picture of it to target/start.png.
 *     mvn -B -o -Dkotlin.compiler.daemon=false test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        private val server = StubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty("comic.api.baseUrl", server.start(0))
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("comic.api.baseUrl")
        }

        fun picture(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The first launch builds a device id with a digest the code keeps hidden; a saved id is
        // what every later launch uses.
        LoginUtils.writePref("uu0123456789abcdef", "s_app_device_id")
        // An installed app carries its signing certificate, which the launcher logs.
        val signing = SigningInfo()
        shadowOf(signing).setSignatures(arrayOf(Signature("3082")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launch.component!!.className) as Class<Activity>
        Robolectric.buildActivity(launcherClass, launch).setup()
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        @Suppress("UNCHECKED_CAST")
        val nextClass = Class.forName(next!!.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(nextClass, next).setup().get()
        idleUntil(5) { false }
        val shown = texts(screen.window.decorView)
        println("screen: " + nextClass.simpleName)
        shown.forEach { println("  " + it) }
        picture(screen, File("target/start.png"))
        assertEquals("MainActivity", nextClass.simpleName)
    }
}
