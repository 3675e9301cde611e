// Library cases cut out of src/main/java/app/session/state/PendingRequestTracker.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = payload as f_2
        // Written as a negated "> 0" so that NaN fails the check as well as zero and negatives.
        if (!(w_2.b(maximumVelocity) > 0.0f) || !(w_2.c(maximumVelocity) > 0.0f)) {
            p2.a_2.b("maximumVelocity should be a positive value. You specified=" + w_2.f(maximumVelocity))
        }
        return p3.x_2.p(
            (tracker.b as n2.c_2).b(w_2.b(maximumVelocity)),
            (tracker.c as n2.c_2).b(w_2.c(maximumVelocity))
        )
    }

    override fun o(playTimeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        return (payload as f5.g_2).o(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    fun evictAll() {
        val pool = payload as vc.q
        val iterator = pool.d.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next()
            // Only idle connections are removed; their sockets are closed outside the lock
            val socket: Socket? = synchronized(connection) {
                if (connection.p.isEmpty()) {
                    iterator.remove()
                    // j is set while the connection's lock is still held.
                    connection.j = true
                    connection.e
                } else {
                    null
                }
            }
            if (socket != null) {
                sc.f_2.c(socket)
            }
        }
        // Runs only when pool.d is empty after the sweep, including when it started empty.
        if (pool.d.isEmpty()) {
            pool.b.a()
        }
    }

    fun getCachedValue(descriptor: SerialDescriptor, key: nc.t_2<*>): Any? {
        val map = (payload as ConcurrentHashMap<SerialDescriptor, Map<nc.t_2<*>, Any>>)[descriptor]
        return map?.get(key)
    }

    override fun r(initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        return (payload as f5.g_2).r(initialValue, targetValue, initialVelocity)
    }

    fun get(index: Int): u.z_2 {
        return when (kind) {
            // Kind 19 returns the spec for that index; kind 20 returns the same spec for any
            // index.
            19 -> (payload as Array<a0_2>)[index]
            20 -> payload as a0_2
            else -> payload as u.z_2
        }
    }

// ...
    override fun toString(): String {
        return when (kind) {
            13 -> (payload as u1_2).toString()
            else -> super.toString()
        }
    }

    fun notifyViewVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        // AutofillManager.notifyViewVisibilityChanged exists from API 27; on older versions the
        // call is skipped.
        if (Build.VERSION.SDK_INT >= 27) {
            (payload as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    fun remove(node: e0_2): Boolean {
        if (!node.H()) {
            p2.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (payload as u1_2).remove(node)
    }

    override fun writeLong(value: Long) {
        val buffer = payload as dc.a_2
        var remaining = value
        // Zero writes the single byte '0' and returns.
        if (remaining == 0L) {
            buffer.s(48.toByte())
            return
        }
        var start = 0
        if (remaining < 0L) {
            remaining = -remaining
            // Long.MIN_VALUE stays negative after negation
            if (remaining < 0L) {
                // Its digits cannot come from a positive long, so the fixed 20-character text,
                // sign included, is copied as is.
                r_2.r(buffer, "-9223372036854775808", 0, 20)
                return
            }
            start = 1
        }
        // Counts decimal digits by comparing against powers of ten: 7 gives 1, 12345 gives 5,
        // Long.MAX_VALUE gives 19.
        var width = if (remaining < 100000000L) {
            if (remaining < 10000L) {
                if (remaining < 100L) {
                    if (remaining < 10L) 1 else 2
                } else if (remaining < 1000L) {
                    3
                } else {
                    4
                }
            } else if (remaining < 1000000L) {
                if (remaining < 100000L) 5 else 6
            } else if (remaining < 10000000L) {
                7
            } else {
                8
            }
        } else if (remaining < 1000000000000L) {
            if (remaining < 10000000000L) {
                if (remaining < 1000000000L) 9 else 10
            } else if (remaining < 100000000000L) {
                11
            } else {
                12
            }
        } else if (remaining < 1000000000000000L) {
            if (remaining < 10000000000000L) {
                13
            } else if (remaining < 100000000000000L) {
                14
            } else {
                15
            }
        } else if (remaining < 100000000000000000L) {
            if (remaining < 10000000000000000L) 16 else 17
        } else if (remaining < 1000000000000000000L) {
            18
        } else {
            19
        }
        if (start != 0) {
            // One extra slot for the minus sign, so -42 needs 3 bytes.
            width++
        }
        val segment = buffer.C(width)
        val data = segment.a
        var pos = width - 1
        // Digits are written from the end backwards
        if (start <= pos) {
            // The loop stops at start, so for -42 it writes '2' at 2 and '4' at 1, leaving 0 for
            // the '-'.
            while (true) {
                data[segment.c + pos] = dc.n_2.a[(remaining % 10L).toInt()]
                remaining /= 10L
                if (pos == start) {
                    break
                }
                pos--
            }
        }
        if (start != 0) {
            data[segment.c] = 45.toByte()
        }
        // Both counters advance by the same width only after every byte is in place.
        segment.c += width
        buffer.k += width.toLong()
    }
