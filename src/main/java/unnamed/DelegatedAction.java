/*
 * Runs an action on a fragment host chosen by kind and returns the unit value: kind 0 binds the
 * controller to the host state, and other kinds invalidate the parent if there is one.
 */
package unnamed;

public final class DelegatedAction extends TaskBase implements CleanupListener {
	public final int kind;
	public final FragmentHost host;

	public DelegatedAction(final FragmentHost host, final int kind) {
		super(0);
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			default: {
				final FragmentHost parent = this.host.parent;
				if (parent != null) {
					parent.invalidate();
				}
				return UnitValue.INSTANCE;
			}
			case 0: {
				final Controller controller = this.host.controller;
				controller.getClass();
				this.host.bind(controller, this.host.state);
				return UnitValue.INSTANCE;
			}
		}
	}
}
