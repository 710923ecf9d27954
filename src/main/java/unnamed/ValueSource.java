/*
 * Exposes per-index lengths, offsets and counts, slot and tag lookups, and a snapshot.
 */
package unnamed;

public interface ValueSource {
    int indexOfSlot(int slotIndex);

    int lengthAt(int index);

    int offsetAt(int index);

    SourceEntry entryFor(long tag);

    int countAt(int index);

    Object snapshot();
}
