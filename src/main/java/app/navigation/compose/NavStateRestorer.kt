/*
 * Restores navigation controller state from a saved Bundle when kind is 0. For any other kind, it
 * casts the input to a Koin Module and passes it, with the stored context, to KoinExtKt.a. In the
 * kind-0 path, the object from cd.g_2.O(context) is the target. Its b member's d, e and l fields
 * and its m map are overwritten from keys under the android-support-nav:controller prefix, and its
 * own e flag comes from the deep-link key. That same object is returned. A null bundle skips every
 * read, so the object is returned as cd.g_2.O gave it.
 */
package app.navigation.compose

import android.content.Context
import android.os.Bundle
import org.koin.android.ext.koin.KoinExtKt
import org.koin.core.module.Module

/**
 * kind picks the branch in invoke: only 0 takes the restore path, and every other value, negative
 * ones included, takes the Koin path.
 */
class NavStateRestorer(
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val savedInstanceState = input as Bundle?
                val requiredAccount = cd.g_2.O(context)
                // Setting the loader before any read lets bundles nested in this one be unpacked
                // with the loader of requiredAccount.a_3; the safe call skips it for a null
                // bundle.
                savedInstanceState?.setClassLoader(requiredAccount.a_3.classLoader)
                val navigatorState = requiredAccount.b
                val backStack = navigatorState.m
                if (savedInstanceState != null) {
                    // d and e are both reassigned even when their keys are missing, so a missing
                    // key leaves null rather than an earlier value.
                    navigatorState.d = if (savedInstanceState.containsKey("android-support-nav:controller:navigatorState")) {
                        gb.z_2.w0(
                            "android-support-nav:controller:navigatorState",
                            savedInstanceState
                        )
                    } else {
                        null
                    }
                    navigatorState.e = if (savedInstanceState.containsKey("android-support-nav:controller:backStack")) {
                        (gb.z_2.x0("android-support-nav:controller:backStack", savedInstanceState) as List<Bundle>)
                            .toTypedArray()
                    } else {
                        null
                    }
                    // m is emptied before refilling, so after a restore it holds only stacks named
                    // in this bundle; with a null bundle it is left untouched.
                    backStack.clear()
                    // Both keys must be present; if only one is, the l map is not touched at all.
                    if (savedInstanceState.containsKey("android-support-nav:controller:backStackDestIds")
                        && savedInstanceState.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        // A key that is present but maps to null passes the key name to a.a_2.f0
                        // and then ends in a NullPointerException.
                        val destIds = savedInstanceState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: run {
                                a.a_2.f0("android-support-nav:controller:backStackDestIds")
                                throw NullPointerException()
                            }
                        val backStackStates =
                            savedInstanceState.getStringArrayList("android-support-nav:controller:backStackIds")
                                ?: run {
                                    a.a_2.f0("android-support-nav:controller:backStackIds")
                                    throw NullPointerException()
                                }
                        var i = 0
                        // destIds and backStackStates are walked in step by index i, so the list
                        // must be at least as long as the array or indexing throws. Example:
                        // destIds [5, 9] with states ["x", ""] sets l[5] to "x" and l[9] to null.
                        for (integerRef in destIds) {
                            val next = i + 1
                            navigatorState.l[integerRef] =
                                if (backStackStates[i] != "") backStackStates[i] else null
                            i = next
                        }
                    }
                    if (savedInstanceState.containsKey("android-support-nav:controller:backStackStates")) {
                        val backStackStates = savedInstanceState.getStringArrayList(
                            "android-support-nav:controller:backStackStates"
                        ) ?: run {
                            a.a_2.f0("android-support-nav:controller:backStackStates")
                            throw NullPointerException()
                        }
                        // Names listed here without their own suffixed key are skipped, leaving no
                        // entry in m for them.
                        for (element in backStackStates) {
                            if (savedInstanceState.containsKey("android-support-nav:controller:backStackStates:$element")) {
                                val entryList = gb.z_2.x0(
                                    "android-support-nav:controller:backStackStates:$element",
                                    savedInstanceState
                                )
                                // Entries are added with addLast in list order, so the first saved
                                // entry stays first; an element that is not a Bundle throws
                                // ClassCastException.
                                val entryDeque = la.l_2(entryList.size)
                                for (parcelable in entryList) {
                                    entryDeque.addLast(
                                        b5.k(parcelable as Bundle)
                                    )
                                }
                                backStack[element] = entryDeque
                            }
                        }
                    }
                }
                if (savedInstanceState != null) {
                    val hasDeepLink = savedInstanceState.getBoolean(
                        "android-support-nav:controller:deepLinkHandled", false
                    )
                    // Traced: key absent gives false, then true from the second read, so null, and
                    // e becomes false; key stored false gives false; key stored true gives true. e
                    // therefore ends up equal to the stored flag, or false when missing.
                    var deepLink: Boolean? = if (!hasDeepLink
                        && savedInstanceState.getBoolean("android-support-nav:controller:deepLinkHandled", true)
                    ) {
                        null
                    } else {
                        hasDeepLink
                    }
                    requiredAccount.e = deepLink ?: false
                }
                requiredAccount
            }
            else -> {
                // input must be a Module or the cast throws; whatever KoinExtKt.a returns is
                // returned unchanged.
                KoinExtKt.a(context, input as Module)
            }
        }
    }
}
