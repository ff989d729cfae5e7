/*
 * Backs a ListView with SortBean rows grouped under an uppercase letter or "#", and shows a letter
 * header on the first row of each group. setList caches spelling and initial on each bean, derives
 * its sort letter and sorts the rows. searchList filters that full source by name, spelling or
 * initial and sorts the result again. scrollToLetter and getLetters serve an index bar. A row's
 * section is the first character of its sort letter, and a row starts a group when it is the first
 * position holding that character.
 */
package com.evritor.community.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortBaseAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext = null;
    /**
     * Full list built by fillData; every search filters from it, so successive searches do not
     * narrow each other.
     */
    private List<SortBean> mSourceList = null;
    /**
     * Rows currently shown; after setList it is the very same list object as mSourceList, after a
     * non-empty search a new filtered list.
     */
    private List<SortBean> mList = null;
    private SortComparator mSortComparator = null;
    private ListView mListView = null;

    public SortBaseAdapter(Context mContext, ListView listView) {
        this.mContext = mContext;
        this.mListView = listView;

        mSortComparator = new SortComparator();
    }

    /**
     * 设置列表的信息源
     */
    public void setList(List<? extends SortBean> list) {
        // fillData yields null for null or empty input, which leaves the adapter with zero rows.
        mSourceList = fillData(list);
        mList = mSourceList;
        // Because mList and mSourceList are one object here, sorting in place also orders the
        // source that later searches filter from.
        if (mList != null && mList.size() > 0) {
            // 排序
            Collections.sort(mList, mSortComparator);
        }
        notifyDataSetChanged();
    }


    /**
     * 通过搜索条件进行过滤和排序
     *
     * @param searchStr 搜索条件
     */
    public void searchList(String searchStr) {
        // 过滤得到搜索结果
        mList = filterData(mSourceList, searchStr);
        // filterData keeps source order, so its result is sorted again; for an empty search it
        // returns mSourceList itself, which is already sorted.
        if (mList != null && mList.size() > 0) {
            // 排序
            Collections.sort(mList, mSortComparator);
        }
        notifyDataSetChanged();
        if (mListView != null) {
            // Jumps back to the top, since the old scroll position can lie past the end of a
            // shorter result.
            mListView.setSelection(0);
        }
    }

    /**
     * 滚动到对应索引
     */
    public void scrollToLetter(String letter) {
        if (letter == null || letter.equals("")) {
            return;
        }
        // Only the first character counts, compared as a char code with each row's sort letter;
        // "#" jumps to the first non-letter row, and a letter with no rows gives -1 and no scroll.
        int scrollPos = getPositionForSection(letter.charAt(0));
        // 滚到对应位置
        if (scrollPos != -1 && mListView != null) {
            mListView.setSelection(scrollPos);
        }
    }

    /**
     * 按顺序返回当前列表中出现的索引字母，列表为空时返回null
     */
    public String[] getLetters() {
        if (mList == null || mList.size() == 0) {
            return null;
        }

        List<String> letterList = new ArrayList<String>();

        SortBean info = null;
        for (int i = 0; i < mList.size(); i++) {
            info = mList.get(i);
            if (info == null) {
                continue;
            }
            // Each group adds its letter once, in list order, e.g. sort letters A, A, C yield A,
            // C; isFirst rescans from the top for every row, so this is quadratic in list size.
            if (isFirst(i)) {
                letterList.add(info.getSortLetter());
            }
        }

        return letterList.toArray(new String[letterList.size()]);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A row view is inflated only when the ListView has none to recycle; the holder kept in
        // the view's tag lets recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_sort, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SortBean info = mList.get(position);
        if (info != null) {
            // The header is made visible only on a group's first row and set to GONE otherwise,
            // which also hides a header left over on a recycled view.
            if (isFirst(position)) {
                viewHolder.tv_letter.setVisibility(View.VISIBLE);
                viewHolder.tv_letter.setText(info.getSortLetter());
            } else {
                viewHolder.tv_letter.setVisibility(View.GONE);
            }
            viewHolder.tv_name.setText(info.getSortName());
        }
        return convertView;

    }

    @Override
    public Object[] getSections() {
        // No section array exists; the two methods below treat a section as the char code of a
        // sort letter instead of an index into this array.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan from the top that returns the first row whose sort letter begins with that
        // char, or -1 when none does.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = mList.get(i).getSortLetter().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first char of the row's sort letter widened to int, e.g. 'B' gives 66, a
        // value getPositionForSection takes back.
        return mList.get(position).getSortLetter().charAt(0);
    }

    /**
     * 为ListView填充数据
     */
    private List<SortBean> fillData(List<? extends SortBean> data) {

        if (data == null || data.size() < 1) {
            return null;
        }

        List<SortBean> mSortList = new ArrayList<SortBean>();
        SortBean info = null;
        for (int i = 0; i < data.size(); i++) {
            info = data.get(i);
            if (info == null) {
                continue;
            }
            // 将拼音缓存到对象里，用于显示和搜索
            if (info.getSpelling() == null || info.getSpelling().equals("")) {
                // The result is read as spelling at index 0 and initial at index 1; a null result
                // leaves both unset and the row ends up under "#".
                String[] array = CharacterParser.getInstance().getSpellingInitial(info.getSortName());
                if (array != null) {
                    info.setSpelling(array[0]);
                    info.setInitial(array[1]);
                }
            }

            String sortLetter = null;
            String sortString = info.getSpelling();
            // Example: spelling "wang" gives "W"; spelling "3d" gives "3", which fails [A-Z] below
            // and becomes "#"; an empty or missing spelling also becomes "#".
            if (sortString != null && !sortString.equals("")) {
                // 取首字母作为排序特征字母
                sortLetter = sortString.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortLetter != null && sortLetter.matches("[A-Z]")) {
                info.setSortLetter(sortLetter);
            } else {
                info.setSortLetter("#");
            }

            mSortList.add(info);
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private List<SortBean> filterData(List<SortBean> data, String filterStr) {
        // Returns the input list itself when there is nothing to filter, so an empty search hands
        // back mSourceList rather than a copy.
        if (data == null || data.size() < 1 || filterStr == null || filterStr.equals("")) {
            return data;
        }
        List<SortBean> filterList = new ArrayList<SortBean>();

        for (SortBean info : data) {
            if (info == null) {
                continue;
            }
            if (info.getSpelling() == null || info.getSpelling().equals("")) {
                String[] array = CharacterParser.getInstance().getSpellingInitial(info.getSortName());
                if (array != null) {
                    info.setSpelling(array[0]);
                    info.setInitial(array[1]);
                }
            } else if (info.getInitial() == null || info.getInitial().equals("")) {
                String[] array = CharacterParser.getInstance().getSpellingInitial(info.getSortName());
                if (array != null) {
                    info.setSpelling(array[0]);
                    info.setInitial(array[1]);
                }
            }
            if (searchPicker(info, filterStr)) {
                filterList.add(info);
            }
        }

        return filterList;
    }

    /**
     * 判断是否是首字母
     */
    private boolean isFirst(int currpos) {
        // Example: sort letters A, A, B; position 1 has section 'A' whose first row is 0, so
        // false; position 2 has section 'B' whose first row is 2, so true.
        int section = getSectionForPosition(currpos);
        return currpos == getPositionForSection(section);
    }

    /**
     * 根据搜索条件筛选
     */
    private boolean searchPicker(SortBean info, String searchStr) {
        // An empty search matches nothing here, but filterData returns early for that case and
        // never reaches this call.
        if (info == null || searchStr == null || searchStr.equals("")) {
            return false;
        }
        String name = info.getSortName();
        // The name match is case-sensitive on the raw text; spelling and initial are compared with
        // both sides lowercased. Example: initial "zs" and search "ZS" fail on the name and on
        // spelling "zhangsan" but match the initial.
        if (name != null && name.indexOf(searchStr) != -1) {
            return true;
        } else {
            searchStr = searchStr.toLowerCase();
            String temp = info.getSpelling();
            if (temp != null && temp.toLowerCase().contains(searchStr)) {
                return true;
            } else {
                temp = info.getInitial();
                if (temp != null && temp.toLowerCase().contains(searchStr)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Caches one row's header and name views; stored as the row view's tag.
     */
    public final class ViewHolder {
        private TextView tv_letter;
        private TextView tv_name;
    }
}
