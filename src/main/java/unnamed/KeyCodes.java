/*
 * Turns Android native key codes into Compose key values once, when the class is first
 * initialized, and keeps a named subset of them as public constants. The static block passes each
 * code to Key, either one at a time through KeyFactory or five at a time through KeyBatches. Only
 * the results that are assigned to a field are kept. Callers check an incoming key against these
 * constants with isEqual, which compares the raw long form that a key takes in Java.
 */
package unnamed;

import androidx.compose.ui.input.key.Key_androidKt;

public abstract class KeyCodes {
    /**
     * A plain int set to 0 during initialization, separate from the long key fields.
     */
    public static final int STABILITY;
    /**
     * Each long field holds what Key returns for the code assigned to it in the static block, such
     * as BACK from code 4 and ENTER from code 66, and is set once during class initialization.
     */
    public static final long BACK;
    public static final long NAVIGATE_PREVIOUS;
    public static final long NAVIGATE_NEXT;
    public static final long DPAD_UP;
    public static final long DPAD_DOWN;
    public static final long DPAD_LEFT;
    public static final long DPAD_RIGHT;
    public static final long DPAD_CENTER;
    public static final long TAB;
    public static final long SPACE;
    public static final long ENTER;
    public static final long ESCAPE;
    public static final long PAGE_UP;
    public static final long PAGE_DOWN;
    public static final long NUMPAD_ENTER;

    static {
        // These steps run in order on first use of the class; if any Key call throws,
        // initialization fails and later uses of the class fail as well.
        STABILITY = 0;
        KeyFactory.fromNativeCode(0);
        KeyFactory.fromNativeCode(1);
        KeyFactory.fromNativeCode(2);
        KeyFactory.fromNativeCode(3);
        BACK = KeyFactory.fromNativeCode(4);
        KeyFactory.fromNativeCode(259);
        NAVIGATE_PREVIOUS = KeyFactory.fromNativeCode(260);
        NAVIGATE_NEXT = KeyFactory.fromNativeCode(261);
        // KeyBatches resolves five codes per call, in order, and returns nothing, so these results
        // cannot be read back.
        KeyBatches.fromNativeCodes(262, 263, 280, 281, 282);
        KeyFactory.fromNativeCode(283);
        KeyFactory.fromNativeCode(5);
        KeyFactory.fromNativeCode(6);
        DPAD_UP = KeyFactory.fromNativeCode(19);
        DPAD_DOWN = KeyFactory.fromNativeCode(20);
        DPAD_LEFT = KeyFactory.fromNativeCode(21);
        DPAD_RIGHT = KeyFactory.fromNativeCode(22);
        DPAD_CENTER = KeyFactory.fromNativeCode(23);
        KeyBatches.fromNativeCodes(268, 269, 270, 271, 24);
        KeyBatches.fromNativeCodes(25, 26, 27, 28, 7);
        KeyBatches.fromNativeCodes(8, 9, 10, 11, 12);
        KeyBatches.fromNativeCodes(13, 14, 15, 16, 81);
        KeyBatches.fromNativeCodes(69, 17, 70, 18, 29);
        KeyBatches.fromNativeCodes(30, 31, 32, 33, 34);
        KeyBatches.fromNativeCodes(35, 36, 37, 38, 39);
        KeyBatches.fromNativeCodes(40, 41, 42, 43, 44);
        KeyBatches.fromNativeCodes(45, 46, 47, 48, 49);
        KeyBatches.fromNativeCodes(50, 51, 52, 53, 54);
        KeyBatches.fromNativeCodes(55, 56, 57, 58, 59);
        KeyFactory.fromNativeCode(60);
        TAB = KeyFactory.fromNativeCode(61);
        SPACE = KeyFactory.fromNativeCode(62);
        KeyFactory.fromNativeCode(63);
        KeyFactory.fromNativeCode(64);
        KeyFactory.fromNativeCode(65);
        ENTER = KeyFactory.fromNativeCode(66);
        KeyFactory.fromNativeCode(67);
        // Each field takes only the result of its own call, so this order does not affect the
        // fields: ESCAPE still gets Key(111) whatever runs just before it.
        KeyFactory.fromNativeCode(112);
        ESCAPE = KeyFactory.fromNativeCode(111);
        KeyBatches.fromNativeCodes(113, 114, 115, 116, 117);
        KeyBatches.fromNativeCodes(118, 119, 120, 121, 122);
        KeyBatches.fromNativeCodes(123, 124, 277, 278, 279);
        KeyBatches.fromNativeCodes(68, 71, 72, 76, 73);
        KeyBatches.fromNativeCodes(74, 75, 77, 78, 79);
        KeyFactory.fromNativeCode(80);
        KeyFactory.fromNativeCode(82);
        KeyFactory.fromNativeCode(83);
        KeyFactory.fromNativeCode(84);
        PAGE_UP = KeyFactory.fromNativeCode(92);
        PAGE_DOWN = KeyFactory.fromNativeCode(93);
        KeyBatches.fromNativeCodes(94, 95, 96, 97, 98);
        KeyBatches.fromNativeCodes(99, 100, 101, 102, 103);
        KeyBatches.fromNativeCodes(104, 105, 106, 107, 108);
        KeyBatches.fromNativeCodes(109, 110, 188, 189, 190);
        KeyBatches.fromNativeCodes(191, 192, 193, 194, 195);
        KeyBatches.fromNativeCodes(196, 197, 198, 199, 200);
        KeyBatches.fromNativeCodes(201, 202, 203, 125, 131);
        KeyBatches.fromNativeCodes(132, 133, 134, 135, 136);
        KeyBatches.fromNativeCodes(137, 138, 139, 140, 141);
        KeyBatches.fromNativeCodes(142, 143, 144, 145, 146);
        KeyBatches.fromNativeCodes(147, 148, 149, 150, 151);
        KeyBatches.fromNativeCodes(152, 153, 154, 155, 156);
        KeyFactory.fromNativeCode(157);
        KeyFactory.fromNativeCode(158);
        KeyFactory.fromNativeCode(159);
        // NUMPAD_ENTER comes from code 160, apart from ENTER at 66, so code that accepts either
        // Enter key must compare against both fields.
        NUMPAD_ENTER = KeyFactory.fromNativeCode(160);
        KeyBatches.fromNativeCodes(161, 162, 163, 126, 127);
        KeyBatches.fromNativeCodes(85, 86, 130, 87, 88);
        KeyBatches.fromNativeCodes(89, 90, 128, 222, 129);
        KeyBatches.fromNativeCodes(226, 272, 273, 274, 275);
        KeyBatches.fromNativeCodes(91, 164, 165, 166, 167);
        KeyBatches.fromNativeCodes(168, 169, 170, 171, 172);
        KeyBatches.fromNativeCodes(173, 174, 175, 176, 177);
        KeyBatches.fromNativeCodes(178, 179, 180, 181, 182);
        KeyBatches.fromNativeCodes(183, 184, 185, 186, 187);
        KeyBatches.fromNativeCodes(204, 205, 206, 207, 208);
        KeyBatches.fromNativeCodes(209, 210, 211, 212, 213);
        KeyBatches.fromNativeCodes(214, 215, 216, 217, 218);
        KeyBatches.fromNativeCodes(219, 220, 221, 223, 224);
        KeyBatches.fromNativeCodes(276, 225, 229, 230, 231);
        KeyBatches.fromNativeCodes(232, 233, 234, 235, 236);
        KeyBatches.fromNativeCodes(237, 238, 239, 240, 241);
        KeyBatches.fromNativeCodes(242, 243, 244, 245, 246);
        KeyBatches.fromNativeCodes(247, 248, 249, 250, 251);
        KeyBatches.fromNativeCodes(252, 253, 254, 255, 256);
        KeyBatches.fromNativeCodes(257, 258, 264, 265, 266);
        KeyBatches.fromNativeCodes(267, 284, 285, 286, 287);
        KeyFactory.fromNativeCode(288);
    }

    /**
     * Uses plain == on the long forms, so a key built again from code 66 through KeyFactory
     * compares equal to ENTER.
     */
    public static final boolean isEqual(long key, long other) {
        return key == other;
    }

    /**
     * Builds a key from an Android key code through the library's Key(nativeKeyCode).
     */
    static final class KeyFactory {
        /**
         * Returns the key in its long form, which is how the Compose Key value class appears to
         * Java; every named field in KeyCodes is assigned from this method.
         */
        static long fromNativeCode(int nativeKeyCode) {
            return Key_androidKt.Key(nativeKeyCode);
        }
    }

    static final class KeyBatches {
        /**
         * Takes any number of codes, and an empty call does nothing.
         */
        static void fromNativeCodes(int... nativeKeyCodes) {
            for (int nativeKeyCode : nativeKeyCodes) {
                Key_androidKt.Key(nativeKeyCode);
            }
        }
    }
}
