// Library cases cut out of src/main/java/app/navigation2/LambdaDispatcher.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
    constructor(
        lines: ArrayList<Int>?,
        count: Ref.IntRef,
        trackData: List<*>,
        ignoredKind: Int,
        splitMeasured: f0.n_2,
    ) : this(lines, count, trackData, splitMeasured, 1)

    /**
     * This constructor reorders its arguments for the primary constructor, putting hasSnapped
     * first, and passes 5 so that case 5 handles the call; the constructor above passes 1 for case
     * 1.
     */
    constructor(
        animation: u.c_2,
        interrupt: u.k,
        listener: ((u.c_2) -> Any?)?,
        hasSnapped: Ref.BooleanRef,
    ) : this(hasSnapped, animation, interrupt, listener, 5)

// ...
            // Records that a parent was found, then adds the destination under that parent with no
            // extra entries.
            0 -> {
                // Each case casts the four captured values and p to the types it expects; a
                // mismatch throws ClassCastException.
                val hasParent = capturedA as Ref.BooleanRef
                val currentEntry = capturedB as ActionHandlerTag
                val parent = capturedC as NavDestination
                val args = capturedD as Bundle?
                val destination = p as RouteEntry
                hasParent.element = true
                currentEntry.addEntry(parent, args, destination, emptyList())
                Unit
            }
            1 -> {
                val lines = capturedA as MutableList<Int>?
                val count = capturedB as Ref.IntRef
                val trackData = capturedC as List<*>
                val splitMeasured = capturedD as f0.n_2
                val track = p as g0.c1_2

                // One dimension of every subtrack of this track is summed: track.e?.a() gives the
                // count and b(index) the packed size. A null track.e counts as no subtracks, so
                // the sum is 0.
                val sumSubtracks = run {
                    var subtracksSum = 0
                    val subtracksInt = track.e?.a() ?: 0
                    repeat(subtracksInt) { subtrackIndex ->
                        val asInts = track.e?.b(subtrackIndex) ?: 0L
                        // Packed size: height in the low 32 bits, width in the high 32 bits.
                        val subtrackLength = if (splitMeasured.q == y.h1_2.Vertical) {
                            // For example, packed 0x0000000A00000014 adds 20 when the orientation
                            // is Vertical and 10 otherwise.
                            asInts and 0xffffffffL
                        } else {
                            asInts shr 32
                        }
                        subtracksSum += subtrackLength.toInt()
                    }
                    subtracksSum
                }
                // When lines is null the sum is still computed but is not kept anywhere.
                lines?.add(sumSubtracks)

                // count goes up by one per call until it equals trackData.size, and then stays
                // there.
                with(count) { if (element != trackData.size) element++ }
                Unit
            }
            2 -> {
                val ast = capturedA as k0.a1_2
                val textSystem = capturedB as i3.y_2
                val text = capturedC as i3.x_2
                val request = capturedD as i3.k

                // Nothing is rebuilt unless ast.b() is true; k0.k0_2() below is called either way,
                // and its result is the result of the case.
                if (ast.b()) {
                    val parent = ast.d
                    val nucleus = ast.v
                    val key = ast.w
                    // srcJob starts out empty and is handed to the DispatchingLambda before the
                    // loader exists; it is filled only after cache.c has run, so until then the
                    // lambda finds null in it.
                    val srcJob = Ref.ObjectRef<Any?>()
                    val job = DispatchingLambda(parent, nucleus, srcJob, 7)
                    val cache = textSystem.a

                    cache.c(text, request, job, key)

                    val loader = i3.d0_2(textSystem, cache)
                    // The same loader is then stored in three places: textSystem.b, srcJob and
                    // ast.e.
                    textSystem.b.set(loader)
                    srcJob.element = loader
                    ast.e = loader
                }

                k0.k0_2()
            }
// ...
            5 -> {
                val hasSnapped = capturedA as Ref.BooleanRef
                val animation = capturedB as u.c_2
                val interrupt = capturedC as u.k
                val listener = capturedD as ((u.c_2) -> Any?)?
                val holder = p as u.i_2
                // u.d_2.p runs on holder and animation.c before holder.e is read for the clamp
                // check.
                u.d_2.p(holder, animation.c)
                val state = holder.e

                // Value clamped to the animation's bounds.
                val snap = u.c_2.a(animation, state.value)
                // When clamping changed the value, animation.c.j and interrupt.j both get the
                // clamped value, the listener runs, holder.a() is called and hasSnapped is set.
                // When it did not, only the listener runs.
                if (snap != state.value) {
                    animation.c.j.value = snap
                    interrupt.j.value = snap
                    listener?.invoke(animation)
                    holder.a()
                    hasSnapped.element = true
                } else listener?.invoke(animation)

                Unit
            }
            6 -> {
                val targetState = capturedA as b1.f1_2
                val state = capturedB as u.f0_2
                val lastFrameNanos = capturedC as Ref.FloatRef
                val scope = capturedD as CoroutineScope
                val frameTimeNanos = p as Long
                // A non-null paused state supplies the time used for progress in place of
                // frameTimeNanos.
                val pausedState = targetState.value as b1.d3_2?
                val currentTimeNanos =
                    if (pausedState != null) (pausedState.value as Number).toLong() else frameTimeNanos

                val values = state.c
                val elements = state.a

                // Timing restarts when state.c still holds Long.MIN_VALUE, or when u.d_2.k for
                // this coroutine context differs from lastFrameNanos. The start then becomes this
                // frame's time, and every item is flagged so that it takes a new start offset
                // below.
                if (values == Long.MIN_VALUE || lastFrameNanos.element != u.d_2.k(scope.coroutineContext)) {
                    state.c = frameTimeNanos
                    val content = elements.i
                    for (index in 0 until elements.k) {
                        (content[index] as u.d0_2).n = true
                    }
                    lastFrameNanos.element = u.d_2.k(scope.coroutineContext)
                }

                val scale = lastFrameNanos.element
                // Dividing by zero would not give a usable elapsed time, so every item instead
                // jumps to l.c and is flagged to restart.
                if (scale == 0f) {
                    val content = elements.i
                    for (index in 0 until elements.k) {
                        val spring = content[index] as u.d0_2
                        val truncTarget = spring.l.c
                        spring.k.value = truncTarget
                        spring.n = true
                    }
                } else {
                    // The elapsed time is divided by the scale; for example, current 3_000_000,
                    // start 1_000_000 and scale 2.0 give 1_000_000.
                    val g = ((currentTimeNanos - state.c) / scale).toLong()
                    val content = elements.i
                    var allAnimationsFinished = true
                    for (index in 0 until elements.k) {
                        val item = content[index] as u.d0_2
                        if (!item.m) {
                            item.p.b.value = false
                            // A flagged item records the current elapsed time as its own start, so
                            // its play time begins at 0 on this frame.
                            if (item.n) {
                                item.n = false
                                item.o = g
                            }
                            val playTime = g - item.o
                            val value = item.l.b(playTime)
                            item.k.value = value
                            item.m = item.l.g(playTime)
                        }
                        // An item counts as finished only once m is true; state.d stays true while
                        // any item is unfinished.
                        if (!item.m) {
                            allAnimationsFinished = false
                        }
                    }
                    state.d.value = !allAnimationsFinished
                }
                Unit
            }
// ...
            9 -> {
                val settledPosition = capturedA as Ref.FloatRef
                val decay = capturedB as ScrollDecay
                val scrollScope = capturedC as y.e2_2
                val onFlingEnd = capturedD as SwitchLambda
                val holder = p as u.i_2
                val value = holder.e.value as Number
                // delta is how far the value has moved since the last settled position.
                val delta = value.toFloat() - settledPosition.element
                if (!y.a1_2.a(delta)) {
                    // When y.a1_2.a rejects delta, decayOffset gives a target. If y.a1_2.a also
                    // rejects delta - target, holder.a() is called and the dispatch returns at
                    // once without calling onFlingEnd. Otherwise the settled position moves by
                    // delta.
                    val target = decay.decayOffset(scrollScope, delta)
                    if (!y.a1_2.a(delta - target)) {
                        holder.a()
                        return Unit
                    }
                    settledPosition.element += delta
                }
                // onFlingEnd receives the settled position, and a true result calls holder.a().
                if (onFlingEnd(settledPosition.element) as Boolean) {
                    holder.a()
                }

                Unit
            }
