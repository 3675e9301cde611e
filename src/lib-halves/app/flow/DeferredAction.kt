// Library cases cut out of src/main/java/app/flow/DeferredAction.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import app.atomic.AtomicCounter
import app.atomic.PendingRelease
import app.cells.CellWindow
import app.sliding.ErrorFocus
import app.changes.RecordedChanges
import app.checks.StateChecks
import app.di.Definition
import app.di.ParameterSource
import app.di.ScopeContext
import app.geometry.Bounds
import app.layout.ScrollHost
import app.lazylist.ComposeDispatcher
import app.lazylist.ListContent
import app.lazylist.ListItemScopeHolder
import app.lazylist.ListScrollState
import app.mapping.ActionHolder
import app.mapping.ActionHolderDelegate
import app.mapping.ActionHolderItem
import app.mapping.ActionHolderOther
import app.mapping.DeferredEntry
import app.relocation.ContentHost
import app.rows.CalculationFooterResult
import app.rows.ErrorKindHolder
import app.scroll.ScrollItem
import app.scroll.ScrollStateHolder
import app.scroll.ScrollStateRef
import app.scroll.ScrollableStateHolder
import app.slots.CalculationViewState
import app.slots.SlotCursor
import app.slots.SlotEditor
import app.support.ErrorKind
import app.text.LinkScope
import app.unit.PackedSizes
import app.unit.SlotRows
import kotlin.jvm.internal.Ref
import org.koin.core.instance.ScopedInstanceFactory

// ...
	constructor(
		composer: ComposerCore,
		changes: RecordedChanges,
		reader: SlotCursor,
		target: ContentTarget,
	) : this(composer, changes, reader, 0)
// ...
			0 -> {
				// Swaps the given change list and reader into the composer and nulls its override
				// and provider fields, then restores each one through nested finally blocks, so
				// the composer gets its earlier state back even when the inner step throws.
				val composer = owner as ComposerCore
				val newState = value as RecordedChanges
				val newExtra = extra as SlotCursor
				val it = composer.changeWriter
				val prevState = it.changes
				try {
					it.changes = newState
					val oldCache = composer.reader
					val oldSlots = composer.nodeCountOverrides
					val oldLists = composer.providerUpdates
					// These are cleared rather than kept, so nothing run inside the swap sees the
					// outer composition's overrides or provider updates.
					composer.nodeCountOverrides = null
					composer.providerUpdates = null
					try {
						composer.reader = newExtra
						val wasRecording = it.implicitRootStart
						try {
							it.implicitRootStart = false
							// the block to run here is absent, so running it fails with a NullPointerException
							throw NullPointerException()
						} finally {
							it.implicitRootStart = wasRecording
						}
					} finally {
						composer.reader = oldCache
						composer.nodeCountOverrides = oldSlots
						composer.providerUpdates = oldLists
					}
				} finally {
					it.changes = prevState
				}
			}
// ...
			3 -> {
				val source = owner as ScopeState
				val listState = value as ListScrollState
				val itemProvider = extra as ListItemScopeHolder
				// The content value is read at this moment, so the provider is built from the
				// content and range as they are now.
				val value2 = source.value as ListContent
				val itemContentFactoryDelegate = ErrorKind(listState.source.rangeState.value, value2)
				ComposeDispatcher(listState, value2, itemProvider, itemContentFactoryDelegate)
			}

			4 -> {
				val it = owner as CalculationViewState?
				val slotEditor = value as SlotEditor
				val dataCache = extra as ErrorFocus
				// With a view state, the editor first advances by the anchor index minus the
				// current group, so rows are read from that anchor; without one, it reads from
				// where it already is.
				if (it != null) {
					slotEditor.advanceBy(slotEditor.anchorIndex(it) - slotEditor.currentGroup)
				}
				val limit = SlotRows.rowsOf(slotEditor, null, slotEditor.currentGroup, null)
				// The first collected row, if there is one, supplies the group key used to fetch
				// cached rows.
				val firstOrNull = la.n_2.T0(limit) as ErrorKindHolder?
				val toDp = firstOrNull?.groupKey
				val it2 = dataCache.rowsFor(toDp)
				// When there is a key and the cache returns rows, the first cached row is rebuilt
				// with that key and keeps its position and content; e.g. cached [a, b] with key k
				// becomes [a with k, b].
				val rowsEntry = if (toDp == null || it2.isEmpty()) {
					it2
				} else {
					val component1 = it2.first() as ErrorKindHolder
					val component2 = it2.drop(1)
					listOf(ErrorKindHolder(component1.position, component1.content, toDp)) + component2
				}
				// Editor rows come first and cached rows after them; the result also carries the
				// cache summary.
				val plus = limit + rowsEntry
				CalculationFooterResult(plus, dataCache.summary())
			}

			5 -> {
				val it = owner as ContentHost
				val scrollHost = value as ScrollHost
				val bounds = extra as CellWindow
				val target = ContentHost.boundsOf(it, scrollHost, bounds)
				// When no bounds can be found, the result is null and the scroll node is never
				// read.
				val currentTarget = if (target == null) {
					null
				} else {
					val it2 = it.scrollNode
					// A viewport size of zero means the node has not been placed yet, so this
					// fails with an illegal-state error instead of computing an offset against an
					// empty viewport.
					if (PackedSizes.equal(it2.viewportSize, 0L)) {
						StateChecks.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
					}
					val position2 = it2.relocationOffset(target, it2.viewportSize, 0L)
					// flips the sign bits of both packed components, negating the offset
					target.translate(position2 xor -0x7fffffff80000000L)
				}
				currentTarget
			}
// ...
			7 -> {
				val entry = value as DeferredEntry
				val navigatorHolder = extra as LocalNavigatorHolder
				val item = entry.item as ActionHolderItem
				owner as LinkScope
				// A delegate item calls its listener if it has one; otherwise it opens its URL,
				// and an IllegalArgumentException from the navigator is swallowed, so a bad URL
				// does nothing. Other items only notify a listener if one is set, and any other
				// item type is ignored.
				if (item is ActionHolderDelegate) {
					val listener = item.listener
					if (listener != null) {
						listener.onClick(item)
					} else {
						try {
							navigatorHolder.open(item.url)
						} catch (_: IllegalArgumentException) {
						}
					}
				} else if (item is ActionHolderOther) {
					val listener = item.listener
					listener?.onClick(item)
				}
				Unit
			}

			8 -> {
				val it = owner as PendingRelease
				val actionHolder = value as ActionHolder
				val id = extra as Ref.IntRef
				// Releases first, then runs a compareAndSet retry loop: if another thread changes
				// the counter between get and set, it reads again; when the id does not match, it
				// writes the same value back. E.g. (2 shl 27) + 5 with id 2 becomes (2 shl 27) +
				// 4.
				it.release()
				val atomicCounter = actionHolder.counter as AtomicCounter
				val value1 = id.element
				var value2: Int
				// decrements the counter only while its bits 27..30 still hold the captured id
				do {
					value2 = atomicCounter.get()
				} while (!atomicCounter.compareAndSet(value2, if ((value2 ushr 27 and 0xf) == value1) value2 - 1 else value2))
				Unit
			}
// ...
			12 -> ScopedInstanceFactory.c(owner as ScopedInstanceFactory, value as String, extra)
// ...
			15 -> {
				val scopeContext = owner as ScopeContext
				val parameters = value as ParameterSource
				val definition = extra as Definition
				// The !! throws NullPointerException when the scope context has no resolver; the
				// definition's primary type is resolved with the parameter values.
				val resolver = scopeContext.resolver!!
				val list = parameters.values()
				resolver.resolve(definition.spec.primaryType, list)
			}
// ...
			else -> {
				val it = owner as ScrollableStateHolder
				val scrollStateHolder = value as ScrollStateHolder
				val lambda = extra as ScrollStateRef
				val q = it.requests
				// resumes queued requests from the last one on until one of them is out of view
				while (true) {
					val vector = q.items
					var size = vector.size
					// The loop ends once the queue is empty; otherwise only the last queued
					// request is examined on each pass.
					if (size == 0) {
						break
					}
					if (size == 0) {
						throw NoSuchElementException("MutableVector is empty.")
					}
					size--
					val rect = (vector.content[size] as ScrollItem).currentBounds.invoke() as Bounds?
					if (rect != null && !ScrollableStateHolder.isInView(it, rect, 0L, 0L, 3)) {
						// A request whose bounds are not in view ends the loop and stays queued,
						// together with every request before it; a request with null bounds counts
						// as done and is resumed.
						break
					}
					val vector2 = q.items
					(vector2.removeAt(vector2.size - 1) as ScrollItem).continuation.resumeWith(Result.success(Unit))
				}
				// Child tracking switches off once the child's bounds are in view; null bounds
				// leave it on.
				if (it.trackingChild) {
					val rect = it.childBounds.invoke() as Bounds?
					if (rect != null && ScrollableStateHolder.isInView(it, rect, 0L, 0L, 3)) {
						it.trackingChild = false
					}
				}
				// The destination is computed last, after the queue and the tracking flag have
				// been updated.
				scrollStateHolder.destination = ScrollableStateHolder.destinationOf(it, lambda, 0L)
				Unit
			}
