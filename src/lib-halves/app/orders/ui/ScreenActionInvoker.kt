// Library cases cut out of src/main/java/app/orders/ui/ScreenActionInvoker.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them (compose-foundation's bound
// reference to the text context menu's data(), which app/calculation/sketch/ComposableLambda case 9 remembers).
            7 -> return (receiver as FormController).submit()
