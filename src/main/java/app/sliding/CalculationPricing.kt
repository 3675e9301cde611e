package app.sliding

/** What still keeps the wizard's position from being priced; each has a hint (FailureMessages.hintFor). */
enum class CalculationPricing {
    PickerInactive,
    NeedsDimensions,
    NeedsWidth,
    NeedsHeight,
    NeedsDirection,
    NeedsUniformOpening,
    NeedsShapedLayout,
    NeedsSlidingLayout,
    NeedsLayoutCode,
    NeedsLanviTix,
    NeedsGlass,
    NeedsLayoutPick,
    NeedsLeafOpening,
    QuantityOutOfRange,
    WastePercentOutOfRange,
}
