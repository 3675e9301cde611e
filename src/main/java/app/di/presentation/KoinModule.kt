package app.di.presentation

import app.actions.AppConfigLambda
import org.koin.dsl.module

/** Sketch: the product sketch editor (body: app/actions/AppConfigLambda case 14). */
object KoinModule {
    val module = module {
        // The calculation wizard opens the editor with parametersOf(SketchEditorArgs).
        AppConfigLambda(14).invoke(this)
    }
}
