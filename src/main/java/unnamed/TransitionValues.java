package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds a <code>View</code> together with a map of named values captured for it.
 */
public final class TransitionValues {

    /**
     * The View with the values stored in this object.
     */
    public final View view;
    /**
     * The values stored for the view, keyed by name.
     */
    public final HashMap<String, Object> values = new HashMap<String, Object>();
    public final ArrayList c = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    /**
     * Two TransitionValues objects are equal if they are both targeting the same view and have
     * the same values.
     * @param o The Object to compare this TransitionValues object to.
     * @return True, if this TransitionValues object is equal to the given object.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TransitionValues)) {
            return false;
        }
        TransitionValues that = (TransitionValues) o;
        // The views are compared by identity, not View.equals. The list c is not part of equality.
        return view == that.view && values.equals(that.values);
    }

    @Override
    public final int hashCode() {
        // view must be non-null, or both hashCode and toString throw.
        return 31 * view.hashCode() + values.hashCode();
    }

    @Override
    public final String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        // The "values:" header has no line break, so the first entry follows it on the same line.
        for (String s : (Set<String>) values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
