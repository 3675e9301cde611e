/*
 * Checks theme behaviour in live compositions: AppTheme switching palettes with its darkTheme
 * flag, and RequestDarkTheme holding a request only while composed. It also checks that an
 * ActionSheet is not dismissed by taps inside it, and where the intro scene's labels sit at a
 * fixed frame. The values the compositions read are held in mutableStateOf. runOnIdle waits for
 * the recomposition a change causes before its block checks the result.
 */
package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import app.intro.IntroComposables
import app.intro.IntroScene
import app.intro.IntroTimings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The theme rules the kit rests on: the palette follows darkTheme, and a dark request lasts while shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemeTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun paletteAndMaterialColoursFollowDarkTheme() {
        // Snapshot state, so changing dark recomposes AppTheme.
        var dark by mutableStateOf(true)
        var seen: WelnoMexColors? = null
        var background = androidx.compose.ui.graphics.Color.Unspecified
        rule.setContent {
            AppTheme(darkTheme = dark) {
                // Captures what AppTheme provides to its content on each composition.
                seen = LocalAppColors.current
                background = MaterialTheme.colorScheme.background
            }
        }
        rule.runOnIdle {
            assertSame(WelnoMexColors.dark, seen)
            // The Material background follows the palette's paper colour.
            assertEquals(WelnoMexColors.dark.paper, background)
            // Changed inside runOnIdle; the next runOnIdle runs after the recomposition it causes.
            dark = false
        }
        rule.runOnIdle {
            assertSame(WelnoMexColors.light, seen)
            assertEquals(WelnoMexColors.light.paper, background)
        }
    }

    @Test
    fun darkRequestHoldsOnlyWhileShown() {
        // A set of overrides for this test only, so the count below holds only this composition's
        // request.
        val overrides = DarkOverrides()
        var splash by mutableStateOf(true)
        rule.setContent {
            CompositionLocalProvider(LocalDarkOverrides provides overrides) {
                // The request exists only while RequestDarkTheme is in the composition.
                if (splash) RequestDarkTheme()
            }
        }
        rule.runOnIdle {
            assertEquals(1, overrides.requests.size)
            splash = false
        }
        // Leaving the composition takes the request back.
        rule.runOnIdle { assertEquals(0, overrides.requests.size) }
    }

    @Test
    fun aTapOnTheSheetItselfKeepsItOpen() {
        // Counts dismiss calls; a tap that reached the scrim would raise the count.
        var dismissed = 0
        rule.setContent {
            AppTheme(darkTheme = false) {
                ActionSheet("Количество услуги", null, { dismissed++ }) {
                    AppText("Введите количество", TextStyles.bodyMedium)
                }
            }
        }
        // The title has no click action of its own: the tap stays on the sheet and does not reach the scrim beneath it.
        rule.onNodeWithText("Количество услуги").performClick()
        rule.runOnIdle { assertEquals(0, dismissed) }
        // The content is still shown, so the sheet stayed open.
        rule.onNodeWithText("Введите количество").assertExists()
    }

    @Test
    fun introLabelsSitUnderTheCentredLogo() {
        rule.setContent {
            AppTheme(darkTheme = false) {
                // At 3200 ms both labels are in, and the lift and the card have not started.
                Box(Modifier.size(320.dp, 640.dp).testTag("intro")) { IntroScene(IntroTimings.frameAt(3200f)) {} }
            }
        }
        // Bounds in the root, of the fixed 320 × 640 dp box and of the tagline.
        val box = rule.onNodeWithTag("intro").getBoundsInRoot()
        val tagline = rule.onNodeWithText("Расчёт окон и дверей").getBoundsInRoot()
        // The logo is centred in the box; the labels start a gap under it.
        val logoBottom = box.top + (box.bottom - box.top) / 2 + (IntroComposables.logoSize / 2).dp
        // The tagline's top must therefore lie at least half the logo plus a medium gap below the
        // box's middle.
        assertTrue("tagline at ${tagline.top - box.top}", tagline.top >= logoBottom + IntroComposables.paddingMedium.dp)
    }
}
