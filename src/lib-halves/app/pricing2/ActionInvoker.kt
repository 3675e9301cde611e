// Library cases cut out of src/main/java/app/pricing2/ActionInvoker.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.os.Build
import android.view.View
import capturehint.CaptureHints
import capturelookup.CaptureLookup
import capturesession.CaptureSessionHandle

// ...
            14 -> {
                // Content capture: mark the view important (API 30+) and wrap its session (API 29+).
                val view = receiver as View
                val sdk = Build.VERSION.SDK_INT
                // The session lookup is skipped below API 29. A null session yields no handle.
                if (sdk >= 30) {
                    CaptureHints.markImportant(view)
                }
                var handle: CaptureSessionHandle? = null
                if (sdk >= 29) {
                    val session = CaptureLookup.sessionOf(view)
                    if (session != null) {
                        handle = CaptureSessionHandle(session, view)
                    }
                }
                return handle
            }
