// Library cases cut out of src/main/java/app/calculation2/CallbackDispatcher.kt (a merged class that held app and library
// code), kept verbatim and never compiled: the real library from the registry supplies them.
// compose-foundation: a node's outline update (case 10) and a text layout lookup (case 11); OkHttp: Http2Connection's
// stream start (case 20), its settings merge (case 21) and the listener's settings call (case 22).
import java.io.IOException
import kotlin.jvm.internal.Ref

            10 -> {
                val node = receiver as w.o_2
                val scope = argument as s2.g0_2
                node.C = node.x.a(scope.i.c(), scope.layoutDirection, scope)
            }
            11 -> {
                (receiver as Ref.ObjectRef<Any?>).element = s2.k.h(argument as w.i0_2, q2.g1.a)
            }
            20 -> {
                val connection = receiver as yc.n_2
                val stream = argument as yc.v_2
                // A listener IOException on a new stream is logged, then c is called on the stream
                // with PROTOCOL_ERROR, and a further IOException from that call is ignored.
                try {
                    connection.i.c(stream)
                } catch (e: IOException) {
                    bd.f_2.a.j("Http2Connection.Listener failure for " + connection.k, 4, e)
                    try {
                        stream.c(yc.b_2.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
            }
            21 -> {
                val reader = receiver as g9.p_2
                val settings = argument as yc.z_2
                val newPeerSettings = Ref.ObjectRef<yc.z_2>()
                val connection = reader.k as yc.n_2
                val delta: Long
                var streamsToNotify: Array<yc.v_2>? = null
                // Locks connection.E first, then connection: merging, snapshotting streams and
                // queuing case 22 happen under both, and E.c runs under E alone. delta is the
                // change in a() from the old to the merged settings; for example 100 to 250 adds
                // 150 to the m of each snapshotted stream.
                synchronized(connection.E) {
                    synchronized(connection) {
                        val previousPeerSettings = connection.z
                        val merged = yc.z_2()
                        merged.b(previousPeerSettings)
                        merged.b(settings)
                        newPeerSettings.element = merged
                        delta = merged.a().toLong() - previousPeerSettings.a()
                        // Streams are copied only for a nonzero delta, and they are updated after
                        // both locks are released.
                        if (delta != 0L && !connection.j_3.isEmpty()) {
                            streamsToNotify = connection.j_3.values.toTypedArray()
                        }
                        connection.z = newPeerSettings.element
                        // Case 22 gets the same ObjectRef, so it reads the merged settings.
                        uc.c_2.c(connection.r, connection.k + " onSettings", 0L, CallbackDispatcher(22, connection, newPeerSettings), 6)
                    }
                    try {
                        connection.E.c(newPeerSettings.element)
                    } catch (e: IOException) {
                        connection.c(yc.b_2.PROTOCOL_ERROR, yc.b_2.PROTOCOL_ERROR, e)
                    }
                }
                streamsToNotify?.forEach { stream ->
                    synchronized(stream) {
                        stream.m += delta
                        // Only a positive delta wakes threads waiting on the stream; a negative
                        // one just lowers m.
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
            /**
             * Runs from the queue entry that case 21 schedules and hands the merged settings to
             * connection.i.a.
             */
            22 -> {
                val connection = receiver as yc.n_2
                val peerSettings = argument as Ref.ObjectRef<yc.z_2>
                connection.i.a(connection, peerSettings.element)
            }
