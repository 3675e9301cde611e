package app.support2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.order.ItemList
import app.lanvitix.LanviTixRow
import app.pelvabex.ui.LanviTixRowItem
import com.welnomex.mobile.feature.support.data.SupportTicketListItem

/** Список тикетов: по строке на тикет, нажатие передаёт тикет в [onTicketClick]. */
internal fun ticketListContent(
    onTicketClick: (SupportTicketListItem) -> Unit,
): @Composable (List<SupportTicketListItem>) -> Unit = { tickets ->
    ItemList(items = tickets, key = { it.id }) { ticket ->
        SupportListScreens.TicketItem(ticket, { onTicketClick(ticket) }, currentComposer, 0)
    }
}

/** Передаёт позицию второго события указателя в [onPosition]. */
internal fun pointerPositionHandler(
    onPosition: (Offset) -> Unit,
): (PointerInputChange, PointerInputChange, Offset) -> Unit = { _, change, _ ->
    onPosition(change.position)
}

/** Список строк профиля: по элементу на строку, нажатие передаёт строку в [onRowClick]. */
internal fun profileRowsContent(
    onRowClick: (LanviTixRow) -> Unit,
): @Composable (List<LanviTixRow>) -> Unit = { rows ->
    ItemList(items = rows, key = { it.id }) { row ->
        LanviTixRowItem(row, onOpen = { onRowClick(row) })
    }
}
