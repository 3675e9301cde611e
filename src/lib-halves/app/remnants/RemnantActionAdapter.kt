// Library cases cut out of src/main/java/app/remnants/RemnantActionAdapter.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import app.lookup.Lookup
import app.lookup.Marker
import app.lookup.Matcher

// ...
        6 -> (receiver as Lookup).invoke(it)
        7 -> (receiver as Lookup).get(it)
        8 -> (receiver as Matcher).test(it)
        // Only checks that receiver is a Marker, then returns true.
        9 -> run { receiver as Marker; true }
        10 -> throw NullPointerException()
        else -> (receiver as Lookup).invoke(it)
