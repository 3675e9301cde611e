package app.session

import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import app.actions.UiHelpers2
import app.cache.disk.DiskCache
import app.calculation2.CalculationWizardViewModel
import app.customers.CustomersViewModel
import app.image2.ViewTargetRequestManager
import app.layout.measure.SelectionHolder
import app.orders.ui.OrderPaymentViewModel
import classifier.Kind
import classifier.TrackingSink
import handles.HandleController
import id.DiscardingSink
import sinks.buffered
import java.io.IOException

/**
 * Runs one deferred action chosen by label; task must be the type that label expects, or the cast
 * throws ClassCastException.
 */
class TaskContinuation(private val task: Any?, private val label: Int)
{
    @Suppress("UNCHECKED_CAST")
    public operator fun invoke(): Any?
    {
        // Only labels 0 and 7 return a value; the rest, and any unknown label, return Unit.
        when (this.label)
        {
            0 ->
            {
                // Label 0 runs the wrapped function and passes its result straight back.
                val operation = this.task as () -> Any?
                return operation()
            }

            1 ->
            {
                val pump = this.task as ViewTargetRequestManager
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
                // Cleared even when no request existed, so running this again does nothing
                // further.
                pump.request = null
            }

            2 ->
            {
                val transition = this.task as UiHelpers2
                transition.clear()
            }

            3 ->
            {
                val viewModel = this.task as CustomersViewModel
                viewModel.reload()
            }

            4 ->
            {
                val viewModel = this.task as CalculationWizardViewModel
                viewModel.applyFilter()
            }

            5 -> {
                (this.task as HandleController).publishVisibility()
            }

            6 ->
            {
                val holder = this.task as SelectionHolder
                // Today is applied only when nothing is selected, so an existing choice is kept.
                if (holder.selectedDate == null) {
                    val today = holder.today
                    holder.selectDate(today)
                }
            }

            7 -> {
                val sink = task as TrackingSink
                val context = sink.context
                val kind = sink.kind
                val systemService = context.getSystemService(TextClassificationManager::class.java)
                // This when has no else, so adding a Kind breaks the build until it gets a name
                // here.
                val kindName =
                    when (kind) {
                        Kind.EditText -> "edittext"
                        Kind.TextView -> "textview"
                    }
                val session = systemService.createTextClassificationSession(
                    TextClassificationContext.Builder(context.packageName, kindName).build()
                )
                // The session is stored on the sink and also returned to the caller.
                sink.session = session
                return session
            }

            8 ->
            {
                val viewModel = this.task as OrderPaymentViewModel
                viewModel.loadSelection()
            }

            9 ->
            {
                val cache = this.task as DiskCache
                // All journal work holds journalLock; an uninitialised or closed cache is skipped.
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
                        // The rebuild starts at 2000 operations: 1999 skips it, 2000 triggers it.
                        if (cache.journalOps >= 2000) {
                            cache.rebuildJournalLocked()
                        }
                    } catch (e: IOException) {
                        cache.journalRebuildFailed = true
                        // Later journal writes go through this replacement writer instead of the
                        // one whose rebuild failed.
                        cache.journalWriter = buffered(DiscardingSink())
                    }
                }
            }
        }
        return Unit
    }
}
