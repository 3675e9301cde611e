package app.catalog

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import app.pelvabex.ui.PelvaBexScreen
import app.pelvabex.ui.StickLengthScreen
import app.pelvabex.ui.StickLengthViewModel2
import app.pelvabex.ui.SystemSearchViewModel
import app.pricing2.CustomersRatingScreen
import app.pricing2.CustomersRatingViewModel
import app.pricing2.PricingRulesViewModel
import app.pricing2.PricingScreen
import app.pricing2.SurchargeEditViewModel
import app.pricing2.SurchargesScreen
import app.tenant.TenantCurrencyProvider
import app.ui3.AppTheme
import backend.StandInBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import pelvabex.api.ApiClientHolder
import pricing.api.PricingApi
import pricing.api.PricingRulesApi
import pricing.api.SurchargesApi

/** The part's screens drawn from their view models over the stand-in backend; taps reach the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogScreensTest {
    @get:Rule
    val rule = createComposeRule()

    private val backend = StandInBackend.start()
    private val owner = OwnerSession(backend)
    // The view models run on the main thread, as viewModelScope would, so the screens read their state there.
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /** Waits for [check], letting the main thread run what the view models posted to it. */
    private fun waitUntil(check: () -> Boolean) = rule.waitUntil(5_000) { ShadowLooper.idleMainLooper(); check() }

    @After
    fun stop() = backend.stop()

    private fun waitFor(text: String) {
        try {
            waitUntil { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            println(rule.onRoot().printToString())
            throw e
        }
    }

    @Test
    fun aPricingRuleIsCreatedOnTheScreen() {
        val vm = PricingRulesViewModel(PricingRulesApi(owner.http), owner.session, scope)
        rule.setContent { AppTheme(false) { PricingScreen(vm) } }
        waitFor("Стандарт 70")
        rule.onNodeWithText("+ Правило").performClick()
        rule.onNodeWithText("Название").performTextInput("Основное")
        rule.onNodeWithText("Наценка на материалы, %").performTextInput("30")
        rule.onNodeWithText("Наценка на работы, %").performTextInput("20")
        rule.onNodeWithText("Сохранить правило").performScrollTo().performClick()
        rule.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor("АКТИВНОЕ")
        rule.onNodeWithText("Основное").assertExists()
    }

    @Test
    fun surchargesAreSavedOnTheScreen() {
        val vm = SurchargeEditViewModel(SurchargesApi(owner.http), TenantCurrencyProvider(owner.http), owner.session, scope)
        rule.setContent { AppTheme(false) { SurchargesScreen(vm) } }
        waitFor("Гнутьё профиля — термо")
        rule.onNodeWithText("Гнутьё профиля — термо", substring = true).performTextInput("5")
        rule.onNodeWithText("Сохранить доплаты").performScrollTo().performClick()
        // The confirmation replaces the button with its own "Сохранить доплаты".
        rule.onNodeWithText("Сохранить доплаты?").assertExists()
        rule.onNodeWithText("Сохранить доплаты").performScrollTo().performClick()
        waitFor("Доплаты сохранены")
    }

    @Test
    fun profileSystemsAreSearchedAndOpened() {
        val vm = SystemSearchViewModel(ApiClientHolder(owner.http), scope)
        val opened = mutableListOf<String>()
        rule.setContent { AppTheme(false) { PelvaBexScreen(vm, { opened += it }, false, {}) } }
        waitFor("Эконом 60")
        rule.onNodeWithText("Поиск по названию или производителю").performTextInput("эконом")
        waitUntil { rule.onAllNodes(hasText("Стандарт 70")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Эконом 60").performClick()
        assertEquals(listOf("sys-pvc60"), opened)
    }

    @Test
    fun aSystemsCardSetsItsMarkup() {
        val detail = app.pelvabex.ui.ProfileDetailViewModel(ApiClientHolder(owner.http), owner.session, "sys-pvc70", scope)
        val stick = app.pelvabex.ui.StickLengthViewModel(ApiClientHolder(owner.http), TenantCurrencyProvider(owner.http), owner.session, "sys-pvc70", scope)
        var changed = false
        rule.setContent { AppTheme(false) { app.pelvabex.ui.ProfileDetailScreen(detail, stick, {}, { changed = true }) } }
        waitFor("Своей наценки у системы нет")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Изменить наценку"))
        rule.onNodeWithText("Изменить наценку").performClick()
        rule.onNodeWithText("Наценка, % (пусто — по правилу компании)").performTextInput("12")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Сохранить наценку"))
        rule.onNodeWithText("Сохранить наценку").performClick()
        waitUntil { changed }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("12 %"))
    }

    @Test
    fun stickLengthsAreEditedOnTheScreen() {
        val vm = StickLengthViewModel2(ApiClientHolder(owner.http), TenantCurrencyProvider(owner.http), owner.session, scope)
        rule.setContent { AppTheme(false) { StickLengthScreen(vm) } }
        waitFor("Стандарт 70")
        rule.onAllNodesWithText("Изменить")[0].performClick()
        rule.onNodeWithText("Шаг, мм").performTextClearance()
        rule.onNodeWithText("Шаг, мм").performTextInput("250")
        rule.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitUntil { vm.uiState.value.sheet == null }
        assertEquals(250, (vm.uiState.value.load as app.pelvabex.ui.ReadyState).items.first { it.name == "Стандарт 70" }.stepMm)
    }

    @Test
    fun theRatingSwitchesPeriods() {
        val vm = CustomersRatingViewModel(PricingApi(owner.http), TenantCurrencyProvider(owner.http), owner.session, scope)
        rule.setContent { AppTheme(false) { CustomersRatingScreen(vm) } }
        waitFor("Период:")
        rule.onNodeWithText("Год").performClick()
        rule.onNodeWithText("Свой период").performClick()
        rule.onNodeWithText("Показать").assertExists()
        assertEquals(2, vm.loadCounter)
    }
}
