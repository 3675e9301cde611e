// Library cases cut out of src/main/java/app/ui/util/AbstractValueDecoder.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.OverscrollEffect
// ...
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
// ...
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import okio.FileSystem
import okio.Path
// ...
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Type
import java.util.Collections
// ...
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Every typed read goes through decodeValue followed by a cast, so a subclass supplies data by
 * overriding decodeValue alone. A value of the wrong runtime type fails the cast with
 * ClassCastException, as when an Int is read through decodeLong. One object serves as both decoder
 * and composite decoder, and element reads ignore the descriptor and index. Elements are therefore
 * consumed strictly in the order decodeValue yields them.
 */
abstract class AbstractValueDecoder : Decoder, CompositeDecoder {
    abstract fun setInputEnabled(enabled: Boolean)

    abstract fun setOutputEnabled(enabled: Boolean)

    open fun decodeValue(): Any {
        // Without an override, every primitive, string or enum read ends here with a
        // SerializationException naming the concrete class.
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Inline values are read by this same decoder; the descriptor is not consulted.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * Always reports a value as present, so this base never decodes a nullable value as null on
     * its own.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeBoolean(): Boolean = decodeValue() as Boolean

    override fun decodeByte(): Byte = decodeValue() as Byte

    override fun decodeShort(): Short = decodeValue() as Short

    override fun decodeInt(): Int = decodeValue() as Int

    override fun decodeLong(): Long = decodeValue() as Long

    override fun decodeFloat(): Float = decodeValue() as Float

    override fun decodeDouble(): Double = decodeValue() as Double

    override fun decodeChar(): Char = decodeValue() as Char

    override fun decodeString(): String = decodeValue() as String

    /**
     * The stored value must be an Int holding the enum index. The enum descriptor is not used to
     * check that the index is in range.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue() as Int

    /**
     * Nested structures reuse this decoder with no per-structure state. That is why endStructure
     * below has nothing to close.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        decodeBoolean()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        decodeDouble()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        decodeString()

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? = if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
        // A nullable deserializer handles null itself. Otherwise decodeNotNullMark, which is
        // always true here, lets the value through. The null branch is reached only if a subclass
        // overrides decodeNotNullMark to return false.
        decodeSerializableValue(deserializer)
    } else {
        null
    }

    /**
     * The element's descriptor is looked up by index, so an out-of-range index fails in
     * getElementDescriptor before any value is read.
     */
    override fun decodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    /**
     * previousValue is ignored, so each element is decoded fresh rather than merged into an
     * earlier value.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)
}
// ...
fun indexSegment(index: Int, shift: Int): Int = index shr shift and 0x1f

/**
 * True only when the key is present and mapped to null. An absent key gives false, so a stored
 * null and a missing key can be told apart. The deprecated untyped get allows reading without
 * knowing the value's type.
 */
@Suppress("DEPRECATION")
fun isNullValue(key: String, bundle: Bundle): Boolean =
    bundle.containsKey(key) && bundle.get(key) == null

// ...
@Composable
fun BackEventHandler(enabled: Boolean, onBack: () -> Unit) {
    // The navigation-event owner is preferred. The OnBackPressed owner is used only when none is
    // provided, and having neither throws IllegalStateException during composition.
    val owner: Any = LocalNavigationEventDispatcherOwner.current
        ?: LocalOnBackPressedDispatcherOwner.current
        ?: throw IllegalStateException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
    // Each dispatcher is taken only if the owner implements that interface, so an owner may yield
    // one, both or neither.
    val dispatchers = remember(owner) {
        val navigationEventDispatcher =
            (owner as? NavigationEventDispatcherOwner)?.navigationEventDispatcher
        val onBackPressedDispatcher = (owner as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher
        BackDispatchers(navigationEventDispatcher, onBackPressedDispatcher)
    }
    val compositeKey = currentCompositeKeyHashCode
    // A new callback is created only when the dispatchers or this call site's composite key
    // change. Its onCancel is set to do nothing.
    val callback = remember(dispatchers, compositeKey) {
        BackEventCallback(BackCallbackInfo(compositeKey, owner)).apply {
            onCancel = {}
        }
    }
    // onBack is refreshed after every successful recomposition, so the callback always calls the
    // latest lambda without being re-registered.
    SideEffect { callback.onBack = onBack }
    // Re-runs whenever enabled changes and applies it to the callback. Disposal does nothing, so
    // the last enabled state stays in place.
    DisposableEffect(enabled, callback, null) {
        callback.isEnabled = enabled
        onDispose {}
    }
    DisposableEffect(dispatchers, callback) {
        // Registration is tied to the dispatchers and callback pair. When either changes, the old
        // callback is removed on dispose before the new one is added.
        dispatchers.addCallback(callback)
        onDispose { callback.remove() }
    }
}

// ...
fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    // Clears the half-open range [fromIndex, toIndex). With fromIndex >= toIndex nothing changes;
    // indexes outside the array throw.
    for (index in fromIndex until toIndex) {
        array[index] = null
    }
}

// ...
fun <E> createChannel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null,
): BufferedChannel<E> = when (capacity) {
    -2 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
        // Capacity -2 with SUSPEND takes the factory's default capacity. With any other overflow
        // mode it becomes a capacity-1 ConflatedBufferedChannel that uses that mode.
        BufferedChannel(ChannelFactory.CHANNEL_DEFAULT_CAPACITY, onUndeliveredElement)
    } else {
        ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
    }
    -1 -> {
        // Capacity -1 accepts only SUSPEND and then always builds a capacity-1 channel that drops
        // the oldest element. Any other mode throws IllegalArgumentException.
        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        }
        ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
    }
    0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
        // Capacity 0 with SUSPEND gives a channel with no buffer. With another mode it becomes
        // capacity 1 with that mode.
        BufferedChannel(0, onUndeliveredElement)
    } else {
        ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
    }
    // Int.MAX_VALUE ignores the overflow mode entirely.
    Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, onUndeliveredElement)
    else -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
        // Any other capacity keeps its size. For example, 5 with SUSPEND gives BufferedChannel(5),
        // and 5 with another mode m gives ConflatedBufferedChannel(5, m).
        BufferedChannel(capacity, onUndeliveredElement)
    } else {
        ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)
    }
}

fun setInitialSurroundingText(info: EditorInfo, text: CharSequence) {
    val sdk = Build.VERSION.SDK_INT
    // From API 30 the platform call takes the text. Older versions continue below and write the
    // compat extras instead.
    if (sdk >= 30) {
        EditorInfoApi30.setInitialSurroundingText(info, text)
        return
    }
    if (sdk >= 30) {
        EditorInfoApi30.setInitialSurroundingText(info, text)
        return
    }
    // The bounds are normalised so that selStart <= selEnd even for a backward selection. For
    // example, start 8 and end 3 become 3..8.
    val initialSelStart = info.initialSelStart
    val initialSelEnd = info.initialSelEnd
    val selStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
    val selEnd = if (initialSelStart <= initialSelEnd) initialSelEnd else initialSelStart
    val length = text.length
    // A selection outside the text stores null surrounding text with a 0..0 selection instead of
    // failing.
    if (selStart < 0 || selEnd > length) {
        putSurroundingText(info, null, 0, 0)
        return
    }
    // Only the low 12 bits of inputType are compared against the listed values.
    val variation = info.inputType and 0xfff
    // Password fields never expose their text.
    if (variation == 129 || variation == 225 || variation == 18) {
        putSurroundingText(info, null, 0, 0)
        return
    }
    // Text of up to 2048 chars is stored whole with the original selection offsets.
    if (length <= 2048) {
        putSurroundingText(info, text, selStart, selEnd)
        return
    }
    val selLength = selEnd - selStart
    // Longer text is cut to a 2048-char window around the selection. A selection longer than 1024
    // chars is left out of the window, so the whole budget goes to surrounding context.
    val keptSelection = if (selLength > 1024) 0 else selLength
    val available = 2048 - keptSelection
    // Worked example: length 5000 with selection 3000..3010 keeps 10 chars, so available is 2038.
    // 80 percent of that is 1630, so after = min(1990, 2038 - 1630) = 408 and before = min(3000,
    // 1630) = 1630. When fewer than 80 percent of chars exist before the selection, the rest goes
    // after it.
    var after = min(text.length - selEnd, available - min(selStart, (available * 0.8).toInt()))
    var before = min(selStart, available - after)
    var from = selStart - before
    // Starting on a low surrogate would split a pair, so the start moves one char forward and
    // before shrinks. A high surrogate as the window's last char is dropped from after in the same
    // way.
    if (Character.isLowSurrogate(text[from])) {
        from++
        before--
    }
    if (Character.isHighSurrogate(text[selEnd + after - 1])) {
        after--
    }
    // Inside the window the selection runs from before to before + keptSelection. In the example
    // that is 1630..1640, with total 2048 starting at offset 1370.
    val newSelEnd = before + keptSelection
    val total = newSelEnd + after
    putSurroundingText(
        info,
        if (keptSelection != selLength) {
            TextUtils.concat(text.subSequence(from, from + before), text.subSequence(selEnd, after + selEnd))
        } else {
            text.subSequence(from, total + from)
        },
        before,
        newSelEnd,
    )
}

// ...
fun setObjectArg(operations: Operations, index: Int, value: Any?) {
    // The most recently pushed op's object args sit at the end of objectArgs, so index counts from
    // that op's first slot. For example, objectArgsSize 7 and objectCount 3 put index 1 at slot 5.
    // At least one op must have been pushed; with none, opCodesSize - 1 is -1 and the read fails.
    operations.objectArgs[
        operations.objectArgsSize - operations.opCodes[operations.opCodesSize - 1].objectCount + index,
    ] = value
}

@Composable
fun LazyList(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    isVertical: Boolean,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    overscrollEffect: OverscrollEffect?,
    horizontalAlignment: Alignment.Horizontal? = null,
    verticalArrangement: Arrangement.Vertical? = null,
    verticalAlignment: Alignment.Vertical? = null,
    horizontalArrangement: Arrangement.Horizontal? = null,
    content: LazyListScope.() -> Unit,
) {
    // The content lambda is held in state, so the derived content below picks up a new lambda
    // without the item provider being re-remembered.
    val latestContent = rememberUpdatedState(content)
    val itemProvider = remember(state) {
        val itemScope = LazyItemScopeImpl()
        // The item scope's max width and max height states both start at Int.MAX_VALUE.
        itemScope.maxWidthState = mutableIntStateOf(Int.MAX_VALUE)
        itemScope.maxHeightState = mutableIntStateOf(Int.MAX_VALUE)
        // Each recomputation builds a new instance, and referential equality counts every new
        // instance as a change. Readers are therefore notified whenever the content lambda or the
        // list state read here changes.
        val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
            LazyListIntervalContent(latestContent.value)
        }
        val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
            LazyListItemProviderImpl(intervalContentState.value, state, itemScope)
        }
        // The remembered value is a function that reads the derived state. It stays the same
        // object for a given list state, yet each call returns the current provider.
        itemProviderState::value
    }
    val semanticState = remember(state, isVertical) { LazyListSemanticState(state, isVertical) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = LocalGraphicsContext.current
    // Items stick to the top except while a scroll capture is in progress, when the policy is
    // null.
    val stickyItemsPolicy = if (!LocalScrollCaptureInProgress.current) StickyItemsPolicy.StickToTop else null
    // The measure policy is rebuilt when any listed key changes. The item provider and coroutine
    // scope are not keys because both stay the same object across recompositions here.
    val measurePolicy = remember(
        state,
        contentPadding,
        isVertical,
        horizontalAlignment,
        verticalAlignment,
        horizontalArrangement,
        verticalArrangement,
        graphicsContext,
        stickyItemsPolicy,
    ) {
        LazyListMeasurePolicy(
            state,
            isVertical,
            contentPadding,
            itemProvider,
            verticalArrangement,
            horizontalArrangement,
            coroutineScope,
            graphicsContext,
            stickyItemsPolicy,
            horizontalAlignment,
            verticalAlignment,
        )
    }
    val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
    // Beyond-bounds handling is added only when user scrolling is enabled, and its state is
    // remembered per list state.
    val beyondBoundsModifier = if (userScrollEnabled) {
        val beyondBoundsState = remember(state) { LazyListBeyondBoundsState(state) }
        Modifier.lazyLayoutBeyondBoundsModifier(beyondBoundsState, state.beyondBoundsInfo, orientation)
    } else {
        Modifier
    }
    LazyLayout(
        itemProvider,
        modifier
            .then(state.remeasurementModifier)
            .then(state.awaitLayoutModifier)
            .lazyLayoutSemantics(itemProvider, semanticState, orientation, userScrollEnabled)
            .then(beyondBoundsModifier)
            .then(state.itemAnimator.modifier)
            .scrollingContainer(
                state,
                orientation,
                overscrollEffect,
                userScrollEnabled,
                flingBehavior,
                state.internalInteractionSource,
            ),
        state.prefetchState,
        measurePolicy,
    )
}

// ...
fun setStylusHandwritingEnabled(info: EditorInfo, enabled: Boolean) {
    // From API 35 the platform setter is called, and the extras flag below is written as well.
    // Older versions get only the extras flag, in a bundle created when missing.
    if (Build.VERSION.SDK_INT >= 35) {
        EditorInfoApi35.setStylusHandwritingEnabled(info, enabled)
    }
    if (info.extras == null) {
        info.extras = Bundle()
    }
    info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
}

// ...
fun putSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    if (info.extras == null) {
        info.extras = Bundle()
    }
    // The text is copied into a SpannableStringBuilder, and a null text is stored as null. The
    // extras bundle is created first when absent.
    val surroundingText = if (text != null) SpannableStringBuilder(text) else null
    info.extras.putCharSequence(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
        surroundingText,
    )
    info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

@Composable
fun NavHost(
    navController: NavHostController,
    graph: NavGraph,
    modifier: Modifier,
    contentAlignment: Alignment,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
    popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // A ViewModelStoreOwner is required; without one, composition throws IllegalStateException.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner")
    val viewModelStore = viewModelStoreOwner.viewModelStore
    val controller = navController.impl
    val navigatorProvider = controller.navigatorProvider
    // The controller's view model may change only while its back stack is empty. Otherwise it
    // throws.
    if (controller.viewModel != navControllerViewModel(viewModelStore)) {
        if (controller.backQueue.isNotEmpty()) {
            throw IllegalStateException("ViewModelStore should be set before setGraph call")
        }
        controller.viewModel = navControllerViewModel(viewModelStore)
    }

    val navigatorStates = controller.navigatorStates
    val graphNodes = graph.nodes
    val backQueue = controller.backQueue
    // A non-empty back stack on a destroyed host throws before any graph work starts.
    if (backQueue.isNotEmpty() && controller.hostLifecycleState() == Lifecycle.State.DESTROYED) {
        throw IllegalStateException("You cannot set a new graph on a NavController with entries on the back stack after the NavController has been destroyed. Please ensure that your NavHost has the same lifetime as your NavController.")
    }
    // A graph that differs from the current root takes the full setup path below. An equal graph
    // only refreshes nodes and entry destinations in the final else branch.
    if (controller.rootGraph != graph) {
        val previousGraph = controller.rootGraph
        if (previousGraph != null) {
            // The keys are copied first, so changes that restore and pop make to the map cannot
            // disturb the loop. Each restore is bracketed by setting isNavigating on every
            // navigator state and clearing it afterwards, and a successful restore is popped again
            // inclusively.
            for (id in ArrayList(controller.backStackMap.keys)) {
                for (navigatorState in navigatorStates.values) {
                    navigatorState.isNavigating = true
                }
                val restored = controller.restoreStateInternal(id, null, navOptions { restoreState = true })
                for (navigatorState in navigatorStates.values) {
                    navigatorState.isNavigating = false
                }
                if (restored) {
                    controller.popBackStackInternal(id, true, false)
                }
            }
            // The previous root graph is popped inclusively before the new graph is installed.
            controller.popBackStackInternal(previousGraph.identity.id, true, false)
        }
        controller.rootGraph = graph
        val provider = controller.navigatorProvider
        val hostController = controller.navController
        val navContext = hostController.navContext
        val navigatorStateToRestore = controller.navigatorStateToRestore
        if (navigatorStateToRestore != null &&
            navigatorStateToRestore.containsKey("android-support-nav:controller:navigatorState:names")
        ) {
            val names = navigatorStateToRestore.getStringArrayList("android-support-nav:controller:navigatorState:names")
                ?: keyNotFoundError("android-support-nav:controller:navigatorState:names")
            for (name in names) {
                provider.getNavigator(name)
                if (navigatorStateToRestore.containsKey(name)) {
                    requireBundle(name, navigatorStateToRestore)
                }
            }
        }
        val backStackToRestore = controller.backStackToRestore
        // The saved back stack is rebuilt once, and then cleared. Each saved entry needs an id,
        // destination id, args and saved state, or keyNotFoundError is reached. A destination
        // missing from the graph throws with its display name.
        if (backStackToRestore != null) {
            for (savedState in backStackToRestore) {
                savedState.classLoader = NavBackStackEntryState::class.java.classLoader
                val entryId = requireString("nav-entry-state:id", savedState)
                val destinationId = requireInt("nav-entry-state:destination-id", savedState)
                val args = requireBundle("nav-entry-state:args", savedState)
                val entrySavedState = requireBundle("nav-entry-state:saved-state", savedState)
                val node = controller.findDestination(destinationId, null)
                    ?: throw IllegalStateException(
                        "Restoring the Navigation back stack failed: destination " +
                            destinationDisplayName(navContext, destinationId) +
                            " cannot be found from the current destination " +
                            controller.currentDestination(),
                    )
                val lifecycleState = controller.hostLifecycleState()
                val navViewModel = controller.viewModel
                val context = navContext.context
                args.classLoader = context?.classLoader
                val entry = NavBackStackEntry(
                    navContext,
                    node,
                    args,
                    lifecycleState,
                    navViewModel,
                    entryId,
                    entrySavedState,
                )
                val navigator = provider.getNavigator(node.navigatorName)
                val navigatorState = navigatorStates.getOrPut(navigator) {
                    NavControllerNavigatorState(hostController, navigator)
                }
                // Each restored entry joins the controller's back queue and its navigator's state,
                // creating that state on first use. It is then linked to the entry of its parent
                // graph.
                backQueue.addLast(entry)
                navigatorState.addInternal(entry)
                val parent = entry.destination.parent
                if (parent != null) {
                    controller.linkChildToParent(entry, controller.getBackStackEntry(parent.identity.id))
                }
            }
            controller.onBackStackChanged()
            controller.backStackToRestore = null
        }
        // Every navigator not yet attached gets a navigator state, created if needed, and is
        // marked attached.
        val unattachedNavigators = provider.navigators.toMap().values.filter { !it.isAttached }
        for (navigator in unattachedNavigators) {
            val navigatorState = navigatorStates.getOrPut(navigator) {
                NavControllerNavigatorState(hostController, navigator)
            }
            navigator.state = navigatorState
            navigator.isAttached = true
        }
        // An empty back stack triggers the deep-link attempt and then the start destination. A
        // non-empty one only re-dispatches the destination change.
        if (controller.rootGraph != null && backQueue.isEmpty()) {
            val activity = hostController.activity
            var deepLinkConsumed = false
            if (!hostController.deepLinkHandled && activity != null) {
                val intent: Intent? = activity.intent
                val owner = hostController.impl
                if (intent != null) {
                    val extras = intent.extras
                    // Explicit deep-link ids come from the intent extras. Failing to read them is
                    // logged and treated as having none.
                    var deepLinkIds: IntArray? = if (extras != null) {
                        try {
                            extras.getIntArray("android-support-nav:controller:deepLinkIds")
                        } catch (e: Exception) {
                            Log.e("NavController", "handleDeepLink() could not extract deepLink from $intent", e)
                            null
                        }
                    } else {
                        null
                    }
                    @Suppress("DEPRECATION")
                    var deepLinkArgs: ArrayList<Bundle?>? =
                        extras?.getParcelableArrayList("android-support-nav:controller:deepLinkArgs")
                    val globalArgs = bundleOf()
                    val deepLinkExtras = extras?.getBundle("android-support-nav:controller:deepLinkExtras")
                    if (deepLinkExtras != null) {
                        globalArgs.putAll(deepLinkExtras)
                    }
                    // Without explicit ids, the intent's data, action and type are matched against
                    // the graph. The matched destination's chain of parents then becomes the id
                    // list, and the match's arguments, with defaults added, go into the global
                    // args.
                    if (deepLinkIds == null || deepLinkIds.isEmpty()) {
                        val currentGraph = owner.requireGraph()
                        val match = currentGraph.matchDeepLink(
                            DeepLinkRequest(intent.data, intent.action, intent.type),
                            currentGraph,
                        )
                        if (match != null) {
                            val destination = match.destination
                            val hierarchy = ArrayDeque<NavDestination>()
                            var node: NavDestination = destination
                            while (true) {
                                val identity = node.identity
                                val parent = node.parent
                                // A node is listed only when it is not its parent's start
                                // destination; the root is always listed, and addFirst puts it
                                // first. For example, root R (start A) holding graph G (start B)
                                // holding D gives [R, G, D]. Matching B instead gives [R, G],
                                // because B is G's start.
                                if (parent == null || parent.nodes.startDestinationId != identity.id) {
                                    hierarchy.addFirst(node)
                                }
                                if (parent == null) {
                                    deepLinkIds = hierarchy.toList().map { it.identity.id }.toIntArray()
                                    val matchingArgs = destination.addInDefaultArgs(match.matchingArgs)
                                    if (matchingArgs != null) {
                                        globalArgs.putAll(matchingArgs)
                                    }
                                    deepLinkArgs = null
                                    break
                                }
                                node = parent
                            }
                        }
                    }
                    if (deepLinkIds != null && deepLinkIds.isNotEmpty()) {
                        var searchGraph = owner.rootGraph
                        var invalidDestination: String? = null
                        for (index in deepLinkIds.indices) {
                            val destinationId = deepLinkIds[index]
                            // The first id must be the root graph's own id. Each later id is
                            // looked up in the graph reached so far, and the first failure records
                            // that id's display name and stops the check.
                            val node = if (index == 0) {
                                if (owner.rootGraph!!.identity.id == destinationId) owner.rootGraph else null
                            } else {
                                searchGraph!!.nodes.findNode(destinationId)
                            }
                            if (node == null) {
                                invalidDestination = destinationDisplayName(owner.navController.navContext, destinationId)
                                break
                            }
                            // When an intermediate id is a graph, the search moves into it and
                            // then descends through its start destinations while those are graphs.
                            // The next id is looked up in the innermost start graph.
                            if (index != deepLinkIds.size - 1 && node is NavGraph) {
                                searchGraph = node
                                while (searchGraph!!.nodes.findNode(searchGraph.nodes.startDestinationId) is NavGraph) {
                                    searchGraph = searchGraph.nodes.findNode(searchGraph.nodes.startDestinationId) as NavGraph
                                }
                            }
                        }
                        if (invalidDestination == null) {
                            // Each destination gets the global args, including the deep-link
                            // intent under its key. Its own per-index bundle from deepLinkArgs is
                            // added on top when present.
                            globalArgs.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
                            val args = Array(deepLinkIds.size) { index ->
                                val arguments = bundleOf()
                                arguments.putAll(globalArgs)
                                if (deepLinkArgs != null) {
                                    val destinationArgs = deepLinkArgs[index]
                                    if (destinationArgs != null) {
                                        arguments.putAll(destinationArgs)
                                    }
                                }
                                arguments
                            }
                            val flags = intent.flags
                            val newTask = flags and 0x10000000
                            // When the new-task bit is set but the 0x8000 bit is not, 32768 (the
                            // same 0x8000 bit) is added. The activity is then relaunched through a
                            // TaskStackBuilder holding the component's parent stack plus this
                            // intent. The current activity finishes with both transition
                            // animations set to 0.
                            if (newTask != 0 && flags and 0x8000 == 0) {
                                // Restart the task so the synthetic back stack is built from scratch.
                                intent.addFlags(32768)
                                val taskStackBuilder = TaskStackBuilder(hostController.context)
                                var component: ComponentName? = intent.component
                                if (component == null) {
                                    component = intent.resolveActivity(taskStackBuilder.context.packageManager)
                                }
                                if (component != null) {
                                    taskStackBuilder.addParentStack(component)
                                }
                                taskStackBuilder.intents.add(intent)
                                taskStackBuilder.startActivities()
                                activity.finish()
                                @Suppress("DEPRECATION")
                                activity.overridePendingTransition(0, 0)
                            } else if (newTask != 0) {
                                // With both bits set, the existing back stack is popped
                                // inclusively up to the root graph. Then every deep-link
                                // destination is navigated to in order, and only the root, which
                                // has no parent, is launched single-top. A destination not found
                                // at this point throws IllegalStateException.
                                if (owner.backQueue.isNotEmpty()) {
                                    owner.popBackStackInternal(owner.rootGraph!!.identity.id, true, false)
                                }
                                var index = 0
                                while (index < deepLinkIds.size) {
                                    val destinationId = deepLinkIds[index]
                                    val arguments = args[index]
                                    index++
                                    val node = owner.findDestination(destinationId, null)
                                        ?: throw IllegalStateException(
                                            "Deep Linking failed: destination " +
                                                destinationDisplayName(navContext, destinationId) +
                                                " cannot be found from the current destination " +
                                                owner.currentDestination(),
                                        )
                                    owner.navigate(
                                        node,
                                        arguments,
                                        navOptions { launchSingleTop = node.parent == null },
                                    )
                                }
                                hostController.deepLinkHandled = true
                            } else {
                                // Without the new-task bit, the ids are walked again to find each
                                // node, but only the last one is navigated to, with the root
                                // graph's id passed in its NavOptions. A missing node throws
                                // IllegalStateException naming the graph searched.
                                var targetGraph = owner.rootGraph
                                for (index in deepLinkIds.indices) {
                                    val destinationId = deepLinkIds[index]
                                    val arguments = args[index]
                                    val node = if (index == 0) {
                                        owner.rootGraph
                                    } else {
                                        targetGraph!!.nodes.findNode(destinationId)
                                    }
                                    if (node == null) {
                                        throw IllegalStateException(
                                            "Deep Linking failed: destination " +
                                                destinationDisplayName(navContext, destinationId) +
                                                " cannot be found in graph " + targetGraph,
                                        )
                                    }
                                    if (index != deepLinkIds.size - 1) {
                                        if (node is NavGraph) {
                                            targetGraph = node
                                            while (targetGraph!!.nodes.findNode(targetGraph.nodes.startDestinationId) is NavGraph) {
                                                targetGraph = targetGraph.nodes.findNode(targetGraph.nodes.startDestinationId) as NavGraph
                                            }
                                        }
                                    } else {
                                        val rootId = owner.rootGraph!!.identity.id
                                        owner.navigate(node, arguments, NavOptions(false, false, rootId, true, false, 0, 0))
                                    }
                                }
                                hostController.deepLinkHandled = true
                            }
                            deepLinkConsumed = true
                        } else {
                            // An unknown destination in the deep link is only logged.
                            // deepLinkConsumed stays false, so the start destination is used
                            // instead.
                            val message = "Could not find destination " + invalidDestination +
                                " in the navigation graph, ignoring the deep link from " + intent
                            Log.i("NavController", message)
                        }
                    }
                }
            }
            // Any path that did not consume a deep link starts the back stack at the root graph.
            if (!deepLinkConsumed) {
                controller.navigate(controller.rootGraph!!, null, null)
            }
        } else {
            controller.dispatchOnDestinationChanged()
        }
    } else {
        // Nodes are swapped in by position. For each index i, the new graph's i-th node replaces
        // the value stored under the current root's i-th key. That key is found by binary search
        // after any pending compaction, which relies on both maps listing keys in the same order.
        val count = graphNodes.nodes.size()
        for (index in 0 until count) {
            val node = graphNodes.nodes.valueAt(index)
            val key = controller.rootGraph!!.nodes.nodes.keyAt(index)
            val currentNodes = controller.rootGraph!!.nodes.nodes
            if (currentNodes.garbage) {
                currentNodes.gc()
            }
            val position = currentNodes.keys.binarySearch(key, 0, currentNodes.size)
            if (position >= 0) {
                currentNodes.values[position] = node
            }
        }
        for (entry in backQueue) {
            // Each entry is re-pointed by walking its hierarchy root-first. Starting from the
            // current root, each node's id is looked up in the graph reached so far; the !! throws
            // if an id is no longer present.
            val hierarchy = hierarchy(entry.destination).toList().asReversed()
            var newDestination: NavDestination = controller.rootGraph!!
            for (node in hierarchy) {
                if (node == controller.rootGraph && newDestination == graph || newDestination !is NavGraph) {
                    continue
                }
                newDestination = newDestination.nodes.findNode(node.identity.id)!!
            }
            entry.destination = newDestination
        }
    }

    // Without a "composable" navigator the function returns here, so nothing is drawn and the
    // dialog host below is skipped too.
    val composeNavigator = navigatorProvider.getNavigator("composable") as? ComposeNavigator ?: return
    val backStack by composeNavigator.state.backStack.collectAsState()
    val progress = remember { mutableFloatStateOf(0f) }
    val inPredictiveBack = remember { mutableStateOf(false) }
    // Predictive back is enabled only while the composable back stack holds more than one entry.
    // Progress restarts at 0 and follows each back event. When the events complete, the entry that
    // was on top when the gesture began is popped; a cancelled gesture only clears
    // inPredictiveBack.
    PredictiveBackHandler(backStack.size > 1) { backEvents ->
        progress.floatValue = 0f
        val currentEntry = backStack.lastOrNull()
        try {
            inPredictiveBack.value = true
            backEvents.collect { progress.floatValue = it.progress }
            inPredictiveBack.value = false
            if (currentEntry != null) {
                composeNavigator.popBackStack(currentEntry, false)
            }
        } catch (e: CancellationException) {
            inPredictiveBack.value = false
        }
    }
    DisposableEffect(lifecycleOwner) {
        navController.setLifecycleOwner(lifecycleOwner)
        onDispose {}
    }
    val saveableStateHolder = rememberSaveableStateHolder()
    val allVisibleEntries = controller.visibleEntries.collectAsState()
    // Only entries whose destination uses the "composable" navigator are shown, and the last of
    // them is the one displayed.
    val visibleEntries = remember {
        derivedStateOf { allVisibleEntries.value.filter { it.destination.navigatorName == "composable" } }
    }
    val backStackEntry = visibleEntries.value.lastOrNull()
    val zIndices = remember { KeyFloatMap(6) }
    if (backStackEntry != null) {
        // While a predictive back gesture is running, the pop transitions are used instead of the
        // regular ones. The choice is read each time the transition is built.
        val finalEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
            remember(composeNavigator, popEnterTransition, enterTransition) {
                { if (inPredictiveBack.value) popEnterTransition() else enterTransition() }
            }
        val finalExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
            remember(composeNavigator, popExitTransition, exitTransition) {
                { if (inPredictiveBack.value) popExitTransition() else exitTransition() }
            }
        val finalSizeTransform: AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform? =
            remember { { null } }
        // When this content leaves composition, every visible entry is reported as having finished
        // its transition.
        DisposableEffect(true) {
            onDispose {
                visibleEntries.value.forEach { composeNavigator.onTransitionComplete(it) }
            }
        }
        // The seekable state starts at the first entry shown. The transition is created without
        // read observation so that building it does not subscribe this scope to snapshot reads.
        val transitionState = remember { SeekableTransitionState(backStackEntry) }
        val transition = remember(transitionState) {
            Snapshot.withoutReadObservation { Transition(transitionState, null, "entry") }
        }
        if (transitionState != null) {
            LaunchedEffect(transitionState.currentState, transitionState.targetState) {
                transitionState.observeTotalDuration()
            }
        } else {
            transition.animateTo(transitionState.targetState)
        }
        DisposableEffect(transition) {
            onDispose { transition.onDisposed() }
        }
        // During a gesture, the transition is seeked by the progress fraction toward the entry
        // just below the top. Otherwise it animates to the newest entry whenever that entry
        // changes, unless it is already current.
        if (inPredictiveBack.value) {
            LaunchedEffect(progress.floatValue) {
                val previousEntry = backStack[backStack.size - 2]
                transitionState.seekTo(progress.floatValue, previousEntry)
            }
        } else {
            LaunchedEffect(backStackEntry) {
                if (transitionState.currentState != backStackEntry) {
                    transitionState.animateTo(backStackEntry)
                }
            }
        }
        val contentTransform: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ContentTransform =
            remember(zIndices, composeNavigator, finalEnter, finalExit, finalSizeTransform) {
                {
                    // The z-index comes from zIndices for the target entry's id, defaulting to 0.
                    ContentTransform(
                        finalEnter(),
                        finalExit(),
                        zIndices.getOrDefault(targetState.id, 0f),
                        finalSizeTransform(),
                    )
                }
            }
        // Content is keyed by entry id. Each slot shows the visible entry equal to its target,
        // falling back to the newest entry once the target has left the visible list.
        transition.AnimatedContent(
            modifier,
            contentTransform,
            contentAlignment,
            contentKey = { it.id },
        ) { targetEntry ->
            val entry = visibleEntries.value.lastOrNull { it == targetEntry } ?: backStackEntry
            EntryContent(entry, saveableStateHolder)
        }
        LaunchedEffect(transition.currentState, transition.targetState) {
            // Once the transition settles with current equal to target, every visible entry is
            // reported as having finished its transition.
            if (transition.currentState == transition.targetState) {
                visibleEntries.value.forEach { composeNavigator.onTransitionComplete(it) }
            }
        }
    }
    // Dialogs are hosted only when a "dialog" navigator is registered; otherwise the function
    // returns after the content.
    val dialogNavigator = navigatorProvider.getNavigator("dialog") as? DialogNavigator ?: return
    DialogHost(dialogNavigator)
}

// ...
@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: Any,
    modifier: Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    typeMap: Map<KType, Any> = emptyMap(),
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
    popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    builder: NavGraphBuilder.() -> Unit,
) {
    // The graph is rebuilt only when startDestination or builder changes. A change to typeMap
    // alone keeps the old graph.
    val graph = remember(startDestination, builder) {
        val graphBuilder = NavGraphBuilder(navController.impl.navigatorProvider, startDestination, typeMap)
        graphBuilder.builder()
        graphBuilder.build()
    }
    NavHost(
        navController,
        graph,
        modifier,
        contentAlignment,
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition,
    )
}

// ...
fun parseUIntOrNull(text: String): UInt? {
    val length = text.length
    if (length == 0) return null
    var result = 0
    val firstChar = text[0]
    var start: Int
    // A leading char below '0' is treated as a sign, and only '+' is accepted, never alone. So
    // "-1" and "+" give null, while "+7" gives 7.
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') return null
    } else {
        start = 0
    }
    val limitForMaxRadix = 119304647
    var limitBeforeMul = limitForMaxRadix
    while (start < length) {
        // Character.digit also accepts non-ASCII decimal digits, so those parse as well; any other
        // char returns null.
        val digit = Character.digit(text[start].code, 10)
        if (digit < 0) return null
        // Overflow is checked in two steps. Past the first limit, the limit switches once to
        // 4294967295 / 10 = 429496729, and a result above that returns null. The add is then
        // checked for unsigned wrap: "4294967295" ends at 4294967290 + 5, but "4294967296" wraps
        // to 0, which is below 4294967290, so it gives null.
        if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = Integer.divideUnsigned(-1, 10)
            if (Integer.compareUnsigned(result, limitBeforeMul) > 0) return null
        }
        val beforeAdding = result * 10
        result = digit + beforeAdding
        if (Integer.compareUnsigned(result, beforeAdding) < 0) return null
        start++
    }
    return result.toUInt()
}

// ...
fun parseULongOrNull(text: String): ULong? {
    val length = text.length
    if (length == 0) return null
    var start = 0
    val firstChar = text[0]
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') return null
    }
    val radix = 10L
    var result = 0L
    val limitForMaxRadix = 512409557603043100L
    var limitBeforeMul = limitForMaxRadix
    while (start < length) {
        val digit = Character.digit(text[start].code, 10)
        if (digit < 0) return null
        // The same two-step check in 64 bits. Past the first limit, the limit becomes
        // 18446744073709551615 / 10 = 1844674407370955161, and "18446744073709551616" fails the
        // wrap check when its last digit wraps the sum to 0.
        if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = java.lang.Long.divideUnsigned(-1L, radix)
            if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) return null
        }
        val beforeAdding = result * radix
        result = (digit.toLong() and 0xffffffffL) + beforeAdding
        if (java.lang.Long.compareUnsigned(result, beforeAdding) < 0) return null
        start++
    }
    return result.toULong()
}

@Composable
fun ScreenFlagEffect(enabled: Boolean = false) {
    // Keyed on Unit, so it runs once per entry into composition, and later changes to enabled are
    // not applied. The previous global value is saved and put back on dispose.
    DisposableEffect(Unit) {
        val previous = ScreenFlags.enabled
        ScreenFlags.enabled = enabled
        onDispose { ScreenFlags.enabled = previous }
    }
}

// ...
fun subarrayContentToString(
    array: Array<Any?>,
    offset: Int,
    length: Int,
    thisCollection: kotlin.collections.AbstractMutableList<*>,
): String {
    // The capacity is only a starting estimate of three chars per element plus brackets. A length
    // of 0 yields "[]".
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (index in 0 until length) {
        if (index > 0) {
            builder.append(", ")
        }
        val element = array[offset + index]
        // An element that is the collection itself prints as "(this Collection)". Appending it
        // would call this collection's toString again and never end.
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

fun typeToString(type: Type): String {
    if (type is Class<*>) {
        // Array classes are named by their innermost component's name, followed by "[]" repeated
        // once per element of the unwrapped sequence. Other classes use getName, and non-class
        // types use toString.
        if (type.isArray) {
            val unwrap = generateSequence(type) { it.componentType }
            return unwrap.last().name + "[]".repeat(unwrap.count())
        }
        return type.name
    }
    return type.toString()
}

// ...

// Packs text constraints, shrinking the width budget to what the height leaves free.
fun constraintsFittingHeight(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // Heights are clamped to 262142 unless unbounded; an unbounded max lets the clamped min height
    // decide. A height below 8191 leaves a width budget of 262142, below 32767 gives 65534, below
    // 65535 gives 32766, and anything larger gives 8190. For example, maxHeight 10000 caps
    // maxWidth 100000 and minWidth 70000 both at 65534.
    var widthBudget = 262142
    val clampedMinHeight = min(minHeight, 262142)
    val clampedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else min(maxHeight, 262142)
    val heightSize = if (clampedMaxHeight == Int.MAX_VALUE) clampedMinHeight else clampedMaxHeight
    if (heightSize >= 8191) {
        if (heightSize < 32767) {
            widthBudget = 65534
        } else if (heightSize < 65535) {
            widthBudget = 32766
        } else {
            if (heightSize >= 262143) {
                invalidConstraintSize(heightSize)
            }
            widthBudget = 8190
        }
    }
    val clampedMaxWidth = if (maxWidth != Int.MAX_VALUE) min(widthBudget, maxWidth) else Int.MAX_VALUE
    return createConstraints(min(widthBudget, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight)
}

// Packs text constraints, shrinking the height budget to what the width leaves free.
fun constraintsFittingWidth(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // The same budget steps with the axes swapped: the width decides the height budget. For
    // example, maxWidth 40000 gives 32766, so maxHeight 50000 becomes 32766.
    var heightBudget = 262142
    val clampedMinWidth = min(minWidth, 262142)
    val clampedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else min(maxWidth, 262142)
    val widthSize = if (clampedMaxWidth == Int.MAX_VALUE) clampedMinWidth else clampedMaxWidth
    if (widthSize >= 8191) {
        if (widthSize < 32767) {
            heightBudget = 65534
        } else if (widthSize < 65535) {
            heightBudget = 32766
        } else {
            if (widthSize >= 262143) {
                invalidConstraintSize(widthSize)
            }
            heightBudget = 8190
        }
    }
    val clampedMaxHeight = if (maxHeight != Int.MAX_VALUE) min(heightBudget, maxHeight) else Int.MAX_VALUE
    return createConstraints(clampedMinWidth, clampedMaxWidth, min(heightBudget, minHeight), clampedMaxHeight)
}

/**
 * Nullable wrappers are unwrapped recursively until a context-aware descriptor supplies its class.
 * Any other descriptor yields null.
 */
fun capturedKClass(descriptor: SerialDescriptor): KClass<*>? = when (descriptor) {
    is ContextAwareDescriptor -> descriptor.kClass
    is NullableDescriptor -> capturedKClass(descriptor.original)
    else -> null
}

fun destinationDisplayName(context: NavContext, id: Int): String {
    // Ids at or below 16777215 print as decimal. Larger ones are resolved to resource names
    // through the context, with a fallback to decimal only on Resources.NotFoundException.
    if (id <= 16777215) {
        return id.toString()
    }
    return try {
        context.context!!.resources.getResourceName(id)!!
    } catch (e: Resources.NotFoundException) {
        id.toString()
    }
}

fun requireDouble(key: String, bundle: Bundle): Double {
    // getDouble returns the default both for a missing key and for a value of another type, so a
    // MIN_VALUE result is ambiguous. A second read with MAX_VALUE as default settles it: a stored
    // MIN_VALUE comes back again, while a missing key yields MAX_VALUE and reaches
    // keyNotFoundError.
    val value = bundle.getDouble(key, Double.MIN_VALUE)
    if (value == Double.MIN_VALUE && bundle.getDouble(key, Double.MAX_VALUE) == Double.MAX_VALUE) {
        keyNotFoundError(key)
    }
    return value
}

fun emojiConsistencySet(): Set<*> {
    return try {
        // The platform class and method are looked up reflectively. A missing class or method, any
        // thrown error, a null result, or any element that is not an IntArray all give the empty
        // set.
        val result = Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null)
            ?: return Collections.EMPTY_SET
        val set = result as Set<*>
        for (element in set) {
            if (element !is IntArray) {
                return Collections.EMPTY_SET
            }
        }
        set
    } catch (e: Throwable) {
        Collections.EMPTY_SET
    }
}

fun requireFloat(key: String, bundle: Bundle): Float {
    // Same two-default test as requireDouble, so a stored Float.MIN_VALUE is returned while a
    // missing key fails.
    val value = bundle.getFloat(key, Float.MIN_VALUE)
    if (value == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
        keyNotFoundError(key)
    }
    return value
}

/**
 * Starts with the destination itself and follows parents until one is null, so the root graph
 * comes last. NavHost reverses it to walk root-first.
 */
fun hierarchy(destination: NavDestination): Sequence<NavDestination> =
    generateSequence(destination) { it.parent }

fun requireInt(key: String, bundle: Bundle): Int {
    // Same two-default test: a stored Int.MIN_VALUE survives the second read, while a missing key
    // returns Int.MAX_VALUE and fails.
    val value = bundle.getInt(key, Int.MIN_VALUE)
    if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
        keyNotFoundError(key)
    }
    return value
}

fun projectionType(projection: KTypeProjection): Type {
    // A null variance is a star projection. Otherwise the type is converted with wrappers forced,
    // and the !! throws if the projection carries none. An invariant projection returns that Java
    // type itself. Out passes it as the first WildcardTypeImpl argument and in as the second.
    val variance = projection.variance ?: return WildcardTypeImpl.STAR
    val type = projection.type!!
    return when (variance) {
        KVariance.INVARIANT -> computeJavaType(type, true)
        KVariance.IN -> WildcardTypeImpl(null, computeJavaType(type, true))
        KVariance.OUT -> WildcardTypeImpl(computeJavaType(type, true), null)
    }
}

fun requireLong(key: String, bundle: Bundle): Long {
    // Same two-default test as the other numeric getters, using Long.MIN_VALUE and Long.MAX_VALUE.
    val value = bundle.getLong(key, Long.MIN_VALUE)
    if (value == Long.MIN_VALUE && bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
        keyNotFoundError(key)
    }
    return value
}

fun requestManager(view: View): ViewRequestManager {
    // The fast path reads the tag without locking. Inside the lock on the view the tag is read
    // again, so two threads that both pass the first check still end with one manager, registered
    // once as attach-state listener and stored in the tag.
    val existing = view.getTag(R.id.coil3_request_manager) as? ViewRequestManager
    if (existing != null) {
        return existing
    }
    return synchronized(view) {
        var manager = view.getTag(R.id.coil3_request_manager) as? ViewRequestManager
        if (manager == null) {
            manager = ViewRequestManager()
            view.addOnAttachStateChangeListener(manager)
            view.setTag(R.id.coil3_request_manager, manager)
        }
        manager
    }
}

/**
 * getBundle yields null for a missing key or a value of another type, and both reach
 * keyNotFoundError.
 */
fun requireBundle(key: String, bundle: Bundle): Bundle =
    bundle.getBundle(key) ?: keyNotFoundError(key)

@Suppress("DEPRECATION")
fun requireBundleList(key: String, bundle: Bundle): ArrayList<Bundle> {
    val bundleClass = Bundle::class.java
    // From API 34 the typed lookup with Bundle's class is used; earlier versions use the
    // deprecated untyped getter. Either way, a missing list reaches keyNotFoundError.
    val list: ArrayList<Bundle>? = if (Build.VERSION.SDK_INT >= 34) {
        BundleApi34.getParcelableArrayList(bundle, key, bundleClass)
    } else {
        bundle.getParcelableArrayList(key)
    }
    return list ?: keyNotFoundError(key)
}

/**
 * A missing key or a non-String value yields null from getString and so reaches keyNotFoundError.
 */
fun requireString(key: String, bundle: Bundle): String =
    bundle.getString(key) ?: keyNotFoundError(key)

fun requireStringArray(key: String, bundle: Bundle): Array<String> =
    bundle.getStringArray(key) ?: keyNotFoundError(key)

// ...
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import app.backhandler.BackCallbackInfo
import app.backhandler.BackDispatchers
import app.backhandler.BackEventCallback
import app.channels.BufferOverflow
import app.channels.BufferedChannel
import app.channels.ChannelFactory
import app.channels.ConflatedBufferedChannel
import app.compose.changelist.Operations

// ...
import app.image.ViewRequestManager
import app.inputmethod.EditorInfoApi30
import app.inputmethod.EditorInfoApi35

// ...
import app.lazylist.LazyItemScopeImpl
import app.lazylist.LazyLayout
import app.lazylist.LazyListBeyondBoundsState
import app.lazylist.LazyListIntervalContent
import app.lazylist.LazyListItemProviderImpl
import app.lazylist.LazyListMeasurePolicy
import app.lazylist.LazyListSemanticState
import app.lazylist.StickyItemsPolicy
import app.lazylist.lazyLayoutBeyondBoundsModifier
import app.lazylist.lazyLayoutSemantics
import app.lazylist.scrollingContainer
import app.navigation.DeepLinkRequest
import app.navigation.NavBackStackEntry
import app.navigation.NavBackStackEntryState
import app.navigation.NavContext
import app.navigation.NavControllerNavigatorState
import app.navigation.NavDestination
import app.navigation.NavGraph
import app.navigation.NavGraphBuilder
import app.navigation.NavHostController
import app.navigation.NavOptions
import app.navigation.TaskStackBuilder
import app.navigation.navControllerViewModel
import app.navigation.navOptions
import app.navigation.compose.ComposeNavigator
import app.navigation.compose.DialogHost
import app.navigation.compose.DialogNavigator
import app.navigation.compose.EntryContent
import app.navigation.compose.KeyFloatMap

// ...
import app.savedstate.BundleApi34
import app.savedstate.bundleOf
import app.savedstate.keyNotFoundError
import app.serialization.ContextAwareDescriptor
import app.serialization.NullableDescriptor
import app.textlayout.createConstraints
import app.textlayout.invalidConstraintSize

// ...
fun decodeUtf8(bytes: ByteArray, beginIndex: Int, endIndex: Int): String {
    // The range must lie inside bytes with beginIndex <= endIndex, otherwise the exception reports
    // all three values. One char slot per byte is enough, since no sequence yields more chars than
    // it has bytes: a four-byte sequence yields at most two.
    if (beginIndex < 0 || endIndex > bytes.size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=${bytes.size} beginIndex=$beginIndex endIndex=$endIndex")
    }
    val chars = CharArray(endIndex - beginIndex)
    var length = 0
    var index = beginIndex
    while (index < endIndex) {
        val b0 = bytes[index].toInt()
        // Bytes are read as signed ints, so a non-negative value is ASCII. After one ASCII byte,
        // an inner loop copies the following ASCII bytes directly until a byte with the top bit
        // set.
        if (b0 >= 0) {
            chars[length++] = b0.toChar()
            index++
            while (index < endIndex) {
                val next = bytes[index].toInt()
                if (next < 0) break
                index++
                chars[length++] = next.toChar()
            }
        } else if (b0 shr 5 == -2) {
            // This branch takes lead bytes with top bits 110, for which b0 shr 5 is -2
            // (0xC0..0xDF). A missing or invalid second byte gives one U+FFFD and consumes only
            // the lead, so the next byte is examined afresh.
            if (endIndex <= index + 1) {
                chars[length++] = '\uFFFD'
                index += 1
            } else {
                val b1 = bytes[index + 1].toInt()
                if (b1 and 0xc0 != 0x80) {
                    chars[length++] = '\uFFFD'
                    index += 1
                } else {
                    // Example C3 A9: b0 is -61 and b1 is -87. (-61 shl 6) is 0xFFFFF0C0 and b1 xor
                    // 0xF80 is 0xFFFFF029, and their xor is 0xE9, 'é'. Results below 0x80 are
                    // overlong and become U+FFFD.
                    val codePoint = (b0 shl 6) xor (b1 xor 0xf80)
                    chars[length++] = if (codePoint < 0x80) '\uFFFD' else codePoint.toChar()
                    index += 2
                }
            }
        } else if (b0 shr 4 == -2) {
            // Three-byte leads, with top bits 1110. With fewer than three bytes left, one U+FFFD
            // is written, consuming 1 or 2 bytes depending on whether the second byte is a valid
            // continuation.
            if (endIndex <= index + 2) {
                chars[length++] = '\uFFFD'
                index += if (endIndex <= index + 1 || bytes[index + 1].toInt() and 0xc0 != 0x80) 1 else 2
            } else {
                val b1 = bytes[index + 1].toInt()
                if (b1 and 0xc0 != 0x80) {
                    chars[length++] = '\uFFFD'
                    index += 1
                } else {
                    val b2 = bytes[index + 2].toInt()
                    if (b2 and 0xc0 == 0x80) {
                        val codePoint = (b0 shl 12) xor (b2 xor 0xfffe1f80.toInt() xor (b1 shl 6))
                        // Below 0x800 is overlong, and 0xD800..0xDFFF would be a lone surrogate;
                        // both become U+FFFD.
                        chars[length++] = if (codePoint < 0x800) {
                            '\uFFFD'
                        } else if (codePoint in 0xd800 until 0xe000) {
                            '\uFFFD'
                        } else {
                            codePoint.toChar()
                        }
                        index += 3
                    } else {
                        // A bad third byte after a good second consumes two bytes, so the third
                        // byte is decoded on its own next.
                        chars[length++] = '\uFFFD'
                        index += 2
                    }
                }
            }
        } else if (b0 shr 3 == -2) {
            val consumed: Int
            // Four-byte leads, with top bits 11110. A short tail consumes the lead plus however
            // many leading continuation bytes are valid, up to 3, for a single U+FFFD.
            if (endIndex <= index + 3) {
                chars[length++] = '\uFFFD'
                consumed = if (endIndex <= index + 1 || bytes[index + 1].toInt() and 0xc0 != 0x80) {
                    1
                } else if (endIndex <= index + 2 || bytes[index + 2].toInt() and 0xc0 != 0x80) {
                    2
                } else {
                    3
                }
            } else {
                val b1 = bytes[index + 1].toInt()
                if (b1 and 0xc0 != 0x80) {
                    chars[length++] = '\uFFFD'
                    consumed = 1
                } else {
                    val b2 = bytes[index + 2].toInt()
                    if (b2 and 0xc0 != 0x80) {
                        chars[length++] = '\uFFFD'
                        consumed = 2
                    } else {
                        val b3 = bytes[index + 3].toInt()
                        if (b3 and 0xc0 == 0x80) {
                            val codePoint = (b0 shl 18) xor (b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12))
                            // Values above 0x10FFFF, in the surrogate range, or below 0x10000
                            // (overlong) each become one U+FFFD while all four bytes are consumed.
                            if (codePoint > 0x10ffff) {
                                chars[length++] = '\uFFFD'
                            } else if (codePoint in 0xd800 until 0xe000) {
                                chars[length++] = '\uFFFD'
                            } else if (codePoint < 0x10000) {
                                chars[length++] = '\uFFFD'
                            } else if (codePoint != 0xfffd) {
                                // Encode as a surrogate pair.
                                chars[length++] = ((codePoint ushr 10) + 55232).toChar()
                                // Example U+1F600: 0x1F600 ushr 10 is 125, and 55232 + 125 gives
                                // 0xD83D, written just before. 0x1F600 and 0x3FF is 512, and 56320
                                // + 512 gives 0xDE00.
                                chars[length++] = ((codePoint and 0x3ff) + 56320).toChar()
                            } else {
                                chars[length++] = '\uFFFD'
                            }
                            consumed = 4
                        } else {
                            chars[length++] = '\uFFFD'
                            consumed = 3
                        }
                    }
                }
            }
            index += consumed
        } else {
            // Any other lead byte, such as a stray continuation byte or 0xF8..0xFF, becomes U+FFFD
            // and consumes one byte.
            chars[length++] = '\uFFFD'
            index++
        }
    }
    // Only the filled prefix of the buffer becomes the String.
    return chars.concatToString(0, length)
}

fun computeJavaType(type: KType, forceWrapper: Boolean): Type {
    val classifier = type.classifier
    // A type parameter resolves to the same-named parameter on its declaring class or function. A
    // null container throws UnsupportedOperationException, and single throws if no name matches.
    if (classifier is TypeParameterReference) {
        val declaration = classifier.container.value as GenericDeclaration?
            ?: throw UnsupportedOperationException("javaType is not supported for this type: $type")
        return declaration.typeParameters.single { it.name == classifier.name }
    }
    if (classifier !is KClass<*>) {
        throw UnsupportedOperationException("Unsupported type classifier: $type")
    }
    // forceWrapper picks the boxed class, so Int maps to java.lang.Integer instead of int.
    val jClass = if (forceWrapper) classifier.javaObjectType else classifier.java
    var result: Type = jClass
    val arguments = type.arguments
    if (arguments.isNotEmpty()) {
        // A non-array class with type arguments becomes a parameterized type.
        if (!jClass.isArray) {
            return createParameterizedType(jClass, arguments)
        }
        // Primitive arrays keep their plain class. An object array needs exactly one argument.
        // Star and in projections keep the plain class, while invariant and out elements are
        // converted without forced wrappers. So Array<String> stays String[], but
        // Array<List<String>> becomes a generic array of List<String>.
        if (!jClass.componentType.isPrimitive) {
            val projection = arguments.singleOrNull()
                ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $type")
            val variance = projection.variance
            val elementType = projection.type
            when (variance) {
                null, KVariance.IN -> {}
                KVariance.INVARIANT, KVariance.OUT -> {
                    val javaElementType = computeJavaType(elementType!!, false)
                    if (javaElementType !is Class<*>) {
                        result = GenericArrayTypeImpl(javaElementType)
                    }
                }
            }
        }
    }
    return result
}

fun createFileIfMissing(fileSystem: FileSystem, path: Path) {
    if (!fileSystem.exists(path)) {
        // Opening a sink on a missing path creates the file, and closing it at once leaves it
        // empty. An existing file is never opened, so its contents stay.
        val sink = fileSystem.sink(path, false)
        try {
            sink.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }
}

fun createParameterizedType(jClass: Class<*>, arguments: List<KTypeProjection>): ParameterizedTypeImpl {
    // A top-level class has no owner type. A static nested class gets its declaring class as a raw
    // owner, and all arguments are its own.
    val ownerClass = jClass.declaringClass
        ?: return ParameterizedTypeImpl(jClass, null, arguments.map { projectionType(it) })
    if (java.lang.reflect.Modifier.isStatic(jClass.modifiers)) {
        return ParameterizedTypeImpl(jClass, ownerClass, arguments.map { projectionType(it) })
    }
    // For an inner class the arguments list the class's own first, then the outer's. For
    // Outer<A>.Inner<B> the list is [B, A] and count is 1, so Inner gets B and the owner is built
    // recursively from [A].
    val count = jClass.typeParameters.size
    return ParameterizedTypeImpl(
        jClass,
        createParameterizedType(ownerClass, arguments.subList(count, arguments.size)),
        arguments.subList(0, count).map { projectionType(it) },
    )
}

fun deleteContentsRecursively(fileSystem: FileSystem, directory: Path) {
    // A missing directory is treated as already empty.
    val children = try {
        fileSystem.list(directory)
    } catch (e: FileNotFoundException) {
        return
    }
    var exception: IOException? = null
    for (child in children) {
        try {
            // Subdirectories are emptied before being deleted; the given directory itself is kept.
            if (fileSystem.metadata(child).isDirectory) {
                deleteContentsRecursively(fileSystem, child)
            }
            fileSystem.delete(child)
        } catch (e: IOException) {
            // A failure on one child does not stop the rest. After the loop the first IOException
            // is thrown, and later ones are dropped.
            if (exception == null) {
                exception = e
            }
        }
    }
    if (exception != null) {
        throw exception
    }
}

