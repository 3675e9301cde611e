package app.ui3

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
        var dark by mutableStateOf(true)
        var seen: WelnoMexColors? = null
        var background = androidx.compose.ui.graphics.Color.Unspecified
        rule.setContent {
            AppTheme(darkTheme = dark) {
                seen = LocalAppColors.current
                background = MaterialTheme.colorScheme.background
            }
        }
        rule.runOnIdle {
            assertSame(WelnoMexColors.dark, seen)
            assertEquals(WelnoMexColors.dark.paper, background)
            dark = false
        }
        rule.runOnIdle {
            assertSame(WelnoMexColors.light, seen)
            assertEquals(WelnoMexColors.light.paper, background)
        }
    }

    @Test
    fun darkRequestHoldsOnlyWhileShown() {
        val overrides = DarkOverrides()
        var splash by mutableStateOf(true)
        rule.setContent {
            CompositionLocalProvider(LocalDarkOverrides provides overrides) {
                if (splash) RequestDarkTheme()
            }
        }
        rule.runOnIdle {
            assertEquals(1, overrides.requests.size)
            splash = false
        }
        rule.runOnIdle { assertEquals(0, overrides.requests.size) }
    }
}
