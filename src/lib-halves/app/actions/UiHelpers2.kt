// Library cases cut out of src/main/java/app/actions/UiHelpers2.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
    // Cleared once the hidden suppressLayout call is missing on this device.
    @JvmField
    var canUseNativeSetter: Boolean = true

    /**
     * Returns the first j5.f_2 tagged under view_tree_saved_state_registry_owner, starting at
     * view; a missing or differently typed tag moves on to whatever cd.g_2.V returns for the
     * current view, and null is returned once that result is not a View.
     */
    @JvmStatic
    fun findSavedStateOwner(view: View): j5.f_2? {
        var current: View? = view
        while (current != null) {
            val owner = current.getTag(R.id.view_tree_saved_state_registry_owner) as? j5.f_2
            if (owner != null) {
                return owner
            }
            val parent = cd.g_2.V(current)
            current = parent as? View
        }
        return null
    }

    /**
     * Tries the x3.k.b cache keyed by resources and theme first, then XML inflation through
     * x3.c_2.a, then resources.getColorStateList; only inflated lists are put in the cache.
     */
    @JvmStatic
    fun loadColorStateList(context: Context, resId: Int): ColorStateList {
        val resources = context.resources
        val theme = context.theme
        val key = x3.i_2(resources, theme)
        var cached: ColorStateList? = null
        // x3.k.b is read and changed only while x3.k.c is held, here and when a new entry is
        // stored below, so concurrent callers see a consistent map.
        synchronized(x3.k.c) {
            val entries = x3.k.b[key] as SparseArray<*>?
            if (entries != null && entries.size() > 0) {
                val entry = entries.get(resId) as x3.h_2?
                if (entry != null) {
                    // An entry is reused only if it was stored under an equal configuration and
                    // its c is 0 with no theme or theme.hashCode() otherwise; after a locale
                    // change, for example, the configuration differs, so the entry is removed and
                    // the list is reloaded.
                    if (entry.b == resources.configuration
                        && (theme == null && entry.c == 0 || theme != null && entry.c == theme.hashCode())
                    ) {
                        cached = entry.a
                    } else {
                        entries.remove(resId)
                    }
                }
            }
        }
        if (cached != null) {
            return cached!!
        }
        // One TypedValue per thread is reused, created and stored on that thread's first call, so
        // threads never share it.
        val threadValue = x3.k.a as ThreadLocal<TypedValue>
        var value = threadValue.get()
        if (value == null) {
            value = TypedValue()
            threadValue.set(value)
        }
        // resolveRefs is true, so a reference is followed to its final value before its type is
        // tested.
        resources.getValue(resId, value, true)
        var list: ColorStateList? = null
        val type = value.type
        // 28..31 are plain color values; anything else may be an XML color state list
        if (type < 28 || type > 31) {
            val parser = resources.getXml(resId)
            // On failure list stays null and the framework call below loads the resource instead.
            try {
                list = x3.c_2.a(resources, parser, theme)
            } catch (exception: Exception) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", exception)
            }
        }
        if (list != null) {
            synchronized(x3.k.c) {
                val cache = x3.k.b as WeakHashMap<Any?, SparseArray<Any?>>
                var entries = cache[key]
                if (entries == null) {
                    entries = SparseArray()
                    cache[key] = entries
                }
                // The entry keeps the configuration from key.a and the theme, so the reuse test
                // above can reject it later.
                entries.append(resId, x3.h_2(list, key.a.configuration, theme))
            }
        } else {
            // Plain colors and failed inflations end here, and their results are returned without
            // being cached.
            list = resources.getColorStateList(resId, theme)
        }
        return list!!
    }

    @JvmStatic
    fun loadDrawable(context: Context, resId: Int): Drawable? {
        return n.i2_2.b().c(context, resId)
    }

    /**
     * Shift for an ellipsized line in paragraph direction 1 that starts left of zero, and 0
     * otherwise: the layout width minus the text before the ellipsis and one ellipsis character,
     * halved when centered, plus the distance the line starts past zero. Example: width 100, text
     * 70, ellipsis 10, lineLeft -5 gives 100 - 80 + 5 = 25, or 10 + 5 = 15 when centered.
     */
    @JvmStatic
    fun ellipsisOffsetLeft(layout: Layout, lineIndex: Int, paint: Paint): Float {
        val lineLeft = layout.getLineLeft(lineIndex)
        if (layout.getEllipsisCount(lineIndex) > 0 && layout.getParagraphDirection(lineIndex) == 1 && lineLeft < 0.0f) {
            val lineStart = layout.getLineStart(lineIndex)
            val visible = layout.getPrimaryHorizontal(layout.getEllipsisStart(lineIndex) + lineStart) - lineLeft
            val gap = paint.measureText("\u2026") + visible
            val free = if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
                (layout.width - gap) / 2.0f
            } else {
                layout.width - gap
            }
            return free + Math.abs(lineLeft)
        }
        return 0.0f
    }

    /**
     * Counterpart for direction -1 lines whose right edge passes the layout width: overflow minus
     * the free space left after the text from the ellipsis start to the right edge plus one
     * ellipsis. Example: width 100, lineRight 110, text 60, ellipsis 10 gives needed 70, free 30,
     * overflow -10, result -40.
     */
    @JvmStatic
    fun ellipsisOffsetRight(layout: Layout, lineIndex: Int, paint: Paint): Float {
        if (layout.getEllipsisCount(lineIndex) > 0) {
            if (layout.getParagraphDirection(lineIndex) == -1 && layout.width < layout.getLineRight(lineIndex)) {
                val start = layout.getLineStart(lineIndex)
                val used = layout.getPrimaryHorizontal(layout.getEllipsisStart(lineIndex) + start)
                val needed = (layout.getLineRight(lineIndex) - used) + paint.measureText("\u2026")
                val overflow = layout.width - layout.getLineRight(lineIndex)
                val free = if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
                    (layout.width - needed) / 2.0f
                } else {
                    layout.width - needed
                }
                return overflow - free
            }
        }
        return 0.0f
    }

    /**
     * Creates and tags the holder on the first call, so later calls for the same view return that
     * same instance.
     */
    @JvmStatic
    fun getPoolingContainerListener(view: View): l4.a_2 {
        var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as l4.a_2?
        if (holder == null) {
            holder = l4.a_2()
            view.setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

// ...
    @JvmStatic
    fun isPunctuation(codePoint: Int): Boolean {
        // True only when Character.getType gives one of the seven category values listed; any
        // other category returns false.
        val type = Character.getType(codePoint)
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
    }

    @JvmStatic
    fun buildIterator(block: (Any?, Any?) -> Any?): hb.l_2<Any?> {
        val iterator = hb.l_2<Any?>()
        iterator.k = pa.h_2.b0(iterator, iterator, block)
        return iterator
    }


    /**
     * By mode.ordinal: 0 gives ka.o_2 as synchronizedLazy does, 1 gives ka.n_2 and 2 gives
     * ka.a0_2, the last two with the initializer in i and ka.w_2.a in j; any other ordinal throws.
     */
    @JvmStatic
    fun lazyWithMode(mode: ka.h_2, initializer: () -> Any?): ka.g_2<Any?> {
        val uninitialized = ka.w_2.a
        val ordinal = mode.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw androidx.fragment.app.d0_2()
                }
                val unsafe = ka.a0_2<Any?>()
                unsafe.i = initializer
                unsafe.j = uninitialized
                return unsafe
            }
            val publication = ka.n_2<Any?>()
            publication.i = initializer
            publication.j = uninitialized
            return publication
        }
        return ka.o_2(initializer)
    }

    @JvmStatic
    fun synchronizedLazy(initializer: () -> Any?): ka.o_2<Any?> {
        return ka.o_2(initializer)
    }

    /**
     * Writes the tag that findSavedStateOwner reads; null clears it, so that search passes over
     * this view and keeps going.
     */
    @JvmStatic
    fun setSavedStateOwner(view: View, owner: j5.f_2?) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
    }

    @JvmStatic
    fun createSafeReader(stream: InputStream): id.v_2 {
        return id.v_2(stream, id.m0_2())
    }

    /**
     * From API 29 o5.c0_2.i is called directly; below that it is tried only while
     * canUseNativeSetter holds, and the first NoSuchMethodError clears the flag for the process,
     * so later calls do nothing.
     */
    @JvmStatic
    fun suppressLayout(group: ViewGroup, suppress: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            o5.c0_2.i(group, suppress)
            return
        }
        if (canUseNativeSetter) {
            try {
                o5.c0_2.i(group, suppress)
                return
            } catch (error: NoSuchMethodError) {
                canUseNativeSetter = false
                return
            }
        }
    }

    // Removes the largest value (and its duplicates) from a max-heap and returns it.
    @JvmStatic
    fun popMax(heap: r.x_2): Int {
        val top = heap.c(0)
        // Repeats while the heap is non-empty and its root still equals top, so every copy of the
        // maximum goes; each pass writes heap.d() to slot 0, calls f with b - 1, then sifts slot 0
        // down.
        while (heap.b != 0 && heap.c(0) == top) {
            heap.g(0, heap.d())
            heap.f(heap.b - 1)
            val size = heap.b
            // Only slots below half have children: size 5 gives half 2, so slots 0 and 1 are
            // sifted, with children 1, 2 and 3, 4.
            val half = size ushr 1
            var index = 0
            while (index < half) {
                val value = heap.c(index)
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = heap.c(left)
                if (right < size) {
                    val rightValue = heap.c(right)
                    // The larger child moves up only if it exceeds the sifted value; equal
                    // children favour the left one, and a tie with the sifted value ends the sift.
                    if (rightValue > leftValue) {
                        if (rightValue > value) {
                            heap.g(index, rightValue)
                            heap.g(right, value)
                            index = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= value) {
                    break
                }
                heap.g(index, leftValue)
                heap.g(left, value)
                index = left
            }
        }
        return top
    }

    @JvmStatic
    fun throwUnknownField(index: Int) {
        throw hc.i_2("An unknown field for index $index")
    }

// ...
    @JvmStatic
    fun toExtractedText(value: i3.x_2): ExtractedText {
        // Reports the whole text, not a change: partialStartOffset -1 marks a full-text report in
        // the ExtractedText contract, and partialEndOffset is the text length; the selection comes
        // from value.b.
        val out = ExtractedText()
        val text = value.a.j
        out.text = text
        out.startOffset = 0
        out.partialEndOffset = text.length
        out.partialStartOffset = -1
        val selection = value.b
        out.selectionStart = d3.q0_2.f(selection)
        out.selectionEnd = d3.q0_2.e(selection)
        // 1 is ExtractedText.FLAG_SINGLE_LINE, set exactly when ib.s_2.Q0 returns false for the
        // text and a newline character.
        out.flags = if (!ib.s_2.Q0(value.a.j, '\n')) 1 else 0
        return out
    }

// ...
    @JvmStatic
    fun errorResult(request: g6.h_2, error: Throwable): g6.d_2 {
        // A g6.n_2 error takes the first non-null of request.n, request.t.j, request.m and
        // request.t.i; any other error tries only request.m and then request.t.i. If all give
        // null, the result holds a null image.
        var image: s5.l_2?
        if (error is g6.n_2) {
            val fallbackFactory = request.n
            val defaults = request.t
            image = fallbackFactory.invoke(request) as s5.l_2?
            if (image == null) {
                image = defaults.j.invoke(request) as s5.l_2?
            }
            if (image == null) {
                image = request.m.invoke(request) as s5.l_2?
                if (image == null) {
                    image = defaults.i.invoke(request) as s5.l_2?
                }
            }
        } else {
            image = request.m.invoke(request) as s5.l_2?
            if (image == null) {
                image = request.t.i.invoke(request) as s5.l_2?
            }
        }
        return g6.d_2(image, request, error)
    }

    /**
     * The builder starts from fields a, e, b, c, g, i and d of the configuration in mc.d_2.d; the
     * result combines those fields as builderAction leaves them with indent, discriminator,
     * namingStrategy, flagJ and flagL as read before the action, and keeps the module of mc.d_2.d.
     */
    @JvmStatic
    fun buildJson(builderAction: (mc.g_2) -> Unit): mc.r_2 {
        val from = mc.d_2.d
        val builder = mc.g_2()
        val configuration = from.a
        builder.a = configuration.a
        builder.b = configuration.e
        builder.c = configuration.b
        builder.d = configuration.c
        val indent = configuration.f
        builder.e = configuration.g
        val discriminator = configuration.h
        val namingStrategy = configuration.k
        val flagJ = configuration.j
        builder.f = configuration.i
        builder.g = configuration.d
        val module = from.b
        val flagL = configuration.l
        builderAction(builder)
        if (indent != "    ") {
            throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
        }
        val merged = mc.i_2(
            builder.a, builder.c, builder.d, builder.g, builder.b, indent, builder.e,
            discriminator, builder.f, flagJ, namingStrategy, flagL
        )
        val json = mc.r_2(merged, module)
        if (module == qc.c_2.a) {
            return json
        }
        return json
    }

// ...
    // Adds a value to a max-heap unless it is already at the top or the end.
    @JvmStatic
    fun heapPush(heap: r.x_2, value: Int) {
        // Only the root and the last slot are compared, so an equal value stored elsewhere in the
        // heap is still added.
        if (heap.b != 0 && (heap.c(0) == value || heap.c(heap.b - 1) == value)) {
            return
        }
        // index starts at the slot the appended value takes; smaller parents move down into it one
        // level at a time, and value is written once where the climb stops.
        var index = heap.b
        heap.a(value)
        while (index > 0) {
            // Parent of slot i is (i + 1) / 2 - 1, so slots 1 and 2 map to 0 and slots 3 and 4 to
            // 1; an equal parent stops the climb.
            val parent = ((index + 1) ushr 1) - 1
            val parentValue = heap.c(parent)
            if (value <= parentValue) {
                break
            }
            heap.g(index, parentValue)
            index = parent
        }
        heap.g(index, value)
    }

    @JvmStatic
    fun bufferedSink(sink: id.i0_2): id.d0_2 {
        return id.d0_2(sink)
    }

    @JvmStatic
    fun bufferedSource(source: id.k0_2): id.e0_2 {
        return id.e0_2(source)
    }

    /**
     * The first matching type wins: a Bundle goes to putBundle, not putParcelable, and a String to
     * putCharSequence, not putSerializable. A null value is written with putString, and a repeated
     * key keeps the value of its last pair.
     */
    @JvmStatic
    fun buildBundle(vararg pairs: ka.j_2<*, *>): Bundle {
        val bundle = Bundle(pairs.size)
        for (pair in pairs) {
            val key = pair.i as String?
            val value = pair.j
            when (value) {
                null -> bundle.putString(key, null)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is Array<*> -> {
                    // The component type is tested in the order Parcelable, String, CharSequence,
                    // Serializable, so an Array<String> uses putStringArray though String is also
                    // a CharSequence; any other component type throws.
                    val componentType = value.javaClass.componentType!!
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val canonicalName = componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
                        }
                        bundle.putSerializable(key, value as Serializable)
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                is IBinder -> bundle.putBinder(key, value)
                is Size -> bundle.putSize(key, value)
                is SizeF -> bundle.putSizeF(key, value)
                else -> {
                    val canonicalName = value.javaClass.canonicalName
                    throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                }
            }
        }
        return bundle
    }

