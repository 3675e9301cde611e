/*
 * Checks the calculation wizard's rules without a backend. toCreateCalculationRequest turns a
 * CalcWizardState into a request, or null when a choice is missing. Validators.validateStep picks
 * the first blocker for a step. FailureMessages maps a failure to a step to return to, a recovery
 * action and a hint. The fixed window state has every required choice set, so each case changes
 * one field to isolate one rule.
 */
package app.calculation2

import api.result.NetworkFailure
import api.result.ServerFailure
import app.sliding.AccessoryExtras
import app.sliding.CalcWizardState
import app.sliding.CalculationPricing
import app.sliding.CalculationType
import app.sliding.DoorLeafCatalog
import app.sliding.ErrorFocus
import app.sliding.LayoutPreset
import app.sliding.ProductType
import app.validation.Validators
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules the calculation wizard rests on: what it sends, what blocks it, what a failure tells. */
class CalculationRulesTest {

    /**
     * The preset's layout JSON, compared with the request to show it is passed through unchanged.
     */
    private val layout = buildJsonObject { put("kind", "leaf"); put("opening", "FIXED") }

    /**
     * A complete window: width, height, system, glazing and layout are all present.
     */
    private val window = CalcWizardState(
        customerId = "c1",
        productType = ProductType.WINDOW,
        widthMm = 1200,
        heightMm = 1400,
        lanviTixId = "sys",
        glazingId = "g1",
        layout = LayoutPreset("p1", "Глухое", ProductType.WINDOW, layout, null),
    )

    @Test
    fun requestCarriesTheChoicesAndOnlyTheExtrasThatAreSet() {
        // The extras mix a set sill, a zero ebb and a mosquito net count.
        val request = window.copy(
            shape = "RECT",
            extras = AccessoryExtras(sillLengthMm = 1300, ebbLengthMm = 0, mosquitoNetQuantity = 2),
            hasThreshold = true,
        ).toCreateCalculationRequest()!!
        assertEquals("WINDOW", request.productType)
        assertEquals(layout, request.layout)
        // A rectangle is sent as no shape, and a window sends no threshold.
        assertNull(request.shape)
        assertNull(request.hasThreshold)
        // A zero ebb is left out; the sill goes by length.
        val types = (request.extras as JsonArray).map { ((it as JsonObject)["type"] as JsonPrimitive).content }
        assertEquals(listOf("SILL", "MOSQUITO_NET"), types)
    }

    @Test
    fun noRequestWithoutTheRequiredChoices() {
        // A blank glazing id counts as missing, so no request is built.
        assertNull(window.copy(glazingId = " ").toCreateCalculationRequest())
        assertNull(window.copy(widthMm = null).toCreateCalculationRequest())
    }

    @Test
    fun blockersGoStepByStep() {
        val none = DoorLeafCatalog()
        val input = CalculationType.INPUT
        // With no product type, the TYPE step is the one that blocks.
        assertEquals(CalculationPricing.PickerInactive, Validators.validateStep(window.copy(productType = null), ErrorFocus.TYPE, none, input))
        // A missing height reports dimensions as a whole, not a specific side.
        assertEquals(CalculationPricing.NeedsDimensions, Validators.validateStep(window.copy(heightMm = null), ErrorFocus.CONSTRUCTOR, none, input))
        // 30 001 mm is beyond the accepted width and is reported as NeedsWidth.
        assertEquals(CalculationPricing.NeedsWidth, Validators.validateStep(window.copy(widthMm = 30_001), ErrorFocus.CONSTRUCTOR, none, input))
        assertEquals(CalculationPricing.NeedsLanviTix, Validators.validateStep(window.copy(lanviTixId = null), ErrorFocus.CONSTRUCTOR, none, input))
        assertEquals(CalculationPricing.NeedsGlass, Validators.validateStep(window.copy(glazingId = null), ErrorFocus.CONSTRUCTOR, none, input))
        // A sliding system that derives its rails needs no rail count.
        val sliding = window.copy(productType = ProductType.SLIDING)
        // Under INPUT, the sliding product blocks on its direction even though every other choice
        // is set.
        assertEquals(CalculationPricing.NeedsDirection, Validators.validateStep(sliding, ErrorFocus.CONSTRUCTOR, none, input))
        // The same state under DERIVED passes, so the direction block applies only with INPUT.
        assertNull(Validators.validateStep(sliding, ErrorFocus.CONSTRUCTOR, none, CalculationType.DERIVED))
        // The complete window passes the constructor step.
        assertNull(Validators.validateStep(window, ErrorFocus.CONSTRUCTOR, none, input))
    }

    @Test
    fun failuresSayWhatToDoNext() {
        // Builds a ServerFailure with only status, code and details set and every other field
        // empty.
        fun server(status: Int, code: String?, details: List<String> = emptyList()) =
            ServerFailure(status, code, "", emptyList(), details, emptyMap(), emptyMap(), emptyMap(), emptyList())
        // The same code sends FACADE to the type step but ARCH to the constructor, so the detail
        // decides the step.
        assertEquals(ErrorFocus.TYPE, FailureMessages.fromFailure(server(422, "PRODUCT_CATEGORY_UNAVAILABLE", listOf("FACADE"))).goTo)
        assertEquals(ErrorFocus.CONSTRUCTOR, FailureMessages.fromFailure(server(422, "PRODUCT_CATEGORY_UNAVAILABLE", listOf("ARCH"))).goTo)
        // A locked calculation offers only leaving.
        assertEquals(ErrorAction.LEAVE, FailureMessages.fromFailure(CalculationController.calculationLockedError).recovery)
        // A 403 with no code offers no recovery.
        assertEquals(ErrorAction.NONE, FailureMessages.fromFailure(server(403, null)).recovery)
        // A network failure can be retried.
        assertEquals(ErrorAction.RETRY, FailureMessages.fromFailure(NetworkFailure).recovery)
        // The hint for a quantity out of range names the bounds, 1 to 10 000.
        assertEquals("Количество от 1 до 10 000", FailureMessages.hintFor(CalculationPricing.QuantityOutOfRange))
    }
}
