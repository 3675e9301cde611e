/*
 * Carries one StickLengthSettingsRequest and no other data.
 */
package app.lanvitix

import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest

data class Ok(val request: StickLengthSettingsRequest)
