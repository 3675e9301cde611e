package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * UI диалогов: общий ряд кнопок и построенные на нём диалоги сохранения и подтверждения.
 */
/** The colour style of a confirmation: the accent, or the error colour for destructive actions. */
enum class AlertStyle {
    ACCENT, ERROR;

    companion object {
        /** The destructive style under the name the production screens use. */
        val DANGER: AlertStyle get() = ERROR
    }
}

object DialogUi {

    /** Labels of the dialog buttons: save, cancel, and the text shown while saving. */
    private data class ErrorMessage(val saveLabel: String, val cancelLabel: String, val savingLabel: String)


    /** Цвета диалога: рамка, фон контейнера, фон и текст основной кнопки. */
    private data class GrabTarget(
        val border: Color,
        val containerBackground: Color,
        val buttonBackground: Color,
        val buttonText: Color,
    )

    /** Цвета диалога по стилю: accent или error. */
    private fun pickButtonColors(style: AlertStyle, colors: WelnoMexColors): GrabTarget = when (style) {
        /**
         * Accent button text is fixed to WelnoMexRawColors.onPrimary and does not come from colors,
         * unlike the error case.
         */
        AlertStyle.ACCENT -> GrabTarget(
            border = colors.accent,
            containerBackground = colors.accentSoft,
            buttonBackground = colors.accent,
            buttonText = WelnoMexRawColors.onPrimary,
        )
        AlertStyle.ERROR -> GrabTarget(
            border = colors.error,
            containerBackground = colors.errorSoft,
            buttonBackground = colors.error,
            buttonText = colors.onError,
        )
    }

    // ─────────────────────────── Приватные переиспользуемые части ───────────────────────────

    /** Высота кнопки диалога. */
    private const val DialogHeight = 46f
    /** Одна кнопка диалога с рамкой; ширину задаёт вес в ряду. */
    @Composable
    private fun RowScope.drawLabeledButton(
        label: String,
        onClick: () -> Unit,
        weight: Float,
        border: Color,
        buttonBackground: Color,
        buttonText: Color,
    ) {
        // Background, then border, then clickable: the 1dp frame is drawn over the fill, and the
        // whole weighted box is the click target.
        val shape = RectangleShape
        Box(
            modifier = Modifier
                .weight(weight)
                .height(DialogHeight.dp)
                .background(buttonBackground, shape)
                .border(1.dp, border, shape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // One line only, so a long label cannot wrap inside the fixed 46dp button height.
            StyledText(
                text = label,
                style = app.ui3.TextStyles.headlineMini,
                color = buttonText,
                maxLines = 1,
            )
        }
    }

    /**
     * Общий ряд кнопок диалога: «отмена» и основная кнопка, а при [saving] — текст ожидания.
     *  - [saveTextColor] цвет текста кнопки отмены (по умолчанию ink);
     *  - [modifier]  внешний Row;
     *  - [spacing]   top-padding ряда (у диалога сохранения 0, по умолчанию 10).
     */
    @Composable
    private fun drawDialogButtons(
        labels: ErrorMessage,
        saving: Boolean,
        target: GrabTarget,
        onSave: () -> Unit,
        onCancel: () -> Unit,
        saveTextColor: Color? = null,
        modifier: Modifier = Modifier,
        spacing: Float = 10f,
    ) {
        val colors = DoorIndicator.provider.current
        // A null saveTextColor falls back to the theme ink colour.
        val saveColor = saveTextColor ?: colors.ink
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = spacing.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While saving, neither button is composed, so onSave and onCancel cannot fire. The
            // text box keeps the 46dp button height, so the row does not change height.
            if (saving) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(DialogHeight.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    StyledText(labels.savingLabel, app.ui3.TextStyles.headlineMini, color = colors.graphite)
                }
            } else {
                // The weights 0.38 and 0.62 add up to 1, so cancel gets 38% of the row width on
                // the left and the main button gets 62% on the right. For example, a 300px row
                // splits into 114px and 186px.
                drawLabeledButton(labels.cancelLabel, onCancel, 0.38f, colors.line, Color.Unspecified, saveColor)
                drawLabeledButton(labels.saveLabel, onSave, 0.62f, target.border, target.buttonBackground, target.buttonText)
            }
        }
    }

    // ─────────────────────────── Диалог сохранения ───────────────────────────

    /**
     * Диалог сохранения: кнопки «Отмена» и [saveLabel] в accent-стиле.
     */
    @Composable
    fun drawSaveDialog(
        saving: Boolean,
        onCancel: () -> Unit,
        onSave: () -> Unit,
        modifier: Modifier,
        saveLabel: String = "Сохранить",
        savingLabel: String = "Сохраняем…",
    ) {
        val colors = DoorIndicator.provider.current

        // В состоянии saving кнопки заменяются текстом savingLabel.
        val labels = ErrorMessage(
            saveLabel = saveLabel,
            cancelLabel = "Отмена",
            savingLabel = savingLabel,
        )
        // The save dialog always uses accent colours. It never takes an error style.
        val target = pickButtonColors(AlertStyle.ACCENT, colors)
        // A spacing of 0 removes the row's top padding. The caller's modifier goes on the row
        // itself.
        drawDialogButtons(
            labels = labels,
            saving = saving,
            target = target,
            onSave = onSave,
            onCancel = onCancel,
            saveTextColor = colors.ink,
            modifier = modifier,
            spacing = 0f,
        )
    }

    // ─────────────────────────── Общий диалог подтверждения ───────────────────────────

    /**
     * Диалог подтверждения: заголовок, необязательное описание, блок [bleed] и ряд кнопок.
     * При [saving] кнопки заменяются текстом [savingLabel].
     */
    @Composable
    fun drawConfirmDialog(
        title: String,
        detail: String,
        confirmLabel: String,
        saving: Boolean,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        modifier: Modifier = Modifier,
        style: AlertStyle = AlertStyle.ACCENT,
        savingLabel: String = "Выполняем…",
        cancelLabel: String = "Отмена",
        bleed: @Composable ColumnScope.() -> Unit = dateRangeLambda,
    ) {
        val colors = DoorIndicator.provider.current
        val target = pickButtonColors(style, colors)
        val shape = RectangleShape
        // The top padding comes before the border, so it acts as an outer gap above the frame. The
        // last padding insets the content 12dp/10dp inside the frame.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .border(1.dp, target.border, shape)
                .background(target.containerBackground, shape)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            StyledText(text = title, style = app.ui3.TextStyles.headlineLarge, color = colors.ink)
            // An empty detail adds neither the text nor its 4dp top gap.
            if (detail.isNotEmpty()) {
                StyledText(
                    text = detail,
                    style = app.ui3.TextStyles.displayLarge,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colors.ink,
                )
            }
            // Custom content goes between the texts and the buttons.
            bleed()
            // ErrorMessage arguments are positional and must stay in the order save, cancel,
            // saving, matching the named call in drawSaveDialog. The default 10dp spacing applies
            // here.
            drawDialogButtons(
                labels = ErrorMessage(confirmLabel, cancelLabel, savingLabel),
                saving = saving,
                target = target,
                onSave = onConfirm,
                onCancel = onCancel,
            )
        }
    }

}
