// Library cases cut out of src/main/java/app/actions/SwitchLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            21 -> {
                val measurer = outer as LaneMeasurer
                val measures = captured as LaneMeasures
                // Lanes start at 0 and grow by each span. For example, spans 1, 2, 1 put items at
                // lanes 0, 1 and 3, and the item index goes up by one per span.
                val line = measurer.lineOf(value as Int)
                var itemIndex = line.firstIndex
                val spans = line.spans
                val list = ArrayList<Pair<Int, Constraints>>(spans.size)
                var lane = 0
                for (i in 0 until spans.size) {
                    // Only the low 32 bits of the packed span are used.
                    val span = spans[i].packedValue.toInt()
                    list.add(Pair(itemIndex, Constraints(measures.childConstraints(lane, span))))
                    itemIndex++
                    lane += span
                }
                list
            }
            22 -> {
                val measures = outer as LaneMeasures
                val factory = captured as ItemFactory
                val index = value as Int
                val span = measures.measurer.spanOf(index)
                // A single item is always measured from lane 0, using its own span.
                val constraints = measures.childConstraints(0, span)
                factory.createItem(index, 0, span, factory.itemCount, constraints)
            }
            23 -> {
                val state = outer as ListState
                val hostController = captured as TrackerHolder
                val result = value as ActionResult
                // The handle is closed and cleared before completion. A repeat call finds both
                // null and completes nothing twice.
                state.actionHandle?.close()
                state.actionHandle = null
                hostController.completion?.complete(Unit)
                // Clearing the completion makes it complete at most once through this path.
                hostController.completion = null
                Unit
            }
            24 -> {
                val heldData = outer as FormHolder
                val key = captured
                val scope = value as DisposableEffectScope
                heldData.activeKeys.add(key)
                DisposeAction(5, heldData, key)
            }
            25 -> {
                val registry = outer as SaveableStateRegistry
                val target = captured as SaveableEntry
                val initialData = value as Map<*, *>
                FormHolder(registry, initialData, target)
            }
