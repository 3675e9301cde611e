/*
 * Turns the open catalog editor into a request: the section path with an optional id, the index of
 * the section a new entry is posted to, and a JSON body. The bodies are built by fill, which
 * checks fields in the order it writes them and stops at the first bad one by throwing a private
 * exception. body and priceBody catch that exception and return Invalid with its text, so callers
 * get either a complete body or one problem, never a partial object. Prices are parsed into minor
 * units using the given number of decimals.
 */
package app.actions

import app.catalog.CatalogNotice
import app.catalog.Filter
import app.catalog.GlazingOptions
import app.catalog.Invalid
import app.catalog.MaterialPricing
import app.catalog.ParsedInt
import app.catalog.ParsedPrice
import app.catalog.ProblemRow
import app.catalog.ProductOptions
import app.catalog.Ready
import app.catalog.ResultValue
import app.catalog.SealOptions
import app.catalog.UnitPriceCalculator
import app.catalog.ValidationState
import app.catalog.errorMessage
import app.catalog.parseDecimalPrice
import app.catalog.parseIntegerPrice
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Request paths and JSON bodies built from the drafts of the catalog editors. */
internal object CatalogRequests {

    /**
     * Private, so it can only come out of fill and the parse helpers and is caught only in body
     * and priceBody; every other exception passes through.
     */
    private class Rejected(val problem: String) : Exception(problem)

    /** The section path and, for an existing entry, its id; null when no editor is open. */
    fun target(editor: CatalogItem): Pair<String, String?>? = when (editor) {
        is MaterialState -> "/api/v1/materials" to editor.original?.id
        is AccessoryEditState -> "/api/v1/accessories" to editor.original?.id
        is Service -> "/api/v1/services" to editor.original?.id
        is Hardware -> "/api/v1/hardware" to editor.original?.id
        is HardwareSetEdit -> "/api/v1/hardware-sets" to editor.original?.id
        is SandwichPanel -> "/api/v1/sandwich-panels" to editor.original?.id
        is Color -> "/api/v1/colors" to editor.original?.id
        is Glazing -> "/api/v1/glazings" to editor.original?.id
        is MaterialPrice, EmptyEditor -> null
    }

    /** The section index [EndpointFetcher] posts a new entry to. */
    fun endpointIndex(editor: CatalogItem): Int = when (editor) {
        is AccessoryEditState -> 0
        is Color -> 1
        is Glazing -> 2
        is Hardware -> 3
        is HardwareSetEdit -> 4
        is MaterialState, is MaterialPrice, EmptyEditor -> 5
        is SandwichPanel -> 6
        is Service -> 7
    }

    /** [Ready] with the body of the open editor's draft, or [Invalid] with the first problem found. */
    fun body(editor: CatalogItem, decimals: Int): ValidationState = try {
        // The first failing field decides the message; for example, a material with both article
        // and name blank reports the missing article, because that field is checked first.
        Ready(buildJsonObject { fill(this, editor, decimals) })
    } catch (e: Rejected) {
        Invalid(e.problem)
    }

    /** The body of PUT /materials/{id}/price; a metered material's price is per stick as typed. */
    fun priceBody(editor: MaterialPrice): ValidationState = try {
        // The typed price is parsed with the editor's own decimals before the body is started, so
        // a bad price yields Invalid without a body.
        val kopecks = price(editor.input, editor.decimals)
        val stick = editor.item.stickLengthMm
        Ready(buildJsonObject {
            put("tier", editor.tier)
            // Only a metered material whose stick length is known is converted by
            // calculatePricePair into the stored pair; a metered material without a length falls
            // through and stores the typed price as is.
            if (MaterialPricing.isMeteredUnit(editor.item) && stick != null) {
                val stored = UnitPriceCalculator.calculatePricePair(kopecks, stick)
                put("priceKopecks", stored.priceKopecks)
                put("pricePerUnits", stored.pricePerUnits)
            } else {
                put("priceKopecks", kopecks)
            }
        })
    } catch (e: Rejected) {
        Invalid(e.problem)
    }

    private fun fill(b: JsonObjectBuilder, editor: CatalogItem, decimals: Int) {
        when (editor) {
            is MaterialState -> editor.draft.let { d ->
                put(b, "articleNumber", required(d.articleNumber, "Укажите артикул."))
                put(b, "name", required(d.name, "Укажите наименование."))
                ProductOptions.putTrimmedText(b, "manufacturer", d.manufacturer)
                b.put("unitOfMeasure", d.unitOfMeasure)
                b.put("type", d.type)
                // A checked length is written as given, a problem from the check rejects the body,
                // and any other result falls back to parsing the text; a blank length leaves the
                // field out.
                when (val notice: CatalogNotice = SealOptions.checkProfileLength(d)) {
                    is ResultValue -> b.put("stickLengthMm", notice.value)
                    is ProblemRow -> throw Rejected(notice.text)
                    else -> d.stickLengthMm.takeIf { it.isNotBlank() }?.let { b.put("stickLengthMm", int(it, "Длина хлыста — целое число миллиметров, например 6000")) }
                }
                ProductOptions.putTrimmedText(b, "sealMaterial", d.sealMaterial)
                ProductOptions.putTrimmedText(b, "sealContours", d.sealContours)
                ProductOptions.putTrimmedText(b, "color", d.color)
            }
            is AccessoryEditState -> editor.draft.let { d ->
                b.put("type", d.type)
                put(b, "name", required(d.name, "Укажите наименование."))
                // The unit comes from the accessory type's entry in unitsByItem, and "PCS" is used
                // when the type has none.
                b.put("unitOfMeasure", (ProductOptions.unitsByItem[d.type] as String?) ?: "PCS")
                b.put("unitPriceKopecks", price(d.price, decimals))
                d.widthMm.takeIf { it.isNotBlank() }?.let { b.put("widthMm", int(it, "Ширина — целое число миллиметров.")) }
                ProductOptions.putTrimmedText(b, "color", d.color)
                ProductOptions.putTrimmedText(b, "netKind", d.netKind)
                ProductOptions.putTrimmedText(b, "compatibleWith", d.compatibleWith)
            }
            is Service -> editor.draft.let { d ->
                put(b, "name", required(d.name, "Укажите наименование."))
                // The service price uses the editor's own decimals; every other editor here uses
                // the decimals passed in.
                b.put("defaultPriceKopecks", price(d.price, editor.decimals))
                b.put("unitBasis", d.unitBasis)
            }
            is Hardware -> editor.draft.let { d ->
                put(b, "name", required(d.name, "Укажите наименование."))
                ProductOptions.putTrimmedText(b, "manufacturer", d.manufacturer)
                b.put("unitPriceKopecks", price(d.price, decimals))
                b.put("openingType", d.openingType)
                d.maxSashWidthMm.takeIf { it.isNotBlank() }?.let { b.put("maxSashWidthMm", int(it, "Размеры створки — целые числа.")) }
                d.maxSashHeightMm.takeIf { it.isNotBlank() }?.let { b.put("maxSashHeightMm", int(it, "Размеры створки — целые числа.")) }
                d.maxSashWeightKg.takeIf { it.isNotBlank() }?.let { b.put("maxSashWeightKg", int(it, "Вес створки — целое число.")) }
                b.put("microVentilation", d.microVentilation)
                ProductOptions.putTrimmedText(b, "compatibleWith", d.compatibleWith)
                ProductOptions.putTrimmedText(b, "hardwareSetId", d.hardwareSetId)
            }
            is HardwareSetEdit -> editor.draft.let { d ->
                put(b, "name", required(d.name, "Укажите наименование."))
                ProductOptions.putTrimmedText(b, "manufacturer", d.manufacturer)
            }
            is SandwichPanel -> editor.draft.let { d ->
                put(b, "name", required(d.name, "Укажите наименование."))
                // Thickness is required: a blank value fails the integer parse and rejects the
                // body, unlike the optional sizes that are skipped when blank.
                b.put("thicknessMm", int(d.thicknessMm, "Толщина — целое число миллиметров."))
                ProductOptions.putTrimmedText(b, "colorName", d.colorName)
                b.put("unitPriceKopecks", price(d.price, decimals))
            }
            is Color -> editor.draft.let { d ->
                put(b, "name", required(d.name, "Укажите наименование."))
                GlazingOptions.putTrimmedValue(b, "code", d.code)
                b.put("colorKind", d.colorKind)
                GlazingOptions.putTrimmedValue(b, "side", d.side)
                b.put("priceTier", d.priceTier)
                // A blank surcharge is sent as zero instead of being rejected.
                b.put("surchargePerM2Kopecks", if (d.surcharge.isBlank()) 0L else price(d.surcharge, decimals))
                GlazingOptions.putTrimmedValue(b, "compatibleWith", d.compatibleWith)
                val hex = d.hex.trim()
                // The sample colour is trimmed first and may be empty; any other value must match
                // the hex pattern or the body is rejected.
                if (hex.isNotEmpty() && !GlazingOptions.hexColorPattern.matches(hex)) throw Rejected("Цвет образца — в виде #RRGGBB.")
                GlazingOptions.putTrimmedValue(b, "hex", hex)
                GlazingOptions.putTrimmedValue(b, "swatchAssetId", d.swatchAssetId)
            }
            is Glazing -> editor.draft.let { d ->
                put(b, "name", required(d.name, "Укажите наименование."))
                GlazingOptions.putTrimmedValue(b, "formula", d.formula)
                b.put("chambers", int(d.chambers, "Число камер — целое число."))
                b.put("thicknessMm", int(d.thicknessMm, "Толщина — целое число миллиметров."))
                b.put("gasFill", d.gasFill)
                b.put("spacerType", d.spacerType)
                d.spacerWidthMm.takeIf { it.isNotBlank() }?.let { b.put("spacerWidthMm", int(it, "Ширина рамки — целое число миллиметров.")) }
                b.put("lowEmissivity", d.lowEmissivity)
                b.put("tempered", d.tempered)
                b.put("laminatedTriplex", d.laminatedTriplex)
                // A comma is accepted as the decimal separator: "1,1" becomes "1.1" and is sent as
                // 1.1; a blank value leaves the field out.
                d.ugCoefficient.trim().replace(',', '.').takeIf { it.isNotEmpty() }?.let {
                    b.put("ugCoefficient", it.toDoubleOrNull() ?: throw Rejected("Ug — число, например 1,1"))
                }
                b.put("compositionMode", d.compositionMode)
                // Layered composition sends one price per Filter entry whose text is not blank,
                // keyed by the entry's key, instead of a single unit price; blank layers are left
                // out.
                if (d.compositionMode == "LAYERED") {
                    b.put("layeredPricing", buildJsonObject {
                        Filter.entries.forEach { c ->
                            (d.layers[c] as String?)?.takeIf { it.isNotBlank() }?.let { put(c.key, price(it, decimals)) }
                        }
                    })
                } else {
                    b.put("unitPriceKopecks", price(d.price, decimals))
                }
            }
            is MaterialPrice, EmptyEditor -> Unit
        }
    }

    private fun put(b: JsonObjectBuilder, key: String, value: String) {
        b.put(key, value)
    }

    /**
     * Returns the trimmed text, so surrounding spaces never reach the server; text that is empty
     * after trimming rejects the body.
     */
    private fun required(value: String, problem: String): String = value.trim().ifEmpty { throw Rejected(problem) }

    /**
     * Any result other than a parsed price rejects the body, using the parser's own message when
     * there is one and a generic text otherwise.
     */
    private fun price(text: String, decimals: Int): Long = when (val parsed = parseDecimalPrice(decimals, text)) {
        is ParsedPrice -> parsed.minorUnits
        else -> throw Rejected(errorMessage(parsed) ?: "Введите корректное значение цены.")
    }

    /**
     * Any result other than a parsed integer rejects the body with the caller's message, so each
     * field can name its own expected format.
     */
    private fun int(text: String, problem: String): Int = when (val parsed = parseIntegerPrice(text)) {
        is ParsedInt -> parsed.value
        else -> throw Rejected(problem)
    }
}
