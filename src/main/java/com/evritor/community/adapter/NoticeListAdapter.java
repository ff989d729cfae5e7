/*
 * Feeds a ListView with notice rows, each showing a creation time, a combined title, an image and
 * an importance label. getView reuses rows through a ViewHolder kept in the row's tag. It also
 * rewires the image click on every call, so the listener reports the row's current position.
 * getItem and getItemId return fixed values, so callers identify a notice by its position through
 * OnNoticeClickListener.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritor.community.data.RetNotice;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

    private List<RetNotice.NoticeInfo> mList = new ArrayList<RetNotice.NoticeInfo>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnNoticeClickListener mListener;

    public NoticeListAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    public void setOnNoticeClickListener(OnNoticeClickListener l) {
        mListener = l;
    }

    /**
     * This only stores the reference and triggers no notifyDataSetChanged, so the caller must
     * start the refresh. A null list gives a count of zero.
     */
    public void setList(List<RetNotice.NoticeInfo> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        ViewHolder holder = null;
        // Looking up the four views once per inflated row and keeping them in the tag saves those
        // lookups when the ListView hands back a recycled row.
        if (convertView == null) {
            convertView = this.mLayoutInflater.inflate(R.layout.layout_list_item_notice,
                    parent, false);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_notice_time);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_notice_pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_notice_title);
            holder.tv_degree = (TextView) convertView.findViewById(R.id.tv_notice_degree);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
       // A new listener on each call replaces the one from the row's previous use, so a recycled
       // row reports its new position.
       final int pos = position;
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNoticeClick(pos);
                }
            }
        });
        RetNotice.NoticeInfo info = mList.get(position);
        if (info != null) {
            holder.tv_time
                    .setText(Utils.convertTime(Long.parseLong(info.getCreateTime())));
            holder.tv_title.setText(info.getAnnouncementName() + info.getTitle());
            GlideUtil.loadPic(mContext, info.getImages(),
                    holder.iv_pic, R.drawable.pic_smallpicplaceholder);
            // Only degree "1" shows the label; any other value makes it gone. getImportantDegree
            // must not return null, since equals is called on it.
            if (info.getImportantDegree().equals("1")) {
                holder.tv_degree.setVisibility(View.VISIBLE);
                holder.tv_degree
                        .setText(Utils.getDegreeStr(info.getImportantDegree()));
            } else {
                holder.tv_degree.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public interface OnNoticeClickListener {
        public void onNoticeClick(int position);
    }

    public final class ViewHolder {
        private TextView tv_time;
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_degree;
    }
}
