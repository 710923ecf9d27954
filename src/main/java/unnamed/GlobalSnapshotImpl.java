/*
 * The global snapshot cannot be applied directly; advanceGlobalSnapshot calls
 * SnapshotManager.advanceGlobal instead. Nested notification and abandonment are unsupported, and
 * nested snapshots come from SnapshotManager.newSnapshot with a factory block.
 */
package unnamed;

public final class GlobalSnapshotImpl extends MutableSnapshot {
    public GlobalSnapshotImpl(long id, SnapshotIdSet snapshotIdSet, ContinuationSource first, ContinuationSource second) {
        super(id, snapshotIdSet, first, second);
    }

    @Override
    public final void notifyNested() {
        // throwUnsupported is expected to throw; the throw null after it ends the method either
        // way.
        SnapshotErrors.throwUnsupported();
        throw null;
    }

    @Override
    public final void notifyAbandoned() {
        SnapshotErrors.throwUnsupported();
        throw null;
    }

    @Override
    public final EventConstants apply() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final void advanceGlobalSnapshot() {
        SnapshotManager.advanceGlobal();
    }

    @Override
    public final MutableSnapshot takeNestedMutableSnapshot(ContinuationSource first, ContinuationSource second) {
        MutableSnapshotFactory factory = new MutableSnapshotFactory(first, 0, second);
        return (MutableSnapshot) SnapshotManager.newSnapshot(new SnapshotBlock(factory, 0));
    }

    @Override
    public final Snapshot takeNestedSnapshot(ContinuationSource first) {
        ActionFn action = new ActionFn(2, first);
        return (ReadSnapshot) SnapshotManager.newSnapshot(new SnapshotBlock(action, 0));
    }

    @Override
    public final void dispose() {
        // The release happens while holding SnapshotManager.lock, so it cannot interleave with
        // other code synchronized on that lock.
        synchronized (SnapshotManager.lock) {
            releaseSnapshot();
        }
    }
}
