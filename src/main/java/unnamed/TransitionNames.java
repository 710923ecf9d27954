package unnamed;

/** Parses the activity transition names stored in extras and saved state (codes 1..4). */
public final class TransitionNames {
    private TransitionNames() {
    }

    public static int parse(String name) {
        switch (name) {
            case "ROTATE_LEFT_IN": return 1;
            case "ROTATE_LEFT_OUT": return 2;
            case "ROTATE_RIGHT_IN": return 3;
            case "ROTATE_RIGHT_OUT": return 4;
            default: throw new IllegalArgumentException("No transition " + name);
        }
    }
}
