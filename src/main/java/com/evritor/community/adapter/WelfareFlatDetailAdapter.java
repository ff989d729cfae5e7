/*
 * Feeds a RecyclerView with a flat's detail page: a header row with the house name and an image
 * carousel, one row per room, and a footer with furnishings, description, address and a static
 * map. The row list taken from setWelfareFlatDetailBean drives everything. Each entry's
 * getDataType picks the row kind (2 header, 0 room, 1 footer), and the header and footer read the
 * shared detail bean rather than their own entry. Listeners must be set before rows are created,
 * because the holders wire them in their constructors. The carousel and map created for rows are
 * kept so the host can forward onPause, onResume and onDestroy to them.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.evritor.community.adapter.itemdecoration.VerticalDividerItemDecoration;
import com.evritor.community.data.WelfareFlatDetailBean;
import com.evritor.community.data.WelfareFlatRoomBean;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利房详情列表
 */

public class WelfareFlatDetailAdapter extends RecyclerView.Adapter{
    /**
     * Host activity, used as the Context for the map, the nested horizontal lists, their spacing
     * and the carousel.
     */
    private Activity root;
    private BaseSliderView.OnSliderClickListener mSliderClickListener;
    /**
     * Attached to each room row's info area in the holder constructor; the row's room bean is set
     * as that view's tag on every bind.
     */
    private View.OnClickListener selectRoomClickListener;
    private LookCommentPicActivity.ILookCommentPicListener lookRoomPicListener;
    /**
     * Attached to a transparent view covering the footer map, which takes the taps since the map
     * itself has all gestures turned off.
     */
    private View.OnClickListener mapGuideClickListener;
    /**
     * Read by header and footer rows without a null check, so it must be set before either is
     * bound; the footer also reads it when its holder is created.
     */
    private WelfareFlatDetailBean mWelfareFlatDetailBean;
    /**
     * Holds every row, not just rooms: the header and footer are entries too, marked by their data
     * type, so adapter positions index it directly. It is never null.
     */
    private List<WelfareFlatRoomBean> mRoomBeanList;
    /**
     * Carousel of the last bound header, kept so the lifecycle methods can stop and start its
     * auto-cycling.
     */
    private SliderLayout mSliderLayout;
    /**
     * Map of the most recently created footer holder; only this one receives the lifecycle calls.
     */
    private MapView mMapView;

    /**
     * Starts with an empty row list, so the item count is 0 until a detail bean is set.
     */
    public WelfareFlatDetailAdapter(Activity root) {
        this.root=root;
        setRoomBeanList(null);
    }

    /**
     * The bean must be non-null. Its rooms list becomes the full row list, with null treated as
     * empty, and every row is redrawn.
     */
    public void setWelfareFlatDetailBean(WelfareFlatDetailBean welfareFlatDetailBean) {
        this.mWelfareFlatDetailBean = welfareFlatDetailBean;
        setRoomBeanList(welfareFlatDetailBean.getRooms());
    }

    public void setSliderClickListener(BaseSliderView.OnSliderClickListener sliderClickListener) {
        this.mSliderClickListener=sliderClickListener;
    }

    public void setSelectRoomClickListener(View.OnClickListener selectRoomClickListener) {
        this.selectRoomClickListener = selectRoomClickListener;
    }

    public void setLookRoomPicListener(LookCommentPicActivity.ILookCommentPicListener lookRoomPicListener) {
        this.lookRoomPicListener = lookRoomPicListener;
    }

    public void setMapGuideClickListener(View.OnClickListener mapGuideClickListener) {
        this.mapGuideClickListener = mapGuideClickListener;
    }

    /**
     * Replaces null with a new empty list so getItemCount and getItemViewType never see null, then
     * refreshes every row.
     */
    private void setRoomBeanList(List<WelfareFlatRoomBean> roomBeanList) {
        mRoomBeanList = (roomBeanList == null) ? new ArrayList<WelfareFlatRoomBean>() : roomBeanList;
        notifyDataSetChanged();
    }

    /**
     * Chooses the layout from the value returned by getItemViewType: 2 gives the header, 0 a room
     * row and 1 the footer, and any other value throws. Each view is given match-parent width and
     * wrap-content height.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder;
        if(2==viewType){
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_welfare_flat_detail_head, parent, false);
            headView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new WelfareFlatDetaiHeadViewHolder(headView);
        }else if(0==viewType){
            View dataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_welfare_flat_detail_data, parent, false);
            dataView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new WelfareFlatDetaiDataViewHolder(dataView);
        }else if(1==viewType){
            View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_welfare_flat_detail_foot, parent, false);
            footView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new WelfareFlatDetaiFootViewHolder(footView);
        }else{
            throw new RuntimeException("there is no type that matches the type "+viewType);
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than on the view type. The header and footer fill
     * from the detail bean, and room rows from the list entry at the same position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WelfareFlatDetaiHeadViewHolder){
            WelfareFlatDetaiHeadViewHolder weldetHolder= (WelfareFlatDetaiHeadViewHolder) holder;
            weldetHolder.mTvHouseName.setText(mWelfareFlatDetailBean.getHouseName());
            //轮播图
            ArrayList<String> mImagelist = new ArrayList<>();
            String houeImage = mWelfareFlatDetailBean.getHouseImage();
            // With no image string the carousel gets an empty list; otherwise the string is split
            // into separate image paths, one slider page each.
            if(!TextUtils.isEmpty(houeImage)){
                String[] images = UploadAdapter.splitImage(houeImage);
                for(int i=0; i<images.length; i++){
                    mImagelist.add(images[i]);
                }
            }
            SliderLayoutUtils.initFoodsliderLayout(weldetHolder.mSliderlayout, mImagelist,root,mSliderClickListener);
            mSliderLayout=weldetHolder.mSliderlayout;
        }else if(holder instanceof WelfareFlatDetaiDataViewHolder){
            // The position indexes the full row list, which includes the header entry, so no
            // offset is applied.
            WelfareFlatRoomBean roomBean = mRoomBeanList.get(position);
            WelfareFlatDetaiDataViewHolder dataHolder= (WelfareFlatDetaiDataViewHolder) holder;

            dataHolder.mTvRoomName.setText(roomBean.getRoomName());
            String roomStatus = roomBean.getRoomStatus();
            // Invisible rather than gone, so the status slot still takes its space when a room has
            // no status.
            if(TextUtils.isEmpty(roomStatus)){
                ViewUtil.invisible(dataHolder.mTvRoomStatus);
            }else{
                ViewUtil.visiable(dataHolder.mTvRoomStatus);
                // Only this exact status text gets the enabled background; any other non-empty
                // text gets the disabled one.
                if(roomStatus.equals("可申请入住")){
                    dataHolder.mTvRoomStatus.setBackgroundResource(R.drawable.bg_flat_room_status_enable);
                }else{
                    dataHolder.mTvRoomStatus.setBackgroundResource(R.drawable.bg_flat_room_status_disable);
                }
                dataHolder.mTvRoomStatus.setText(roomStatus);
            }
            // Price and description are cleared when empty, so a recycled row does not keep the
            // previous room's text.
            if(!TextUtils.isEmpty(roomBean.getRoomPrice())){
                dataHolder.mTvRentalPrice.setText(roomBean.getRoomPrice());
            }else{
                dataHolder.mTvRentalPrice.setText("");
            }
            if(!TextUtils.isEmpty(roomBean.getRoomDesc())){
                dataHolder.mTvRoomDescription.setText(roomBean.getRoomDesc());
            }else{
                dataHolder.mTvRoomDescription.setText("");
            }
            String imagePath = roomBean.getRoomImage();
            // With no image the whole picture area is hidden. Otherwise the path goes to the
            // nested picture adapter, and the description block is shown only when the room is
            // selected.
            if(TextUtils.isEmpty(imagePath)){
                ViewUtil.gone(dataHolder.mLlIvContainer);
            }else{
                ViewUtil.visiable(dataHolder.mLlIvContainer);
                dataHolder.mRoomPicRecycleAdapter.setPath(imagePath);
                if(roomBean.isSelect()){
                    ViewUtil.visiable(dataHolder.mRlContainerRoomDesc);
                }else{
                    ViewUtil.gone(dataHolder.mRlContainerRoomDesc);
                }
            }
            // The room bean rides on the clickable view as its tag, so the shared select listener
            // can tell which room was tapped.
            dataHolder.llRoomInfo.setTag(roomBean);
        }else if(holder instanceof WelfareFlatDetaiFootViewHolder){
            WelfareFlatDetaiFootViewHolder footHolder= (WelfareFlatDetaiFootViewHolder) holder;
            String roomConfig = mWelfareFlatDetailBean.getRoomConfig();
            // Empty room config hides the furniture strip; otherwise the config string is passed
            // as the image paths for that horizontal list.
            if(TextUtils.isEmpty(roomConfig)){
                ViewUtil.gone(footHolder.rlFurniture);
            }else{
                ViewUtil.visiable(footHolder.rlFurniture);
                // House description and address are filled whether or not room config is empty.
                footHolder.mFurnitureAdapter.setImagePath(mWelfareFlatDetailBean.getRoomConfig());
            }
            footHolder.mTvHouseFeature.setText(mWelfareFlatDetailBean.getHouseDesc());
            footHolder.mTvHouseLocation.setText(mWelfareFlatDetailBean.getHouseAddr());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header and footer entries too, since they live in the same list.
        return mRoomBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry declares its own row kind; onCreateViewHolder maps the value to a layout.
        return this.mRoomBeanList.get(position).getDataType();
    }

    /**
     * The host must call these three from its own lifecycle. Both targets stay null until a footer
     * has been created or a header bound, so each call is guarded.
     */
    public void onPause(){
        if(mMapView!=null)mMapView.onPause();
        if(mSliderLayout!=null)mSliderLayout.stopAutoCycle();
    }
    public void onResume(){
        if(mMapView!=null)mMapView.onResume();
        if(mSliderLayout!=null)mSliderLayout.startAutoCycle();
    }
    public void onDestroy(){
        if(mMapView!=null)mMapView.onDestroy();
        if(mSliderLayout!=null)mSliderLayout.stopAutoCycle();
    }

    /**
     * Header row, holding the carousel and the house name.
     */
    private class WelfareFlatDetaiHeadViewHolder extends BaseRecycleViewHolder{
        public SliderLayout mSliderlayout;
        public TextView mTvHouseName;

        public WelfareFlatDetaiHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mSliderlayout = (SliderLayout) itemView.findViewById(R.id.sliderlayout_welfate_detail);
            mTvHouseName = (TextView)itemView.findViewById(R.id.tv_house_name);
        }
    }

    /**
     * Room row. Its nested horizontal picture list and its click wiring are set up once here and
     * reused on every bind.
     */
    private class WelfareFlatDetaiDataViewHolder extends BaseRecycleViewHolder{
        public RelativeLayout llRoomInfo;
        public TextView mTvRoomName;
        public TextView mTvRoomStatus;
        public TextView mTvRentalPrice;
        public TextView mTvRoomDescription;
        public LinearLayout mLlIvContainer;
        public RecyclerView roomPicRecyclerView;
        public RoomPicRecycleAdapter mRoomPicRecycleAdapter;
        public RelativeLayout mRlContainerRoomDesc;

        public WelfareFlatDetaiDataViewHolder(View itemView) {
            super(itemView);
            llRoomInfo = (RelativeLayout) itemView.findViewById(R.id.rl_room_info);
            mTvRoomName = (TextView) itemView.findViewById(R.id.tv_room_name_welfare_detail);
            mTvRoomStatus = (TextView) itemView.findViewById(R.id.tv_room_status);
            mTvRentalPrice = (TextView) itemView.findViewById(R.id.tv_rental_price);
            mTvRoomDescription = (TextView) itemView.findViewById(R.id.tv_room_description);
            mLlIvContainer = (LinearLayout) itemView.findViewById(R.id.ll_room_image_container);
            roomPicRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_room_pic);
            mRlContainerRoomDesc = (RelativeLayout) itemView.findViewById(R.id.rl_container_room_desc);

            // Uses the listener value at creation time, so a later setSelectRoomClickListener call
            // does not reach existing rows.
            llRoomInfo.setOnClickListener(selectRoomClickListener);
            roomPicRecyclerView.setLayoutManager(new LinearLayoutManager(root, LinearLayoutManager.HORIZONTAL, false));
            // Transparent spacing, sized by Utils.getDip(6, root), between the pictures.
            roomPicRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(root).color(android.R.color.transparent).size(Utils.getDip(6, root)).build());
            mRoomPicRecycleAdapter = new RoomPicRecycleAdapter(root);
            // Captured at creation time, like the select listener.
            mRoomPicRecycleAdapter.setLookRoomPicListener(lookRoomPicListener);
            roomPicRecyclerView.setAdapter(mRoomPicRecycleAdapter);
        }

    }

    /**
     * Footer row, holding the furniture strip, description, address and a map centred on the
     * house.
     */
    private class WelfareFlatDetaiFootViewHolder extends BaseRecycleViewHolder{
        public RelativeLayout rlFurniture;
        public FlatDetailFurnitureAdapter mFurnitureAdapter;
        public RecyclerView mRecyclerviewFurniture;
        public TextView mTvHouseFeature;
        public TextView mTvHouseLocation;
        public FrameLayout mFlMapviewContainer;
        public TextView mTvNavigation;

        public WelfareFlatDetaiFootViewHolder(View itemView) {
            super(itemView);
            rlFurniture = (RelativeLayout) itemView.findViewById(R.id.rl_furniture);
            mRecyclerviewFurniture = (RecyclerView) itemView.findViewById(R.id.recyclerview_furniture);
            mRecyclerviewFurniture.setLayoutManager(new LinearLayoutManager(root, LinearLayoutManager.HORIZONTAL, false));
            mFurnitureAdapter = new FlatDetailFurnitureAdapter(root);
            mRecyclerviewFurniture.setAdapter(mFurnitureAdapter);

            mTvHouseFeature = (TextView) itemView.findViewById(R.id.tv_house_feature);
            mTvHouseLocation = (TextView) itemView.findViewById(R.id.tv_house_location);
            mFlMapviewContainer = (FrameLayout) itemView.findViewById(R.id.fl_mapview_container);
            //百度地图
            BaiduMapOptions options = new BaiduMapOptions();
            options.zoomControlsEnabled(false);  //设定地图控件是否显示
            // The map is created in code and added to the container first. A full-size transparent
            // TextView is stacked on it afterwards; as the later child it draws on top and
            // receives the taps.
            MapView view = new MapView(root, options);
            mFlMapviewContainer.addView(view,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mTvNavigation = new TextView(root);
            mTvNavigation.setBackgroundResource(android.R.color.transparent);
            mFlMapviewContainer.addView(mTvNavigation,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Overwrites any earlier footer's map, so only the newest one receives lifecycle
            // forwarding.
            mMapView = view;
            BaiduMap mBaiduMap = view.getMap();
            view.setZOrderMediaOverlay(false);
            UiSettings mUiSettings = mBaiduMap.getUiSettings();
            // With gestures off the map acts as a fixed preview; taps reach mapGuideClickListener
            // through the overlay instead.
            mUiSettings.setAllGesturesEnabled(false);                   //设置地图是否可通过手势操作
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);             //设置地图类型
            // Coordinates are read once, when the holder is created, from the current detail bean.
            // Binding does not move the map or marker, so the bean must already be set.
            LatLng point = new LatLng(mWelfareFlatDetailBean.getLatitude(), mWelfareFlatDetailBean.getLongitude());   //创建LatLng对象
            MapStatus.Builder builder = new MapStatus.Builder();
            // Centres on the house point at zoom 18; the change is animated rather than set
            // directly.
            builder.target(point).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
            // The marker's title is the house address.
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).title(mWelfareFlatDetailBean.getHouseAddr());
            mBaiduMap.addOverlay(option);

            mTvNavigation.setOnClickListener(mapGuideClickListener);
        }
    }


}
