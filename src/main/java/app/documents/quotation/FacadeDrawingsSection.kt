package app.documents.quotation

import androidx.compose.runtime.Composable
import com.welnomex.mobile.feature.orders.data.OrderDetail
import drawings.FacadeDrawings
import drawingui.DrawingsHeader
import facades.FacadeEntry
import facades.FacadeRules

/**
 * The facade drawings block of the order's documents tab (moved unchanged out of OrderDocumentsTab): the
 * production part's drawings view model and composables it draws with are not in the build yet.
 */
@Composable
fun FacadeDrawingsSection(order: OrderDetail, screen: DocumentsScreen) {
    val facadeDrawings = screen.facadeDrawings
    DrawingsHeader(facadeDrawings, order.positions.any { it.calculation != null })
    // Facades are numbered among all drawable positions, then only facades are kept.
    val facadeEntries = order.positions
        .filter { it.productType in FacadeRules.productTypes }
        .mapIndexed { index, position -> position to index + 1 }
        .filter { it.first.kind == "FACADE" }
        .map { (position, number) -> FacadeEntry(position.id, number, position.name, position.drawing) }
    // Numbers can have gaps. If the drawable positions are [facade, other kind, facade], the
    // facade entries get numbers 1 and 3.
    FacadeDrawings(facadeDrawings, facadeEntries, order.id)
}
