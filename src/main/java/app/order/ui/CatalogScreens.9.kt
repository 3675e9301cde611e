package app.order.ui

import app.actions.DispatchLambda
import app.actions.MultiCaseLambda
import app.actions.UiHelpers2
import app.billing.ui.ClaimFormUiState
import app.calculation2.AccessoryRowHolder
import app.calculation2.CounterControls
import app.calculation2.Function2Impl
import app.calculation2.SectionHeader
import app.cards.FilePickerBody
import app.cards.StockLengthCardBody
import app.selrevio.ExtrasSheetInvoker
import app.customers.ScreenContentLambda2
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.files.FileSizes
import app.formula.ComposeUiHelpers
import app.formula.FormulaScreenKt
import app.lengths.BooleanMaterialAction
import app.lengths.FloatZero
import app.lengths.OrderPrintViewModel
import app.lengths.StockLengthViewModel
import app.lengths.StockLengthsUiState
import app.production.api.DocumentKind
import app.remnants.ActionHandlerTag
import app.remnants.InventoryTab
import app.remnants.InventoryUiState
import app.sliding.LoadState
import app.sliding.UnitKind
import app.ui2.SectionRenderLambda
import app.ui3.AppColors
import app.ui3.ColorSchemeHolder
import app.ui3.ComponentsKt
import app.ui3.ComponentsKt2
import app.ui3.DatePickerComposables
import app.ui3.TextStyles
import app.flow.m0_2
import app.flow.n_2
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.production.data.StockLengthOption
import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponse

fun ErrorMessage(state: ClaimFormUiState, onRetry: () -> Unit, composer: n_2, changed: Int) {
    val composerImpl = composer as m0_2
    composerImpl.a0(856898916)
    // Change flags: 4/2 for the state, 32/16 for the callback
    var dirty: Int
    if (changed and 6 == 0) {
        dirty = (if (changed and 8 == 0) composerImpl.g(state) else composerImpl.i(state)).let { if (it) 4 else 2 } or changed
    } else {
        dirty = changed
    }
    if (changed and 0x30 == 0) dirty = dirty or (if (composerImpl.i(onRetry)) 32 else 16)
    if (composerImpl.Q(dirty and 1, dirty and 0x13 != 18)) {
        val failure = state.failure
        val message: String
        if (failure != null) {
            when (failure) {
                is NetworkFailure -> message = "Нет связи. Проверьте интернет и повторите"
                is AuthFailure -> message = "Войдите в аккаунт снова"
                is ServerFailure -> {
                    val statusCode = failure.statusCode
                    // A 403 gets the message about who handles subscription payment, a 404 gets
                    // "claim not found", and any other status falls back to the generic
                    // tariffs-not-loaded text.
                    message = if (statusCode == 403) "Оплатой подписки занимаются владелец компании и менеджер по продажам" else if (statusCode == 404) "Заявка не найдена. Обновите экран" else "Тарифы и реквизиты не загрузились. Попробуйте ещё раз"
                }
            }
        } else message = "Этот тариф больше не продаётся"
        val topPadding = 16f
        val modifier = s1.m_2.b
        val buttonModifier = modifier
        ComponentsKt2.MessageText(48, 0, composerImpl, message, c0.d_2.z(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13))
        // The callback's change bits stay at 0x70, the same slot they hold in this function's own
        // flags.
        ComponentsKt2.PrimaryButton("Повторить", onRetry, c0.d_2.z(buttonModifier, 0.0f, 8f, 0.0f, 0.0f, 13), null, composerImpl, dirty and 0x70 or 0x186, 8)
    } else composerImpl.T()
    val scope = composerImpl.s()
    if (scope != null) scope.d = SectionRenderLambda(state, onRetry, changed, 19)
}

fun QuantitySection(kind: UnitKind, loadState: LoadState, quantity: Int?, list: List<*>, meta: CurrencyMeta, onQuantityChange: (Int?) -> Unit, composer: n_2, changed: Int) {
    val composerImpl = composer as m0_2
    composerImpl.a0(658313042)
    var dirty: Int
    if (changed and 6 == 0) dirty = (if (composerImpl.e(kind.ordinal)) 4 else 2) or changed else dirty = changed
    if (changed and 0x30 == 0) dirty = dirty or (if (if (changed and 0x40 == 0) composerImpl.g(loadState) else composerImpl.i(loadState)) 32 else 16)
    if (changed and 0x180 == 0) dirty = dirty or (if (composerImpl.g(quantity)) 256 else 128)
    if (changed and 0xc00 == 0) dirty = dirty or (if (if (changed and 0x1000 == 0) composerImpl.g(list) else composerImpl.i(list)) 2048 else 1024)
    if (changed and 0x6000 == 0) dirty = dirty or (if (if (0x8000 and changed == 0) composerImpl.g(meta) else composerImpl.i(meta)) 16384 else 8192)
    val dirtyAll = if (0x30000 and changed == 0) dirty or (if (composerImpl.i(onQuantityChange)) 131072 else 65536) else dirty
    // 0x12493 is 74899, which is bit 0 plus bits 1, 4, 7, 10, 13 and 16, one from each parameter's
    // group. 74898 is the same value without bit 0, so the test fails only when every group holds
    // exactly that bit and bit 0 is clear.
    if (composerImpl.Q(dirtyAll and 1, 0x12493 and dirtyAll != 74898)) {
        LabeledValue(SectionHeader.title(kind), formatCountWithUnit(kind, quantity), composerImpl, 0)
        // A Loaded state carries a message that is shown as an error block, and the counter and
        // accessory row are not drawn.
        if (loadState is LoadState.Loaded) {
            composerImpl.Z(983441114)
            ComposeUiHelpers.ErrorBlock(loadState.message, null, null, composerImpl, 0, 6)
            composerImpl.q(false)
            val scope = composerImpl.s() ?: return
            scope.d = ExtrasSheetInvoker(kind, loadState, quantity, list, meta, onQuantityChange, changed, 0)
            return
        }
        composerImpl.Z(983493008)
        composerImpl.q(false)
        val sill = UnitKind.SILL
        // Sills and ebbs are counted in millimetres with a step of 50, the rest in pieces
        val step = if (kind != sill && kind != UnitKind.EBB) 1 else 50
        val unit = if (kind != sill && kind != UnitKind.EBB) "шт" else "мм"
        // Shifting by 6 moves quantity's bits 7-9 down to 1-3, the first slot of Counter.
        val shifted = dirtyAll shr 6
        // Shifting by 12 moves onQuantityChange's bits 16-17 down to 4-5, Counter's second slot.
        CounterControls.Counter(quantity, onQuantityChange, null, step, unit, composerImpl, shifted and 0xe or (dirtyAll shr 12 and 0x70), 4)
        // Kind keeps bits 1-3. List's bits 10-11 move to 4-5 and meta's bits 13-14 move to 7-8,
        // the second and third slots of AccessoryRow.
        AccessoryRow(kind, list, meta, composerImpl, dirtyAll and 0xe or (shifted and 0x70) or (shifted and 0x380))
    } else composerImpl.T()
    val scope = composerImpl.s() ?: return
    scope.d = ExtrasSheetInvoker(kind, loadState, quantity, list, meta, onQuantityChange, changed, 1)
}

fun FilePicker(fileName: String?, fileSize: Long?, error: String?, onPick: () -> Unit, onRemove: () -> Unit, composer: n_2, changed: Int) {
    val composerImpl = composer as m0_2
    composerImpl.a0(2020368151)
    // All five parameters are checked on every call, whatever the caller's flags say.
    val dirty = changed or (if (composerImpl.g(fileName)) 4 else 2) or (if (composerImpl.g(fileSize)) 32 else 16) or (if (composerImpl.g(error)) 256 else 128) or (if (composerImpl.i(onPick)) 2048 else 1024) or (if (composerImpl.i(onRemove)) 16384 else 8192)
    if (composerImpl.Q(dirty and 1, dirty and 0x2493 != 9362)) {
        val modifier = s1.m_2.b
        ComponentsKt.SectionTitle("Квитанция", c0.d_2.z(modifier, 0.0f, 20f, 0.0f, 0.0f, 13), false, composerImpl, 54, 4)
        // Upload size limit: 5 MB
        DatePickerComposables.StyledText("Снимок экрана или PDF из банковского приложения. PNG, JPEG, WEBP или PDF, до " + FileSizes.format(5242880L) + ".", TextStyles.caption, c0.d_2.z(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), 0L, 0, null, false, composerImpl, 384, 120)
        if (fileName == null) {
            composerImpl.Z(-883606088)
            // Shifting right by 6 moves onPick's bits 10-11 to 4-5, PrimaryButton's second slot.
            ComponentsKt2.PrimaryButton("Выбрать файл", onPick, c0.d_2.z(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), null, composerImpl, dirty shr 6 and 0x70 or 0x186, 8)
            composerImpl.q(false)
        } else {
            composerImpl.Z(-883478430)
            val cardModifier = c0.d_2.z(c0.a2_2.c(modifier, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13)
            ComponentsKt.Card(3078, 6, composerImpl, m1.i_2.d(1567605893, FilePickerBody(fileName, fileSize, onRemove, 9), composerImpl), cardModifier, null, false)
            composerImpl.q(false)
        }
        // Each branch makes exactly one Z call, matched by the single q(false) after the if/else,
        // as the other if/else pairs in this file do.
        if (error == null) composerImpl.Z(-883117839)
        else {
            composerImpl.Z(-883117838)
            ComponentsKt2.MessageText(48, 0, composerImpl, error, c0.d_2.z(modifier, 0.0f, 8f, 0.0f, 0.0f, 13))
        }
        composerImpl.q(false)
    } else composerImpl.T()
    val scope = composerImpl.s()
    if (scope != null) scope.d = ScreenContentLambda2(fileName, fileSize, error, onPick, onRemove, changed)
}
