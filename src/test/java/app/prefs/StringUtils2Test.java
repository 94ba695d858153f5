package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone-number and password rules that login, registration and password changes rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtils2Test {

    @Test
    public void phoneNeedsElevenDigitsStartingWithOneAndThreeToNine() {
        assertTrue(StringUtils2.isValidPhone("13800138000"));
        assertFalse(StringUtils2.isValidPhone("1380013800"));
        assertFalse(StringUtils2.isValidPhone("12800138000"));
        assertFalse(StringUtils2.isValidPhone("1380013800a"));
    }

    @Test
    public void passwordIsEightToSixteenCharactersWithoutSpaces() {
        assertTrue(StringUtils2.isValidPassword("abcd1234"));
        assertTrue(StringUtils2.isValidPassword("abcd1234abcd1234"));
        assertFalse(StringUtils2.isValidPassword("abc1234"));
        assertFalse(StringUtils2.isValidPassword("abcd1234abcd12345"));
        assertFalse(StringUtils2.isValidPassword("abcd 1234"));
    }

    @Test
    public void passwordStrengthCountsCharacterClasses() {
        assertEquals(1, StringUtils2.getPasswordStrength("12345678"));
        assertEquals(2, StringUtils2.getPasswordStrength("abc123"));
        assertEquals(3, StringUtils2.getPasswordStrength("abc12!"));
    }
}
