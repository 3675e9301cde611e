package sketch

import app.geometry.Axis
import app.geometry.LayoutException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sketch drawn from a layout: cells, imposts, dimension tiers and the canvas placement. */
class SketchGeometryTest {
    private fun input(layout: String?, w: Int = 1200, h: Int = 1400) = SketchInput(
        "WINDOW", w, h, layout?.let { Json.parseToJsonElement(it) }, null, null, null, false, null,
    )

    private val twoCols = """{"kind":"split","dir":"cols","weights":[1,2],"children":[
        {"kind":"leaf","opening":"FIXED"},{"kind":"leaf","opening":"CASEMENT","hinge":"left"}]}"""

    @Test
    fun drawsCellsImpostsAndDimensionsOfTheLayout() {
        val sketch = SketchGeometry.of(input(twoCols))
        assertEquals(2, sketch.leaves.size)
        assertEquals(1, sketch.imposts.size)
        assertEquals(400.0, sketch.layout.imposts.single().positionMm, 1e-9)
        assertNotNull(sketch.leaves[1].symbol)
        val values = sketch.dimensions.segments.map { it.value }
        // The column tier 400 | 800 and the overall width and height.
        assertTrue(values.containsAll(listOf(400.0, 800.0, 1200.0, 1400.0)))
        assertEquals(listOf(0.0 to 400.0, 400.0 to 1200.0), sketch.layout.splits.single { it.axis == Axis.COLS }.spansMm)
    }

    @Test
    fun placesTheProductOnTheCanvasWithDimensionPlates() {
        val sketch = SketchGeometry.of(input(twoCols))
        val plan = SketchLayout.computeLayout(sketch, 400.0, 600.0, 12.0, 1.0, 0.0)!!
        assertTrue(plan.product.widthDp > 0 && plan.product.leftDp > 0)
        val texts = plan.dimensions.plates.map { it.text }
        assertTrue(texts.containsAll(listOf("400", "800", "1200", "1400")))
    }

    @Test
    fun keepsTheTiltOfATiltAndTurnSashApartFromItsTurn() {
        val tiltAndTurn = twoCols.replace("CASEMENT", "TILT_AND_TURN")
        val symbol = SketchGeometry.of(input(tiltAndTurn)).leaves[1].symbol!!
        // Two turn lines meet at the hinge side; the two tilt lines, drawn dashed, meet at the middle of the bottom edge.
        assertEquals(2, symbol.lines.size)
        assertEquals(2, symbol.tilt.size)
        assertEquals(1, symbol.tilt.map { it.second }.distinct().size)
    }

    @Test(expected = LayoutException::class)
    fun refusesAnEmptySize() {
        SketchGeometry.of(input(null, w = 0))
    }
}
