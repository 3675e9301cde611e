package app.di.data

import app.modules.DispatchLambda
import app.remote2.DocumentRepository
import documents.api.DocumentApi
import org.koin.dsl.module

/** Orders: order API and view models (body: app/modules/DispatchLambda case 23). */
object KoinModule {
    val module = module {
        DispatchLambda(23).invoke(this)
        single { DocumentRepository(get()) }
        single { DocumentApi(get()) }
    }
}
