package options

import delivery.DeliveryOption

/** A chosen [option] for the field [kind]. */
class OptionEdit(val kind: Int, val option: DeliveryOption)
