package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe string checks, number and time formatting, and the input rules and helpers of the
 * login and account forms.
 */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

   public static int matchCount=0;

    public static String  formatNumber(Double number) {
        // Whole values print without a decimal, e.g. 3.0 gives "3" and 3.5 gives "3.5".
        Integer num2 = number.intValue();
        if (number - num2 != 0) {
            return number.toString();
        } else {
            return num2.toString();
        }
    }

    /**
     * Verify username: letters, digits or underscore, 4 to 20 characters
     */
    public static boolean isValidUsername(String username) {
        // matches() needs the whole string to fit, so 21 characters fail. username must not be
        // null.
        Pattern p = Pattern.compile("([a-zA-Z0-9_]{4,20})");
        Matcher m = p.matcher(username);
        return m.matches();
    }

    /**
     * Verify password: minimum 8 characters, maximum 16 characters, must not contain spaces
     */
    public static boolean isValidPassword(String password) {
        // Length from 8 to 16 inclusive. Only the space character is rejected, not other
        // whitespace.
        if (password.length() < 8 || password.length() > 16) {
            return false;
        }
        if (password.contains(" ")) {
            return false;
        }

        return true;
    }
    /**
     * Counts the occurrences of pre in src; the count is accumulated in matchCount.
     */
    public static  int countOccurrences(String src,String pre){
        // Counts non-overlapping matches by recursing on the rest after each one. The running
        // total lives in the static matchCount, which callers must reset to 0 first. For example,
        // "a:b:c" with ":" gives 2.
        if(!src.contains(pre)){
            return 0;
        }else{
            if(src.contains(pre)){
                matchCount++;
                int index = src.indexOf(pre);
                String clip = src.substring(pre.length()+index);
                countOccurrences(clip,pre);
            }
           return matchCount;
        }
    }
    /**
     * If target occurs more than once, removes the content from the last colon in the string on.
     */
    public static  String trimLastSegment(String src,String target){
        String ret = "";

               // Reset so that counts from earlier calls do not add up.
               matchCount = 0;
               if( countOccurrences(src,target)>1){
                   // Cuts at the last colon whatever target is, e.g. "a:b:c" with ":" gives "a:b".
                   int l = src.lastIndexOf(":");
                   ret = l < 0 ? src : src.substring(0,l);
               }else {
                   ret = src;
               }
        return ret;
    }

    /**
     * Cuts src two characters before the last index at which exactly two colons have been seen;
     * returns src unchanged if it has fewer than two colons or on error.
     */
    public static  String trimToSecondColon(String src){
        String ret = "";
        try{
            char[] cs = src.toCharArray();
            int pre = -1;
            int colon = 0;
            for (int i = 0; i < cs.length; i++) {
                if (cs[i] == ':') {
                    colon++;
                }

                // pre ends at the last index before a third colon, or at the end of the string.
                // For example, "12:34:56" gives pre 7 and the result "12:34".
                if (colon == 2) {
                    pre = i;
                }
            }

            if (pre != -1) {
                ret = src.substring(0, pre - 2);
            } else {
                ret = src;
            }
        }catch (Exception e){
            e.printStackTrace();
            // On any exception src is returned unchanged, including null.
            ret = src;
        }
        return ret;
    }

    /**
     * Joins the parts that are not null with single spaces, e.g. "A", null, "C" gives "A C".
     */
    public static String joinParts(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Formats a duration in milliseconds as m:ss.
     */
    public static String formatDuration(long millisecond) {
        if (millisecond <= 0) {
            return "0:00";
        }
        // Minutes are not capped at 60, e.g. 125000 gives "2:05" and 3600000 gives "60:00".
        int second = (int) (millisecond / 1000);
        String minStr = String.valueOf(second / 60);
        second = second % 60;
        String secStr;
        if (second >= 10) {
            secStr = String.valueOf(second);
        } else {
            secStr = "0" + second;
        }
        return minStr + ":" + secStr;
    }
    /**
     * Verify phone number
     */

    public static boolean isValidPhone(String phoneNumber) {
        // The length is checked first. The pattern then needs 1, a digit from 3 to 9, and nine
        // more digits.
        if (phoneNumber.length() != 11) {
            return false;
        } else {
            Pattern p = Pattern.compile("^1[3456789]\\d{9}$");
            Matcher m = p.matcher(phoneNumber);
            return m.matches();
        }
    }

    /**
     * force the keyboard to pop up
     */
    public static void showKeyboard(Activity activity,EditText et) {
        // The view is made focusable and focused first, because showSoftInput acts on the focused
        // view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
    }

    public static int getPasswordStrength(String password) {
        int Lv = 0;
        int digitCount = 0;
        int letterCount = 0;
        int otherCount = 0;
        for (int i = 0; i < password.length(); ++i) {
            char temp = password.charAt(i);
            // Only ASCII letters (65-90, 97-122) and ASCII digits (48-57) are classed as such.
            // Everything else, including non-ASCII letters, counts as other.
            if ((temp < 97 || temp > 122) && (temp < 65 || temp > 90)) {
                if (temp >= 48 && temp <= 57) {
                    ++digitCount;
                } else {
                    ++otherCount;
                }
            } else {
                ++letterCount;
            }
        }

        // Three classes give 3, any two give 2, anything else gives 1, including an empty string.
        // For example, "abc123" gives 2 and "abc12!" gives 3.
        if (digitCount > 0 && letterCount > 0 && otherCount > 0) {
            Lv = 3;
        } else if (digitCount > 0 && letterCount > 0) {
            Lv = 2;
        } else if (digitCount > 0 && otherCount > 0) {
            Lv = 2;
        } else if (letterCount > 0 && otherCount > 0) {
            Lv = 2;
        } else {
            Lv = 1;
        }

        return Lv;
    }
}
