package unnamed

class DelayedDispatchCoroutine(private val invocable: Invocable, private val streamName: Long, private val sink: Int) {

  constructor(invocable: Invocable) : this(invocable, 0L, 2)

  /**
   * Runs the step selected by [sink]; the last form reads its offset from [arg] and returns the step's result.
   */
  suspend operator fun invoke(arg: Any?): Any? {
    // Sinks 0 and 1 ignore arg and return Unit; the one-argument constructor picks sink 2.
    when (sink) {
      0 -> invocable.state.scroll(InputPriority.UserInput, OffsetBlock(streamName, null))
      1 -> invocable.state.settle(streamName, true)
      else -> return ScrollActions.release(invocable.state, (arg as PackedOffset).packed)
    }
    return Unit
  }
}
