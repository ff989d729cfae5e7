/*
 * Builds a bottom-anchored share board with six fixed item slots filled from the platform list
 * that ConfigUtils returns. Each filled slot gets an icon and label for its platform and a click
 * listener holding its index. A click dismisses the board and passes that slot's platform to the
 * listener set through setShareboardclickCallback, which must be set before the user taps an item
 * or the click does nothing.
 */
package com.evritor.community.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritor.community.utils.ConfigUtils;
import com.onecloudmall.wende.client.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareBoardDialog extends Dialog {
    /**
     * Fixed when the dialog is built; slot i shows mShareMedias[i], so the order here is the order
     * on the board.
     */
    private final SHARE_MEDIA[] mShareMedias;

    private ShareBoardlistener mListener;
    private View[] mShareItems;
    private ImageView[] mShareItemImgs;
    private TextView[] mShareItemNames;

    private View v_line_1;
    private View v_line_2;
    private View v_cutline;

    public ShareBoardDialog(Context context) {
        super(context, R.style.shareDialogStyle);
        mShareMedias = ConfigUtils.initShareBoard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_board);
        getWindow().setGravity(Gravity.BOTTOM);

        v_line_1 = findViewById(R.id.id_share_line_1);
        v_line_2 = findViewById(R.id.id_share_line_2);
        v_cutline = findViewById(R.id.id_share_cutline);

        // The layout provides exactly six slots, so platforms past the sixth are never shown.
        mShareItems = new View[6];
        mShareItems[0] = findViewById(R.id.id_share_item_0);
        mShareItems[1] = findViewById(R.id.id_share_item_1);
        mShareItems[2] = findViewById(R.id.id_share_item_2);
        mShareItems[3] = findViewById(R.id.id_share_item_3);
        mShareItems[4] = findViewById(R.id.id_share_item_4);
        mShareItems[5] = findViewById(R.id.id_share_item_5);

        mShareItemImgs = new ImageView[6];
        mShareItemImgs[0] = (ImageView) findViewById(R.id.iv_share_item_0);
        mShareItemImgs[1] = (ImageView) findViewById(R.id.iv_share_item_1);
        mShareItemImgs[2] = (ImageView) findViewById(R.id.iv_share_item_2);
        mShareItemImgs[3] = (ImageView) findViewById(R.id.iv_share_item_3);
        mShareItemImgs[4] = (ImageView) findViewById(R.id.iv_share_item_4);
        mShareItemImgs[5] = (ImageView) findViewById(R.id.iv_share_item_5);

        mShareItemNames = new TextView[6];
        mShareItemNames[0] = (TextView) findViewById(R.id.tv_share_item_0);
        mShareItemNames[1] = (TextView) findViewById(R.id.tv_share_item_1);
        mShareItemNames[2] = (TextView) findViewById(R.id.tv_share_item_2);
        mShareItemNames[3] = (TextView) findViewById(R.id.tv_share_item_3);
        mShareItemNames[4] = (TextView) findViewById(R.id.tv_share_item_4);
        mShareItemNames[5] = (TextView) findViewById(R.id.tv_share_item_5);

        v_line_1.setVisibility(View.VISIBLE);

        // More than four platforms need the second row, so the cut line and second line are shown;
        // for example, four platforms hide both.
        if (mShareMedias.length > 4) {
            v_cutline.setVisibility(View.VISIBLE);
            v_line_2.setVisibility(View.VISIBLE);
        } else {
            v_cutline.setVisibility(View.GONE);
            v_line_2.setVisibility(View.GONE);
        }

        // Fills the first mShareMedias.length slots and makes the rest INVISIBLE rather than GONE,
        // so they keep their space and the grid stays aligned; with five platforms, slot 5 stays
        // blank but still takes its place.
        final int size = mShareItems.length;
        for (int i = 0; i < size; i++) {
            if (i < mShareMedias.length) {
                mShareItems[i].setVisibility(View.VISIBLE);
                mShareItems[i].setOnClickListener(new IClickListener(i));
                setItemView(mShareItemImgs[i], mShareItemNames[i], mShareMedias[i]);
            } else {
                mShareItems[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A platform not listed here keeps the layout's default icon and text.
     */
    private void setItemView(ImageView iv, TextView tv, SHARE_MEDIA shareMedia) {
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            iv.setImageResource(com.umeng.socialize.weixin.R.drawable.umeng_socialize_wechat);
            tv.setText("微信");
        } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            iv.setImageResource(com.umeng.socialize.weixin.R.drawable.umeng_socialize_wxcircle);
            tv.setText("微信朋友圈");
        } else if (shareMedia == SHARE_MEDIA.SINA) {
            iv.setImageResource(R.drawable.umeng_socialize_sina_on);
            tv.setText("新浪");
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            iv.setImageResource(R.drawable.umeng_socialize_qq_on);
            tv.setText("QQ");
        } else if (shareMedia == SHARE_MEDIA.QZONE) {
            iv.setImageResource(R.drawable.umeng_socialize_qzone_on);
            tv.setText("QQ空间");
        } else if (shareMedia == SHARE_MEDIA.TENCENT) {
            iv.setImageResource(R.drawable.umeng_socialize_tx_on);
            tv.setText("腾讯微博");
        }
    }

    /**
     * Stores the click target; with none set, clicks only dismiss the board.
     */
    public void setShareboardclickCallback(ShareBoardlistener listener) {
        mListener = listener;
    }

    private class IClickListener implements View.OnClickListener {
        private int mIndex;

        public IClickListener(int index) {
            mIndex = index;
        }

        @Override
        public void onClick(View v) {
            // Dismisses before the callback, so the board is already closing when auth or share
            // starts.
            dismiss();

            if (mListener != null) {
                // Passes null as the SnsPlatform, so listeners must rely on the SHARE_MEDIA value
                // alone.
                mListener.onclick(null, mShareMedias[mIndex]);
            }
        }
    }
}
