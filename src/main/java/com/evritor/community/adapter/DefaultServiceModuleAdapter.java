/*
 * Binds each function-module entry to one grid cell. Entries with data type 1 get a fixed label
 * and icon from resources; all others show their name and an image loaded by Glide. Every cell
 * carries its module as the root view's tag and gets the theme's selectable background.
 */
package com.evritor.community.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class DefaultServiceModuleAdapter extends BaseQuickAdapter<FunctionModuleInfo,BaseViewHolder>{
	
	public DefaultServiceModuleAdapter(@LayoutRes int layoutResId, @Nullable List<FunctionModuleInfo> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, FunctionModuleInfo moduleInfo) {
		// Data type 1 ignores the model's name and image entirely.
		if(1==moduleInfo.getDataType()){
			//更多模块
			baseViewHolder.setText(R.id.tv_service_item, R.string.more_date);
			baseViewHolder.setImageResource(R.id.iv_service_item, R.drawable.other_module);
			
		}else{
			// String.valueOf turns a null name into the text "null" instead of throwing.
			baseViewHolder.setText(R.id.tv_service_item, String.valueOf(moduleInfo.getName()));
			Glide.with(mContext).
				load(moduleInfo.getImg()).
				crossFade().
				placeholder(R.drawable.pic_smallpicplaceholder).
				error(R.drawable.pic_smallpicplaceholder).
				into((ImageView)baseViewHolder.getView(R.id.iv_service_item));
		}
	        baseViewHolder.getConvertView().setTag(moduleInfo);
		TypedValue typedValue = new TypedValue();
		// With resolveRefs set to true, resourceId holds the drawable reference, which is then
		// applied as the cell background on every bind.
		mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
		baseViewHolder.getConvertView().setBackgroundResource(typedValue.resourceId);
	}
	
	
}
