/*
 * Turns a three-string callback into navigation. Each call builds a route from the three
 * arguments, in the same order, and navigates to it.
 */
package app.navigation3

import androidx.navigation.NavController
import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.ReportOrdersRoute

/** Variant 0 opens the report orders screen, any other variant the calculation wizard. */
class RouteLambdaHandler(
    private val navController: NavController,
    private val variant: Int,
) : Function3<String, String?, String?, Unit> {
    override fun invoke(first: String, second: String?, third: String?) {
        // For any nonzero variant the third argument must be non-null, or the call throws before
        // navigating.
        when (variant) {
            0 -> navController.navigate(ReportOrdersRoute(first, second, third))
            else -> navController.navigate(CalcWizardRoute(first, second, third!!))
        }
    }
}
