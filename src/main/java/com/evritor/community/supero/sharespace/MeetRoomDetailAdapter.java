/*
 * Binds a meeting-room detail screen that is built from several row types in one list. convert()
 * picks a bind method from each bean's item type: a photo banner with back and VR entry, basic
 * info with price and map link, bookable hours or dates, grouped use labels, an HTML description
 * in a WebView, and the first comment. The host activity and the is-today flag live in fields and
 * are set from outside before binding. The hours or dates built for the time row are kept in
 * mStringList between binds.
 */
package com.evritor.community.supero.sharespace;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.ework2.MapGuidanceActivity;
import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.onecloudmall.wende.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Multi-type adapter whose row layout is chosen by MeetRoomDeatilBean.getItemType(); types 1 to 5
 * and 7 are registered, so a bean with any other type has no layout of its own.
 */
public class MeetRoomDetailAdapter extends BaseMultiItemQuickAdapter<MeetRoomDeatilBean, BaseViewHolder> {
    /**
     * Host screen, used to close the page from the back arrow, to build filter adapters and as the
     * Intent context for the comment list; it must be set through setActivity before these rows
     * are bound or tapped.
     */
    private ReserveMeetRoomDetailActivity mActivity;
    /**
     * Hour strings or date strings for the time row; it is replaced on each bind of that row, so
     * it holds whatever the last bind built.
     */
    private List<String> mStringList;
    /**
     * Passed on to the hourly time adapter so that it can treat today's hours differently from
     * other days.
     */
    private boolean mIsToday;
    /**
     * Formats the 31 bookable dates as e.g. "2024-03-05" in the device locale; it is shared, so it
     * is only used on the bind (UI) thread.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Each addItemType pairs a bean item type with its row layout; the numbers must match the
     * cases in convert().
     */
    public MeetRoomDetailAdapter(@Nullable List<MeetRoomDeatilBean> data) {
        super(data);
        addItemType(1, R.layout.item_share_space_meet_banner);
        addItemType(2, R.layout.item_detail_content);
        addItemType(3, R.layout.item_share_choose_time);
        addItemType(4, R.layout.item_condition);
        addItemType(5, R.layout.item_announcements);
        addItemType(7, R.layout.item_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MeetRoomDeatilBean item) {
        // Each case fills one row layout; a type with no case leaves the holder as it was inflated
        // or last bound.
        switch (item.getItemType()) {
            case 1:
                initBannerListener(helper, item);
                break;
            case 2:
                initItemDetailContent(helper, item);
                break;
            case 3:
                initItemChooseTime(helper, item);
                break;
            case 4:
                initItemCondition(helper, item);
                break;
            case 5:
                initItemAnnouncements(helper, item);
                break;
            case 7:
                initItemComment(helper, item);
                break;
        }
    }

    /**
     * Builds the URL list for the banner from getSpaceImgs(), which is iterated directly and so
     * must not be null.
     */
    private void initBannerListener(BaseViewHolder helper, final MeetRoomDeatilBean item) {
        List<MeetRoomDeatilBean.SpaceCoverBean> spaceImgs = item.getSpaceImgs();
        List<String> localImages = new ArrayList<>();
        for (MeetRoomDeatilBean.SpaceCoverBean spaceImg : spaceImgs) {
            localImages.add(spaceImg.getFullUrl());
        }
        // Also reports taps on the back arrow to the adapter's child-click listener, though the
        // plain listener set below is what finishes the activity.
        helper.addOnClickListener(R.id.iv_back);

        // Each page is a LocalImageHolderView that loads one URL; the two drawables are the
        // selected and unselected dots, centred under the pages.
        ConvenientBanner convenientBanner = (ConvenientBanner) helper.getView(R.id.convenientBanner);
        //设置
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages)
                //设置两个点图片作为导航
                .setPageIndicator(new int[]{R.drawable.reserve_point_select, R.drawable.reserve_point_norma})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        //设置item的点击事件
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });

        // Closing the page goes through mActivity, so a tap before setActivity has been called
        // fails.
        ImageView view = (ImageView) helper.getView(R.id.iv_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        // The VR button is shown only when a VR URL exists; setGone with false removes it from
        // layout rather than just hiding it.
        if (!TextUtils.isEmpty(item.getVrUrl())) {
            helper.setVisible(R.id.iv_enter_vr, true);
        } else {
            helper.setGone(R.id.iv_enter_vr, false);
        }


        ImageView iv_enter_vr = (ImageView) helper.getView(R.id.iv_enter_vr);
        iv_enter_vr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips taps that come in quick succession, so a double tap opens one detail page,
                // not two.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, HomeDetailActivity.class);
                    intent.putExtra("key_html_show_action_bar",false);
                    intent.putExtra("key_home_detail_url", item.getVrUrl());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Must be called before the list is shown, since banner, filter and comment rows use this
     * activity.
     */
    public void setActivity(ReserveMeetRoomDetailActivity activity) {
        mActivity = activity;
    }

    /**
     * Read only when the hourly time row is bound, so changing it needs a rebind of that row to
     * take effect.
     */
    public void setIsToday(boolean isToday) {
        mIsToday = isToday;
    }

    /**
     * 轮播图图片加载实现
     */
    private class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        /**
         * One ImageView per banner page; createView creates it and UpdateUI later loads the URL
         * for that page into it.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches each photo to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // While the photo loads, and if it cannot be loaded, the placeholder drawable is
            // shown.
            GlideUtil.loadPic(context, data, imageView, R.drawable.pic_smallpicplaceholder_home);
        }
    }

    /**
     * 添加基本信息
     */
    private void initItemDetailContent(BaseViewHolder helper, final MeetRoomDeatilBean item) {
        //空间名称
        helper.setText(R.id.spaceName, item.getSpaceName());


        // Valuation type "1" is free, and "2", "3" and "4" are priced per hour, day or half day.
        // The value must be non-null, because a switch on a null String throws
        // NullPointerException. Any other value leaves the price views as the layout or a previous
        // bind left them.
        String type = item.getValuationType();
        switch (type) {
            // 显示免费
            case "1":
                helper.setGone(R.id.ll_fwp, false);
                helper.setVisible(R.id.ll_rmb, true);
                helper.setText(R.id.tv_pay_rmb, Utils.getString(R.string.product_free));
                helper.setText(R.id.tv_pay_rmb_num, Utils.getString(R.string.valuation_type_hour));
                break;
            // 按小时计价
            case "2":
                setPayType(helper, item,Utils.getString(R.string.valuation_type_hour));
                break;
            // 按天计价
            case "3":
                setPayType(helper, item,Utils.getString(R.string.valuation_type_day));
                break;
            // 按半天计价
            case "4":
                setPayType(helper, item,Utils.getString(R.string.valuation_type_half_day));
                break;
        }

        helper.setText(R.id.spaceName, item.getSpaceName());
        //营业时间
        helper.setText(R.id.during_time, Utils.getString(R.string.business_time) + item.getStartTime() + "~" + item.getEndTime());
        //容纳人数
        helper.setText(R.id.containPeopleName, Utils.getString(R.string.contanir) + item.getContainPeopleName());
        //空间容纳面积
        helper.setText(R.id.spaceAreaSectionName, Utils.getString(R.string.area) + item.getSpaceAreaSection());
        //单位名称
        helper.setText(R.id.unitName, item.getUnitName());

        //定位
        ImageView iv_location = (ImageView) helper.getView(R.id.iv_location);

        // Opens the map screen with the room's position and address; Utils.getDouble converts the
        // coordinate strings, which arrive as text.
        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MapGuidanceActivity.class);
                intent.putExtra("key_house_latitude", Utils.getDouble(item.getLatitude()));
                intent.putExtra("key_house_longitude", Utils.getDouble(item.getLongitude()));
                intent.putExtra("key_house_addr", item.getSpaceAddr());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     *
     * @param type 支付单位类型（小时，按天，或半天）
     */
    private void setPayType(BaseViewHolder helper, MeetRoomDeatilBean item,String type) {
        //如果都是0 则显示免费
        if (!TextUtils.isEmpty(item.getChargeType())) {
            // Charge type "1" is cash only, "2" is coin only and "3" is coin plus cash. A price
            // that formats to "0" is shown as free with the hourly unit, whatever the type
            // argument says. An empty charge type leaves the price views untouched.
            switch (item.getChargeType()) {
                // 支持人民币
                case "1":
                    // Only the exact text "0" from formartMoney counts as free; any other result,
                    // such as a decimal form, is shown as a price.
                    if("0".equals(ShareSpaceUtils.formartMoney(item.getPrice()))){
                        helper.setGone(R.id.ll_fwp, false);
                        helper.setVisible(R.id.ll_rmb, true);
                        helper.setText(R.id.tv_pay_rmb, Utils.getString(R.string.product_free));
                        helper.setText(R.id.tv_pay_rmb_num, Utils.getString(R.string.valuation_type_hour));
                    }else{
                        helper.setGone(R.id.ll_fwp, false);
                        helper.setVisible(R.id.ll_rmb, true);
                        helper.setText(R.id.tv_pay_rmb, ShareSpaceUtils.formartMoney(item.getPrice()) + Utils.getString(R.string.rmb));
                        helper.setText(R.id.tv_pay_rmb_num, type);
                    }

                    break;
                // 支持金币
                case "2":
                    // A coin price uses the ll_fwp group and hides ll_rmb, the reverse of the cash
                    // case, so that only one price line is visible.
                    if("0".equals(ShareSpaceUtils.formartMoney(item.getCoin()))){
                        helper.setGone(R.id.ll_fwp, false);
                        helper.setVisible(R.id.ll_rmb, true);
                        helper.setText(R.id.tv_pay_rmb, Utils.getString(R.string.product_free));
                        helper.setText(R.id.tv_pay_rmb_num, Utils.getString(R.string.valuation_type_hour));
                    }else{
                        helper.setGone(R.id.ll_rmb, false);
                        helper.setVisible(R.id.ll_fwp, true);
                        helper.setText(R.id.tv_pay_fwp, ShareSpaceUtils.formartMoney(item.getCoin()) + Utils.getString(R.string.fwp));
                        helper.setText(R.id.tv_pay_fwp_num, type);
                    }
                    break;
                // 支持人民币+金币
                case "3":
                    //都为零的时候显示
                    if("0".equals(ShareSpaceUtils.formartMoney(item.getPrice()))&&"0".equals(ShareSpaceUtils.formartMoney(item.getCoin()))){
                        helper.setGone(R.id.ll_fwp, false);
                        helper.setVisible(R.id.ll_rmb, true);
                        helper.setText(R.id.tv_pay_rmb, Utils.getString(R.string.product_free));
                        helper.setText(R.id.tv_pay_rmb_num, Utils.getString(R.string.valuation_type_hour));
                    }else {
                        helper.setGone(R.id.ll_rmb, false);
                        helper.setVisible(R.id.ll_fwp, true);
                        helper.setText(R.id.tv_pay_fwp, ShareSpaceUtils.formartMoney(item.getCoin()) + Utils.getString(R.string.fwp) + "(" + ShareSpaceUtils.formartMoney(item.getPrice()) + Utils.getString(R.string.rmb) + ")");
                        helper.setText(R.id.tv_pay_fwp_num, type);
                    }
                    break;
            }
        }
    }

    /**
     * RCYtime列表
     */
    private void initItemChooseTime(BaseViewHolder helper, MeetRoomDeatilBean item) {
        // Shows the opening hours as given by the bean's start and end strings, without
        // reformatting.
        helper.setText(R.id.tv_during_time, "开放时间:" + item.getStartTime() + "~" + item.getEndTime());
        RecyclerView recyclerView = helper.getView(R.id.time_rcy);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The new adapter first receives whatever mStringList held from the previous bind (null on
        // the first one); the cases below give it fresh data through setNewData.
        final ReserveMeetRoomeTimeAdapter adapter = new ReserveMeetRoomeTimeAdapter(R.layout.time_item, mStringList);
        recyclerView.setAdapter(adapter);

        // valuationType 2:按小时，3:按天，4：按半天
        if (!TextUtils.isEmpty(item.getValuationType())) {
            // Free ("1") and hourly ("2") rooms both get an hourly slot list and are flagged to
            // the time adapter as "2". Daily rooms ("3") get 31 dates. Half-day ("4") adds no
            // data, so the adapter keeps the list it was built with.
            switch (item.getValuationType()) {
                // Free rooms are laid out like hourly ones, so the time adapter always receives
                // valuation type "2" here.
                case "1":
                    mStringList = new ArrayList<>();

                    int start = formatMDHMTime(item.getStartTime());
                    int end = formatMDHMTime(item.getEndTime());

                    // One entry per whole hour from the start hour up to, but not including, the
                    // end hour. For example, "08:00" to "18:00" gives "8" to "17", which is 10
                    // slots; if both parse to 0, the list is empty.
                    for (int i = start; i < end; i++) {
                        mStringList.add(String.valueOf(i));
                    }
                    adapter.setSelectedTimeList(item.getSelectedTimeList());
                    adapter.setNewData(mStringList);
                    adapter.setValuationType("2");
                    adapter.setIsToday(mIsToday);
                    break;
                case "2":
                    //按小时计价
                    mStringList = new ArrayList<>();

                    start = formatMDHMTime(item.getStartTime());
                    end = formatMDHMTime(item.getEndTime());

                    for (int i = start; i < end; i++) {
                        mStringList.add(String.valueOf(i));
                    }
                    adapter.setSelectedTimeList(item.getSelectedTimeList());
                    adapter.setNewData(mStringList);
                    adapter.setValuationType("2");
                    adapter.setIsToday(mIsToday);

                    break;
                case "3":

                    mStringList = new ArrayList<>();
                    // Dates run from today (i = 0) to 30 days ahead inclusive, which is 31
                    // entries; booked, weekly and blocked dates are handed over separately so the
                    // time adapter can mark them.
                    for (int i = 0; i <= 30; i++) {
                        mStringList.add(mDateFormat.format(getMyTime(i)));
                    }
                    adapter.setValuationType("3");
                    adapter.setBookedDateList(item.getBookedDateList());
                    LogUtils.i(TAG,"详情数据:"+item.toString());
                    adapter.setWeekCycleList(item.getWeekCycleList());
                    List<MeetRoomDeatilBean.UnBookDateBean> unBookDateList = item.getUnBookDateList();
                    List<String> listCannotBook = new ArrayList<>();
                    // Reduces each blocked-date bean to its date string; the list must not be
                    // null, since it is iterated directly.
                    for (MeetRoomDeatilBean.UnBookDateBean unBookDateBean : unBookDateList) {
                        listCannotBook.add(unBookDateBean.getUnBookDate());
                    }
                    adapter.setUnBookDateList(listCannotBook);
                    adapter.setNewData(mStringList);
                    break;
                //按半天计价
                case "4":
                    break;
            }
        }
    }

    /**
     * Returns the hour of an "HH:mm" string. For example, "09:45" gives 9. Text that cannot be
     * parsed is logged and yields 0, which can make the hourly range empty.
     */
    private int formatMDHMTime(String timeStr) {
        int time = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
            Date date = sdf.parse(timeStr);
            SimpleDateFormat format1 = new SimpleDateFormat("HH", Locale.CHINA);

            // The parsed time is formatted back as "HH" and then parsed as an int, so minutes are
            // dropped rather than rounded.
            time = Integer.parseInt(format1.format(date));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns the current moment moved by num days; the time of day is kept, which does not matter
     * because callers format only the date.
     */
    public Date getMyTime(int num) {
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DATE, num);

        return today.getTime();
    }

    /**
     * 限制条件数据转移
     */
    private void initItemCondition(BaseViewHolder helper, MeetRoomDeatilBean item) {
        // Flattens use type, then classification, then name into one label list per use type, so
        // classification groups are merged. Every nested list is iterated directly and must not be
        // null.
        List<FiltrateMeetRoomBean> filtrateMeetRoomBeanList = new ArrayList<>();
        List<MeetRoomDeatilBean.UseBean> useMapList = item.getUseMapList();
        for (int i = 0; i < useMapList.size(); i++) {
            FiltrateMeetRoomBean filtrateMeetRoomBean = new FiltrateMeetRoomBean();
            List<FiltrateMeetRoomBean.LabelBean> labelBeanList = new ArrayList<>();
            List<MeetRoomDeatilBean.UseBean.ClassifyBean> classifyMapList = useMapList.get(i).getClassifyMapList();
            for (int j = 0; j < classifyMapList.size(); j++) {
                List<MeetRoomDeatilBean.UseBean.ClassifyBean.NameBean> nameMapList = classifyMapList.get(j).getNameMapList();
                // Only the use name is copied into each label; the other label fields keep their
                // defaults.
                for (MeetRoomDeatilBean.UseBean.ClassifyBean.NameBean nameBean : nameMapList) {
                    FiltrateMeetRoomBean.LabelBean labelBean = new FiltrateMeetRoomBean.LabelBean();
                    labelBean.setObjectName(nameBean.getUseName());
                    labelBeanList.add(labelBean);
                }
            }
            filtrateMeetRoomBean.setTypeName(useMapList.get(i).getUseTypeName());
            filtrateMeetRoomBean.setLabelList(labelBeanList);
            filtrateMeetRoomBeanList.add(filtrateMeetRoomBean);
        }
        LinearLayout mLlContainer = helper.getView(R.id.ll_container);
        // The container is cleared before the options are appended, so binding a recycled holder
        // again shows the options once.
        mLlContainer.removeAllViews();
        fillContainer(mLlContainer, filtrateMeetRoomBeanList);
    }

    private void fillContainer(LinearLayout mLlContainer, List<FiltrateMeetRoomBean> filtrateMeetRoomBeanList) {
        // Use types whose label list is empty are skipped, so they get no heading at all.
        for (int i = 0; i < filtrateMeetRoomBeanList.size(); i++) {
            List<FiltrateMeetRoomBean.LabelBean> peopleNumBeanList = filtrateMeetRoomBeanList.get(i).getLabelList();
            if (peopleNumBeanList.isEmpty()) {
                continue;
            }
            mLlContainer.addView(createOptionLinearLayout(filtrateMeetRoomBeanList.get(i).getTypeName(), peopleNumBeanList), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * 创建一个选项栏
     *
     * @param optionName         选项名称
     * @param peopleNumBeanList 选项的值集合
     */
    private View createOptionLinearLayout(final String optionName, final List<FiltrateMeetRoomBean.LabelBean> peopleNumBeanList) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        // 设置LinearLayout为纵向
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // 添加筛选选项名称
        TextView tvName = new TextView(mContext);
        tvName.setTextColor(mContext.getResources().getColor(R.color.theme_black));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvName.setText(optionName);
        tvName.setPadding(0, Utils.getDip(15, mContext), 0, Utils.getDip(15, mContext));
        linearLayout.addView(tvName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 为筛选值创建一个RecyclerView, 用来容纳一系列选项, 可以随意删减复用
        RecyclerView recyclerView = new RecyclerView(mContext);
        // Labels are laid out in 4 vertical staggered columns, so rows wrap after every four
        // labels.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        // The filter adapter takes the host activity, so mActivity must already be set when this
        // row binds.
        FiltrateMeetRoomAdapter mFiltrateMeetRoomAdapter = new FiltrateMeetRoomAdapter(mActivity);
        mFiltrateMeetRoomAdapter.setDetailFilterList(peopleNumBeanList);
        recyclerView.setAdapter(mFiltrateMeetRoomAdapter);
        linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }

    /**
     * 图文详情
     */
    private void initItemAnnouncements(BaseViewHolder helper, MeetRoomDeatilBean item) {
        // A new WebView is created and added on every bind; any earlier WebView in the container
        // is removed and destroyed first.
        WebView mWebView = new BridgeWebView(mContext);
        WebSettings settings = mWebView.getSettings();
        // JavaScript is on for the description page; zoom works by gesture only, because the
        // on-screen zoom buttons are hidden.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        settings.setDefaultTextEncodingName("UTF-8");

        settings.setBlockNetworkImage(false);
        // On API 21 and later, content from http and https may mix; older versions do not have
        // this setting.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The HTML is loaded with no base URL, so relative links and image paths in the
        // description do not resolve against a server.
        mWebView.loadDataWithBaseURL(null, getNewContent(item.getImageTextDetail()), "text/html", "UTF-8", null);

        RelativeLayout wb_contain = helper.getView(R.id.wb_contain);
        // Goes from the last child to the first so that removing a view does not shift the indexes
        // still to be visited.
        for (int i = wb_contain.getChildCount() - 1; i >= 0; i--) {
            View child = wb_contain.getChildAt(i);
            if (child instanceof WebView) {
                wb_contain.removeViewAt(i);
                ((WebView) child).destroy();
            }
        }
        wb_contain.addView(mWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * WebView图片宽度自适应
     */
    private String getNewContent(String htmltext) {
        // Gives every img tag width "100%" and height "auto", so that images scale to the WebView
        // width and keep their proportions.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        // Returns the whole parsed document, including the html, head and body wrappers that Jsoup
        // adds around a fragment.
        return doc.toString();
    }

    /**
     * 评论信息
     */
    private void initItemComment(BaseViewHolder helper, final MeetRoomDeatilBean item) {
        // A null or empty list hides the whole comment block; otherwise only the first comment is
        // shown, while the count label shows getAppraisalNum().
        if (item.getAppraisalList() == null || item.getAppraisalList().size() <= 0) {
            helper.setGone(R.id.ll_container, false);
        } else {
            helper.setVisible(R.id.ll_container, true);
            helper.setText(R.id.appraisalNum, "评论 (" + item.getAppraisalNum() + ")");
            List<MeetRoomDeatilBean.CommentBean> appraisalList = item.getAppraisalList();
            // Only the first comment and its first image are shown; the full list opens from the
            // "more" button.
            MeetRoomDeatilBean.CommentBean commentBean = appraisalList.get(0);
            CircleImageView imageView = (CircleImageView) helper.getView(R.id.headPhoto);
            GlideUtil.loadPic(mContext, commentBean.getHeadPhoto(), imageView, R.drawable.pic_headplaceholder);
            helper.setText(R.id.userName, commentBean.getUserName());
            helper.setText(R.id.createTime, ShareSpaceUtils.formatMDHMTime2(commentBean.getCreateTime()));
            helper.setText(R.id.appraisalComment, commentBean.getAppraisalComment());
            ImageView contentImg = (ImageView) helper.getView(R.id.appraisalImg);
            List<MeetRoomDeatilBean.SpaceCoverBean> appraisalImg = commentBean.getAppraisalImg();
            // The comment image is shown only if the comment has images, and it uses the avatar
            // placeholder while loading.
            if (appraisalImg == null || appraisalImg.size() <= 0) {
                helper.setGone(R.id.appraisalImg, false);
            } else {
                helper.setVisible(R.id.appraisalImg, true);
                GlideUtil.loadPic(mContext, appraisalImg.get(0).getFullUrl(), contentImg, R.drawable.pic_headplaceholder);
            }
            Button btn_more_rate = (Button) helper.getView(R.id.btn_more_rate);
            btn_more_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment list screen receives the room id under "key_code_space_id"; the
                    // Intent is built from mActivity but started through mContext.
                    Intent intent = new Intent(mActivity, ReserveMeetRoomCommetActivity.class);
                    intent.putExtra("key_code_space_id", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
