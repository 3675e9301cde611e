// Library cases cut out of src/main/java/app/settings/DispatchingFunction.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// kotlin-stdlib: the delimiter search of CharSequence.split (findAnyOf and rangesDelimitedBy's lambda).
    /**
     * For kind 3, a is the text and b is the start index. For every other kind, a is the Composer
     * and b is ignored.
     */
            3 -> {
                val sequence = a as CharSequence
                val startIndex = b as Int
                (
                    if (items.size == 1) {
                        val elem = items[0] as String
                        // A single delimiter uses indexOf, which gives the same result as the loop
                        // below.
                        sequence.indexOf(elem, startIndex, ignoreCase = false).let { if (it >= 0) it to elem else null }
                    } else {
                        // Ищем самое раннее совпадение любого из вариантов; при равном индексе — первый по порядку.
                        val fromIndex = startIndex.coerceAtLeast(0)
                        var bestIdx = -1
                        var bestVal: String? = null
                        // A start past the end finds nothing. The loop runs through
                        // sequence.length, so an empty delimiter can still match at the end.
                        if (fromIndex <= sequence.length) {
                            search@ for (i in fromIndex..sequence.length) {
                                for (v in items) {
                                    val s = v as String
                                    if (sequence.regionMatches(i, s, 0, s.length, ignoreCase = false)) {
                                        bestIdx = i
                                        bestVal = s
                                        // The outer loop advances by position, so the first hit is
                                        // the earliest; at equal positions, the order of items
                                        // decides.
                                        break@search
                                    }
                                }
                            }
                        }
                        // The result is (index, length of the matched delimiter). For "a, b" with
                        // items [", ", ";"] from 0, it is (1, 2).
                        if (bestVal == null) null else bestIdx to bestVal
                    }
                )?.let { Pair(it.first, it.second.length) }
            }
