/*
 * Binds the rows of a multi-type service list, choosing a layout per item type in the constructor
 * and filling each row in convert. Banner rows are built in two steps that share the mList field:
 * getImageList turns a ServiceADInfo into cover URLs and, at the same positions, the items a click
 * should open, and the banner click listener later reads mList by the clicked position. Banner
 * clicks go through the jumpAD overloads, either straight to a web page or to jumpService, which
 * checks the module's forbidden flag and supported version before jumping or handing the module to
 * the fragment and posting a refresh event. Head, menu, message and recommend rows forward their
 * clicks to the listener given to setOnItemClickListener, with the item stored as the view's tag.
 * The banner jump methods use mFragment, so setFragmentt has to be called before those clicks
 * happen.
 */
package com.evritor.community.supero.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.food.CrazyBuyProductListWebActivity;
import com.evritor.community.food.GroupOnProductWebActivity;
import com.evritor.community.goodwelfare.ShakeAndLotteryWebActivity;
import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.project.DialogActivity;
import com.evritor.community.push.ChangeProjectData;
import com.evritor.community.search.CompanyOrBuildingSearchActivity;
import com.evritor.community.search.CompanySearchActivity;
import com.evritor.community.supero.PersonalServiceFragment;
import com.evritor.community.supero.data.ServiceActivityInfo;
import com.evritor.community.supero.data.ServiceBusinessInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.helper.ServiceItemHelper;
import com.evritor.community.supero.topline.TopActivityContentListBean;
import com.evritor.community.supero.topline.TopLineHomeContentListBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.home.view.BusinessServiceLayoutView;
import com.evritor.home.view.BusinessTopLineLayoutView;
import com.onecloudmall.wende.client.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 功能：服务adapter
 *
 */
public class PersonalServiceAdapter extends BaseMultiItemQuickAdapter<ServiceItemBean, BaseViewHolder> {

    /**
     * Listener handed to the menu, message, recommend and head rows. It is read when a row binds,
     * so rows bound while it is still null get a null listener.
     */
    private View.OnClickListener mListener;

    /**
     * Stores the listener only. Rows already on screen keep the listener they were bound with
     * until they bind again.
     */
    public void setOnItemClickListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * One layout per item type. The four head types (activity, headline, recommend, firm service)
     * share the category head layout, and convert gives each its own title text.
     * ITEM_TYPE_BANNER_SOLDER and the blank types have a layout here but no case in convert, so
     * their rows show the layout as inflated.
     */
    public PersonalServiceAdapter(List<ServiceItemBean> data) {
        super(data);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_SEARCH_TOP, R.layout.search_top_view);
        addItemType(ServiceItemBean.ITEM_TYPE_BANNER, R.layout.layout_recycler_item_service_banner_new);
        addItemType(ServiceItemBean.ITEM_TYPE_BANNER_SOLDER, R.layout.layout_recycler_banner_solder);
        addItemType(ServiceItemBean.ITEM_TYPE_MENU_MORE_ICON, R.layout.layout_recycler_item_service_menu_more);
        addItemType(ServiceItemBean.ITEM_TYPE_MENU, R.layout.layout_recycler_item_service_menu);
        addItemType(ServiceItemBean.ITEM_TYPE_BLANK_MENU, R.layout.layout_recycler_item_menu_blank);
        addItemType(ServiceItemBean.ITEM_TYPE_MESSAGE, R.layout.layout_recycler_item_service_message);
        addItemType(ServiceItemBean.ITEM_TYPE_BLANK_MESSAGE, R.layout.layout_recycler_item_message_blank);
        addItemType(ServiceItemBean.ITEM_TYPE_ACTIVITY_HEAD, R.layout.layout_recycler_item_service_category_head);
        addItemType(ServiceItemBean.ITEM_TYPE_ACTIVITY, R.layout.layout_recycler_item_service_activity_list);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD, R.layout.layout_recycler_item_service_category_head);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE, R.layout.recyclerview_item_top_line_home_content);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_BLANK, R.layout.layout_recycler_item_top_line_blank);
        addItemType(ServiceItemBean.ITEM_TYPE_RECOMMEND_HEAD, R.layout.layout_recycler_item_service_category_head);
        addItemType(ServiceItemBean.ITEM_TYPE_RECOMMEND, R.layout.layout_recycler_item_service_recommend_new);
        addItemType(ServiceItemBean.ITEM_TYPE_BLANK, R.layout.layout_recycler_item_service_blank);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_SERVICE_HEAD, R.layout.layout_recycler_item_service_category_head);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_SERVICE, R.layout.layout_business_service);
    }


    /**
     * Dispatches on the item type, and each case binds only its own row. Unmatched types fall to
     * the empty default. Head rows tag their clickable view with the item so the shared listener
     * can tell through getTag which section was tapped.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ServiceItemBean item) {
        switch (item.getItemType()) {
            // The top search bar picks between two search screens when it is tapped, reading the
            // building-search switch on each tap, and drops fast repeated taps.
            case ServiceItemBean.ITEM_TYPE_FIRM_SEARCH_TOP:
                TextView mTvTime = (TextView) baseViewHolder.getView(R.id.search_top_view_title);
                // getView returns null when the inflated layout has no view with this id, and in
                // that case no listener is set.
                if (mTvTime != null) {
                    mTvTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Utils.isFastDoubleClick()) {
                                if (ConfigUtils.isBuildingSearchEnabled()) {
                                    Intent intent = new Intent(mContext, CompanyOrBuildingSearchActivity.class);
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, CompanySearchActivity.class);
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                }
                break;
            case ServiceItemBean.ITEM_TYPE_BANNER:
                initServiceBannerItemNew(baseViewHolder, item);
                break;
            case ServiceItemBean.ITEM_TYPE_MENU_MORE_ICON:
                // The more button carries the item as its tag, so mListener gets the bean back
                // through view.getTag().
                baseViewHolder.setOnClickListener(R.id.tv_more_menu_view, mListener);
                baseViewHolder.getView(R.id.tv_more_menu_view).setTag(item);
                break;
            case ServiceItemBean.ITEM_TYPE_MENU:
                ServiceItemHelper.initServiceMenuItem(mContext, mListener, baseViewHolder, item);
                break;
            case ServiceItemBean.ITEM_TYPE_MESSAGE:
                ServiceItemHelper.initServiceMessageItem(mContext, mListener, baseViewHolder, item);
                break;
            case ServiceItemBean.ITEM_TYPE_ACTIVITY_HEAD:
                // Activity section head: bold title plus subtitle. The whole head area forwards
                // clicks to mListener, with the item as its tag.
                TextView mTvTitle = (TextView) baseViewHolder.getView(R.id.tv_name);
                mTvTitle.setText(Utils.getString(R.string.service_activity));
                mTvTitle.getPaint().setFakeBoldText(true);

                TextView mTvTitleSub = (TextView) baseViewHolder.getView(R.id.tv_sub_name);
                mTvTitleSub.setText(Utils.getString(R.string.act_sub_title));

                baseViewHolder.setOnClickListener(R.id.id_head_click, mListener);
                baseViewHolder.getView(R.id.id_head_click).setTag(item);
                break;
            case ServiceItemBean.ITEM_TYPE_ACTIVITY:// 活动
                initServiceActivityList(mContext, mListener, baseViewHolder, item);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD:
                // Headline head, bound the same way as the activity head but with its own title
                // and subtitle strings.
                TextView tvNameLine = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvNameLine.setText(Utils.getString(R.string.new_dynamic));
                tvNameLine.getPaint().setFakeBoldText(true);

                TextView tvNewName = (TextView) baseViewHolder.getView(R.id.tv_sub_name);
                tvNewName.setText(Utils.getString(R.string.new_sub_title));

                baseViewHolder.setOnClickListener(R.id.id_head_click, mListener);
                baseViewHolder.getView(R.id.id_head_click).setTag(item);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE:
                initTopLineBusiness(mContext, mListener, baseViewHolder, item);
                break;
            case ServiceItemBean.ITEM_TYPE_RECOMMEND_HEAD:
                // Recommend head has no subtitle, and only its more link is clickable.
                TextView tvName1 = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvName1.setText(Utils.getString(R.string.service_recommend));
                tvName1.getPaint().setFakeBoldText(true);

                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(item);
                break;
            case ServiceItemBean.ITEM_TYPE_RECOMMEND:// 推荐服务
                ServiceItemHelper.initServiceRecommendItem(mContext, mListener, baseViewHolder, item);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_SERVICE_HEAD:
                // Firm service head, bound like the recommend head with its own title.
                TextView tvService = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvService.setText(Utils.getString(R.string.service_dynamic));
                tvService.getPaint().setFakeBoldText(true);

                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(item);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_SERVICE:
                initServiceBusiness(mContext, mListener, baseViewHolder, item);
                break;
            default:
        }
    }

    /**
     * Casts both the row view and the item. The firm service layout's root must be a
     * BusinessServiceLayoutView and the item a ServiceBusinessInfo, or the cast throws
     * ClassCastException. The view binds its own data.
     */
    public static void initServiceBusiness(Context context, View.OnClickListener listener, BaseViewHolder baseViewHolder, ServiceItemBean item) {
        BusinessServiceLayoutView bslv = (BusinessServiceLayoutView) baseViewHolder.itemView;
        ServiceBusinessInfo businessInfo = (ServiceBusinessInfo) item;
        bslv.bindData(businessInfo);
    }

    /**
     * Same pattern for headline rows: the root view must be a BusinessTopLineLayoutView and the
     * item a TopLineHomeContentListBean.
     */
    public static void initTopLineBusiness(Context context, View.OnClickListener listener, BaseViewHolder baseViewHolder, ServiceItemBean item) {
        BusinessTopLineLayoutView btll = (BusinessTopLineLayoutView) baseViewHolder.itemView;
        TopLineHomeContentListBean newBiz = (TopLineHomeContentListBean) item;
        btll.bindData(newBiz);
    }

    /**
     * Fragment that the banner jumps start activities from, and that receives module info when
     * jumpService cannot jump at once.
     */
    private PersonalServiceFragment mFragment;
    /**
     * Click targets for the current banner. getImageList rebuilds it on every call, indexed like
     * the returned images. There is a single field, so the banner bound last decides what a banner
     * click opens.
     */
    private List<ServiceItemBean> mList;
    /**
     * Dialog made by showList, kept here so its item click handler can dismiss it.
     */
    private AlertDialog alertDialog1;

    /**
     * Must be called before any banner or module jump, since those methods call mFragment without
     * a null check.
     */
    public void setFragmentt(PersonalServiceFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * 服务首页banner
     *
     * @param item
     */
    public void initServiceBannerItemNew(BaseViewHolder baseViewHolder, ServiceItemBean item) {
        // Casts to ServiceADInfo, so a banner row must carry that class. The getImageList call
        // also refills mList, which the click listener set below reads.
        ServiceADInfo info = (ServiceADInfo) item;
        List<String> images = getImageList(info);
        Banner banner = baseViewHolder.getView(R.id.banner);
        // An empty image list hides the banner, and start() is skipped as well so no autoplay runs
        // with nothing to show.
        banner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        // Pages advance every 3000 ms.
        banner.setDelayTime(3 * 1000);
        banner.setIndicatorGravity(6);
        if (images.size() > 0) {
            banner.start();
        }
        // The listener is set again on each bind. It reads mList when clicked rather than keeping
        // a copy, so it always sees the latest rebuild.
        initBannerListener(banner);

        ImageView mSearchBanner = baseViewHolder.getView(R.id.search_top_view_search_banner);
        initBannerSearchListener(mSearchBanner);

        Button btChangeProject = baseViewHolder.getView(R.id.btn_change_project);
        // The change-project button shows the name of the first cached project. With an empty
        // cache the button is hidden and gets no listener.
        List<ChangeProjectData.ProjectInfo> projectList = CacheUtils.getProjectInfo();
        if (projectList.size() > 0) {
            btChangeProject.setVisibility(View.VISIBLE);
            ChangeProjectData.ProjectInfo information = projectList.get(0);
            btChangeProject.setText(information.getName());
            initBannerChangeProjectListener(btChangeProject);
        } else {
            btChangeProject.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the banner cover URLs and, as a side effect, resets mList so each cover has its
     * click target at the same index. When isEmpty is "1" and news is non-null, each non-null news
     * entry adds one cover; otherwise the static cover alone is used if it is not empty. Example:
     * news types "0" and "2" give [cover0, cover2] and mList [mInfo as ITEM_TYPE_BANNER, news2 as
     * ITEM_TYPE_BANNER_WEB]. A null news entry is skipped in both lists, so they stay aligned.
     */
    public List<String> getImageList(ServiceADInfo mInfo) {
        ArrayList<String> imgs = new ArrayList();
        mList = new ArrayList<>();
        // A null mInfo yields no images and only the placeholder in mList.
        if (mInfo != null) {
            if ("1".equals(mInfo.getIsEmpty()) && mInfo.getNews() != null) {
                for (int i = 0; i < mInfo.getNews().size(); i++) {
                    ServiceADInfo.ServiceNewsInfo info = mInfo.getNews().get(i);
                    if (info != null) {
                        // For newsType "0" the outer ServiceADInfo itself becomes the target. It
                        // is retagged ITEM_TYPE_BANNER and given a fixed module name, bus code, module code and
                        // show type, so a click goes through jumpAD(ServiceADInfo) to that module.
                        // Several "0" entries add the same object several times, once per cover.
                        if ("0".equals(info.getNewsType())) {
                            mInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER);
                            imgs.add(info.getNewsCover());
                            mInfo.setModuleName("品质好物");
                            mInfo.setBusCode("BSC0001");
                            mInfo.setModuleCode("M020101");
                            mInfo.setShowType("1");
                            mList.add(mInfo);
                            LogUtils.i(TAG, "品质好物...");
                        } else {
                            // Any other news type is tagged ITEM_TYPE_BANNER_WEB, so a click goes through
                            // jumpAD(ServiceNewsInfo) and is routed by its own kind and URL.
                            info.setItemType(ServiceItemBean.ITEM_TYPE_BANNER_WEB);
                            imgs.add(info.getNewsCover());
                            mList.add(info);
                            LogUtils.i(TAG, "HTML...");
                        }
                    }
                }
            } else {
                // Fallback used when isEmpty is not "1" or news is null. The single static cover
                // routes to mInfo's own module fields, which this branch leaves unchanged.
                if (!TextUtils.isEmpty(mInfo.getStaticCover())) {
                    mInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER);
                    imgs.add(mInfo.getStaticCover());
                    mList.add(mInfo);
                    LogUtils.i(TAG, "native...");
                }
            }
        }
        // An ITEM_TYPE_NONE placeholder keeps mList from being empty even when no image was added.
        // The click handler ignores it because it acts only on ITEM_TYPE_BANNER and
        // ITEM_TYPE_BANNER_WEB.
        if (mList.isEmpty()) {
            mList.add(new ServiceItemBean(ServiceItemBean.ITEM_TYPE_NONE));
        }
        // imgs and mList differ in size only when no cover was added and mList holds just the
        // placeholder.
        return imgs;
    }

    /**
     * Copies module name, bus code, module code and show type into a new FunctionModuleInfo and
     * passes it to jumpService. The forbidden flag and Android version that jumpService checks are
     * not set here, so they keep the values a new object starts with.
     */
    private void jumpAD(ServiceADInfo item) {
        if (item != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo info = new RetFunctionModuleNavigate.FunctionModuleInfo();
            info.setName(item.getModuleName());
            info.setBusCode(item.getBusCode());
            info.setCode(item.getModuleCode());
            info.setShowType(item.getShowType());
            jumpService(info);
        }
    }

    /**
     * Routes a web banner by the first kind flag that matches, checked in this order. News and the
     * isSix and isSeven kinds open the detail page, shake and lottery share one screen, and isZero
     * goes through module navigation. An entry that matches no flag does nothing.
     */
    private void jumpAD(ServiceADInfo.ServiceNewsInfo item) {
        if (item != null) {
            if (item.isNews()) {
                jumpNews(item.getNewsUrl());
            } else if (item.isCrazyBuy()) {
                jumpCrazyBuy(item.getNewsUrl());
            } else if (item.isGroupon()) {
                jumpGroupon(item.getNewsUrl());
            } else if (item.isShake()) {
                jumpShakeAndLottery(item.getNewsUrl());
            } else if (item.isLottery()) {
                jumpShakeAndLottery(item.getNewsUrl());
            } else if (item.isSix()) {
                jumpNews(item.getNewsUrl());
            } else if (item.isSeven()) {
                jumpNews(item.getNewsUrl());
            } else if (item.isZero()) {
                jumpZYYX(item);
            }

        }
    }

    /**
     * Opens the detail screen with the URL passed through HtmlUtils.getHomeDetailUrl and the
     * action bar turned off. A null or empty URL does nothing.
     */
    private void jumpNews(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(mFragment.getActivity(), HomeDetailActivity.class);//社区详情
            intent.putExtra("key_home_detail_url", HtmlUtils.getHomeDetailUrl(url));
            intent.putExtra("key_html_show_action_bar", false);
            mFragment.startActivity(intent);
        }
    }

    /**
     * Unlike jumpNews, the URL is passed on unchanged, without HtmlUtils processing.
     */
    private void jumpCrazyBuy(String url) {
        if (url == null || url.equals(""))
            return;
        Intent crazyBuyIntent = new Intent(mFragment.getActivity(), CrazyBuyProductListWebActivity.class);//疯狂抢购
        crazyBuyIntent.putExtra("key_home_detail_url", url);
        mFragment.startActivity(crazyBuyIntent);
    }

    /**
     * Same as jumpCrazyBuy, but opens the group-buy web screen.
     */
    private void jumpGroupon(String url) {
        if (url == null || url.equals(""))
            return;
        Intent crazyBuyIntent = new Intent(mFragment.getActivity(), GroupOnProductWebActivity.class);// 拼团
        crazyBuyIntent.putExtra("key_home_detail_url", url);
        mFragment.startActivity(crazyBuyIntent);
    }

    /**
     * Shared by the shake and lottery kinds: both open the same web screen with the raw URL.
     */
    private void jumpShakeAndLottery(String url) {
        if (url == null || url.equals(""))
            return;
        Intent crazyBuyIntent = new Intent(mFragment.getActivity(), ShakeAndLotteryWebActivity.class);//幸运摇一摇
        crazyBuyIntent.putExtra("key_home_detail_url", url);
        mFragment.startActivity(crazyBuyIntent);
    }

    /**
     * Same module hand-off as jumpAD(ServiceADInfo), but takes the fields from the news entry.
     */
    private void jumpZYYX(ServiceADInfo.ServiceNewsInfo item) {
        if (item != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo info = new RetFunctionModuleNavigate.FunctionModuleInfo();
            info.setName(item.getModuleName());
            info.setBusCode(item.getBusCode());
            info.setCode(item.getModuleCode());
            info.setShowType(item.getShowType());
            jumpService(info);
        }
    }

    /**
     * The order of checks matters. A forbidden module stops with a toast before the version is
     * checked, and an unsupported version sends the user to the market page before any jump.
     * Modules that JumpUtils.isIgnore accepts open directly. For the rest the info is stored on
     * the fragment with setClickInfo, and a HomeRefreshEvent tagged with this adapter's TAG is
     * posted to ask for the latest status.
     */
    private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        // 判断是否禁用
        if (JumpUtils.isForbidden(mFragment.getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(mFragment.getActivity(), Utils.getString(R.string.unauthorized));
            return;
        }
        // 判断服务是否可用
        if (!JumpUtils.isSupportVersion(mFragment.getActivity(), info.getAndroidVersion())) {
            LogUtils.e(TAG, "isSupportVersion: false");
            JumpUtils.jumpMarketDetail(mFragment.getActivity());
            return;
        }
        if (JumpUtils.isIgnore(info)) {
            //服务跳转.
            JumpUtils.jumpto(mFragment, info);

        } else {
            mFragment.setClickInfo(info);
            EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
        }
    }

    /**
     * Casts to ShowDataBean, so activity rows must carry that class. Fills the type name, the
     * converted publish time and a bold title, then the logo.
     */
    public void initServiceActivityList(Context context, View.OnClickListener listener, BaseViewHolder baseViewHolder, ServiceItemBean item) {
        TopActivityContentListBean.ShowDataBean info = (TopActivityContentListBean.ShowDataBean) item;
        baseViewHolder.setText(R.id.tv_act_type_Name, info.getActAdd());
        baseViewHolder.setText(R.id.tv_act_publish_time, Utils.convertTime(info.getPublishTime()));
        TextView tvService = (TextView) baseViewHolder.getView(R.id.tv_act_title);
        tvService.setText(info.getTitle());
        tvService.getPaint().setFakeBoldText(true);
        // With no cover any pending load is cleared and the image view shows the placeholder. It
        // still gets a click listener either way.
        if (info.getConver() != null) {
            loadImage(baseViewHolder, info.getConver(), R.id.iv_act_logo, R.drawable.pic_smallpicplaceholder);
        } else {
            ImageView ivLogo = baseViewHolder.getView(R.id.iv_act_logo);
            Glide.clear(ivLogo);
            ivLogo.setImageResource(R.drawable.pic_smallpicplaceholder);
        }
        // Only the logo image opens the activity, not the whole row.
        ImageView mGoCate = baseViewHolder.getView(R.id.iv_act_logo);
        initServiceListListener(mGoCate, info);
    }

    /**
     * Loads with corner radius 10 and margin 0 on all corners, keeps both the source and the
     * transformed image in the disk cache, and shows defaultImage while loading and on failure.
     */
    private void loadImage(BaseViewHolder baseViewHolder, String imagePath, int view, int defaultImage) {
        Glide.with(mContext)
                .load(imagePath)
                .crossFade()
                .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into((ImageView) baseViewHolder.getView(view));

    }

    /**
     * info is final, so the anonymous listener captures this bind's bean. A rebind replaces it
     * with a listener for the new bean.
     */
    private void initServiceListListener(ImageView iv, final TopActivityContentListBean.ShowDataBean info) {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("点击活动详情", "");
                jumpActivityList(info);
            }
        });
    }

    /**
     * Builds the activity page URL from the item id with HtmlUtils.getActUrl and opens it in the
     * detail screen without an action bar. It starts from mContext, not the fragment, so it needs
     * no setFragmentt.
     */
    private void jumpActivityList(TopActivityContentListBean.ShowDataBean item) {
        if (item != null) {
            Intent intent = new Intent(mContext, HomeDetailActivity.class);//社区详情
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getActUrl(item.getId()));
            mContext.startActivity(intent);
        }
    }

    /**
     * Builds an activity carousel from five parallel lists, where index i of each list refers to
     * the same activity. Every entry of item.getList() must be an ActivityDetailInfo, or the cast
     * throws.
     */
    private void initServiceActivityItem(BaseViewHolder baseViewHolder, ServiceItemBean item) {
        List<String> images = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> timesB = new ArrayList<>();
        List<String> timesE = new ArrayList<>();
        List<String> addrs = new ArrayList<>();
        final List<ServiceItemBean> list = item.getList();
        for (ServiceItemBean serviceItemBean : list) {
            ServiceActivityInfo.ActivityDetailInfo itemBean = (ServiceActivityInfo.ActivityDetailInfo) serviceItemBean;
            images.add(itemBean.getConver());
            names.add(itemBean.getTitle());
            addrs.add(itemBean.getActAdd());
            timesB.add(itemBean.getActBtime());
            timesE.add(itemBean.getActEtime());
        }
        Banner banner = baseViewHolder.getView(R.id.banner);
        // Uses the rounded-top loader, unlike the service banner, which uses the square-cornered
        // one.
        banner.setImageLoader(new GlideRoundImageLoader());
        banner.setImages(images);
        banner.setName(names);
        banner.setAddr(addrs);
        banner.setTimeB(timesB);
        banner.setTimeE(timesE);
        banner.setDelayTime(3 * 1000);
        banner.setIndicatorGravity(6);
        if (images.size() > 0) {
            banner.start();
        }
        // The listener keeps the same list, so banner positions map straight to list entries.
        initBannerListener(banner, list);
    }

    /**
     * Unlike the one-argument overload, this reads the captured list rather than mList and has no
     * double-click filter.
     */
    private void initBannerListener(Banner banner, final List<ServiceItemBean> list) {
        banner.setOnBannerListener(new OnBannerListener() {
            public void OnBannerClick(int position) {
                ServiceActivityInfo.ActivityDetailInfo mItem = (ServiceActivityInfo.ActivityDetailInfo) list.get(position);
                jumpActivity(mItem);
            }
        });
    }
    /**
     * Fast repeated taps are dropped. Only mList entries tagged ITEM_TYPE_BANNER or
     * ITEM_TYPE_BANNER_WEB lead anywhere, so the ITEM_TYPE_NONE placeholder does nothing when
     * clicked.
     */
    private void initBannerListener(Banner banner) {
        banner.setOnBannerListener(new OnBannerListener() {
            public void OnBannerClick(int position) {
                if(!Utils.isFastDoubleClick()){
                    // position indexes mList, which getImageList filled in step with the images,
                    // so position i is the target for image i.
                    ServiceItemBean item = mList.get(position);
                    LogUtils.i(TAG, "banner跳转...");
                    if (item != null) {
                        if (item.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER) {
                            ServiceADInfo info = (ServiceADInfo) item;
                            jumpAD(info);
                            LogUtils.i(TAG, "跳native.......");
                        } else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER_WEB) {
                            ServiceADInfo.ServiceNewsInfo info = (ServiceADInfo.ServiceNewsInfo) item;
                            jumpAD(info);
                            LogUtils.i(TAG, "跳HTML.......");
                        }
                    }

                }
            }
        });
    }
    /**
     * The search banner always opens company search. It ignores the building-search switch and the
     * double-click filter that the top search bar uses.
     */
    private void initBannerSearchListener(ImageView iv) {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CompanySearchActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
    //banner切换项目
    private void initBannerChangeProjectListener(Button btx) {
        // Opens the DialogActivity screen. The in-adapter project list dialog is built separately,
        // by showList.
        btx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DialogActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Shows the project names in projectList order, so the tapped index `which` points into both.
     * A project with a blank URL only closes the dialog. Otherwise the dialog closes and
     * HtmlActivity opens SERVER_HTML + "/" + url + "?hideNav=1", so url a.html gives
     * SERVER_HTML/a.html?hideNav=1. The w parameter is not read.
     */
    public void showList(View w, final List<ChangeProjectData.ProjectInfo> projectList) {
        final String[] items = new String[projectList.size()];
        for(int i = 0;i< items.length;i++){
            items[i] = projectList.get(i).getName();
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);   //先得到构造器
        builder.setTitle("请选择项目"); //设置标题

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String projectName = projectList.get(which).getName();
                String url = projectList.get(which).getUrl();

                //调用H5

                if (StringUtils.isBlank(url)) {
                    alertDialog1.dismiss();
                }else{

                    alertDialog1.dismiss();
                    Intent intent = new Intent(mContext, HtmlActivity.class);
                    intent.putExtra("key_home_detail_url", ConfigUtils.SERVER_HTML +"/"+url+"?hideNav=1");
                    mContext.startActivity(intent);

                }
            }
        });
        // alertDialog1 is assigned before show(), so it is set by the time a tap reaches the
        // handler. Each call replaces the previous dialog reference.
        alertDialog1 = builder.create(); //创建对话框
        alertDialog1.show(); //显示对话框
    }

    /**
     * Same target page as jumpActivityList, used for the carousel's ActivityDetailInfo entries.
     */
    private void jumpActivity(ServiceActivityInfo.ActivityDetailInfo item) {
        if (item != null) {
            Intent intent = new Intent(mContext, HomeDetailActivity.class);//社区详情
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getActUrl(item.getId()));
            mContext.startActivity(intent);
        }
    }

    /**
     * Carousel image loader: center crop, then radius 20 rounding on the top corners only. It
     * skips the memory cache but caches on disk, with the home placeholder while loading and on
     * error.
     */
    public class GlideRoundImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            MultiTransformation multiLeft = new MultiTransformation(
                    new CenterCrop(context)
                    , new RoundedCornersTransformation(context, 20, 0, RoundedCornersTransformation.CornerType.TOP));

            Glide.with(context)
                    .load(path)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.pic_smallpicplaceholder_home)
                    .error(R.drawable.pic_smallpicplaceholder_home)
                    .bitmapTransform(multiLeft)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

        }
    }

    /**
     * Service banner loader: center crop, then a rounding pass with radius 0, so corners stay
     * square. Caching and placeholder match the carousel loader.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            MultiTransformation multiLeft = new MultiTransformation(
                    new CenterCrop(context)
                    , new RoundedCornersTransformation(context, 0, 0, RoundedCornersTransformation.CornerType.ALL));

            Glide.with(context)
                    .load(path)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.pic_smallpicplaceholder_home)
                    .error(R.drawable.pic_smallpicplaceholder_home)
                    .bitmapTransform(multiLeft)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }
}
