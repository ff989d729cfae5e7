/*
 * Shows a list with several item types. Each item's type picks a layout registered in the
 * constructor, and convert casts the item to the matching bean class to fill that layout.
 */
package com.evritor.community.individuation.ehouse.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.individuation.ehouse.bean.InstructBean;
import com.evritor.community.individuation.ehouse.bean.RcyBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class InstructAdapter extends BaseMultiItemQuickAdapter<RcyBean, BaseViewHolder> {

    public InstructAdapter(List<RcyBean> data) {
        super(data);
        addItemType(21, R.layout.layout_instruct_title_one);
        addItemType(22, R.layout.layout_instruct_title_two);
        addItemType(23, R.layout.layout_instruct_module);
        addItemType(24, R.layout.layout_foot_blank_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, RcyBean item) {
        // Each case assumes the item's class matches its type, so a type 21 item that is not an
        // InstructBean throws ClassCastException. Type 24 has no case and keeps its inflated
        // layout unchanged.
        switch (item.getItemType()) {
            case 21:
                InstructBean instructBean = (InstructBean) item;
                helper.setText(R.id.tv_project_name, instructBean.getProjectName());
                break;
            case 22:
                InstructBean.DoorBuildingBean doorBuildingBean = (InstructBean.DoorBuildingBean)item;
                helper.setText(R.id.tv_door, doorBuildingBean.getDoorBuildingName());
                break;
            case 23:
                InstructBean.ProFacilities proFacilities = (InstructBean.ProFacilities) item;
                helper.setText(R.id.tv_filtrate, proFacilities.getFacilitiesName());
                // The facility bean is tagged on the row so a click handler can read it.
                helper.getConvertView().setTag(proFacilities);
                break;
        }
    }

}
