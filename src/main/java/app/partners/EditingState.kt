package app.partners

/** The state ConnectionTag case 21 re-runs PartnersScreen over; written from that line, it has no members. */
class EditingState
