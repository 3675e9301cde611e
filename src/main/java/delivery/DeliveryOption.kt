package delivery

/** A delivery option the checkout's picker offers. */
interface DeliveryOption
