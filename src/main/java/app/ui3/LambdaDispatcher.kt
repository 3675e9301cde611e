package app.ui3

import app.calculation2.CalculationWizardViewModel
import app.serializers.CalculationsApi
import app.serializers.CalculationsClient
import app.httpclient.HttpClientHolder
import app.calculation2.PassportSheetViewModel
import app.chart.PackedVector2F
import app.chart.PackedVector2I
import app.di.SingletonDefinitionLambda
import app.di2.DefinitionLambda
import app.formula.PackedFloats
import app.formula.PackedInts
import app.lengths.OrderPrintViewModel
import app.lengths.ProductionViewModel
import app.lengths.StockLengthViewModel
import app.mapping.MathOps
import app.mapping3.FloatValue
import app.mapping3.SharedSetHolder
import app.mapping3.TransitionTimeline
import app.mapping3.Vector2F
import app.painter2.PainterSource
import app.pricing.PricingRuleDraft
import app.pricing2.DefaultConditions
import app.production.api.ProductionApi
import app.production.api.ProductionApiClient
import app.reports.ProfitReportViewModel
import app.reports.ReportsService
import app.semantics.SemanticsScope
import app.support.ListOps
import app.ui.compose.CalendarStrings
import app.util.HashUtil
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry

// Dispatches small lambdas by index: semantics labels, Koin module definitions and animation vector converters.
class LambdaDispatcher(
    val index: Int,
) : (Any?) -> Any? {

    /**
     * Each index expects one argument type and casts [p1] to it, so a mismatched argument throws
     * ClassCastException. Indices 29 and above, and negative ones, fall to the last branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (index) {
            // Indices 0 and 1 set the same content description.
            0 -> {
                val scope = p1 as SemanticsScope
                    a3.z_2.setContentDescription(scope, "Закрыть")
                    return Unit
            }
            1 -> {
                val scope = p1 as SemanticsScope
                    a3.z_2.setContentDescription(scope, "Закрыть")
                    return Unit
            }
            2 -> {
                val scope = p1 as SemanticsScope
                    a3.z_2.setContentDescription(scope, "Текст комментария")
                    return Unit
            }
            3 -> {
                val entry = p1 as PaymentClaimResponse
                    return entry.id
            }
            4 -> {
                val draft = p1 as PricingRuleDraft
                    return draft.copy(
                        conditions = ListOps.withElements(draft.conditions, DefaultConditions.value))
            }
            // Indices 5, 6 and 14 ignore their argument and do nothing.
            5 -> return Unit
            6 -> return Unit
            // Returns the argument unchanged; only its type is checked.
            7 -> return p1 as PainterSource
            8 -> {
                val scope = p1 as SemanticsScope
                    a3.z_2.setContentDescription(scope, "Выбор месяца и года")
                    return Unit
            }
            // Turns a zero-based index into a one-based label: 0 gives "1", 11 gives "12".
            9 -> return (p1 as Int + 1).toString()
            10 -> {
                val intValue = p1 as Int
                    return CalendarStrings.labels[intValue]
            }
            11 -> {
                val singles = p1 as Module
                // Singletons are registered and, when the module is flagged created-at-start,
                // queued for eager creation. Factory definitions skip that step and build a new
                // instance on every request.
                val singleInstance = Kind.Singleton
                    val factory = HashUtil.registerSingle(
                        BeanDefinition(ScopeRegistry.rootScopeQualifier, HttpClientHolder::class, null,
                        SingletonDefinitionLambda(24), singleInstance, emptyList()), singles)
                    if (singles._createdAtStart) singles.prepareForCreationAtStart(factory)
                    KoinDefinition(singles, factory).onOptions(null)

                    val factory1 = HashUtil.registerSingle(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        CalculationsApi::class, null, SingletonDefinitionLambda(25), singleInstance, emptyList()), singles)
                    if (singles._createdAtStart) singles.prepareForCreationAtStart(factory1)
                    KoinDefinition(singles, factory1).onOptions(null)

                    val factory2 = HashUtil.registerSingle(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        CalculationsClient::class, null, SingletonDefinitionLambda(26), singleInstance, emptyList()), singles)
                    if (singles._createdAtStart) singles.prepareForCreationAtStart(factory2)
                    KoinDefinition(singles, factory2).onOptions(null)

                    val factoryInstance = Kind.Factory
                    val factory3 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        CalculationWizardViewModel::class, null, DefinitionLambda(10), factoryInstance, emptyList()), singles)
                    KoinDefinition(singles, factory3)

                    val factory4 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        PassportSheetViewModel::class, null, DefinitionLambda(11), factoryInstance, emptyList()), singles)
                    KoinDefinition(singles, factory4)
                    return Unit
            }
            12 -> {
                val singles = p1 as Module
                val singleInstance = Kind.Singleton
                    val factory = HashUtil.registerSingle(
                        BeanDefinition(ScopeRegistry.rootScopeQualifier, ReportsService::class, null,
                        SingletonDefinitionLambda(27), singleInstance, emptyList()), singles)
                    if (singles._createdAtStart) singles.prepareForCreationAtStart(factory)
                    KoinDefinition(singles, factory).onOptions(null)

                    val factoryInstance = Kind.Factory
                    val factory1 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        ProfitReportViewModel::class, null, DefinitionLambda(12), factoryInstance, emptyList()), singles)
                    KoinDefinition(singles, factory1)
                    return Unit
            }
            13 -> {
                val singles = p1 as Module
                val singleInstance = Kind.Singleton
                    val factory = HashUtil.registerSingle(
                        BeanDefinition(ScopeRegistry.rootScopeQualifier, ProductionApi::class, null,
                        SingletonDefinitionLambda(28), singleInstance, emptyList()), singles)
                if (singles._createdAtStart) singles.prepareForCreationAtStart(factory)
                KoinDefinition(singles, factory).onOptions(null)

                val factoryInstance = Kind.Factory
                val factory1 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                    ProductionViewModel::class, null, DefinitionLambda(13), factoryInstance, emptyList()), singles)
                KoinDefinition(singles, factory1)

                val factory2 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                    OrderPrintViewModel::class, null, DefinitionLambda(14), factoryInstance, emptyList()), singles)
                KoinDefinition(singles, factory2)

                val factory3 = HashUtil.registerSingle(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                    ProductionApiClient::class, null, SingletonDefinitionLambda(29), singleInstance, emptyList()), singles)
                if (singles._createdAtStart) singles.prepareForCreationAtStart(factory3)
                KoinDefinition(singles, factory3).onOptions(null)

                val factory4 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                    StockLengthViewModel::class, null, DefinitionLambda(15), factoryInstance, emptyList()), singles)
                KoinDefinition(singles, factory4)
                return Unit
            }
            14 -> return Unit
            15 -> {
                val timeline = p1 as TransitionTimeline
                    // The time is read before and after observing reads, and the segment is
                    // adjusted only when observation changed it.
                    val m = timeline.currentTime
                    SharedSetHolder.observer.value.observeReads(timeline, SharedSetHolder.onChanged, timeline.timeReader)
                    val mPinned = timeline.currentTime
                    // With no segment, a non-zero new time resumes the animation, and zero leaves
                    // it untouched.
                    if (m != mPinned) {
                        val n = timeline.segment
                        if (n != null) {
                            // A segment that starts after the new time is cleared.
                            if (n.startTime > mPinned) {
                                timeline.clearSegment()
                            } else {
                                n.currentTime = mPinned
                        if (n.target == null) {
                            // Remaining time is the unfinished share of the current time: progress
                            // 0.25 at time 1000 gives round(0.75 × 1000) = 750.
                            n.remainingTime = MathOps.roundToLong(
                                (1.0 - n.progress.valueAt(0)) * timeline.currentTime.toDouble(),
                            )
                                }
                            }
                        } else if (mPinned != 0L) timeline.resumeAnimation()
                    }
                    return Unit
            }
            // The function's own result is discarded, so this branch always returns Unit.
            16 -> {
                (p1 as () -> Any?).invoke()
                return Unit
            }
            17 -> {
                val floatValue = p1 as Float
                    return FloatValue(floatValue)
            }
            18 -> {
                val intValue = p1 as Int
                    return FloatValue(intValue.toFloat())
            }
            // toInt truncates toward zero: 2.9f gives 2, -2.9f gives -2, and NaN gives 0.
            19 -> return (p1 as FloatValue).value.toInt()
            20 -> {
                val dpValue = p1 as p3.g_2
                    return FloatValue(dpValue.value)
            }
            21 -> {
                val floatValue = p1 as FloatValue
                    return p3.g_2(floatValue.value)
            }
            22 -> {
                val packed = p1 as PackedFloats
                    // The upper 32 bits hold x and the lower 32 bits hold y, each as raw float
                    // bits. This is the inverse of index 23.
                    val xF = java.lang.Float.intBitsToFloat((packed.bits shr 32).toInt())
                    val yF = java.lang.Float.intBitsToFloat((packed.bits and 0xFFFFFFFFL).toInt())
                    return Vector2F(xF, yF)
            }
            23 -> {
                val vector = p1 as Vector2F
                    // Masking y keeps its sign extension out of the x half. For x = 1f and y = -1f
                    // this packs to 0x3F800000BF800000, not all ones in the upper word.
                    val packedBits = (vector.x.toRawBits().toLong() shl 32) or
                        (vector.y.toRawBits().toLong() and 0xFFFFFFFFL)
                    return PackedFloats(packedBits)
            }
            24 -> {
                val packed = p1 as PackedVector2F
                    // This uses the same layout as index 22, for [PackedVector2F], and index 25
                    // packs it back.
                    val xF = java.lang.Float.intBitsToFloat((packed.bits shr 32).toInt())
                    val yF = java.lang.Float.intBitsToFloat((packed.bits and 0xFFFFFFFFL).toInt())
                    return Vector2F(xF, yF)
            }
            25 -> {
                val vector = p1 as Vector2F
                    val packedBits = (vector.x.toRawBits().toLong() shl 32) or
                        (vector.y.toRawBits().toLong() and 0xFFFFFFFFL)
                    return PackedVector2F(packedBits)
            }
            26 -> {
                val packed = p1 as PackedVector2I
                    // Both halves are read as float bit patterns, matching what index 27 writes.
                    val xF = java.lang.Float.intBitsToFloat((packed.bits shr 32).toInt())
                    val yF = java.lang.Float.intBitsToFloat((packed.bits and 0xFFFFFFFFL).toInt())
                    return Vector2F(xF, yF)
            }
            27 -> {
                val vector = p1 as Vector2F
                    val packedBits = (vector.x.toRawBits().toLong() shl 32) or
                        (vector.y.toRawBits().toLong() and 0xFFFFFFFFL)
                    return PackedVector2I(packedBits)
            }
            28 -> {
                val ints = p1 as PackedInts
                    // Both halves are signed 32-bit integers, so a lower word of 0xFFFFFFFF gives
                    // y = -1f.
                    return Vector2F((ints.bits shr 32).toInt().toFloat(), (ints.bits and 0xFFFFFFFFL).toInt().toFloat())
            }
            else -> {
                val vector = p1 as Vector2F
                    // Math.round rounds half up, so 2.5f gives 3 and -2.5f gives -2. Results clamp
                    // to the Int range, and the y mask works as in index 23.
                    val packedBits = (Math.round(vector.x).toLong() shl 32) or (Math.round(vector.y).toLong() and 0xFFFFFFFFL)
                    return PackedInts(packedBits)
            }
        }
    }
}
