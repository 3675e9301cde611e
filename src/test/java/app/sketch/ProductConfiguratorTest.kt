/*
 * Drives ProductConfiguratorViewModel without any view through the editing steps of a 1200 × 1400
 * mm window. The model is told the canvas size first, so computeCellLayout can place the product.
 * tap turns fractions of that placed product into pointer positions for the model to hit-test.
 * Each test reads the state afresh through s after every call, as the value changes with each
 * action.
 */
package app.sketch

import app.geometry.Axis
import app.layout.LayoutDirection
import app.layout.LayoutSplit
import app.layout.Path2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The constructor's editing rules: select, split, size a section, refuse, undo, hand back. */
class ProductConfiguratorTest {
    private val vm = ProductConfiguratorViewModel("WINDOW", 1200, 1400).apply {
        // The canvas must be measured before any tap, since the product's placement in dp depends
        // on it.
        measureCanvas(400.0, 600.0, 12.0, 12.0)
    }
    /**
     * A getter, so each read sees the latest state.
     */
    private val s get() = vm.state.value

    /** Taps the canvas at [fx], [fy] of the placed product. */
    private fun tap(fx: Double, fy: Double) {
        // Converts fractions of the placed product into canvas dp: 0.25 of the width lands in the
        // left half.
        val product = s.computeCellLayout(s.sketch)!!.product
        vm.tapCanvas(SketchPointer(product.leftDp + product.widthDp * fx, product.topDp + product.heightDp * fy, 400.0, 600.0), 20.0)
    }

    @Test
    fun splitsTheTappedCellAndSizesASection() {
        // On a single cell, any tap inside it selects the root.
        tap(0.5, 0.5)
        assertEquals(Path2.ROOT, s.selected)
        // Two columns across 1200 mm put the impost at 600.
        vm.split(LayoutDirection.COLS, 2)
        assertEquals(2, s.sketch!!.leaves.size)
        tap(0.25, 0.5)
        // The left cell is child 0 of the root split.
        assertEquals(Path2(listOf(0)), s.selected)

        // The left section typed as 500 mm moves the impost.
        val target = findMatchingSegment(s.sketch!!, Axis.COLS, 0.0, 600.0, 600.0)!!
        // The segment found is the left section's width, 0 to 600 along the columns.
        vm.openDimension(target)
        vm.setDimensionDraft("500")
        vm.applyDimension()
        // A valid size closes the editor.
        assertNull(s.dimensionEdit)
        assertEquals(500.0, s.geometry!!.imposts.single().positionMm, 1e-6)

        // The changed layout is handed out once; a second read gives null.
        val saved = vm.consumePendingConfig() as JsonObject
        assertEquals("split", saved["kind"]!!.jsonPrimitive.content)
        assertEquals(2, (saved["children"] as JsonArray).size)
        assertNull(vm.consumePendingConfig())

        // Undo and redo move the impost between the split position and the typed one.
        vm.undoLastAction()
        assertEquals(600.0, s.geometry!!.imposts.single().positionMm, 1e-6)
        vm.redoLastAction()
        assertEquals(500.0, s.geometry!!.imposts.single().positionMm, 1e-6)

        // The wizard binds the saved layout at a new width; the split keeps its proportions.
        vm.bind(SketchEditorArgs("WINDOW", 2400, 1400, saved, null, null, sketch.SketchColors.DEFAULT, null))
        // 500 of 1200 mm is the same share as 1000 of 2400.
        assertEquals(1000.0, s.geometry!!.imposts.single().positionMm, 1e-6)
    }

    @Test
    fun refusesASizeOutOfRangeAndAnEditWithoutADoor() {
        tap(0.5, 0.5)
        // Two rows over 1400 mm give two 700 mm sections.
        vm.split(LayoutDirection.ROWS, 2)
        val target = findMatchingSegment(s.sketch!!, Axis.ROWS, 0.0, 700.0, 700.0)!!
        vm.openDimension(target)
        vm.setDimensionDraft("20")
        vm.applyDimension()
        // 20 mm is below the range named in the refusal, so the draft is not applied.
        assertEquals("Размер секции — от 50 до 1350 мм.", s.rejection)
        // The editor stays open with the refusal, so the size can be corrected.
        assertNotNull(s.dimensionEdit)
        vm.clearPendingInput()

        tap(0.5, 0.25)
        // The upper cell is an ordinary window cell, so a sash role is refused.
        vm.setDoorSashRole(app.layout.DoorSashRole.PASSIVE)
        assertEquals("Это не дверь — направление и роль створки задаются только у двери.", s.rejection)
        vm.makeDoor()
        vm.setDoorSashRole(app.layout.DoorSashRole.PASSIVE)
        // Once the cell is a door, the same call is accepted and the refusal is gone.
        assertNull(s.rejection)
    }

    @Test
    fun dragsAnImpostInTenMillimetreSteps() {
        tap(0.5, 0.5)
        vm.split(LayoutDirection.COLS, 2)
        val product = s.computeCellLayout(s.sketch)!!.product
        val x = product.leftDp + product.widthDp * 0.5
        // The grab starts on the impost, in the middle of the product.
        vm.startGrab(SketchPointer(x, product.topDp + product.heightDp / 2, 400.0, 600.0), 20.0)
        assertNotNull(s.grab)
        // 0.3014 of 1200 mm is 361.68 mm, which the drag settles at the 10 mm step of 360.
        vm.moveGrab(SketchPointer(product.leftDp + product.widthDp * 0.3014, product.topDp + 10, 400.0, 600.0))
        vm.releaseGrab()
        // Releasing ends the grab and commits the move.
        assertNull(s.grab)
        assertEquals(360.0, s.geometry!!.imposts.single().positionMm, 1e-6)
        assertTrue(s.lastChange!!.startsWith("Импост сдвинут: 600 → 360 мм."))
        // The root split keeps one weight for each of its two sections.
        assertTrue((s.root as LayoutSplit).weights!!.size == 2)
    }
}
