package app.diagram

// Purpose: interpolate a single RGB channel of a hex colour between two
//          anchors.
// Used by: ColorUtils.mixHexColors.
// Outputs: 2-char lowercase hex string for one byte of a colour.
/**
 * Per-channel linear interpolator: given two hex colours and a fraction,
 * compute one byte of the mixed colour's hex representation.
 */
internal class HexChannelFunction(
    private val fromChs: List<Int>,
    private val toChs: List<Int>,
    private val fraction: Double,
) : (Int) -> String {
    override fun invoke(p1: Int): String {
        // p1 selects the channel: 0 red, 1 green, 2 blue.
        val mixed = fromChs[p1] + (toChs[p1] - fromChs[p1]) * fraction
        // floor(x + 0.5) rounds halves up. The clamp covers fractions outside 0..1. Example: 0x00
        // to 0xFF at 0.5 gives 127.5, then 128, then "80".
        val ch = kotlin.math.floor(mixed + 0.5).toInt().coerceIn(0, 255)
        return ch.toString(16).padStart(2, '0')
    }
}
