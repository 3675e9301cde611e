// Library cases cut out of src/main/java/app/legal2/CalcSetUtils.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition

        16 -> (value as KClass<*>).let { BeanDefinition.a(it) }
        17 -> (value as Map<String, Any?>).let { p1.d_2(it) }
        // Notifies every registered observer while holding the shared lock.
        28 -> {
            synchronized(q1.k.c) {
                val observers = q1.k.i as List<*>
                // Observers run in list order. An exception from one stops the remaining observers
                // and leaves through the lock.
                for (index in 0 until observers.size) {
                    (observers[index] as (Any?) -> Any?)(value)
                }
            }
            Unit
        }
