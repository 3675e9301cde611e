/*
 * Names a KClass from its hash code, e.g. "KClass@12345".
 */
package org.koin.mp

import kotlin.reflect.KClass

fun KoinPlatformTools.getKClassDefaultName(kClass: KClass<*>): String = "KClass@" + kClass.hashCode()
