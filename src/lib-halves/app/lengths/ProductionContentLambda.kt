// Library cases cut out of src/main/java/app/lengths/ProductionContentLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them (kind 1, compose-foundation's context
// menu popup content: a remembered menu scope cleared, filled by the builder block and drawn with the menu colours).
import app.ui.widgets.WidgetBuilder
import app.ui.widgets.WidgetItems

            1 -> {
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // One WidgetBuilder is remembered per call site and reused across
                    // recompositions.
                    var builder = composer.rememberedValue()
                    if (builder === Composer.Empty) {
                        builder = WidgetBuilder()
                        composer.updateRememberedValue(builder)
                    }
                    builder as WidgetBuilder
                    // The snapshot is cleared before the content lambda runs again, so items from
                    // the last pass do not pile up.
                    builder.itemSnapshotList.clear()
                    (first as WidgetBuilder.() -> Unit).invoke(builder)
                    builder.addItems(second as WidgetItems, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
