package app.actions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.backhandler.ActionAwareListener
import app.backhandler.BackCallbackListener
import app.backhandler.DisposeAction
import app.catalog.AccessoryDraft
import app.catalog.GlazingDraft
import app.catalog.ItemCategory
import app.channel.Subscriber
import app.collection.ScatterSet
import app.company.CompanyField
import app.company.CompanyOptions
import app.compose.ComposableLambda
import app.date.LegalLink
import navigation.NavigationBinder
import app.flow.DispatchLambda
import app.flow.DisposableEffectScope
import app.flow.FlowEntry
import app.flow.MutableState
import app.flow.ShutdownController
import app.flow.ShutdownState
import app.flow.State
import app.flow.Subscriptions
import app.flow.ValueSink
import app.formula.Constraints
import app.formula.PackedInts
import app.formula.PackedSize
import app.formula.ScreenDensity
import app.graph.hierarchyOf
import app.layout2.ItemFactory
import app.layout2.LaneMeasures
import app.layout3.PathMeasureHolder
import app.layout3.Placeable
import app.lazy.LazyListScope
import app.mapping2.UserRole
import app.navigation.NavDestination
import app.navigation.NavGraph
import app.navigation.NavOptionsDraft
import app.navigation.NavigateScope
import app.navigation.RouteController
import app.navigation.compose.ComposableNavigator
import app.navigation.compose.OwnerEffectResult
import app.navigation2.LaneMeasurer
import app.saveable.SaveableEntry
import saveable.SaveableStateRegistry
import app.settings.ParamsSection
import app.settings.ScreenContentLambda
import app.settings.SettingsDraftMapper
import app.settings.SettingsSection
import app.settings.TeamManagementViewModel
import app.settings.TenantSettingsUiState
import app.settings.TenantSettingsViewModel
import app.sketch.BoardComposables
import app.sketch.CellDivisionModel
import app.sketch.CellFieldsModel
import app.sketch.ContentRenderer
import app.sketch.FieldHeight
import app.sketch.FieldRowModel
import app.sketch.ListItemAccessor
import app.sketch.ListItemLambda
import app.sketch.NotesSlotLambda
import app.sketch.SketchEditorActions
import app.ui.actions.ActionResult
import app.ui.form.FormHolder
import app.ui.form.ListState
import app.ui.form.TrackerHolder
import app.ui.platform.LocalNavigatorHolder
import app.ui.util.InsetPlacement
import app.ui.util.OffsetPlacement
import app.ui.util.SizedPlacement
import app.ui.util.ViewAttachment
import com.welnomex.mobile.feature.settings.data.TeamMember
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import com.welnomex.mobile.feature.settings.data.UpdateTenantSettingsRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Each kind expects its own runtime types for outer, captured and the argument. A mismatch fails
 * with a ClassCastException instead of being ignored.
 */
class SwitchLambda(val kind: Int, val outer: Any?, val captured: Any?) : (Any?) -> Any? {
    /** Kind 29: passes the height of a packed size, converted with the density and increased by 8, to the wrapped function. */
    constructor(outer: Function1<*, *>, captured: ScreenDensity) : this(29, outer, captured)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val vm = outer as CatalogViewModel
                val hostWizard = captured as WizardViewModel
                val category = value as ItemCategory
                // Pending state is cleared on every selection, even when the same category is
                // picked again.
                vm.clearPending()
                val tab = hostWizard.tabState
                // Reselecting the current tab does not reload. A change cancels the running search
                // before the new job replaces it, so a stale page load cannot finish after the new
                // one.
                if (category != tab.value) {
                    tab.value = category
                    val query = hostWizard.searchQuery.value
                    hostWizard.searchJob?.cancel(null)
                    hostWizard.searchJob = hostWizard.scope.launch { hostWizard.loadPage(query) }
                }
                Unit
            }
            1 -> {
                val vm = outer as CatalogViewModel
                val draft = captured as AccessoryDraft
                val materialId = value as String
                // The draft and material are captured now. The glazing draft they are appended to
                // is supplied later by updateAccessoryDraft.
                vm.updateAccessoryDraft(SwitchLambda(2, draft, materialId))
                Unit
            }
            2 -> {
                val draft = outer as AccessoryDraft
                val materialId = captured as String
                val glazing = value as GlazingDraft
                // The pair is appended, so adding the same draft and material twice gives two
                // entries.
                glazing.copy(layers = glazing.layers + Pair(draft, materialId))
            }
            3 -> {
                val subs = outer as Subscriptions
                val subscriber = captured as Subscriber?
                subs.entries.add(FlowEntry(value, subscriber))
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val registry = outer as Set<Any?>
                val subs = captured as Subscriptions
                // Values outside the registry are ignored. The index holds either a single
                // Subscriber or a ScatterSet of them for each value.
                if (registry.contains(value)) {
                    val found = subs.index.get(value)
                    val cancelled = subs.pending
                    if (found != null) {
                        if (found is ScatterSet<*>) {
                            // Walks the set's slot groups and adds every occupied element.
                            val elements = found.elements
                            val metadata = found.metadata
                            // metadata holds one long per group of eight slots, and the last long
                            // is not visited as a group. With fewer than two longs, nothing is
                            // walked.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // A group is skipped only when every byte has its high bit set
                                    // and its low bit clear. Otherwise its bytes are checked one
                                    // by one.
                                    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        // This is 8 for every group before the last and 7 for the
                                        // last one. For example, with lastIndex 3, i 0..2 gives 8,
                                        // and i 3 gives (0).inv() ushr 31 = 1, so 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (slotIndex in 0 until count) {
                                            // Only a byte below 128 marks an element to add.
                                            if ((slot and 0xffL) < 128L) {
                                                // Group i covers elements i*8 to i*8+7. For example,
                                                // group 2, slot 5 is element 21.
                                                cancelled.add(elements[(i shl 3) + slotIndex] as Subscriber)
                                            }
                                            // This moves the next slot's byte into the low eight
                                            // bits.
                                            slot = slot shr 8
                                        }
                                        // A partial count only happens on the last group, so the
                                        // walk ends there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            cancelled.add(found as Subscriber)
                        }
                    }
                }
                Unit
            }
            5 -> {
                val flow = outer as ValueSink
                @Suppress("UNCHECKED_CAST")
                val target = captured as ScatterSet<Any?>?
                flow.record(value)
                target?.add(value)
                Unit
            }
            6 -> {
                val sc = outer as ShutdownController
                val cause = captured as Throwable?
                val supp = value as Throwable?
                synchronized(sc.lock) {
                    // A CancellationException is never attached as suppressed. Without a second
                    // throwable, the cause is stored unchanged.
                    if (cause != null && supp != null && supp !is CancellationException) {
                        cause.addSuppressed(supp)
                    }
                    // The cause and the ShutDown state are written under the same lock. A reader
                    // holding sc.lock sees both or neither.
                    sc.closeCause = cause
                    sc.state.value = ShutdownState.ShutDown
                }
                Unit
            }
            7 -> {
                val dest = outer as NavDestination
                val navController = (captured as RouteController).navController
                val scope = value as NavigateScope
                val b = scope.options
                // Both animations are zeroed for every navigation built here, whether or not the
                // pop below applies.
                b.enterAnim = 0
                b.exitAnim = 0
                if (dest is NavGraph) {
                    // Pops up to the graph's start destination unless the current destination's parent is in this graph's hierarchy.
                    if (dest.hierarchyOf().none { it == navController.currentDestination()?.parent }) {
                        @Suppress("UNCHECKED_CAST")
                        val nextStart = FinishListener(7) as (NavDestination) -> NavDestination?
                        scope.popUpToId = generateSequence(navController.graph(), nextStart).last().info.id
                        scope.inclusive = false
                        val draft = NavOptionsDraft()
                        draft.saveState = true
                        // After this step, inclusive is whatever a fresh NavOptionsDraft holds,
                        // and saveState is true.
                        scope.inclusive = draft.inclusive
                        scope.saveState = draft.saveState
                    }
                }
                Unit
            }
            8 -> {
                val manager = outer as NavigationBinder
                val listener = captured as ActionAwareListener
                val disposableEffectScope = value as DisposableEffectScope
                // Registration happens when the effect starts. The returned DisposeAction is
                // handed back as the effect's disposal result.
                manager.register(listener)
                DisposeAction(0, manager, listener)
            }
            9 -> {
                val manager = outer as NavigationBinder
                val listener = captured as BackCallbackListener
                val disposableEffectScope = value as DisposableEffectScope
                manager.register(listener)
                DisposeAction(1, manager, listener)
            }
            10 -> {
                val r = outer as OffsetPlacement
                val pl = captured as Placeable
                val measure = value as PathMeasureHolder
                if (r.reversed) measure.placeReversed(pl, measure.toPx(r.start), measure.toPx(r.end))
                else measure.placeForward(pl, measure.toPx(r.start), measure.toPx(r.end))
                Unit
            }
            11 -> {
                val config = outer as SizedPlacement
                val pl = captured as Placeable
                val measure = value as PathMeasureHolder
                // Width is packed in the high 32 bits and height in the low 32. For example,
                // 0x00000064_00000032 gives width 100 and height 50.
                val d = (config.size.invoke(measure) as PackedInts).packedValue
                val intW = (d shr 32).toInt()
                val intH = (d and 0xffffffffL).toInt()
                if (config.fixed) measure.placeFixed(pl, intW, intH)
                else measure.placeFixedOffset(pl, intW, intH)
                Unit
            }
            12 -> {
                val r = outer as InsetPlacement
                val pl = captured as Placeable
                val measure = value as PathMeasureHolder
                if (r.inset) measure.placeReversed(pl, measure.toPx(r.start), measure.toPx(r.end))
                else measure.placeForward(pl, measure.toPx(r.start), measure.toPx(r.end))
                Unit
            }
            13 -> {
                val attachment = outer as ViewAttachment
                val v = captured as View
                val r = value as DisposableEffectScope
                attachment.attach(v)
                DisposeAction(2, attachment, v)
            }
            14 -> {
                val store = outer as State
                val navigator = captured as ComposableNavigator
                val disposableEffectScope = value as DisposableEffectScope
                DisposeAction(4, store, navigator)
            }
            15 -> {
                val r = outer as RouteController
                val owner = captured as LifecycleOwner
                val scope = value as DisposableEffectScope
                val navController = r.navController
                val observer = navController.lifecycleObserver
                // The observer moves only when the owner changes. It is removed from the previous
                // lifecycle first, so it is not left observing two owners.
                if (owner != navController.lifecycleOwner) {
                    navController.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    navController.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                OwnerEffectResult()
            }
            16 -> {
                val nav = outer as LocalNavigatorHolder
                val openFailed = captured as MutableState<Boolean>
                val link = value as LegalLink
                // Any throwable from openUrl is caught. A later successful open resets openFailed
                // to false.
                val res = runCatching {
                    nav.openUrl(
                        when (link) {
                            LegalLink.PRIVACY -> "https://company.example/privacy"
                            LegalLink.ACCOUNT_DELETION -> "https://company.example/account-deletion"
                        }
                    )
                }
                openFailed.value = res.isFailure
                Unit
            }
            17 -> {
                val vm = outer as TenantSettingsViewModel
                val field = captured as CompanyField
                val s = value as String
                // The field and text are captured now and applied to the section handed over by
                // updateMembersSection.
                vm.updateMembersSection(SwitchLambda(19, field, s))
                Unit
            }
            18 -> {
                val vm = outer as TeamManagementViewModel
                val member = captured as TeamMember
                val target = value as UserRole
                val memberId = member.id
                val current = vm.findMember(memberId)
                // An unknown member id does nothing. Choosing the role the member already has only
                // clears progress and sends no request.
                if (current != null) {
                    if (UserRole.fromValue(current.role) == target) {
                        vm.clearProgress()
                    } else {
                        vm.removeMember(memberId, true, DispatchLambda(5, target))
                    }
                }
                Unit
            }
            19 -> {
                val field = outer as CompanyField
                val v = captured as String
                val p = value as ParamsSection
                val d = p.draft
                p.copy(draft = d.copy(values = d.values + Pair(field, v)))
            }
            20 -> {
                val vm = outer as TenantSettingsViewModel
                val request = captured as UpdateTenantSettingsRequest
                val response = value as TenantSettingsResponse
                val state = vm.state
                val current = state.value as TenantSettingsUiState
                // The response is applied only to the PARAMS section.
                val maxUpdatedAt = SettingsDraftMapper.applyResponse(
                    current,
                    response,
                    setOf(SettingsSection.PARAMS)
                )
                val viewLabels = CompanyOptions.priceModeOptions
                // A view counts as stale only when the request set it and the response returned a
                // different value. A view that was not requested is never reported.
                val priceStale = request.quotationPriceView != null &&
                        request.quotationPriceView != response.quotationPriceView
                val prodStale = request.productionSpecView != null &&
                        request.productionSpecView != response.productionSpecView
                val staleViews = listOf(
                    if (priceStale) "«Вид КП»" else null,
                    if (prodStale) "«Вид производственного задания»" else null,
                ).filterNotNull()
                // A null message means both requested views were accepted. That sets saved to true
                // with no notice.
                val message = when {
                    staleViews.isEmpty() -> null
                    else -> {
                        var result = buildString {
                            append("Не сохранено: ")
                            append(staleViews.joinToString(" и "))
                            append(" — ")
                            append(if (staleViews.size == 1) "эта настройка пока недоступна" else "эти настройки пока недоступны")
                            append(", повторите позже.")
                        }
                        // The request is rebuilt without the stale views. The extra sentence is
                        // added only if something besides them was sent.
                        val rest = request.copyWithQuotationViews(
                            quotationPriceView = request.quotationPriceView.takeIf { !priceStale },
                            productionSpecView = request.productionSpecView.takeIf { !prodStale },
                        )
                        if (rest != UpdateTenantSettingsRequest()) {
                            result += " Остальные изменения сохранены."
                        }
                        result
                    }
                }
                state.value = maxUpdatedAt.copy(
                    error = maxUpdatedAt.error.copy(saved = message == null, notice = message)
                )
                Unit
            }
            21 -> {
                val measurer = outer as LaneMeasurer
                val measures = captured as LaneMeasures
                // Lanes start at 0 and grow by each span. For example, spans 1, 2, 1 put items at
                // lanes 0, 1 and 3, and the item index goes up by one per span.
                val line = measurer.lineOf(value as Int)
                var itemIndex = line.firstIndex
                val spans = line.spans
                val list = ArrayList<Pair<Int, Constraints>>(spans.size)
                var lane = 0
                for (i in 0 until spans.size) {
                    // Only the low 32 bits of the packed span are used.
                    val span = spans[i].packedValue.toInt()
                    list.add(Pair(itemIndex, Constraints(measures.childConstraints(lane, span))))
                    itemIndex++
                    lane += span
                }
                list
            }
            22 -> {
                val measures = outer as LaneMeasures
                val factory = captured as ItemFactory
                val index = value as Int
                val span = measures.measurer.spanOf(index)
                // A single item is always measured from lane 0, using its own span.
                val constraints = measures.childConstraints(0, span)
                factory.createItem(index, 0, span, factory.itemCount, constraints)
            }
            23 -> {
                val state = outer as ListState
                val hostController = captured as TrackerHolder
                val result = value as ActionResult
                // The handle is closed and cleared before completion. A repeat call finds both
                // null and completes nothing twice.
                state.actionHandle?.close()
                state.actionHandle = null
                hostController.completion?.complete(Unit)
                // Clearing the completion makes it complete at most once through this path.
                hostController.completion = null
                Unit
            }
            24 -> {
                val heldData = outer as FormHolder
                val key = captured
                val scope = value as DisposableEffectScope
                heldData.activeKeys.add(key)
                DisposeAction(5, heldData, key)
            }
            25 -> {
                val registry = outer as SaveableStateRegistry
                val target = captured as SaveableEntry
                val initialData = value as Map<*, *>
                FormHolder(registry, initialData, target)
            }
            26 -> {
                val model = outer as CellDivisionModel
                val actions = captured as SketchEditorActions
                val lazyListScope = value as LazyListScope
                // Items are added in display order. The blocked-reason, note and width rows appear
                // only when their values are non-null, and each extra choice gets its own row.
                lazyListScope.item(content = ComposableLambda(-1945648990, NotesSlotLambda(model, actions, 0), true))
                val reason = model.splitBlockedReason
                if (reason != null) {
                    lazyListScope.item(content = ComposableLambda(-549168254, ContentRenderer(reason, 0), true))
                }
                lazyListScope.item(content = ComposableLambda(-151179623, NotesSlotLambda(model, actions, 1), true))
                val buttonReason = model.insideBlockedReason
                if (buttonReason != null) {
                    lazyListScope.item(content = ComposableLambda(1837011321, ContentRenderer(buttonReason, 1), true))
                }
                lazyListScope.item(content = BoardComposables.DefaultStyle)
                val action = model.remove
                lazyListScope.item(
                    content = ComposableLambda(2018769952, ScreenContentLambda(model, action, actions, 2), true)
                )
                val note = model.removeNote
                if (note != null) {
                    lazyListScope.item(content = ComposableLambda(2120996859, ContentRenderer(note, 2), true))
                }
                val width = model.width
                if (width != null) {
                    lazyListScope.item(content = ComposableLambda(-812128720, FieldChange(4, width, actions), true))
                }
                for (choice in model.extra) {
                    lazyListScope.item(content = ComposableLambda(-1071075338, FieldChange(5, choice, actions), true))
                }
                Unit
            }
            27 -> {
                val actions = outer as SketchEditorActions
                val row = captured as FieldRowModel
                val heightMm = value as Int
                BoardComposables.dispatchEdit(actions, FieldHeight(row.index, heightMm))
                Unit
            }
            28 -> {
                val model = outer as CellFieldsModel
                val actions = captured as SketchEditorActions
                val lazyListScope = value as LazyListScope
                val rows = model.rows
                lazyListScope.items(
                    rows.size,
                    null,
                    ListItemAccessor(0, rows),
                    ComposableLambda(802480018, ListItemLambda(0, actions, rows), true)
                )
                lazyListScope.item(content = ComposableLambda(1973061002, FieldChange(6, model, actions), true))
                Unit
            }
            else -> {
                // Kind 29 and every other unmatched kind end up here. This branch expects the
                // argument types used by the kind-29 constructor.
                @Suppress("UNCHECKED_CAST")
                (outer as (Any?) -> Any?).invoke(
                    (captured as ScreenDensity).toDp(((value as PackedSize).packedValue and 0xffffffffL).toInt()) + 8.0
                )
                Unit
            }
        }
    }
}
