/*
 * Color with float red, green, blue and alpha components. Values built from an int fall in 0..1,
 * while the float constructor accepts any value. The color converts to Oklab through cube-rooted
 * LMS responses, and back to a packed int with clamping and rounding. equals compares the
 * components with Float.compare.
 */
package unnamed;

public final class RgbColor
{
    public float red;
    public float green;
    public float blue;
    public float alpha;

    public RgbColor(float red, float green, float blue, float alpha)
    {
        this.red   = red;
        this.green = green;
        this.blue  = blue;
        this.alpha = alpha;
    }

    public RgbColor(int rgba)
    {
        // Unpacks ARGB bytes: bits 16-23 are red, 8-15 green, 0-7 blue and 24-31 alpha, each
        // divided by 255. For example, 0x80FF0000 gives red 1, green 0, blue 0 and alpha 128/255,
        // about 0.502.
        this
        (
        ((255 & rgba >> 16) / 255.0f),
        ((255 & rgba >> 8) / 255.0f),
        (255 & rgba) / 255.0f, (255 & rgba >> 24) / 255.0f
        );
    }

    public final OklabColor toOklab()
    {
        // No gamma step is applied; the components go into the matrix exactly as stored.
        double r = this.red;
        double g = this.green;
        double b = this.blue;
        // cube roots of the LMS cone responses
        double l = Math.cbrt(0.0514459929 * b + (0.5363325363 * g + 0.4122214708 * r));
        double m = Math.cbrt(0.1073969566 * b + (0.6806995451 * g + 0.2119034982 * r));
        double s = Math.cbrt(b * 0.6299787005 + (g * 0.2817188376 + r * 0.0883024619));

        float alpha = this.alpha;
        OklabColor oklab = new OklabColor();
        // The second matrix mixes the cube-rooted responses into lightness and two opponent axes.
        // For white (1,1,1), l, m and s are each about 1, giving lightness about 1 and both axes
        // near 0.
        oklab.lightness = ((float)(0.793617785 * m + 0.2104542553 * l - 0.0040720468 * s));
        oklab.greenRed = ((float)(0.4505937099 * s + (1.9779984951 * l - 2.428592205 * m)));
        oklab.blueYellow = ((float)(m * 0.7827717662 + l * 0.0259040371 - s * 0.808675766));
        oklab.alpha = alpha;
        return oklab;
    }

    public final int toArgb()
    {
        // Works on a copy so that clamping to 0..1 leaves this color unchanged.
        RgbColor rgbColor = new RgbColor(this.red, this.green, this.blue, this.alpha);
        rgbColor.red = (Math.max(0.0f, Math.min(1.0f, rgbColor.red)));
        rgbColor.green = (Math.max(0.0f, Math.min(1.0f, rgbColor.green)));
        rgbColor.blue = (Math.max(0.0f, Math.min(1.0f, rgbColor.blue)));
        rgbColor.alpha = (Math.max(0.0f, Math.min(1.0f, rgbColor.alpha)));
        // Math.rint rounds to the nearest integer, with ties going to even: 0.5 * 255 = 127.5
        // becomes 128. The mask keeps one byte.
        int r = (int) (float) Math.rint(rgbColor.red * 255.0f) & 255;
        int g = (int) (float) Math.rint(rgbColor.green * 255.0f) & 255;
        int b = (int) (float) Math.rint(rgbColor.blue * 255.0f) & 255;
        int a = (int) (float) Math.rint(rgbColor.alpha * 255.0f) & 255;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public final String toString()
    {
        float red = this.red;
        float green = this.green;
        float blue = this.blue;
        float alpha = this.alpha;

        return ("RGB(r=" +red+""+green+""+blue+", alpha="+alpha+")");
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this != other)
        {
            if (!(other instanceof RgbColor))
            {
                return false;

            }
            else
            {
                RgbColor that = (RgbColor)other;
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0.
                if (Float.compare(this.red, that.red) != 0)
                {
                    return false;

                }
                else if (Float.compare(this.green, that.green) != 0)
                {
                    return false;

                }
                else if (Float.compare(this.blue, that.blue) != 0)
                {
                    return false;

                }
                else
                {
                    return Float.compare(this.alpha, that.alpha) == 0;
                }
            }

        }
        else
        {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Red's float bits seed the hash, green and blue are mixed in by HashFloats.mix with
        // factor 31, and alpha's bits are added last.
        int result = HashFloats.mix(HashFloats.mix(Float.floatToIntBits(this.red) * 31, this.green, 31), this.blue, 31);
        return Float.floatToIntBits(this.alpha) + result;
    }

}
