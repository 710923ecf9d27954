package unnamed;

public interface Emitter
{
	/**
	 * Takes the block and the caller's continuation, through which the call can be resumed.
	 */
	Object collect(Function2 block, ChainedFuture continuation);
	
	SharedFlow getSharedFlow();
}
