package com.welnomex.mobile.android

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README "Start"; not a unit test): MainActivity on the Robolectric host against the stand-in
 * backend. Prints the screen's text tree and writes target/run/NN-*.png at the start and after each step of
 * -Dclicks, steps separated by ';': `Label=value` types into the field so labelled, `+500` waits 500 ms,
 * `?Text` waits until Text shows, anything else clicks that text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            println("Stand-in backend: ${AppDriver.startBackend().baseUrl} (${AppDriver.EMAIL} / ${AppDriver.PASSWORD})")
        }

        @JvmStatic fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            kotlin.system.exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }
    private var shots = 0

    @After fun tearDown() = stopKoin()

    @Test fun run() {
        pause(3000)
        show("start")
        System.getProperty("clicks").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            when {
                step.startsWith("+") -> pause(step.drop(1).toLong())
                step.startsWith("?") -> app.waitFor(step.drop(1))
                '=' in step -> app.type(step.substringBefore('='), step.substringAfter('='))
                else -> app.click(step)
            }
            pause(300)
            show(step)
        }
    }

    /** Lets app time and real time pass, so that animations end and the backend answers. */
    private fun pause(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            rule.mainClock.advanceTimeBy(50)
            Thread.sleep(25)
        }
        rule.waitForIdle()
    }

    private fun show(name: String) {
        println("=== $name ===")
        println(app.screen())
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        rule.runOnIdle { view.draw(Canvas(bitmap)) }
        val file = File("target/run", "%02d-%s.png".format(shots++, name.replace(Regex("[^\\p{L}\\p{N}]+"), "_").take(40)))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
