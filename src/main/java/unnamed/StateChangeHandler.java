/*
 * A function reference with two behaviours, chosen by type. Type 0 receives an old and a new
 * SnapshotState. When an attached Presenter sees the active flag flip, it notifies the listener,
 * starts or tears down work, syncs touch coordinates and swaps the pending token on its job. Every
 * other type checks a slot index on a SlotReader, stores the result in the receiver's MutableFlag
 * and returns it.
 */
package unnamed;

public final class StateChangeHandler extends FunctionReferenceBase implements BinaryFunction {
    public final int type;

    public StateChangeHandler(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.type = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                SnapshotState snapshotState = (SnapshotState) obj;
                SnapshotState snapshotState2 = (SnapshotState) obj2;
                Presenter presenter = (Presenter) this.receiver;
                // Nothing happens unless the presenter is attached and the active flag differs
                // between the two states; true followed by true does nothing.
                if (presenter.attached) {
                    boolean isActive = snapshotState2.isActive();
                    if (isActive != snapshotState.isActive()) {
                        StateListener listener = presenter.listener;
                        if (listener != null) {
                            listener.onChanged(isActive);
                        }
                        if (isActive) {
                            // On activation a coroutine starts on the lifecycle scope. Then a
                            // snapshot observation may set guard.
                            LaunchHelper.launch(presenter.getLifecycleScope(), null, new SuspendActionLambda(presenter, null, 1), 3);
                            Guard guard = new Guard();
                            AppUtils2.observeSnapshot(presenter, new ObserverBlock(guard, 4, presenter));
                            // A value in guard makes Fallback.abort run and returns null, which
                            // skips the sync and token steps. Otherwise onDisconnected runs only
                            // when the host exists and its state is attached.
                            if (guard.value == null) {
                                FragmentHost fragmentHost = presenter.host;
                                if (fragmentHost != null && fragmentHost.getState().attached) {
                                    presenter.onDisconnected();
                                }
                            } else {
                                Fallback.abort();
                                return null;
                            }
                        } else {
                            presenter.onDisconnected();
                        }
                        // Runs for both directions once a flip has been seen.
                        TouchCoordinates.sync(presenter);
                        BottomDrawer bottomDrawer = presenter.job;
                        if (bottomDrawer != null) {
                            PendingToken pendingToken = presenter.pending;
                            // Activation resolves any earlier pending token before attaching a new
                            // one, so presenter.pending holds one token at most. Deactivation only
                            // resolves the old token and clears the field.
                            if (isActive) {
                                if (pendingToken != null) {
                                    presenter.attachJob(bottomDrawer, new ResolvedToken(pendingToken));
                                    presenter.pending = null;
                                }
                                PendingToken pendingToken2 = new PendingToken();
                                presenter.attachJob(bottomDrawer, pendingToken2);
                                presenter.pending = pendingToken2;
                            } else if (pendingToken != null) {
                                presenter.attachJob(bottomDrawer, new ResolvedToken(pendingToken));
                                presenter.pending = null;
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            default:
                SlotReader slotReader = (SlotReader) obj;
                int intValue = ((Number) obj2).intValue();
                MutableFlag mutableFlag = (MutableFlag) this.receiver;
                boolean z = false;
                // True only when hasSlot is false and slotAt reports empty. The flag is
                // overwritten on each call, not combined with its old value.
                if (!slotReader.hasSlot(intValue) && slotReader.slotAt(intValue).isEmpty()) {
                    z = true;
                }
                mutableFlag.value = z;
                return Boolean.valueOf(z);
        }
    }
}
