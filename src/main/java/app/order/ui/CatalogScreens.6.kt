@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.order.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.formula.ColoredText
import app.formula.buildLengthGroups
import app.lengths.Entry
import app.lengths.FailedText
import app.lengths.Idle
import app.lengths.NoChange
import app.lengths.StockLengthViewModel
import app.ui3.Caption
import app.ui3.ItemLabel
import app.ui3.LabeledCard
import app.ui3.LocalColorScheme
import app.ui3.SectionHeader
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText
import com.welnomex.mobile.feature.billing.data.PaymentWallet
import com.welnomex.mobile.feature.production.data.StockLengthOption
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import okhttp3.MediaType

@Composable
private fun ClickableLabel(text: String, onClick: () -> Unit) {
    val c = LocalColorScheme.current
    StyledText(
        text,
        TextStyles.label,
        Modifier.border(1.dp, c.line, RectangleShape).clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 7.dp),
        c.ink
    )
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

@Composable
private fun DocumentStatus(status: Entry) {
    val c = LocalColorScheme.current
    when (status) {
        Idle -> Unit
        NoChange -> showAmountText("Готовим документ…", c.graphite)
        is FailedText -> {
            showAmountText(status.text, c.ink)
            // The retry hint appears only when the failure allows retrying.
            if (status.canRetry) showAmountText("Нажмите, чтобы повторить", c.hint)
        }
    }
}

// Bit-level first estimate of the cube root, refined by two Newton steps.
fun cubeRoot(x: Float): Float {
    // Newton's step for r³ = x is r − (r − x / r²) / 3, and 0.33333334f is the nearest float to
    // 1/3. Two steps are applied to the bit-level estimate.
    val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
    return refined - (refined - x / (refined * refined)) * 0.33333334f
}

@Composable
private fun PaymentWalletList(
    list: List<PaymentWallet>,
    title: String,
    subtitle: String?,
    onClick: (PaymentWallet) -> Unit
) {
    // With zero or one wallet there is nothing to choose, so the section is not shown at all.
    if (list.size <= 1) return
    SectionHeader("Откуда перевод", Modifier.padding(top = 8.dp))
    list.forEach { wallet ->
        LabeledCard(
            modifier = Modifier.fillMaxWidth(1f).padding(top = 8.dp),
            label = { ItemLabel(wallet, title) },
            onClick = { onClick(wallet) }
        )
    }
    subtitle?.let {
        Caption(it, Modifier.padding(top = 8.dp))
    }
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
