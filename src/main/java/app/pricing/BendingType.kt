package app.pricing

/** The surcharge rates of the surcharges screen: profile bending per material, and arched glass cutting. */
enum class BendingType { BENDING_TERMO, BENDING_PLASTIC, BENDING_ALUMINIUM, ARCH_GLASS }
