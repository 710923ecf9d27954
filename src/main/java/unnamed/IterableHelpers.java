/*
 * Wraps an iterator as a lazy ElementSequence, joins a sequence's elements into a string, and
 * copies a sequence into a list.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableHelpers extends AppUtils2 {
    public static ElementSequence asSequence(Iterator it) {
        it.getClass();
        return new IterableAdapter(new LazyIterator(2, it));
    }

    public static String joinToString(ElementSequence sequence, String str) throws IOException {
        sequence.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        // The counter puts the separator before every element except the first, so three elements
        // get exactly two separators and an empty sequence gives an empty string.
        int i = 0;
        for (Iterator it = sequence.iterator(); it.hasNext();) {
            Object obj = it.next();
            i++;
            if (i > 1) {
                sb.append((CharSequence) str);
            }
            PermissionChecker.appendElement(sb, obj, null);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    /**
     * An empty sequence returns EmptyList.INSTANCE and a single element goes through
     * ResultChecks.listOf. Only sequences with two or more elements get a new ArrayList.
     */
    public static List toList(ElementSequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ResultChecks.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
