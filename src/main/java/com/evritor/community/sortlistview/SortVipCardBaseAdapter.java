/*
 * Shows card packages in one ListView: cards passed as notNeedSortList come first in their given
 * order, followed by the remaining cards sorted and grouped by letter. setList prepares both
 * parts, keeps them in mNotNeedSortList and mList, and joins them into mTotalList, which every row
 * and section lookup reads. searchList filters only the sortable part and rebuilds mTotalList, so
 * the unsorted block stays visible whatever is searched. Rows are cast to
 * CardTypeTwoBean.BusCardPackageBean when bound, so both lists have to hold that type.
 */
package com.evritor.community.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evritor.community.data.CardTypeTwoBean;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortVipCardBaseAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext = null;
    /**
     * Sortable cards from the last setList; searches filter from this list, never from mTotalList.
     */
    private List<SortBean> mSourceList = null;
    /**
     * Sorted sortable rows currently shown, without the unsorted block; getLetters reads group
     * letters from here.
     */
    private List<SortBean> mList = null;
    private SortComparator mSortComparator = null;
    private ListView mListView = null;
    private static final String TAG = "SortVipCardBaseAdapter";
    /**
     * mTotalList is rebuilt by setList and searchList.
     */
    private List<SortBean> mTotalList = new ArrayList<SortBean>();//总的列表，不需要排序的集合在前，排序后的集合在后
    /**
     * Unsorted cards from the last setList, or null when none were given; re-added unfiltered at
     * the front by every search.
     */
    private List<SortBean> mNotNeedSortList;//不需要排序的集合

    public SortVipCardBaseAdapter(Context mContext, ListView listView) {
        this.mContext = mContext;
        this.mListView = listView;
        mSortComparator = new SortComparator();
    }

    /**
     * 设置列表的信息源
     */
    public void setList(List<? extends SortBean> list, List<? extends SortBean> notNeedSortList) {
        // Cleared first so cards from an earlier call never remain alongside the new ones.
        mTotalList.clear();
        // Reset so a call without unsorted cards also drops the previous ones from later searches.
        mNotNeedSortList = null;
        if (notNeedSortList != null && !notNeedSortList.isEmpty()) {
            // fillData1 keeps the given order and labels every letter-initial card with one shared
            // group label, the rest "#".
            mNotNeedSortList = fillData1(notNeedSortList);
            mTotalList.addAll(mNotNeedSortList);
        }

        mSourceList = fillData(list);
        mList = mSourceList;
        // Sorting in place also orders mSourceList, since both names refer to the same list here.
        if (mList != null && !mList.isEmpty()) {
            //排序
            Collections.sort(mList, mSortComparator);
            // Adds the sorted cards; later searches rebuild mTotalList from mList.
            mTotalList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    public void searchList(String searchStr) {
        //过滤得到搜索结果
        mList = filterData(mSourceList, searchStr);
        // An empty search returns mSourceList itself, already sorted; a non-empty one returns a
        // new list in source order that needs sorting.
        if (mList != null) {
            //排序
            Collections.sort(mList, mSortComparator);
        }
        // The rows shown come from mTotalList, so it is rebuilt from the search result.
        mTotalList.clear();
        // The unsorted block goes first, as in setList, so the positions of sorted rows are still
        // offset by its size.
        if (mNotNeedSortList != null) {
            mTotalList.addAll(mNotNeedSortList);
        }
        if (mList != null) {
            mTotalList.addAll(mList);
        }
        notifyDataSetChanged();
        if (mListView != null) {
            // Returns to the top because the earlier scroll position may now point past the
            // shorter list.
            mListView.setSelection(0);
        }
    }

    public void scrollToLetter(String letter) {
        if (letter == null || letter.equals("")) {
            return;
        }
        // Positions come from mTotalList, so the result already accounts for the unsorted block
        // ahead of the sorted rows.
        int scrollPos = getPositionForSection(letter.charAt(0));
        //滚到对应位置
        if (scrollPos != -1 && mListView != null) {
            mListView.setSelection(scrollPos);
        }
    }

    public String[] getLetters() {
        // The letters come from mList, but isFirst looks positions up in mTotalList, so each
        // index is shifted past the unsorted cards.
        if (mList == null || mList.size() == 0) {
            return null;
        }

        List<String> letterList = new ArrayList<String>();
        // Example: 2 unsorted cards and 5 sorted ones give offset 7 - 5 = 2, so mList index 0 is
        // checked at combined position 2.
        int offset = mTotalList.size() - mList.size();

        SortBean info = null;
        for (int i = 0; i < mList.size(); i++) {
            info = mList.get(i);
            if (info == null) {
                continue;
            }
            if (isFirst(i + offset)) {
                letterList.add(info.getSortLetter());
            }
        }

        return letterList.toArray(new String[letterList.size()]);
    }

    @Override
    public int getCount() {
        // Counts both parts; the unsorted block occupies the first mNotNeedSortList.size()
        // positions.
        return mTotalList != null ? mTotalList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mTotalList != null ? mTotalList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // The cast requires every row, in either part, to be a BusCardPackageBean.
        final CardTypeTwoBean.BusCardPackageBean contact = (CardTypeTwoBean.BusCardPackageBean) getItem(position);

        if (convertView == null) {
            // Inflates only when no view is available for reuse; the holder saved as the tag keeps
            // later binds from searching the layout again.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_vip_card_sort, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.iv_vipCard = (ImageView)convertView.findViewById(R.id.iv_vip_card);
            convertView.setTag(viewHolder);
            convertView.setTag(R.id.tag_first,contact);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (contact != null) {
            // Group headers are found by position in mTotalList, so the unsorted block gets its
            // own header on its first row.
            if (isFirst(position)) {
                viewHolder.tv_letter.setVisibility(View.VISIBLE);
                viewHolder.tv_letter.setText(contact.getSortLetter());
            } else {
                viewHolder.tv_letter.setVisibility(View.GONE);
            }
            viewHolder.tv_name.setText(contact.getSortName());
            // The image is loaded again on every bind, so a recycled ImageView shows this card's
            // picture, with a placeholder drawable passed along.
            GlideUtil.loadPic(convertView.getContext(),contact.getImgUrl(),viewHolder.iv_vipCard, R.drawable.pic_smallpicplaceholder_home);


        }
        return convertView;
    }


    @Override
    public Object[] getSections() {
        // No section array; the SectionIndexer methods here use a sort letter's char code as the
        // section value.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans mTotalList from the top, so a char found in the unsorted block first returns a
        // position inside that block.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = mTotalList.get(i).getSortLetter().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Logs the contents of mTotalList under TAG each time a section is read, which isFirst
        // does for every bound row.
        LogUtils.i(TAG,mTotalList.toString());
        // Returns the first char of the combined list's sort letter at that position; for the
        // unsorted block's letter-initial cards this is the first char of the shared group label.
        return mTotalList.get(position).getSortLetter().charAt(0);
    }

    public final class ViewHolder {
        private TextView tv_letter;
        private TextView tv_name;
        private ImageView iv_vipCard;
    }

    /**
     * 为ListView填充数据
     */
    private List<SortBean> fillData(List<? extends SortBean> data) {

        // Null or empty input gives null, and setList then adds no sorted rows.
        if (data == null || data.size() < 1) {
            return null;
        }

        List<SortBean> linkmans = new ArrayList<SortBean>();
        SortBean linkman = null;
        for (int i = 0; i < data.size(); i++) {
            linkman = data.get(i);
            if (linkman == null) {
                continue;
            }
            //将拼音缓存到对象里，用于显示和搜索
            if (linkman.getSpelling() == null || linkman.getSpelling().equals("")) {
                // Computes spelling only when none is cached; index 0 becomes the spelling and
                // index 1 the initial, and a null result leaves both unset.
                String[] array = CharacterParser.getInstance().getSpellingInitial(linkman.getSortName());
                if (array != null) {
                    linkman.setSpelling(array[0]);
                    linkman.setInitial(array[1]);
                }
            }

            String sortLetter = null;
            String sortString = linkman.getSpelling();
            // Example: spelling "zhao" gives "Z"; a digit or other non-letter start, or no
            // spelling, ends up as "#" below.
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

            linkmans.add(linkman);
        }

        return linkmans;
    }

    /**
     * 填充不需要排序的数据，以英文字母开头的统一归入“受欢迎的卡”分组
     */
    private List<SortBean> fillData1(List<? extends SortBean> notNeedSortList) {

        // Null or empty input gives null; setList only calls this when the list is non-empty.
        if (notNeedSortList == null || notNeedSortList.size() < 1) {
            return null;
        }

        List<SortBean> linkmans = new ArrayList<SortBean>();
        SortBean linkman = null;
        for (int i = 0; i < notNeedSortList.size(); i++) {
            linkman = notNeedSortList.get(i);
            if (linkman == null) {
                continue;
            }
            //将拼音缓存到对象里，用于显示和搜索
            if (linkman.getSpelling() == null || linkman.getSpelling().equals("")) {
                // Same caching as fillData: the spelling is filled only when missing, and the
                // beans themselves are changed.
                String[] array = CharacterParser.getInstance().getSpellingInitial(linkman.getSortName());
                if (array != null) {
                    linkman.setSpelling(array[0]);
                    linkman.setInitial(array[1]);
                }
            }

            String sortLetter = null;
            String sortString = linkman.getSpelling();
            if (sortString != null && !sortString.equals("")) {
                // 取首字母作为排序特征字母
                sortLetter = sortString.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortLetter != null && sortLetter.matches("[A-Z]")) {
                // All letter-initial unsorted cards share this one label instead of their own
                // letter, so they form a single group whose header appears on the first of them.
                linkman.setSortLetter("受欢迎的卡");
            } else {
                linkman.setSortLetter("#");
            }

            linkmans.add(linkman);
        }

        return linkmans;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private List<SortBean> filterData(List<SortBean> data, String filterStr) {
        if (data == null || data.size() < 1 ||
                filterStr == null || filterStr.equals("")) {
            // Returns the given list unchanged, which from searchList is mSourceList, so the full
            // sorted part comes back.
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
                // Recomputes when spelling exists but initial is empty, since searchPicker tests
                // both; the spelling is overwritten as well.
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
        // Positions here are indexes into mTotalList, e.g. combined sections '#', 'A', 'A' make
        // position 2 false and position 1 true.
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
        // Case-sensitive on the name; spelling and initial are compared with both sides
        // lowercased, so "GD" finds initial "gd".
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
