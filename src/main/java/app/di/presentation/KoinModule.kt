package app.di.presentation

import app.sketch.ProductConfiguratorViewModel
import app.sketch.SketchEditorArgs
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Sketch: the product sketch editor (body: app/actions/AppConfigLambda case 14). */
object KoinModule {
    val module = module {
        // The calculation wizard opens the editor with parametersOf(SketchEditorArgs).
        viewModel { params ->
            val args = params.get<SketchEditorArgs>()
            ProductConfiguratorViewModel(
                args.productType, args.widthMm, args.heightMm, args.layout, args.shape, args.shapeTopMm, args.colors,
            )
        }
    }
}
