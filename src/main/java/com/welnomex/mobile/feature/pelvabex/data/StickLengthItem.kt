/*
 * Holds one serializable stick-length entry: a surcharge in kopecks, a length grid (min, max,
 * step) and a custom-length threshold, each tagged with its own source string. Computed flags
 * report which of these sources equal TENANT_SYSTEM, and the companion extension rebuilds an item
 * with new values and all sources set to PLATFORM_DEFAULT.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks a field falls back to that default
 * instead of failing.
 */
@Serializable
public data class StickLengthItem(
  val lanviTixId: String = "",
  val name: String = "",
  val type: String = "",
  val surchargeKopecks: Long? = null,
  val surchargeUnavailableReason: String? = null,
  val minStickLengthMm: Int = 0,
  val maxStickLengthMm: Int = 0,
  val stepMm: Int = 0,
  val minSticksForCustomLength: Int = 0,
  val surchargeSource: String = "",
  val gridSource: String = "",
  val thresholdSource: String = "",
  val platformDefault: StickLengthDefaults = StickLengthDefaults(),
  val updatedAt: String? = null,
) {
  val isSurchargeTenantSystem: Boolean
    get() = surchargeSource == TENANT_SYSTEM

  val isGridTenantSystem: Boolean
    get() = gridSource == TENANT_SYSTEM

  val isThresholdTenantSystem: Boolean
    get() = thresholdSource == TENANT_SYSTEM

  /**
   * True if any one source matches exactly; for example, gridSource TENANT_SYSTEM with the other
   * two PLATFORM_DEFAULT gives true.
   */
  val hasTenantSystemSource: Boolean
    get() = isSurchargeTenantSystem || isGridTenantSystem || isThresholdTenantSystem

  companion object {
    public const val TENANT_SYSTEM: String = "TENANT_SYSTEM"

    public const val EXCHANGE_RATE_NOT_SET: String = "EXCHANGE_RATE_NOT_SET"

    public const val EXCHANGE_RATE_IMPLAUSIBLE: String = "EXCHANGE_RATE_IMPLAUSIBLE"

    // Keeps id, name, type and platform default; all sources become PLATFORM_DEFAULT and updatedAt is cleared.
    public fun StickLengthItem.withPlatformDefaults(
      surchargeKopecks: Long?,
      surchargeUnavailableReason: String?,
      minStickLengthMm: Int,
      maxStickLengthMm: Int,
      stepMm: Int,
      minSticksForCustomLength: Int,
    ): StickLengthItem =
      copy(
        surchargeKopecks = surchargeKopecks,
        surchargeUnavailableReason = surchargeUnavailableReason,
        minStickLengthMm = minStickLengthMm,
        maxStickLengthMm = maxStickLengthMm,
        stepMm = stepMm,
        minSticksForCustomLength = minSticksForCustomLength,
        surchargeSource = PLATFORM_DEFAULT,
        gridSource = PLATFORM_DEFAULT,
        thresholdSource = PLATFORM_DEFAULT,
        updatedAt = null,
      )

    /**
     * Because this is private, outside code cannot refer to it; an item from withPlatformDefaults
     * reports every TENANT_SYSTEM flag as false.
     */
    private const val PLATFORM_DEFAULT: String = "PLATFORM_DEFAULT"
  }
}
