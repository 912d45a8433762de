/*
 * Turns a nickname into one upper-case initial: the first letter of the first character's pinyin
 * from pinyin4j, or that character itself when pinyin4j returns no reading.
 */
package com.dorririo.usedcar.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinHelper {
    private static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static String getFirstLetter(String nickName) {
        // Surrounding spaces are trimmed first, so an empty or blank name returns "".
        char[] input = nickName.trim().toCharArray();
        String output = "";
        if (input.length == 0) {
            return output;
        }
        try {
            // Letters and digits have no pinyin; their own first character is used.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(input[0], format);
            // Only the first reading is used, so a character read as "zhang" gives "Z"; on a
            // format error output stays "".
            output = (pinyin == null ? String.valueOf(input[0]) : pinyin[0]).substring(0, 1).toUpperCase();
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output;
    }
}
