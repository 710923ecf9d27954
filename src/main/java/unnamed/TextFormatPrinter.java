/*
 * Prints generated message objects (tl4) as indented text. appendMessage finds a message's get,
 * has and set methods by reflection, decides which fields count as set and passes each one to
 * appendField. It then prints any unknown fields under their field numbers. appendField writes one
 * "name: value" line, or a brace block for nested messages and map entries, calling appendMessage
 * again at two more spaces of indent. Getters sit in a TreeMap, so fields print in alphabetical
 * order of getter name.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter {

    /**
     * appendIndent copies spaces from this array in slices of at most 80.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void appendField(StringBuilder sb, int indent, String key, Object value) {
        // Each list element prints as its own line under the same key; an empty list prints
        // nothing.
        if (value instanceof List) {
            List<?> list = (List) value;
            for (Object object : list) {
                appendField(sb, indent, key, object);
            }
            return;
        }
        // Each map entry prints as its own key/value block, through the Map.Entry case below.
        if (value instanceof Map) {
            Map<?, ?> map = (Map) value;
            for (Object entry : map.entrySet()) {
                appendField(sb, indent, key, entry);
            }
            return;
        }
        sb.append('\n');
        appendIndent(indent, sb);
        // camelCase field names are printed in snake_case
        if (!key.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append(Character.toLowerCase(key.charAt(0)));
            for (int i = 1; i < key.length(); i++) {
                char c = key.charAt(i);
                if (Character.isUpperCase(c))
                    builder.append("_");
                builder.append(Character.toLowerCase(c));
            }
            key = builder.toString();
        }
        sb.append(key);
        if (value instanceof String) {
            sb.append(": \"");
            String intern = (String) value;
            boolean needsEscSlash = false;
            boolean needsEscQuote = false;
            boolean needsEscDoubleQuote = false;
            for (int i = 0; i < intern.length(); i++) {
                char c = intern.charAt(i);
                // Strings with non-printable characters are escaped as bytes instead
                if (c < ' ' || c > '~') {
                    byte[] arrayOfByte = intern.getBytes(StandardCharsets.UTF_8);
                    intern = r44.w(arrayOfByte);
                    needsEscDoubleQuote = false;
                    needsEscQuote = false;
                    needsEscSlash = false;
                    break;
                }
                if (c == '"') {
                    needsEscDoubleQuote = true;
                } else if (c == '\'') {
                    needsEscQuote = true;
                } else if (c == '\\') {
                    needsEscSlash = true;
                }
            }
            // Backslashes are doubled first, so the ones added before quotes are not doubled
            // again: a"b becomes a\"b.
            if (needsEscSlash)
                intern = intern.replace("\\", "\\\\");
            if (needsEscQuote)
                intern = intern.replace("'", "\\'");
            if (needsEscDoubleQuote)
                intern = intern.replace("\"", "\\\"");
            sb.append(intern);
            sb.append('"');
        } else if (value instanceof bl4) {
            sb.append(": \"");
            bl4 ab = (bl4) value;
            sb.append(r44.w(ab.r()));
            sb.append('"');
        } else if (value instanceof tl4) {
            // The block's body is indented two more spaces and its closing brace sits on its own
            // line at the original indent.
            sb.append(" {");
            tl4 message = (tl4) value;
            appendMessage(message, sb, indent + 2);
            sb.append("\n");
            appendIndent(indent, sb);
            sb.append("}");
        } else if (value instanceof Map.Entry) {
            sb.append(" {");
            Map.Entry entry = (Map.Entry) value;
            int i = indent + 2;
            appendField(sb, i, "key", entry.getKey());
            appendField(sb, i, "value", entry.getValue());
            sb.append("\n");
            appendIndent(indent, sb);
            sb.append("}");
        } else {
            sb.append(": ");
            sb.append(value);
        }
    }

    public static void appendMessage(tl4 message, StringBuilder sb, int indent) {
        tl4 generatedMessage = message;
        Set<String> setters = new HashSet<>();
        Map<String, Method> hazzers = new HashMap<>();
        Map<String, Method> getters = new TreeMap<>();
        Method[] methods = generatedMessage.getClass().getDeclaredMethods();
        int k = methods.length;
        for (int i = 0; i < k; i++) {
            Method method = methods[i];
            // Bit 0x8 is Modifier.STATIC, so static methods are skipped, as are names too short to
            // hold a "get", "has" or "set" prefix.
            if ((method.getModifiers() & 0x8) == 8 || method.getName().length() < 3)
                continue;
            // Setters are recorded whatever their visibility; getters and has-methods must be
            // public and take no arguments.
            if (method.getName().startsWith("set")) {
                setters.add(method.getName());
                continue;
            }
            if ((method.getModifiers() & 0x1) != 0 && method.getParameterTypes().length == 0)
                if (method.getName().startsWith("has")) {
                    hazzers.put(method.getName(), method);
                } else if (method.getName().startsWith("get")) {
                    getters.put(method.getName(), method);
                }
        }
        for (Map.Entry<String, Method> entry : getters.entrySet()) {
            // The suffix is the field name after "get", e.g. "TagsList" from getTagsList.
            String suffix = entry.getKey().substring(3);
            // A suffix ending in "List", other than "OrBuilderList" and plain "List", whose getter
            // returns List prints with "List" removed: getTagsList prints as "tags". A getter of
            // another return type falls through to the checks below.
            if (suffix
                    .endsWith("List") && !suffix
                    .endsWith("OrBuilderList") && !suffix
                    .equals("List")) {
                Method method2Temp = entry.getValue();
                if (method2Temp != null && method2Temp
                        .getReturnType()
                        .equals(List.class)) {
                    Method method3 = method2Temp;
                    Object value = tl4.p(method3, generatedMessage);
                    appendField(sb, indent, suffix.substring(0, suffix.length() - 4), value);
                    continue;
                }
            }
            // Map getters print the same way with "Map" removed, but only when they return Map,
            // are public and are not marked Deprecated.
            if (suffix
                    .endsWith("Map") && !suffix
                    .equals("Map")) {
                Method method2Temp = entry.getValue();
                if (method2Temp != null && method2Temp
                        .getReturnType()
                        .equals(Map.class) && !method2Temp.isAnnotationPresent(Deprecated.class)
                        && (method2Temp.getModifiers() & 0x1) != 0) {
                    Method method4 = method2Temp;
                    Object value = tl4.p(method4, generatedMessage);
                    appendField(sb, indent, suffix.substring(0, suffix.length() - 3), value);
                    continue;
                }
            }
            // Any other getter prints only when a matching setter exists.
            if (!setters.contains("set" + suffix))
                continue;
            // getNameBytes is skipped when getName exists, so a string field is not printed twice.
            if (suffix.endsWith("Bytes") && getters.containsKey("get" + suffix.substring(0, suffix.length() - 5)))
                continue;
            Method method2Temp = entry.getValue();
            Method method = hazzers.get("has" + suffix);
            if (method2Temp != null) {
                Object value = tl4.p(method2Temp, generatedMessage);
                boolean hasValue;
                // Without a has-method, a field counts as set when it differs from its default
                if (method == null) {
                    if (value instanceof Boolean) {
                        hasValue = ((Boolean) value).booleanValue();
                    } else if (value instanceof Integer) {
                        hasValue = ((Integer) value).intValue() != 0;
                    } else if (value instanceof Float) {
                        // Raw bits are compared, so -0.0f counts as set while 0.0f does not; the
                        // Double case works the same way.
                        hasValue = (Float.floatToRawIntBits(
                                ((Float) value).floatValue()) != 0);
                    } else if (value instanceof Double) {
                        hasValue = (Double.doubleToRawLongBits(
                                ((Double) value).doubleValue()) != 0L);
                    } else if (value instanceof String) {
                        hasValue = !value.equals("");
                    } else if (value instanceof bl4) {
                        hasValue = !value.equals(bl4.n);
                    } else if (value instanceof tk4) {
                        // A tk4 value counts as set unless it is the very object that s(6)
                        // returns.
                        hasValue = value != ((tl4) value).s(6);
                    } else if (value instanceof Enum) {
                        // An enum counts as unset only at ordinal 0; types not listed above always
                        // count as set.
                        hasValue = ((Enum<?>) value).ordinal() != 0;
                    } else {
                        hasValue = true;
                    }
                } else {
                    Method method3 = method;
                    // When a has-method exists, its Boolean result alone decides, whatever the
                    // value is.
                    hasValue = ((Boolean) tl4.p(method3, generatedMessage)).booleanValue();
                }
                if (hasValue)
                    appendField(sb, indent, suffix, value);
            }
        }
        ln4 unknownFields = generatedMessage.zzc;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.a; i++) {
                int tag = unknownFields.b[i];
                Object value = unknownFields.c[i];
                // The low three bits of the tag are dropped, so tag 26 prints under field 3.
                String field = String.valueOf(tag >>> 3);
                appendField(sb, indent, field, value);
            }
        }
    }

    public static void appendIndent(int indent, StringBuilder sb) {
        // Example: an indent of 170 appends 80, 80 and then 10 spaces; zero or a negative indent
        // appends nothing.
        while (indent > 0) {
            int amount = (indent <= SPACES.length) ? indent : SPACES.length;
            sb.append(SPACES, 0, amount);
            indent -= amount;
        }
    }
}
