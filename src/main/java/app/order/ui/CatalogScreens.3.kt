package app.order.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.flow.*
import app.formula.ColoredText
import app.formula.labeledTextField
import app.formula.sectionTitle
import app.lengths.FailedState
import app.lengths.Idle
import app.lengths.Loading
import app.lengths.ReadyState
import app.lengths.StockLengthViewModel
import app.lengths.StockLengthsUiState
import app.order.formatLocalDateTime
import app.pricing.BendingType
import app.pricing2.SurchargeEditViewModel
import app.pricing2.SurchargesUiState
import app.ui3.SectionHeader
import app.ui3.linkText

import com.welnomex.mobile.core.money.CurrencyMeta
