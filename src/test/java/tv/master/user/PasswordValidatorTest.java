/*
 * Checks that the password rule needs both a letter and a digit, and that null fails.
 */
package tv.master.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The password rule of registration and reset: letters and digits both present. */
public class PasswordValidatorTest {

    @Test
    public void needsBothLettersAndDigits() {
        assertTrue(PasswordValidator.isDigitLetterMix("abc12345"));
        assertTrue(PasswordValidator.isDigitLetterMix("1a"));
        assertFalse(PasswordValidator.isDigitLetterMix("12345678"));
        assertFalse(PasswordValidator.isDigitLetterMix("abcdefgh"));
        // This fails although it has digits and CJK characters, so only ASCII letters count.
        assertFalse(PasswordValidator.isDigitLetterMix("密码密码1234"));
        assertFalse(PasswordValidator.isDigitLetterMix(null));
    }
}
