/*
 * Shows the same letter-grouped, searchable list as SortBaseAdapter, with a checkbox on each row
 * for picking contacts. Rows are cast to LinkmanBean when bound, so setList has to be given
 * LinkmanBean items. The ticked state lives on each bean, and the checkbox listener collects
 * ticked beans in mLinkmanList, which getLinkmanList returns. Neither setList nor searchList
 * clears that collection, so picks survive searches and view recycling.
 */
package com.evritor.community.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evritor.community.data.LinkmanBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortLinkmanBaseAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext = null;
    /**
     * Complete list from the last setList; searches always start from it.
     */
    private List<SortBean> mSourceList = null;
    /**
     * Visible rows; shares one object with mSourceList after setList or an empty search.
     */
    private List<SortBean> mList = null;
    private SortComparator mSortComparator = null;
    private ListView mListView = null;
    private static final String TAG = "SortLinkmanBaseAdapter";
    /**
     * Ticked contacts in the order they were ticked; setList and searchList never clear it.
     */
    private List<LinkmanBean> mLinkmanList = new ArrayList<LinkmanBean>();

    public SortLinkmanBaseAdapter(Context mContext, ListView listView) {
        this.mContext = mContext;
        this.mListView = listView;
        mSortComparator = new SortComparator();
    }

    /**
     * 设置列表的信息源
     */
    public void setList(List<? extends SortBean> list) {
        // A null or empty input gives null here, so getCount reports zero.
        mSourceList = fillData(list);
        mList = mSourceList;
        // Sorting in place also orders mSourceList, since both fields point to the same list.
        if (mList != null && mList.size() > 0) {
            //排序
            Collections.sort(mList, mSortComparator);
        }
        notifyDataSetChanged();
    }

    public void searchList(String searchStr) {
        //过滤得到搜索结果
        mList = filterData(mSourceList, searchStr);
        // filterData keeps the source order, so the filtered rows are sorted again before display.
        if (mList != null && mList.size() > 0) {
            //排序
            Collections.sort(mList, mSortComparator);
        }
        notifyDataSetChanged();
        if (mListView != null) {
            // Resets to the top because the earlier position may not exist in the new result.
            mListView.setSelection(0);
        }
    }

    public void scrollToLetter(String letter) {
        if (letter == null || letter.equals("")) {
            return;
        }
        // Compares the char code of the first character with each row's sort letter; -1 means no
        // row carries it and nothing scrolls.
        int scrollPos = getPositionForSection(letter.charAt(0));
        //滚到对应位置
        if (scrollPos != -1 && mListView != null) {
            mListView.setSelection(scrollPos);
        }
    }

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
            // Adds a letter only at the first row of its group, e.g. sort letters B, B, D, D give
            // B, D.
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
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder = null;
        // The cast requires every row to be a LinkmanBean, and any other SortBean type throws
        // here.
        final LinkmanBean contact = (LinkmanBean) getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_linkman_sort, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.followCheckBox = (CheckBox) convertView.findViewById(R.id.iv_select_linkman);
            final ViewHolder finalViewHolder = viewHolder;
            // A listener is attached once per inflated view; it reads the contact from the
            // checkbox tag instead of capturing it, so it always acts on whatever contact the
            // recycled row currently shows.
            viewHolder.followCheckBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            LinkmanBean linkman = (LinkmanBean) finalViewHolder.followCheckBox
                                    .getTag();
                            // Writes the state back onto the bean, which is what setChecked
                            // restores when this row is bound again.
                            linkman.setSelected(buttonView.isChecked());
                            if (linkman.isSelected()) {
                                // 复用的条目重新绑定时也会触发，避免重复加入
                                if (!mLinkmanList.contains(linkman)) {
                                    mLinkmanList.add(linkman);
                                }
                            } else {
                                // Removes by equals; unticking a contact that was never added
                                // changes nothing.
                                mLinkmanList.remove(linkman);
                            }

                        }
                    });
            convertView.setTag(viewHolder);
            // The tag must point at the new contact before setChecked below, because setChecked
            // can fire the listener, which would otherwise change the previously shown contact.
            viewHolder.followCheckBox.setTag(contact);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // Recycled views get their tag refreshed here for the same reason, before the checkbox
            // state is restored.
            viewHolder.followCheckBox.setTag(contact);
        }


        if (contact != null) {
            // Header text shows only on a group's first row and is set to GONE otherwise, clearing
            // any header left on a recycled view.
            if (isFirst(position)) {
                viewHolder.tv_letter.setVisibility(View.VISIBLE);
                viewHolder.tv_letter.setText(contact.getSortLetter());
            } else {
                viewHolder.tv_letter.setVisibility(View.GONE);
            }
            viewHolder.tv_name.setText(contact.getSortName());
            // Puts the bean's own state on a possibly recycled checkbox; when it differs from what
            // the view showed, the listener runs and keeps mLinkmanList in step.
            viewHolder.followCheckBox.setChecked(contact.isSelected());
        }

        return convertView;
    }

    /**
     * Returns the live list when it has entries, so changes made by the caller alter this
     * adapter's selection; otherwise a fresh empty list not linked to the adapter.
     */
    public List<LinkmanBean> getLinkmanList() {
        if (mLinkmanList != null && mLinkmanList.size() > 0) {
            return mLinkmanList;
        } else {
            return new ArrayList<LinkmanBean>();
        }
    }

    @Override
    public Object[] getSections() {
        // Sections are not offered as an array; the lookups below use a sort letter's char code as
        // the section value.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first row, scanning from the top, whose sort letter starts with the given
        // char, or -1.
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
        // Gives the char code of the row's first sort-letter character, e.g. '#' for a non-letter
        // row.
        return mList.get(position).getSortLetter().charAt(0);
    }

    public final class ViewHolder {
        private TextView tv_letter;
        private TextView tv_name;
        private CheckBox followCheckBox; //是否选中
    }

    /**
     * 为ListView填充数据
     */
    private List<SortBean> fillData(List<? extends SortBean> data) {

        // Null or empty input returns null rather than an empty list.
        if (data == null || data.size() < 1) {
            return null;
        }

        List<SortBean> contacts = new ArrayList<SortBean>();
        SortBean linkman = null;
        for (int i = 0; i < data.size(); i++) {
            linkman = data.get(i);
            if (linkman == null) {
                continue;
            }
            //将拼音缓存到对象里，用于显示和搜索
            if (linkman.getSpelling() == null || linkman.getSpelling().equals("")) {
                // Only runs when no spelling is cached; index 0 is stored as spelling and index 1
                // as initial, and a null result leaves both unset.
                String[] array = CharacterParser.getInstance().getSpellingInitial(linkman.getSortName());
                if (array != null) {
                    linkman.setSpelling(array[0]);
                    linkman.setInitial(array[1]);
                }
            }

            String sortLetter = null;
            String sortString = linkman.getSpelling();
            // Example: spelling "li" gives "L"; a spelling starting with a digit or any other
            // non-letter, or no spelling at all, ends up as "#" below.
            if (sortString != null && !sortString.equals("")) {
                // 取首字母作为排序特征字母
                sortLetter = sortString.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortLetter != null && sortLetter.matches("[A-Z]")) {
                linkman.setSortLetter(sortLetter);
            } else {
                linkman.setSortLetter("#");
            }

            // The original bean is added, so values set above stay on the caller's objects.
            contacts.add(linkman);
        }

        return contacts;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private List<SortBean> filterData(List<SortBean> data, String filterStr) {
        if (data == null || data.size() < 1 ||
                filterStr == null || filterStr.equals("")) {
            // Returns the given list unchanged, which is mSourceList when called from searchList.
            return data;
        }
        List<SortBean> filterList = new ArrayList<SortBean>();
        for (SortBean linkman : data) {
            if (linkman == null) {
                continue;
            }
            if (linkman.getSpelling() == null || linkman.getSpelling().equals("")) {
                String[] array = CharacterParser.getInstance().getSpellingInitial(linkman.getSortName());
                if (array != null) {
                    linkman.setSpelling(array[0]);
                    linkman.setInitial(array[1]);
                }
            } else if (linkman.getInitial() == null || linkman.getInitial().equals("")) {
                // Recomputes when spelling exists but initial is empty, so searchPicker can test
                // both; the spelling is replaced too.
                String[] array = CharacterParser.getInstance().getSpellingInitial(linkman.getSortName());
                if (array != null) {
                    linkman.setSpelling(array[0]);
                    linkman.setInitial(array[1]);
                }
            }
            if (searchPicker(linkman, filterStr)) {
                filterList.add(linkman);
            }
        }

        return filterList;
    }

    /**
     * 判断是否是首字母
     */
    private boolean isFirst(int currpos) {
        // True only when this row is the first holding its section char, e.g. rows B, B give true
        // at 0 and false at 1.
        int section = getSectionForPosition(currpos);
        return currpos == getPositionForSection(section);
    }

    /**
     * 根据搜索条件筛选
     */
    private boolean searchPicker(SortBean linkman, String filterStr) {
        if (linkman == null || filterStr == null || filterStr.equals("")) {
            return false;

        }
        String name = linkman.getSortName();
        // The name test is case-sensitive; the spelling and initial tests below lowercase both
        // sides, so "ZS" still matches initial "zs".
        if (name != null && name.indexOf(filterStr) != -1) {
            return true;

        } else {
            filterStr = filterStr.toLowerCase();
            String temp = linkman.getSpelling();
            if (temp != null && temp.toLowerCase().contains(filterStr)) {
                return true;

            } else {
                temp = linkman.getInitial();
                if (temp != null && temp.toLowerCase().contains(filterStr)) {
                    return true;
                }

            }

        }

        return false;
    }

}
