package app.geometry

import java.util.ArrayList

/**
 * Раскладка одного блока/импоста внутри контейнера: путь узла, ось и пролёты в мм.
 */
data class SplitSpans(val nodePath: String, val axis: Axis, val spansMm: ArrayList<Pair<Double, Double>>)
