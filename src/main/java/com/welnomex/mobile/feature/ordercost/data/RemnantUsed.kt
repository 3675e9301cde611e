package com.welnomex.mobile.feature.ordercost.data

import kotlinx.serialization.Serializable

/** Использованный остаток. */
@Serializable
data class RemnantUsed(val lengthMm: Int = 0, val count: Int = 0)
