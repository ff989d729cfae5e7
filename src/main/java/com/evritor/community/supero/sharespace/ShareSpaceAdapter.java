/*
 * Renders the shared-space list as a multi-type RecyclerView adapter, mapping each item's type
 * number to a layout and wiring that row's clicks. Type 1 is an image banner whose image URLs and
 * matching space ids are pushed in from outside through two setters; clicking a banner page opens
 * the meeting-room detail for the id at the same index. Types 3, 4 and 6 register child click ids,
 * with type 2 registering four menu ids, so the owning fragment's child-click listener does the
 * navigation. Type 4 also fills the activity's cover, title, time and address.
 */
package com.evritor.community.supero.sharespace;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 共享空间适配器
 */
public class ShareSpaceAdapter extends BaseMultiItemQuickAdapter<ShareSpaceItemBean, BaseViewHolder> {

    /**
     * Parallel with localImageIds: the URL at index i and the id at index i describe the same
     * space, because a banner click looks up the id by page position.
     */
    private List<String> localImages = new ArrayList<>();
    private List<String> localImageIds = new ArrayList<>();
    /**
     * Gives today's date as yyyy-MM-dd in the default locale, sent as the booking day when a
     * banner page is clicked.
     */
    private DateFormat mDateFormat;

    public ShareSpaceAdapter(@Nullable List<ShareSpaceItemBean> data) {
        super(data);
        // These type numbers must match the ones the fragment gives its items.
        addItemType(1, R.layout.item_share_space_banner);
        addItemType(2, R.layout.item_share_space_menu);
        addItemType(3, R.layout.item_share_space_act_head);
        addItemType(4, R.layout.item_share_space_activity);
        addItemType(5, R.layout.layout_foot_recyclerview);
        addItemType(6, R.layout.item_share_space_activity_empty);
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareSpaceItemBean item) {
        switch (item.getItemType()) {
            case 1:
                initBannerListener(helper, item);
                break;
            case 2:
                initServiceMenuItem(helper);
                break;
            case 3:
                helper.addOnClickListener(R.id.tv_more);
                break;
            case 4:
                // The cast holds because every type-4 item the fragment adds is a
                // RecentActivityBean; any other bean given type 4 would fail here.
                initRecentActivity(helper, (RecentActivityBean) item);
                helper.addOnClickListener(R.id.ll_activity);
                // The bean is stored as the clicked view's tag, so the fragment's click handler
                // can read it back from the view.
                helper.setTag(R.id.ll_activity, item);
                break;
            case 6:
                helper.addOnClickListener(R.id.ll_empty);
                helper.setTag(R.id.ll_empty, item);
                break;
            // Type 5 has a layout but no case here, so nothing is bound on it.
            default:
                break;
        }
    }

    /**
     * Only replaces the field; nothing here refreshes the view, so the banner picks up the new
     * lists the next time the type-1 row is bound in convert.
     */
    public void setImageIds(List<String> imageIds) {
        this.localImageIds = imageIds;
    }

    public void setLocalImages(List<String> images) {
        this.localImages = images;
    }

    /**
     * 服务菜单
     *
     * @param helper
     */
    private void initServiceMenuItem(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.id_item1);
        helper.addOnClickListener(R.id.id_item2);
        helper.addOnClickListener(R.id.id_item3);
        helper.addOnClickListener(R.id.id_item4);
    }

    private void initRecentActivity(BaseViewHolder helper, RecentActivityBean item) {
        RecentActivityBean.ShowDataBean showData = item.getShowData();
        ImageView view = helper.getView(R.id.iv_recent_act);
        GlideUtil.loadPic(mContext, showData.getConver(), view, R.drawable.pic_smallpicplaceholder_home);
        helper.setText(R.id.tv_act_name, showData.getTitle());
        // The time label is the act_time string followed by the start time without seconds; if
        // parsing fails, only the prefix is shown.
        helper.setText(R.id.tv_act_time, Utils.getString(R.string.act_time) + formatMDHMTime(showData.getActBtime()));
        helper.setText(R.id.tv_act_addr, Utils.getString(R.string.act_addr) + showData.getActAdd());
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string and writes it back without seconds, so a value ending
     * 09:05:30 comes back ending 09:05. Any parse failure is caught and logged, and the empty
     * string is returned.
     */
    private String formatMDHMTime(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;

        String str = "";
        try {
            date = sdf.parse(dateTime);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            str = format1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 点击监听
     */
    private void initBannerListener(BaseViewHolder helper, ShareSpaceItemBean item) {
        // iv_back sits inside the banner layout; its click is routed to the fragment like the
        // other child clicks.
        helper.addOnClickListener(R.id.iv_back);
        ConvenientBanner convenientBanner = helper.getView(R.id.convenientBanner);
        // setPages runs on every bind with the current localImages, so the banner shows whatever
        // list was set last before binding.
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages)
                .setPageIndicator(new int[]{R.drawable.reserve_point_select, R.drawable.reserve_point_norma})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(mContext, ReserveMeetRoomDetailActivity.class);
                        // position is the banner page index; it picks the id at the same index,
                        // which relies on localImageIds being at least as long as localImages.
                        intent.putExtra("key_code_space_id", localImageIds.get(position));
                        intent.putExtra("key_code_space_book_day", mDateFormat.format(new Date()));
                        mContext.startActivity(intent);
                    }
                });
    }

    /**
     * 轮播图数据
     */
    private class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // data is the URL from localImages for this page.
            GlideUtil.loadPic(context, data, imageView, R.drawable.pic_smallpicplaceholder_home);
        }
    }
}
