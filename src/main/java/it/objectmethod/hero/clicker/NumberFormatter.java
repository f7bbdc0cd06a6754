/*
 * Turns levels into icon tier names, and large counts into short strings with k, M, B and TR
 * suffixes and a comma as the decimal mark.
 */
package it.objectmethod.hero.clicker;

public final class NumberFormatter {

    public static String iconNameForLevel(int level) {
        // Levels 0 to 4 give "icoter1", 5 to 9 give "icoter2", and 35 and above are capped at
        // "icoter8".
        int i = (level / 5) + 1;
        if (i > 8) {
            i = 8;
        }
        return "icoter" + i;
    }

    public static String formatNumber(long value) {
        String result;
        boolean negative = false;
        // The sign is removed first and added back at the end, so -1500 gives "-1,5k".
        if (value < 0) {
            value = Math.abs(value);
            negative = true;
        }
        // Each band shows one truncated decimal digit, or two for B and TR unless the second would
        // be zero; exact multiples show none. For example, 1,500 gives "1,5k", 1,999 gives "1,9k",
        // 1,050 gives "1,0k" and 1,234,567,890 gives "1,23B".
        if (value >= 1000000000000L) {
            if (value % 1000000000000L == 0) {
                result = value / 1000000000000L + "TR";
            } else if (value % 100000000000L == 0) {
                result = value / 1000000000000L + "," + (value % 1000000000000L) / 100000000000L + "TR";
            } else {
                result = value / 1000000000000L + "," + String.format("%02d", (value % 1000000000000L) / 10000000000L) + "TR";
            }
        } else if (value >= 1000000000) {
            if (value % 1000000000 == 0) {
                result = value / 1000000000 + "B";
            } else if (value % 100000000 == 0) {
                result = value / 1000000000 + "," + (value % 1000000000) / 100000000 + "B";
            } else {
                result = value / 1000000000 + "," + String.format("%02d", (value % 1000000000) / 10000000) + "B";
            }
        } else if (value >= 1000000) {
            if (value % 1000000 == 0) {
                result = value / 1000000 + "M";
            } else {
                result = value / 1000000 + "," + (value % 1000000) / 100000 + "M";
            }
        } else if (value >= 1000) {
            if (value % 1000 == 0) {
                result = value / 1000 + "k";
            } else {
                result = value / 1000 + "," + (value % 1000) / 100 + "k";
            }
        } else {
            result = String.valueOf(value);
        }
        if (negative) {
            return "-" + result;
        }
        return result;
    }

    /**
     * Truncates to a whole unit with no decimal, so 2,999 gives "2k"; negative values fall through
     * and are shown as the plain number.
     */
    public static String formatNumberShort(long value) {
        String result;
        if (value >= 1000000000000L) {
            result = value / 1000000000000L + "TR";
        } else if (value >= 1000000000) {
            result = value / 1000000000 + "B";
        } else if (value >= 1000000) {
            result = value / 1000000 + "M";
        } else if (value >= 1000) {
            result = value / 1000 + "k";
        } else {
            result = String.valueOf(value);
        }
        return result;
    }
}
