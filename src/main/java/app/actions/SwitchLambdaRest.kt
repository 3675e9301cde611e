// Cases 26 and 28 of src/main/java/app/actions/SwitchLambda.kt, moved out unchanged (not compiled): the lazy-list
// content of the sketch editor's cell division and cell fields panels. They build on the sketch part's NotesSlotLambda,
// ContentRenderer and ListItemLambda (outside the build) and on CellDivisionModel, CellFieldsModel and FieldChange,
// which no file declares; the panels are drawn in source by app/sketch/BoardComposables (divisionSection, fieldsSection).
import app.compose.ComposableLambda
import app.lazy.LazyListScope
import app.settings.ScreenContentLambda
import app.sketch.BoardComposables
import app.sketch.CellDivisionModel
import app.sketch.CellFieldsModel
import app.sketch.ContentRenderer
import app.sketch.FieldHeight
import app.sketch.FieldRowModel
import app.sketch.ListItemAccessor
import app.sketch.ListItemLambda
import app.sketch.NotesSlotLambda
import app.sketch.SketchEditorActions


            26 -> {
                val model = outer as CellDivisionModel
                val actions = captured as SketchEditorActions
                val lazyListScope = value as LazyListScope
                // Items are added in display order. The blocked-reason, note and width rows appear
                // only when their values are non-null, and each extra choice gets its own row.
                lazyListScope.item(content = ComposableLambda(-1945648990, NotesSlotLambda(model, actions, 0), true))
                val reason = model.splitBlockedReason
                if (reason != null) {
                    lazyListScope.item(content = ComposableLambda(-549168254, ContentRenderer(reason, 0), true))
                }
                lazyListScope.item(content = ComposableLambda(-151179623, NotesSlotLambda(model, actions, 1), true))
                val buttonReason = model.insideBlockedReason
                if (buttonReason != null) {
                    lazyListScope.item(content = ComposableLambda(1837011321, ContentRenderer(buttonReason, 1), true))
                }
                lazyListScope.item(content = BoardComposables.DefaultStyle)
                val action = model.remove
                lazyListScope.item(
                    content = ComposableLambda(2018769952, ScreenContentLambda(model, action, actions, 2), true)
                )
                val note = model.removeNote
                if (note != null) {
                    lazyListScope.item(content = ComposableLambda(2120996859, ContentRenderer(note, 2), true))
                }
                val width = model.width
                if (width != null) {
                    lazyListScope.item(content = ComposableLambda(-812128720, FieldChange(4, width, actions), true))
                }
                for (choice in model.extra) {
                    lazyListScope.item(content = ComposableLambda(-1071075338, FieldChange(5, choice, actions), true))
                }
                Unit
            }
            28 -> {
                val model = outer as CellFieldsModel
                val actions = captured as SketchEditorActions
                val lazyListScope = value as LazyListScope
                val rows = model.rows
                lazyListScope.items(
                    rows.size,
                    null,
                    ListItemAccessor(0, rows),
                    ComposableLambda(802480018, ListItemLambda(0, actions, rows), true)
                )
                lazyListScope.item(content = ComposableLambda(1973061002, FieldChange(6, model, actions), true))
                Unit
            }
