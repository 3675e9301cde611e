package drawingui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.lengths.OrderPrintViewModel
import app.lengths.ProductionDocuments

/** The order's production papers above its drawings: the production part's [ProductionDocuments]. */
@Composable
fun DrawingsHeader(model: OrderPrintViewModel, enabled: Boolean) = ProductionDocuments(model, enabled, currentComposer, 0)
