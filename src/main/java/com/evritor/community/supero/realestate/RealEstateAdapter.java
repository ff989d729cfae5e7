/*
 * Binds team-member entries to a list, using view type 0 for a member row and view type 1 for a
 * footer row that says all data is shown. Member rows get name, occupation, origin, profile,
 * reward count and head photo. The flower and hammer areas are registered as child-click targets
 * and tagged with the item, which the fragment's child-click listener reads back from the clicked
 * view.
 */
package com.evritor.community.supero.realestate;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class RealEstateAdapter extends BaseMultiItemQuickAdapter<RealEstateBean.PersonalBean, BaseViewHolder> {


    /**
     * Each item's type picks its layout: 0 maps to the member row and 1 to the shared footer
     * layout.
     */
    public RealEstateAdapter(List<RealEstateBean.PersonalBean> data) {
        super(data);
        addItemType(0, R.layout.real_estate_team_item);
        addItemType(1, R.layout.layout_foot_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealEstateBean.PersonalBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                ImageView iv_head_image = (ImageView) helper.getView(R.id.iv_personal_icon);
                helper.setText(R.id.tv_personal_name, item.getUserName());
                helper.setText(R.id.tv_duty, item.getOccupation());
                helper.setText(R.id.tv_department, item.getOrigin());
                helper.setText(R.id.tv_red_flower_total, item.getProfile());
                // An empty or null reward count is shown as "0".
                helper.setText(R.id.tv_red_num, TextUtils.isEmpty(item.getRewardNum()) ? "0" : item.getRewardNum());
                // The placeholder branch is needed because rows are recycled; without it a member
                // with no photo would keep the image of the row's previous member.
                if (!TextUtils.isEmpty(item.getHeadPhoto())) {
                    GlideUtil.loadPic(mContext, item.getHeadPhoto(), iv_head_image);
                } else {
                    iv_head_image.setImageResource(R.drawable.pic_headplaceholder);
                }

                helper.addOnClickListener(R.id.ll_red_flower);
                // Tagging the view with the item lets the click handler get the member straight
                // from the clicked view instead of looking it up by position.
                helper.setTag(R.id.ll_red_flower, item);
                helper.addOnClickListener(R.id.ll_hammer);
                helper.setTag(R.id.ll_hammer, item);
                break;
            case 1:
                helper.setText(R.id.tv_rcl_foot_view, Utils.getString(R.string.showed_all_data));
                break;
            default:
                break;
        }
    }

}
