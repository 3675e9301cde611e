package app.transfer

/** A transfer's amount, in kopecks. */
class TransferAmount(val kopecks: Long)
