// Library cases cut out of src/main/java/app/ui/screens/FlowSink.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            1 -> {
                // Null values are sent as a placeholder object.
                (target as nb.z_2).l.send(value ?: pb.c_2.b)
            }
            2 -> {
                val host = target as t0.l_2
                // Stylus handwriting needs API 34; on older devices the value is ignored.
                if (Build.VERSION.SDK_INT >= 34) host.a().startStylusHandwriting(host.b)
            }
            3 -> {
                (target as t2.x1_2).i.h((value as Number).toFloat())
            }
            else -> {
                val interactions = target as q1.n_2<a0.j_2>
                val interaction = value as a0.j_2
                // Interaction types not listed leave the list unchanged.
                when (interaction) {
                    is a0.h_2 -> interactions.add(interaction)
                    is a0.i_2 -> interactions.remove(interaction.a)
                    is a0.d_2 -> interactions.add(interaction)
                    is a0.e_2 -> interactions.remove(interaction.a)
                    is a0.m_2 -> interactions.add(interaction)
                    is a0.n_2 -> interactions.remove(interaction.a)
                    is a0.l_2 -> interactions.remove(interaction.a)
                }
            }
