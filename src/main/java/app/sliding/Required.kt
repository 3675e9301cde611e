package app.sliding

/** The five fields a calculation request cannot go without. */
data class Required(
    val productType: ProductType,
    val widthMm: Int,
    val heightMm: Int,
    val lanviTixId: String,
    val glazingId: String,
)
