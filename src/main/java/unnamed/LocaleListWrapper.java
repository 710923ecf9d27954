/*
 * Adapts an Android LocaleList to the LocaleListBridge interface by forwarding each call to the
 * wrapped list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Wraps a {@link LocaleList}.
 */
public final class LocaleListWrapper implements LocaleListBridge {
    public final LocaleList localeList;

    /**
     * The argument is cast here, so anything other than a LocaleList fails at construction with
     * ClassCastException, not on later use.
     */
    public LocaleListWrapper(Object localeList) {
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public String getLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public Object getWrapped() {
        return this.localeList;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares against the other bridge's wrapped object, so the argument must be a
        // LocaleListBridge; wrappers of equal lists are equal, matching hashCode.
        return this.localeList.equals(((LocaleListBridge) obj).getWrapped());
    }

    @Override
    public Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public int size() {
        return this.localeList.size();
    }

    @Override
    public String toString() {
        return this.localeList.toString();
    }
}
