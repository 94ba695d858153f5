package app.util;

/**
 * Builds a message around a count, e.g. ("您有", 3, "道题未作答") gives "您有3道题未作答".
 */
public class MessageFormatUtil {

    public static String format(String prefix, int count, String suffix) {
        return prefix + count + suffix;
    }
}
