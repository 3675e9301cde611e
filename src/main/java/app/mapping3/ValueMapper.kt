package app.mapping3

import android.content.Context
import app.layout.FacadeType
import app.layout.ProductType
import app.sketch.OpeningCapabilities
import app.sketch.OpeningSupport
import app.sliding.CalcWizardState
import app.sliding.LayoutPreset
import app.units.StockLengthItem
import com.welnomex.mobile.feature.calculations.data.CalculationListItem
import com.welnomex.mobile.feature.calculations.data.LanviTixCapabilitiesDto
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.orders.data.OrdersListResponse
import com.welnomex.mobile.feature.production.data.ProductionOrder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.mapping3.l_2
import app.mapping3.m_2
import app.mapping3.o_2

/**
 * Each kind casts the input to one fixed type, so an input of any other type throws
 * ClassCastException.
 */
class ValueMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val packed = (input as p3.p_2).a
            // The high 32 bits become the first float and the low 32 bits the second, so
            // 0x0000000300000005 gives (3f, 5f).
            m_2((packed shr 32).toInt().toFloat(), (packed and 0xFFFFFFFFL).toInt().toFloat())
        }
        1 -> {
            val vector = input as m_2
            // Components are rounded, and negatives are clamped to 0, so (-1.6, 2.5) packs as (0,
            // 3).
            val x = Math.round(vector.a).let { if (it < 0) 0 else it }
            val y = Math.round(vector.b).let { if (it >= 0) it else 0 }
            p3.p_2((x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL))
        }
        2 -> with(input as y1.b_2) { o_2(a, b, c, d) }
        3 -> with(input as o_2) { y1.b_2(a, b, c, d) }
        4 -> (input as l_2).a
        5 -> {
            val receiver = input as a3.b0_2
            a3.z_2.c(receiver, "Загрузка")
            receiver.a(a3.x_2.c, a3.i_2.c)
            Unit
        }
        6 -> (input as AccessoryListItem).sortOrder == null
        // Kind 6 flags a missing sortOrder and kind 7 reads it as 0, which lets a missing value be
        // told apart from an explicit 0.
        7 -> (input as AccessoryListItem).sortOrder ?: 0
        8 -> {
            var leaf = input as JsonObject
            if (!leaf.containsKey("keyLock")) {
                // An existing keyLock value is kept, and only a missing one defaults to false.
                leaf = JsonObject(leaf + ("keyLock" to JsonPrimitive(false)))
            }
            leaf
        }
        9 -> {
            var leaf = input as JsonObject
            if (leaf.containsKey("keyLock")) {
                leaf = JsonObject(leaf - "keyLock")
            }
            leaf
        }
        10 -> {
            // Sign bits are masked off before the comparison, so a half with a negative NaN
            // pattern still counts as NaN.
            val packed = (input as y1.a_2).a
            // both halves NaN means the value is unspecified
            if ((0x7FFFFFFF7FFFFFFFL and packed) != 0x7FC000007FC00000L) {
                val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
                val y = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
                m_2(x, y)
            } else {
                v0.p0_2.a
            }
        }
        11 -> {
            val vector = input as m_2
            // Raw bits keep the exact NaN patterns, so kind 10 can recognise them again when
            // unpacking.
            val x = java.lang.Float.floatToRawIntBits(vector.a).toLong()
            val y = java.lang.Float.floatToRawIntBits(vector.b).toLong()
            // Masking is needed because a negative int sign-extends, and without it y would set
            // every high bit and overwrite x.
            y1.a_2((x shl 32) or (y and 0xFFFFFFFFL))
        }
        12 -> v0.x0_2(input as Long)
        13 -> {
            val dto = input as LanviTixCapabilitiesDto
            // Opening keys and product types that are not recognised are dropped. A list that ends
            // up empty becomes null, the same as an absent one.
            val supports = dto.openings.mapNotNull { (key, value) ->
                FacadeType.findByValue(key)?.let { type ->
                    type to OpeningSupport(
                        value.supported,
                        value.message,
                        value.productTypes
                            ?.mapNotNull { ProductType.findByValue(it) }
                            ?.takeIf { it.isNotEmpty() }
                    )
                }
            }.toMap()
            OpeningCapabilities(supports)
        }
        14 -> (input as CalcWizardState).copy(materialServerResolved = false, materialResolving = false)
        15 -> (input as CalculationListItem).id
        16 -> {
            a3.z_2.c(input as a3.b0_2, "Добавить позицию")
            Unit
        }
        17 -> (input as LayoutPreset).id
        // Orders with no items are dropped, and the sort is stable, so equal createdAt values keep
        // their response order.
        18 -> cd.g_2.p0(
            (input as OrdersListResponse).items
                .filter { it.itemCount > 0L }
                .map { StockLength(it.id, it.number, it.customerName, it.itemCount, it.status, it.createdAt) }
                .sortedByDescending { it.createdAt }
        )
        19 -> {
            val (first, second) = input as Pair<*, *>
            "${first as String} — ${second as String}"
        }
        20 -> ". ${input as String}"
        21 -> (input as ProductionOrder).id
        22 -> (input as StockLengthItem).id
        23 -> {
            (input as s2.g0_2).a()
            Unit
        }
        24 -> {
            input as q2.h1_2
            Unit
        }
        25 -> {
            input as Long
            Unit
        }
        26 -> {
            val scope = input as b1.v1_2
            val context = b1.u_2.A(scope, t2.m0_2.b) as Context
            val density = b1.u_2.A(scope, t2.i1_2.h) as p3.c_2
            // Without a configuration this kind yields null, not a value.
            val configuration = b1.u_2.A(scope, w.h1_2.a) as w.g1?
            if (configuration != null) {
                w.j_2(context, density, configuration.a, configuration.b)
            } else {
                null
            }
        }
        27 -> {
            (input as a3.b0_2).a(a3.x_2.c, a3.i_2.c)
            Unit
        }
        28 -> w.r1_2(input as Int)
        else -> {
            a3.z_2.d(input as a3.b0_2, 0)
            Unit
        }
    }
}
