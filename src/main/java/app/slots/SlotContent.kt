package app.slots

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.customers.CustomerSummary
import app.ui3.LocalAppColors
import app.ui3.emit
import com.welnomex.mobile.feature.customers.data.CustomerListItem

/**
 * Content handed to a list row's slot; [kind] picks the body. 7: a customers-list row's lines
 * ([CustomerSummary] of [first]); tapping them hands the customer's id to [second] when it is given.
 */
@Suppress("UNCHECKED_CAST")
class SlotContent(val kind: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (kind) {
            7 -> emit(composer) {
                val item = first as CustomerListItem
                val onOpen = second as ((Any?) -> Unit)?
                Column(Modifier.fillMaxWidth().clickable(enabled = onOpen != null) { onOpen?.invoke(item.id) }) {
                    CustomerSummary(item, LocalAppColors.current).invoke(this, currentComposer, 0)
                }
            }
        }
        return Unit
    }
}
