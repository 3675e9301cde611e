// Library cases cut out of src/main/java/app/order/ScreenContentLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            1 -> {
                // The payload must be a DraggableState and the secondary value an a0.k, and p2
                // must be the composer. Every cached value below is read with composer.N and
                // stored back with composer.j0.
                val state = payload as DraggableState
                val orientationState = state.orientation
                val interactionSource = secondary as a0.k
                val composer = p2 as b1.m0_2
                composer.Z(-2137546592)
                val direction = composer.k(t2.i1_2.n)
                val isRtl = direction === LayoutDirection.Rtl
                // Direction is reversed when the orientation is Vertical or the layout is not
                // right-to-left. For example, a horizontal drag gives true in LTR and false in
                // RTL.
                val isReverseDir = orientationState.getValue() === Orientation.Vertical || !isRtl
                val changed = composer.g(state)
                var onDragEnd = composer.N()
                // The drag-end callback is rebuilt only when state changed or the slot read equals
                // b1.m_2.a. Otherwise the stored instance is reused across recompositions.
                if (changed || onDragEnd === b1.m_2.a) {
                    onDragEnd = ResultMapper(20, state)
                    composer.j0(onDragEnd)
                }
                val onDragEnd2 = b1.u_2.D(onDragEnd as Function1<Any?, Unit>, composer)
                var handle = composer.N()
                // This handle is guarded only by the b1.m_2.a check, so it is created once and is
                // not rebuilt when state changes.
                if (handle === b1.m_2.a) {
                    val onDragStart = ExtrasCallbacks(3, onDragEnd2)
                    handle = y.j_2(onDragStart)
                    composer.j0(handle)
                }
                val handle1 = handle as y.b2_2
                val callback = composer.g(handle1) or composer.g(state)
                var gestureRef = composer.N()
                if (callback || gestureRef === b1.m_2.a) {
                    gestureRef = OrderErrorState(handle1, state)
                    composer.j0(gestureRef)
                }
                // Dragging is enabled only when flag is set and state.dragRange.g() is non-zero. A
                // zero range disables it even when flag is true.
                val modifier2 = y.u1_2.b(
                    gestureRef as OrderErrorState,
                    orientationState.getValue() as Orientation,
                    flag && state.dragRange.g() != 0.0f,
                    isReverseDir,
                    interactionSource,
                )
                composer.q(false)
                return modifier2
            }
