/*
 * A long counter that spreads concurrent additions over cells to cut contention; its value is base
 * plus every non-null cell. add first tries a CAS on base while no cells exist, then a CAS on the
 * cell picked by the thread's probe hash. Otherwise it loops: creating the table, filling an empty
 * slot, rehashing the probe, or doubling the table while it has fewer than cpuCount cells. Every
 * table change happens while busy is claimed through cellsBusy and is released by resetting busy
 * to 0. sum reads base and cells without claiming busy, so adds running at the same time may or
 * may not be included.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class StripedLongCounter extends StripedCounter implements Serializable, LongCounter {
    @Override
    public final void add(long x) {
        CounterCell[] as;
        long b;
        CounterCell a;
        boolean uncontended;
        // Fast path: with no table yet, one successful CAS on base is enough.
        if ((as = cells) == null) {
            b = base;
            if (casBase(b, b + x)) {
                return;
            }
        }
        ThreadLocal threadLocal = StripedCounter.probe;
        // Per-thread one-element array holding the probe hash; it is null until this thread first
        // reaches the slow path.
        int[] probeHolder = (int[]) threadLocal.get();
        if (probeHolder != null && as != null && as.length >= 1) {
            // Masking with length-1 picks a slot because tables are created with 2 slots and only
            // ever doubled.
            a = as[(as.length - 1) & probeHolder[0]];
            if (a != null) {
                b = a.value;
                // A failed CAS here is recorded as contention, so the loop below rehashes before
                // retrying the same cell.
                uncontended = a.cas(b, b + x);
                if (uncontended) {
                    return;
                }
            } else {
                uncontended = true;
            }
        } else {
            uncontended = true;
        }
        if (probeHolder == null) {
            probeHolder = new int[1];
            threadLocal.set(probeHolder);
            int nextInt = StripedCounter.random.nextInt();
            // Zero is replaced by 1 because the xorshift step maps 0 to 0 and would never move.
            if (nextInt == 0) {
                nextInt = 1;
            }
            probeHolder[0] = nextInt;
        }
        int h = probeHolder[0];
        while (true) {
            // collide turns true after one failed CAS while growth is allowed; a second failure
            // then doubles the table.
            boolean collide = false;
            while (true) {
                CounterCell[] as2 = this.cells;
                int n;
                if (as2 != null && (n = as2.length) > 0) {
                    a = as2[(n - 1) & h];
                    if (a == null) {
                        if (busy == 0) {
                            // The cell is created before claiming busy; the slot is checked again
                            // under busy because another thread may have filled it.
                            CounterCell cell = new CounterCell(x);
                            if (busy == 0 && cellsBusy()) {
                                boolean created = false;
                                try {
                                    CounterCell[] rs = this.cells;
                                    int size;
                                    int slot;
                                    if (rs != null && (size = rs.length) > 0 && rs[slot = (size - 1) & h] == null) {
                                        rs[slot] = cell;
                                        created = true;
                                    }
                                } finally {
                                    busy = 0;
                                }
                                if (created) {
                                    return;
                                }
                                // slot was taken meanwhile: retry without rehashing
                                continue;
                            }
                        }
                        collide = false;
                    } else if (!uncontended) {
                        uncontended = true;
                    } else {
                        b = a.value;
                        if (a.cas(b, b + x)) {
                            return;
                        }
                        // Growth stops once the table has at least cpuCount cells or another
                        // thread has replaced it; after that, the thread only rehashes.
                        if (n < StripedCounter.cpuCount && this.cells == as2) {
                            if (!collide) {
                                collide = true;
                            } else if (busy == 0 && cellsBusy()) {
                                try {
                                    if (this.cells == as2) {
                                        // Doubling keeps the old cells at the same indices; the
                                        // break restarts with collide reset and the same hash.
                                        CounterCell[] expanded = new CounterCell[n << 1];
                                        for (int i = 0; i < n; i++) {
                                            expanded[i] = as2[i];
                                        }
                                        this.cells = expanded;
                                    }
                                } finally {
                                    busy = 0;
                                }
                                break;
                            }
                        } else {
                            collide = false;
                        }
                    }
                    // xorshift step to move on to another cell
                    int tmp = h ^ (h << 13);
                    tmp = tmp ^ (tmp >>> 17);
                    h = tmp ^ (tmp << 5);
                    probeHolder[0] = h;
                    continue;
                }
                // No table yet: the thread that claims busy builds a 2-slot table with its own
                // cell at h & 1 (h = 5 gives slot 1). Other threads fall back to a CAS on base.
                if (busy == 0 && this.cells == as2 && cellsBusy()) {
                    boolean initialized = false;
                    try {
                        if (this.cells == as2) {
                            CounterCell[] rs = new CounterCell[2];
                            rs[h & 1] = new CounterCell(x);
                            this.cells = rs;
                            initialized = true;
                        }
                    } finally {
                        busy = 0;
                    }
                    if (initialized) {
                        return;
                    }
                } else {
                    b = base;
                    if (casBase(b, b + x)) {
                        return;
                    }
                }
            }
        }
    }

    public final long sum() {
        long total = base;
        CounterCell[] cellArray = this.cells;
        if (cellArray != null) {
            for (CounterCell cell : cellArray) {
                if (cell != null) {
                    total += cell.value;
                }
            }
        }
        return total;
    }

    @Override
    public final String toString() {
        return Long.toString(sum());
    }

    @Override
    public final long longValue() {
        return sum();
    }

    @Override
    public final int intValue() {
        // The cast keeps only the low 32 bits of the total.
        return (int) sum();
    }

    @Override
    public final float floatValue() {
        return (float) sum();
    }

    @Override
    public final double doubleValue() {
        return (double) sum();
    }

    private void writeObject(ObjectOutputStream s) throws IOException {
        // Only the total is added after the default fields; the cell layout is not written.
        s.defaultWriteObject();
        s.writeLong(sum());
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        // The whole total goes into base, with no cells and busy released.
        this.busy = 0;
        this.cells = null;
        this.base = s.readLong();
    }
}
