// Library cases cut out of src/main/java/app/actions/SuspendActions.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// Imports only these library bodies use:
import androidx.compose.ui.platform.withInfiniteAnimationFrameNanos
import app.orders.ui.ContinuationWorker
import platform.PlatformType
    /**
     * Runs suspending bodies that coroutine, flow, animation, navigation-free UI and
     * text-selection code hand over, each as a standalone function whose only shared state arrives
     * through its parameters: Ref holders, an AtomicReference, a MutableStateFlow, Compose State
     * objects and session objects with their own mutex. Several functions hold state across
     * suspension points and re-check it afterwards, so a result computed while suspended is
     * applied only if nothing changed meanwhile. launchSharing feeds deduplicated commands to
     * applySharingCommand, and collectLatest cancels the previous command's collection before the
     * next one runs. applySuggestedSelection asks withTextClassifier for a suggestion, and that
     * call builds or reuses the classifier under the session lock with fixed time limits.
     */
    suspend fun runLocked(mutex: Mutex, worker: ContinuationWorker) {
        mutex.withLock {
            // coroutineScope makes the body wait for every child the worker launches, so the mutex
            // is released only after all of that work ends.
            coroutineScope { worker.run(this) }
        }
    }

    suspend fun CoroutineScope.repeatInState(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        worker: ContinuationWorker,
    ) {
        // Keeps the caller's scope, because inside withContext the receiver would become the new
        // context's scope.
        val scope = this
        // Main.immediate runs observeLifecycle without a redispatch when the caller is already on
        // the main thread.
        withContext(Dispatchers.Main.immediate) {
            observeLifecycle(lifecycle, state, scope, worker)
        }
    }

    suspend fun CoroutineScope.animateTransition(transition: u.y0_2, target: b5.j_2, seeking: u.s1_2) {
        if (transition.c.value != target) {
            // A transition whose e is null cannot seek, so the function returns without animating.
            val seekingTransition = transition.e ?: return
            u.n0_2.a(transition.k) { seekToTarget(seekingTransition, transition, target) }
        } else {
            // Divides by 1,000,000, so a value of 300,000,000 becomes 300.
            val durationMillis = (seeking.l.value as Number).toLong() / 1000000
            val fraction = transition.h.g()
            // Animates the fraction from its current value down to 0 over a tween scaled by what
            // remains: a fraction of 0.5 with 300 ms gives a 150 ms tween.
            animate(
                fraction,
                0f,
                tween((transition.h.g() * durationMillis).toInt()),
                c5.s_2(this, transition, target),
            )
        }
    }

// ...
    suspend fun emitSampled(
        result: ChannelResult<Any?>,
        lastValue: Ref.ObjectRef<Any?>,
        downstream: FlowCollector<Any?>,
    ) {
        // While the channel is open the newest value is only stored; a value is emitted downstream
        // only once, after the channel closes.
        if (!result.isClosed) {
            lastValue.element = result.getOrNull()
            return
        }
        // A failed close rethrows its cause before anything is emitted.
        result.exceptionOrNull()?.let { throw it }
        val last = lastValue.element
        if (last != null) {
            // The marker object pb.c_2.b is turned back into null before it is emitted.
            downstream.emit(if (last === pb.c_2.b) null else last)
        }
        // Another marker replaces the stored value after emitting, so the same value is not
        // emitted twice.
        lastValue.element = pb.c_2.c
    }

    suspend fun applySharingCommand(
        command: SharingCommand,
        upstream: Flow<Float>,
        shared: MutableStateFlow<Float>,
        initialValue: Any?,
    ) {
        when (command) {
            // Collection keeps running until collectLatest in launchSharing cancels it on the next
            // distinct command.
            SharingCommand.START -> upstream.collect(shared)
            // Nothing to do, because collectLatest has already cancelled any running START
            // collection.
            SharingCommand.STOP -> Unit
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                // The identity comparison selects between clearing the replay cache and pushing
                // initialValue back as a Float.
                if (initialValue === ob.k0_2.a_3) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue as Float)
                }
            }
        }
    }

    suspend fun launchSharing(
        started: SharingStarted,
        upstream: Flow<Float>,
        shared: MutableStateFlow<Float>,
        initialValue: Any?,
    ) {
        when {
            // Eagerly starts collecting immediately; Lazily waits for the first subscriber and
            // then collects for as long as the coroutine lives.
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest { applySharingCommand(it, upstream, shared, initialValue) }
        }
    }

// ...
    // Cancels the previous session and waits for it before the new one starts.
    suspend fun <R> CoroutineScope.withSessionCancellingPrevious(
        sessionInitializer: (CoroutineScope) -> Any?,
        current: AtomicReference<s1.r_2?>,
        session: suspend (Any?) -> R,
    ): R {
        // The new session records the caller's job, so a later session can cancel this caller
        // through it.
        val newSession = s1.r_2(coroutineContext.job, sessionInitializer(this))
        // The swap is atomic, and the previous session is cancelled and joined before the new body
        // runs, so two sessions never run their bodies at once.
        current.getAndSet(newSession)?.a?.cancelAndJoin()
        try {
            return session(newSession.b)
        } finally {
            // compareAndSet clears the reference only if it still holds this session, so a newer
            // session stored meanwhile is kept.
            current.compareAndSet(newSession, null)
        }
    }

// ...
    suspend fun PointerInputScope.trackPointerInput(
        onInput: (Any?) -> Unit,
        state: t0.b_2,
        handler: t0.n_2,
    ): Nothing = coroutineScope {
        // coroutineScope keeps this call suspended until detectPointerInput and its children end,
        // and it returns only by throwing.
        detectPointerInput(this@trackPointerInput, onInput, state, handler)
    }

    suspend fun observeScroll(
        scrollState: e0.y_2,
        first: State<Any?>,
        second: MutableState<Any?>,
        third: MutableState<Any?>,
    ) {
        // snapshotFlow re-reads the scroll state whenever a snapshot it read changes, and
        // distinctUntilChanged drops values equal to the previous one.
        snapshotFlow(e0.d_2(scrollState, 1))
            .distinctUntilChanged()
            .collect(c5.z_2(first, second, third))
    }

    suspend fun animateToTarget(
        target: Any?,
        animatable: Animatable<Any?, AnimationVector>,
        spec: State<AnimationSpec<Any?>>,
        onFinished: State<((Any?) -> Unit)?>,
    ) {
        // Skipping an unchanged target avoids restarting a running animation toward the same
        // value.
        if (target == animatable.targetValue) return
        animatable.animateTo(target, spec.value)
        // The callback runs only after animateTo finishes normally; a cancelled animation throws
        // and skips it.
        onFinished.value?.invoke(animatable.value)
    }

    suspend fun CoroutineScope.runInfiniteTransition(playTime: MutableState<Any?>, transition: u.f0_2): Nothing {
        // The frame callback receives this Ref and can write the duration scale into it between
        // frames.
        val durationScale = Ref.FloatRef()
        durationScale.element = 1f
        // The loop has no exit; it ends only when the coroutine is cancelled.
        while (true) {
            withInfiniteAnimationFrameNanos(e5.e_2(playTime, transition, durationScale, this, 6))
            // With animations turned off, wait until the duration scale becomes positive again.
            if (durationScale.element == 0f) {
                snapshotFlow(p6.t0_2(10, this)).first { it > 0f }
            }
        }
    }

    suspend fun <R> withTextClassifier(session: v0.q, block: suspend (TextClassifier) -> R): R {
        // The session mutex serialises classifier creation, and a classifier that exists and is
        // not destroyed is reused.
        val classifier = session.e.withLock {
            val existing = session.f
            if (existing != null && !existing.isDestroyed) {
                existing
            } else {
                // Creating a classifier may take at most 300 ms; past that, withTimeout throws
                // TimeoutCancellationException.
                withTimeout(300L) { createTextClassifier(session) }
            }
        }
        // The caller's block gets 200 ms and runs after the lock is released, so a slow block does
        // not hold other callers back.
        return withTimeout(200L) { block(classifier) }
    }

    suspend fun applySuggestedSelection(
        selectionState: v0.s0_2,
        text: Ref.ObjectRef<CharSequence>,
        range: Ref.ObjectRef<TextRange>,
        selectableId: Ref.LongRef,
    ) {
        val registry = selectionState.a
        val classifierSession = selectionState.w
        val suggested: TextRange? = if (classifierSession == null) {
            null
        } else {
            val currentText = text.element
            val currentRange = range.element
            // Empty text or a collapsed range leaves nothing to suggest.
            if (currentText.length == 0 || currentRange.collapsed) {
                null
            } else {
                // Classification runs in the session's own context a instead of the caller's.
                withContext(classifierSession.a) {
                    withTextClassifier(classifierSession) { textClassifier ->
                        suggestSelection(textClassifier, currentText, currentRange, classifierSession)
                    }
                }
            }
        }
        // A missing suggestion, or one equal to the current range, changes nothing.
        if (suggested == null || suggested == range.element) return
        // The classifier call suspended, so the selectable, its text by identity and its layout
        // are checked again; any mismatch drops the stale suggestion.
        val selectable = registry.c.e(selectableId.element) as v0.m_2? ?: return
        if (selectable.d() !== text.element) return
        val layout = selectable.c.invoke() as TextLayoutResult? ?: return
        val id = selectableId.element
        val selection = v0.v_2(
            v0.u_2(v0.u0_2.u(layout, suggested.start), suggested.start, id),
            v0.u_2(v0.u0_2.u(layout, suggested.end), suggested.end, id),
            false,
        )
        // The registry gets a new map holding only this selection, which replaces every earlier
        // entry.
        val selections = MutableLongObjectMap<v0.v_2>()
        selections[id] = selection
        registry.k.value = selections
        selectionState.d.invoke(selection)
        selectionState.t = null
    }

// ...
    suspend fun captureScrollSession(
        capture: z2.c_2,
        session: ScrollCaptureSession,
        captureArea: Rect,
        onReady: Consumer<Rect>,
    ) {
        // The Android Rect's int edges are copied into an IntRect before the capture call.
        val bounds = z2.c_2.a(
            capture,
            session,
            IntRect(captureArea.left, captureArea.top, captureArea.right, captureArea.bottom),
        )
        onReady.accept(bounds.toAndroidRect())
    }

