/*
 * Wraps one inflated layout with three overlaid containers, for loading, failure and empty
 * results, and switches which one is visible as a screen's data request moves along. Callers call
 * loading() before a request, then one of the fail or empty methods, or setLoadState with one of
 * the three constants. Each fail and empty method writes mLoadState and sets the visibility of all
 * three containers, so only one is left shown. Fail methods fill a shared fail image and text, and
 * each empty method fills a shared empty image and text with its own message. Apart from
 * setLoadState(STATE_LOAD_EMPTY), every method that shows the empty container records
 * STATE_LOAD_FAIL, so getLoadState and isLoading only tell loading apart from not loading.
 */
package com.evritor.community.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evritor.community.utils.ViewUtil;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.onecloudmall.wende.client.R;

/**
 * 界面加载状态的封装View
 */
public class LoadStateView extends FrameLayout {
    /**
     * Kept from the constructor only to build mInflater; getContext() on this view returns the
     * same context.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * inflate with this as the root attaches the layout to this view and returns the root, so
     * childView is this LoadStateView itself, and lookups through childView or through
     * findViewById search the same tree.
     */
    private View childView;
    //loading状态
    private View container_loading;
    /**
     * Written only by setLoadingText; until then it shows whatever text the layout declares.
     */
    private TextView tv_loading;
    private ProgressBar pb_loading;
    private ImageView iv_loading;
    private ImageView iv_frame_loading;
    /**
     * Replaced on each loading() call with a drawable built from frame_animation_loading and
     * installed as iv_frame_loading's background, where it loops.
     */
    private AnimationDrawable mAnimationDrawable;
    //加载失败的状态
    private View container_load_fail;
    /**
     * Shared by the three fail methods; each call overwrites this image and tv_fail's text.
     */
    private ImageView iv_fail;
    private TextView tv_fail;
    //加载为空的状态
    private View container_load_empty;
    /**
     * Shared by every empty method; each call overwrites the image and the tv_empty text left by
     * the one before.
     */
    private ImageView iv_empty;
    private TextView tv_empty;
    /**
     * Shown only by loadEmptyAddress, and no method in this class hides it again, so once shown it
     * stays visible under every later empty message.
     */
    private TextView tv_empty_extra;

    /**
     * Three views of a custom progress indicator; loading() leaves only v_pb3 visible.
     */
    private View v_pb1, v_pb2, v_pb3;
    private SpinKitView spinKitView;
    /**
     * Holds whatever int was last stored, including values outside the three constants when they
     * are passed to setLoadState.
     */
    private int mLoadState = STATE_LOADING;

    public final static int STATE_LOADING = 0;//loading状态
    public final static int STATE_LOAD_FAIL = 1;//加载失败的状态
    public final static int STATE_LOAD_EMPTY = 2;//加载为空的状态
    private int mType = 0;

    /**
     * Used when the view is created in code; initView runs after super so the FrameLayout exists
     * to receive the inflated children.
     */
    public LoadStateView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Used when the view is inflated from XML; the attributes go only to FrameLayout, and this
     * class reads no attributes of its own from them.
     */
    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Must have run before any state method, because every other method dereferences the child
     * views looked up here; if layout_load_state lacks one of these ids, findViewById returns null
     * and the later call on that field throws NullPointerException.
     */
    private void initView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        childView = mInflater.inflate(R.layout.layout_load_state, this);
        container_loading = childView.findViewById(R.id.container_loading_loadstate);
        container_load_fail = childView.findViewById(R.id.container_fail_loadstate);
        container_load_empty = childView.findViewById(R.id.container_empty_loadstate);

        // These lookups search this view's own tree, which after the inflate above is the same
        // tree childView holds.
        tv_loading = (TextView) findViewById(R.id.tv_loading_loadstate);
        tv_fail = (TextView) findViewById(R.id.tv_fail_loadstate);
        tv_empty = (TextView) findViewById(R.id.tv_empty_loadstate);

        iv_fail = (ImageView) findViewById(R.id.img_fail_loadstate);
        iv_empty = (ImageView) findViewById(R.id.img_empty_loadstate);
        tv_empty_extra = (TextView) findViewById(R.id.tv_empty_extra_loadstate);

        //GIF 或者帧动画 实例
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        iv_frame_loading= (ImageView) findViewById(R.id.iv_frame_loading);
        // The cast throws ClassCastException during construction if iv_loading's drawable is not
        // an AnimationDrawable; a null drawable just leaves animationDrawable null.
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();

        //SpinKit 的 loading 动画
        spinKitView = (SpinKitView) findViewById(R.id.spin_kit);
        // Each instance builds its own ChasingDots sprite, colored from gray_loading_ball, and
        // installs it as the SpinKitView's indeterminate drawable.
        ChasingDots pulse = new ChasingDots();
        pulse.setColor(getResources().getColor(R.color.gray_loading_ball));
        spinKitView.setIndeterminateDrawable(pulse);


        //customProgressBar
        v_pb1 = childView.findViewById(R.id.id_pb1);
        v_pb2 = childView.findViewById(R.id.id_pb2);
        v_pb3 = childView.findViewById(R.id.id_pb3);
        pb_loading= (ProgressBar) childView.findViewById(R.id.pb_loading);

    }

    /**
     * Only stores the value in mType; it changes neither the visible container nor mLoadState.
     */
    public void setType(int type) {
        this.mType = type;
    }


    /**
     * Changes only the text; it neither shows the loading container nor changes mLoadState, so
     * loading() or setLoadState is still needed to switch state.
     */
    public void setLoadingText(String loadingText) {
        tv_loading.setText(loadingText);
    }

    /**
     * Returns the raw stored int; after any empty method other than setLoadState(STATE_LOAD_EMPTY)
     * this is STATE_LOAD_FAIL (1), not STATE_LOAD_EMPTY (2).
     */
    public int getLoadState() {
        return mLoadState;
    }

    /**
     * mLoadState starts at STATE_LOADING, so a new view reports loading before any state is set.
     */
    public boolean isLoading() {
        return mLoadState == STATE_LOADING;
    }

    /**
     * Assigned once in initView from iv_loading's drawable; unlike mAnimationDrawable, loading()
     * does not replace it.
     */
    private AnimationDrawable animationDrawable;

    //已不再执行任何操作
    @Deprecated
    public void startAnimation(boolean start) {
    }

    /**
     * Stores loadState first and then shows only the matching container. For example,
     * setLoadState(2) hides loading and fail and shows empty, while setLoadState(7) stores 7 but
     * leaves all three visibilities as they were, so isLoading then returns false even if the
     * loading container is still on screen.
     */
    public void setLoadState(int loadState) {
        mLoadState = loadState;

        switch (mLoadState) {
            case STATE_LOADING:
                container_loading.setVisibility(View.VISIBLE);
                container_load_fail.setVisibility(View.GONE);
                container_load_empty.setVisibility(View.GONE);
                break;
            // Shows the fail container with whatever image and text it last got from a fail method
            // or from the layout; this method sets neither.
            case STATE_LOAD_FAIL:
                container_loading.setVisibility(View.GONE);
                container_load_fail.setVisibility(View.VISIBLE);
                container_load_empty.setVisibility(View.GONE);
                break;
            // As in the fail case, the empty image and text keep their last values, including
            // tv_empty_extra if loadEmptyAddress made it visible.
            case STATE_LOAD_EMPTY:
                container_loading.setVisibility(View.GONE);
                container_load_fail.setVisibility(View.GONE);
                container_load_empty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Switches containers only when the state differs, on the basis that a view already in
     * STATE_LOADING is showing the loading container. A new view starts in that state, so the
     * first call leaves the containers as the layout declared them. The progress views and the
     * frame animation below are reset on every call, whatever the state.
     */
    public void loading() {
        if (mLoadState != STATE_LOADING) {
            mLoadState = STATE_LOADING;
            container_loading.setVisibility(View.VISIBLE);
            container_load_fail.setVisibility(View.GONE);
            container_load_empty.setVisibility(View.GONE);
            // The animation that actually runs is the frame animation started below, not anything
            // done by this call.
            startAnimation(true);

        }

        //自定义 loading 动画
        ViewUtil.gone(v_pb1);
        ViewUtil.gone(v_pb2);
        ViewUtil.visiable(v_pb3);

        // Resources.getDrawable returns a new drawable object on each call, which replaces the
        // previous background. setOneShot(false) makes it loop and start() runs it, so repeated
        // loading() calls install a newly started animation rather than resume the old one.
        mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.frame_animation_loading);
        iv_frame_loading.setBackground(mAnimationDrawable);
        mAnimationDrawable.setOneShot(false);
        mAnimationDrawable.start();

    }

    /**
     * loadNetWorkFail, loadServiceFail and loadDataFail all show the same pic_networkanomaly image
     * and error_network text; the only difference is that loadServiceFail does not call
     * startAnimation(false).
     */
    public void loadNetWorkFail() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_fail.setImageResource(R.drawable.pic_networkanomaly);
        tv_fail.setText(R.string.error_network);
        container_load_fail.setVisibility(View.VISIBLE);
        container_load_empty.setVisibility(View.GONE);
        startAnimation(false);
    }

    /**
     * Looks the same on screen as loadNetWorkFail; because startAnimation has an empty body,
     * leaving out that call changes nothing.
     */
    public void loadServiceFail() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_fail.setImageResource(R.drawable.pic_networkanomaly);
        tv_fail.setText(R.string.error_network);
        container_load_fail.setVisibility(View.VISIBLE);
        container_load_empty.setVisibility(View.GONE);
    }

    /**
     * Writes the same two shared fail views, so whichever fail method runs last sets what the fail
     * container shows.
     */
    public void loadDataFail() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_fail.setImageResource(R.drawable.pic_networkanomaly);
        tv_fail.setText(R.string.error_network);
        container_load_fail.setVisibility(View.VISIBLE);
        container_load_empty.setVisibility(View.GONE);
        startAnimation(false);
    }

    /**
     * Records STATE_LOAD_FAIL even though it shows the empty container, so afterwards isLoading is
     * false and getLoadState returns 1; a caller that needs to tell empty from fail has to keep
     * track of which method it called.
     */
    public void loadEmptyData() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_data_info);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }

    /**
     * Same steps as loadEmptyData, differing only in the empty_notice_info text.
     */
    public void loadEmptyNotice(){
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_notice_info);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }

    /**
     * Same steps again, with empty_order_info as the message.
     */
    public void loadEmptyOrder(){
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_order_info);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }

    /**
     * Uses the empty_message image instead of pic_empty; the next empty method that sets pic_empty
     * switches the image back.
     */
    public void loadEmptyMessage(){
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.empty_message);
        tv_empty.setText(R.string.empty_message_info);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }

    /**
     * Same pattern, with the empty_invitation_info string resource.
     */
    public void loadEmptyInvitation(){
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_invitation_info);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }
    public void loadEmptyCompany(){
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        // The message is a string literal rather than a resource, so it is not replaced by
        // locale-specific string resources; the other literal-message methods below behave the
        // same way.
        tv_empty.setText("还没有公司信息哦");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }
    /**
     * Another literal message, with the same locale behaviour as loadEmptyCompany.
     */
    public void loadEmptyProperty(){
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("还没有物业信息哦");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }

    /**
     * Shows the empty container with the empty_verification string.
     */
    public void loadEmptyVerification() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_verification);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }

    /**
     * Shows the empty container, not the fail container, with the same image and
     * empty_verification text as loadEmptyVerification, so the two calls look the same on screen
     * and both record STATE_LOAD_FAIL.
     */
    public void loadFailVerification() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_verification);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }

    /**
     * Literal message, handled like the other empty methods.
     */
    public void loadEmptyBuilding() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("还没有可以验证的区域");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }

    /**
     * Literal message; apart from the text it matches loadEmptyBuilding.
     */
    public void loadEmptyProject(){
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("还没有可以选择的项目哦");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }
    /**
     * Literal message; the same sequence as the preceding empty methods.
     */
    public void loadEmptyComplain() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("目前还没有投诉哦");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }
    /**
     * Literal message; only the text differs from loadEmptyComplain.
     */
    public void loadEmptyRepair() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("目前还没有报修哦");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }
    /**
     * Literal message, shown in the shared empty views.
     */
    public void loadEmptyVisitAddr() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("还没有地址信息哦");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }
    /**
     * Literal message; overwrites tv_empty like every other empty method.
     */
    public void loadEmptyFlatRegion() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("还没有区域信息哦");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }
    /**
     * Literal message; the shared image is reset to pic_empty.
     */
    public void loadEmptyFlatCollection() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("还没有收藏信息哦");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }
    /**
     * Literal message, again with the pic_empty image.
     */
    public void loadEmptyCity() {
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("还没有城市信息哦");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }


    //企业餐  餐厅列表
    public void loadEmptyFoodCompany(){
        // From here on many empty methods leave out startAnimation(false); since that method has
        // an empty body, the result on screen is the same as in the methods that call it.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_food_company_info);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        startAnimation(false);
    }
    //餐厅详情为空
    public void loadEmptyFoodCompanyDetails(){
        // Same steps with empty_food_company_details_info.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_food_company_details_info);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //购物车布局
    public void loadEmptyShoppingTrolley(){
        // Same steps with empty_shopping_trolley_info.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_shopping_trolley_info);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //地址为空
    public void loadEmptyAddress(){
        // Uses pic_positionempty and also shows tv_empty_extra. Because nothing hides
        // tv_empty_extra again, calling loadEmptyCoupon right after this still shows
        // tv_empty_extra beneath the coupon text.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_positionempty);
        tv_empty.setText(R.string.empty_order_address);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
        tv_empty_extra.setVisibility(View.VISIBLE);
    }
    //车场列表
    public void loadEmptyParking(){
        // Literal message; tv_empty_extra keeps whatever visibility it had before.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("还没有停车场信息");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //停车记录
    public void loadEmptyParkRecord(){
        // Literal message, like loadEmptyParking.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText("还没有停车记录");
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }



    //商店优惠券
    public void loadEmptyCoupon(){
        // Same steps with empty_coupon_info.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_coupon_info);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }


    //礼品为空
    public void loadEmptyGift() {
        // Same steps with empty_gift_info.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_gift_info);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //车管家门店为空
    public void loadEmptyCarStore() {
        // Same steps with empty_car_store.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_car_store);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //车管家车型为空
    public void loadEmptyCarType() {
        // Same steps with empty_car_type.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_car_type);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }

    //商户搜索为空
    public void loadEmptyReservationCompany() {
        // Same steps with empty_reservation_company.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_reservation_company);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }


    //会议室
    public void loadEmptyMeetingRoom() {
        // Same steps with empty_meeting_room.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_meeting_room);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }





    //无数据页面提示
    public void loadEmpty(String data) {
        // General form for callers that supply their own message text; the image is always
        // pic_empty.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(data);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }

    //无数据页面提示
    public void loadEmpty(int data) {
        // The int is treated as a string resource id by TextView.setText(int), not printed as a
        // number; an id with no matching string throws Resources.NotFoundException.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(data);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //开放时间为空
    public void loadEmptyTime() {

        // Same steps with empty_bath_room_time.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_bath_room_time);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }


    // 无房屋数据
    public void loadEmptyFlat() {

        // Same steps with empty_welfare_flat.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_welfare_flat);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }

    //无停车场车辆列表
    public void loadEmptyStation() {
        // Same steps with empty_station.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_station);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //无找车场列表
    public void loadEmptySite() {
        // Same steps with empty_site.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_site);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //无服务超市
    public void loadEmptyShop() {
        // Same steps with empty_shop.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_shop);

        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //验房预约记录为空
    public void loadEmptyHouseBook() {
        // Same steps with empty_book.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_book);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //我的房屋服务为空
    public void loadEmptyHouseService() {
        // Same steps with empty_house.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_house);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }

    //我的联系人
    public void loadEmptyLinkman(){
        // Same steps with no_linkman.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_linkman);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //没有机会码
    public void loadEmptyMeetCode(){
        // Same steps with no_meet_code.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_meet_code);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //没有答题记录
    public void loadEmptyAnswer(){
        // Same steps with no_answer_record.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_answer_record);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //没有签到记录
    public void loadEmptySignIn(){
        // Same steps with no_sign_record.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_sign_record);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }

    //没有红花最新列表
    public void loadEmptyRedFlowerNewList(){
        // Same steps with no_red_flower_new_list.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_red_flower_new_list);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }

    //没有头条最新
    public void loadEmptytopLineNewsList(){
        // Same steps with no_top_line_news_list.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_top_line_news_list);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }

    //没有更多的卡
    public void loadEmptyMoreCard(){
        // Same steps with no_more_card.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_more_card);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }


    //没有更多的发票
    public void loadEmptyInvoice(){
        // Uses the empty_state image instead of pic_empty, so the next pic_empty method switches
        // it back.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.empty_state);
        tv_empty.setText(R.string.no_more_invoice);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //没有入账记录
    public void loadEmptyFWPRecord() {
        // Same steps with no_fwp_come_in_record.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_fwp_come_in_record);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //没有前台预约列表
    public void loadEmptyDesk(){
        // Same steps with no_desk_record.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_desk_record);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //联访列表
    public void loadVisitAddrDesk(){
        // Shows the empty container with no_visit_addr and records STATE_LOAD_FAIL, like the
        // loadEmpty methods.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_visit_addr);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    //公司列表为空
    public void loadEmptyVisitCompany(){
        // Same steps with no_company.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_company);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    public void loadHuiTongEmptyData() {
        // Shows the empty container with the no_hui_tong_url string.
        mLoadState = STATE_LOAD_FAIL;
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.no_hui_tong_url);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }


    //缴费记录，空状态
    public void loadEmptyPayment() {
        // setLoadState(STATE_LOAD_FAIL) first shows the fail container and hides the empty one,
        // and the lines after it then hide fail and show empty. The final screen is the empty
        // container with empty_payment, and mLoadState is 1, the same as with the direct
        // assignment used above.
        setLoadState(LoadStateView.STATE_LOAD_FAIL);
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_payment);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);

    }
    //我的房屋为空
    public void loadEmptyHouse() {
        // Same two-step pattern as loadEmptyPayment: setLoadState shows the fail container and the
        // lines below hide it again in the same call, leaving the empty container with
        // empty_my_house.
        setLoadState(LoadStateView.STATE_LOAD_FAIL);
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_my_house);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);

    }
    public void loadEmptyHouseBuilding() {
        // Same two-step pattern, ending on the empty container with empty_home_city.
        setLoadState(LoadStateView.STATE_LOAD_FAIL);
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_home_city);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }
    public void loadEmptyHouseMembers() {
        // Same two-step pattern, ending on the empty container with empty_house_member.
        setLoadState(LoadStateView.STATE_LOAD_FAIL);
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_house_member);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);
    }

    public void loadEmptySteward(){
        // Same two-step pattern, ending on the empty container with empty_strward and mLoadState
        // set to STATE_LOAD_FAIL.
        setLoadState(LoadStateView.STATE_LOAD_FAIL);
        container_loading.setVisibility(View.GONE);
        iv_empty.setImageResource(R.drawable.pic_empty);
        tv_empty.setText(R.string.empty_strward);
        container_load_fail.setVisibility(View.GONE);
        container_load_empty.setVisibility(View.VISIBLE);

    }


}
