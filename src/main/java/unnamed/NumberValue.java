/*
 * Script number value wrapping a Double, with NaN standing in for null, whose text form follows
 * JavaScript number printing and backs toString, toJsonString and the single callable method.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class NumberValue implements JsValue {

    public final Double value;

    public NumberValue(Double doubleValue) {
        if (doubleValue == null) {
            this.value = Double.NaN;
        } else {
            this.value = doubleValue;
        }
    }

    @Override
    public final Boolean asBoolean() {
        // NaN and both zeros are false; every other value, infinities included, is true.
        return !Double.isNaN(this.value) && this.value != 0;
    }

    @Override
    public final String toString() {
        return this.toJsonString();
    }

    @Override
    public final JsValue callMethod(String name, JsScope scope, ArrayList args) {
        if ("toString".equals(name)) {
            return new StringValue(this.toJsonString());
        }
        // Any other method name throws, e.g. calling foo on 5 reports 5.foo is not a function.
        throw new IllegalArgumentException(this.toJsonString() + "." + name + " is not a function.");
    }

    @Override
    public final String toJsonString() {
        if (Double.isNaN(this.value)) {
            return "NaN";
        }
        if (Double.isInfinite(this.value)) {
            return this.value > 0 ? "Infinity" : "-Infinity";
        }
        BigDecimal bigDecimal = BigDecimal.valueOf((double) this.value);
        // Zero, -0.0 included, is normalized to scale 0 so it prints as 0.
        BigDecimal stripped = bigDecimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : bigDecimal.stripTrailingZeros();
        DecimalFormat format = new DecimalFormat("0E0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Keeping precision-1 fraction digits preserves every significant digit, e.g. 123 formats
        // as 1.23E2.
        format.setMinimumFractionDigits(stripped.precision() - 1);
        String str = format.format(stripped);
        int i = str.indexOf("E");
        if (i > 0) {
            int exp = Integer.parseInt(str.substring(i + 1));
            // Exponents of -7 or below, or 21 or above, keep exponential form, e.g. 1.5E21 prints
            // 1.5e+21 and 1E-7 prints 1e-7; the rest print plainly, e.g. 1.23E2 prints 123.
            if ((exp >= 0 || exp <= -7) && (exp < 0 || exp >= 21)) {
                str = str.replace("E-", "e-").replace("E", "e+");
            } else {
                str = stripped.toPlainString();
            }
        }
        return str;
    }

    @Override
    public final Double getDouble() {
        return this.value;
    }

    @Override
    public final Iterator getProperties() {
        return null;
    }

    @Override
    public final JsValue copy() {
        return new NumberValue(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NumberValue)) {
            return false;
        }
        NumberValue value1 = (NumberValue) obj;
        // Double.equals makes NaN equal NaN and 0.0 differ from -0.0.
        return this.value.equals(value1.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
