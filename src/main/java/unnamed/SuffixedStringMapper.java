/*
 * Wraps another affix and appends a fixed text after whatever it prints. The constructor builds
 * the suffixed form of every delegate affix once, with duplicates removed through a set.
 * printedLength and printTo add the suffix's length and text after the delegate's own output.
 */
package unnamed;

import java.util.HashSet;

public final class SuffixedStringMapper extends FieldAffix {

    public final FieldAffix delegate;
    public final TextAffix suffixSource;
    public final String[] suffixedNames;


    public SuffixedStringMapper(FieldAffix delegate, TextAffix suffixSource) {
        this.delegate = delegate;
        this.suffixSource = suffixSource;

        HashSet set = new HashSet();
        String[] names = delegate.affixes();
        int count = names.length;
        for (int index = 0; index < count; ++index) {
            String name = names[index];
            // For example, names "a" and "b" with suffix "x" give "ax" and "bx".
            set.add(name + (new String[] { this.suffixSource.text })[0]);
        }
        // HashSet order is unspecified, so this array may not follow the delegate's order.
        this.suffixedNames = (String[]) set.toArray(new String[set.size()]);
    }

    @Override
    public final int printedLength(int position) {
        int pos = delegate.printedLength(position);
        return suffixSource.text.length() + pos;
    }


    @Override
    public final String[] affixes() {
        // Callers get a copy, so changes they make to it never reach the stored array.
        return (String[]) this.suffixedNames.clone();
    }

    @Override
    public final void printTo(StringBuffer buffer, int position) {
        delegate.printTo(buffer, position);
        buffer.append(suffixSource.text);
    }


}
