package app.di

import account.AccountDeletionViewModel
import app.settings.InvitationViewModel
import app.settings.SeatUsage
import app.settings.SettingsViewModel
import app.settings.TeamManagementViewModel
import app.settings.TenantSettingsViewModel
import app.sketch.ProductConfiguratorViewModel
import app.sketch.SketchEditorArgs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory definitions of the sketch, account and settings view models (app/actions/AppConfigLambda 14-16), by [index]. */
@Suppress("UNCHECKED_CAST")
class FactoryDefinition<T>(val index: Int) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, params: ParametersHolder): T = when (index) {
        // The calculation wizard opens the editor with parametersOf(SketchEditorArgs).
        0 -> params.get<SketchEditorArgs>().let {
            ProductConfiguratorViewModel(it.productType, it.widthMm, it.heightMm, it.layout, it.shape, it.shapeTopMm, it.colors)
        }
        1 -> AccountDeletionViewModel(scope.get(), scope.get(), scope.get(), scope.get())
        2 -> TenantSettingsViewModel(scope.get(), scope.get())
        3 -> TeamManagementViewModel(scope.get(), scope.get(), scope.get())
        // The invite form: parametersOf(seats), null when the plan sets no seat limit.
        4 -> InvitationViewModel(scope.get(), scope.get(), params.getOrNull<SeatUsage>())
        else -> SettingsViewModel(scope.get(), scope.get())
    } as T
}
