package unnamed;

/** Caller of PresentMediaActivity waiting for the user's choice of a new picture source for the media at position (TypefaceHelper.sharedFontProvider). */
public interface ImageSource {
    void onSourceChosen(int position, MediaOrigin origin);
}
