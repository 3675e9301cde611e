package app.orders.ui

/** Which part of the order card an edit or action belongs to; [PanelClosed] when none. */
sealed interface PanelState

data object PanelClosed : PanelState

/** Contacts: address, phone and note. */
data object CalculationViewState : PanelState

/** Deadline. */
data object Consumer2 : PanelState

/** Order date. */
data object HeaderState : PanelState

/** Archive and restore. */
data object LoadState : PanelState

/** Services. */
data object Cursor : PanelState

/** Markup and negotiated price. */
data object ActionHandler : PanelState

/** The recalculation is waiting for confirmation (it removes the order's quotations). */
data object RecalculateConfirm : PanelState
