/*
 * Dependency point that stores the result code as its value on its first completion and notifies
 * every listener; later completions are ignored.
 */
package unnamed;

import java.util.ArrayList;

public class ResultDispatcher extends DependencyPoint {
	public int retryCount = 0;

	public ResultDispatcher(LayoutRun loader) {
		super(loader);
		if (loader instanceof HorizontalLayoutRun) {
			kind = 2;
		} else {
			kind = 3;
		}
	}

	@Override
	public final void complete(final int resultCode) {
		if (!resolved) {
			resolved = true;
			value = resultCode;
			ArrayList listeners = this.listeners;
			// The size is read once, so listeners added during notification are not visited.
			int size = listeners.size();
			for (int i = 0; i < size; i++) {
				PointListener listener = (PointListener) listeners.get(i);
				listener.onUpdated(listener);
			}
		}
	}
}
