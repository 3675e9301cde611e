package app.util

import app.koin.ModuleIndexing
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module

/** Helpers under the minifier's merged facade name that the Koin module bodies (app/ui3/LambdaDispatcher, app/di3/ModuleFactory) call. */
object HashUtil {
    fun <T> registerSingle(definition: BeanDefinition<T>, module: Module) = ModuleIndexing.indexSingle(definition, module)

    fun <T> registerFactory(definition: BeanDefinition<T>, module: Module) = ModuleIndexing.indexFactory(definition, module)

    /** The Kotlin class of [type]: what a Java definition body passes to Scope.get, after its two arguments' null checks. */
    @JvmStatic
    fun classOf(receiver: Any?, receiverName: String, params: Any?, paramsName: String, type: Class<*>): KClass<*> {
        requireNotNull(receiver) { receiverName }
        requireNotNull(params) { paramsName }
        return type.kotlin
    }
}
