/*
 * Checks StringUtils' validators just at their edges: one character short or over, a wrong second
 * digit, a letter, or a space.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone-number and password rules that login, registration and password changes rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void phoneNeedsElevenDigitsStartingWithOneAndThreeToNine() {
        assertTrue(StringUtils.isValidPhone("13800138000"));
        // Ten digits, one short of eleven.
        assertFalse(StringUtils.isValidPhone("1380013800"));
        // A second digit of 2 falls outside three to nine.
        assertFalse(StringUtils.isValidPhone("12800138000"));
        assertFalse(StringUtils.isValidPhone("1380013800a"));
    }

    @Test
    public void passwordIsEightToSixteenCharactersWithoutSpaces() {
        assertTrue(StringUtils.isValidPassword("abcd1234"));
        assertTrue(StringUtils.isValidPassword("abcd1234abcd1234"));
        // Seven and seventeen characters lie just outside eight to sixteen.
        assertFalse(StringUtils.isValidPassword("abc1234"));
        assertFalse(StringUtils.isValidPassword("abcd1234abcd12345"));
        assertFalse(StringUtils.isValidPassword("abcd 1234"));
    }

    @Test
    public void passwordStrengthCountsCharacterClasses() {
        // Digits alone count as one class, letters plus digits as two, and adding a symbol as
        // three; abc123 is under eight characters, so strength does not depend on length or
        // validity.
        assertEquals(1, StringUtils.getPasswordStrength("12345678"));
        assertEquals(2, StringUtils.getPasswordStrength("abc123"));
        assertEquals(3, StringUtils.getPasswordStrength("abc12!"));
    }
}
