/*
 * Shows the details of one bookable meeting room and lets the user go on to book it. onCreate
 * builds a screen wrapped in a bottom sheet, with a fading action bar, and binds the views. It
 * then reads the room id, the chosen time slot and the projector flag from the launch intent and
 * requests the room detail through Volley. On a non-null response fillView fills the slider,
 * price, tags, description, supplier and first comment and reveals the content; a failure leaves a
 * tappable retry state. The loaded model is shared by the click handlers, which pass it with the
 * slot and projector flag to the web detail and booking screens, toggle the like state, or open
 * image and comment screens, while a "result_pay_complete" result from either child screen is
 * passed back to the caller before this screen closes.
 */
package com.evritor.community.ework.ordermeeting;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.download.ChangeLoveStateElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.data.MeetingRoomDetailModel;
import com.evritor.community.ework.download.MeetingRoomDetailElement;
import com.evritor.community.food.FoodCommentActivity;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.fadingactionbar.extras.FadingActionBarHelper;
import com.evritor.community.views.glide.GlideCircleTransform;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.evritor.community.views.taggroup.TagGroup;
import com.evritor.upload.UploadAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.onecloudmall.wende.client.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室订单的会议室详情界面
 */
public class OrderMeetingRoomDetailsActivity extends BaseSwipBackAppCompatActivity {

    /**
     * First of up to three comment thumbnails; each thumbnail's tag holds the comment's whole
     * image string, not just its own path.
     */
    private ImageView ivComment1;

    private ImageView ivComment2;

    private ImageView ivComment3;

    private TextView tvSupplier;

    /**
     * Scrollable body created by the fading action bar helper; made visible when the detail loads.
     */
    private View scrollView;

    /**
     * Set only after a non-null detail response; until then the like button is ignored because the
     * model it reads is still null.
     */
    private boolean loadSuccess = false; //是否加载成功

    private FadingActionBarHelper helper;

    private ActionBar actionBar;

    private BottomSheetLayout bottomSheetLayout;

    private LoadStateView loadStateView;

    /**
     * The same id is set on bottomSheetLayout and passed to MeetingRoomConfirmBottomFragment.show.
     */
    private final int BOTTOM_SHEET_LAYOUT_ID  = 10002;

    private SliderLayout sliderLayout;

    private TextView tvNameMeetinRoom, tvPrice, tvPriceOrginal;

    private TagGroup tagGroupFoodDesc;

    private TextView tvCommentNumber, tvDesc;

    private LinearLayout llComment,llDesc;

    private RelativeLayout rlMoreDetail;

    private View footView;

    /**
     * Room detail from the last successful request, null before it; read by the handlers that open
     * the web detail, comment and booking screens and by the like toggle.
     */
    private MeetingRoomDetailModel mMeetingRoomDetailModel;

    /**
     * Request element reused for every detail load, including retries; initData must create it
     * before getMeetingRoomDetail sets its id.
     */
    private MeetingRoomDetailElement mRoomDetailElement;

    private ChangeLoveStateElement changeLoveStateElement;

    private RatingBar ratingBarComment;

    private TextView tvCommentDate, tvCustomerNumber;

    private ImageView headImage,ivLike;

    private EmojiconTextView tvComment;

    private Button btnMoreComment, btnBook;

    /**
     * Opens the picture viewer at a given index; used by the comment thumbnails and the reviewer's
     * head image.
     */
    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;

    private BaseSliderView.OnSliderClickListener sliderClickListener;

    private FrameLayout rootView;

    /**
     * Launch intent, read once in initData.
     */
    private Intent getIntent;
    /**
     * Projector requirement from the launch intent, false when absent, forwarded unchanged to the
     * web detail and booking screens.
     */
    private boolean needProjector = false;

    //预订界面需要用这些数据
    private String selectBeginTime,selectEndTime;

    /**
     * Id of the room to load, from the launch intent; set on mRoomDetailElement before each
     * request.
     */
    private String detailId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initActionBar runs first so ivLike exists before any detail fills it, and
        // initContentView must run before setContentView because it creates bottomSheetLayout, the
        // root view.
        initActionBar();
        initContentView();
        setContentView(bottomSheetLayout);
        helper.initActionBar(this);
        // Registered here and unregistered in onDestroy; posted MeetingRoomEvent objects arrive in
        // onEvent.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initView finds views inside bottomSheetLayout and initEvent attaches listeners to them,
        // so both must follow initContentView and keep this order.
        initView();
        initEvent();
        // initData must come before getMeetingRoomDetail, which needs detailId and
        // mRoomDetailElement.
        initData();
        getMeetingRoomDetail();
    }

    /**
     * 初始化内容布局，主要是fadingaction
     */
    private void initContentView(){
        // Header layout holds the image slider, the content layout holds everything else, with
        // parallax disabled.
        helper = new FadingActionBarHelper()
                .actionBarBackground(R.drawable.bg_customer_action_bar)
                .headerLayout(R.layout.layout_order_meeting_room_details_header)
                .contentLayout(R.layout.layout_order_meeting_room_details_content)
                .parallax(false);
        // Tree built here: bottomSheetLayout holds rootView, a FrameLayout with a background image
        // under a vertical container of loadStateView, the scrollable body and the footer.
        rootView = new FrameLayout(this);
        LinearLayout container = new LinearLayout(this);
        ImageView bgImv = new ImageView(this);
        bgImv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImv.setImageResource(R.drawable.bg_layout_base);
        // Added first, so it is drawn beneath the container.
        rootView.addView(bgImv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);


        loadStateView = new LoadStateView(this);
        // Fills the container on its own; the success path hides it and shows the body and footer
        // instead.
        container.addView(loadStateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        scrollView = helper.createView(this);
        // Weight 1 lets the body take the height left above the footer.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        container.addView(scrollView, layoutParams);

        //底部布局
        footView = LayoutInflater.from(this).inflate(R.layout.layout_order_meeting_room_details_footer,null);
        container.addView(footView);


        //底部面板
        bottomSheetLayout = new BottomSheetLayout(this);
        bottomSheetLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fixed id, the same value handed to the confirm fragment's show call.
        bottomSheetLayout.setId(BOTTOM_SHEET_LAYOUT_ID);
        // rootView sits inside the sheet layout so a sheet can be drawn over the whole screen.
        bottomSheetLayout.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化actionBar
     */
    private void initActionBar(){
        actionBar = getSupportActionBar();
        // Only the custom view is shown, so no title or home icon appears.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_order_meeting_room_details_action_bar);
        // The like button lives in the action bar's custom view, not in the content tree, so it is
        // looked up here.
        ivLike = (ImageView) actionBar.getCustomView().findViewById(R.id.btn_love);

    }

    /**
     * Click handler for the custom action bar: back closes the screen, like toggles the like
     * state.
     */
    public void onClickActionBar(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_love:
                // Before the first successful load mMeetingRoomDetailModel is null, so the toggle
                // is skipped.
                if (loadSuccess){
                    setProductLoveState();
                }

                break;
        }
    }



    private void initData() {
        //初始化参数
        getIntent = getIntent();
        // Passed as-is to the request element, null included if the caller gave no id.
        detailId  = getIntent.getStringExtra("key_id_meeting_room_detail");
        mRoomDetailElement = new MeetingRoomDetailElement();
        changeLoveStateElement = new ChangeLoveStateElement();

        // The time slot is only carried through to the web detail and booking screens; this screen
        // does not read it.
        selectBeginTime = getIntent.getStringExtra("key_order_meeting_begin_time");
        selectEndTime = getIntent.getStringExtra("key_order_meeting_end_time");
        needProjector = getIntent.getBooleanExtra("key_order_meeting_need_projector", false);
    }

    private void initView() {
        // Lookups go through bottomSheetLayout because the header and content views were created
        // by the helper inside that tree.
        sliderLayout = (SliderLayout) bottomSheetLayout.findViewById(R.id.slider_activity_food_detail);

        tvNameMeetinRoom = (TextView) bottomSheetLayout.findViewById(R.id.tv_name_meeting_room);
        // Fake bold draws the name bold without needing a bold typeface.
        tvNameMeetinRoom.getPaint().setFakeBoldText(true);
        tvPrice = (TextView) bottomSheetLayout.findViewById(R.id.tv_price);
        tvPriceOrginal = (TextView) bottomSheetLayout.findViewById(R.id.tv_price_orginal);
        //原价加删除线
        tvPriceOrginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);

        tagGroupFoodDesc = (TagGroup) bottomSheetLayout.findViewById(R.id.tag_group_meeting_room_desc);
        llDesc = (LinearLayout) bottomSheetLayout.findViewById(R.id.layout_desc_meeting_room);
        tvDesc = (TextView) bottomSheetLayout.findViewById(R.id.tv_desc_meeting_room);
        rlMoreDetail = (RelativeLayout) bottomSheetLayout.findViewById(R.id.rl_more_detail_meeting_room);

        tvCommentNumber = (TextView) bottomSheetLayout.findViewById(R.id.tv_rating_num_meeting_room);
        llComment = (LinearLayout) bottomSheetLayout.findViewById(R.id.layout_comment_info);
        ratingBarComment = (RatingBar) bottomSheetLayout.findViewById(R.id.rb_user_rating);
        tvCommentDate = (TextView) bottomSheetLayout.findViewById(R.id.tv_user_rate_time);
        tvCustomerNumber = (TextView) bottomSheetLayout.findViewById(R.id.tv_user_account);
        headImage = (ImageView) bottomSheetLayout.findViewById(R.id.iv_headpic_activity_meeting_room_detail);
        tvComment = (EmojiconTextView) bottomSheetLayout.findViewById(R.id.tv_user_rate_desc);

        ivComment1 = (ImageView) bottomSheetLayout.findViewById(R.id.iv_rating_pic1);
        ivComment2 = (ImageView) bottomSheetLayout.findViewById(R.id.iv_rating_pic2);
        ivComment3 = (ImageView) bottomSheetLayout.findViewById(R.id.iv_rating_pic3);
        btnMoreComment = (Button) bottomSheetLayout.findViewById(R.id.btn_more_rate);

        tvSupplier = (TextView) bottomSheetLayout.findViewById(R.id.tv_product_supplier);

        // The book button is in the footer, which initContentView inflated separately from the
        // helper's views.
        btnBook = (Button) footView.findViewById(R.id.btn_buy);

    }

    private void initEvent() {

        //加载错误监听
        loadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while a request is loading do nothing, so they cannot start a second one;
                // otherwise the tap retries the load.
                if (loadStateView.isLoading()) {
                } else {
                    getMeetingRoomDetail();
                }
            }
        });

        //图标点击监听，用于轮播图的点击
        sliderClickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                // Each slide carries a bundle with the joined image paths and its own position, 0
                // if absent, so the viewer opens on the tapped picture.
                Bundle bundle = slider.getBundle();
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(OrderMeetingRoomDetailsActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        };

        //查看评论界面的监听，用于评论中图片的点击
        lookCommentPicListener = new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                //处理可能出现的快速点击
                if (Utils.isFastDoubleClick()){
                    return;
                }else {
                    Intent intent = new Intent(OrderMeetingRoomDetailsActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);

                }
            }
        };

        //查看更多详细信息
        rlMoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderMeetingRoomDetailsActivity.this, MeetingRoomDetailWebActivity.class);
                // Same extras as bookMeetingRoom sends; started for result so a payment result can
                // be passed back through onActivityResult.
                intent.putExtra("key_meeting_room_detail_info", mMeetingRoomDetailModel);
                intent.putExtra("key_order_meeting_need_projector",needProjector);
                intent.putExtra("key_order_meeting_begin_time",selectBeginTime);
                intent.putExtra("key_order_meeting_end_time",selectEndTime);
                startActivityForResult(intent,0);
            }
        });


        //评论图片点击
        ivComment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each thumbnail passes the full image string with a fixed index, 0, 1 or 2,
                // telling the viewer which picture to show first.
                String paths = (String) v.getTag(R.id.tag_pic_detail);
                lookCommentPicListener.onLookPic(paths, 0);
            }
        });
        ivComment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paths = (String) v.getTag(R.id.tag_pic_detail);
                // Index 1 opens the viewer on the second picture.
                lookCommentPicListener.onLookPic(paths, 1);
            }
        });
        ivComment3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paths = (String) v.getTag(R.id.tag_pic_detail);
                // Index 2 opens the viewer on the third picture.
                lookCommentPicListener.onLookPic(paths, 2);
            }
        });

        //查看更多评论
        btnMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理快速点击，取消可能出现的快速点击
                if (Utils.isFastDoubleClick()){
                    return;
                }
                Intent intent = new Intent(OrderMeetingRoomDetailsActivity.this, FoodCommentActivity.class);
                // Comments are listed by the room's product id.
                intent.putExtra("PRODUCTID", mMeetingRoomDetailModel.getProductId());
                startActivity(intent);
            }
        });

        //预订该会议室
        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a double tap opening the booking screen twice.
                if (Utils.isFastDoubleClick()){
                    return ;
                }
                bookMeetingRoom();
            }
        });
    }

    /**
     * Shows the confirm panel with the loaded model and a flag marking it as opened from this
     * detail screen.
     */
    private void showBottomFragment() {

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_meeting_room_detail_info", mMeetingRoomDetailModel);
        bundle.putSerializable("key_show_confirm_fragment_in_detail", true);
        // Below API 14 a fragment is shown by tag; from 14 on the fragment is shown with the
        // BottomSheetLayout's id.
        if (Build.VERSION.SDK_INT < 14) {
            //小于14时显示MeetingRoomConfirmLowAPIFragment

            MeetingRoomConfirmLowAPIFragment fragment = new MeetingRoomConfirmLowAPIFragment();
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "MeetingRoomConfirmLowAPIFragment");
        } else {
            MeetingRoomConfirmBottomFragment fragment = new MeetingRoomConfirmBottomFragment();
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(),BOTTOM_SHEET_LAYOUT_ID);
        }

    }


    /**
     * Handles confirm panel results; events not flagged as coming from the detail screen are
     * ignored.
     */
    public void onEvent(MeetingRoomEvent event) {
        if (event.isInDetailActivity()) {
            if (event.isConfirm()) {
                // Below API 14 no bottom sheet is involved, so booking starts at once.
                if (Build.VERSION.SDK_INT < 14) {
                    bookMeetingRoom();

                } else {
                    // From API 14 on, booking waits until the sheet has closed; the listener
                    // removes itself first so it runs once and later dismissals do not book again.
                    bottomSheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                        @Override
                        public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                            bottomSheetLayout.removeOnSheetDismissedListener(this);
                            bookMeetingRoom();

                        }
                    });
                    bottomSheetLayout.dismissSheet();
                }
            } else {
                // Cancel closes the sheet; below API 14 nothing is done here.
                if (Build.VERSION.SDK_INT >= 14) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        }
    }

    //进入预订界面
    private void bookMeetingRoom(){
        // Same extras as the web detail screen; request code 0 is used, and onActivityResult does
        // not check it.
        Intent intent = new Intent(this, BookMeetingRoomOrderActivity.class);
        intent.putExtra("key_meeting_room_detail_info", mMeetingRoomDetailModel);
        intent.putExtra("key_order_meeting_need_projector",needProjector);
        intent.putExtra("key_order_meeting_begin_time",selectBeginTime);
        intent.putExtra("key_order_meeting_end_time",selectEndTime);
        startActivityForResult(intent,0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from either child screen carrying result_pay_complete is forwarded with
        // RESULT_OK and this screen closes; any other result, including a back press with no data,
        // leaves it open.
        if (data != null && data.hasExtra("result_pay_complete")){
            setResult(RESULT_OK,data);
            finish();
        }
    }

    /*
    * 获取会议室的详情
    * */
    private void getMeetingRoomDetail() {
        // Puts the state view into its loading state, which the retry listener checks before
        // starting another request.
        loadStateView.loading();
        mRoomDetailElement.setId(detailId);

        MyApplication.getInstance().addToRequestQueue(new GsonRequest<MeetingRoomDetailModel>(mRoomDetailElement, MeetingRoomDetailModel.class, new Response.Listener<MeetingRoomDetailModel>() {
            @Override
            public void onResponse(MeetingRoomDetailModel meetingRoomDetailModel) {
                // A null body counts as a failure and shows the retry state; on success the
                // content is revealed only after fillView has filled the views.
                if (meetingRoomDetailModel != null  ) {
                    mMeetingRoomDetailModel = meetingRoomDetailModel;
                    fillView(mMeetingRoomDetailModel);
                    //显示界面
                    ViewUtil.gone(loadStateView);
                    ViewUtil.visiable(scrollView);
                    ViewUtil.visiable(footView);
                    loadSuccess = true;
                } else {
                    loadStateView.loadDataFail();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error goes to the helper with R.string.error_network passed along, then the
                // retry state is shown.
                VolleyErrorHelper.handleError(volleyError, OrderMeetingRoomDetailsActivity.this, R.string.error_network);
                loadStateView.loadDataFail();
            }
        }));
    }


    //得到详情之后填充各个控件
    private void fillView(MeetingRoomDetailModel meetingRoomDetailModel) {
        //设置是否喜欢
        if (meetingRoomDetailModel.getIsLike()) {
            // Like icon reflects the loaded model's like state.
            ivLike.setImageResource(R.drawable.button_food_details_like);
        } else {
            ivLike.setImageResource(R.drawable.button_food_details_unlike);
        }

        mMeetingRoomDetailModel = meetingRoomDetailModel;
        //第一块
        initSliderLayout(mMeetingRoomDetailModel);

        tvNameMeetinRoom.setText(mMeetingRoomDetailModel.getName());

        tvPrice.setText(mMeetingRoomDetailModel.getPriceUnit());
        String orginal = mMeetingRoomDetailModel.getOriginalPriceUnit();
        // An empty original price hides the struck-through price line.
        if (TextUtils.isEmpty(orginal)) {
            ViewUtil.gone(tvPriceOrginal);
        } else {
            tvPriceOrginal.setText(orginal);
        }

        setMeetingRoomDescTagGroup(mMeetingRoomDetailModel);

        // Label 1 fills the description block; label 2 feeds the tag group instead.
        if (TextUtils.isEmpty(mMeetingRoomDetailModel.getBoardroomLabel1())){
            ViewUtil.gone(llDesc);
        }else {
            tvDesc.setText(mMeetingRoomDetailModel.getBoardroomLabel1());
        }

        //是否需要显示详情地址
        if (mMeetingRoomDetailModel.haveWebDetail()) {
            ViewUtil.visiable(rlMoreDetail);
        } else {
            ViewUtil.gone(rlMoreDetail);
        }

        //供应商
        String supply = mMeetingRoomDetailModel.getEnterPriseName();
        // Supplier line uses the R.string.tv_supply format with the enterprise name; an empty name
        // hides the line.
        if (TextUtils.isEmpty(supply)) {
            ViewUtil.gone(tvSupplier);
        } else {
            tvSupplier.setText(String.format(getString(R.string.tv_supply), supply));
        }
        //第三块 评论块
        initComment(mMeetingRoomDetailModel);
    }

    /**
     * Shows the comment count and the first comment with up to three pictures, or hides the
     * comment block when the count is zero or missing.
     */
    private void initComment(MeetingRoomDetailModel mMeetingRoomDetailModel) {

        int commentCount = 0;
        if (mMeetingRoomDetailModel.getEvaluationCount() != null) {
            // The count arrives as text and must be a decimal integer, since Integer.parseInt
            // throws NumberFormatException otherwise; for example "5" gives commentCount 5 and the
            // label "(5)".
            commentCount = Integer.parseInt(mMeetingRoomDetailModel.getEvaluationCount());
        }

        //验证是否需要显示评论信息
        if (commentCount > 0) {
            ViewUtil.visiable(llComment);
            ViewUtil.visiable(tvCommentNumber);
            ViewUtil.visiable(btnMoreComment);
            tvCommentNumber.setText("(" + commentCount + ")");
            //显示第一条评论信息
            final RetFoodDetails.EvaluationInfo evaluationInfo = mMeetingRoomDetailModel.getEvaluation().get(0);

            ratingBarComment.setRating(evaluationInfo.getEvaluationVal());
            tvCommentDate.setText(Utils.formatTime2Date(evaluationInfo.getCreateTime()));
            tvCustomerNumber.setText(evaluationInfo.getTel());
            tvComment.setText(evaluationInfo.getEvaluationContent());

            // Avatar is cropped to a circle, cached on disk after the transform, with a
            // placeholder shown while it loads.
            Glide.with(this).load(evaluationInfo.getUserImage())
                    .crossFade()
                    .placeholder(R.drawable.pic_headplaceholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .transform(new GlideCircleTransform(this))
                    .into(headImage);

            // Only a non-empty avatar URL makes the head image open the viewer.
            if (!TextUtils.isEmpty(evaluationInfo.getUserImage())){
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lookCommentPicListener.onLookPic(evaluationInfo.getUserImage(),0);
                    }
                });
            }


            String[] commentPics = null;
            int commentPicCount = 0;
            if (!TextUtils.isEmpty(evaluationInfo.getEvaluationImage())){
                // splitImage turns the stored image string into paths; their count picks which
                // thumbnails show.
                commentPics = UploadAdapter.splitImage(evaluationInfo.getEvaluationImage());
                commentPicCount = commentPics.length;
            }


            //加载评论图片
            if (commentPics != null && commentPicCount > 0) {

                // For example, 1 picture shows ivComment1 only, 2 show the first two, and 3 or
                // more show three, so any fourth or later picture appears only in the viewer.
                if (commentPicCount == 1) {

                    //图片加载用glideutils
                    GlideUtil.loadPic(this, commentPics[0], ivComment1, R.drawable.pic_smallpicplaceholder);
                    ivComment1.setTag(R.id.tag_pic_detail, evaluationInfo.getEvaluationImage());

                    ViewUtil.gone(ivComment2);
                    ViewUtil.gone(ivComment3);

                } else if (commentPicCount == 2) {

                    GlideUtil.loadPic(this, commentPics[0], ivComment1, R.drawable.pic_smallpicplaceholder);
                    ivComment1.setTag(R.id.tag_pic_detail, evaluationInfo.getEvaluationImage());

                    GlideUtil.loadPic(this, commentPics[1], ivComment2, R.drawable.pic_smallpicplaceholder);
                    ivComment2.setTag(R.id.tag_pic_detail, evaluationInfo.getEvaluationImage());

                    ViewUtil.gone(ivComment3);
                } else {

                    GlideUtil.loadPic(this, commentPics[0], ivComment1, R.drawable.pic_smallpicplaceholder);
                    ivComment1.setTag(R.id.tag_pic_detail, evaluationInfo.getEvaluationImage());

                    GlideUtil.loadPic(this, commentPics[1], ivComment2, R.drawable.pic_smallpicplaceholder);
                    ivComment2.setTag(R.id.tag_pic_detail, evaluationInfo.getEvaluationImage());

                    GlideUtil.loadPic(this, commentPics[2], ivComment3, R.drawable.pic_smallpicplaceholder);
                    ivComment3.setTag(R.id.tag_pic_detail, evaluationInfo.getEvaluationImage());
                }
            } else {
                // No pictures hides all three thumbnails.
                ViewUtil.gone(ivComment1);
                ViewUtil.gone(ivComment2);
                ViewUtil.gone(ivComment3);
            }
        } else {
            // Zero or missing count hides the block, the count label and the more-comments button.
            ViewUtil.gone(llComment);
            ViewUtil.gone(tvCommentNumber);
            ViewUtil.gone(btnMoreComment);
        }
    }

    /*
    * 初始化顶部轮播界面
    * */
    private void initSliderLayout(MeetingRoomDetailModel mMeetingRoomDetailModel) {
        //填充第一块slider
        ArrayList<String> meetingImages = new ArrayList<>();
        // Images come as one string split into paths; an empty string gives an empty list, which
        // is still passed to the slider helper.
        String images = mMeetingRoomDetailModel.getBoardroomImages();
        if (!TextUtils.isEmpty(images)) {
            String[] meetingImgs = UploadAdapter.splitImage(images);

                for (int i = 0; i < meetingImgs.length; i++) {
                    meetingImages.add(meetingImgs[i]);
                }

        }
        // The helper receives sliderClickListener so tapping a slide opens the picture viewer.
        SliderLayoutUtils.initFoodsliderLayout(sliderLayout, meetingImages, this, sliderClickListener);

    }

    /**
     * Splits label 2 on commas into tags, or hides the group when the label is empty.
     */
    private void setMeetingRoomDescTagGroup(MeetingRoomDetailModel mMeetingRoomDetailModel) {
        String labes = mMeetingRoomDetailModel.getBoardroomLabel2();
        if (TextUtils.isEmpty(labes)) {
            ViewUtil.gone(tagGroupFoodDesc);
        } else {
            List<String> tagDesc = new ArrayList<>();
            // Both branches yield the same list for a comma-free string; String.split drops
            // trailing empty parts, so "a,b," gives tags a and b, while "a,,b" keeps an empty
            // middle tag.
            if (labes.contains(",")) {
                String[] tags = labes.split(",");
                for (int i = 0; i < tags.length; i++) {
                    tagDesc.add(tags[i]);
                }
            } else {
                tagDesc.add(labes);
            }
            tagGroupFoodDesc.setTags(tagDesc);
            ViewUtil.visiable(tagGroupFoodDesc);
        }
    }


    /*
    * 切换喜欢状态
    * */
    private void setProductLoveState() {
        // The request carries the token, the product id and the like state as it was before this
        // toggle.
        changeLoveStateElement.setmToken(CacheUtils.getToken());
        changeLoveStateElement.setProductId(mMeetingRoomDetailModel.getProductId());
        changeLoveStateElement.setFlag(mMeetingRoomDetailModel.getIsLike());

        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(changeLoveStateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // On success the local state flips, passing "0" or "1" to setIsLike, and the icon
                // is redrawn from the new value; on error the state and icon stay unchanged.
                mMeetingRoomDetailModel.setIsLike(mMeetingRoomDetailModel.getIsLike() ? "0" : "1");
                ivLike.setImageResource(mMeetingRoomDetailModel.getIsLike() ? R.drawable.button_food_details_like : R.drawable.button_food_details_unlike);
                dissmissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, OrderMeetingRoomDetailsActivity.this);
                dissmissLoadingDialog();
            }
        }));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-cycling stops whenever the screen leaves the foreground; onStop and onDestroy stop
        // it again.
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
            // Slides are removed as the screen is destroyed.
            sliderLayout.removeAllSliders();
        }
        // Pending detail and like requests made with these element objects are cancelled; their
        // listeners update this screen's views.
        MyApplication.getInstance().cancelPendingRequests(mRoomDetailElement);
        MyApplication.getInstance().cancelPendingRequests(changeLoveStateElement);
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
