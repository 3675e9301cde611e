/*
 * Tests the layout tree's functions: reading JSON into LayoutNode values with errors tied to a
 * Path2 location, writing the tree back, splitting leaves, setting split weights, removing
 * divisions and editing a door leaf's fields. The tree edits return Updated or Rejected, and the
 * field edits return LeafResult or Fail. The private helpers unwrap these results by casting, so
 * an unexpected variant fails the test with a ClassCastException rather than an assertion message.
 * Most tests start from the same two-column fixture and address cells by child index from the
 * root.
 */
package app.layout

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The layout rules the sketch editor rests on: reading the tree, splitting, sizes, limits. */
class LayoutRulesTest {
    /**
     * A column split weighted 1:3 over a fixed leaf and a left-hinged casement. The casement
     * carries a "note" key that no asserted field reads, and it is used to check that unknown keys
     * survive a round trip.
     */
    private val twoCols = """{"kind":"split","dir":"cols","weights":[1,3],"children":[
        {"kind":"leaf","opening":"FIXED"},{"kind":"leaf","opening":"CASEMENT","hinge":"left","note":"x"}]}"""

    /**
     * The cast to Parsed makes any invalid fixture fail here, and starting at Path2.ROOT is what
     * makes error locations in the tests below read from the root.
     */
    private fun parse(text: String): LayoutNode =
        (parseNode(Json.parseToJsonElement(text), Path2.ROOT) as Parsed).node

    private fun updated(result: CellResult): LayoutNode = (result as Updated).root

    private fun rejected(result: CellResult): ValidationError = (result as Rejected).error

    @Test
    fun readsAndWritesTheTreeKeepingUnknownKeys() {
        val root = parse(twoCols)
        // Path2(listOf(1)) addresses the root's second child; findLeaf's result is nullable, so a
        // wrong path fails on the !! rather than on a later assertion.
        val right = findLeaf(root, Path2(listOf(1)))!!
        assertEquals(ProductType.CASEMENT, right.opening)
        assertEquals(FacadeType.LEFT, right.hinge)
        // Encoding and then parsing again must give an equal tree.
        assertEquals(root, parse(encodeNode(root).toString()))
        // The unknown "note" key must still sit on the second child's JSON object after encoding.
        assertEquals("x", getStringValue("note", encodeNode(root)["children"].let { (it as kotlinx.serialization.json.JsonArray)[1] as JsonObject }))
    }

    @Test
    fun reportsWhereTheTreeIsWrong() {
        // Casts to Invalid, so input that unexpectedly parses fails the cast.
        fun error(text: String) = (parseNode(Json.parseToJsonElement(text), Path2.ROOT) as Invalid).error
        assertEquals(MissingField(Path2.ROOT, "opening"), error("""{"kind":"leaf"}"""))
        // The error carries the path of the offending child, index 1, not the root, and "DOOR" is
        // not accepted as an opening.
        assertEquals(UnknownValue(Path2(listOf(1)), "opening", "DOOR"),
            error("""{"kind":"split","dir":"rows","children":[{"kind":"leaf","opening":"FIXED"},{"kind":"leaf","opening":"DOOR"}]}"""))
        assertEquals(EmptyChildren(Path2.ROOT), error("""{"kind":"split","dir":"rows","children":[]}"""))
        // A string where a boolean is expected is reported with the key and the expected type.
        assertEquals(WrongType(Path2.ROOT, "void", "a boolean"), error("""{"kind":"leaf","opening":"FIXED","void":"yes"}"""))
        // With no "kind" key, the error holds null as the kind.
        assertEquals(UnknownKind(Path2.ROOT, null), error("""{"opening":"FIXED"}"""))
        assertEquals(NotAnObject(Path2.ROOT), error("[]"))
        // The text must start with segment 0 for the root, and that segment is dropped, so "0.2.1"
        // gives [2, 1]; "1.2" does not start at the root and gives null.
        assertEquals(Path2(listOf(2, 1)), PathParser.parsePath("0.2.1"))
        assertEquals(null, PathParser.parsePath("1.2"))
    }

    @Test
    fun splitsALeafIntoANestedSplitOrIntoItsParent() {
        val leaf = LayoutLeaf(ProductType.FIXED)
        // Splitting a root leaf into two rows copies that leaf into both children.
        val nested = updated(splitSection(leaf, Path2.ROOT, LayoutDirection.ROWS, 2, "WINDOW")) as LayoutSplit
        assertEquals(LayoutDirection.ROWS, nested.dir)
        assertEquals(listOf(leaf, leaf), nested.children)

        // Split along the parent's direction: the cell's weight 3 is shared by the three new siblings.
        val root = parse(twoCols)
        // Child 1 has weight 3, so three new siblings of weight 1.0 each replace it. That gives 4
        // children with weights [1, 1, 1, 1].
        val merged = updated(splitSection(root, Path2(listOf(1)), LayoutDirection.COLS, 3, "WINDOW")) as LayoutSplit
        assertEquals(4, merged.children.size)
        assertEquals(listOf(1.0, 1.0, 1.0, 1.0), merged.weights)

        // Across the parent's direction: a nested split in place of the cell.
        val across = updated(splitSection(root, Path2(listOf(0)), LayoutDirection.ROWS, 2, "WINDOW")) as LayoutSplit
        // Splitting across the parent's direction nests a split in child 0's place instead of
        // adding siblings.
        assertTrue(across.children[0] is LayoutSplit)

        // A split door keeps the door role on the split; the second leaf becomes passive.
        val door = updated(splitSection(LayoutLeaf(ProductType.CASEMENT, role = CellKind.DOOR), Path2.ROOT, LayoutDirection.COLS, 2, "DOOR")) as LayoutSplit
        // The door role moves from the leaf up to the new split.
        assertEquals(CellKind.DOOR, door.role)
        assertEquals(DoorSashRole.PASSIVE, (door.children[1] as LayoutLeaf).doorSashRole)
    }

    @Test
    fun refusesSplitsPastTheLimits() {
        val leaf = LayoutLeaf(ProductType.FIXED)
        // A count of 1 is not a split and is refused as an argument error.
        assertTrue(rejected(splitSection(leaf, Path2.ROOT, LayoutDirection.COLS, 1, "WINDOW")) is InvalidArgument)
        // 25 cells is past the WINDOW limit, while the FACADE kind accepts the same count.
        assertEquals(TooManyCells(25, "WINDOW"), rejected(splitSection(leaf, Path2.ROOT, LayoutDirection.COLS, 25, "WINDOW")))
        assertTrue(splitSection(leaf, Path2.ROOT, LayoutDirection.COLS, 25, "FACADE") is Updated)
        // Index 3 does not exist under a two-child root.
        assertEquals(PathNotFound(Path2(listOf(3))), rejected(splitSection(parse(twoCols), Path2(listOf(3)), LayoutDirection.COLS, 2, "WINDOW")))
        // Only a leaf can be split, so addressing the split root is refused.
        assertEquals(NotALeaf(Path2.ROOT), rejected(splitSection(parse(twoCols), Path2.ROOT, LayoutDirection.COLS, 2, "WINDOW")))
        // Six levels of alternating splits go one level deeper than allowed.
        var root: LayoutNode = leaf
        var path = Path2.ROOT
        // Each round alternates direction, so the new split nests under its parent instead of
        // merging into it. The path then descends into the first child, giving five segments after
        // five rounds.
        repeat(5) { i ->
            root = updated(splitSection(root, path, if (i % 2 == 0) LayoutDirection.COLS else LayoutDirection.ROWS, 2, "WINDOW"))
            path = Path2(path.segments + 0)
        }
        // The sixth split is reported with depth 6.
        assertEquals(NestingTooDeepError(6), rejected(splitSection(root, path, LayoutDirection.ROWS, 2, "WINDOW")))
    }

    @Test
    fun changesSizesThroughWeights() {
        val root = parse(twoCols)
        // The weights replace the split's weights as a whole list.
        val resized = updated(setSectionWeights(root, Path2.ROOT, listOf(2.0, 2.0), "WINDOW")) as LayoutSplit
        assertEquals(listOf(2.0, 2.0), resized.weights)
        // One weight for two children is refused, because the count must match the children.
        assertTrue(rejected(setSectionWeights(root, Path2.ROOT, listOf(1.0), "WINDOW")) is InvalidArgument)
        // A zero weight is refused even when the count matches.
        assertTrue(rejected(setSectionWeights(root, Path2.ROOT, listOf(1.0, 0.0), "WINDOW")) is InvalidArgument)
        // Weights apply only to splits, and child 0 is a leaf.
        assertEquals(NotASplit(Path2(listOf(0))), rejected(setSectionWeights(root, Path2(listOf(0)), listOf(1.0), "WINDOW")))
    }

    @Test
    fun removesADivision() {
        val root = parse(twoCols)
        // Removing the division at child 0 replaces the whole two-child split with that child, so
        // the casement leaf is gone.
        val merged = updated(removeDivision(root, Path2(listOf(0)), "WINDOW"))
        assertEquals(LayoutLeaf(ProductType.FIXED), merged)
        // A lone root leaf has no division to remove.
        assertEquals(NothingToRemove(Path2.ROOT), rejected(removeDivision(merged, Path2.ROOT, "WINDOW")))
    }

    @Test
    fun editsTheFieldsOfADoorLeaf() {
        val leaf = LayoutLeaf(ProductType.CASEMENT, role = CellKind.DOOR, fill = BarStyle.GLASS)
        // A door leaf starts with one field. Adding a field at a 2000 height gives two equal 0.5
        // fields, each keeping the leaf's glass fill.
        val two = (addField(leaf, 2000.0) as LeafResult).leaf
        assertEquals(listOf(WeightedField(0.5, BarStyle.GLASS), WeightedField(0.5, BarStyle.GLASS)), fieldsOf(two))
        val sized = (setFieldHeight(two, 0, 400, 2000.0) as LeafResult).leaf
        // Setting field 0 to 400 of 2000 gives weight 0.2, and the other field takes the remaining
        // 0.8.
        assertEquals(listOf(0.2, 0.8), fieldsOf(sized).map { it.weight })
        // At 1980 of 2000, the other field would be left with only 20, which is refused as too
        // low.
        assertEquals(FieldPairTooLowError(), (setFieldHeight(two, 0, 1980, 2000.0) as Fail).error)
        assertEquals(FieldNotFoundError(5), (removeField(two, 5) as Fail).error)
        // The only field of a leaf cannot be removed.
        assertEquals(LastFieldError.INSTANCE, (removeField(leaf, 0) as Fail).error)
        var six = leaf
        // Five additions starting from one field reach six, with no height given; the next
        // addition is refused as past the limit.
        repeat(5) { six = (addField(six, null) as LeafResult).leaf }
        assertEquals(FieldsLimitError(), (addField(six, null) as Fail).error)
    }
}
