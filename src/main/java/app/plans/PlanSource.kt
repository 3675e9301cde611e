package app.plans

/** What the plan form's job reads for PlanDetailsViewModel (DeferredAction case 13, the one line that names it). */
interface PlanSource
