/*
 * Builds the common-services grid from function-module navigation data with a multi-item quick
 * adapter, where each entry's item type picks a layout: 1 for a bold section title, 2 and 4 for
 * image tiles. Tile entries hold a list of sub-modules. The tile is filled from the sub-module
 * whose pcode is M0405 (type 2) or M0406 (type 4). Every sub-module is written into the row and
 * add-button tags in turn. Two edit flags, set through setShowDelete and setShowDeleteFoot, decide
 * whether the add button shows, and redraw the list when they change.
 */
package com.evritor.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.onecloudmall.wende.client.R;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class CommonServiceAdapter extends BaseMultiItemQuickAdapter<RetFunctionModuleNavigate.FunctionModuleInfo, BaseViewHolder> {

    private String TAG = "CommonServiceFragment";
    private boolean mIsShowDelete = false;
    private boolean mIsShowDeleteFoot = false;
    private boolean isEditHeadView;

    public CommonServiceAdapter(List<RetFunctionModuleNavigate.FunctionModuleInfo> data) {
        super(data);
        // Each addItemType pairs an entry's item type with a layout; convert switches on the same
        // numbers.
        addItemType(1,R.layout.fragment_service_item_text_view);
        switch (0){//flavor switch: case 4 uses the ehouse layouts

            default:
                addItemType(2,R.layout.fragment_service_item_iamge_view);
                addItemType(4,R.layout.fragment_service_item_iamge_view);
                break;
            case 4:
                addItemType(2,R.layout.fragment_service_item_iamge_view_ehouse);
                break;
        }


    }

    /**
     * 改为编辑状态和完成状态
     * @param editHeadView true->编辑  false->完成状态
     */
    public void setEditHeadView(boolean editHeadView) {
        isEditHeadView = editHeadView;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        switch (baseViewHolder.getItemViewType()) {

            case 1:
                TextView tv_service_title = baseViewHolder.getView(R.id.tv_service_title);
                baseViewHolder.setText(R.id.tv_service_title, moduleInfo.getName());
                // Fake bold makes the paint draw the title heavier without needing a bold
                // typeface.
                tv_service_title.getPaint().setFakeBoldText(true);
                switch (0){//flavor switch: case 4 uses the ehouse layouts

                    default:
                        // In the default branch the iv view is hidden on title rows.
                        baseViewHolder.setGone(R.id.iv,false);
                        break;
                    case 4:
                        baseViewHolder.setVisible(R.id.iv,true);
                        baseViewHolder.setBackgroundColor(R.id.ll_text,16777215);
                        View view = baseViewHolder.getView(R.id.ll_text);
                        view.setVisibility(TextUtils.isEmpty(moduleInfo.getName()) ? View.GONE : View.VISIBLE);
                        break;
                }

                break;
            case 2:
                // Sub-modules of this tile; the list and each pcode must be non-null, since both
                // are dereferenced directly.
                List<RetFunctionModuleNavigate.FunctionModuleInfo> items = moduleInfo.getModules();
                // Registers iv_add so taps on it reach the adapter's item-child click listener
                // rather than the row click.
                baseViewHolder.addOnClickListener(R.id.iv_add);
                for (RetFunctionModuleNavigate.FunctionModuleInfo item : items) {
                    // Only the M0405 sub-module fills the tile: it shows ll_no_bg, hides
                    // ll_has_bg, and sets the name and the image, with a placeholder while loading
                    // and on error.
                    if(item.getPcode().equals("M0405")){
                        baseViewHolder.setVisible(R.id.ll_no_bg, true);
                        baseViewHolder.setGone(R.id.ll_has_bg, false);
                        baseViewHolder.setText(R.id.tv_service_item, item.getName());
                        Glide.with(mContext)
                                .load(item.getImg())
                                .crossFade()
                                .placeholder(R.drawable.pic_smallpicplaceholder)
                                .error(R.drawable.pic_smallpicplaceholder)
                                .into((ImageView) baseViewHolder.getView(R.id.iv_service_item));
                    }
                    // Tags are overwritten on each pass, so after the loop the row and iv_add both
                    // carry the last sub-module, which click handlers read back.
                    baseViewHolder.getConvertView().setTag(item);
                    // The add-button visibility below is also recomputed per sub-module, so the
                    // last one decides it. For example, with mIsShowDelete false,
                    // mIsShowDeleteFoot true and a last module whose isQuickSelected is "1", the
                    // button is hidden.
                    baseViewHolder.getView(R.id.iv_add).setTag(item);
                    // 添加 shows while editing, on a module not yet in the list being edited
                    baseViewHolder.setGone(R.id.iv_add, mIsShowDelete ? !"1".equals(item.getIsSelected()) : mIsShowDeleteFoot && !"1".equals(item.getIsQuickSelected()));
                }
                break;
            case 4:
                // Same loop as type 2, keyed on M0406 and filling the oblong layout.
                List<RetFunctionModuleNavigate.FunctionModuleInfo> itemBlong = moduleInfo.getModules();
                baseViewHolder.addOnClickListener(R.id.iv_add);
                for (RetFunctionModuleNavigate.FunctionModuleInfo item : itemBlong) {
                    if(item.getPcode().equals("M0406")){
                        baseViewHolder.setVisible(R.id.ll_no_bg_oblong, true);
                        baseViewHolder.setGone(R.id.ll_has_bg, false);
                        TextView tv_item_oblong_title = baseViewHolder.getView(R.id.tv_service_item_oblong);
                        baseViewHolder.setText(R.id.tv_service_item_oblong, item.getName());
                        tv_item_oblong_title.getPaint().setFakeBoldText(true);
                        // The English title is written only when eName holds non-whitespace text,
                        // as tested by jsoup's StringUtil.isBlank.
                        if(!StringUtil.isBlank(item.geteName())){
                            TextView tv_item_oblong_title_en = baseViewHolder.getView(R.id.tv_service_item_oblong_en);
                            baseViewHolder.setText(R.id.tv_service_item_oblong_en, item.geteName());
                            tv_item_oblong_title_en.getPaint().setFakeBoldText(true);
                        }
                        // Unlike type 2, no placeholder is set for loading; the placeholder
                        // drawable is used only on error.
                        Glide.with(mContext)
                                .load(item.getImg())
                                .crossFade()
                                .error(R.drawable.pic_smallpicplaceholder)
                                .into((ImageView) baseViewHolder.getView(R.id.iv_service_item_oblong));

                    }
                    // As in type 2, the last sub-module ends up as the tag and decides the add
                    // button.
                    baseViewHolder.getConvertView().setTag(item);
                    baseViewHolder.getView(R.id.iv_add).setTag(item);
                    // 添加 shows while editing, on a module not yet in the list being edited
                    baseViewHolder.setGone(R.id.iv_add, mIsShowDelete ? !"1".equals(item.getIsSelected()) : mIsShowDeleteFoot && !"1".equals(item.getIsQuickSelected()));
                }
                break;
        }

    }


    /**
     * Redraws only when the flag actually changes, so repeated calls with the same value cost
     * nothing.
     */
    public void setShowDelete(boolean isShowDelete) {
        if (mIsShowDelete != isShowDelete) {
            mIsShowDelete = isShowDelete;
            notifyDataSetChanged();
        }
    }

    /**
     * Second edit flag, consulted only while mIsShowDelete is false; it then shows the add button
     * for modules whose isQuickSelected is not "1".
     */
    public void setShowDeleteFoot(boolean showDeleteFoot){
        if (mIsShowDeleteFoot != showDeleteFoot) {
            mIsShowDeleteFoot = showDeleteFoot;
            notifyDataSetChanged();
        }
    }

}
