/*
 * Works out, from a stick-length screen's state, what may be done with each material's custom
 * stick lengths, how many drafts differ from what was loaded, and which stored lengths belong to
 * materials the order no longer cuts. It also builds the texts shown for failed calls and for the
 * stick-count note. Each function that reads the state first casts state.load to ReadyState. When
 * the load is not ready, it falls back to a read-only, zero or empty answer. Drafts are matched to
 * loaded materials by materialId, and a material with no draft counts as still holding its loaded
 * lengths.
 */
package app.formula

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.lengths.ReadyState
import app.lengths.StockLengthsUiState
import app.text.stickPlural
import app.units.Editability
import app.units.StockLengthItem
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.CuttableMaterialGroup
import com.welnomex.mobile.feature.production.data.OrderCustomStockLength
import com.welnomex.mobile.feature.production.data.StockLengthOption

// The rules of an order's custom stick lengths (drafts per material, what may be edited) and their
// texts; buildLengthGroups, getErrorMessage and stockCountNote moved here from StockUiKt.

/** The drafts of freshly loaded groups: each material's custom lengths, by material id. */
fun indexMaterialsByCode(groups: List<CuttableMaterialGroup>): Map<String, List<Int>> =
    groups.flatMap { it.materials }.associate { it.materialId to it.customStickLengthsMm.sorted() }

/** The loaded material [materialId] of [state], or null (not loaded, or not in the order). */
internal fun findMaterial(state: StockLengthsUiState, materialId: String): CuttableMaterial? =
    (state.load as? ReadyState)?.groups?.flatMap { it.materials }?.firstOrNull { it.materialId == materialId }

/**
 * What may be done to [materialId]'s lengths: nothing without the right to edit; only removing
 * when its system has no surcharge set for custom sticks or its price is missing for the colour
 * (a new length could not be priced); otherwise anything.
 */
internal fun findMaterialEditState(state: StockLengthsUiState, materialId: String, canEdit: Boolean): Editability {
    // The right to edit is checked before anything is loaded, so without it the answer is
    // READ_ONLY even for a material that is not found.
    if (!canEdit) return Editability.READ_ONLY
    // The first group that holds the material decides the surcharge flag. A material missing from
    // every group, or a state that is not ready, gives READ_ONLY.
    val group = (state.load as? ReadyState)?.groups?.firstOrNull { g -> g.materials.any { it.materialId == materialId } }
        ?: return Editability.READ_ONLY
    // This first cannot fail, because the group was chosen for containing this materialId.
    val material = group.materials.first { it.materialId == materialId }
    // Either missing surcharge or missing colour price is enough to allow only removal. For
    // example, surchargeConfigured true with priceMissingForColor true still gives CLEAR_ONLY.
    return if (!group.surchargeConfigured || material.priceMissingForColor) Editability.CLEAR_ONLY else Editability.EDITABLE
}

/** How many materials' drafts differ from the lengths they were loaded with. */
internal fun countChangedDrafts(state: StockLengthsUiState): Int {
    // A state that is not loaded has no drafts to compare, so it counts as nothing changed.
    val ready = state.load as? ReadyState ?: return 0
    // distinctBy counts a material once even if several groups list it, and the first occurrence
    // supplies the loaded lengths. Both sides are sorted, so order does not matter: loaded [6000,
    // 6500] with draft [6500, 6000] is unchanged, while draft [6000] adds one. A missing draft
    // compares the loaded list with itself.
    return ready.groups.flatMap { it.materials }.distinctBy { it.materialId }
        .count { m -> (state.drafts[m.materialId] ?: m.customStickLengthsMm).sorted() != m.customStickLengthsMm.sorted() }
}

/** The order's custom lengths of materials it no longer cuts: a save drops them. */
internal fun filterUnusedLengths(state: StockLengthsUiState): List<OrderCustomStockLength> {
    // Nothing is reported as dropped until groups are loaded.
    val ready = state.load as? ReadyState ?: return emptyList()
    // The set holds every material that any group cuts, whichever group lists it.
    val cut = ready.groups.flatMap { it.materials }.map { it.materialId }.toSet()
    // Lengths are kept in their stored order. If the groups are empty, every stored length is
    // returned.
    return ready.lengths.filter { it.materialId !in cut }
}

/** Группы длин всех систем опции без повторов по материалу. */
internal fun buildLengthGroups(option: StockLengthOption): List<StockLengthItem> {
    // Groups of all systems are joined in system order, then group order.
    val groups = option.bySystem.flatMap { it.groups }
    // The first group seen for a materialId wins, so its materialArticle is the one shown and
    // later duplicates are dropped.
    return groups
        .distinctBy { it.materialId }
        .map { StockLengthItem(it.materialId, it.materialArticle) }
}


/** The user's text for a failed stick-length call: known server codes first, then the status. */
fun getErrorMessage(failure: Failure): String {
    // Network and auth failures return their fixed texts at once, without any status or code. Only
    // a ServerFailure goes on to the checks below.
    val http = when (failure) {
        is NetworkFailure -> return "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435"
        is AuthFailure -> return "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c \u0432\u0445\u043e\u0434. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0432\u044f\u0437\u044c \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435"
        is ServerFailure -> failure
    }
    val code = http.code
    val status = http.status
    // A 405 is treated as an unavailable action whatever its code. A 404 is treated so only with
    // code NOT_FOUND; a 404 with any other code goes on to the code lookup.
    if (status == 405 || (status == 404 && code == "NOT_FOUND")) {
        return "\u042d\u0442\u043e \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435 \u043f\u043e\u043a\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e \u2014 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u0437\u0436\u0435 \u0438\u043b\u0438 \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435"
    }
    // Numeric details, read by key, are used only for the piece-too-long text.
    val details = http.detailNumbers
    // A known code maps to a fixed text. Any other code, or a null one, gives null here and falls
    // through to the status checks.
    val known = when (code) {
        "FEATURE_NOT_IN_PLAN" ->
            "\u041f\u043e\u0434\u0431\u043e\u0440 \u0434\u043b\u0438\u043d\u044b \u0445\u043b\u044b\u0441\u0442\u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u043d\u0430 \u0442\u0430\u0440\u0438\u0444\u0435 \u00ab\u0411\u0438\u0437\u043d\u0435\u0441\u00bb"
        "CUSTOM_STICK_SURCHARGE_NOT_CONFIGURED" ->
            "\u0423 \u043f\u0440\u043e\u0444\u0438\u043b\u044c\u043d\u043e\u0439 \u0441\u0438\u0441\u0442\u0435\u043c\u044b \u044d\u0442\u043e\u0433\u043e \u043f\u0440\u043e\u0444\u0438\u043b\u044f \u043d\u0435 \u0437\u0430\u0434\u0430\u043d\u0430 \u043d\u0430\u0434\u0431\u0430\u0432\u043a\u0430 \u0437\u0430\u0432\u043e\u0434\u0430 \u0437\u0430 \u043d\u0435\u0441\u0442\u0430\u043d\u0434\u0430\u0440\u0442\u043d\u044b\u0439 \u0445\u043b\u044b\u0441\u0442. \u041f\u043e\u043a\u0430 \u043d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u043e, \u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0437\u0430\u0432\u043e\u0434 \u0431\u0435\u0440\u0451\u0442 \u0437\u0430 \u0445\u043b\u044b\u0441\u0442, \u0437\u0430\u043a\u0430\u0437 \u0441 \u0442\u0430\u043a\u043e\u0439 \u0434\u043b\u0438\u043d\u043e\u0439 \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u0442\u044c \u043d\u0435 \u0438\u0437 \u0447\u0435\u0433\u043e"
        "CUTTING_PIECE_EXCEEDS_STICK_LENGTH" -> {
            // Without lengthMm, the piece-too-long code gets the shorter fixed text and leaves out
            // the label and the available length.
            val lengthMm = details["lengthMm"]
            if (lengthMm != null) {
                // A blank or absent label adds nothing. Otherwise it is wrapped in guillemets with
                // a trailing space, so label A1 with lengthMm 6200 puts «A1» 6200 into the text.
                val label = http.detailStrings["label"]
                    ?.takeUnless { it.isBlank() }
                    ?.let { "\u00ab" + it + "\u00bb " }
                    ?: ""
                // The available-length sentence is added only when stickLengthMm is present. With
                // stickLengthMm 6000 the text gains a sentence ending in 6000 followed by the
                // millimetre unit.
                val available = details["stickLengthMm"]?.let {
                    " \u0414\u043e\u0441\u0442\u0443\u043f\u043d\u044b\u0435 \u0434\u043b\u0438\u043d\u044b: " + it + " \u043c\u043c."
                }
                "\u0414\u0435\u0442\u0430\u043b\u044c " + label + lengthMm +
                    " \u043c\u043c \u043d\u0435 \u043f\u043e\u043c\u0435\u0449\u0430\u0435\u0442\u0441\u044f \u043d\u0438 \u0432 \u043e\u0434\u0438\u043d \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b\u0439 \u0445\u043b\u044b\u0441\u0442." +
                    (available ?: "") +
                    " \u0414\u043e\u0431\u0430\u0432\u044c\u0442\u0435 \u0434\u043b\u0438\u043d\u0443, \u0432 \u043a\u043e\u0442\u043e\u0440\u0443\u044e \u0434\u0435\u0442\u0430\u043b\u044c \u0432\u043e\u0439\u0434\u0451\u0442, \u043b\u0438\u0431\u043e \u0441\u043d\u0438\u043c\u0438\u0442\u0435 \u043b\u0438\u0448\u043d\u044e\u044e"
            } else {
                "\u0414\u0435\u0442\u0430\u043b\u044c \u0437\u0430\u043a\u0430\u0437\u0430 \u043d\u0435 \u043f\u043e\u043c\u0435\u0449\u0430\u0435\u0442\u0441\u044f \u043d\u0438 \u0432 \u043e\u0434\u0438\u043d \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b\u0439 \u0445\u043b\u044b\u0441\u0442 \u2014 \u0434\u043e\u0431\u0430\u0432\u044c\u0442\u0435 \u0434\u043b\u0438\u043d\u0443, \u0432 \u043a\u043e\u0442\u043e\u0440\u0443\u044e \u043e\u043d\u0430 \u0432\u043e\u0439\u0434\u0451\u0442"
            }
        }
        "ORDER_TERMINAL_STATUS" ->
            "\u0417\u0430\u043a\u0430\u0437 \u0437\u0430\u043a\u0440\u044b\u0442 \u0438\u043b\u0438 \u043e\u0442\u043c\u0435\u043d\u0451\u043d \u2014 \u0434\u043b\u0438\u043d\u044b \u0432 \u043d\u0451\u043c \u0431\u043e\u043b\u044c\u0448\u0435 \u043d\u0435 \u043c\u0435\u043d\u044f\u044e\u0442\u0441\u044f. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u044d\u043a\u0440\u0430\u043d, \u0447\u0442\u043e\u0431\u044b \u0443\u0432\u0438\u0434\u0435\u0442\u044c \u0430\u043a\u0442\u0443\u0430\u043b\u044c\u043d\u044b\u0439 \u0441\u043e\u0441\u0442\u0430\u0432"
        "CUSTOM_STOCK_LENGTH_ALREADY_SET" ->
            "\u0422\u0430\u043a\u0430\u044f \u0434\u043b\u0438\u043d\u0430 \u0434\u043b\u044f \u044d\u0442\u043e\u0433\u043e \u043f\u0440\u043e\u0444\u0438\u043b\u044f \u0432 \u0437\u0430\u043a\u0430\u0437\u0435 \u0443\u0436\u0435 \u0435\u0441\u0442\u044c"
        "STOCK_LENGTH_OUT_OF_RANGE" ->
            "\u0414\u043b\u0438\u043d\u0430 \u0445\u043b\u044b\u0441\u0442\u0430 \u2014 \u043e\u0442 1000 \u0434\u043e 18000 \u043c\u043c"
        "EXCHANGE_RATE_NOT_SET" ->
            "\u041d\u0435 \u0437\u0430\u0434\u0430\u043d \u043a\u0443\u0440\u0441 \u0434\u043e\u043b\u043b\u0430\u0440\u0430: \u043d\u0430\u0434\u0431\u0430\u0432\u043a\u0443 \u0437\u0430\u0432\u043e\u0434\u0430 \u043d\u0435 \u043f\u0435\u0440\u0435\u0441\u0447\u0438\u0442\u0430\u0442\u044c \u0432 \u0432\u0430\u043b\u044e\u0442\u0443 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438. \u041a\u0443\u0440\u0441 \u0437\u0430\u0434\u0430\u0451\u0442 \u0432\u043b\u0430\u0434\u0435\u043b\u0435\u0446 \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438"
        "MATERIAL_NOT_IN_ORDER" ->
            "\u042d\u0442\u043e\u0433\u043e \u043c\u0430\u0442\u0435\u0440\u0438\u0430\u043b\u0430 \u0432 \u0437\u0430\u043a\u0430\u0437\u0435 \u043d\u0435\u0442 \u2014 \u0435\u0433\u043e \u043d\u0435\u0447\u0435\u0433\u043e \u043f\u0438\u043b\u0438\u0442\u044c, \u0438 \u0434\u043b\u0438\u043d\u0430 \u043d\u0438 \u043d\u0430 \u0447\u0442\u043e \u043d\u0435 \u043f\u043e\u0432\u043b\u0438\u044f\u043b\u0430 \u0431\u044b. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u044d\u043a\u0440\u0430\u043d: \u0441\u043e\u0441\u0442\u0430\u0432 \u0437\u0430\u043a\u0430\u0437\u0430 \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u0441\u044f"
        else -> null
    }
    // A known code wins over the status, so a 403 carrying a known code shows that code's text
    // rather than the rights text.
    if (known != null) return known

    // The server's own message is used only after both fixed lists have been checked.
    val message = http.message
    // Any 403 without a known code gets the fixed rights text, even when the server sent a
    // message.
    if (status == 403) {
        return "\u041d\u0435\u0434\u043e\u0441\u0442\u0430\u0442\u043e\u0447\u043d\u043e \u043f\u0440\u0430\u0432 \u0434\u043b\u044f \u044d\u0442\u043e\u0433\u043e \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f"
    }
    // The server's message is shown only when a code came with it and the message is not blank. A
    // coded response with a blank message falls through to the status checks.
    if (code != null && !message.isBlank()) {
        return message
    }
    // Only a 404 that had no NOT_FOUND code, no known code and no usable message reaches this
    // point.
    if (status == 404) {
        return "\u0417\u0430\u043a\u0430\u0437 \u0438\u043b\u0438 \u0434\u043b\u0438\u043d\u0430 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u044b. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u044d\u043a\u0440\u0430\u043d"
    }
    // Every other case, including 5xx responses with no code, gets the generic retry text.
    return "\u041d\u0435 \u043f\u043e\u043b\u0443\u0447\u0438\u043b\u043e\u0441\u044c. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437"
}

/**
 * The note is built from three pieces in order: a count part, an optional threshold part, and a
 * fixed tail.
 */
fun stockCountNote(count: Int?, threshold: Int?): String {
    // With a count, the number and stickPlural's word form for it are put inside the fixed phrase;
    // for 3, stickPlural(3) picks the word. A null count uses a fixed phrase with no number.
    val countPart = count?.let {
        "\u0432 \u0437\u0430\u043a\u0430\u0437\u0435 " + it + " " + stickPlural(it) +
            " \u044d\u0442\u043e\u0439 \u0441\u0438\u0441\u0442\u0435\u043c\u044b"
    } ?: "\u0432 \u0437\u0430\u043a\u0430\u0437\u0435 \u043c\u0430\u043b\u043e \u0445\u043b\u044b\u0441\u0442\u043e\u0432 \u044d\u0442\u043e\u0439 \u0441\u0438\u0441\u0442\u0435\u043c\u044b"
    // A null threshold adds nothing; 10 adds a comma clause ending in 10.
    val thresholdPart = threshold?.let {
        ", \u043f\u043e\u0440\u043e\u0433 \u2014 \u0431\u043e\u043b\u044c\u0448\u0435 " + it
    }
    // The tail always follows, so the note reads the same with or without the threshold part.
    return countPart + (thresholdPart ?: "") +
        ": \u043f\u043e\u0434\u0431\u043e\u0440 \u043d\u0435\u0441\u0442\u0430\u043d\u0434\u0430\u0440\u0442\u043d\u043e\u0439 \u0434\u043b\u0438\u043d\u044b \u0434\u043b\u044f \u043d\u0435\u0451 \u043d\u0435 \u043f\u0440\u0435\u0434\u043b\u0430\u0433\u0430\u0435\u0442\u0441\u044f"
}

