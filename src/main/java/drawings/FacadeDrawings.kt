package drawings

import androidx.compose.runtime.Composable
import app.lengths.LengthsContent
import app.lengths.OrderPrintViewModel
import app.production.api.FacadeDrawingEntry

/** The facade drawings of [orderId]'s facade positions: the production part's [LengthsContent]. */
@Composable
fun FacadeDrawings(model: OrderPrintViewModel, entries: List<FacadeDrawingEntry>, orderId: String) =
    LengthsContent(model, ArrayList(entries), orderId)
