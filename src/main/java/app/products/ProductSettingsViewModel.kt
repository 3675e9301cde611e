package app.products

/** The view model ConnectionTag case 18 re-runs ProductDetailsScreen over; written from that line, it has no members. */
class ProductSettingsViewModel
