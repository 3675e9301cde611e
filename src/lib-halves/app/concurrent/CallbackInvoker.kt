// Library cases cut out of src/main/java/app/concurrent/CallbackInvoker.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
        0 -> {
            (receiver as JobSupportNode).onJobCancelled(p0 as Throwable)
            Unit
        }
