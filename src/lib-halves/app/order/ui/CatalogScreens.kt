// Library members cut out of src/main/java/app/order/ui/CatalogScreens.kt (a minifier-merged facade that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

object CatalogScreens {

    // Скруглённый прямоугольник с одинаковым радиусом всех четырёх углов.
    fun roundRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: CornerRadius): RoundRect {
        val radius = CornerRadius(cornerRadius.x, cornerRadius.y)
        return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
    }
}
