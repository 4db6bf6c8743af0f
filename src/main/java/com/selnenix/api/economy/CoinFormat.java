package com.selnenix.api.economy;

/**
 * Coin amounts as text: digits grouped by three with a dot ("1.234.567"), and the reverse.
 */
public final class CoinFormat {
    /** Separator written between groups of three digits. */
    public static final char GROUP_SEPARATOR = '.';

    private CoinFormat() {
    }

    /** Formats an amount with dot-separated thousands; negative amounts keep a leading minus. */
    public static String format(long amount) {
        // The sign is stripped from the text rather than by negating, because Long.MIN_VALUE has
        // no positive counterpart.
        String digits = Long.toString(amount);
        boolean negative = digits.startsWith("-");
        if (negative) {
            digits = digits.substring(1);
        }
        StringBuilder out = new StringBuilder(digits.length() + digits.length() / 3 + 1);
        if (negative) {
            out.append('-');
        }
        // Size of the first group: 1234567 has 7 digits and 7 % 3 = 1, giving "1" then ".234.567";
        // 123456 gives 0, so the first group takes 3.
        int lead = digits.length() % 3;
        if (lead == 0) {
            lead = 3;
        }
        out.append(digits, 0, lead);
        for (int i = lead; i < digits.length(); i += 3) {
            out.append(GROUP_SEPARATOR).append(digits, i, i + 3);
        }
        return out.toString();
    }

    /**
     * Reads a non-negative amount typed by a player. Accepts plain digits ("1500"), the output of
     * {@link #format} ("1.500") and such text with digits typed anywhere into it ("1.5007"): dot
     * separators are ignored wherever they stand. Surrounding blanks are trimmed. Returns -1 for
     * text it cannot read: null, no digit, any other character, or a value above Long.MAX_VALUE.
     */
    public static long parseOrInvalid(String text) {
        if (text == null) {
            return -1L;
        }
        String trimmed = text.trim();
        long value = 0L;
        boolean anyDigit = false;
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (c == GROUP_SEPARATOR) {
                continue;
            }
            if (c < '0' || c > '9') {
                return -1L;
            }
            int digit = c - '0';
            // This checks that value * 10 + digit stays within Long.MAX_VALUE before computing it,
            // so an overflow returns -1 instead of wrapping.
            if (value > (Long.MAX_VALUE - digit) / 10L) {
                return -1L;
            }
            value = value * 10L + digit;
            anyDigit = true;
        }
        // Empty text, or text of only dots, has no digit and gives -1; "0" gives 0.
        return anyDigit ? value : -1L;
    }
}
