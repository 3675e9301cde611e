package app.actions

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.graphics.Color
import app.account.HttpService
import app.account.SupportTicketSender
import app.catalog.CatalogRow
import app.network.ApiClient
import app.network.RenameRequestService
import app.network.TeamApi
import app.settings.InvitationViewModel
import app.settings.SettingsViewModel
import app.settings.TeamManagementViewModel
import app.settings.TenantSettingsViewModel
import app.sketch.ProductConfiguratorViewModel
import account.AccountDeletionViewModel
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

// Shared function object; [caseIndex] selects the behaviour of invoke.
@Suppress("UNCHECKED_CAST")
class AppConfigLambda(private val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every branch casts p1 without a check, so an argument of the wrong type for the chosen index
     * throws ClassCastException. Indices above 28, and negative ones, build a Color from p1 as
     * Int.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> return (p1 as CatalogRow).id
            1 -> {
                val configuration: Configuration = (p1 as Resources).configuration
                val currentUiMode: Int = configuration.uiMode
                // The mask keeps only the night bits. For example, uiMode 0x21 (UI_MODE_NIGHT_YES
                // 0x20 with UI_MODE_TYPE_NORMAL 0x01) masked with 0x30 gives 0x20, so the result
                // is true. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give false.
                return (currentUiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            // Unwraps one level only; a Context that is not a ContextWrapper gives null.
            3 -> {
                val context: Context = p1 as Context
                if (context is ContextWrapper) {
                    return context.baseContext
                }
                return null
            }
            // Gives the same result as case 3, using a safe cast.
            4 -> {
                val context: Context = p1 as Context
                return (context as? ContextWrapper)?.baseContext
            }
            9 -> {
                val jsonBuilder: JsonBuilder = p1 as JsonBuilder
                jsonBuilder.ignoreUnknownKeys = true
                return Unit
            }
            10 -> {
                val jsonBuilder: JsonBuilder = p1 as JsonBuilder
                jsonBuilder.ignoreUnknownKeys = true
                return Unit
            }
            11 -> {
                val contentNegotiationConfig: ContentNegotiationConfig = p1 as ContentNegotiationConfig
                // The Json used for content negotiation is built from case 13's block. Editing
                // that branch changes how bodies negotiated through this config are serialized.
                contentNegotiationConfig.json(Json(builderAction = AppConfigLambda(13) as JsonBuilder.() -> Unit))
                return Unit
            }
            12 -> {
                val httpTimeoutConfig: HttpTimeoutConfig = p1 as HttpTimeoutConfig
                httpTimeoutConfig.apply {
                    // With Ktor's HttpTimeout, the request timeout covers the whole call, here 30
                    // s, and connecting may take up to 15 s of it. The socket timeout is left at
                    // its default.
                    requestTimeoutMillis = 30_000L
                    connectTimeoutMillis = 15_000L
                }
                return Unit
            }
            // This is the builder block that case 11 passes to JsonFactory.create.
            13 -> {
                val json: JsonBuilder = p1 as JsonBuilder
                json.ignoreUnknownKeys = true
                json.explicitNulls = false
                return Unit
            }
            14 -> {
                // A new ProductConfiguratorViewModel on every resolution, in the root scope with no
                // qualifier.
                (p1 as Module).factoryOf(::ProductConfiguratorViewModel)
                return Unit
            }
            15 -> {
                val module: Module = p1 as Module
                module.singleOf(::HttpService)
                module.singleOf(::SupportTicketSender)
                module.factoryOf(::AccountDeletionViewModel)
                return Unit
            }
            16 -> {
                // Registers ApiClient, TeamApi and RenameRequestService as one instance each. The
                // three settings view models and InvitationViewModel are registered as
                // per-resolution factories.
                val module: Module = p1 as Module
                module.singleOf(::ApiClient)
                module.singleOf(::TeamApi)
                module.factoryOf(::TenantSettingsViewModel)
                module.factoryOf(::TeamManagementViewModel)
                module.factoryOf(::InvitationViewModel)
                module.singleOf(::RenameRequestService)
                module.factoryOf(::SettingsViewModel)
                return Unit
            }
            else -> return Color(p1 as Int)
        }
    }
}
