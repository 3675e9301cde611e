// Library cases cut out of src/main/java/app/ui3/LambdaDispatcher.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            15 -> {
                val timeline = p1 as TransitionTimeline
                    // The time is read before and after observing reads, and the segment is
                    // adjusted only when observation changed it.
                    val m = timeline.currentTime
                    SharedSetHolder.observer.value.observeReads(timeline, SharedSetHolder.onChanged, timeline.timeReader)
                    val mPinned = timeline.currentTime
                    // With no segment, a non-zero new time resumes the animation, and zero leaves
                    // it untouched.
                    if (m != mPinned) {
                        val n = timeline.segment
                        if (n != null) {
                            // A segment that starts after the new time is cleared.
                            if (n.startTime > mPinned) {
                                timeline.clearSegment()
                            } else {
                                n.currentTime = mPinned
                        if (n.target == null) {
                            // Remaining time is the unfinished share of the current time: progress
                            // 0.25 at time 1000 gives round(0.75 × 1000) = 750.
                            n.remainingTime = MathOps.roundToLong(
                                (1.0 - n.progress.valueAt(0)) * timeline.currentTime.toDouble(),
                            )
                                }
                            }
                        } else if (mPinned != 0L) timeline.resumeAnimation()
                    }
                    return Unit
            }
