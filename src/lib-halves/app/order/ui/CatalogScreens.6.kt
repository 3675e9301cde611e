// Library members cut out of src/main/java/app/order/ui/CatalogScreens.6.kt (a minifier-merged facade that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import okhttp3.MediaType

// Bit-level first estimate of the cube root, refined by two Newton steps.
fun cubeRoot(x: Float): Float {
    // Newton's step for r³ = x is r − (r − x / r²) / 3, and 0.33333334f is the nearest float to
    // 1/3. Two steps are applied to the bit-level estimate.
    val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
    return refined - (refined - x / (refined * refined)) * 0.33333334f
}

fun String.parseMediaType(): MediaType {
    val typeSubtype = MediaType.TYPE_SUBTYPE.matchAt(this, 0)
        ?: throw IllegalArgumentException("No subtype found for: \"$this\"")
    // Locale.ROOT keeps lowercasing independent of the device locale. Parameter names and values
    // keep their case.
    val type = typeSubtype.groupValues[1].lowercase(Locale.ROOT)
    val subtype = typeSubtype.groupValues[2].lowercase(Locale.ROOT)
    val params = ArrayList<String>()
    var end = typeSubtype.range.last
    while (true) {
        val parameterStart = end + 1
        if (parameterStart >= length) {
            return MediaType(this, type, subtype, params.toTypedArray())
        }
        val parameter = MediaType.PARAMETER.matchAt(this, parameterStart)
            ?: throw IllegalArgumentException(
                "Parameter is not formatted correctly: \"${substring(parameterStart)}\" for: \"$this\""
            )
        val name = parameter.groups[1]?.value
        // A match without a name, such as a stray ';', consumes input and adds no parameter.
        if (name == null) {
            end = parameter.range.last
            continue
        }
        var value = parameter.groups[2]?.value
        if (value == null) {
            // When the unquoted form is absent, group 3 holds the value. The pattern is assumed to
            // always fill one of the two groups.
            value = parameter.groups[3]!!.value
        } else if (value.startsWith('\'') && value.endsWith('\'') && value.length > 2) {
            // Strip single quotes around the value.
            value = value.substring(1, value.length - 1)
        }
        // Parameters are stored flat as alternating name, value entries.
        params.add(name)
        params.add(value)
        end = parameter.range.last
    }
}

// Starts a suspend lambda with a receiver without dispatching it.
fun <R, T> (suspend R.() -> T).createContinuation(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // A lambda that is already a BaseContinuationImpl builds its own continuation. Anything else
    // gets wrapped, with a lighter variant used when the completion has an empty context.
    if (this is BaseContinuationImpl) {
        return create(receiver, completion)
    }
    val context = completion.context
    if (context === EmptyCoroutineContext) {
        return RestrictedContinuation(completion, receiver, this)
    }
    return ContextContinuation(completion, context, this, receiver)
}

