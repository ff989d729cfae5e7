/*
 * Lists SortModel entries grouped under first-letter headers, with section lookups by letter for
 * an alphabet index. setList gives each entry a letter from the spelling that CharacterParser
 * produces for its name, sorts the entries with SortComparator and keeps them as the source list.
 * searchList filters that source list and re-sorts the result for display. getView shows a letter
 * header only on the first row of each letter run, which it finds through the two section methods,
 * where a section is the letter's char value.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evritor.community.data.SortModel;
import com.evritor.community.utils.CharacterParser;
import com.evritor.community.utils.SortComparator;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortListAdapter extends BaseAdapter implements SectionIndexer {
    private SortComparator mSortComparator;
    private Context mContext;
    private List<SortModel> mList;
    /**
     * Full list from setList, which searches filter; mList is what is currently shown.
     */
    private List<SortModel> mSourceList;

    public SortListAdapter(Context context) {
        this.mContext = context;
        mSortComparator = new SortComparator();
    }

    public void setList(List<SortModel> list) {
        this.mSourceList = fillData(list);
        Collections.sort(mSourceList, mSortComparator);
        this.mList = mSourceList;
        notifyDataSetChanged();
    }
    /**
     * Shows the given list as is, without assigning letters or sorting, and leaves the source list
     * unchanged.
     */
    public void setSortedList(List<SortModel> list){
        this.mList=list;
        notifyDataSetChanged();
    }

    public void searchList(String keyword) {
        // Filters mSourceList (or the shown list when no source list was set), so each search
        // starts again from the full list.
        this.mList = SortComparator.filterData(keyword,
                this.mSourceList != null ? this.mSourceList : this.mList);
        Collections.sort(this.mList, this.mSortComparator);
        notifyDataSetChanged();
    }

    /**
     * Only the first character counts. For example, "B" gives the index of the first B entry, or
     * -1 if there is none.
     */
    public int getPositionByLetter(String letter){
        return getPositionForSection(letter.charAt(0));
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_sort, null);
            holder = new ViewHolder();
            holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SortModel info = mList.get(position);
        if (info != null) {
            // A header appears only when this row is the first one with its letter.
            if (isFirst(position)) {
                holder.tv_letter.setVisibility(View.VISIBLE);
                holder.tv_letter.setText(info.getSortLetter());
            } else {
                holder.tv_letter.setVisibility(View.GONE);
            }

            holder.tv_name.setText(info.getSortName());
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan comparing the letter char with the int section. For example, 'A' matches
        // section 65. It returns -1 when no entry has that letter.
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
        // Returns the row's letter char widened to an int, which is the form getPositionForSection
        // expects.
        return mList.get(position).getSortLetter().charAt(0);
    }

    private List<SortModel> fillData(List<SortModel> list) {
        if (list == null) {
            return null;
        } else {
            for (int i = 0; i < list.size(); i++) {
                SortModel sortModel = list.get(i);

                String pinyin = CharacterParser.getInstance().getSpelling(
                        sortModel.getSortName());

                String sortString = null;
                if (pinyin != null) {
                    // Takes the first character of the spelling and upper-cases it. Anything
                    // outside A–Z, such as a leading digit, is filed under "#".
                    sortString = pinyin.substring(0, 1).toUpperCase();
                }

                if (sortString != null && sortString.matches("[A-Z]")) {
                    sortModel.setSortLetter(sortString);
                } else {
                    sortModel.setSortLetter("#");
                }
            }
            return list;
        }
    }

    private List<SortModel> filterData(String filterStr) {
        List<SortModel> filterDateList;

        if (filterStr == null || filterStr.equals("") || mSourceList == null) {
            filterDateList = mSourceList;
        } else {
            filterDateList = new ArrayList<SortModel>();

            for (SortModel sortModel : mSourceList) {

                String name = sortModel.getSortName();
                if (name.indexOf(filterStr.toString()) != -1
                        || CharacterParser.getInstance().getSpelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        return filterDateList;
    }

    /**
     * Example: for letters [A, A, B], position 1 has section 'A', whose first index is 0, so it is
     * not first and gets no header.
     */
    private boolean isFirst(int position) {
        int sectionSum = getSectionForPosition(position);
        int firstPositionSum = getPositionForSection(sectionSum);
        return position == firstPositionSum;
    }

    public final class ViewHolder {
        private TextView tv_letter;
        private TextView tv_name;
    }
}
