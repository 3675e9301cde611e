package app.ui.util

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
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.ui.unit.dp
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
import app.feature.calculation.CalculationActionBar
import app.feature.calculation.CalculationActionEvent
import app.feature.calculation.CalculationActionsViewModel
import app.feature.calculation.CalculationUiState
import app.calculation.CalculationViewModel
import app.feature.calculation.CommentBlock
import app.feature.calculation.CommentState
import app.feature.calculation.DetailItem
import app.feature.calculation.MaterialsSection
import app.feature.calculation.PositionEditorViewModel
import app.feature.calculation.PositionLabels
import app.format.calculationStatusLabel
import app.format.formatSize
import app.image.ImageSource
import app.image.RemoteImage
import app.image.ViewRequestManager
import app.inputmethod.EditorInfoApi30
import app.inputmethod.EditorInfoApi35
import app.layouteditor.Cell
import app.layout.CellKind
import app.layouteditor.CellRole
import app.layouteditor.DefaultSplitStyle
import app.layouteditor.Direction
import app.layouteditor.EditError
import app.layouteditor.EditResult
import app.layouteditor.LayoutNode
import app.layouteditor.MullionType
import app.layouteditor.NodePath
import app.layouteditor.SashMode
import app.layouteditor.SplitNode
import app.layouteditor.SplitSlot
import app.layouteditor.effectiveFlags
import app.layouteditor.effectiveWeights
import app.layouteditor.findCell
import app.layouteditor.findNode
import app.layouteditor.findSplit
import app.layouteditor.replaceNode
import app.layouteditor.roleAt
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
import api.result.Failure
import app.platform.Platform
import app.product.ConstructionType
import app.layout.ProductType
import app.product.openingSashCount
import app.product.productTypeTitle
import app.roles.Role
import app.savedstate.BundleApi34
import app.savedstate.bundleOf
import app.savedstate.keyNotFoundError
import app.serialization.ContextAwareDescriptor
import app.serialization.NullableDescriptor
import app.textlayout.createConstraints
import app.textlayout.invalidConstraintSize
import app.ui.common.ErrorMessage
import app.ui.common.InfoNote
import app.ui.common.LoadingIndicator
import app.ui.common.RefreshOnResume
import app.ui.common.failureMessage
import app.ui.common.formatMoney
import app.ui.common.retryAction
import app.ui.designsystem.AppText
import app.ui.designsystem.AppTypography
import app.ui.designsystem.ButtonTone
import app.ui.designsystem.ConfirmDialog
import app.ui.designsystem.Dimens
import app.ui.designsystem.KeyValueRow
import app.ui.designsystem.LocalAppColors
import app.ui.designsystem.Metric
import app.ui.designsystem.MetricGrid
import app.ui.designsystem.ScreenHeader
import app.ui.designsystem.SectionTitle
import app.ui.sketch.Bounds
import app.ui.sketch.CircleShape
import app.ui.sketch.Close
import app.ui.sketch.CubicTo
import app.ui.sketch.DrawArea
import app.ui.sketch.LineTo
import app.ui.sketch.MoveTo
import app.ui.sketch.PaintRole
import app.ui.sketch.PathCommand
import app.ui.sketch.PathShape
import app.ui.sketch.Point
import app.ui.sketch.Rail
import app.ui.sketch.RectShape
import app.ui.sketch.Shape
import app.ui.sketch.Sketch
import sketch.SketchColors
import app.ui.sketch.SketchSpec
import com.welnomex.mobile.R
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.CalculationResultResponse
import com.welnomex.mobile.feature.calculations.data.DimensionWarning
import com.welnomex.mobile.feature.calculations.data.SlidingHsKitDto
import com.welnomex.mobile.feature.ordercost.data.SnapshotCuttingView
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import okio.FileSystem
import okio.Path
import org.koin.compose.viewmodel.koinViewModel
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Every primitive is served from decodeValue, and structures are treated as flat. beginStructure
 * returns this and element indices are ignored, so values are consumed strictly in call order.
 */
abstract class AbstractValueDecoder : Decoder, CompositeDecoder {
    abstract fun setInputEnabled(enabled: Boolean)

    abstract fun setOutputEnabled(enabled: Boolean)

    /**
     * A subclass that keeps this default fails on every primitive read.
     */
    open fun decodeValue(): Any {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * Because this is always true, nullable elements always go through their deserializer unless a
     * subclass overrides it.
     */
    override fun decodeNotNullMark(): Boolean = true

    /**
     * A value of another runtime type fails the cast with ClassCastException, not
     * SerializationException.
     */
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
     * Enums are expected as their Int index, not as a name.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue() as Int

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
        decodeSerializableValue(deserializer)
    } else {
        null
    }

    override fun decodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)
}

fun sashBar(
    scale: Double,
    rail: Rail,
    strokeWidth: Double,
    start: Double,
    end: Double,
    knuckle: Boolean,
): RectShape {
    val half = 2.0
    // The bar starts half a scale unit before start, spans (end - start) scale units along the
    // rail, and is centred across the rail's thickness. Example: scale 10, start 2, end 5 on a
    // horizontal rail at x 100 give left 115 and right 145.
    val offset = scale * start + -scale / half
    val length = (end - start) * scale
    val bounds = if (rail.horizontal) {
        val left = rail.x + offset
        val halfThickness = rail.thickness / half
        Bounds(left, rail.y - halfThickness, left + length, halfThickness + rail.y)
    } else {
        val halfThickness = rail.thickness / half
        val top = rail.y + offset
        Bounds(rail.x - halfThickness, top, halfThickness + rail.x, top + length)
    }
    // Knuckle bars are square-cornered, while profile bars get a corner radius of 5% of the rail
    // thickness.
    if (knuckle) {
        return RectShape(bounds, 0.0, PaintRole.KNUCKLE, PaintRole.LINE, strokeWidth)
    }
    return RectShape(bounds, 0.05 * rail.thickness, PaintRole.PROFILE, PaintRole.LINE, strokeWidth)
}

/**
 * Extracts 5 bits (0–31) at the given shift. Example: index 1000 gives 8 at shift 0 and 31 at
 * shift 5.
 */
fun indexSegment(index: Int, shift: Int): Int = index shr shift and 0x1f

/**
 * containsKey separates a key stored with null from a missing key, since get returns null for
 * both.
 */
@Suppress("DEPRECATION")
fun isNullValue(key: String, bundle: Bundle): Boolean =
    bundle.containsKey(key) && bundle.get(key) == null

/**
 * Only positions are transformed; radii and stroke widths keep their values under any transform.
 */
fun transformShape(shape: Shape, transform: (Point) -> Point): Shape = when (shape) {
    is RectShape -> {
        val bounds = shape.bounds
        // Mapping two opposite corners and re-sorting them with min/max keeps left <= right and
        // top <= bottom under mirroring.
        val first = transform(Point(bounds.left, bounds.top))
        val second = transform(Point(bounds.right, bounds.bottom))
        RectShape(
            Bounds(
                min(first.x, second.x),
                min(first.y, second.y),
                max(first.x, second.x),
                max(first.y, second.y),
            ),
            shape.cornerRadius,
            shape.fill,
            shape.stroke,
            shape.strokeWidth,
        )
    }
    is CircleShape -> {
        val center = transform(Point(shape.centerX, shape.centerY))
        CircleShape(center.x, center.y, shape.radius, shape.fill, shape.stroke, shape.strokeWidth)
    }
    is PathShape -> PathShape(
        shape.commands.map { command ->
            when (command) {
                is MoveTo -> MoveTo(transform(command.point))
                is LineTo -> LineTo(transform(command.point))
                is CubicTo -> CubicTo(
                    transform(command.control1),
                    transform(command.control2),
                    transform(command.end),
                )
                Close -> command
            }
        },
        shape.fill,
        shape.stroke,
        shape.strokeWidth,
    )
}

fun passwordRejectedMessage(reason: String?): String {
    var text = reason ?: ""
    // A null reason gives an empty suffix. Otherwise only the first char is lowercased, using the
    // root locale, so the result does not depend on the device language.
    if (text.isNotEmpty()) {
        text = text[0].toString().lowercase(Locale.ROOT) + text.substring(1)
    }
    return "\u041f\u0430\u0440\u043e\u043b\u044c \u043d\u0435 \u043f\u043e\u0434\u0445\u043e\u0434\u0438\u0442: " + text
}

@Composable
fun BackEventHandler(enabled: Boolean, onBack: () -> Unit) {
    // The navigation event owner is preferred; the back-pressed owner is used only when it is
    // absent, and having neither throws.
    val owner: Any = LocalNavigationEventDispatcherOwner.current
        ?: LocalOnBackPressedDispatcherOwner.current
        ?: throw IllegalStateException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
    val dispatchers = remember(owner) {
        val navigationEventDispatcher =
            (owner as? NavigationEventDispatcherOwner)?.navigationEventDispatcher
        val onBackPressedDispatcher = (owner as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher
        BackDispatchers(navigationEventDispatcher, onBackPressedDispatcher)
    }
    val compositeKey = currentCompositeKeyHashCode
    // Keying on the composite key hash gives each call site its own callback, kept across
    // recompositions and replaced when the dispatchers change.
    val callback = remember(dispatchers, compositeKey) {
        BackEventCallback(BackCallbackInfo(compositeKey, owner)).apply {
            onCancel = {}
        }
    }
    // The latest onBack is written after each composition, so a new lambda never requires
    // re-registering.
    SideEffect { callback.onBack = onBack }
    // enabled is applied in an effect, so toggling it changes only the flag, not the registration.
    DisposableEffect(enabled, callback, null) {
        callback.isEnabled = enabled
        onDispose {}
    }
    // The callback stays registered with these dispatchers and is removed when they change or the
    // handler leaves composition.
    DisposableEffect(dispatchers, callback) {
        dispatchers.addCallback(callback)
        onDispose { callback.remove() }
    }
}

/**
 * points must not be empty, or first() throws NoSuchElementException. A single point yields only
 * MoveTo and Close.
 */
fun closedPolygon(points: List<Point>): List<PathCommand> =
    listOf<PathCommand>(MoveTo(points.first())) + points.drop(1).map { LineTo(it) } + Close

@Composable
fun CalculationDetails(
    state: CalculationUiState.Loaded,
    onRetryNames: () -> Unit,
    canEdit: Boolean,
    onEditComment: (CalculationResponse) -> Unit,
) {
    val response = state.response
    val rawType = response.productType
    val productType = ProductType.fromRaw(rawType)
    // An unknown product type shows the raw server value as the title.
    val title = if (productType != null) productTypeTitle(productType) else rawType
    ScreenHeader(title, calculationStatusLabel(response.status))
    SketchPreview(response, state.colors)
    DimensionWarnings(response.warnings)
    var comment = response.comment
    // A blank comment counts as no comment.
    if (comment == null || comment.isBlank()) {
        comment = null
    }
    // An empty comment placeholder is shown only to users who can edit; others see no comment
    // block.
    val commentState = if (comment != null) {
        CommentState.Filled(comment, canEdit)
    } else if (canEdit) {
        CommentState.Empty
    } else {
        CommentState.Hidden
    }
    CommentBlock(commentState, onClick = { onEditComment(response) })
    SectionTitle("\u0418\u0437\u0434\u0435\u043b\u0438\u0435")
    ProductDetails(state)
    if (state.namesFailed) {
        ErrorMessage(
            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0447\u0430\u0441\u0442\u044c \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0439 \u0438\u0437 \u0441\u043f\u0440\u0430\u0432\u043e\u0447\u043d\u0438\u043a\u0430",
            onRetryNames,
            topPadding = 12.dp,
        )
    }
    SectionTitle("\u0421\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c")
    PriceSection(state, canEdit)
    MaterialsSection(state)
}

/**
 * fromIndex is inclusive and toIndex exclusive; an empty or reversed range changes nothing.
 */
fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) {
        array[index] = null
    }
}

@Composable
fun CalculationScreen(
    viewModel: CalculationViewModel,
    actions: CalculationActionsViewModel,
    editorViewModel: PositionEditorViewModel = koinViewModel(),
    onOpenEditor: (CalculationResponse, CurrencyMeta, Boolean) -> Unit,
    onClosed: () -> Unit,
    onActionEvent: (CalculationActionEvent) -> Unit,
    onEditComment: (CalculationResponse) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val closeEvent by viewModel.closeEvents.collectAsState()
    val actionEvent by actions.events.collectAsState()
    RefreshOnResume(viewModel::refresh)
    // This fires once per distinct close event, and null means nothing is pending.
    LaunchedEffect(closeEvent) {
        if (closeEvent != null) {
            onClosed()
        }
    }
    ActionEventEffect(actionEvent, actions, onActionEvent)
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
                .padding(horizontal = Dimens.screenPadding),
        ) {
            // The weighted scroll area keeps the action bar pinned beneath it.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 12.dp),
            ) {
                CalculationStateContent(state, viewModel::refresh, viewModel.canEdit, onEditComment)
            }
            val loaded = state as? CalculationUiState.Loaded
            if (loaded != null) {
                CalculationActionBar(
                    loaded.response,
                    viewModel,
                    actions,
                    editorViewModel,
                    onEdit = { onOpenEditor(loaded.response, loaded.currency, loaded.canManageProposals) },
                    onActionEvent = onActionEvent,
                )
            }
        }
    }
}

fun roleTitle(role: Role?): String = when (role) {
    null -> "\u0420\u043e\u043b\u044c \u043d\u0435 \u043e\u043f\u0440\u0435\u0434\u0435\u043b\u0435\u043d\u0430"
    Role.OWNER -> "\u0412\u043b\u0430\u0434\u0435\u043b\u0435\u0446 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438"
    Role.SALES_MANAGER -> "\u041c\u0435\u043d\u0435\u0434\u0436\u0435\u0440 \u043f\u043e \u043f\u0440\u043e\u0434\u0430\u0436\u0430\u043c"
    Role.TECHNOLOGIST -> "\u0422\u0435\u0445\u043d\u043e\u043b\u043e\u0433"
    Role.PRODUCTION_HEAD -> "\u041d\u0430\u0447\u0430\u043b\u044c\u043d\u0438\u043a \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0441\u0442\u0432\u0430"
    Role.STOREKEEPER -> "\u041a\u043b\u0430\u0434\u043e\u0432\u0449\u0438\u043a"
    Role.MEASURER -> "\u0417\u0430\u043c\u0435\u0440\u0449\u0438\u043a"
}

@Composable
fun CalculationStateContent(
    state: CalculationUiState,
    onRetry: () -> Unit,
    canEdit: Boolean,
    onEditComment: (CalculationResponse) -> Unit,
) {
    when (state) {
        CalculationUiState.Loading -> LoadingIndicator()
        is CalculationUiState.Failed -> {
            val failure = state.failure
            val message = when (failure) {
                is Failure.NoConnection ->
                    "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435"
                is Failure.Unauthorized ->
                    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c \u0432\u0445\u043e\u0434. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0432\u044f\u0437\u044c \u0438 \u043e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0440\u0430\u0437\u0434\u0435\u043b \u0437\u0430\u043d\u043e\u0432\u043e"
                is Failure.Http -> if (failure.code == 404) {
                    "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u0430. \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0435\u0451 \u0443\u0434\u0430\u043b\u0438\u043b\u0438 \u0438\u0437 \u0437\u0430\u043a\u0430\u0437\u0430"
                } else {
                    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u043f\u043e\u0437\u0438\u0446\u0438\u044e. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437"
                }
            }
            ErrorMessage(message, retryAction(failure, onRetry))
        }
        is CalculationUiState.Loaded -> CalculationDetails(state, onRetry, canEdit, onEditComment)
    }
}

/**
 * Capacities -2, -1, 0 and Int.MAX_VALUE are special; any other value is used as the buffer size.
 */
fun <E> createChannel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null,
): BufferedChannel<E> = when (capacity) {
    -2 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
        BufferedChannel(ChannelFactory.CHANNEL_DEFAULT_CAPACITY, onUndeliveredElement)
    } else {
        ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
    }
    -1 -> {
        // -1 accepts only the default policy and always keeps a single slot, dropping the oldest
        // element.
        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        }
        ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
    }
    // 0 gives a zero-capacity channel unless a dropping policy is set, which turns it into a
    // one-slot channel.
    0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
        BufferedChannel(0, onUndeliveredElement)
    } else {
        ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
    }
    // This capacity ignores onBufferOverflow.
    Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, onUndeliveredElement)
    else -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
        BufferedChannel(capacity, onUndeliveredElement)
    } else {
        ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)
    }
}

fun setInitialSurroundingText(info: EditorInfo, text: CharSequence) {
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= 30) {
        EditorInfoApi30.setInitialSurroundingText(info, text)
        return
    }
    if (sdk >= 30) {
        EditorInfoApi30.setInitialSurroundingText(info, text)
        return
    }
    val initialSelStart = info.initialSelStart
    val initialSelEnd = info.initialSelEnd
    // The selection may arrive reversed, so it is normalised to selStart <= selEnd before any
    // range check.
    val selStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
    val selEnd = if (initialSelStart <= initialSelEnd) initialSelEnd else initialSelStart
    val length = text.length
    // A selection outside the text clears the stored surrounding text instead of storing offsets
    // that don't match it.
    if (selStart < 0 || selEnd > length) {
        putSurroundingText(info, null, 0, 0)
        return
    }
    val variation = info.inputType and 0xfff
    // Password fields never expose their text.
    if (variation == 129 || variation == 225 || variation == 18) {
        putSurroundingText(info, null, 0, 0)
        return
    }
    // Text up to 2048 chars is stored whole, with the selection unchanged.
    if (length <= 2048) {
        putSurroundingText(info, text, selStart, selEnd)
        return
    }
    val selLength = selEnd - selStart
    // A selection longer than 1024 chars is dropped from the excerpt. Only the text before and
    // after it is kept, and the stored selection collapses to a cursor between the two parts.
    val keptSelection = if (selLength > 1024) 0 else selLength
    val available = 2048 - keptSelection
    // At most 80% of the budget goes before the selection and the rest after, and room unused on
    // one side flows to the other. Example: length 10000 with the cursor at 5000 gives before
    // 1638, after 410, and the excerpt starts at 3362.
    var after = min(text.length - selEnd, available - min(selStart, (available * 0.8).toInt()))
    var before = min(selStart, available - after)
    var from = selStart - before
    // Both ends are trimmed so the excerpt never starts with a low surrogate or ends with a high
    // one.
    if (Character.isLowSurrogate(text[from])) {
        from++
        before--
    }
    if (Character.isHighSurrogate(text[selEnd + after - 1])) {
        after--
    }
    // Offsets are relative to the excerpt: the selection runs from before to before +
    // keptSelection.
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

@Composable
fun DetailRow(label: String, value: String, unit: String? = null) {
    KeyValueRow(label, value, Modifier.padding(top = 8.dp), suffix = unit)
}

/**
 * The last pushed operation owns the final objectCount slots of objectArgs, and index counts from
 * its first slot. Example: objectArgsSize 10, objectCount 3 and index 0 write slot 7.
 */
fun setObjectArg(operations: Operations, index: Int, value: Any?) {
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
    val latestContent = rememberUpdatedState(content)
    // This block runs once per state. Content is read through rememberUpdatedState inside
    // derivedStateOf with a referential policy, so a new provider appears only when the content
    // lambda instance changes.
    val itemProvider = remember(state) {
        val itemScope = LazyItemScopeImpl()
        itemScope.maxWidthState = mutableIntStateOf(Int.MAX_VALUE)
        itemScope.maxHeightState = mutableIntStateOf(Int.MAX_VALUE)
        val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
            LazyListIntervalContent(latestContent.value)
        }
        val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
            LazyListItemProviderImpl(intervalContentState.value, state, itemScope)
        }
        // The getter is passed instead of the provider, so measuring and semantics always read the
        // current one.
        itemProviderState::value
    }
    val semanticState = remember(state, isVertical) { LazyListSemanticState(state, isVertical) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = LocalGraphicsContext.current
    // Sticky items are turned off while a scroll capture runs.
    val stickyItemsPolicy = if (!LocalScrollCaptureInProgress.current) StickyItemsPolicy.StickToTop else null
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
    // Beyond-bounds layout is attached only when the user can scroll.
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

@Composable
fun LeaveWithoutSavingDialog(onStay: () -> Unit, onLeave: () -> Unit) {
    ConfirmDialog(
        title = "\u0412\u044b\u0439\u0442\u0438 \u0431\u0435\u0437 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f?",
        message = "\u0412\u0432\u0435\u0434\u0451\u043d\u043d\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435 \u043f\u0440\u043e\u043f\u0430\u0434\u0443\u0442. \u041a\u043b\u0438\u0435\u043d\u0442 \u043d\u0435 \u0431\u0443\u0434\u0435\u0442 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d.",
        confirmText = "\u0412\u044b\u0439\u0442\u0438 \u0431\u0435\u0437 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f",
        loading = false,
        onConfirm = onLeave,
        onDismiss = onStay,
        modifier = Modifier.padding(horizontal = Dimens.screenPadding),
        tone = ButtonTone.DANGER,
        dismissText = "\u041e\u0441\u0442\u0430\u0442\u044c\u0441\u044f",
    )
}

fun setStylusHandwritingEnabled(info: EditorInfo, enabled: Boolean) {
    // On API 35+ the platform field is set too, and the compat extras key is always written so
    // either reader sees the same value.
    if (Build.VERSION.SDK_INT >= 35) {
        EditorInfoApi35.setStylusHandwritingEnabled(info, enabled)
    }
    // A fresh EditorInfo may have null extras.
    if (info.extras == null) {
        info.extras = Bundle()
    }
    info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
}

@Composable
fun PriceSection(state: CalculationUiState.Loaded, canEdit: Boolean) {
    val response = state.response
    val cutting: SnapshotCuttingView? = state.cutting
    val currency: CurrencyMeta = state.currency
    val result: CalculationResultResponse? = response.result
    // Without a result only a note is shown, because everything below needs prices.
    if (result == null) {
        InfoNote(
            if (canEdit) {
                "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u0435\u0449\u0451 \u043d\u0435 \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u043d\u0430. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c\u00bb \u2014 \u043c\u0430\u0441\u0442\u0435\u0440 \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u0435\u0442 \u0435\u0451 \u0438 \u0432\u0435\u0440\u043d\u0451\u0442 \u0446\u0435\u043d\u0443"
            } else {
                "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u0435\u0449\u0451 \u043d\u0435 \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u043d\u0430, \u0446\u0435\u043d\u044b \u0443 \u043d\u0435\u0451 \u043f\u043e\u043a\u0430 \u043d\u0435\u0442. \u041f\u043e\u0441\u0447\u0438\u0442\u0430\u0442\u044c \u0435\u0451 \u043c\u043e\u0436\u0435\u0442 \u043c\u0435\u043d\u0435\u0434\u0436\u0435\u0440 \u0438\u043b\u0438 \u0432\u043b\u0430\u0434\u0435\u043b\u0435\u0446"
            },
            topPadding = 8.dp,
        )
        return
    }
    val metrics = buildList {
        add(Metric(244, "\u0426\u0435\u043d\u0430", formatMoney(result.price, currency), null, null, false))
        val cost = result.cost
        if (cost != null) {
            add(
                Metric(
                    252,
                    "\u0421\u0435\u0431\u0435\u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c",
                    formatMoney(cost, currency),
                    null,
                    null,
                    false,
                ),
            )
        }
        val margin = result.margin
        // Margin is a fraction shown as a rounded percent and is hidden when null or exactly zero.
        // Example: 0.237 shows "24".
        val marginText = if (margin != null && margin != 0.0) {
            (margin * 100.0).roundToInt().toString()
        } else {
            null
        }
        if (marginText != null) {
            add(Metric(248, "\u041c\u0430\u0440\u0436\u0430", marginText, "%", null, false))
        }
    }
    MetricGrid(metrics)
    val orderTotal = state.orderTotal
    if (orderTotal != null) {
        DetailRow("\u0412 \u0437\u0430\u043a\u0430\u0437\u0435", formatMoney(orderTotal, currency))
        InfoNote(
            "\u041c\u0430\u0442\u0435\u0440\u0438\u0430\u043b\u044b \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u043d\u044b \u043f\u043e \u043e\u0431\u0449\u0435\u0439 \u0437\u0430\u043a\u0443\u043f\u043a\u0435 \u0437\u0430\u043a\u0430\u0437\u0430",
            topPadding = 4.dp,
        )
    }
    var priceRule = result.priceRule
    if (priceRule == null || priceRule.isBlank()) {
        priceRule = null
    }
    if (priceRule != null) {
        DetailRow("\u041f\u0440\u0430\u0432\u0438\u043b\u043e \u0446\u0435\u043d\u044b", priceRule)
    }
    val wasteMode = cutting?.wasteMode
    if (wasteMode != null) {
        val wastePercent = cutting.wastePercent
        // An unknown waste mode shows a dash, and the percent is appended only for the known
        // "WITH_JUNK" mode.
        var wasteText = PositionLabels.wasteModes[wasteMode]
        if (wasteText == null) {
            wasteText = "\u2014"
        } else if (wasteMode == "WITH_JUNK" && wastePercent != null) {
            wasteText = "$wasteText ($wastePercent%)"
        }
        DetailRow("\u0420\u0435\u0436\u0438\u043c \u043e\u0442\u0445\u043e\u0434\u0430", wasteText)
    }
    var stockSavings = cutting?.stockSavings
    // Savings appear only when positive.
    if (stockSavings == null || stockSavings <= 0L) {
        stockSavings = null
    }
    if (stockSavings != null) {
        DetailRow(
            "\u042d\u043a\u043e\u043d\u043e\u043c\u0438\u044f \u043d\u0430 \u043e\u0441\u0442\u0430\u0442\u043a\u0430\u0445 \u0441\u043a\u043b\u0430\u0434\u0430",
            formatMoney(stockSavings, currency),
        )
    }
    val status = response.status
    val canManageProposals = state.canManageProposals
    // Only "CALCULATED" and "LOCKED" get a note; for locked positions the text depends on whether
    // the user can manage proposals.
    val statusNote = if (status == "CALCULATED") {
        "\u0426\u0435\u043d\u0430 \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u043d\u0430 \u043f\u043e \u043a\u0430\u0442\u0430\u043b\u043e\u0433\u0443 \u043d\u0430 \u043c\u043e\u043c\u0435\u043d\u0442 \u0440\u0430\u0441\u0447\u0451\u0442\u0430"
    } else if (status == "LOCKED") {
        if (canManageProposals) {
            "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u0432\u0445\u043e\u0434\u0438\u0442 \u0432 \u043a\u043e\u043c\u043c\u0435\u0440\u0447\u0435\u0441\u043a\u043e\u0435 \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0438 \u0437\u0430\u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u0430\u043d\u0430. \u0427\u0442\u043e\u0431\u044b \u0438\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u0435\u0451, \u0443\u0434\u0430\u043b\u0438\u0442\u0435 \u041a\u041f \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435 \u00ab\u041f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u044f\u00bb"
        } else {
            "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u0432\u0445\u043e\u0434\u0438\u0442 \u0432 \u043a\u043e\u043c\u043c\u0435\u0440\u0447\u0435\u0441\u043a\u043e\u0435 \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0438 \u0437\u0430\u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u0430\u043d\u0430 \u2014 \u0446\u0435\u043d\u0430 \u0437\u0430\u0444\u0438\u043a\u0441\u0438\u0440\u043e\u0432\u0430\u043d\u0430 \u0432 \u043d\u0451\u043c"
        }
    } else {
        null
    }
    if (statusNote != null) {
        InfoNote(statusNote, topPadding = 8.dp)
    }
}

fun putSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    if (info.extras == null) {
        info.extras = Bundle()
    }
    // The text is copied so later edits to the caller's text don't change what was stored, and
    // null clears any earlier text.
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
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner")
    val viewModelStore = viewModelStoreOwner.viewModelStore
    val controller = navController.impl
    val navigatorProvider = controller.navigatorProvider
    // The view model can only be swapped while the back stack is empty; replacing it with entries
    // present throws.
    if (controller.viewModel != navControllerViewModel(viewModelStore)) {
        if (controller.backQueue.isNotEmpty()) {
            throw IllegalStateException("ViewModelStore should be set before setGraph call")
        }
        controller.viewModel = navControllerViewModel(viewModelStore)
    }

    val navigatorStates = controller.navigatorStates
    val graphNodes = graph.nodes
    val backQueue = controller.backQueue
    // A controller already destroyed cannot take a new graph while it still holds entries.
    if (backQueue.isNotEmpty() && controller.hostLifecycleState() == Lifecycle.State.DESTROYED) {
        throw IllegalStateException("You cannot set a new graph on a NavController with entries on the back stack after the NavController has been destroyed. Please ensure that your NavHost has the same lifetime as your NavController.")
    }
    // A different graph rebuilds or restores the back stack. An equal graph only re-points the
    // existing nodes and entries.
    if (controller.rootGraph != graph) {
        val previousGraph = controller.rootGraph
        if (previousGraph != null) {
            // The keys are copied first because restoring and popping change backStackMap while it
            // is iterated. Every navigator state has isNavigating raised just for the restore
            // call.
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
            // Once the saved stacks are handled, everything under the old root is popped before
            // the new graph is installed.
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
            // getNavigator is called for each saved navigator name.
            for (name in names) {
                provider.getNavigator(name)
                if (navigatorStateToRestore.containsKey(name)) {
                    requireBundle(name, navigatorStateToRestore)
                }
            }
        }
        val backStackToRestore = controller.backStackToRestore
        if (backStackToRestore != null) {
            for (savedState in backStackToRestore) {
                // The class loader must be set before any value is read from the saved bundle. A
                // missing key goes to keyNotFoundError, and an unknown destination id throws with
                // a readable name.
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
                // Each entry is added to both the back queue and its navigator's state in saved
                // order. Only after that is its parent entry looked up by the parent's id and
                // linked.
                backQueue.addLast(entry)
                navigatorState.addInternal(entry)
                val parent = entry.destination.parent
                if (parent != null) {
                    controller.linkChildToParent(entry, controller.getBackStackEntry(parent.identity.id))
                }
            }
            controller.onBackStackChanged()
            // The saved stack is cleared so a later graph change does not restore it a second
            // time.
            controller.backStackToRestore = null
        }
        // The map is snapshotted before attaching. Each navigator not yet attached receives its
        // state once and is marked attached.
        val unattachedNavigators = provider.navigators.toMap().values.filter { !it.isAttached }
        for (navigator in unattachedNavigators) {
            val navigatorState = navigatorStates.getOrPut(navigator) {
                NavControllerNavigatorState(hostController, navigator)
            }
            navigator.state = navigatorState
            navigator.isAttached = true
        }
        // An empty back stack is filled from a deep link in the activity intent, or from the root
        // graph if no link is used. A non-empty stack only re-dispatches the current destination.
        if (controller.rootGraph != null && backQueue.isEmpty()) {
            val activity = hostController.activity
            var deepLinkConsumed = false
            // deepLinkHandled is set after a successful link, so the same intent is not replayed
            // into this controller.
            if (!hostController.deepLinkHandled && activity != null) {
                val intent: Intent? = activity.intent
                val owner = hostController.impl
                if (intent != null) {
                    val extras = intent.extras
                    var deepLinkIds: IntArray? = if (extras != null) {
                        // Unreadable extras are logged and treated as having no explicit deep-link
                        // ids.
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
                    // the graph. Matched arguments go into globalArgs for every level, and
                    // per-destination args are dropped.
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
                                // A node that is its parent's start destination is skipped,
                                // because reaching the parent shows it anyway. Example: root R
                                // (start A) > graph G (start B) > C yields [R, G, C] for C, and
                                // [R, G] for B.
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
                            // The first id must be the root graph itself. Each later id is looked
                            // up inside the graph reached so far.
                            val node = if (index == 0) {
                                if (owner.rootGraph!!.identity.id == destinationId) owner.rootGraph else null
                            } else {
                                searchGraph!!.nodes.findNode(destinationId)
                            }
                            if (node == null) {
                                invalidDestination = destinationDisplayName(owner.navController.navContext, destinationId)
                                break
                            }
                            // Descending into an intermediate graph continues through start
                            // destinations that are themselves graphs, so the next id is searched
                            // in the innermost one.
                            if (index != deepLinkIds.size - 1 && node is NavGraph) {
                                searchGraph = node
                                while (searchGraph!!.nodes.findNode(searchGraph.nodes.startDestinationId) is NavGraph) {
                                    searchGraph = searchGraph.nodes.findNode(searchGraph.nodes.startDestinationId) as NavGraph
                                }
                            }
                        }
                        if (invalidDestination == null) {
                            globalArgs.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
                            // Each level gets the shared args plus the intent, and its own
                            // per-index args are put last so they override the shared ones.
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
                            if (newTask != 0 && flags and 0x8000 == 0) {
                                // Restart the task so the synthetic back stack is built from scratch.
                                intent.addFlags(32768)
                                // The parent stack comes from the intent's component, resolved
                                // through the package manager when the intent names none. The
                                // current activity then finishes with no transition, leaving the
                                // rebuilt task in its place.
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
                                // Otherwise only the last id is navigated to. The earlier ids
                                // serve only to locate it through nested graphs, and the options
                                // carry the root graph's id.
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
                            val message = "Could not find destination " + invalidDestination +
                                " in the navigation graph, ignoring the deep link from " + intent
                            Log.i("NavController", message)
                        }
                    }
                }
            }
            // When no deep link was used, the root graph itself is navigated to.
            if (!deepLinkConsumed) {
                controller.navigate(controller.rootGraph!!, null, null)
            }
        } else {
            controller.dispatchOnDestinationChanged()
        }
    } else {
        // For an equal graph, nodes from the passed graph replace same-keyed nodes in the current
        // root. Pending removals are compacted first so binarySearch sees dense keys.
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
            // Each entry's destination is re-resolved from the root down by id, so entries point
            // at the new node instances. The walk stops descending once it reaches a non-graph.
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

    // Without a "composable" navigator nothing further is set up, including the dialog host.
    val composeNavigator = navigatorProvider.getNavigator("composable") as? ComposeNavigator ?: return
    val backStack by composeNavigator.state.backStack.collectAsState()
    val progress = remember { mutableFloatStateOf(0f) }
    val inPredictiveBack = remember { mutableStateOf(false) }
    // The predictive-back gesture is enabled only with at least two entries. When the gesture
    // completes, it pops the entry that was on top as it started; when cancelled, it just leaves
    // predictive mode.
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
    // Only composable destinations are animated here; dialogs are hosted separately below.
    val visibleEntries = remember {
        derivedStateOf { allVisibleEntries.value.filter { it.destination.navigatorName == "composable" } }
    }
    val backStackEntry = visibleEntries.value.lastOrNull()
    val zIndices = remember { KeyFloatMap(6) }
    if (backStackEntry != null) {
        // During a predictive back gesture the pop transitions replace the regular ones.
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
        // When this content leaves composition, every visible entry is reported complete, so none
        // stays stuck mid-transition.
        DisposableEffect(true) {
            onDispose {
                visibleEntries.value.forEach { composeNavigator.onTransitionComplete(it) }
            }
        }
        val transitionState = remember { SeekableTransitionState(backStackEntry) }
        val transition = remember(transitionState) {
            // Creating the Transition without read observation keeps this remember from
            // subscribing to transition state.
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
        if (inPredictiveBack.value) {
            LaunchedEffect(progress.floatValue) {
                // The seek target is the entry below the top; the handler's size > 1 condition
                // ensures it exists when the gesture starts.
                val previousEntry = backStack[backStack.size - 2]
                transitionState.seekTo(progress.floatValue, previousEntry)
            }
        } else {
            // Outside a gesture, a new top entry is animated to only if the transition isn't
            // already there.
            LaunchedEffect(backStackEntry) {
                if (transitionState.currentState != backStackEntry) {
                    transitionState.animateTo(backStackEntry)
                }
            }
        }
        val contentTransform: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ContentTransform =
            remember(zIndices, composeNavigator, finalEnter, finalExit, finalSizeTransform) {
                {
                    ContentTransform(
                        finalEnter(),
                        finalExit(),
                        zIndices.getOrDefault(targetState.id, 0f),
                        finalSizeTransform(),
                    )
                }
            }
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
            // Visible entries are marked complete only once the transition has settled.
            if (transition.currentState == transition.targetState) {
                visibleEntries.value.forEach { composeNavigator.onTransitionComplete(it) }
            }
        }
    }
    val dialogNavigator = navigatorProvider.getNavigator("dialog") as? DialogNavigator ?: return
    DialogHost(dialogNavigator)
}

fun setSectionWeights(root: LayoutNode, path: NodePath, weights: List<Double>, productType: String): EditResult {
    val split = findSplit(root, path)
    if (split == null) {
        // A path that leads nowhere is reported apart from one that leads to a node that is not a
        // split.
        val error = if (findNode(root, path) == null) EditError.NodeNotFound(path) else EditError.NotASplit(path)
        return EditResult.Failure(error)
    }
    val children = split.children
    if (weights.size != children.size) {
        val error = EditError.Validation(
            "\u0414\u043e\u043b\u0435\u0439 \u0434\u043e\u043b\u0436\u043d\u043e \u0431\u044b\u0442\u044c \u0441\u0442\u043e\u043b\u044c\u043a\u043e \u0436\u0435, \u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u043a\u0446\u0438\u0439: " +
                children.size + ".",
        )
        return EditResult.Failure(error)
    }
    if (weights.isNotEmpty()) {
        for (weight in weights) {
            // abs(w) <= MAX_VALUE is false for NaN and both infinities, so non-finite weights are
            // rejected along with values outside (0, 1e9].
            if (!(abs(weight) <= Double.MAX_VALUE) || weight <= 0.0 || weight > 1E09) {
                val error = EditError.Validation(
                    "\u0414\u043e\u043b\u044f \u0441\u0435\u043a\u0446\u0438\u0438 \u0434\u043e\u043b\u0436\u043d\u0430 \u0431\u044b\u0442\u044c \u0431\u043e\u043b\u044c\u0448\u0435 0 \u0438 \u043d\u0435 \u0431\u043e\u043b\u044c\u0448\u0435 1000000000.",
                )
                return EditResult.Failure(error)
            }
        }
    }
    // Weights are passed on as given; this function does not normalise them.
    return replaceNode(root, path, split.copy(weights = weights), productType)
}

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
    // The graph is rebuilt only when the start destination or the builder instance changes; a new
    // typeMap alone does not rebuild it.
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

fun splitSection(
    root: LayoutNode,
    path: NodePath,
    direction: Direction,
    parts: Int,
    productType: String,
): EditResult {
    // A split needs at least two parts, with at most 200 for "FACADE" and 24 for any other product
    // type.
    if (parts < 2) {
        val error = EditError.Validation(
            "\u0414\u0435\u043b\u0438\u0442\u044c \u043c\u043e\u0436\u043d\u043e \u043c\u0438\u043d\u0438\u043c\u0443\u043c \u043d\u0430 2 \u0447\u0430\u0441\u0442\u0438.",
        )
        return EditResult.Failure(error)
    }
    if (parts > (if (productType == "FACADE") 200 else 24)) {
        return EditResult.Failure(EditError.TooManyParts(parts, productType))
    }
    val node = findNode(root, path) ?: return EditResult.Failure(EditError.NodeNotFound(path))
    if (node !is Cell) {
        return EditResult.Failure(EditError.NotACell(path))
    }
    // A cell split along its parent's direction becomes new siblings in that parent.
    val lastIndex = path.indices.lastOrNull()
    var slot: SplitSlot? = null
    // A root path has no last index, so it always takes the nested-split route.
    if (lastIndex != null) {
        val parentPath = path.parent()
        if (parentPath != null) {
            val parent = findSplit(root, parentPath)
            if (parent != null && parent.direction == direction) {
                val cell = findCell(root, path)
                // Door cells, sliding cells and parents with a false mullion never merge into the
                // parent; they get a nested split instead.
                if (cell != null && roleAt(root, path) != CellRole.DOOR && cell.kind != CellKind.SLIDING &&
                    parent.mullion != MullionType.FALSE_MULLION
                ) {
                    slot = SplitSlot(parentPath, lastIndex)
                }
            }
        }
    }
    if (slot != null) {
        val parentPath = slot.parent
        val index = slot.index
        val parent = findSplit(root, parentPath) ?: return EditResult.Failure(EditError.NodeNotFound(parentPath))
        val siblings = parent.children
        val original = siblings[index]
        val count = siblings.size
        // The original weight is shared equally and sibling weights stay as they are. Example: 0.6
        // split into 3 gives three entries of 0.2.
        val share = effectiveWeights(parent, count)[index] / parts
        val children = siblings.toMutableList()
        // Copies of the cell are inserted right after it, so sibling order is kept.
        children.addAll(index + 1, List(parts - 1) { original })
        val weights = effectiveWeights(parent, count).toMutableList()
        weights.removeAt(index)
        weights.addAll(index, List(parts) { share })
        var flags: MutableList<Boolean>? = null
        // Flags are filled in only when the parent already has them, and the new parts start as
        // false.
        if (parent.flags != null) {
            flags = effectiveFlags(parent, count).toMutableList()
            flags.removeAt(index)
            flags.addAll(index, List(parts) { false })
        }
        return replaceNode(root, parentPath, parent.copy(children = children, weights = weights, flags = flags), productType)
    }
    var cell: Cell = node
    val isDoor = cell.role == CellRole.DOOR
    // A split door keeps the door role on the new split node. The first cell keeps its sash mode
    // and opening; the others become passive with no opening.
    if (isDoor) {
        cell = cell.copy(role = null)
    }
    val cells = ArrayList<Cell>(parts)
    for (index in 0 until parts) {
        cells.add(if (isDoor && index > 0) cell.copy(sashMode = SashMode.PASSIVE, opening = null) else cell)
    }
    return replaceNode(
        root,
        path,
        SplitNode(direction, cells, null, if (isDoor) CellRole.DOOR else null, null, null, DefaultSplitStyle),
        productType,
    )
}

@Composable
fun ActionEventEffect(
    event: CalculationActionEvent?,
    actions: CalculationActionsViewModel,
    onEvent: (CalculationActionEvent) -> Unit,
) {
    // Each distinct event is handled once and then acknowledged, so the view model can clear it.
    LaunchedEffect(event) {
        if (event != null) {
            onEvent(event)
            actions.onEventHandled()
        }
    }
}

fun parseUIntOrNull(text: String): UInt? {
    val length = text.length
    if (length == 0) return null
    var result = 0
    val firstChar = text[0]
    var start: Int
    // A leading '+' is skipped. A '-' or any other char below '0' rejects the input, and so do a
    // lone sign and an empty string.
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') return null
    } else {
        start = 0
    }
    // Below this guard, multiplying by 10 cannot overflow, so the exact limit is only computed
    // once the result first grows past it.
    val limitForMaxRadix = 119304647
    var limitBeforeMul = limitForMaxRadix
    while (start < length) {
        // Character.digit accepts any Unicode decimal digit, not only ASCII 0–9.
        val digit = Character.digit(text[start].code, 10)
        if (digit < 0) return null
        if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
            if (limitBeforeMul != limitForMaxRadix) return null
            // From here on the limit is UInt.MAX_VALUE / 10 = 429496729. Passing it a second time
            // means the next multiply would overflow.
            limitBeforeMul = Integer.divideUnsigned(-1, 10)
            if (Integer.compareUnsigned(result, limitBeforeMul) > 0) return null
        }
        val beforeAdding = result * 10
        result = digit + beforeAdding
        // The digit overflowed if the unsigned sum wrapped below the product. Example:
        // "4294967295" is accepted (4294967290 + 5), while "4294967296" wraps to 0 and returns
        // null.
        if (Integer.compareUnsigned(result, beforeAdding) < 0) return null
        start++
    }
    return result.toUInt()
}

@Composable
fun ProductDetails(state: CalculationUiState.Loaded) {
    val response = state.response
    val names = state.names
    val namesLoading = state.namesLoading
    DetailRow(
        "\u0420\u0430\u0437\u043c\u0435\u0440\u044b",
        formatSize(response.width, response.height),
        "\u043c\u043c",
    )
    DetailRow(
        "\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e",
        response.quantity.toString(),
        "\u0448\u0442",
    )
    val layoutName = names.layoutName
    // The ellipsis appears only while names load and the response actually references a layout;
    // otherwise a dash marks the missing name.
    val layoutPending = namesLoading && response.layout != null
    DetailRow(
        "\u0420\u0430\u0441\u043a\u043b\u0430\u0434\u043a\u0430",
        layoutName ?: if (layoutPending) "\u2026" else "\u2014",
    )
    val systemName = names.systemName
    // System and glass names show the ellipsis whenever names are loading, with no reference
    // check.
    DetailRow(
        "\u0421\u0438\u0441\u0442\u0435\u043c\u0430",
        systemName ?: if (namesLoading) "\u2026" else "\u2014",
    )
    val colorName = names.colorName
    val colorPending = namesLoading && response.colorId != null
    DetailRow("\u0426\u0432\u0435\u0442", colorName ?: if (colorPending) "\u2026" else "\u2014")
    val glassName = names.glassName
    DetailRow(
        "\u0421\u0442\u0435\u043a\u043b\u043e\u043f\u0430\u043a\u0435\u0442",
        glassName ?: if (namesLoading) "\u2026" else "\u2014",
    )
    val rows = buildList {
        val productType = ProductType.fromRaw(response.productType)
        val layout = response.layout
        // Opening rows appear only for doors or for layouts with at least one opening sash.
        val hasOpening = productType == ProductType.DOOR || openingSashCount(layout) > 0
        var schemeText: String? = null
        if (hasOpening) {
            // Unknown direction codes are shown raw, and null gets its own default label.
            var opening = response.openingDirection
            if (opening == "OUTWARD") {
                opening = "\u041d\u0430\u0440\u0443\u0436\u0443"
            } else if (opening == "INWARD") {
                opening = "\u0412\u043d\u0443\u0442\u0440\u044c"
            } else if (opening == null) {
                opening = "\u0412\u043d\u0443\u0442\u0440\u044c (\u043f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e)"
            }
            add(DetailItem("\u041e\u0442\u043a\u0440\u044b\u0432\u0430\u043d\u0438\u0435", opening))
            val isWindow = ConstructionType.fromRaw(response.constructionType) == ConstructionType.WINDOW
            if (!isWindow) {
                val direction = response.openingDirection
                var profileCode = response.sashProfile
                // Without an explicit profile the code is "Z" only for "INWARD"; every other
                // direction, including null, gives "T". Unknown codes are shown raw.
                if (profileCode == null) {
                    val outward = direction == "OUTWARD"
                    profileCode = "T"
                    if (!outward && direction == "INWARD") {
                        profileCode = "Z"
                    }
                }
                val profileLabel = PositionLabels.profiles[profileCode]
                val profileText = profileLabel ?: profileCode
                add(
                    DetailItem(
                        "\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u0441\u0442\u0432\u043e\u0440\u043a\u0438",
                        profileText,
                    ),
                )
            }
            val threshold = response.threshold
            val thresholdText = when (threshold) {
                true -> "\u0421 \u043f\u043e\u0440\u043e\u0433\u043e\u043c"
                false -> "\u0411\u0435\u0437 \u043f\u043e\u0440\u043e\u0433\u0430"
                null -> "\u0421 \u043f\u043e\u0440\u043e\u0433\u043e\u043c (\u043f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e)"
            }
            add(DetailItem("\u041f\u043e\u0440\u043e\u0433", thresholdText))
            if (isWindow) {
                val sashProfile = listOfNotNull("\u041e\u043a\u043e\u043d\u043d\u044b\u0439", null)
                    .joinToString(" \u00b7 ")
                add(
                    DetailItem(
                        "\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u043f\u043e\u043b\u043e\u0442\u043d\u0430",
                        sashProfile,
                    ),
                )
            }
        }
        var connector = response.connectorType
        if (connector != null) {
            if (connector == "CORNER_90") {
                connector = "\u041f\u043e\u0432\u043e\u0440\u043e\u0442 90\u00b0"
            } else if (connector == "TUBE") {
                connector = "\u0422\u0440\u0443\u0431\u0430"
            }
            // Any side other than "LEFT", including null, gets the second label.
            val side = if (response.connectorSide == "LEFT") {
                "\u0421\u043b\u0435\u0432\u0430"
            } else {
                "\u0421\u043f\u0440\u0430\u0432\u0430"
            }
            add(
                DetailItem(
                    "\u0421\u043e\u0435\u0434\u0438\u043d\u0438\u0442\u0435\u043b\u044c",
                    connector + " \u00b7 " + side,
                ),
            )
        }
        val scheme = response.slidingScheme
        if (scheme != null) {
            var kit: SlidingHsKitDto? = response.slidingKit
            if (kit != null) {
                // A kit with a blank name counts as no kit.
                if (kit.name.isBlank()) {
                    kit = null
                }
                if (kit != null) {
                    val kitQuantity = kit.quantity
                    // The quantity prefix appears only above 1, and whole values lose their
                    // decimals. Example: 2.0 gives "2 × " and 1.5 gives "1.5 × ".
                    val quantity: Double? = if (kitQuantity > 1.0) kitQuantity else null
                    var prefix: String? = null
                    if (quantity != null) {
                        prefix = (if (quantity % 1.0 == 0.0) quantity.toLong().toString() else quantity.toString()) +
                            " \u00d7 "
                    }
                    if (prefix == null) {
                        prefix = ""
                    }
                    schemeText = scheme + " \u00b7 \u043a\u043e\u043c\u043f\u043b\u0435\u043a\u0442 " + prefix + kit.name
                } else {
                    schemeText = scheme
                }
            } else {
                schemeText = scheme
            }
        }
        if (schemeText != null) {
            add(
                DetailItem(
                    "\u0421\u0445\u0435\u043c\u0430 \u0440\u0430\u0437\u0434\u0432\u0438\u0436\u043a\u0438",
                    schemeText,
                ),
            )
        }
    }
    for (row in rows) {
        DetailRow(row.label, row.value)
    }
}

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
    // This is the 64-bit version of the same scheme. The guard is ULong.MAX_VALUE / 36, and the
    // exact limit switched to below is ULong.MAX_VALUE / 10.
    val limitForMaxRadix = 512409557603043100L
    var limitBeforeMul = limitForMaxRadix
    while (start < length) {
        val digit = Character.digit(text[start].code, 10)
        if (digit < 0) return null
        if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = java.lang.Long.divideUnsigned(-1L, radix)
            if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) return null
        }
        val beforeAdding = result * radix
        // The mask only widens the digit as unsigned; digits 0–9 are unchanged by it.
        result = (digit.toLong() and 0xffffffffL) + beforeAdding
        // "18446744073709551615" is the largest accepted input; one more wraps and returns null.
        if (java.lang.Long.compareUnsigned(result, beforeAdding) < 0) return null
        start++
    }
    return result.toULong()
}

@Composable
fun SketchPreview(response: CalculationResponse, colors: SketchColors) {
    val description = "\u042d\u0441\u043a\u0438\u0437 \u0438\u0437\u0434\u0435\u043b\u0438\u044f " + response.width +
        " \u043d\u0430 " + response.height + " \u043c\u0438\u043b\u043b\u0438\u043c\u0435\u0442\u0440\u043e\u0432"
    val layout = response.layout
    val spec = if (layout == null) {
        null
    } else {
        // Sliding products pass a tri-state: true with a scheme, false once out of "DRAFT" without
        // one, and null while still a draft. Other products pass null.
        val slidingInstalled = if (response.productType == "SLIDING") {
            if (response.slidingScheme != null) {
                true
            } else if (response.status != "DRAFT") {
                false
            } else {
                null
            }
        } else {
            null
        }
        SketchSpec(
            response.productType,
            response.width,
            response.height,
            layout,
            response.frameShape,
            response.frameShapeSize,
            colors.primary,
            colors.isDark,
            colors.secondary,
            response.connectorType,
            response.connectorSide,
            slidingInstalled,
        )
    }
    // A locally drawn sketch takes priority. Without a layout a failed render shows a note, and
    // otherwise the remote image is loaded.
    if (spec != null) {
        Sketch(spec, description, Modifier.padding(top = 12.dp))
        return
    }
    if (response.renderStatus == "FAILED") {
        InfoNote(
            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u044d\u0441\u043a\u0438\u0437. \u041e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u043f\u043e\u0437\u0438\u0446\u0438\u044e \u0432 \u0432\u0435\u0431-\u043a\u0430\u0431\u0438\u043d\u0435\u0442\u0435",
            topPadding = 12.dp,
        )
        return
    }
    RemoteImage(ImageSource(response.imageUrl), description, Modifier.padding(top = 12.dp), 0f, null, null)
}

@Composable
fun DimensionWarnings(warnings: List<DimensionWarning>) {
    // Warnings with blank messages are skipped.
    val visible = warnings.filter { !it.message.isBlank() }
    for (warning in visible) {
        AppText(
            warning.message,
            AppTypography.caption,
            Modifier.fillMaxWidth(1f).padding(top = 8.dp),
            LocalAppColors.current.textSecondary,
        )
    }
}

fun subarrayContentToString(
    array: Array<Any?>,
    offset: Int,
    length: Int,
    thisCollection: kotlin.collections.AbstractMutableList<*>,
): String {
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (index in 0 until length) {
        if (index > 0) {
            builder.append(", ")
        }
        val element = array[offset + index]
        // An element that is the collection itself prints a marker instead of recursing into its
        // own toString.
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
        if (type.isArray) {
            val unwrap = generateSequence(type) { it.componentType }
            return unwrap.last().name + "[]".repeat(unwrap.count())
        }
        return type.name
    }
    return type.toString()
}

/**
 * Only ordinal 2 is special, and ordinals above 2 throw NoWhenBranchMatchedException.
 */
fun isSpecialPlatform(platform: Platform): Boolean = when (platform.ordinal) {
    0, 1 -> false
    2 -> true
    else -> throw NoWhenBranchMatchedException()
}

fun centeredBounds(centerX: Double, centerY: Double, width: Double, height: Double): Bounds {
    val halfWidth = width / 2
    val halfHeight = height / 2
    return Bounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
}

fun handlePath(area: DrawArea, scale: Double): PathShape {
    val commands = listOf(
        MoveTo(handlePoint(area, scale, 0.42, 0.7)),
        CubicTo(handlePoint(area, scale, 0.42, 0.95), handlePoint(area, scale, 0.24, 1.0), handlePoint(area, scale, 0.13, 0.92)),
        CubicTo(handlePoint(area, scale, 0.03, 0.85), handlePoint(area, scale, 0.06, 0.74), handlePoint(area, scale, 0.16, 0.78)),
    )
    return PathShape(commands, PaintRole.NONE, PaintRole.CHIT_STROKE, area.strokeWidth)
}

fun handlePoint(area: DrawArea, scale: Double, fractionX: Double, fractionY: Double): Point {
    // fractionX is scaled about the area's centre, so 0.5 stays centred and scale -1 mirrors.
    // Example: width 100, left 0 and fractionX 0.42 give 42 at scale 1 and 58 at scale -1; y is
    // never scaled.
    val x = area.width * ((fractionX - 0.5) * scale + 0.5) + area.left
    val y = area.height * fractionY + area.top
    return Point(x, y)
}

fun handleBars(area: DrawArea, start: Double, end: Double, widthFactor: Double): List<Shape> {
    val span = end - start
    return listOf(
        area.bar(0.017, start, 0.966, span, area.width * widthFactor),
        area.bar(0.319, start, 0.357, span, 0.0),
    )
}

fun decodeUtf8(bytes: ByteArray, beginIndex: Int, endIndex: Int): String {
    // An empty range (beginIndex == endIndex) passes this check and yields an empty string.
    if (beginIndex < 0 || endIndex > bytes.size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=${bytes.size} beginIndex=$beginIndex endIndex=$endIndex")
    }
    // Each input byte yields at most one char, and a 4-byte sequence yields a surrogate pair, so
    // an array as long as the byte range always fits. The result is cut to the chars actually
    // written.
    val chars = CharArray(endIndex - beginIndex)
    var length = 0
    var index = beginIndex
    while (index < endIndex) {
        // Bytes are signed, so ASCII is exactly b0 >= 0 and every lead byte is negative. The shr
        // tests below pick out the prefixes 110, 1110 and 11110, because shifting a sign-extended
        // byte of that shape right by 5, 4 or 3 leaves exactly -2.
        val b0 = bytes[index].toInt()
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
            if (endIndex <= index + 1) {
                chars[length++] = '\uFFFD'
                index += 1
            } else {
                val b1 = bytes[index + 1].toInt()
                if (b1 and 0xc0 != 0x80) {
                    chars[length++] = '\uFFFD'
                    index += 1
                } else {
                    // One xor with 0xf80 cancels both the sign-extension bits and the 110/10
                    // marker bits. Example: bytes C3 A9 give (0xFFFFFFC3 shl 6) xor 0xFFFFFFA9 xor
                    // 0xf80 = 0xE9.
                    val codePoint = (b0 shl 6) xor (b1 xor 0xf80)
                    // Values below 0x80 are overlong encodings, so they become U+FFFD rather than
                    // an ASCII char.
                    chars[length++] = if (codePoint < 0x80) '\uFFFD' else codePoint.toChar()
                    index += 2
                }
            }
        } else if (b0 shr 4 == -2) {
            if (endIndex <= index + 2) {
                chars[length++] = '\uFFFD'
                // A 3-byte sequence cut off by endIndex emits one U+FFFD. It skips the lead byte
                // plus its second byte only when that byte is a valid continuation; otherwise the
                // second byte is decoded on its own.
                index += if (endIndex <= index + 1 || bytes[index + 1].toInt() and 0xc0 != 0x80) 1 else 2
            } else {
                val b1 = bytes[index + 1].toInt()
                if (b1 and 0xc0 != 0x80) {
                    chars[length++] = '\uFFFD'
                    index += 1
                } else {
                    val b2 = bytes[index + 2].toInt()
                    if (b2 and 0xc0 == 0x80) {
                        // This is the same trick as the 2-byte case: the constant strips the sign
                        // extension and the 1110/10/10 markers together.
                        val codePoint = (b0 shl 12) xor (b2 xor 0xfffe1f80.toInt() xor (b1 shl 6))
                        // Overlong forms below 0x800 and lone surrogate values D800–DFFF are both
                        // replaced.
                        chars[length++] = if (codePoint < 0x800) {
                            '\uFFFD'
                        } else if (codePoint in 0xd800 until 0xe000) {
                            '\uFFFD'
                        } else {
                            codePoint.toChar()
                        }
                        index += 3
                    } else {
                        chars[length++] = '\uFFFD'
                        index += 2
                    }
                }
            }
        } else if (b0 shr 3 == -2) {
            val consumed: Int
            if (endIndex <= index + 3) {
                chars[length++] = '\uFFFD'
                // For a truncated 4-byte sequence, consumed counts the lead byte plus each valid
                // continuation byte that follows it. One U+FFFD therefore covers the whole broken
                // prefix.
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
                            // Values above 0x10FFFF, surrogate values and overlong forms below
                            // 0x10000 each become one U+FFFD, and all 4 bytes are still consumed.
                            if (codePoint > 0x10ffff) {
                                chars[length++] = '\uFFFD'
                            } else if (codePoint in 0xd800 until 0xe000) {
                                chars[length++] = '\uFFFD'
                            } else if (codePoint < 0x10000) {
                                chars[length++] = '\uFFFD'
                            } else if (codePoint != 0xfffd) {
                                // Encode as a surrogate pair.
                                chars[length++] = ((codePoint ushr 10) + 55232).toChar()
                                // The high half is 0xD7C0 + (cp ushr 10), which equals 0xD800 +
                                // ((cp - 0x10000) ushr 10). Example: U+1F600 gives D83D DE00.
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
            // Stray continuation bytes and lead bytes F8–FF each become one U+FFFD and consume
            // only themselves.
            chars[length++] = '\uFFFD'
            index++
        }
    }
    return chars.concatToString(0, length)
}

fun computeJavaType(type: KType, forceWrapper: Boolean): Type {
    val classifier = type.classifier
    // A type parameter resolves to the type variable of the same name on its declaring generic. A
    // missing declaration throws.
    if (classifier is TypeParameterReference) {
        val declaration = classifier.container.value as GenericDeclaration?
            ?: throw UnsupportedOperationException("javaType is not supported for this type: $type")
        return declaration.typeParameters.single { it.name == classifier.name }
    }
    if (classifier !is KClass<*>) {
        throw UnsupportedOperationException("Unsupported type classifier: $type")
    }
    // forceWrapper maps primitives to their boxed classes, as generic arguments require.
    val jClass = if (forceWrapper) classifier.javaObjectType else classifier.java
    var result: Type = jClass
    val arguments = type.arguments
    if (arguments.isNotEmpty()) {
        if (!jClass.isArray) {
            return createParameterizedType(jClass, arguments)
        }
        // Primitive arrays ignore type arguments, while object arrays must have exactly one.
        if (!jClass.componentType.isPrimitive) {
            val projection = arguments.singleOrNull()
                ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $type")
            val variance = projection.variance
            val elementType = projection.type
            when (variance) {
                // Star and in projections keep the raw array class.
                null, KVariance.IN -> {}
                KVariance.INVARIANT, KVariance.OUT -> {
                    val javaElementType = computeJavaType(elementType!!, false)
                    // A plain class element keeps the array class; only generic elements need a
                    // GenericArrayType.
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
        // Opening a sink creates an empty file, which is closed right away.
        val sink = fileSystem.sink(path, false)
        try {
            sink.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }
}

/**
 * Arguments arrive innermost first: this class's own parameters, then the enclosing class's.
 * Example: Outer<A>.Inner<B> arrives as [B, A].
 */
fun createParameterizedType(jClass: Class<*>, arguments: List<KTypeProjection>): ParameterizedTypeImpl {
    val ownerClass = jClass.declaringClass
        ?: return ParameterizedTypeImpl(jClass, null, arguments.map { projectionType(it) })
    // A static nested class takes no arguments from its owner, so the owner is the raw class.
    if (java.lang.reflect.Modifier.isStatic(jClass.modifiers)) {
        return ParameterizedTypeImpl(jClass, ownerClass, arguments.map { projectionType(it) })
    }
    val count = jClass.typeParameters.size
    return ParameterizedTypeImpl(
        jClass,
        createParameterizedType(ownerClass, arguments.subList(count, arguments.size)),
        arguments.subList(0, count).map { projectionType(it) },
    )
}

fun deleteContentsRecursively(fileSystem: FileSystem, directory: Path) {
    // A missing directory counts as already empty.
    val children = try {
        fileSystem.list(directory)
    } catch (e: FileNotFoundException) {
        return
    }
    var exception: IOException? = null
    // Children are deleted depth-first and the directory itself is kept. A failing child does not
    // stop the rest, and the first IOException is rethrown after the loop.
    for (child in children) {
        try {
            if (fileSystem.metadata(child).isDirectory) {
                deleteContentsRecursively(fileSystem, child)
            }
            fileSystem.delete(child)
        } catch (e: IOException) {
            if (exception == null) {
                exception = e
            }
        }
    }
    if (exception != null) {
        throw exception
    }
}

fun materialFailureMessage(failure: Failure): String {
    val isHttp = failure is Failure.Http
    // Specific error codes are checked before the generic 404 text, and anything else falls back
    // to failureMessage.
    if (isHttp && (failure as Failure.Http).errorCode == "NO_PRICE_CONFLICT_TO_APPLY") {
        return "\u0420\u0430\u0441\u0445\u043e\u0436\u0434\u0435\u043d\u0438\u0435 \u0443\u0436\u0435 \u0443\u0441\u0442\u0440\u0430\u043d\u0435\u043d\u043e \u2014 \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u0441\u043f\u0438\u0441\u043e\u043a \u043c\u0430\u0442\u0435\u0440\u0438\u0430\u043b\u043e\u0432."
    }
    if (isHttp && (failure as Failure.Http).errorCode == "EXCHANGE_RATE_NOT_SET") {
        return "\u041a\u0443\u0440\u0441 USD \u2192 \u0432\u0430\u043b\u044e\u0442\u0430 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u043d\u0435 \u043d\u0430\u0441\u0442\u0440\u043e\u0435\u043d. \u0417\u0430\u0434\u0430\u0439\u0442\u0435 \u0435\u0433\u043e \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u043f\u0435\u0440\u0435\u0434 \u043f\u0440\u0438\u043c\u0435\u043d\u0435\u043d\u0438\u0435\u043c \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u043e\u0439 \u0446\u0435\u043d\u044b"
    }
    if (isHttp && (failure as Failure.Http).errorCode == "EXCHANGE_RATE_IMPLAUSIBLE") {
        return "\u041a\u0443\u0440\u0441 USD \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u0432\u044b\u0433\u043b\u044f\u0434\u0438\u0442 \u043d\u0435\u043f\u0440\u0430\u0432\u0434\u043e\u043f\u043e\u0434\u043e\u0431\u043d\u043e \u2014 \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0435\u0433\u043e, \u043f\u0440\u0435\u0436\u0434\u0435 \u0447\u0435\u043c \u043f\u0440\u0438\u043c\u0435\u043d\u044f\u0442\u044c \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u0443\u044e \u0446\u0435\u043d\u0443"
    }
    if (isHttp && (failure as Failure.Http).errorCode == "CATALOG_UPDATE_IN_PROGRESS") {
        return "\u041a\u0430\u0442\u0430\u043b\u043e\u0433 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u0443\u0436\u0435 \u043e\u0431\u043d\u043e\u0432\u043b\u044f\u0435\u0442\u0441\u044f \u0434\u0440\u0443\u0433\u0438\u043c \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u043c. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u0447\u0435\u0440\u0435\u0437 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u043a\u0443\u043d\u0434."
    }
    if (isHttp && (failure as Failure.Http).code == 404) {
        return "\u041c\u0430\u0442\u0435\u0440\u0438\u0430\u043b \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d \u0438\u043b\u0438 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d."
    }
    return failureMessage(failure)
}

// Packs text constraints, shrinking the width budget to what the height leaves free.
fun constraintsFittingHeight(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    var widthBudget = 262142
    val clampedMinHeight = min(minHeight, 262142)
    val clampedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else min(maxHeight, 262142)
    // An unbounded max height falls back to the min height when choosing the width budget.
    val heightSize = if (clampedMaxHeight == Int.MAX_VALUE) clampedMinHeight else clampedMaxHeight
    // Example: a height of 10000 limits width to 65534, 40000 to 32766 and 100000 to 8190. A
    // height of 262143 or more goes to invalidConstraintSize.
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
    // An unbounded max width stays unbounded; any other width, min or max, is capped at the
    // budget.
    val clampedMaxWidth = if (maxWidth != Int.MAX_VALUE) min(widthBudget, maxWidth) else Int.MAX_VALUE
    return createConstraints(min(widthBudget, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight)
}

// Packs text constraints, shrinking the height budget to what the width leaves free.
fun constraintsFittingWidth(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    var heightBudget = 262142
    val clampedMinWidth = min(minWidth, 262142)
    val clampedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else min(maxWidth, 262142)
    val widthSize = if (clampedMaxWidth == Int.MAX_VALUE) clampedMinWidth else clampedMaxWidth
    // Same thresholds with the axes swapped: the width decides the height budget.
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
 * Nullable wrappers are unwrapped recursively; any other descriptor has no captured class.
 */
fun capturedKClass(descriptor: SerialDescriptor): KClass<*>? = when (descriptor) {
    is ContextAwareDescriptor -> descriptor.kClass
    is NullableDescriptor -> capturedKClass(descriptor.original)
    else -> null
}

fun destinationDisplayName(context: NavContext, id: Int): String {
    // Ids up to 0xFFFFFF print as plain numbers. Larger ids are resolved as resource names and
    // fall back to the number when the resource is unknown.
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
    // Double.MIN_VALUE is the smallest positive double, not the most negative one; the two-read
    // check still separates a stored value from a missing key.
    val value = bundle.getDouble(key, Double.MIN_VALUE)
    if (value == Double.MIN_VALUE && bundle.getDouble(key, Double.MAX_VALUE) == Double.MAX_VALUE) {
        keyNotFoundError(key)
    }
    return value
}

fun emojiConsistencySet(): Set<*> {
    return try {
        // The lookup goes through reflection. Any failure, a null result or an element that isn't
        // an IntArray yields the empty set.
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
    val value = bundle.getFloat(key, Float.MIN_VALUE)
    if (value == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
        keyNotFoundError(key)
    }
    return value
}

fun hierarchy(destination: NavDestination): Sequence<NavDestination> =
    generateSequence(destination) { it.parent }

fun requireInt(key: String, bundle: Bundle): Int {
    // A Bundle returns the default for a missing key, so a stored MIN_VALUE is told apart from
    // absence by reading again with MAX_VALUE as the default. Only absence reaches
    // keyNotFoundError.
    val value = bundle.getInt(key, Int.MIN_VALUE)
    if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
        keyNotFoundError(key)
    }
    return value
}

fun projectionType(projection: KTypeProjection): Type {
    // A null variance is a star projection; invariant arguments map to the boxed type itself.
    val variance = projection.variance ?: return WildcardTypeImpl.STAR
    val type = projection.type!!
    return when (variance) {
        KVariance.INVARIANT -> computeJavaType(type, true)
        KVariance.IN -> WildcardTypeImpl(null, computeJavaType(type, true))
        KVariance.OUT -> WildcardTypeImpl(computeJavaType(type, true), null)
    }
}

fun requireLong(key: String, bundle: Bundle): Long {
    val value = bundle.getLong(key, Long.MIN_VALUE)
    if (value == Long.MIN_VALUE && bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
        keyNotFoundError(key)
    }
    return value
}

fun requestManager(view: View): ViewRequestManager {
    // This unsynchronized read is the fast path. The second read under the view's lock makes sure
    // only one manager is created and registered as an attach listener per view.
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

fun requireBundle(key: String, bundle: Bundle): Bundle =
    bundle.getBundle(key) ?: keyNotFoundError(key)

@Suppress("DEPRECATION")
fun requireBundleList(key: String, bundle: Bundle): ArrayList<Bundle> {
    val bundleClass = Bundle::class.java
    val list: ArrayList<Bundle>? = if (Build.VERSION.SDK_INT >= 34) {
        BundleApi34.getParcelableArrayList(bundle, key, bundleClass)
    } else {
        bundle.getParcelableArrayList(key)
    }
    return list ?: keyNotFoundError(key)
}

fun requireString(key: String, bundle: Bundle): String =
    bundle.getString(key) ?: keyNotFoundError(key)

fun requireStringArray(key: String, bundle: Bundle): Array<String> =
    bundle.getStringArray(key) ?: keyNotFoundError(key)
