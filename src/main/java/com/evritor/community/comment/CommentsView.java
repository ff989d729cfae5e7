/*
 * A vertical LinearLayout that turns a list of CommentsBean into one TextView per entry. setList
 * only stores the list; the views are rebuilt from scratch in notifyDataSetChanged. Both calls are
 * needed, in that order, for changes to show.
 */
package com.evritor.community.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 评论列表:"张三: 内容",回复为"张三 回复 李四: 内容",名字用蓝色
 */
public class CommentsView extends LinearLayout {
    private List<CommentsBean> mList;

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<CommentsBean> list) {
        mList = list;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        // A null list leaves the view empty after removeAllViews, and the list is read by index on
        // each pass.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            CommentsBean bean = mList.get(i);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            name(sb, bean.getCommentsUser());
            if (bean.getReplyUser() != null) {
                sb.append(" 回复 ");
                name(sb, bean.getReplyUser());
            }
            sb.append(": ").append(bean.getContent() == null ? "" : bean.getContent());
            TextView tv = new TextView(getContext());
            tv.setText(sb);
            tv.setTextColor(Color.DKGRAY);
            addView(tv);
        }
    }

    private void name(SpannableStringBuilder sb, UserBean user) {
        int start = sb.length();
        // A missing user or name adds nothing, so the span covers zero characters and the line
        // starts with the separator.
        sb.append(user == null || user.getUserName() == null ? "" : user.getUserName());
        sb.setSpan(new ForegroundColorSpan(0xFF4A6FA5), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
