/*
 * Shows messages in a RecyclerView, where each MessageInfo's getDataType chooses either a message
 * row or a footer row. A message row shows the title, the content, a formatted time and an unread
 * marker that depends on msgStatus. setList replaces the backing list, using an empty list for
 * null, and refreshes the view. Binding stores the MessageInfo on the row's root view, which is
 * also where the item click listener is attached, so the handler can recover the tapped message.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.data.RetMessage;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageRecyclerViewAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MessageRecyclerViewAdapter";
    private List<RetMessage.MessageInfo> mList;
    private View.OnClickListener mItemOnClickListener;
    /**
     * One formatter is reused for every row and uses the device's default locale. It keeps minutes
     * precision, so seconds in the stored time are dropped from the display.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Starts with an empty list, so getItemCount is zero until setList supplies data.
     */
    public MessageRecyclerViewAdapter() {
        setList(null);
    }

    public void setList(List<RetMessage.MessageInfo> list) {
        this.mList = null == list ? new ArrayList<RetMessage.MessageInfo>() : list;
        notifyDataSetChanged();
    }

    public void setmItemOnClickListener(View.OnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 1: 底部加载项, 0: 普通项
        if (1 == viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(params);
            return new RecyclerViewFootViewHolder(rootView);
        } else if (0 == viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_message_new, null);
            // The view is inflated without a parent, so the params are supplied here; only the
            // full width and the wrapped height matter.
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(params);
            return new MessageViewHolder(rootView);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MessageViewHolder) {
            final RetMessage.MessageInfo messageInfo = mList.get(position);
            MessageViewHolder viewHolder = (MessageViewHolder) holder;

            viewHolder.tv_name.setText(messageInfo.getTitle());
            viewHolder.tv_intro.setText(messageInfo.getContent());
            // getTime must hold epoch milliseconds as a decimal string; Long.parseLong throws
            // NumberFormatException on anything else. The resulting Date is printed by the shared
            // formatter.
            viewHolder.tv_time.setText(mSimpleDateFormat.format(new Date(Long.parseLong(messageInfo.getTime()))));
            // A switch on a String compares with equals and throws NullPointerException when
            // msgStatus is null. Only "1" shows the marker. Every other value hides it explicitly,
            // because a recycled holder may still be showing a marker from an earlier message.
            switch (messageInfo.getMsgStatus()) {
                case "1":
                    ViewUtil.visiable(viewHolder.have_message);//显示未读引导点
                    break;
                case "2":
                    ViewUtil.gone(viewHolder.have_message);//未读引导点
                    break;
                case "3":
                    ViewUtil.gone(viewHolder.have_message);//未读引导点
                    break;
                default:
                    ViewUtil.gone(viewHolder.have_message);//未读引导点
                    break;
            }
            // The tag goes on the whole item view, the same view that carries the click listener.
            viewHolder.settag(messageInfo);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getDataType();
    }

    class MessageViewHolder extends BaseRecycleViewHolder {
        private View rootView;
        public TextView tv_name;           // 标题

        public TextView tv_intro;            // 内容

        public TextView tv_time;           // 时间

        public ImageView have_message;           // 未读标记

        public MessageViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_message_name);
            tv_intro = (TextView) itemView.findViewById(R.id.tv_message_intro);
            tv_time = (TextView) itemView.findViewById(R.id.tv_message_time);
            have_message = (ImageView) itemView.findViewById(R.id.have_message);
            rootView = itemView;
            // The listener is captured when the holder is created, so setmItemOnClickListener has
            // to be called before rows are first built.
            rootView.setOnClickListener(mItemOnClickListener);
        }

        public void settag(RetMessage.MessageInfo messageInfo) {
            rootView.setTag(messageInfo);
        }

    }

}
