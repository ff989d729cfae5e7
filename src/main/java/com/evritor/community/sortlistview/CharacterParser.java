package com.evritor.community.sortlistview;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音
 */
public class CharacterParser {
    private static CharacterParser sInstance;
    private final Transliterator mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /** 全拼,如 "张三" -> "zhangsan" */
    public String getSpelling(String chs) {
        return chs == null ? null : mTransliterator.transliterate(chs).replace(" ", "").toLowerCase(Locale.ROOT);
    }

    /** [全拼, 首字母],如 "张三" -> ["zhangsan", "zs"];空串返回null */
    public String[] getSpellingInitial(String chs) {
        if (chs == null || chs.length() == 0) {
            return null;
        }
        StringBuilder spelling = new StringBuilder(), initial = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            String s = getSpelling(chs.substring(i, i + 1));
            spelling.append(s);
            if (s.length() > 0) {
                initial.append(s.charAt(0));
            }
        }
        return new String[]{spelling.toString(), initial.toString()};
    }
}
