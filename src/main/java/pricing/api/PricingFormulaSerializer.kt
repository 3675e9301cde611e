package pricing.api

import com.welnomex.mobile.feature.pricing.data.PricingCondition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.numeric.NumberParser

/**
 * Reads the pricing formula JSON leniently: a root that isn't an object gives an empty
 * formula, and conditions that fail to decode give an empty list instead of an error.
 * Only the three markups are written back.
 */
object PricingFormulaSerializer : KSerializer<PricingFormula> {
    /**
     * The formula is handled as a JSON tree, so the descriptor is JsonObject's; the encoder and
     * decoder casts fail outside the Json format.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun serialize(encoder: Encoder, value: PricingFormula) {
        val json = buildJsonObject {
            // Null markups are left out, and conditions and literals are never written, so
            // decoding this output gives empty conditions.
            value.baseMarkup?.let { put("baseMarkup", it) }
            value.markupMaterialsPercent?.let { put("markupMaterialsPercent", it) }
            value.markupJobsPercent?.let { put("markupJobsPercent", it) }
        }
        (encoder as JsonEncoder).encodeSerializableValue(JsonElement.serializer(), json)
    }

    override fun deserialize(decoder: Decoder): PricingFormula {
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.json
        val root = jsonDecoder.decodeJsonElement() as? JsonObject
            ?: return PricingFormula(null, null, null, emptyList(), FormulaLiterals(null, null, null, emptyList()))

        // A missing list or any entry that fails to decode empties the whole list.
        val conditions = root["conditions"]?.let { element ->
            runCatching {
                json.decodeFromJsonElement(ListSerializer(PricingCondition.serializer()), element)
            }.getOrNull()
        } ?: emptyList()

        // Read again untyped so multiplies keeps one entry per array element even when the typed
        // decode failed; non-object entries or a missing then give null.
        val rawConditions: List<JsonElement> = root["conditions"] as? JsonArray ?: emptyList()
        val literals = FormulaLiterals(
            baseMarkup = parseMultiplier(root["baseMarkup"]),
            markupMaterialsPercent = parseMultiplier(root["markupMaterialsPercent"]),
            markupJobsPercent = parseMultiplier(root["markupJobsPercent"]),
            multiplies = rawConditions.map { condition ->
                val then = (condition as? JsonObject)?.get("then") as? JsonObject
                parseMultiplier(then?.get("multiply"))
            },
        )

        return PricingFormula(
            baseMarkup = parseDecimal(root["baseMarkup"]),
            markupMaterialsPercent = parseDecimal(root["markupMaterialsPercent"]),
            markupJobsPercent = parseDecimal(root["markupJobsPercent"]),
            conditions = conditions,
            literals = literals,
        )
    }

    /**
     * Rewrites a bare JSON number as plain decimal text: the exponent is applied, and
     * leading zeros of the integer part and trailing zeros of the fraction are dropped.
     * Strings, missing values, text the number pattern doesn't match and non-zero numbers
     * outside the range of a Double give null.
     */
    fun parseMultiplier(element: JsonElement?): String? {
        val str = (element as? JsonPrimitive)?.takeIf { !it.isString }?.content ?: return null
        val match = NumberParser.numberPattern.find(str.trim()) ?: return null
        val (sign, intPart, fracPart, expPart) = match.destructured
        val exp = if (expPart.isEmpty()) 0 else expPart.toIntOrNull() ?: return null
        var digits = intPart + fracPart
        val allZero = digits.all { it == '0' }
        // The added zeros let empty halves like ".5" or "5." parse; this value only checks range.
        val magnitude = "0$intPart.${fracPart}0e$exp".toDoubleOrNull() ?: return null
        if (!allZero && (magnitude.isInfinite() || magnitude == 0.0)) return null
        // Digits before the point. "1.25e1": digits "125", place 2, giving "12" and "5". "5e-3":
        // place -2, digits "0005", giving "" and "005". Zero ignores its exponent.
        val place = intPart.length + if (allZero) 0 else exp
        digits = when {
            place <= 0 -> "0".repeat(-place + 1) + digits
            place > digits.length -> digits + "0".repeat(place - digits.length)
            else -> digits
        }
        val insertAt = if (place <= 0) 1 else place
        val number = NumberParser.joinDecimal(
            digits.take(insertAt).trimStart('0'),
            digits.drop(insertAt).trimEnd('0'),
        )
        // No minus sign is put before "0".
        return if (sign == "-" && number != "0") "-$number" else number
    }

    /**
     * Out-of-range numbers become infinity or zero here rather than null.
     */
    fun parseDecimal(element: JsonElement?): Double? =
        (element as? JsonPrimitive)?.takeIf { !it.isString }?.content?.toDoubleOrNull()
}
