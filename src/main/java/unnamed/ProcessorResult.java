/*
 * Holds six values fixed at construction and returns them through the SnapshotSource accessors.
 * notifyListener is the only method that does work: it hands the owner's current value to the
 * second mapper.
 */
package unnamed;

import java.util.Map;

public final class ProcessorResult implements SnapshotSource
{
	public final int code;
	public final int timeout;
	public final Map headers;
	public final ValueMapper first;
	public final ValueMapper second;
	public final SessionState owner;

	public ProcessorResult(int code, int timeout, Map headers, ValueMapper first, ValueMapper second, SessionState owner)
	{
		this.code = code;
		this.timeout = timeout;
		this.headers = headers;
		this.first = first;
		this.second = second;
		this.owner = owner;
	}

	@Override
	public final int getStartCode()
	{
		return code;
	}

	@Override
	public final int getEndCode()
	{
		return timeout;
	}

	@Override
	public final Map getHeaders()
	{
		return headers;
	}

	@Override
	public final ValueMapper getFirstListener()
	{
		return first;
	}

	@Override
	public final void notifyListener()
	{
		// Reads owner.current when notified, not when constructed, so the mapper gets whatever the
		// session holds at that moment.
		SessionValue value = owner.current;
		second.map(value);
	}
}
