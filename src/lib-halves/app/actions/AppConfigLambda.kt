// Library cases cut out of src/main/java/app/actions/AppConfigLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
// ...
            1 -> {
                // Case 1 tells whether the current configuration is in night mode. Masking uiMode
                // with UI_MODE_NIGHT_MASK keeps only the night bits, so other bits in uiMode do
                // not affect the comparison with UI_MODE_NIGHT_YES.
                val configuration: Configuration = (p1 as Resources).configuration
                val currentUiMode: Int = configuration.uiMode
                return (currentUiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            /**
             * Case 2 runs the holder's action only when one is set. A null action does nothing,
             * and Unit is returned either way.
             */
            2 -> {
                (p1 as ActionHolder).action?.invoke()
                return Unit
            }
            3 -> {
                // Cases 3 and 4 give the same result by different routes: a ContextWrapper yields
                // its base context, and any other context yields null.
                val context: Context = p1 as Context
                if (context is ContextWrapper) {
                    return context.baseContext
                }
                return null
            }
            4 -> {
                val context: Context = p1 as Context
                return (context as? ContextWrapper)?.baseContext
            }
            5 -> return NavHostState()
            6 -> return (p1 as b5.u_2).k
            /**
             * Case 7 returns null when the destination is not a ComposeDestination. Otherwise it
             * looks up the entry stored under the lookup's own key.
             */
            7 -> {
                val nodeFor: ComposeDestination? =
                    (p1 as b5.u_2) as? ComposeDestination
                return if (nodeFor != null) nodeFor.lookup.find(nodeFor.lookup.key) else null
            }
            8 -> {
                // Case 8 changes only the launchSingleTop flag on the given scope and returns
                // Unit.
                val navigateScope: NavigateScope = p1 as NavigateScope
                navigateScope.launchSingleTop = true
                return Unit
            }
// ...
            17 -> {
                val position: Position = p1 as Position
                // Case 17 formats the offset and the text. For example, offset 4 with text "ab"
                // gives position 4: 'ab'.
                return "position ${position.offset}: '${position.text()}'"
            }
            18 -> {
                val compositionContext: b1.v1_2 = p1 as b1.v1_2
                // Case 18 starts from the context held in the composition locals, which the cast
                // allows to be null.
                var context: Context? =
                    LocalAccess.current(compositionContext, LocalsHolder.localContext) as Context?
                var activity: Activity? = null
                // Unwraps context wrappers until an Activity is found.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                // The result stays null when the walk reaches a context that is not a
                // ContextWrapper before finding an Activity, and also when the local context is
                // null.
                return activity
            }
            19 -> return (p1 as ConfigHolder).value
            20 -> {
                val storeOwner: StoreOwner = p1 as StoreOwner
                return SaveableStateViewModel(androidx.lifecycle.p0_2.b(storeOwner))
            }
            21 -> return (p1 as RouteEntry).id
            22 -> {
                val entry: RouteEntry = (p1 as TabPair).target() as RouteEntry
                val destination: b5.u_2 = entry.destination
                val node: ComposeDestinationNode = destination as ComposeDestinationNode
                // Walks the destination hierarchy; the result is not used.
                for (ancestor in hierarchyOf(node)) {
                }
                return null
            }
            23 -> return SvgDecoder.a(p1 as Context)
            24 -> return SvgDecoder.b(p1 as Context)
            /**
             * Case 25 is true for any value that is not a MappingLeaf, including null.
             */
            25 -> return p1 !is MappingLeaf
            26 -> {
                val mappingEntry: MappingEntry = p1 as MappingEntry
                // Case 26 formats a half-open range. For example, start 2 and end 5 give [2, 5).
                return "[${mappingEntry.start}, ${mappingEntry.end})"
            }
            27 -> {
                // Case 27 needs a list of at least four saved values, read in order into the four
                // LinkStyles arguments. A slot holding false or null restores to null, and any
                // other value goes through the saver's restore function.
                val arrayList: List<Any?> = p1 as List<Any?>
                val a: Any? = arrayList[0]
                val justTextGeometricTransform: (Any) -> Any? =
                    TextStyleSavers.textGeometricTransformKey.restore as (Any) -> Any?
                val spanStyleInstance: d3.i0_2? =
                    if (a == false || a == null) null else justTextGeometricTransform(a) as d3.i0_2?
                val b: Any? = arrayList[1]
                val a1: d3.i0_2? =
                    if (b == false || b == null) null else justTextGeometricTransform(b) as d3.i0_2?
                val c: Any? = arrayList[2]
                val a2: d3.i0_2? =
                    if (c == false || c == null) null else justTextGeometricTransform(c) as d3.i0_2?
                val d: Any? = arrayList[3]
                val a3: d3.i0_2? =
                    if (d == false || d == null) null else justTextGeometricTransform(d) as d3.i0_2?
                return LinkStyles(spanStyleInstance, a1, a2, a3)
            }
            28 -> {
                // Case 28 reads the saved list at index 1, where false or null means none. The
                // text at index 0 must be a non-null string, or text!! throws.
                val arrayList: List<Any?> = p1 as List<Any?>
                val a: Any? = arrayList[1]
                val fontSizeKey: TaggedHolder = TextStyleSavers.fontSizeKey
                val b: List<*>? =
                    if (a == false || a == null) null else (fontSizeKey.restore as (Any) -> Any?)(a) as List<*>?
                val text: String? = arrayList[0] as String?
                return d3.g_2(b, text!!)
            }
            else -> return IntColor(p1 as Int)
