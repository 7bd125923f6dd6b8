package tv.master.user;

/**
 * Password rules of registration and password reset.
 */
public class PasswordValidator {

    private PasswordValidator() {
    }

    /**
     * True when the text holds at least one ASCII letter and at least one digit, e.g. "abc12345"
     * passes, "12345678" and "abcdefgh" do not.
     */
    public static boolean isDigitLetterMix(String text) {
        if (text == null) {
            return false;
        }
        boolean digit = false;
        boolean letter = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            }
        }
        return digit && letter;
    }
}
