// Library cases cut out of src/main/java/app/modules/DispatchLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            0 -> EntryConverter.convert((it as JointKind).value)
            /**
             * This case returns true for any JointKind; any other argument fails the cast.
             */
            1 -> {
                it as JointKind
                true
            }
            /**
             * As in case 4, only the cast has any effect here.
             */
            2 -> { val current = it as d3.n0_2; Unit }
            3 -> (it as Long).toLong()
            4 -> { val input = it as i3.x_2; Unit }
            // Cases 5 to 10 build deletions before or after the cursor at the selection end.
            5 -> {
                val it = it as v0.c1_2
                val currentHolder = it.g.j
                // The low 32 bits of f give the selection end, which is used as the cursor; the
                // bits above them are ignored.
                val i = (it.f and 0xffffffffL).toInt()
                // At offset 0 or below nothing comes before the cursor, so end is -1 and the case
                // yields null.
                val end = if (i <= 0) -1 else {
                     val helper = k0.w_2.v()
                     if (helper != null) {
                          // The helper's answer is used only when it is not negative; a negative
                          // answer, or no helper at all, falls back to stepping back one code
                          // point, so with a surrogate pair just before offset 4, end is 2.
                          val offsetByCodePoints = helper.b(currentHolder, i - 1)
                          if (offsetByCodePoints < 0) {
                               if (i > 0) Character.offsetByCodePoints(currentHolder, i, -1) else -1
                          } else {
                               offsetByCodePoints
                          }
                     } else {
                          if (i > 0) Character.offsetByCodePoints(currentHolder, i, -1) else -1
                     }
                }
                // The first argument counts the chars between end and the cursor; for example,
                // cursor 5 and end 4 give i3.e_2(1, 0).
                if (end == -1) null else i3.e_2((it.f and 0xffffffffL).toInt() - end, 0)
            }
            6 -> {
                val it = it as v0.c1_2
                val charSequence = it.g.j
                // A result of -1 gives null; otherwise the second argument is bi minus the cursor,
                // so bi 9 with cursor 5 gives i3.e_2(0, 4).
                val bi = k0.w_2.r((it.f and 0xffffffffL).toInt(), charSequence)
                if (bi == -1) null else i3.e_2(0, bi - (it.f and 0xffffffffL).toInt())
            }
            7 -> {
                val textFieldValue = it as v0.c1_2
                // Cases 7 to 10 each turn a nullable offset into a count relative to the cursor:
                // for e and c the offset is subtracted from the cursor, and for d and b the cursor
                // is subtracted from the offset. For example, cursor 8 with e() at 3 gives
                // i3.e_2(5, 0), and a null offset gives null.
                val start = textFieldValue.e()?.toInt()
                if (start == null) null else i3.e_2((textFieldValue.f and 0xffffffffL).toInt() - start, 0)
            }
            8 -> {
                val textFieldValue = it as v0.c1_2
                val end = textFieldValue.d()?.toInt()
                if (end == null) null else i3.e_2(0, end - (textFieldValue.f and 0xffffffffL).toInt())
            }
            9 -> {
                val textFieldValue = it as v0.c1_2
                val start = textFieldValue.c()?.toInt()
                if (start == null) null else i3.e_2((textFieldValue.f and 0xffffffffL).toInt() - start, 0)
            }
            10 -> {
                val textFieldValue = it as v0.c1_2
                val end = textFieldValue.b()?.toInt()
                if (end == null) null else i3.e_2(0, end - (textFieldValue.f and 0xffffffffL).toInt())
            }
            11 -> {
                val list = it as List<Any>
                // list[1] picks the orientation, with true meaning Vertical, and list[0] must be a
                // Float, not just any Number.
                k0.v1_2(
                    if ((list)[1] as Boolean) y.h1_2.Vertical else y.h1_2.Horizontal,
                    (list)[0] as Float
                )
            }
            12 -> {
                val entry = it as d3.e_2<*>
                // A second entry is added only when entry.a is a d3.n_2 whose b() has at least one
                // of a, b, c or d set. The new entry reuses entry.b and entry.c and takes
                // styles.a, or a fresh d3.i0_2() when that is null. The original entry comes first
                // in every branch.
                if (entry.a is d3.n_2) {
                    val styles = (entry.a as d3.n_2).b()
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        val spanStyle = (entry.a as d3.n_2).b()?.a ?: d3.i0_2()
                        listOf(entry, d3.e_2(spanStyle, entry.b, entry.c))
                    } else {
                        listOf(entry)
                    }
                } else {
                    listOf(entry)
                }
            }
            13 -> {
                (it as a3.b0_2).a(a3.x_2.z, Unit)
                Unit
            }
            14 -> {
                // Cases 14 to 16 read positions 1, 2 and 3 of the same element; each cast fails if
                // the value at that position is not a String.
                val element = (it as ib.j_2).a.a() as ib.l_2
                element[1] as String
            }
            15 -> {
                val element = (it as ib.j_2).a.a() as ib.l_2
                element[2] as String
            }
            16 -> {
                val element = (it as ib.j_2).a.a() as ib.l_2
                element[3] as String
            }
// ...
            19 -> {
                val item = it as mc.g_2
                item.c = true
                item.b = false
                Unit
            }
            20 -> {
                val context = it as Context
                // This finds activities that accept ACTION_PROCESS_TEXT for plain text, using no
                // query flags.
                val resolveInfos = context.packageManager.queryIntentActivities(
                    Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
                    0
                )
                // An activity is kept when it belongs to this app's own package, or when it is
                // exported and either needs no permission or needs one this app holds; an
                // unexported activity from another package is never kept.
                resolveInfos.filter {
                    val resolveInfo = it
                    context.packageName == resolveInfo.activityInfo.packageName
                            || (resolveInfo.activityInfo.exported && (resolveInfo.activityInfo.permission == null
                            || context.checkSelfPermission(resolveInfo.activityInfo.permission) == PackageManager.PERMISSION_GRANTED))
                }
            }

// ...
            // The first cast throws for an argument that is not oa.f_2; the second yields null
            // instead of throwing.
            24 -> (it as oa.f_2) as? lb.w_2

// ...
            26 -> {
                val it = it as jc.a_2
                // Five names are registered in a fixed order, each paired with a
                // JsonDescriptorFactory whose argument runs from 12 to 16.
                it.a("JsonPrimitive", mc.n_2(JsonDescriptorFactory(12)))
                it.a("JsonNull", mc.n_2(JsonDescriptorFactory(13)))
                it.a("JsonLiteral", mc.n_2(JsonDescriptorFactory(14)))
                it.a("JsonObject", mc.n_2(JsonDescriptorFactory(15)))
                it.a("JsonArray", mc.n_2(JsonDescriptorFactory(16)))
                Unit
            }
            27 -> {
                val entry = it as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as kotlinx.serialization.json.b_2
                val builder = StringBuilder()
                // The key is written by nc.f0_2.a, followed by a colon and the value's toString,
                // with nothing in between.
                nc.f0_2.a(builder, key)
                builder.append(':').append(value)
                builder.toString()
            }
            28 -> KoinApplicationExtKt.b(it as Module)
