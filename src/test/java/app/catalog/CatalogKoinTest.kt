package app.catalog

import androidx.test.core.app.ApplicationProvider
import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.StickLengthViewModel
import app.pelvabex.ui.StickLengthViewModel2
import app.pelvabex.ui.SystemSearchViewModel
import app.pricing2.CustomersRatingViewModel
import app.pricing2.PricingRulesViewModel
import app.pricing2.SurchargeEditViewModel
import backend.StandInBackend
import com.welnomex.mobile.android.WelnoMexApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The part's view models resolve from the app's own Koin graph, with the system id the card's route passes. */
// Robolectric's main looper drives Dispatchers.Main for the view models' scopes (no setMain).
@RunWith(RobolectricTestRunner::class)
class CatalogKoinTest {
    companion object {
        // The stand-in backend runs before the Application reads its base-URL setting.
        @JvmStatic @BeforeClass fun backend() { StandInBackend.shared }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theViewModelsResolve() {
        ApplicationProvider.getApplicationContext<WelnoMexApplication>()
        val koin = GlobalContext.get()
        koin.get<SystemSearchViewModel>()
        assertEquals("sys-1", koin.get<ProfileDetailViewModel> { parametersOf("sys-1") }.systemId)
        assertEquals("sys-1", koin.get<StickLengthViewModel> { parametersOf("sys-1") }.systemId)
        koin.get<StickLengthViewModel2>()
        koin.get<PricingRulesViewModel>()
        koin.get<SurchargeEditViewModel>()
        koin.get<CustomersRatingViewModel>()
    }
}
