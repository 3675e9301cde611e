@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.modules

import app.customers.CustomerEditFields
import app.customers.EditingState
import app.di.StateHolder
import app.di.features.FeatureDefinitions
import app.entries.EntryConverter
import app.factories.FactoryDefinitions
import app.koin.ModuleIndexing
import app.legal.AuthApiClient
import app.legal2.CompanyLegalViewModel
import app.legal2.LoginViewModel
import app.legal2.LoginViewModel2
import app.legal2.RegisterViewModel
import app.legal2.VerifyEmailViewModel
import app.net.ApiConfig
import app.orders.api.HttpClientHolder
import app.orders.api.JsonDescriptorFactory
import app.orders.api.OrderApiClient
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderDetailViewModel3
import app.orders.ui.OrderDetailViewModel4
import app.orders.ui.OrderSummaryViewModel
import app.orders.ui.OrderViewModel
import app.orders.ui.OrdersViewModel
import app.orders.ui.PaymentDraftViewModel
import app.providers.ProviderDefinitions
import app.session.KoinSecondaryType
import app.ui.screens.DashboardDeps
import app.ui.screens.DashboardViewModel
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.customers.data.CustomerListItem
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import kotlin.reflect.KClass
import org.koin.androidx.fragment.koin.KoinApplicationExtKt
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry

/** Several single-argument lambdas in one class; [original] selects the one that runs. */
class DispatchLambda(val original: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // Any index outside 0 to 28 falls through to the else branch.
        return when (original) {
            0 -> EntryConverter.convert((it as JointKind).value)
            1 -> {
                // Serves only as a type check: a non-JointKind argument throws, otherwise the
                // result is always true.
                it as JointKind
                true
            }
            2 -> { val current = it as d3.n0_2; Unit }
            // The cast accepts only a boxed Long; an Int here throws ClassCastException.
            3 -> (it as Long).toLong()
            4 -> { val input = it as i3.x_2; Unit }
            // Cases 5 to 10 build deletions before or after the cursor at the selection end.
            5 -> {
                val it = it as v0.c1_2
                val currentHolder = it.g.j
                // Only the low 32 bits of f are used as the cursor position.
                val i = (it.f and 0xffffffffL).toInt()
                // A cursor at 0 or below gives -1, so nothing is deleted. When the helper is
                // absent or returns a negative offset, the fallback steps back one whole code
                // point: for "a😀" with the cursor at 3 it yields 1, so two chars are removed and
                // the surrogate pair is never split.
                val end = if (i <= 0) -1 else {
                     val helper = k0.w_2.v()
                     if (helper != null) {
                          val offsetByCodePoints = helper.b(currentHolder, i - 1)
                          if (offsetByCodePoints < 0) {
                               if (i > 0) Character.offsetByCodePoints(currentHolder, i, -1) else -1
                          } else {
                               offsetByCodePoints
                          }
                     } else {
                          if (i > 0) Character.offsetByCodePoints(currentHolder, i, -1) else -1
                     }
                }
                // Deletes (cursor - end) chars before the cursor and none after it.
                if (end == -1) null else i3.e_2((it.f and 0xffffffffL).toInt() - end, 0)
            }
            6 -> {
                val it = it as v0.c1_2
                val charSequence = it.g.j
                val bi = k0.w_2.r((it.f and 0xffffffffL).toInt(), charSequence)
                // -1 from r means no boundary was found and nothing is deleted; otherwise the span
                // runs from the cursor forward to bi.
                if (bi == -1) null else i3.e_2(0, bi - (it.f and 0xffffffffL).toInt())
            }
            7 -> {
                val textFieldValue = it as v0.c1_2
                val start = textFieldValue.e()?.toInt()
                // A null start means no deletion; otherwise the count before the cursor is cursor
                // minus start.
                if (start == null) null else i3.e_2((textFieldValue.f and 0xffffffffL).toInt() - start, 0)
            }
            8 -> {
                val textFieldValue = it as v0.c1_2
                val end = textFieldValue.d()?.toInt()
                // A null end means no deletion; otherwise the count after the cursor is end minus
                // cursor.
                if (end == null) null else i3.e_2(0, end - (textFieldValue.f and 0xffffffffL).toInt())
            }
            9 -> {
                val textFieldValue = it as v0.c1_2
                val start = textFieldValue.c()?.toInt()
                if (start == null) null else i3.e_2((textFieldValue.f and 0xffffffffL).toInt() - start, 0)
            }
            10 -> {
                val textFieldValue = it as v0.c1_2
                val end = textFieldValue.b()?.toInt()
                if (end == null) null else i3.e_2(0, end - (textFieldValue.f and 0xffffffffL).toInt())
            }
            11 -> {
                val list = it as List<Any>
                k0.v1_2(
                    if ((list)[1] as Boolean) y.h1_2.Vertical else y.h1_2.Horizontal,
                    (list)[0] as Float
                )
            }
            12 -> {
                val entry = it as d3.e_2<*>
                if (entry.a is d3.n_2) {
                    val styles = (entry.a as d3.n_2).b()
                    // A second entry is added only when at least one of the four fields is set; if
                    // a is the null one, the extra entry uses a fresh d3.i0_2() and keeps the same
                    // b and c.
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        val spanStyle = (entry.a as d3.n_2).b()?.a ?: d3.i0_2()
                        listOf(entry, d3.e_2(spanStyle, entry.b, entry.c))
                    } else {
                        listOf(entry)
                    }
                } else {
                    listOf(entry)
                }
            }
            13 -> {
                (it as a3.b0_2).a(a3.x_2.z, Unit)
                Unit
            }
            14 -> {
                val element = (it as ib.j_2).a.a() as ib.l_2
                // Throws ClassCastException when index 1 is not a String; cases 15 and 16 read
                // indices 2 and 3 the same way.
                element[1] as String
            }
            15 -> {
                val element = (it as ib.j_2).a.a() as ib.l_2
                element[2] as String
            }
            16 -> {
                val element = (it as ib.j_2).a.a() as ib.l_2
                element[3] as String
            }
            17 -> {
                val detail = it as CustomerDetail
                EditingState(
                    CustomerEditFields(
                        detail.lastName,
                        detail.firstName,
                        detail.phone ?: "",
                        detail.email ?: "",
                        detail.address ?: "",
                        detail.notes ?: ""
                    ),
                    false,
                    null,
                    false
                )
            }
            18 -> (it as CustomerListItem).id
            19 -> {
                val item = it as mc.g_2
                item.c = true
                item.b = false
                Unit
            }
            20 -> {
                val context = it as Context
                val resolveInfos = context.packageManager.queryIntentActivities(
                    Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
                    0
                )
                resolveInfos.filter {
                    val resolveInfo = it
                    // Keeps this app's own activities, and another app's only if exported and
                    // either unprotected or guarded by a permission this app already holds;
                    // starting any other match would throw a SecurityException.
                    context.packageName == resolveInfo.activityInfo.packageName
                            || (resolveInfo.activityInfo.exported && (resolveInfo.activityInfo.permission == null
                            || context.checkSelfPermission(resolveInfo.activityInfo.permission) == PackageManager.PERMISSION_GRANTED))
                }
            }
            21 -> {
                val module = it as Module
                // Case 22 of this same class, applied to the AuthApiClient definition below.
                val options = DispatchLambda(22)
                val singleDefinition = FeatureDefinitions(10)
                val companion = ScopeRegistry.Companion
                val singleKind = Kind.Singleton
                val noSecondaryTypes = emptyList<KClass<*>>()
                val singleFactory = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, AuthApiClient::class, null, singleDefinition, singleKind, noSecondaryTypes),
                    module
                )
                // For an eagerly created module each singleton must be queued right after it is
                // indexed; factories are never queued because Koin builds them on each request.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory)
                }
                // The options lambda adds KoinSecondaryType to this definition, so AuthApiClient
                // can also be resolved by that type.
                KoinDefinition(module, singleFactory).onOptions(options as (BeanDefinition<Any?>.() -> Unit))

                val factoryKind = Kind.Factory
                val factory1 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, LoginViewModel2::class, null, FactoryDefinitions(20), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory1)

                val factory2 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, LoginViewModel::class, null, FactoryDefinitions(21), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory2)

                val factory3 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, VerifyEmailViewModel::class, null, FactoryDefinitions(22), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory3)

                val factory4 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, CompanyLegalViewModel::class, null, FactoryDefinitions(23), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory4)

                val factory5 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, RegisterViewModel::class, null, FactoryDefinitions(24), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory5)

                Unit
            }
            22 -> {
                val definition = it as BeanDefinition<*>
                // Appending builds a new list and keeps any types already bound.
                definition.secondaryTypes = definition.secondaryTypes + KoinSecondaryType::class
                Unit
            }
            23 -> {
                val module = it as Module
                val singleDefinition = FeatureDefinitions(11)
                val companion = ScopeRegistry.Companion
                val singleKind = Kind.Singleton
                val noSecondaryTypes = emptyList<KClass<*>>()
                val singleFactory = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, OrderApiClient::class, null, singleDefinition, singleKind, noSecondaryTypes),
                    module
                )
                // Same eager-start queueing as in case 21, repeated for every singleton in this
                // module.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory)
                }
                KoinDefinition(module, singleFactory).onOptions(null)

                val singleFactory1 = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, HttpClientHolder::class, null, FeatureDefinitions(12), singleKind, noSecondaryTypes),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory1)
                }
                KoinDefinition(module, singleFactory1).onOptions(null)

                val factoryKind = Kind.Factory
                val factory2 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrderViewModel::class, null, FactoryDefinitions(25), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory2)

                val factory3 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrderDetailViewModel3::class, null, FactoryDefinitions(26), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory3)

                val factory4 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrdersViewModel::class, null, FactoryDefinitions(27), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory4)

                val factory5 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrderDetailViewModel::class, null, FactoryDefinitions(28), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory5)

                val factory6 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, PaymentDraftViewModel::class, null, FactoryDefinitions(29), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory6)

                // The last two view models take their factories from ProviderDefinitions cases 0
                // and 1 instead of FactoryDefinitions.
                val factory7 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrderDetailViewModel4::class, null, ProviderDefinitions(0), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory7)

                val factory8 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrderSummaryViewModel::class, null, ProviderDefinitions(1), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory8)

                Unit
            }
            // The first cast throws for an argument that is not oa.f_2; the second yields null
            // instead of throwing.
            24 -> (it as oa.f_2) as? lb.w_2
            25 -> {
                val module = it as Module
                val singleDefinition = FeatureDefinitions(13)
                val companion = ScopeRegistry.Companion
                val singleKind = Kind.Singleton
                val noSecondaryTypes = emptyList<KClass<*>>()
                val singleFactory = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, ApiConfig::class, null, singleDefinition, singleKind, noSecondaryTypes),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory)
                }
                KoinDefinition(module, singleFactory).onOptions(null)

                val singleFactory1 = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, StateHolder::class, null, ProviderDefinitions(5), singleKind, noSecondaryTypes),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory1)
                }
                KoinDefinition(module, singleFactory1)

                val singleFactory2 = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, DashboardDeps::class, null, ProviderDefinitions(6), singleKind, noSecondaryTypes),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory2)
                }
                KoinDefinition(module, singleFactory2)

                val factoryKind = Kind.Factory
                val factory3 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, DashboardViewModel::class, null, ProviderDefinitions(7), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory3)

                Unit
            }
            26 -> {
                val it = it as jc.a_2
                // Each of the five names is bound to its own JsonDescriptorFactory case, 12 to 16
                // in this order.
                it.a("JsonPrimitive", mc.n_2(JsonDescriptorFactory(12)))
                it.a("JsonNull", mc.n_2(JsonDescriptorFactory(13)))
                it.a("JsonLiteral", mc.n_2(JsonDescriptorFactory(14)))
                it.a("JsonObject", mc.n_2(JsonDescriptorFactory(15)))
                it.a("JsonArray", mc.n_2(JsonDescriptorFactory(16)))
                Unit
            }
            27 -> {
                val entry = it as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as kotlinx.serialization.json.b_2
                val builder = StringBuilder()
                // The key is written through nc.f0_2.a before the colon, while the value is
                // appended through its toString().
                nc.f0_2.a(builder, key)
                builder.append(':').append(value)
                builder.toString()
            }
            28 -> KoinApplicationExtKt.b(it as Module)
            else -> {
                (it as a3.b0_2).a(a3.x_2.d, "Документы Acmesoft")
                Unit
            }
        }
    }
}
