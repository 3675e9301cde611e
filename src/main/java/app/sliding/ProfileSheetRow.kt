/*
 * A profile-system list item bundled with its readiness, display tags, subtitle and optional
 * markup cell.
 */
package app.sliding

import app.lanvitix.LanviTixReadiness
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem

data class ProfileSheetRow(
    val system: LanviTixListItem,
    val readiness: LanviTixReadiness,
    val tags: List<String>,
    val subtitle: String,
    val markup: MarkupCell?,
)
