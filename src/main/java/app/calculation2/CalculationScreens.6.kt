package app.calculation2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.pricing.PriceLabel
import app.sketch.ProductConfiguratorViewModel
import app.sliding.GlazingChoice
import app.ui3.GlassPack
import app.ui3.LocalPaintedMaterial
import app.ui3.PrimaryButton
import app.ui3.Text
import app.ui3.TextStyles
import app.ui3.WsmHeader
import app.ui3.WsmSurface
import app.ui3.WsmTopBar
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.GlazingItem

@Composable
fun ActionBar(config: ProductConfiguratorViewModel) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalPaintedMaterial.current.panel)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Both buttons hide the keyboard before calling the config. If there is no keyboard
        // controller, hiding is skipped.
        PrimaryButton(
            text = "Отмена",
            onClick = {
                keyboardController?.hide()
                config.cancel()
            },
            modifier = q2.z_2.m(Modifier.width(80.dp).height(44.dp)) { config.onCancelPlaced(it) },
        )
        PrimaryButton(
            text = "Готово",
            onClick = {
                keyboardController?.hide()
                config.confirm()
            },
            modifier = Modifier.width(80.dp).height(44.dp),
            accent = LocalPaintedMaterial.current.accent,
        )
    }
}

@Composable
fun Frame(state: CalculationsFrameState, viewModel: CalculationsViewModel) {
    WsmSurface(modifier = Modifier.padding(vertical = 8.dp)) {
        WsmTopBar(
            onBackClick = viewModel::onBack,
            title = state.passport.title,
        )
    }
}

@Composable
fun GlazingList(
    glazings: List<GlazingItem>,
    selectedCode: String?,
    currency: CurrencyMeta,
    query: String,
    onGlazing: (String) -> Unit,
) {
    when {
        // An empty list has two causes with different messages. A blank query means the catalogue
        // itself is empty; otherwise only the search found nothing.
        glazings.isEmpty() -> Text(
            if (query.isBlank()) {
                "В справочнике пока нет стеклопакетов. Добавьте их в веб-кабинете"
            } else {
                "По запросу «$query» ничего не нашлось. Попробуйте формулу или толщину"
            },
            style = TextStyles.Label,
            color = LocalPaintedMaterial.current.secondaryText,
        )

        else -> glazings.forEach { item ->
            GlazingCard(
                item = item,
                selected = item.code == selectedCode,
                meta = currency,
                onClick = { onGlazing(item.code) },
            )
        }
    }
}

@Composable
fun GlazingCard(
    item: GlazingItem,
    selected: Boolean,
    meta: CurrencyMeta,
    onClick: () -> Unit,
) {
    val paintedMaterial = LocalPaintedMaterial.current
    val border = when {
        selected -> paintedMaterial.accent
        else -> paintedMaterial.border
    }
    val background = when {
        selected -> paintedMaterial.selected
        else -> paintedMaterial.panel
    }
    // Modifier order matters here. The bottom padding comes before background and border, so the
    // gap between cards stays unpainted. The inner padding comes after clickable, so taps on the
    // padded area still select the card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .background(background)
            .border(1.dp, border)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The section is built from this item alone, so the preview draws only its own layers.
        GlassPack(buildGlazingSection(item.code, listOf(item)).layers, Modifier.padding(end = 12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(item.name, style = TextStyles.CardTitle, maxLines = 1)
            Text(describeGlazing(item), style = TextStyles.Caption, color = paintedMaterial.secondaryText, maxLines = 1)
            val badges = buildList {
                if (item.isEnergySaving) add("энергосбережение")
                if (item.isTempered) add("закалённый")
                if (item.isTriplex) add("триплекс")
            }.takeIf { it.isNotEmpty() }
            if (badges != null) {
                Text(badges.joinToString(" · "), style = TextStyles.Label, color = paintedMaterial.secondaryText, maxLines = 1)
            }
        }
        ItemPrice(item = item, meta = meta)
    }
}

@Composable
fun ItemPrice(item: GlazingItem, meta: CurrencyMeta) {
    Column(
        horizontalAlignment = Alignment.End,
    ) {
        Text(
            PriceLabel(item.price, item.priceInMinorUnits).format(meta),
            style = TextStyles.Caption,
        )
        Text("за м²", style = TextStyles.Small, color = LocalPaintedMaterial.current.secondaryText)
    }
}

@Composable
fun SummaryHeader(
    state: PassportSheetState,
    callbacks: PassportSheetCallbacks,
    actions: PassportSheetActions,
) {
    val page = state.glazingPage
    val choice = page.choice
    WsmHeader(
        title = "Стеклопакет",
        subtitle = "нашлось ${page.glazings.size} из ${choice.glazings.size}",
        onClose = actions.onClose,
        content = {
            GlazingList(
                glazings = page.glazings,
                selectedCode = choice.glazing?.code,
                currency = state.currency,
                query = state.query,
                onGlazing = callbacks.onGlazingSelect,
            )
        },
        bottomBar = {
            ChoiceSection(
                choice = choice,
                currency = state.currency,
                config = actions.tempering,
            )
        },
    )
}

@Composable
fun ChoiceSection(
    choice: GlazingChoice,
    currency: CurrencyMeta,
    config: ActionHandlerTag?,
) {
    // Shown only when the glazing is tempered or has a tempered variant.
    if (!choice.tempered && choice.temperedVariant == null) return
    // A null, zero or negative tempering price hides the per-square label. The minor-units flag
    // comes from the selected glazing and is false when none is selected, because `== true` maps
    // null to false.
    val perSquare = choice.temperingPrice?.takeIf { it > 0 }?.let { value ->
        PriceLabel(value.toLong(), choice.glazing?.priceInMinorUnits == true).format(currency) + "/м²"
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
    ) {
        WsmSectionTitle("ЗАКАЛКА")
        WsmSegmentedControl(
            items = listOf(
                false to "Обычное",
                true to "Закалённое",
            ),
            selected = choice.tempered,
            onSelected = { config?.selectTempered(choice, it) },
        )
        VariantNote(choice = choice, priceLabel = perSquare)
    }
}
