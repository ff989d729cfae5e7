/*
 * Drives a RecyclerView of service modules in which each row's view type comes from its item's
 * getDataType(): types 3 and 4 show a header slider, type 5 shows a title, and type 0 shows up to
 * three module cells. The host sets listeners, ad data and the auto-cycle flag before rows are
 * created, because view holders read mClickListener and isAuto in their constructors. The head
 * holder bound most recently is kept so that onResume, onPause and onDestroy can start, stop and
 * clear its slider. Taps on a slide go through SliderClickListener, which turns the slide index
 * back into a news item or a built FunctionModuleInfo and passes it to the service-ad listener.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.evritor.community.data.EmployeeServiceADInfo;
import com.evritor.community.data.EnterpriceServiceADInfo;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.data.ServiceADInfo.ServiceNewsInfo;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceRecyclerViewAdapter extends RecyclerView.Adapter{
	/**
	 * Number of cells in a content row; it sizes the holder arrays and the bind loop, but the
	 * holder constructor wires exactly three ids, so the layout and constructor must change with
	 * it.
	 */
	public static final int COLUMN = 3;
	private List<FunctionModuleInfo> mList;
	/**
	 * Head holder from the latest head bind, used by the lifecycle methods; it stays null until a
	 * type 3 or 4 row is bound.
	 */
	private ServiceHeadViewHolder mHeadViewHolder;
	private Fragment fragment;
	/**
	 * One-shot flag: the next ServiceHeadViewHolder built reads it and resets it to false.
	 */
	private boolean isAuto = false;
	/**
	 * mClickListener is attached to content cells when a holder is created, so holders that
	 * already exist keep the listener that was set at their creation.
	 */
	private OnClickListener mClickListener,mEmployeeADListener,mEnterpriceADListener,mServiceADListener;
	private List<EmployeeServiceADInfo> mEmployeeList;
	private List<EnterpriceServiceADInfo> mEnterpriceList;
	private ServiceADInfo mInfo;
	
	public ServiceRecyclerViewAdapter(Fragment fragment){
		this.fragment = fragment;
		// Passing null installs an empty list, so mList is never null and getItemCount needs no
		// check.
		setList(null);
	}
	
	public void setAutoCycle(boolean isAuto){
		this.isAuto = isAuto;
	}
	public void setClickListener(OnClickListener mClickListener){
		this.mClickListener = mClickListener;
	}
	public void setEmployeeADListener(OnClickListener mClickListener){
		this.mEmployeeADListener = mClickListener;
	}
	public void setEnterpriceADListener(OnClickListener mClickListener){
		this.mEnterpriceADListener = mClickListener;
	}
	public void setServiceADListener(OnClickListener mClickListener){
		this.mServiceADListener = mClickListener;
	}
	public void setEmployeeList(List<EmployeeServiceADInfo> mList){
		this.mEmployeeList = mList;
	}
	public void setEnterpriceList(List<EnterpriceServiceADInfo> mList){
		this.mEnterpriceList = mList;
	}
	/**
	 * Read at head bind time and on slide taps; storing it does not notify the adapter, so a
	 * rebind is needed to show it.
	 */
	public void setServiceADInfo(final ServiceADInfo mInfo){
		this.mInfo = mInfo;
	}
	
	public void setList(List<FunctionModuleInfo> data){
		// The caller's list is used as given, so later changes to it appear after the next notify.
		this.mList = (data == null ? new ArrayList<FunctionModuleInfo>() : data);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder = null;
		// View types map as follows: 0 is a content row, 5 a title, 3 and 4 a head; any other data
		// type throws below.
		if(ServiceContentViewHolder.CONTENT_VIEW_TYPE == viewType){
			holder = new ServiceContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_item_service_content, parent, false));
			((ServiceContentViewHolder)holder).itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
		}else if(ServiceTitleViewHolder.TITLE_VIEW_TYPE == viewType){
			holder = new ServiceTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_item_service_title, parent, false));
			((ServiceTitleViewHolder)holder).itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}else if(ServiceHeadViewHolder.HEAD_VIEW_TYPE == viewType){
			holder = new ServiceHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_item_service_head, parent, false));
			((ServiceHeadViewHolder)holder).itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}else if(4 == viewType){
			holder = new ServiceHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_item_service_head, parent, false));
			((ServiceHeadViewHolder)holder).itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}else{
			throw new RuntimeException("there is no type that matches the type " + viewType);
		}
		return holder;
	}

	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if(viewHolder instanceof ServiceTitleViewHolder){
			ServiceTitleViewHolder holder = (ServiceTitleViewHolder)viewHolder;
			FunctionModuleInfo info = mList.get(position);
			if(info != null){
				holder.tv_title.setText(info.getName());
			}
		}else if(viewHolder instanceof ServiceContentViewHolder){
			ServiceContentViewHolder holder = (ServiceContentViewHolder)viewHolder;
			FunctionModuleInfo info = mList.get(position);
			if(info != null){
				// Each content item carries its cells in getModules(); cell i is shown when index
				// i exists and is otherwise made invisible, so it keeps its space. For example,
				// two modules fill cells 0 and 1 and hide cell 2.
				List<FunctionModuleInfo> items = info.getModules();
				for(int i=0; i<COLUMN; i++){
					if(items != null && items.size() > i){
						ViewUtil.visiable(holder.v_items[i]);
						FunctionModuleInfo tmp = items.get(i);
						if(tmp != null){
							// The cell named with this literal shows the bundled other_module
							// drawable instead of loading its image through Glide.
							if("更多".equals(tmp.getName())){
								holder.iv_imgs[i].setImageResource(R.drawable.other_module);
							}else{
								GlideUtil.loadPic(fragment, tmp.getImg(), holder.iv_imgs[i], R.drawable.pic_smallpicplaceholder);
							}
							holder.tv_names[i].setText(tmp.getName());
							// The tag carries the module so that mClickListener can tell which
							// cell was tapped.
							holder.v_items[i].setTag(tmp);			
						}
					}else{
						ViewUtil.invisible(holder.v_items[i]);
					}
				}
			}
		}else if(viewHolder instanceof ServiceHeadViewHolder){
			ServiceHeadViewHolder holder = (ServiceHeadViewHolder)viewHolder;
			// Saved so the lifecycle methods can reach this slider.
			this.mHeadViewHolder = holder;
			if(mInfo != null){
				ArrayList<String> arrayList=new ArrayList<String>();
				List<String> descList=new ArrayList<String>();//标题
				// getIsEmpty picks the slider content: "1" with news gives one slide per news
				// cover, "0" with a static cover gives one clickable slide, and "2" with a static
				// cover gives one slide with no click listener. Any other combination leaves the
				// slider as it was.
				if("1".equals(mInfo.getIsEmpty())&&mInfo.getNews()!=null){
					for (int i=0;i<mInfo.getNews().size();i++) {
						ServiceNewsInfo serviceNewsInfo=mInfo.getNews().get(i);
						// Null news entries are skipped, so the cover list and the title list keep
						// the same length.
						if(serviceNewsInfo!=null){
							arrayList.add(serviceNewsInfo.getNewsCover());
							descList.add(serviceNewsInfo.getTitle());
						}
					}
					SliderLayoutUtils.initSliderLayout(holder.sliderLayout,arrayList , descList, fragment.getActivity(), fragment, null, new SliderClickListener(0));
				}else if("0".equals(mInfo.getIsEmpty())&&!TextUtils.isEmpty(mInfo.getStaticCover())){
					arrayList.add(mInfo.getStaticCover());
					descList.add(mInfo.getDefaultTitle());
					SliderLayoutUtils.initSliderLayout(holder.sliderLayout,arrayList, descList, fragment.getActivity(),fragment,null,new SliderClickListener(0));
				}else if("2".equals(mInfo.getIsEmpty())&&!TextUtils.isEmpty(mInfo.getStaticCover())){
					arrayList.add(mInfo.getStaticCover());
					descList.add(mInfo.getDefaultTitle());
					SliderLayoutUtils.initSliderLayout(holder.sliderLayout,arrayList, descList, fragment.getActivity(),fragment, null, null);
				}
			}else{
				// With no ad info, the slider is initialised with null lists.
				SliderLayoutUtils.initSliderLayout(holder.sliderLayout, null, null, fragment.getActivity(), fragment, null, null);
			}
		}
	}
	
	private class SliderClickListener implements BaseSliderView.OnSliderClickListener{

		private int mType ;
		public SliderClickListener(int type){
			mType = type;
		}
		@Override
		public void onSliderClick(BaseSliderView slider) {
			// The index of the tapped slide is read from its bundle; it defaults to 0 when the key
			// is absent.
			int position = slider.getBundle().getInt("key_image_index", 0);
			// A fresh View is created only to carry a tag to the listener: tag_first holds a news
			// item and tag_second a module built from mInfo, which lets the listener tell the two
			// cases apart.
			View v = new View(fragment.getActivity());
			// An index inside the news list forwards that news item; otherwise, when getIsEmpty is
			// "0", a FunctionModuleInfo is assembled from mInfo's module fields.
			if(mInfo != null&&mInfo.getNews()!=null&&position<mInfo.getNews().size()){
				ServiceNewsInfo serviceNewsInfo=mInfo.getNews().get(position);
				if(serviceNewsInfo==null){
					return;
				}
				if(mServiceADListener!=null){
					v.setTag(R.id.tag_first, serviceNewsInfo);
					mServiceADListener.onClick(v);
				}
			}else if(mInfo != null&&mInfo.getIsEmpty().equals("0"))
			{
				FunctionModuleInfo moduleInfo = new FunctionModuleInfo();
				moduleInfo.setName(mInfo.getModuleName());
				moduleInfo.setBusCode(mInfo.getBusCode());
				moduleInfo.setCode(mInfo.getModuleCode());
				moduleInfo.setShowType(mInfo.getShowType());
				v.setTag(R.id.tag_second, moduleInfo);
				mServiceADListener.onClick(v);
			}
		}
		
	}
	
	@Override
	public int getItemCount() {
		return mList.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Every element must be non-null and carry a data type of 0, 3, 4 or 5, or
		// onCreateViewHolder throws.
		return mList.get(position).getDataType();
	}
	
	/**
	 * Auto cycling restarts only when there is more than one news item, and the full rebind then
	 * re-runs the head bind.
	 */
	public void onResume(){
		if(mHeadViewHolder != null && mHeadViewHolder.sliderLayout != null){
			if(mInfo != null&&mInfo.getNews()!=null && mInfo.getNews().size() > 1){
				mHeadViewHolder.sliderLayout.startAutoCycle();
				notifyDataSetChanged();
			}
		}
	}
	public void onPause(){
		if(mHeadViewHolder != null && mHeadViewHolder.sliderLayout != null){
			mHeadViewHolder.sliderLayout.stopAutoCycle();
		}
	}
	/**
	 * Stops cycling and removes all slides from the last bound header.
	 */
	public void onDestroy(){
		if(mHeadViewHolder != null && mHeadViewHolder.sliderLayout != null){
			mHeadViewHolder.sliderLayout.stopAutoCycle();
			mHeadViewHolder.sliderLayout.removeAllSliders();
		}
	}
	
	private class ServiceTitleViewHolder extends BaseRecycleViewHolder{
		public static final int TITLE_VIEW_TYPE = 5;
		public TextView tv_title;
		public ServiceTitleViewHolder(View itemView) {
			super(itemView);
			tv_title = (TextView)itemView.findViewById(R.id.tv_title);
		}
	}
	
	private class ServiceContentViewHolder extends BaseRecycleViewHolder{
		
		public static final int CONTENT_VIEW_TYPE = 0;
		/**
		 * The three arrays are indexed by cell position, from 0 to COLUMN-1.
		 */
		public View[] v_items = new View[COLUMN];
		public ImageView[] iv_imgs = new ImageView[COLUMN];
		public TextView[] tv_names = new TextView[COLUMN];
		public ServiceContentViewHolder(View itemView) {
			super(itemView);
			v_items[0] = itemView.findViewById(R.id.id_item1);
			iv_imgs[0] = (ImageView)itemView.findViewById(R.id.iv_img1);
			tv_names[0] = (TextView)itemView.findViewById(R.id.tv_title1);
			
			v_items[1] = itemView.findViewById(R.id.id_item2);
			iv_imgs[1] = (ImageView)itemView.findViewById(R.id.iv_img2);
			tv_names[1] = (TextView)itemView.findViewById(R.id.tv_title2);
			
			v_items[2] = itemView.findViewById(R.id.id_item3);
			iv_imgs[2] = (ImageView)itemView.findViewById(R.id.iv_img3);
			tv_names[2] = (TextView)itemView.findViewById(R.id.tv_title3);
			
			// The current mClickListener is captured here, and each cell's tag supplies its module
			// when tapped.
			v_items[0].setOnClickListener(mClickListener);
			v_items[1].setOnClickListener(mClickListener);
			v_items[2].setOnClickListener(mClickListener);
			
		}
	}
	
	private class ServiceHeadViewHolder extends BaseRecycleViewHolder{
		public static final int HEAD_VIEW_TYPE = 3;
		public SliderLayout sliderLayout;
		public ServiceHeadViewHolder(View itemView) {
			super(itemView);
			sliderLayout = (SliderLayout)itemView.findViewById(R.id.slider_head);
			// The first head holder built after setAutoCycle(true) uses up the flag; it starts
			// cycling only if more than one news item is already present.
			if(isAuto){
				isAuto = false;
				if(mInfo != null&&mInfo.getNews()!=null &&  mInfo.getNews().size() > 1){
					sliderLayout.startAutoCycle();
				}
			}
		}
	}

}
