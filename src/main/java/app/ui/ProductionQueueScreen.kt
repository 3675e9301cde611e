package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.formula.ProductionScreen
import app.lengths.ProductionViewModel
import org.koin.compose.viewmodel.koinViewModel

/** The production queue tab; [onOpen] opens an order by id. */
@Composable
fun ProductionQueueScreen(onOpen: (String) -> Unit, modifier: Modifier?) {
    ProductionScreen(onOpen, koinViewModel<ProductionViewModel>(), modifier ?: Modifier)
}
