package app.production.api

/** The production papers of an order; [path] is the file under `/api/v1/production/orders/{id}/`. */
enum class DocumentKind(val path: String) {
    SPEC("production-spec.pdf"),
    CUTTING_MAP("cutting-map.pdf"),
    SUPPLIER_ORDER("supplier-order.pdf");

    /** The name a downloaded paper is saved under when the server gives none. */
    fun fileName(orderId: String): String = path.removeSuffix(".pdf") + "-" + orderId + ".pdf"
}

/** The form of the production specification, as the tenant setting `productionSpecView` names it. */
enum class ProductionSpecView(val label: String) {
    FULL("FULL"),
    SHORT_4("SHORT_4"),
    SHORT_6("SHORT_6"),
}

/** The specification's form under the name the print view model uses. */
typealias PaperSize = ProductionSpecView

/** Whom a facade drawing is for; [label] is its `variant` query value. */
enum class Audience(val label: String) {
    Workshop("workshop"),
    Customer("customer"),
}

/** The sheet a facade drawing is laid out on; [label] is its `paper` query value. */
enum class SheetKind(val label: String) {
    A1("A1"),
    A4("A4"),
}
