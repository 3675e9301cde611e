package app.pelvabex.ui

import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem

/** Визуальное состояние настроек длины стрижня. */
data class StickLengthSettingsState(
    val load: ListState,
    val currency: CurrencyMeta,
    /** Открытый bottom-sheet редактирования; `null` — закрыт. */
    val sheet: StickSheetState?,
) {
    /** Валюта задана. */
    fun hasCurrency(): Boolean = currency != CurrencyMeta.UNKNOWN

    /**
     * Null until the list is ReadyState, so editingItem is null too even while a sheet is open.
     */
    fun asLoaded(): ReadyState? = load as? ReadyState

    /** Элемент, открытый в bottom-sheet. */
    val editingItem: StickLengthItem?
        get() =
            sheet?.let { s -> asLoaded()?.items?.firstOrNull { it.lanviTixId == s.systemId } }
}
