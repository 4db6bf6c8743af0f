/*
 * Pins down the coin text rule: format groups digits in threes with dots and keeps a leading
 * minus, while parseOrInvalid accepts plain or dotted digits with outer spaces and answers -1 for
 * anything else.
 */
package com.selnenix.client.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selnenix.api.economy.CoinFormat;
import com.selnenix.client.GameTest;

import org.junit.jupiter.api.Test;

/** The coin text rule: grouped format and the forms the parser reads. */
class CoinFormatTest extends GameTest {
    @Test
    void formatGroupsByThousands() {
        assertEquals("0", CoinFormat.format(0));
        assertEquals("999", CoinFormat.format(999));
        assertEquals("1.000", CoinFormat.format(1000));
        assertEquals("123.456.789", CoinFormat.format(123456789));
        assertEquals("-1.234", CoinFormat.format(-1234));
        // The most negative long has no positive counterpart in a long, so it is the edge case for
        // the sign handling.
        assertEquals("-9.223.372.036.854.775.808", CoinFormat.format(Long.MIN_VALUE));
    }

    @Test
    void parseReadsDigitsItsOwnOutputAndEditedTextElseInvalid() {
        assertEquals(1500, CoinFormat.parseOrInvalid("1500"));
        assertEquals(1500, CoinFormat.parseOrInvalid(" 1.500 "));
        assertEquals(Long.MAX_VALUE, CoinFormat.parseOrInvalid(CoinFormat.format(Long.MAX_VALUE)));
        // Dot positions are not checked, so 1.5007 reads as 15007.
        assertEquals(15007, CoinFormat.parseOrInvalid("1.5007"));
        // -1 is the invalid marker: null, empty text, a lone dot, letters, a minus sign, a comma
        // and one past Long.MAX_VALUE all map to it.
        for (String bad : new String[] {null, "", ".", "12a", "-5", "1,5", "9223372036854775808"}) {
            assertEquals(-1, CoinFormat.parseOrInvalid(bad), String.valueOf(bad));
        }
    }
}
