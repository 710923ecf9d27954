/*
 * Immutable width:height ratio that compares, equals and hashes by its float quotient; instances
 * from of or parse are reduced by their greatest common divisor and shared through a static cache
 * keyed by the reduced "x:y" text.
 */
package unnamed;

import java.util.HashMap;

public final class AspectRatio implements Comparable {

    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static final HashMap cache = new HashMap<>(16);

    /**
     * Euclid's algorithm leaves the gcd in a; for of(1920, 1080) it is 120, giving key "16:9", and
     * a later of(32, 18) returns that same cached object. For of(0, 0) the loop never runs, a
     * stays 0 and no division happens.
     */
    public static AspectRatio of(int x, int y) {
        int a;
        int b = a = x;
        int c;
        // greatest common divisor of x and y
        for (c = y; c != 0; c = b) {
            b = a % c;
            a = c;
        }
        if(a > 0) {
        	 x/= a;
        }
        
        if(a > 0) {
        	 y /= a;
        }
        
        String key = x + ":" + y;
        AspectRatio containerRatio = (AspectRatio) cache.get(key);
        if (containerRatio == null) {
            containerRatio = new AspectRatio(x, y);
            cache.put(key, containerRatio);
        }
        return containerRatio;
    }

    public static AspectRatio parse(String ratio) throws NumberFormatException {
        String[] dimens = ratio.split(":");
        if (dimens.length != 2) {
            throw new NumberFormatException("Illegal AspectRatio string. Must be x:y");
        }
        return of(Integer.parseInt(dimens[0]), Integer.parseInt(dimens[1]));
    }

    public final float getRatio() {
        return width / (float)height;
    }

    @Override
    public final int compareTo(Object o) {
        return Float.compare(this.getRatio(), ((AspectRatio) o).getRatio());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) { return false; }
        if (this == obj) { return true; }
        // Only the quotient counts, so ratios built directly through the constructor as 2:1 and
        // 4:2 are equal and share a hash code.
        return obj instanceof AspectRatio
                ? this.getRatio() == ((AspectRatio) obj).getRatio()
                : false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.getRatio());
    }

    @Override
    public final String toString() {
        return width + ":" + height;
    }
}
