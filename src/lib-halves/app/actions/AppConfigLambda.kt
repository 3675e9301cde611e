// Library cases cut out of src/main/java/app/actions/AppConfigLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            // A null action is skipped, and Unit is returned either way.
            2 -> {
                (p1 as ActionHolder).action?.invoke()
                return Unit
            }
// ...
            // p1 is ignored, and every call returns a new NavHostState.
            5 -> return NavHostState()
            6 -> return (p1 as b5.u_2).k
            7 -> {
                val nodeFor: ComposeDestination? =
                    (p1 as b5.u_2) as? ComposeDestination
                // Gives null when the destination is not a ComposeDestination; otherwise its
                // lookup is searched with the lookup's own key.
                return if (nodeFor != null) nodeFor.lookup.find(nodeFor.lookup.key) else null
            }
            8 -> {
                val navigateScope: NavigateScope = p1 as NavigateScope
                navigateScope.launchSingleTop = true
                return Unit
            }
