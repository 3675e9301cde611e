package app.modules

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.customers.CustomerEditFields
import app.customers.EditingState
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.customers.data.CustomerListItem

/**
 * Several single-argument lambdas in one class; [original] selects the one that runs. (The merged
 * class also held library lambdas, now the real libraries', and Koin module bodies, now module {}
 * entries of their areas.)
 */
class DispatchLambda(val original: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // Any index other than 17 and 18 falls through to the else branch.
        return when (original) {
            17 -> {
                val detail = it as CustomerDetail
                EditingState(
                    CustomerEditFields(
                        detail.lastName,
                        detail.firstName,
                        detail.phone ?: "",
                        detail.email ?: "",
                        detail.address ?: "",
                        detail.notes ?: ""
                    ),
                    false,
                    null,
                    false
                )
            }
            18 -> (it as CustomerListItem).id
            else -> {
                (it as SemanticsPropertyReceiver).contentDescription = "Документы Acmesoft"
                Unit
            }
        }
    }
}
