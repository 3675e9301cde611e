/*
 * Renders a bottom-sheet style dialog either inline or inside a platform Dialog window.
 * ActionSheet reads DialogShapeLocal to choose the path, and both paths draw the same DialogShape:
 * a drag handle, a title row with a close button, a scrolling leading/content area and an optional
 * footer. The handle, the close button and, in the window path, the scrim all call the same
 * onDismiss. The window path also sets the global ScreenFlags.enabled while it stays composed and
 * restores the earlier value when it leaves.
 */
@file:JvmName("Dialogs")

package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.DisposableEffect

/** True inside a host that already draws the sheet frame: dialogs then render inline, without a window. */
val DialogShapeLocal = staticCompositionLocalOf { false }

/**
 * Sizes are plain floats in dp units and are converted with .dp where they are used.
 */
const val MaxDialogWidth = 72f
const val IconSize = 56f
const val Padding = 16f
private const val CloseBoxSize = 32f
private const val HandleWidth = 36f
private const val HandleAreaHeight = 20f
private const val DividerWidth = 3f
private const val ButtonHeight = 44f

/**
 * The padding comes after fillMaxSize, so the surface background and the modifiers after it start
 * 56dp (IconSize) below the top of the available space. That top strip stays uncovered.
 */
@Composable
fun DialogShape(
	title: String,
	subtitle: String?,
	onDismiss: () -> Unit,
	modifier: Modifier,
	leading: (@Composable () -> Unit)?,
	trailing: (@Composable () -> Unit)?,
	content: @Composable () -> Unit,
) {
	val colors = LocalColorScheme.current
	BoxWithConstraints(
		modifier =
			modifier
				.fillMaxSize()
				.padding(top = IconSize.dp)
				.pointerInput(Unit) {}
				.background(colors.surface, RectangleShape)
				.semantics { paneTitle = title },
	) {
		Column(modifier = Modifier.fillMaxWidth()) {
			DismissibleScrim(onDismiss)
			DialogTitle(title, subtitle, onDismiss)
			// The leading block and the content scroll between the title and the footer, so rows past the
			// bottom keep their height.
			Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
			leading?.invoke()
			content()
			}
			// The footer sits outside the scrolling column, so it stays visible however long the
			// content is. It is only drawn when trailing is non-null.
			trailing?.let { DialogFooter(it) }
		}
	}
}

/**
 * Gives a 44dp clickable target with Button semantics around a smaller 32dp outlined box that
 * holds the glyph.
 */
@Composable
fun CloseButton(onClick: () -> Unit) {
	val colors = LocalColorScheme.current
	Box(
		modifier =
			Modifier
				.size(ButtonHeight.dp)
				.clickable(onClick = onClick)
				.semantics { role = Role.Button },
		contentAlignment = Alignment.Center,
	) {
		Box(
			modifier =
				Modifier
					.size(CloseBoxSize.dp)
					.border(1.dp, colors.outline, RectangleShape),
			contentAlignment = Alignment.Center,
		) {
			AppText(
				text = "\u2715",
				style = TextStyles.titleSmall,
				color = colors.graphite,
			)
		}
	}
}

/**
 * The bottom padding (24dp) is larger than the top padding (11dp), which adds room under the
 * footer's controls.
 */
@Composable
fun DialogFooter(footer: @Composable () -> Unit) {
	Column(
		modifier =
			Modifier
				.fillMaxWidth()
				.background(LocalColorScheme.current.surface, RectangleShape)
				.padding(
					start = Padding.dp,
					end = Padding.dp,
					top = 11.dp,
					bottom = 24.dp,
				),
	) {
		footer()
	}
}

// Drag handle: a downward drag released past the start dismisses the dialog.
@Composable
fun DismissibleScrim(onDismiss: () -> Unit) {
	val colors = LocalColorScheme.current
	// Holds the signed sum of drag deltas for the current gesture, where positive means downward.
	// For example, 30 down then 10 up leaves 20, so the dialog is dismissed. 10 down then 30 up
	// leaves -20, so nothing happens.
	val dragOffset = remember { mutableFloatStateOf(0f) }
	// pointerInput(Unit) never restarts its gesture coroutine, so the callback is read through
	// this state to use the latest onDismiss and not the one from the first composition.
	val currentOnDismiss = rememberUpdatedState(onDismiss)
	Box(
		modifier =
			Modifier
				.fillMaxWidth()
				.height(HandleAreaHeight.dp)
				.pointerInput(Unit) {
					// Both end and cancel reset the offset to zero, so each new gesture starts
					// from zero.
					detectVerticalDragGestures(
						onDragEnd = {
							if (dragOffset.floatValue > 0f) currentOnDismiss.value()
							dragOffset.floatValue = 0f
						},
						onDragCancel = { dragOffset.floatValue = 0f },
						onVerticalDrag = { _, dragAmount -> dragOffset.floatValue += dragAmount },
					)
				},
		contentAlignment = Alignment.Center,
	) {
		Box(
			modifier =
				Modifier
					.width(HandleWidth.dp)
					.height(DividerWidth.dp)
					.background(colors.outline, RectangleShape),
		)
	}
}

/**
 * A 55%-alpha backdrop that dismisses on tap. Passing indication = null with its own remembered
 * interaction source means a tap shows no ripple.
 */
@Composable
fun ScrimOverlay(onDismiss: () -> Unit) {
	val interactionSource = remember { MutableInteractionSource() }
	Box(
		modifier =
			Modifier
				.fillMaxSize()
				.background(LocalColorScheme.current.canvasBackdrop.copy(alpha = 0.55f), RectangleShape)
				.clickable(
					interactionSource = interactionSource,
					indication = null,
					onClick = onDismiss,
				),
	)
}

/**
 * The text column takes all width left over by the close button. Title and subtitle are each cut
 * to one line.
 */
@Composable
fun DialogTitle(
	title: String,
	subtitle: String?,
	onDismiss: () -> Unit,
) {
	val colors = LocalColorScheme.current
	Row(
		modifier =
			Modifier
				.fillMaxWidth()
				.padding(start = Padding.dp, end = 6.dp, bottom = 10.dp),
		verticalAlignment = Alignment.Top,
	) {
		Column(modifier = Modifier.weight(1f)) {
			AppText(
				text = title,
				style = TextStyles.titleLarge,
				maxLines = 1,
			)
			if (subtitle != null) {
				AppText(
					text = subtitle,
					style = TextStyles.bodyMedium,
					modifier = Modifier.padding(top = 2.dp),
					color = colors.graphite,
					maxLines = 1,
				)
			}
		}
		CloseButton(onDismiss)
	}
}

/** A bottom sheet with a title row, optional leading block, content and an optional [footer]. */
@Composable
@JvmName("AlertDialog")
fun ActionSheet(
	title: String,
	subtitle: String?,
	onDismiss: () -> Unit,
	modifier: Modifier = Modifier,
	leading: (@Composable () -> Unit)? = null,
	footer: (@Composable () -> Unit)? = null,
	content: @Composable () -> Unit,
) {
	val trailing = footer
	val isBottomSheet = DialogShapeLocal.current

	// True draws the sheet in place, for hosts that already supply the frame. False wraps the same
	// sheet in DialogScaffold, which opens a window with a scrim.
	when (isBottomSheet) {
		true -> {
			DialogShape(
				title = title,
				subtitle = subtitle,
				onDismiss = onDismiss,
				modifier = modifier,
				leading = leading,
				trailing = trailing,
				content = content,
			)
		}
		false -> {
			DialogScaffold(
				onDismiss = onDismiss,
			) {
				DialogShape(
					title = title,
					subtitle = subtitle,
					onDismiss = onDismiss,
					modifier = modifier,
					leading = leading,
					trailing = trailing,
					content = content,
				)
			}
		}
	}
}

/** The overline heading inside dialogs (the screens' own heading is [SectionHeader] with a divider). */
@Composable
@JvmName("SectionHeader")
fun DialogSectionHeader(
	title: String,
	modifier: Modifier = Modifier,
) {
	// uppercase() without a locale argument uses invariant rules, so the heading does not change
	// with the device language.
	AppText(
		text = title.uppercase(),
		style = TextStyles.overline,
		modifier = modifier.padding(top = 6.dp, bottom = 7.dp),
		color = LocalColorScheme.current.graphite,
	)
}

@Composable
fun SelectedValueLabel(
	value: String,
	modifier: Modifier = Modifier,
) {
	val colors = LocalColorScheme.current
	Row(
		modifier =
			modifier
				.fillMaxWidth()
				.padding(bottom = 9.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// A fixed overline label in front of the single-line value.
		AppText(
			text = "ВЫБРАНО",
			style = TextStyles.overline,
			modifier = Modifier.padding(end = 8.dp),
			color = colors.graphite,
		)
		AppText(
			text = value,
			style = TextStyles.labelLarge,
			maxLines = 1,
		)
	}
}

/**
 * Turning off the platform default width lets the sheet span the full window.
 * decorFitsSystemWindows = false lets the backdrop extend under the system bars.
 */
@Composable
fun DialogScaffold(
	onDismiss: () -> Unit,
	content: @Composable () -> Unit,
) {
	ScreenFlagEffect(enabled = true)
	Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
		Box(
			modifier = Modifier.fillMaxSize(),
			contentAlignment = Alignment.Center,
		) {
			// The scrim is placed first so the sheet is drawn on top of it. Taps on the sheet do
			// not reach the scrim, and taps elsewhere do.
			ScrimOverlay(onDismiss)
			content()
		}
	}
}

/** Screen-wide flags that an open dialog sets while it is shown. */
object ScreenFlags {
	/**
	 * A plain global var and not Compose state, so changing it does not trigger recomposition by
	 * itself.
	 */
	var enabled: Boolean = false
}

/**
 * Saves the current flag, sets the new one, and puts the saved value back on disposal. With nested
 * dialogs that close in reverse order, each one restores what the one before it saw. The effect is
 * keyed on Unit, so only the value given at first composition is ever applied.
 */
@Composable
fun ScreenFlagEffect(enabled: Boolean = false) {
	DisposableEffect(Unit) {
		val previous = ScreenFlags.enabled
		ScreenFlags.enabled = enabled
		onDispose { ScreenFlags.enabled = previous }
	}
}
