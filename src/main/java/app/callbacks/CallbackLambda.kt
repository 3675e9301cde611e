package app.callbacks

/** The action PaymentActionRef's kind 20 hands to its host, by [kind]; written from that case. */
class CallbackLambda(val kind: Int)
