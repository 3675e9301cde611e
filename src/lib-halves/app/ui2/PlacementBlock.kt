// Library case cut out of src/main/java/app/ui2/PlacementBlock.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry (compose-ui semantics) supplies it.
            else -> {
                val semantics = receiver as a3.b0_2
                // Stores the whole list under key a3.n_2.x.
                semantics.a(a3.n_2.x, utmLat)
            }
