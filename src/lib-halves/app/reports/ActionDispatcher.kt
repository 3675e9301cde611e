// Library cases cut out of src/main/java/app/reports/ActionDispatcher.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import r.l0_2
import s2.e0_2
import w.i0_2
import x1.g_2
import x1.i_2
import x1.o_2
import x1.x_2
import x1.y_2

// ...
            13 -> {
                return y_2.T0((this.receiver as i0_2).D)
            }

// ...
            15 -> {
                // Case 15 sets the state of each event node in manager.d against the owner's
                // current active node from f(), then empties both node sets and clears manager.e.
                // With no active node, every event node gets Inactive. With an active node whose v
                // is true, the ancestors' event nodes get a state from the walk and the rest get
                // Inactive. An active node with v false skips both passes, and only the cleanup
                // runs.
                val manager: i_2 = this.receiver as i_2
                val targetNodes: l0_2 = manager.c
                val eventNodes: l0_2 = manager.d
                val owner: o_2 = manager.a
                val activeNode: y_2? = owner.f()
                if (activeNode == null) {
                    // Every event node is told that it is inactive.
                    val elements = eventNodes.b
                    // Metadata packs eight one-byte slot markers into each Long, and an element's
                    // index is groupIndex * 8 + slot. A marker byte below 128 marks a filled slot,
                    // whose element is visited.
                    val metadata: LongArray = eventNodes.a
                    val lastIndex: Int = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex: Int = 0
                        while (true) {
                            var slots: Long = metadata[groupIndex]
                            // The mask test is equal only when every byte of the group has its
                            // high bit set, so groups holding no filled slot are skipped without a
                            // per-byte scan.
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // Yields 8 for every group before lastIndex and 7 for the group at
                                // lastIndex, because (groupIndex - lastIndex).inv() has its sign
                                // bit clear only while groupIndex is below lastIndex. Example:
                                // metadata of size 3 gives lastIndex 1, so 8 slots of group 0 are
                                // scanned, then 7 of group 1.
                                val slotCount: Int = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xFFL) < 128L) {
                                        (elements[(groupIndex shl 3) + slot] as g_2).K(x_2.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                // A scan of fewer than 8 slots happens only on the group at
                                // lastIndex, so the loop ends there.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex = groupIndex + 1
                        }
                    }
                } else if (activeNode.v) {
                    // An active node that is also in targetNodes gets R0() before its state is
                    // read with Q0().
                    if (targetNodes.c(activeNode)) {
                        activeNode.R0()
                    }
                    val activeState: x_2 = activeNode.Q0()
                    if (!activeNode.i.v) {
                        p2.a_2.b("visitAncestors called on an unattached node")
                    }
                    var node: s1.o_2? = activeNode.i
                    var layoutNode: e0_2? = s2.k.v(activeNode)
                    // targetCount counts the nodes carrying kind bit 0x400 met so far, starting
                    // with the active node's own chain.
                    var targetCount: Int = 0
                    // Walk up the ancestors and notify the event nodes found on the way.
                    while (layoutNode != null) {
                        // A layout node's chain is searched only if the l bits of its N.f overlap
                        // 0x1400; otherwise the walk moves straight on to the parent.
                        if ((layoutNode.N.f.l and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet: Int = node.k_2
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (node is g_2 && eventNodes.c(node)) {
                                        // Event nodes met before a second 0x400 node get the
                                        // active node's own state; beyond that node they get
                                        // ActiveParent. Example: if the active node itself carries
                                        // 0x400, the count is 1 and nearer event nodes copy its
                                        // state; after the next 0x400 ancestor the count is 2.
                                        if (targetCount <= 1) {
                                            node.K(activeState)
                                        } else {
                                            node.K(x_2.ActiveParent)
                                        }
                                        // Each reached node is taken out of eventNodes with l,
                                        // which leaves only unreached nodes for the Inactive pass
                                        // below.
                                        eventNodes.l(node)
                                    }
                                }
                                node = node.m
                            }
                        }
                        // Moves to the parent layout node from u() and restarts at the head node e
                        // of its N; a null parent ends the walk.
                        layoutNode = layoutNode.u()
                        node = layoutNode?.N?.e
                    }
                    // The remaining event nodes are told that they are inactive.
                    val elements = eventNodes.b
                    val metadata: LongArray = eventNodes.a
                    val lastIndex: Int = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex: Int = 0
                        while (true) {
                            var slots: Long = metadata[groupIndex]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount: Int = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xFFL) < 128L) {
                                        (elements[(groupIndex shl 3) + slot] as g_2).K(x_2.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex = groupIndex + 1
                        }
                    }
                }
                // Runs after every branch. owner.c() is called when the owner has no active node
                // or when owner.c reports Inactive from Q0().
                if (owner.f() == null || owner.c.Q0() == x_2.Inactive) {
                    owner.c()
                }
                // Both sets are emptied and e is reset to false, so nothing from this pass carries
                // into the next.
                targetNodes.b()
                eventNodes.b()
                manager.e = false
                return Unit
            }

