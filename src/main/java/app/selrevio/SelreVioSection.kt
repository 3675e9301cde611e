package app.selrevio

/** Sections of the position's options sheet. */
enum class SelreVioSection { EXTRAS, CUTTING, CONNECTOR, SANDWICH, LEAF_PROFILE, RAILS }
