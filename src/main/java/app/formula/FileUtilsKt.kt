/*
 * Three unrelated top-level helpers for door-leaf data and formula trees. buildDoorProfile picks
 * one article per family and opening direction from profile records. collectLeaves walks a formula
 * tree and gathers variable names in reading order. createDoorSpec builds a legend row from a
 * family title and its articles.
 */
@file:JvmName("FileUtilsKt")

package app.formula

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.formula.ast.BinaryChain
import app.formula.ast.FormulaNode
import app.formula.ast.FunctionCall
import app.formula.ast.NumberLiteral
import app.formula.ast.Parenthesized
import app.formula.ast.UnaryOp
import app.formula.ast.VariableRef
import app.money.CurrencyParser
import app.money.OkMoneyResult
import app.sliding.DoorLeafArticles
import app.sliding.DoorLeafLegendRow
import app.sliding.GearFamily
import app.ui3.TextStyles
import app.ui3.labelledButton
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.DoorLeafProfileDto
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Keys look like "DOOR/OUTWARD", or "DOOR/" when the direction is missing or unrecognised. Only
 * DOOR and WINDOW keys are read back, so records of any other family are dropped. A null list
 * yields all-null slots.
 */
fun buildDoorProfile(docs: List<DoorLeafProfileDto>?): DoorLeafArticles {
    val byCombo = mutableMapOf<String, String?>()
    for (doc in docs ?: emptyList()) {
        val article = doc.article
        if (article.isEmpty()) {
            continue
        }

        val direction = doc.openDirection
        // Any direction except exactly OUTWARD or INWARD falls into the family's direction-less
        // slot.
        val directionKey = direction?.takeIf { it == "OUTWARD" || it == "INWARD" }
        val key = doc.family + "/" + directionKey.orEmpty()
        // The first non-empty article wins. With two DOOR/INWARD records, articles A then B,
        // doorInward is A.
        if (byCombo[key] == null) {
            byCombo[key] = article
        }
    }

    return DoorLeafArticles(
        doorOutward = byCombo["DOOR/OUTWARD"],
        doorInward = byCombo["DOOR/INWARD"],
        doorAny = byCombo["DOOR/"],
        windowOutward = byCombo["WINDOW/OUTWARD"],
        windowInward = byCombo["WINDOW/INWARD"],
        windowAny = byCombo["WINDOW/"],
    )
}

/** Рекурсивно собирает названия листьев в порядке дерева (слева — направо). */
fun collectLeaves(out: MutableList<String>, o: FormulaNode) {
    // Number literals add nothing, and repeated variables are kept. For "a * (a + b)" the result
    // is [a, a, b].
    when (o) {
        is NumberLiteral -> Unit
        is VariableRef -> out.add(o.name)
        is Parenthesized -> collectLeaves(out, o.inner)
        is FunctionCall -> o.arguments.forEach { collectLeaves(out, it) }
        is BinaryChain -> {
            // Visiting the head before the tail keeps the names in left-to-right order.
            collectLeaves(out, o.head)
            o.tail.forEach { collectLeaves(out, it) }
        }
        is UnaryOp -> collectLeaves(out, o.operand)
    }
}

/**
 * A fixed article replaces both sash lines. Otherwise the outward line comes before the inward
 * line, and a null article is omitted. Outward X and inward Y give ["наружу — X,", "внутрь — Y"].
 * If all three articles are null, the list is empty.
 */
fun createDoorSpec(family: GearFamily, articleFixed: String?, articleOutward: String?, articleInward: String?): DoorLeafLegendRow {
    val sashes = listOfNotNull(
        articleOutward?.let { "наружу — $it" },
        articleInward?.let { "внутрь — $it" },
    )
    val lines = if (articleFixed != null) {
        listOf(articleFixed)
    } else {
        // every line but the last ends with a comma
        sashes.mapIndexed { index, line -> if (index < sashes.lastIndex) "$line," else line }
    }
    return DoorLeafLegendRow("${family.title}:", lines)
}

