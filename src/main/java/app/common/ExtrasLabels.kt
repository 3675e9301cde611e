package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sliding.AccessoryExtras
import app.ui3.CalloutText
import app.ui3.Tone

/** The extras of the position in one line, or null when none is set. */
fun glazingFilling(layers: List<String>, selection: AccessoryExtras): String? =
    layers.joinToString(" · ").takeIf { it.isNotEmpty() }

/** The caption of the extras row: what is set, or that nothing is. */
fun glazingLabel(selection: AccessoryExtras, filling: String?): String? = filling ?: "Ничего не выбрано"

/** A note of the options dialog ([CalloutText]). */
@Composable
fun InfoText(text: String, modifier: Modifier, tone: Tone = Tone.NEUTRAL) = CalloutText(text, modifier, tone)
