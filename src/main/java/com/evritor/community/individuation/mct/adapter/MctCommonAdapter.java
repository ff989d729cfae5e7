/*
 * Lays out a mixed grid of notice banners, function modules, group titles and bottom spacers,
 * building each row's views in code by view type. onCreateDefViewHolder makes a vertical
 * LinearLayout holding an optional ImageView and, except for type 16, a TextView. convert fills
 * those views from whichever bean type the item is and stores the item as the row's tag, so one
 * shared click listener can find what was clicked. Images load only after setFragment, because
 * Glide is tied to that fragment.
 */
package com.evritor.community.individuation.mct.adapter;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetNotice;
import com.evritor.community.individuation.mct.data.MctFunctionModuleInfo;
import com.evritor.community.individuation.mct.data.RcyCommonItemBean;
import com.evritor.community.individuation.mct.data.SecondLevelTitleBean;
import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 服务页网格:1 顶部公告图,21 功能模块(图标+名称),22 分组标题,16 底部留白;每项的tag是它的数据
 */
public class MctCommonAdapter extends BaseMultiItemQuickAdapter<RcyCommonItemBean, BaseViewHolder> {
    /**
     * While this is null, image children are skipped in convert and keep whatever they showed
     * before.
     */
    private Fragment mFragment;
    private View.OnClickListener mOnClickListener;

    public MctCommonAdapter(List<RcyCommonItemBean> data) {
        super(data);
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * All rows are redrawn because the listener is attached in convert, not when rows are created.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Sizes below are in dp multiplied by density; at density 2, the 12 dp side padding
        // becomes 24 px.
        float d = parent.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        // Type 22 titles are centred only vertically, so their text stays at the start edge; other
        // types are centred both ways.
        item.setGravity(viewType == 22 ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        item.setPadding((int) (12 * d), (int) (8 * d), (int) (12 * d), (int) (8 * d));
        if (viewType == 1 || viewType == 21) {
            ImageView iv = new ImageView(parent.getContext());
            iv.setScaleType(viewType == 1 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            // Type 1 gets a full-width banner 150 dp high; type 21 gets a 36 dp square icon.
            item.addView(iv, new LinearLayout.LayoutParams(viewType == 1 ? LinearLayout.LayoutParams.MATCH_PARENT : (int) (36 * d), (int) ((viewType == 1 ? 150 : 36) * d)));
        }
        // Type 16 has no text, only a 40 dp minimum height.
        if (viewType != 16) {
            item.addView(new TextView(parent.getContext()));
        } else {
            item.setMinimumHeight((int) (40 * d));
        }
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RcyCommonItemBean item) {
        // The cast holds because onCreateDefViewHolder builds a LinearLayout for every view type.
        LinearLayout v = (LinearLayout) helper.getConvertView();
        v.setTag(item);
        v.setOnClickListener(mOnClickListener);
        String image = null, text = null;
        if (item instanceof MctFunctionModuleInfo) {
            image = ((MctFunctionModuleInfo) item).getImg();
            text = ((MctFunctionModuleInfo) item).getName();
        } else if (item instanceof SecondLevelTitleBean) {
            text = ((SecondLevelTitleBean) item).getTitle();
        } else if (item instanceof RetNotice.NoticeInfo) {
            String images = ((RetNotice.NoticeInfo) item).getImages();
            // Only the first image of a comma-separated list is shown; for example "a.jpg,b.jpg"
            // shows a.jpg.
            image = images == null ? null : images.split(",")[0];
            text = ((RetNotice.NoticeInfo) item).getTitle();
        }
        // Children are filled by their class, so a type 1 row gets the notice image and title, and
        // a type 22 row gets only its text.
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof ImageView && mFragment != null) {
                GlideUtil.loadPic(mFragment, image, (ImageView) child, R.drawable.pic_smallpicplaceholder);
            } else if (child instanceof TextView) {
                ((TextView) child).setText(text);
            }
        }
    }
}
