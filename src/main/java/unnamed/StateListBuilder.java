/*
 * Maps Android state sets to CornerSize values through parallel arrays, which addState fills in
 * order, directly or through inflate from the item children of an XML element. resolve returns the
 * first matching entry, so earlier entries win, then an entry that matches an empty state set,
 * then defaultValue.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import com.melvelio.melvelio.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds corner sizes for state sets and resolves the one matching a given state.
 */
public final class StateListBuilder {
    /**
     * states[i] and values[i] form one entry; only the first size slots are in use.
     */
    public int[][] states = new int[10][];
    public CornerSize[] values = new CornerSize[10];
    public int size;
    public CornerSize defaultValue;

    /** Creates a StateListBuilder with a single provided {@link CornerSize} for all states. */
    public static StateListBuilder ofDefault(CornerSize value) {
        StateListBuilder builder = new StateListBuilder();
        builder.addState(StateSet.WILD_CARD, value);
        return builder;
    }

    /** Adds a state set together with its corner size. */
    public void addState(int[] stateSet, CornerSize cornerSize) {
        // The first entry, or any entry with an empty state set such as StateSet.WILD_CARD,
        // becomes defaultValue; a later empty set replaces an earlier one.
        if (size == 0 || stateSet.length == 0) {
            defaultValue = cornerSize;
        }
        if (size >= states.length) {
            // Grows to size + 10 and copies the used slots, so a full array of 10 becomes 20.
            int[][] states2 = new int[size + 10][];
            System.arraycopy(states, 0, states2, 0, size);
            states = states2;
            CornerSize[] values2 = new CornerSize[size + 10];
            System.arraycopy(values, 0, values2, 0, size);
            values = values2;
        }
        states[size] = stateSet;
        values[size] = cornerSize;
        size++;
    }

    public CornerSize resolve(int[] stateSet) {
        int idx = -1;
        // Search in the added states
        for (int i = 0; i < size; i++) {
            if (StateSet.stateSetMatches(states[i], stateSet)) {
                idx = i;
                break;
            }
        }

        // If no state match, search for a state set using a wild card
        if (idx < 0) {
            // Second pass: the first entry that matches an empty state set is used instead.
            for (int i = 0; i < size; i++) {
                if (StateSet.stateSetMatches(states[i], StateSet.WILD_CARD)) {
                    idx = i;
                    break;
                }
            }
        }

        // defaultValue is returned only when neither pass found an entry, and it is null if
        // nothing was ever added.
        if (idx < 0) {
            return defaultValue;
        } else {
            return values[idx];
        }
    }

    public void inflate(
            Context context,
            XmlResourceParser parser,
            AttributeSet attrs,
            Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Items must sit exactly one level below the element the parser is on when inflate is
        // called.
        int innerDepth = parser.getDepth() + 1;

        for (; ; ) {
            int type = parser.next();

            if (type == XmlPullParser.END_DOCUMENT) {
                break; // Reached end of file
            }

            int depth = parser.getDepth();
            // An end tag above innerDepth closes the enclosing element and ends the scan.
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break; // Reached the end of corner tag element
            }

            // Looking only for item start tags inside the root tag.
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            Resources resources = context.getResources();
            TypedArray itemAttrs;
            if (theme == null) {
                itemAttrs = resources.obtainAttributes(attrs, StyleableAttrs.stateListItem);
            } else {
                itemAttrs = theme.obtainStyledAttributes(attrs, StyleableAttrs.stateListItem, 0, 0);
            }
            CornerSize cornerSize =
                    ShapeAppearanceModel.getCornerSize(itemAttrs, 5, new AbsoluteCornerSize(0.0F));
            itemAttrs.recycle();

            int j = 0;
            int[] stateSet = new int[attrs.getAttributeCount()];

            for (int i = 0; i < stateSet.length; i++) {
                int attrResId = attrs.getAttributeNameResource(i);
                if (attrResId != R.attr.cornerSize) {
                    // Each attribute other than cornerSize becomes a state id, negated when its
                    // boolean value is false, so state_checked="false" adds a must-not-be-set
                    // state.
                    stateSet[j++] = attrs.getAttributeBooleanValue(i, false)
                            ? attrResId
                            : -attrResId;
                }
            }

            // Trims the array to the j states written, dropping the slot cornerSize left unused;
            // an item with only cornerSize becomes an empty, default set.
            stateSet = StateSet.trimStateSet(stateSet, j);

            addState(stateSet, cornerSize);
        }
    }
}
