package app.support

import app.koin.ModuleIndexing
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module

/** Koin's definition indexing (app.koin.ModuleIndexing) under the names the account and settings module bodies (app/actions/AppConfigLambda 14-16) call. */
object KoinSupport {
    fun <T> createSingle(definition: BeanDefinition<T>, module: Module) = ModuleIndexing.indexSingle(definition, module)

    fun <T> createFactory(definition: BeanDefinition<T>, module: Module) = ModuleIndexing.indexFactory(definition, module)
}
