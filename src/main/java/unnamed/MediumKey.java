/*
 * Serializable value that identifies a medium by its uri, two media types and an editable flag;
 * equality, hash and text all use these four fields.
 */
package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import java.io.Serializable;

public final class MediumKey implements Serializable {
    public final String uri;
    public final MediaType mediaType;
    public final MediaType captureMediaType;
    public final boolean editable;

    public MediumKey(String uri, MediaType mediaType, MediaType captureMediaType, boolean editable) {
        super();
        // getClass on a null reference throws NullPointerException, so all three references must
        // be non-null.
        uri.getClass();
        mediaType.getClass();
        captureMediaType.getClass();
        this.uri = uri;
        this.mediaType = mediaType;
        this.captureMediaType = captureMediaType;
        this.editable = editable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediumKey)) {
            return false;
        } else {
            MediumKey other2 = (MediumKey) other;
            if (!TagMatcher.equalsNullSafe(this.uri, other2.uri)) {
                return false;
            } else if (this.mediaType != other2.mediaType) {
                return false;
            } else if (this.captureMediaType != other2.captureMediaType) {
                return false;
            } else {
                return this.editable == other2.editable;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in the order uri, mediaType, captureMediaType,
        // editable; 1231 and 1237 stand for true and false, as in Boolean.hashCode.
        int uriHash = this.uri.hashCode();
        int result = this.mediaType.hashCode();
        result = (uriHash * 31 + result) * 31 + this.captureMediaType.hashCode();
        int editableHash = this.editable ? 1231 : 1237;
        return result * 31 + editableHash;
    }

    @Override
    public final String toString() {
        return "Medium(uriString=" + this.uri + ", mediaType=" + this.mediaType + ", captureMediaType=" + this.captureMediaType + ", editable=" + this.editable + ')';
    }
}
