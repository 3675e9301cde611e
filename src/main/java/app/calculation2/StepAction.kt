/*
 * Steps a nullable counter and reports the result: mode 0 subtracts step, any other mode adds it,
 * and null counts as 0.
 */
package app.calculation2

class StepAction(private val callback: (Int) -> Unit, private val current: Int?, private val step: Int, private val mode: Int) : () -> Unit {
  override fun invoke() {
    when (mode) {
      0 -> {
        val updated = (current ?: 0) + -step
        // A negative result is sent as 0, e.g. current 2 and step 5 give -3, so callback receives
        // 0.
        callback(if (updated >= 0) updated else 0)
      }

      else -> {
        val updated = (current ?: 0) + step
        callback(if (updated >= 0) updated else 0)
      }
    }
  }
}
