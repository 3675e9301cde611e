package app.sliding

/** How a door position opens ([app.domain.OpeningDirection]). */
typealias OpeningDirectionType = app.domain.OpeningDirection
