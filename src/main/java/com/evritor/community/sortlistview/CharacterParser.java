/*
 * Converts Chinese text to lowercase, toneless pinyin through pinyin4j, using one shared instance
 * created on first use. getSpelling maps each character to its first pinyin reading, passes other
 * characters through in lowercase and drops spaces. getSpellingInitial runs getSpelling one
 * character at a time to build both the full spelling and the string of initials.
 */
package com.evritor.community.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * 汉字转拼音
 */
public class CharacterParser {
    private static CharacterParser sInstance;
    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    /**
     * Sets the output format to no tone marks, with ü written as v, so 绿 gives "lv".
     */
    protected CharacterParser() {
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * synchronized keeps two racing threads from each creating an instance.
     */
    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /** 全拼,如 "张三" -> "zhangsan" */
    public String getSpelling(String chs) {
        if (chs == null) {
            return null;
        }
        StringBuilder spelling = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                // Gives null for a non-Chinese character. A character with several readings gives
                // an array of them, and only the first is used.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                spelling.append(pinyin[0]);
            } else if (c != ' ') {
                spelling.append(String.valueOf(c).toLowerCase(Locale.ROOT));
            }
        }
        return spelling.toString();
    }

    /** [全拼, 首字母],如 "张三" -> ["zhangsan", "zs"];空串返回null */
    public String[] getSpellingInitial(String chs) {
        // Empty input gives null rather than two empty strings.
        if (chs == null || chs.length() == 0) {
            return null;
        }
        StringBuilder spelling = new StringBuilder(), initial = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            // Working one character at a time lets each non-empty piece add its first letter,
            // while a dropped space adds nothing. For example, "张 三" gives ["zhangsan", "zs"].
            String s = getSpelling(chs.substring(i, i + 1));
            spelling.append(s);
            if (s.length() > 0) {
                initial.append(s.charAt(0));
            }
        }
        return new String[]{spelling.toString(), initial.toString()};
    }
}
