package ohos.aafwk.abilityjet.databinding.tool;

import java.util.Locale;

/**
 * String helpers for the names in the generated code
 *
 */
public class StringUtil {
    /**
     * Change the first character to upper case, the rest unchanged
     *
     * @param str input string
     * @return string with the first letter in upper case
     */
    public static String upperFirstLetter(String str) {
        if ((str == null) || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase(Locale.ENGLISH) + str.substring(1);
    }

    /**
     * Change the first character to lower case, the rest unchanged
     *
     * @param str input string
     * @return string with the first letter in lower case
     */
    public static String lowerFirstLetter(String str) {
        if ((str == null) || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toLowerCase(Locale.ENGLISH) + str.substring(1);
    }
}
