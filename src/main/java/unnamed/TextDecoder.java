/*
 * Both methods run the same per-character map over a copy of the string's chars, so the given
 * String is left unchanged. decode is only a second name for convert.
 */
package unnamed;

import multime.MultiME;

/**
 * Hides the history file's text from plain view: each printable ASCII character is turned half
 * way round the range '!'..'~', the rest is kept. The turn is its own inverse and works
 * character by character, so any cut of the converted file decodes.
 */
public final class TextDecoder {
    static {
        MultiME.classLoaded("xh");
    }

    public static String convert(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '!' && chars[i] <= '~') {
                // For example, 'A' (65) gives 65-33+47 = 79, so '!'+79 = 'p'. 'p' gives 79+47 =
                // 126, and 126 mod 94 = 32, so the result is 'A' again.
                chars[i] = (char) ('!' + (chars[i] - '!' + 47) % 94);
            }
        }
        return new String(chars);
    }

    public static String decode(String text) {
        return convert(text);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("xh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
