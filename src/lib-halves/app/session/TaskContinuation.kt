// Library cases cut out of src/main/java/app/session/TaskContinuation.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            1 ->
            {
                val pump = this.task as ViewTargetRequestManager
                // Cancels the pending request's job and unregisters its target and the request
                // itself from the lifecycle. The target is removed only when both it and the
                // lifecycle exist, and the request field is cleared even when no request was set.
                pump.request?.let { request ->
                    val lifecycle = request.lifecycle
                    request.job.cancel()
                    val target = request.target
                    if (target != null && lifecycle != null) {
                        lifecycle.removeObserver(target)
                    }
                    if (lifecycle != null) {
                        lifecycle.removeObserver(request)
                    }
                }
                pump.request = null
            }
// ...
            2 ->
            {
                val transition = this.task as UiHelpers2
                transition.clear()
            }
// ...
            5 -> {
                (this.task as HandleController).publishVisibility()
            }
// ...
            7 -> {
                val sink = task as TrackingSink
                val context = sink.context
                val kind = sink.kind
                // Each call creates a new text classification session. Its context carries the
                // app's package name and "edittext" or "textview" taken from the sink's kind, and
                // the session is stored on the sink and returned.
                val systemService = context.getSystemService(TextClassificationManager::class.java)
                val kindName =
                    when (kind) {
                        Kind.EditText -> "edittext"
                        Kind.TextView -> "textview"
                    }
                val session = systemService.createTextClassificationSession(
                    TextClassificationContext.Builder(context.packageName, kindName).build()
                )
                sink.session = session
                return session
            }
// ...
            9 ->
            {
                val cache = this.task as DiskCache
                // All journal work runs under journalLock and is skipped once the cache is
                // uninitialized or closed. A failed trim only sets journalBroken and still lets
                // the rebuild check run. A rebuild happens from 2000 recorded operations, and if
                // it fails, journalRebuildFailed is set and the writer is replaced by a buffered
                // writer over DiscardingSink.
                synchronized(cache.journalLock) {
                    if (!cache.isInitialized || cache.closed) {
                        return Unit
                    }
                    try {
                        cache.trimJournal()
                    } catch (e: IOException) {
                        cache.journalBroken = true
                    }
                    try {
                        if (cache.journalOps >= 2000) {
                            cache.rebuildJournalLocked()
                        }
                    } catch (e: IOException) {
                        cache.journalRebuildFailed = true
                        cache.journalWriter = buffered(DiscardingSink())
                    }
                }
            }
