package app.lanvitix

// The states ConnectionTag cases 22, 23 and 25 re-run their screens over; written from those lines, they have no
// members.

/** ConnectionTag case 25. */
class JobStatus

/** ConnectionTag case 22. */
class LengthRow

/** ConnectionTag case 23. */
class PricingSettingsViewModel
