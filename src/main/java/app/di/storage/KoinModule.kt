package app.di.storage

import app.document.ui.CacheClearer
import app.document.ui.DocumentCacheCleaner
import app.network.modules.DispatchFunction
import app.platform.appContext
import app.session.AuthClient
import org.koin.dsl.bind
import org.koin.dsl.module

/** Customers and documents (bodies: app/network/modules/DispatchFunction case 6, app/di2/DefinitionLambda case 2). */
object KoinModule {
    val module = module {
        // The customers module body: the customers API, the list and the new-customer form (app/mapping/LambdaDispatcher
        // 28, 29), the card and the edit form by customer id: parametersOf(customerId).
        DispatchFunction(6).invoke(this)

        // Documents (DefinitionLambda 2): the folder downloaded documents are kept in, emptied on sign-out. Billing
        // and the quotation view models are ViewModelKoinModule's.
        single<CacheClearer> {
            DocumentCacheCleaner(appContext ?: throw IllegalStateException("initAndroidPlatform(context) не вызван до создания графа Koin"))
        } bind AuthClient::class
    }
}
