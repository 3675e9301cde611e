package app.calculation2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.access.AccessInfo
import app.remnants.MovementsViewModel
import app.remnants.balanceCard
import app.ui3.emit
import com.welnomex.mobile.feature.inventory.data.StockBalance

/** A lazy list's item content: [kind] 2 draws the stock balance at the index (navigation2's LambdaDispatcher lists them). */
class ListItemContent(
    private val items: List<*>,
    private val second: Any?,
    private val third: Any?,
    kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The same row as stockBalanceItems: the access flag and the view model's action handler.
        val viewModel = third as MovementsViewModel
        emit(composer) { balanceCard(items[index] as StockBalance, (second as AccessInfo).enabled, viewModel::openAction) }
    }
}
