// Library case cut out of src/main/java/app/orders/ui/PaymentCallbackRef.kt (a merged callback that held app and library
// code), kept verbatim and never compiled: a compose internal (the same class app/flow/DispatchLambda case 4 reads).
            else -> {
                (receiver as c1.e_2).b(value as z2.f_2)
                Unit
            }
