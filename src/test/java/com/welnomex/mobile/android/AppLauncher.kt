package com.welnomex.mobile.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.WindowManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import backend.confirmTelegram
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README "Start"; not a unit test): MainActivity on the Robolectric host against the stand-in
 * backend. Prints the screen's text tree and writes target/run/NN-*.png at the start and after each step of
 * -Dclicks, steps separated by ';' (README "Start" lists them), and the stand-in's letters as they are sent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            val backend = AppDriver.startBackend()
            backend.store.mailLog = { println("=== письмо для ${it.to}: ${it.subject} ===\n${it.body}") }
            println("Stand-in backend: ${backend.baseUrl} (${AppDriver.EMAIL} / ${AppDriver.PASSWORD})")
        }

        @JvmStatic fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            kotlin.system.exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }
    private val shell by lazy { ShellSteps(app) }
    private var shots = 0

    @After fun tearDown() {
        shell.close()
        stopKoin()
    }

    @Test fun run() {
        pause(3000)
        show("start")
        System.getProperty("clicks").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { written ->
            val step = fromLetter(written)
            take(step)
            pause(300)
            show(step)
        }
    }

    private fun take(step: String) {
        val arg = step.substringAfter(' ', "").trim()
        when {
            step.length > 1 && step.startsWith("'") && step.endsWith("'") -> app.click(step.removeSurrounding("'"))
            step.startsWith("!") -> when (step.drop(1).substringBefore(' ')) {
                "back" -> app.back()
                "restart" -> {
                    // "keys-lost": the device's keystore lost its keys meanwhile, so the saved login can't be read.
                    if (arg == "keys-lost") java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.let { ks -> ks.aliases().toList().forEach(ks::deleteEntry) }
                    shell.restart(if (arg.isEmpty() || arg == "keys-lost") Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java) else shell.linkIntent(arg))
                }
                "link" -> shell.newIntent(shell.linkIntent(arg))
                "pull" -> pull(arg)
                "scroll" -> scroll(arg.substringAfter(">>").trim(), arg.substringBefore(">>", "").trim())
                "other-device" -> shell.signInElsewhere(force = arg == "force")
                "telegram" -> telegram()
                else -> throw IllegalArgumentException("unknown step $step")
            }
            step.matches(Regex("\\+\\d+")) -> pause(step.drop(1).toLong())
            step.startsWith("?") -> app.waitFor(step.drop(1))
            '=' in step -> soon { step.substringBefore('=').let { app.type(it.substringBeforeLast('#'), step.substringAfter('='), nth(it)) } }
            else -> soon {
                val point = Regex("@([\\d.]+),([\\d.]+)$").find(step)
                val text = point?.let { step.substring(0, it.range.first) } ?: step
                val at = point?.let { Offset(it.groupValues[1].toFloat(), it.groupValues[2].toFloat()) } ?: Offset(0.5f, 0.5f)
                app.click(if (Regex("#\\d+$") in text) text.substringBeforeLast('#') else text, nth(text), at)
            }
        }
    }

    /** A click or typing step gives its target a few seconds to show (a sheet or an editor still opening). */
    private fun soon(act: () -> Unit) {
        val end = System.currentTimeMillis() + 5_000
        while (true) {
            try {
                return act()
            } catch (e: AssertionError) {
                if (System.currentTimeMillis() > end) throw e
                pause(100)
            }
        }
    }

    /** `{code}` and `{link}` in a step stand for the code and the link of the stand-in's last letter. */
    private fun fromLetter(step: String): String {
        if ("{code}" !in step && "{link}" !in step) return step
        val body = app.backend.store.mails.lastOrNull()?.body ?: throw AssertionError("no letter has been sent")
        return step.replace("{code}", Regex("Код: (\\d+)").find(body)?.groupValues?.get(1).orEmpty())
            .replace("{link}", Regex("https?://\\S+").find(body)?.value.orEmpty())
    }

    /** "Text#2" names the second of several same texts. */
    private fun nth(text: String): Int = Regex("#(\\d+)$").find(text)?.groupValues?.get(1)?.toInt()?.minus(1) ?: 0

    /** Lets app time pass (its frames, animations and delayed work) while real time passes for the backend. */
    private fun pause(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(50L, left)
            rule.mainClock.advanceTimeBy(step)
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            left -= step
        }
        rule.waitForIdle()
    }

    /** A finger pulls down the list showing [text] (or the screen's first list) to refresh it. */
    private fun pull(text: String) {
        val node = if (text.isEmpty()) app.top(hasScrollAction()).fetchSemanticsNodes().firstOrNull { it.config.contains(SemanticsProperties.VerticalScrollAxisRange) }?.let(::byId) ?: rule.onAllNodes(isRoot())[0]
        else app.nodes(SemanticsMatcher("any") { true }, text)[0]
        node.performTouchInput { swipeDown(startY = top + 1f, endY = bottom) }
    }

    /**
     * Scrolls until [text] shows and brings it into view: the lists that hold [under] or lie under it when given,
     * else each list of the screen (or of the open dialog).
     */
    private fun scroll(text: String, under: String) {
        val anchor = under.takeIf { it.isNotEmpty() }?.let { app.nodes(SemanticsMatcher("any") { true }, it).fetchSemanticsNodes().first() }
        val lists = app.top(hasScrollAction()).fetchSemanticsNodes().filter { it.config.contains(SemanticsProperties.VerticalScrollAxisRange) }
            .filter { l -> anchor == null || generateSequence(anchor.parent) { it.parent }.any { it.id == l.id } || l.boundsInRoot.top >= anchor.boundsInRoot.top }
            .sortedBy { l -> anchor?.let { l.boundsInRoot.top } ?: 0f }
        if (lists.none { scrollUntil(it, text) } && !app.shows(text)) throw AssertionError("«$text» did not show while scrolling\n${app.screen()}")
        app.bringIntoView(app.nodes(SemanticsMatcher("any") { true }, text)[0])
    }

    private fun scrollUntil(list: SemanticsNode, text: String): Boolean {
        for (direction in listOf(1f, -1f)) {
            while (!app.shows(text)) {
                val before = position(list)
                byId(list).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, direction * list.boundsInRoot.height * 0.7f) }
                pause(100)
                if (position(list) == before) break
            }
        }
        return app.shows(text)
    }

    private fun position(list: SemanticsNode) = runCatching { byId(list).fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value() }.getOrNull()

    private fun byId(node: SemanticsNode) = rule.onNode(SemanticsMatcher("id ${node.id}") { it.id == node.id })

    /** The Telegram bot confirms the bind link the app was handed last, as when the user opens it in the chat. */
    private fun telegram() {
        val store = app.backend.store
        synchronized(store) {
            val token = store.telegramTokens.keys.lastOrNull() ?: throw AssertionError("the app has asked for no bind link")
            store.confirmTelegram(token)
        }
    }

    /** Prints the text tree and writes the screen as it shows: the activity with its open dialogs and sheets over it. */
    private fun show(name: String) {
        println("=== $name ===")
        println(app.screen())
        val windows = AppDriver.windows()
        val metrics = ApplicationProvider.getApplicationContext<android.content.Context>().resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels.coerceAtLeast(1), metrics.heightPixels.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        rule.runOnIdle {
            val canvas = Canvas(bitmap)
            windows.forEachIndexed { i, view ->
                val params = view.layoutParams as? WindowManager.LayoutParams
                if (i > 0 && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                view.draw(canvas)
                canvas.restore()
            }
        }
        val file = File("target/run", "%02d-%s.png".format(shots++, name.replace(Regex("[^\\p{L}\\p{N}]+"), "_").take(40)))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
