/*
 * Joins five strings in order, and a null argument becomes "null".
 */
package app.util;

public final class StringUtils2 {
    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
