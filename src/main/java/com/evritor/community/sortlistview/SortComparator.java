/*
 * Prepares and orders SortBean items for a letter-indexed list. compare reads only the stored sort
 * letter and spelling, so initializeSortModel must run on each bean first for the order to mean
 * anything. filterData initializes beans lazily as it goes.
 */
package com.evritor.community.sortlistview;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 按首字母、再按拼音排序,"#"排在最后
 */
public class SortComparator implements Comparator<SortBean> {

    @Override
    public int compare(SortBean o1, SortBean o2) {
        // String.valueOf turns a null field into "null", so a bean that was never initialized
        // compares without throwing.
        String l1 = String.valueOf(o1.getSortLetter()), l2 = String.valueOf(o2.getSortLetter());
        if (!l1.equals(l2)) {
            // When the letters differ, "#" always sorts last and the rest sort alphabetically. For
            // example, "#" against "B" gives 1.
            return l1.equals("#") ? 1 : l2.equals("#") ? -1 : l1.compareTo(l2);
        }
        // Items with the same letter are ordered by full spelling.
        return String.valueOf(o1.getSpelling()).compareTo(String.valueOf(o2.getSpelling()));
    }

    /** 填好拼音、首字母和排序字母 */
    public static void initializeSortModel(SortBean bean) {
        String[] array = CharacterParser.getInstance().getSpellingInitial(bean.getSortName());
        // When the name is null or empty, any earlier spelling stays and still decides the letter.
        if (array != null) {
            bean.setSpelling(array[0]);
            bean.setInitial(array[1]);
        }
        String spelling = bean.getSpelling();
        String letter = spelling == null || spelling.isEmpty() ? "#" : spelling.substring(0, 1).toUpperCase();
        // A spelling that starts with a digit or symbol gives "#". For example, "1号楼" gives the
        // spelling "1haolou" and the letter "#".
        bean.setSortLetter(letter.matches("[A-Z]") ? letter : "#");
    }

    /** 名称包含关键字,或拼音、首字母以关键字开头的项;关键字为空时返回原列表 */
    public static <T extends SortBean> List<T> filterData(String keyword, List<T> list) {
        // Returns the same list instance, not a copy, when there is nothing to filter by.
        if (keyword == null || keyword.isEmpty() || list == null) {
            return list;
        }
        // Pinyin and initials are matched in lowercase, while the name is matched against the
        // keyword as typed.
        String key = keyword.toLowerCase();
        List<T> result = new ArrayList<>();
        for (T bean : list) {
            // Beans not yet initialized are filled in here, which changes the caller's items.
            if (bean.getSpelling() == null) {
                initializeSortModel(bean);
            }
            String name = bean.getSortName();
            if ((name != null && name.contains(keyword)) || String.valueOf(bean.getSpelling()).startsWith(key)
                    || String.valueOf(bean.getInitial()).startsWith(key)) {
                result.add(bean);
            }
        }
        return result;
    }
}
