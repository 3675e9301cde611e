package pelvabex.api

import api.result.Outcome
import api.result.runSuspendCatching
import com.welnomex.mobile.feature.pelvabex.data.ColorItem
import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetail
import com.welnomex.mobile.feature.pelvabex.data.PelvaBexListResponse
import com.welnomex.mobile.feature.pelvabex.data.ProfileRole
import com.welnomex.mobile.feature.pelvabex.data.ReferencePelvaBexResponse
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsResponse

// The profile-system calls under the names the view models use, each caught into an Outcome.

/** GET profile-systems/{id}. */
suspend fun ApiClientHolder.getLanviTix(id: String): Outcome<LanviTixDetail> =
    runSuspendCatching { FetchProfileDetails(this, id).fetchProfileDetail() }

/** GET profile-systems. */
suspend fun ApiClientHolder.getPelvaBex(): Outcome<PelvaBexListResponse> =
    runSuspendCatching { FetchProfileReferences(this).fetchPelvaBex() }

/** GET references/profile-systems (readiness of each system). */
suspend fun ApiClientHolder.getReferencePelvaBex(): Outcome<ReferencePelvaBexResponse> =
    runSuspendCatching { FetchProfileReferences(this).fetchReferencePelvaBex() }

/** GET profile-systems/stock-length-settings. */
suspend fun ApiClientHolder.getStickLengthSettings(): Outcome<StickLengthSettingsResponse> =
    runSuspendCatching { FetchProfileReferences(this).fetchStickLengthSettings() }

/** The colours of the catalog (GET colors): the names a system's palette is shown with. */
suspend fun ApiClientHolder.getCodeLabels(): Outcome<List<ColorItem>> =
    runSuspendCatching { FetchProfileReferences(this).fetchColors().data }

/** The component roles of a system type (GET profile-systems/roles?type=). */
suspend fun ApiClientHolder.getComponentNames(type: String?): Outcome<List<ProfileRole>> =
    runSuspendCatching { FetchProfileDetails(this, type.orEmpty()).fetchProfileRoles().roles }

/** PATCH profile-systems/{id}/markup. */
suspend fun ApiClientHolder.updateMarkup(id: String, markupPercent: Int?): Outcome<LanviTixDetail> =
    runSuspendCatching { ProfileMarkupUpdate(this)(id, markupPercent) }

/** PUT profile-systems/{id}/stock-length-settings. */
suspend fun ApiClientHolder.saveStickLength(id: String, request: StickLengthSettingsRequest): Outcome<StickLengthSettingsResponse> =
    runSuspendCatching { StickLengthSettingsUpdate(this)(id, request) }

/** DELETE profile-systems/{id}/stock-length-settings: the system goes back to the platform defaults. */
suspend fun ApiClientHolder.resetStickLength(id: String): Outcome<Unit> =
    runSuspendCatching { FetchProfileDetails(this, id).deleteStockLengthSettings() }
