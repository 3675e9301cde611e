package com.welnomex.mobile.android

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.rules.ActivityScenarioRule
import api.result.ApiConfig
import app.session.DeviceKeyStore
import backend.StandInBackend

/**
 * Walks the app started from MainActivity against the stand-in backend as a person would (type into a labelled
 * field, click a text, wait for a text); the job tests of every part and AppLauncher use it. While a dialog or a
 * sheet is open, a text found in it is the one acted on, as a finger can only reach the dialog.
 * The backend has to run before the Application reads its setting: call [startBackend] in a @BeforeClass.
 */
class AppDriver(val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>) {
    companion object {
        const val EMAIL = "owner@example.com"
        const val PASSWORD = "secret"

        /**
         * The stand-in backend of this test JVM, and the app's base-URL setting pointed at it (a test run outside
         * Robolectric loads its own copy of the backend class, whose shared server may have taken the setting first).
         * The host's keystore stand-in goes in first, so that a sign-in is saved on the device as on a phone.
         */
        fun startBackend(): StandInBackend = StandInBackend.shared.also {
            DeviceKeyStore.install()
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, it.baseUrl)
        }

        /** The windows on the screen, bottom first (the activity, then its dialogs and sheets). */
        fun windows(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
            return views.filterIsInstance<View>().filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
        }
    }

    val backend: StandInBackend get() = StandInBackend.shared

    /** Waits until [text] shows (as part of a text), in real time, since the backend answers on its own thread. */
    fun waitFor(text: String, timeoutMs: Long = 15_000) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!shows(text)) {
            if (System.currentTimeMillis() > end) {
                println(screen())
                throw AssertionError("«$text» did not show in $timeoutMs ms")
            }
            Thread.sleep(20)
        }
    }

    fun shows(text: String): Boolean {
        rule.waitForIdle()
        return rule.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Replaces the text of the field labelled [label] (its label or placeholder), or else of the field in the row of
     * the text [label] or under it; [nth] counts from 0 among several.
     */
    fun type(label: String, value: String, nth: Int = 0) {
        val field = nodes(hasSetTextAction(), label).takeIf { it.fetchSemanticsNodes().size > nth }?.get(nth)
            ?: near(hasSetTextAction(), label, nth, below = true)
        bringIntoView(field)
        field.performTextReplacement(value)
        rule.waitForIdle()
    }

    /**
     * Clicks the clickable node that shows [text] (the [nth] of several, from 0), scrolled into view first where it sits
     * in a scrolling list or nested ones; without one, taps a drawing so described at [at] (fractions of its width
     * and height, the middle by default), or else clicks the switch in the row of that text.
     */
    fun click(text: String, nth: Int = 0, at: Offset = Offset(0.5f, 0.5f)) {
        val clickable = nodes(hasClickAction(), text)
        val described = top(hasContentDescription(text, substring = true))
        when {
            clickable.fetchSemanticsNodes().size > nth -> clickable[nth].also { bringIntoView(it) }.let { node ->
                // A text inside a larger clickable node (a card) is tapped where it lies, when it shows, not at the node's centre.
                val merged = node.fetchSemanticsNode()
                val outer = merged.boundsInRoot
                val at = textInside(merged, text)?.box()?.center?.takeIf { outer.contains(it) }
                if (at == null) node.performClick() else node.performTouchInput { click(at - outer.topLeft) }
            }
            described.fetchSemanticsNodes().size > nth -> described[nth].also { bringIntoView(it) }
                .performTouchInput { click(Offset(width * at.x, height * at.y)) }
            else -> near(isToggleable(), text, nth, below = false).also { bringIntoView(it) }.performClick()
        }
        rule.waitForIdle()
    }

    /** The unmerged node below [outer] (not in a clickable node of its own) that shows [text], if [outer] does not itself. */
    private fun textInside(outer: SemanticsNode, text: String): SemanticsNode? {
        val own = rule.onNode(SemanticsMatcher("id ${outer.id}") { it.id == outer.id }, useUnmergedTree = true).fetchSemanticsNode()
        fun below(node: SemanticsNode): List<SemanticsNode> =
            node.children.filter { !it.config.isMergingSemanticsOfDescendants }.flatMap { listOf(it) + below(it) }
        val matchers = textMatchers(text)
        if (matchers.any { it.matches(own) }) return null
        return below(own).let { nodes -> matchers.firstNotNullOfOrNull { m -> nodes.firstOrNull(m::matches) } }
    }

    /** The device's back button: the open dialog or sheet gets it first, else the activity shown. */
    fun back() = rule.runOnIdle {
        val owner = windows().reversed().firstNotNullOf { view ->
            runCatching { (view.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(view) as android.view.Window).callback }
                .getOrNull() as? androidx.activity.OnBackPressedDispatcherOwner
        }
        owner.onBackPressedDispatcher.onBackPressed()
    }

    /** Signs in on the login screen; the caller waits for what it expects next. */
    fun signIn(email: String = EMAIL, password: String = PASSWORD) {
        waitFor("Вход в Examplia")
        type("Эл. почта", email)
        type("Пароль", password)
        click("Войти")
    }

    /** The screen's text tree, with the trees of open dialogs and sheets. */
    fun screen(): String = rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = 60)

    /** Nodes of [kind] in the open dialog or sheet when it has any, else on the whole screen. */
    fun top(kind: SemanticsMatcher): SemanticsNodeInteractionCollection {
        val inDialog = rule.onAllNodes(kind and hasAnyAncestor(isDialog() or isPopup()))
        return if (inDialog.fetchSemanticsNodes().isNotEmpty()) inDialog else rule.onAllNodes(kind)
    }

    /** Nodes of [kind] showing [text]: the exact text where one does, else as part of a text. */
    fun nodes(kind: SemanticsMatcher, text: String): SemanticsNodeInteractionCollection {
        val tries = textMatchers(text).asSequence().map { top(kind and it) }
        return tries.firstOrNull { it.fetchSemanticsNodes().isNotEmpty() } ?: tries.last()
    }

    /**
     * How [text] is looked for, in turn: the exact text, as part of a text, then in any case (a label drawn in capitals,
     * НАИМЕНОВАНИЕ, is still found by the text its code gives, Наименование).
     */
    private fun textMatchers(text: String) =
        listOf(hasText(text), hasText(text, substring = true), hasText(text, substring = true, ignoreCase = true))

    /**
     * The node of [kind] that belongs to the [nth] text [text]: in its row (level with it, the nearest first) or,
     * when [below], the nearest under it (a field under its label).
     */
    private fun near(kind: SemanticsMatcher, text: String, nth: Int, below: Boolean): SemanticsNodeInteraction {
        val label = nodes(SemanticsMatcher("any") { true }, text).fetchSemanticsNodes().getOrNull(nth)
            ?: throw AssertionError("«$text» is not on the screen\n${screen()}")
        bringIntoView(byId(label))
        val at = byId(label).fetchSemanticsNode().box()
        val candidates = rule.onAllNodes(kind).fetchSemanticsNodes().filter { it.id != label.id }
        fun level(b: Rect) = b.top < at.bottom && b.bottom > at.top
        val row = candidates.filter { level(it.box()) }.minByOrNull { kotlin.math.abs(it.box().center.x - at.center.x) }
        val under = candidates.filter { below && it.box().top >= at.top }.minByOrNull { it.box().top - at.top }
        val found = row ?: under ?: throw AssertionError("nothing to act on by «$text»\n${screen()}")
        return byId(found)
    }

    /** Where the node lies, also when its list has scrolled it out of sight (boundsInRoot is clipped to the list). */
    private fun SemanticsNode.box() = Rect(positionInRoot, size.toSize())

    private fun byId(node: SemanticsNode) = rule.onNode(SemanticsMatcher("id ${node.id}") { it.id == node.id })

    /** Scrolls the node's scrolling parents, innermost first, until the node is inside each of them. */
    fun bringIntoView(node: SemanticsNodeInteraction) {
        runCatching { node.performScrollTo() }
        var parent = node.fetchSemanticsNode().parent
        while (parent != null) {
            if (hasScrollAction().matches(parent)) {
                val inner = node.fetchSemanticsNode().box()
                val outer = parent.boundsInRoot
                val dy = when {
                    inner.bottom > outer.bottom -> minOf(inner.bottom - outer.bottom, inner.top - outer.top)
                    inner.top < outer.top -> inner.top - outer.top
                    else -> 0f
                }
                if (dy != 0f) byId(parent).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, dy) }
                rule.waitForIdle()
            }
            parent = parent.parent
        }
    }
}
