package app.text

/** "хлыст", "хлыста" or "хлыстов" after [count]: 1, 21 and so on take the first, 11 to 14 the last. */
fun stickPlural(count: Int): String {
    val n100 = count % 100
    val n10 = count % 10
    return when {
        n100 in 11..14 -> "хлыстов"
        n10 == 1 -> "хлыст"
        n10 in 2..4 -> "хлыста"
        else -> "хлыстов"
    }
}

/** [stickPlural] under the name the suggestion's summary calls it by. */
fun pluralHours(count: Int): String = stickPlural(count)
