/*
 * Renders the floor labels for ElegantActivity's list: the selected row is drawn checked and in
 * the highlight color, and all other rows in black.
 */
package com.evritor.community.supero.elegant;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.supero.food.ChoiceItemLayout;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class ElegantFloorAdapter extends BaseQuickAdapter<FloorFloorBean, BaseViewHolder> {
    private static final String TAG = "SortAdapter";

    public ElegantFloorAdapter(@LayoutRes int layoutResId, @Nullable List<FloorFloorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorFloorBean item) {
        helper.setText(R.id.tv_sort, item.getFloor());
        // The row layout's root must be a ChoiceItemLayout or this cast throws; its checked state
        // follows the item's select flag.
        ChoiceItemLayout layout = (ChoiceItemLayout) helper.getConvertView();
        layout.setChecked(item.isSelect());
        TextView tv_sort = (TextView) helper.getView(R.id.tv_sort);
        tv_sort.getPaint().setFakeBoldText(true);//加粗
        // Color is set in both branches so a recycled row never keeps the highlight of an earlier
        // item.
        if (item.isSelect()) {
            tv_sort.setTextColor(0xfff95c3d);
        } else {
            tv_sort.setTextColor(0xff000000);
        }
    }
}
