/*
 * Binds editable function-module cells, each showing the module's name, a Glide-loaded image and a
 * minus icon whose visibility follows the recommend flag. The minus icon is registered as a child
 * click target and tagged with its module, and the root view is tagged too.
 */
package com.evritor.community.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class EditRclAdapter extends BaseQuickAdapter<FunctionModuleInfo,BaseViewHolder>{
	public EditRclAdapter(@LayoutRes int layoutResId, @Nullable List<FunctionModuleInfo> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, FunctionModuleInfo functionModuleInfo) {
		// Recommended modules (flag "1") have the minus icon set to GONE. All others set it back
		// to VISIBLE, so a recycled cell never keeps the previous item's state.
		if("1".equals(functionModuleInfo.getIsRecommend())){
			baseViewHolder.setGone(R.id.iv_minus,false);
		}else{
			baseViewHolder.setVisible(R.id.iv_minus, true);
		}
		// Clicks on the icon go to the adapter's child-click listener, which can read the module
		// from the icon's tag.
		baseViewHolder.addOnClickListener(R.id.iv_minus);
		baseViewHolder.getView(R.id.iv_minus).setTag(functionModuleInfo);
		baseViewHolder.setText(R.id.tv_service_item,String.valueOf(functionModuleInfo.getName()));
		baseViewHolder.getConvertView().setTag(functionModuleInfo);
		Glide.with(mContext).
				load(functionModuleInfo.getImg()).
				crossFade().
				placeholder(R.drawable.pic_smallpicplaceholder).
				error(R.drawable.pic_smallpicplaceholder).
				into((ImageView)baseViewHolder.getView(R.id.iv_service_item));
	}
	
	
}
