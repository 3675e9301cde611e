/*
 * Checks CatalogRequests.body and priceBody on material, service and glazing drafts. Each call
 * returns either Ready with the JSON body to send or Invalid with a message for the user, and the
 * two helpers cast to one of them, so an unexpected outcome makes the test throw. The 2 passed to
 * every call matches two decimal places: "1 250,5" becomes 125050 kopecks, and "1,505" is refused.
 */
package app.actions

import app.catalog.Filter
import app.catalog.GlazingDraft
import app.catalog.Invalid
import app.catalog.MaterialDraft
import app.catalog.Ready
import app.catalog.ServiceDraft
import com.welnomex.mobile.feature.catalog.data.MaterialListItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The checks and request bodies of the catalog editors. */
class CatalogRequestsTest {

    /**
     * Casts to Ready, so a draft that fails validation throws here instead of returning a body.
     */
    private fun ready(editor: CatalogItem): JsonObject = (CatalogRequests.body(editor, 2) as Ready).body

    /**
     * The opposite cast: returns the message of an Invalid outcome and throws if the draft was
     * accepted.
     */
    private fun problem(editor: CatalogItem): String = (CatalogRequests.body(editor, 2) as Invalid).problem

    @Test
    fun aProfileNeedsAWholeStickLengthAndOtherMaterialsDoNot() {
        // The padded article number checks trimming: the body carries P-70 with no spaces.
        val profile = MaterialDraft(articleNumber = " P-70 ", name = "Профиль", type = "PROFILE")
        // Name and article number are present, so the missing stick length of a PROFILE is the
        // only problem reported.
        assertEquals("Для профиля, армирования и штапика укажите длину хлыста.", problem(MaterialState(null, profile)))
        // A length with a unit in it is refused; only a whole millimetre count such as 6000
        // passes.
        assertEquals("Длина хлыста — целое число миллиметров, например 6000", problem(MaterialState(null, profile.copy(stickLengthMm = "6 м"))))
        val body = ready(MaterialState(null, profile.copy(stickLengthMm = "6000")))
        assertEquals("P-70", body["articleNumber"]!!.jsonPrimitive.content)
        assertEquals(6000, body["stickLengthMm"]!!.jsonPrimitive.content.toInt())
        // Blank optional fields are left out, not sent empty.
        assertFalse("manufacturer" in body)
        // A SEALANT with no stick length is accepted and sends no stickLengthMm key, so the length
        // rule holds only for the profile-like types.
        assertFalse("stickLengthMm" in ready(MaterialState(null, MaterialDraft(articleNumber = "S-1", name = "Уплотнитель", type = "SEALANT"))))
        // A draft with only a name fails on the article number.
        assertEquals("Укажите артикул.", problem(MaterialState(null, MaterialDraft(name = "Без артикула"))))
    }

    @Test
    fun pricesAreParsedInTheCurrencysMinorUnits() {
        // A space separates thousands and a comma marks decimals: 1 250,5 is 1250.50, which is
        // 125050 kopecks.
        val service = Service(null, ServiceDraft("Монтаж", "1 250,5", "PER_M2"), 2)
        assertEquals(125050L, ready(service)["defaultPriceKopecks"]!!.jsonPrimitive.content.toLong())
        // Three decimals exceed the two minor digits and are refused, not rounded.
        assertEquals("Слишком много знаков после запятой", problem(service.copy(draft = service.draft.copy(price = "1,505"))))
        // An empty price is not read as zero; the message asks for an explicit 0.
        assertEquals("Укажите цену. Для бесплатной позиции введите 0", problem(service.copy(draft = service.draft.copy(price = ""))))
    }

    @Test
    fun aLayeredGlazingSendsItsComponentPricesInsteadOfOne() {
        // Positional draft. What matters here is the LAYERED mode and the per-filter price map, in
        // which GLASS_2 is left blank.
        val draft = GlazingDraft("4-16-4", "", "1", "24", "999", "ARGON", "STANDARD", "", true, false, false, "1,1", "LAYERED",
            mapOf(Filter.GLASS_1 to "120", Filter.SPACER to "35,5", Filter.GLASS_2 to ""))
        val body = ready(Glazing(null, draft))
        // In layered mode no single unit price is sent.
        assertNull(body["unitPriceKopecks"])
        // The coefficient typed as 1,1 is sent as the number 1.1.
        assertEquals(1.1, body["ugCoefficient"]!!.jsonPrimitive.content.toDouble(), 0.0)
        val layers = body["layeredPricing"]!!.jsonObject
        // Only filled layers get a key, so the blank GLASS_2 adds nothing.
        assertEquals(setOf("glass1PriceKopecksPerM2", "spacerPriceKopecksPerM"), layers.keys)
        // 35,5 per metre becomes 3550 kopecks.
        assertEquals(3550L, layers["spacerPriceKopecksPerM"]!!.jsonPrimitive.content.toLong())
        // The same draft in SIMPLE mode sends the flat price instead: 999 becomes 99900 kopecks.
        assertEquals(99900L, ready(Glazing(null, draft.copy(compositionMode = "SIMPLE")))["unitPriceKopecks"]!!.jsonPrimitive.content.toLong())
    }

    @Test
    fun aMeteredMaterialsStickPriceIsStoredPerMetreUnits() {
        val metered = MaterialListItem("m1", unitOfMeasure = "M", stickLengthMm = 6000)
        // 900.00 for a 6000 mm stick is 150.00 per 1000 mm: 15000 kopecks for 1 unit, exact.
        val body = (CatalogRequests.priceBody(MaterialPrice(metered, "WHITE", "900", 2)) as Ready).body
        assertEquals(15000L, body["priceKopecks"]!!.jsonPrimitive.content.toLong())
        assertEquals(1, body["pricePerUnits"]!!.jsonPrimitive.content.toInt())
        // A PCS item has no stick length, so the entered price is sent unconverted.
        val piece = MaterialListItem("m2", unitOfMeasure = "PCS")
        val plain = (CatalogRequests.priceBody(MaterialPrice(piece, "COLORED", "12,30", 2)) as Ready).body
        assertEquals(1230L, plain["priceKopecks"]!!.jsonPrimitive.content.toLong())
        // Without the metered conversion, no pricePerUnits field is sent.
        assertNull(plain["pricePerUnits"])
    }
}
