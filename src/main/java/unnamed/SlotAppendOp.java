/*
 * Appends one slot value to the group found through an anchor, using the writer. It first
 * registers any j63 holder with both parts of rememberManager. It then saves the writer's insert
 * position, moves it to the end of the group's slots, inserts one slot and stores the value there.
 * Finally it restores the saved position, shifted by one when that position lay at or after the
 * insertion point.
 */
package unnamed;

public final class SlotAppendOp extends rp2 {

    public static final SlotAppendOp INSTANCE = new SlotAppendOp(0, 2, 1);

    public SlotAppendOp(int ints, int objects, int id) {
        super(ints, objects, id);
    }

    // Appends the slot value to the group at the anchor.
    @Override
    public void a(a90 slots, yk applier, im3 writer, pq rememberManager, sp2 errorContext) {
        v8 anchor = (v8) slots.f(0);
        Object slot = slots.f(1);
        if (slot instanceof j63) {
            j63 holder = ((j63) slot);
            ((pi2) rememberManager.f).c(holder);
            ((gi2) rememberManager.e).a(holder);
        }
        // od0.a is called when writer.n is nonzero; per its message, appending is meant only
        // outside insertion.
        if (writer.n != 0) {

            od0.a("Can only append a slot if not current inserting".toString());
        }
        int insertIndex = writer.i;
        int insertCount = writer.j;
        int parentAnchor = writer.c(anchor);
        int peek = writer.q(parentAnchor + 1);
        int size = writer.g(writer.b, peek);
        writer.i = size;
        writer.j = size;
        writer.w(1, parentAnchor);
        // Example: saved index 10 and slot end 7 restore as 11, since one slot was inserted before
        // the saved position.
        if (insertIndex >= size) {
            insertIndex++;
            insertCount++;
        }
        writer.c[size] = slot;
        writer.i = insertIndex;
        writer.j = insertCount;
    }
}
