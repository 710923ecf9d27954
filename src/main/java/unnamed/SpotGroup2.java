package unnamed;

import java.util.HashSet;

// A holder object for spot group info
public final class SpotGroup2 {
    /**
     * Raw set; JsonResponseHandler kind 5 fills it with Long ids.
     */
    public HashSet ids;
}
