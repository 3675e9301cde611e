// Library case cut out of src/main/java/app/ui2/FlowLayoutMeasurePolicy.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry (compose-ui) supplies it.
            0 -> {
                val width = p3.a_2.h(constraints)
                val height = p3.a_2.g(constraints)
                val placementBlock = g9.w_2(11, measurables, this)
                return measureScope.B(width, height, emptyMap(), placementBlock)
            }
