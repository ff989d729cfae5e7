/*
 * Fills one list row per classify with its name and a checked state taken from the classify's
 * isSelect flag. OptimizationFragment flips those flags on a tap and then asks this adapter to
 * redraw every row.
 */
package com.evritor.community.supero.food;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.BusProductClassifyBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class OptimizationAdapter extends BaseQuickAdapter<BusProductClassifyBean, BaseViewHolder> {

    private static final String TAG = "SortAdapter";

    public OptimizationAdapter(@LayoutRes int layoutResId, @Nullable List<BusProductClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusProductClassifyBean item) {
        helper.setText(R.id.tv_sort, item.getClassifyName());//具体类型的名称
        // Each row's root view from the item layout must be a ChoiceItemLayout, or this cast
        // throws.
        ChoiceItemLayout layout = (ChoiceItemLayout) helper.getConvertView();
        layout.setChecked(item.isSelect());//选中项
        TextView tv_sort = helper.getView(R.id.tv_sort);
        // Both branches set black text, so selection shows on screen only through the layout's
        // checked state.
        if (item.isSelect()) {
            tv_sort.setTextColor(Color.BLACK);//选中的字体的颜色
        } else {
            tv_sort.setTextColor(Color.BLACK);//未选中的字体的颜色
        }
    }
}
