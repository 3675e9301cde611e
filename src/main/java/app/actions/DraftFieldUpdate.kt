package app.actions

import app.catalog.ColorDraft
import app.catalog.GlazingDraft
import app.catalog.SandwichPanelDraft
import app.catalog.ServiceDraft
import app.settings.InviteMemberUiState
import app.settings.ParamsSection
import com.welnomex.mobile.feature.settings.data.InvitationsResponse

// Update function for a single draft field: copies the draft with the new
// value. kind selects which field of which draft data class gets the string.
// Kind 23 instead looks up the id of the invitation sent to that e-mail.
class DraftFieldUpdate(private val value: String, private val kind: Int) : (Any) -> Any? {
    /**
     * Each kind casts x to one fixed type, so pairing a kind with the wrong draft throws
     * ClassCastException. Negative kinds and kinds above 28 fall to the else branch and set
     * productionSpecView.
     */
    override fun invoke(x: Any): Any? = when (kind) {
        0 -> (x as ServiceDraft).copy(unitBasis = value)
        1 -> (x as GlazingDraft).copy(thicknessMm = value)
        2 -> (x as GlazingDraft).copy(spacerType = value)
        3 -> (x as GlazingDraft).copy(gasFill = value)
        4 -> (x as GlazingDraft).copy(ugCoefficient = value)
        5 -> (x as GlazingDraft).copy(formula = value)
        6 -> (x as ColorDraft).copy(surcharge = value)
        7 -> (x as ColorDraft).copy(colorKind = value)
        8 -> (x as ColorDraft).copy(code = value)
        9 -> (x as ColorDraft).copy(swatchAssetId = value)
        10 -> (x as ColorDraft).copy(compatibleWith = value)
        11 -> (x as GlazingDraft).copy(price = value)
        12 -> (x as SandwichPanelDraft).copy(thicknessMm = value)
        13 -> (x as GlazingDraft).copy(name = value)
        14 -> (x as GlazingDraft).copy(compositionMode = value)
        15 -> (x as ColorDraft).copy(side = value)
        16 -> (x as GlazingDraft).copy(spacerWidthMm = value)
        17 -> (x as SandwichPanelDraft).copy(name = value)
        18 -> (x as SandwichPanelDraft).copy(colorName = value)
        19 -> (x as SandwichPanelDraft).copy(price = value)
        20 -> (x as ColorDraft).copy(priceTier = value)
        21 -> (x as ColorDraft).copy(name = value)
        22 -> (x as GlazingDraft).copy(chambers = value)
        // Id of the first invitation whose trimmed, lower-cased e-mail equals value.
        23 -> {
            val response = x as InvitationsResponse
            // value is compared exactly as given, so the caller must pass it already trimmed and
            // lower-cased or nothing matches. The result is null when no invitation matches.
            response.data.firstOrNull { it.email.trim().lowercase() == value }?.id
        }
        // First and last names are cut to 100 characters and the e-mail to 254 without any notice.
        // For example, a 300-character first name keeps only its first 100.
        24 -> (x as InviteMemberUiState).copy(firstName = value.take(100))
        25 -> (x as InviteMemberUiState).copy(lastName = value.take(100))
        26 -> (x as InviteMemberUiState).copy(email = value.take(254))
        27 -> (x as ParamsSection).let { it.copy(draft = it.draft.copy(quotationPriceView = value)) }
        28 -> (x as ParamsSection).let { it.copy(draft = it.draft.copy(quotationPerM2Mode = value)) }
        else -> (x as ParamsSection).let { it.copy(draft = it.draft.copy(productionSpecView = value)) }
    }
}
