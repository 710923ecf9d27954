/*
 * Sets out callbacks over Placeable and MeasureScope arguments that return types, build tracks,
 * fill arrays and compute durations.
 */
package unnamed;

public interface TrackRenderer {

    int getTrackType(Placeable renderer);

    int getTrackSupport(Placeable renderer);

    MeasureResult createTrack(Placeable[] renderers, MeasureScope mediaClock, int[] rendererIndices, int rendererIndex, int trackIndex);

    void readData(int index, int[] array, int[] array2, MeasureScope mediaClock);

    long getDuration(int index, int start, int end, boolean flag);
}
