/*
 * Turns service-page data into a flat, ordered list of typed ServiceItemBean rows, and fills each
 * row's views when the list is shown. The add methods append header, blank and content rows to a
 * list the caller owns, and the order of those calls sets the order on screen. Most add methods do
 * nothing for a null list, and most skip empty data. Several add methods retag the beans passed
 * in, in place. The init methods take a BaseViewHolder and one row, cast the row to the type the
 * matching add method put there, fill text, load images with Glide and attach the shared click
 * listener, often with the row as the view's tag. getWh rewrites forum image URLs into thumbnail
 * URLs whose size query initServiceAppForumPostsItem later reads back to set the single-image
 * aspect ratio.
 */
package com.evritor.community.supero.helper;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.comment.CommentsBean;
import com.evritor.community.comment.CommentsView;
import com.evritor.community.comment.UserBean;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.progress.NineGridViewClickAdapter;
import com.evritor.community.supero.adapter.ServiceActivityAdapater;
import com.evritor.community.supero.adapter.ServiceBannerAdapater;
import com.evritor.community.supero.adapter.ServiceFeatureAdapater;
import com.evritor.community.supero.adapter.ServiceMenuAdapater;
import com.evritor.community.supero.data.ServiceActivityInfo;
import com.evritor.community.supero.data.ServiceAppForumPostsInfo;
import com.evritor.community.supero.data.ServiceBusinessInfo;
import com.evritor.community.supero.data.ServiceCircleActListInfo;
import com.evritor.community.supero.data.ServiceDiscountInfo;
import com.evritor.community.supero.data.ServiceEntryInfo;
import com.evritor.community.supero.data.ServiceFeatureInfo;
import com.evritor.community.supero.data.ServiceHeadlineInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.data.ServiceMessageInfo;
import com.evritor.community.supero.data.ServiceRecommendInfo;
import com.evritor.community.supero.data.ServiceRentInfo;
import com.evritor.community.supero.topline.EntryContentListBean;
import com.evritor.community.supero.topline.RentContentListBean;
import com.evritor.community.supero.topline.TopActivityContentListBean;
import com.evritor.community.supero.topline.TopLineContentListBean;
import com.evritor.community.supero.topline.TopLineHomeContentListBean;
import com.evritor.community.supero.view.viewpagerlayout.ViewPagerIndicator;
import com.evritor.community.supero.view.viewpagerlayout.ViewPagerLayout;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.home.CornerTransform;
import com.evritor.home.view.ComplexViewMF;
import com.gongwen.marqueen.MarqueeView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.onecloudmall.wende.client.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Every member is static and the class holds no mutable state, so rows pass between the add
 * methods, the list adapter and the init methods only through the list and beans the caller
 * supplies.
 */
public class ServiceItemHelper {
    /**
     * Log tag used when the recommend item logs its parsed labels.
     */
    private static final String TAG = "ServiceItemHelper";
    private static final int RECOMMEND_LINE_SIZE = 2;

    /**
     * 为serviceItemBeanList轮播图配置项
     */
    public static void addServiceBanner(List<ServiceItemBean> serviceItemBeanList, ServiceADInfo serviceADInfo) {
        // A null list makes the call do nothing. A null info still yields a banner row built from
        // a new, empty ServiceADInfo, so any non-null list gets a banner slot.
        if (serviceItemBeanList != null) {
            if (serviceADInfo == null) {
                serviceADInfo = new ServiceADInfo();
            }
            // The passed-in info object itself is retagged as ITEM_TYPE_BANNER, not a copy of it.
            serviceADInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER);
            serviceItemBeanList.add(serviceADInfo);
        }
    }

    /**
     * 为serviceItemBeanList轮播图分隔项
     */
    public static void addServiceBannerSolder(List<ServiceItemBean> serviceItemBeanList, ServiceADInfo serviceADInfo) {
        // Appends one separator row of fixed type whenever the list is non-null, whatever the info
        // holds.
        if (serviceItemBeanList != null) {
            ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_BANNER_SOLDER);
            serviceItemBeanList.add(serviceItemBean);
        }
    }

    /**
     * 为serviceItemBeanList圈子列表配置项（目前不添加任何项）
     */
    public static void addServiceCircleActMessage(List<ServiceItemBean> serviceItemBeanList, ServiceCircleActListInfo serviceCircleActListInfo) {
        if (serviceItemBeanList == null) {
            return;
        }

        if (serviceCircleActListInfo == null || serviceCircleActListInfo.getCircleActList() == null || serviceCircleActListInfo.getCircleActList().size() <= 0) {
            return;
        }
    }

    /**
     * 为serviceItemBeanList公告配置项
     */
    public static void addServiceMessage(List<ServiceItemBean> serviceItemBeanList, ServiceMessageInfo serviceMessageInfo) {
        if (serviceItemBeanList == null) {
            return;
        }
        // The message row is added only for a non-empty list. The whole list goes into one row,
        // which initServiceMessageItem later turns into a marquee.
        if (serviceMessageInfo == null || serviceMessageInfo.getList() == null || serviceMessageInfo.getList().size() <= 0) {
            return;
        }
        ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_MESSAGE);
        serviceItemBean.setList(serviceMessageInfo.getList());
        serviceItemBeanList.add(serviceItemBean);
    }

    /**
     * 为serviceItemBeanList菜单配置项
     */
    public static void addServiceMenu(List<ServiceItemBean> serviceItemBeanList, RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo, int line_size) {
        if (serviceItemBeanList != null) {
            List<ServiceItemBean> serviceItemBeanList_detail = new ArrayList<>();
            if (functionModuleInfo != null && functionModuleInfo.getModules() != null) {
                // Collects at most line_size non-null modules, and a line_size of 0 or less means
                // no cap. For example, line_size 8 with ten modules keeps the first eight. Null
                // modules are skipped and do not count toward the cap.
                for (int i = 0; i < functionModuleInfo.getModules().size(); i++) {
                    RetFunctionModuleNavigate.FunctionModuleInfo item = functionModuleInfo.getModules().get(i);
                    if (item != null) {
                        // Each module bean is retagged in place, so the caller's module objects
                        // change item type as a side effect.
                        item.setItemType(ServiceItemBean.ITEM_TYPE_MENU);
                        serviceItemBeanList_detail.add(item);
                        if (line_size > 0 && line_size <= serviceItemBeanList_detail.size()) {
                            break;
                        }
                    }
                }
            }
            // The menu row is appended even when no module was collected, and then it carries an
            // empty list.
            ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_MENU);
            serviceItemBean.setList(serviceItemBeanList_detail);
            serviceItemBeanList.add(serviceItemBean);
        }
    }

    /**
     * 为serviceItemBeanList活动配置项
     */
    public static void addServiceActivity(List<ServiceItemBean> serviceItemBeanList, ServiceActivityInfo activityInfo) {
        if (serviceItemBeanList == null) {
            return;
        }
        // One ITEM_TYPE_ACTIVITY row carries the whole list, which initServiceActivityItem pages
        // through. addServiceActivityList, by contrast, gives each activity its own row.
        if (activityInfo == null || activityInfo.getList() == null || activityInfo.getList().size() <= 0) {
            return;
        }
        ServiceItemBean serviceItemBeanHeader = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_ACTIVITY_HEAD);
        serviceItemBeanList.add(serviceItemBeanHeader);
        ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_ACTIVITY);
        serviceItemBean.setList(activityInfo.getList());
        serviceItemBeanList.add(serviceItemBean);
    }

    /**
     * 为serviceItemBeanList活动列表配置项
     */
    public static void addServiceActivityList(List<ServiceItemBean> serviceItemBeanList, ServiceActivityInfo activityInfo) {
        if (serviceItemBeanList == null) {
            return;
        }
        if (activityInfo == null || activityInfo.getList() == null || activityInfo.getList().size() <= 0) {
            return;
        }
        ServiceItemBean serviceItemBeanHeader = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_ACTIVITY_HEAD);
        serviceItemBeanList.add(serviceItemBeanHeader);
        // The activities are appended as they are, without retagging, so each keeps the item type
        // it already carries, and that type decides how the row is laid out.
        for (int i = 0; i < activityInfo.getList().size(); i++) {
            serviceItemBeanList.add(activityInfo.getList().get(i));
        }

    }


    /**
     * 为serviceItemBeanList商家配置项
     */
    public static void addServiceBusiness(List<ServiceItemBean> serviceItemBeanList, ServiceBusinessInfo businessInfo) {
        if (serviceItemBeanList == null) {
            return;
        }
        if (businessInfo == null || businessInfo.getBusinessList() == null || businessInfo.getBusinessList().size() <= 0) {
            return;
        }
        // The header row comes first, followed by the business info object itself, retagged in
        // place as the single content row.
        ServiceItemBean serviceItemBean_header = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_FIRM_SERVICE_HEAD);
        serviceItemBeanList.add(serviceItemBean_header);
        businessInfo.setItemType(ServiceItemBean.ITEM_TYPE_FIRM_SERVICE);
        serviceItemBeanList.add(businessInfo);
    }


    /**
     * 为serviceItemBeanList新闻配置项
     */
    public static void addServiceHeadline(List<ServiceItemBean> serviceItemBeanList, ServiceHeadlineInfo serviceHeadlineInfo) {
        if (serviceItemBeanList == null) {
            return;
        }

        if (serviceHeadlineInfo == null || serviceHeadlineInfo.getList() == null || serviceHeadlineInfo.getList().size() <= 0) {
            return;
        }
        ServiceItemBean serviceItemBean_header = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD);
        serviceItemBeanList.add(serviceItemBean_header);
        // Each headline becomes its own row under one header. The beans are added unchanged, so
        // their existing item type picks their layout, and initServiceHeadlineItem casts them back
        // to headline beans.
        for (int i = 0; i < serviceHeadlineInfo.getList().size(); i++) {
            serviceItemBeanList.add(serviceHeadlineInfo.getList().get(i));
        }

    }

    /**
     * 为serviceItemBeanList首页新闻配置项
     */
    public static void addServiceHeadlineHome(List<ServiceItemBean> serviceItemBeanList, TopLineHomeContentListBean info) {
        if (serviceItemBeanList == null) {
            return;
        }

        if (info == null || info.getBusinessList() == null || info.getBusinessList().size() <= 0) {
            return;
        }
        // Uses the same header type as addServiceHeadline, but the whole home list object becomes
        // one ITEM_TYPE_FIRM_HEADLINE row rather than one row per entry.
        ServiceItemBean serviceItemBean_header = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD);
        serviceItemBeanList.add(serviceItemBean_header);
        info.setItemType(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE);
        serviceItemBeanList.add(info);

    }

    /**
     * 为serviceItemBeanList新闻空白项
     */
    public static void addServiceHeadlineBlank(List<ServiceItemBean> serviceItemBeanList) {
        if (serviceItemBeanList != null) {
            ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_BLANK);
            serviceItemBeanList.add(serviceItemBean);
        }
    }

    /**
     * 为serviceItemBeanList空白配置项
     */
    public static void addServiceBlank(List<ServiceItemBean> serviceItemBeanList) {
        if (serviceItemBeanList != null) {
            ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_BLANK);
            serviceItemBeanList.add(serviceItemBean);
        }
    }

    /**
     * 为serviceItemBeanList公告空白项
     */
    public static void addServiceBlankMessage(List<ServiceItemBean> serviceItemBeanList) {
        if (serviceItemBeanList != null) {
            ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_BLANK_MESSAGE);
            serviceItemBeanList.add(serviceItemBean);
        }
    }

    /**
     * 为serviceItemBeanList菜单空白项
     */
    public static void addServiceBlankMENU(List<ServiceItemBean> serviceItemBeanList) {
        if (serviceItemBeanList != null) {
            ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_BLANK_MENU);
            serviceItemBeanList.add(serviceItemBean);
        }
    }


    /**
     * 为serviceItemBeanList菜单图标空白项
     */
    public static void addServiceBlankMENUICON(List<ServiceItemBean> serviceItemBeanList) {
        if (serviceItemBeanList != null) {
            ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_MENU_MORE_ICON);
            serviceItemBeanList.add(serviceItemBean);
        }
    }


    /**
     * Builds the same menu row as addServiceMenu, with the same cap rule, but returns it instead
     * of appending it, so the caller decides where the row goes. Module beans are retagged in
     * place here as well.
     */
    public static ServiceItemBean getServiceMenuItem(RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo, int line_size) {
        List<ServiceItemBean> serviceItemBeanList = new ArrayList<>();
        if (functionModuleInfo != null && functionModuleInfo.getModules() != null) {
            for (int i = 0; i < functionModuleInfo.getModules().size(); i++) {
                RetFunctionModuleNavigate.FunctionModuleInfo item = functionModuleInfo.getModules().get(i);
                if (item != null) {
                    item.setItemType(ServiceItemBean.ITEM_TYPE_MENU);
                    serviceItemBeanList.add(item);
                    if (line_size > 0 && line_size <= serviceItemBeanList.size()) {
                        break;
                    }
                }
            }
        }
        ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_MENU);
        serviceItemBean.setList(serviceItemBeanList);
        return serviceItemBean;
    }


    /**
     * 为serviceItemBeanList推荐项
     */
    public static void addServiceRecommend(List<ServiceItemBean> serviceItemBeanList, ServiceRecommendInfo serviceRecommendInfo) {
        // Nothing is added unless the product list has at least one entry. The rows are then the
        // info object itself, retagged as the header, followed by one ITEM_TYPE_RECOMMEND row per
        // non-null product. For example, three products with one null among them give three rows.
        if (serviceItemBeanList != null && serviceRecommendInfo != null) {
            List<ServiceRecommendInfo.RecommendProductInfo> tmp = serviceRecommendInfo.getRecommondProducts();
            if (tmp != null && tmp.size() > 0) {
                serviceRecommendInfo.setItemType(ServiceItemBean.ITEM_TYPE_RECOMMEND_HEAD);
                serviceItemBeanList.add(serviceRecommendInfo);
                for (int i = 0; i < tmp.size(); i++) {
                    ServiceRecommendInfo.RecommendProductInfo item = tmp.get(i);
                    if (item != null && serviceItemBeanList != null) {
                        item.setItemType(ServiceItemBean.ITEM_TYPE_RECOMMEND);
                        serviceItemBeanList.add(item);
                    }
                }
            }
        }
    }

    /**
     * 为serviceItemBeanList特色分享
     */
    public static void addServiceFeature(List<ServiceItemBean> serviceItemBeanList, ServiceFeatureInfo serviceFeatureInfo) {
        if (serviceItemBeanList == null) {
            return;
        }
        // Follows the same pattern as addServiceActivity: a header row, then one row holding the
        // whole feature list for the pager in initServiceFeatureItem.
        if (serviceFeatureInfo == null || serviceFeatureInfo.getList() == null || serviceFeatureInfo.getList().size() <= 0) {
            return;
        }
        ServiceItemBean serviceItemBeanHeader = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_FIRM_FEATURE_HEAD);
        serviceItemBeanList.add(serviceItemBeanHeader);
        ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_FIRM_FEATURE);
        serviceItemBean.setList(serviceFeatureInfo.getList());
        serviceItemBeanList.add(serviceItemBean);
    }


    /**
     * Appends a blank row (ITEM_TYPE_SPACE_BLANK) and the rent head (ITEM_TYPE_RENT_HEAD), then
     * each rent entry.
     */
    public static void addServiceRentListHeader(List<ServiceItemBean> serviceItemBeanList, ServiceRentInfo serviceRentInfo) {


        if (serviceItemBeanList == null) {
            return;
        }
        if (serviceRentInfo == null || serviceRentInfo.getList() == null || serviceRentInfo.getList().size() <= 0) {
            return;
        }
        // Both rows are created here but appended only after the guards pass, so an empty rent
        // list adds neither the blank nor the header.
        ServiceItemBean serviceItemBeanBlank_solid = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_SPACE_BLANK);
        ServiceItemBean serviceItemBeanHeader = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_RENT_HEAD);
        serviceItemBeanList.add(serviceItemBeanBlank_solid);
        serviceItemBeanList.add(serviceItemBeanHeader);
        for (int i = 0; i < serviceRentInfo.getList().size(); i++) {
            serviceItemBeanList.add(serviceRentInfo.getList().get(i));
        }

    }

    /**
     * Uses the same guards as addServiceRentListHeader, but appends only the rent entries, with no
     * blank or header row in front of them.
     */
    public static void addServiceRentList(List<ServiceItemBean> serviceItemBeanList, ServiceRentInfo serviceRentInfo) {

        if (serviceItemBeanList == null) {
            return;
        }
        if (serviceRentInfo == null || serviceRentInfo.getList() == null || serviceRentInfo.getList().size() <= 0) {
            return;
        }
        for (int i = 0; i < serviceRentInfo.getList().size(); i++) {
            serviceItemBeanList.add(serviceRentInfo.getList().get(i));
        }

    }

    /**
     * The ITEM_TYPE_SPACE_HEAD_IMG row is appended at the end even when there are no entries. The
     * ITEM_TYPE_ENTRY_HEAD header appears only when entries exist.
     */
    public static void addServiceEntryList(List<ServiceItemBean> serviceItemBeanList, ServiceEntryInfo serviceEntryInfo) {
        ServiceItemBean serviceItemBeanImg = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_SPACE_HEAD_IMG);

        if (serviceItemBeanList != null && serviceEntryInfo != null && serviceEntryInfo.getList() != null && serviceEntryInfo.getList().size() > 0) {
            ServiceItemBean serviceItemBeanHeader = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_ENTRY_HEAD);
            serviceItemBeanList.add(serviceItemBeanHeader);

            // Entries are appended unchanged, so their own item type selects their layout, and
            // initServiceEntryItem casts them back to EntryContentListBean.
            for (int i = 0; i < serviceEntryInfo.getList().size(); i++) {
                serviceItemBeanList.add(serviceEntryInfo.getList().get(i));
            }
        }

        serviceItemBeanList.add(serviceItemBeanImg);


    }

    /**
     * 为serviceItemBeanList优惠信息
     */
    public static void addServiceDiscount(List<ServiceItemBean> serviceItemBeanList, ServiceDiscountInfo serviceDiscountInfo) {
        if (serviceItemBeanList == null) {
            return;
        }
        if (serviceDiscountInfo == null || serviceDiscountInfo.getList() == null || serviceDiscountInfo.getList().size() <= 0) {
            return;
        }
        // The whole discount list goes into one row, but initServiceDiscountItem shows only its
        // first entry.
        ServiceItemBean serviceItemBean = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_DISCOUNT);
        serviceItemBean.setList(serviceDiscountInfo.getList());
        serviceItemBeanList.add(serviceItemBean);
    }

    /**
     * 为serviceItemBeanList论坛帖子头部及列表
     */
    public static void addServiceAppForumPostsHeader(List<ServiceItemBean> serviceItemBeanList, ServiceAppForumPostsInfo serviceAppForumPostsInfo) {
        // The header is appended before the data check, so the forum section header is present
        // even when there are no posts to list.
        ServiceItemBean serviceItemBeanHeader = new ServiceItemBean(ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS_HEAD);
        serviceItemBeanList.add(serviceItemBeanHeader);
        if (serviceAppForumPostsInfo == null || serviceAppForumPostsInfo.getAppForumPostsInfoList() == null || serviceAppForumPostsInfo.getAppForumPostsInfoList().size() <= 0) {
            return;
        }
        for (int i = 0; i < serviceAppForumPostsInfo.getAppForumPostsInfoList().size(); i++) {
            serviceItemBeanList.add(serviceAppForumPostsInfo.getAppForumPostsInfoList().get(i));
        }
    }

    /**
     * 为serviceItemBeanList论坛帖子列表
     */
    public static void addServiceAppForumPosts(List<ServiceItemBean> serviceItemBeanList, ServiceAppForumPostsInfo serviceAppForumPostsInfo) {
        // Appends the posts with no header row. Each post bean is added unchanged and later bound
        // by initServiceAppForumPostsItem.
        if (serviceItemBeanList == null) {
            return;
        }
        if (serviceAppForumPostsInfo == null || serviceAppForumPostsInfo.getAppForumPostsInfoList() == null || serviceAppForumPostsInfo.getAppForumPostsInfoList().size() <= 0) {
            return;
        }
        for (int i = 0; i < serviceAppForumPostsInfo.getAppForumPostsInfoList().size(); i++) {
            serviceItemBeanList.add(serviceAppForumPostsInfo.getAppForumPostsInfoList().get(i));
        }
    }

    /**
     * 初始化服务子页-轮播图项
     */
    public static void initServiceBannerItem(Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        // Each bind builds a new banner adapter from the row's info and sets it on the pager, so
        // rebinding a recycled holder replaces the previous pages.
        ViewPagerLayout viewPager = (ViewPagerLayout) helper.getView(R.id.id_vpager);
        viewPager.setIndicatorStyleResource(com.youth.banner.R.drawable.pic_lunbo1, com.youth.banner.R.drawable.pic_lunbo2);
        viewPager.setIndicatorVisibility(ViewPagerIndicator.IndicatorVisibility.Visible);
        ServiceBannerAdapater serviceBannerAdapater = new ServiceBannerAdapater(context);
        serviceBannerAdapater.setOnItemClickListener(listener);
        // The cast requires getInfo() to return a ServiceADInfo for banner rows, as
        // addServiceBanner adds them.
        serviceBannerAdapater.setInfo((ServiceADInfo) data.getInfo());
        viewPager.setAdapter(serviceBannerAdapater);
    }

    /**
     * 初始化服务子页-菜单项
     */
    public static void initServiceMenuItem(Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        // Binds like the banner, using the same indicator drawables, but the pages come from the
        // module list stored in the row.
        ViewPagerLayout viewPager = (ViewPagerLayout) helper.getView(R.id.id_vpager);
        viewPager.setIndicatorStyleResource(com.youth.banner.R.drawable.pic_lunbo1, com.youth.banner.R.drawable.pic_lunbo2);
        viewPager.setIndicatorVisibility(ViewPagerIndicator.IndicatorVisibility.Visible);
        ServiceMenuAdapater serviceMenuAdapater = new ServiceMenuAdapater(context);
        serviceMenuAdapater.setOnItemClickListener(listener);
        // data.getList() is the capped module list built by addServiceMenu or getServiceMenuItem.
        serviceMenuAdapater.setList(data.getList());
        viewPager.setAdapter(serviceMenuAdapater);
    }

    /**
     * 初始化服务子页-公告项
     */
    public static void initServiceMessageItem(Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        // The entries are copied into a new ArrayList because the marquee factory is given an
        // ArrayList.
        List<ServiceItemBean> list = data.getList();
        ArrayList<ServiceItemBean> serviceItemBeans = new ArrayList<>();
        serviceItemBeans.addAll(list);
        MarqueeView marqueeView = (MarqueeView) helper.getView(R.id.marqueeView);
        ComplexViewMF marqueeFactory = new ComplexViewMF(context);
        marqueeFactory.setOnClickListener(listener);
        marqueeFactory.setData(serviceItemBeans);
        marqueeView.setMarqueeFactory(marqueeFactory);

        //开始轮播
        if (serviceItemBeans.size() > 1) {
            // Flipping starts only with two or more messages, so a single message stays still.
            marqueeView.startFlipping();
        }
    }

    /**
     * 初始化服务子页-活动项
     */
    public static void initServiceActivityItem(Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        ViewPagerLayout viewPager = (ViewPagerLayout) helper.getView(R.id.id_vpager);
        viewPager.setIndicatorStyleResource(com.youth.banner.R.drawable.pic_lunbo1, com.youth.banner.R.drawable.pic_lunbo2);
        viewPager.setIndicatorVisibility(ViewPagerIndicator.IndicatorVisibility.Visible);
        ServiceActivityAdapater serviceActivityAdapater = new ServiceActivityAdapater(context);
        serviceActivityAdapater.setOnItemClickListener(listener);
        // As with the menu, the pager gets a new adapter on each bind, fed by the list that
        // addServiceActivity stored.
        serviceActivityAdapater.setList(data.getList());
        viewPager.setAdapter(serviceActivityAdapater);
    }

    /**
     * 初始化服务子页-优惠项
     */
    public static void initServiceDiscountItem(Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {

        TextView tv_title = (TextView) helper.getView(R.id.tv_result);
        TextView tv_remarks = (TextView) helper.getView(R.id.tv_result2);
        LinearLayout discount_layout_1 = (LinearLayout) helper.getView(R.id.discount_layout_1);


        // Only the first discount entry is shown. An empty list hides the layout with INVISIBLE,
        // which keeps its space in the row.
        if (data.getList().size() < 1) {
            discount_layout_1.setVisibility(View.INVISIBLE);
        } else {
            ServiceDiscountInfo.MessageDiscountBean item1 = (ServiceDiscountInfo.MessageDiscountBean) data.getList().get(0);
            // Remarks are comma-separated and rejoined with " | ". For example, "a,b,c" becomes "a
            // | b | c", and a remarks string with no comma is shown unchanged.
            String[] labelData1 = item1.getRemarks().split(",");
            String remarksStr_1 = "";
            for (int i = 0; i < labelData1.length; i++) {
                String titem = labelData1[i];
                if (i == 0) {
                    remarksStr_1 = remarksStr_1 + titem;
                } else {
                    remarksStr_1 = remarksStr_1 + " | " + titem;
                }
            }


            tv_title.setText(item1.getTitle());
            tv_title.getPaint().setFakeBoldText(true);
            tv_remarks.setText(remarksStr_1);
            // The icon is loaded only for a non-empty URL, with the head placeholder shown while
            // it loads.
            if (item1.getIconUrl().length() > 0) {
                CircleImageView imageView1 = (CircleImageView) helper.getView(R.id.iv_item1);
                GlideUtil.loadPic(context, item1.getIconUrl(), imageView1, R.drawable.pic_headplaceholder);
            }
            // The first discount item becomes the layout's tag, so the shared listener can read
            // which discount was tapped.
            discount_layout_1.setOnClickListener(listener);
            helper.getView(R.id.discount_layout_1).setTag(item1);
        }

    }

    /**
     * 初始化服务子页-推荐商品项
     */
    public static void initServiceRecommendItem(Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        // The row itself is the product, because addServiceRecommend appends each product as its
        // own row.
        ServiceRecommendInfo.RecommendProductInfo info = (ServiceRecommendInfo.RecommendProductInfo) data;
        helper.getView(R.id.id_item1).setVisibility(View.VISIBLE);
        helper.getView(R.id.id_item1).setOnClickListener(listener);
        helper.getView(R.id.id_item1).setTag(info);

        // Unlike the headline and list rows, this load keeps Glide's memory cache on and caches on
        // disk with DiskCacheStrategy.ALL.
        Glide.with(context).load(info.getCoverUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.pic_smallpicplaceholder_home)
                .error(R.drawable.pic_smallpicplaceholder_home)
                .into((ImageView) helper.getView(R.id.iv_icon1));


        helper.setText(R.id.tv_name1, info.getProductName());
        TextView tv_name1 = (TextView) helper.getView(R.id.tv_name1);
        tv_name1.getPaint().setFakeBoldText(true);

        TextView tv_price1 = (TextView) helper.getView(R.id.tv_price1);
        // The price text is the currency-unit string followed by the raw price value, with no
        // formatting.
        tv_price1.setText(context.getString(R.string.money_unit_rmb) + info.getPrice());
        tv_price1.getPaint().setFakeBoldText(true);

        //新品推荐
        if ("1".equals(info.getIsNew())) {
            // The new-goods tag shows only when isNew is exactly "1". Any other value, including
            // null, sets it to GONE, so it takes no space.
            helper.setVisible(R.id.tv_new_goods_tag, true);
        } else {
            helper.setGone(R.id.tv_new_goods_tag, false);
        }


        TagFlowLayout systemFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flow_layout);
        String systemLabel = info.getLabel();
        if (!TextUtils.isEmpty(systemLabel)) {
            // Labels are separated by "&&", for example "a&&b" gives two tags. The flow layout is
            // hidden when there is no first label or the label string is empty.
            String[] split = systemLabel.split("&&");
            final List<String> systemLabelList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                systemLabelList.add(split[i]);
            }
            LogUtils.i(TAG, "标签:" + systemLabelList.toString());
            // The first label is checked because a string such as "&&a" splits into an empty first
            // part and "a", and that case hides the layout.
            if (!systemLabelList.isEmpty() && !TextUtils.isEmpty(systemLabelList.get(0))) {
                ViewUtil.visiable(systemFlowLayout);
                // A new TagAdapter is set on each bind. Each tag inflates tag_tv against the flow
                // layout without attaching it, sets the text and applies the new-goods tag
                // background.
                systemFlowLayout.setAdapter(new TagAdapter<String>(systemLabelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_tv, systemFlowLayout, false);
                        tv.setText(s);
                        tv.setBackgroundDrawable(parent.getContext().getResources().getDrawable(R.drawable.background_recent_tag_new_goods));
                        return tv;
                    }
                });
            } else {
                ViewUtil.invisible(systemFlowLayout);
            }
        } else {
            ViewUtil.invisible(systemFlowLayout);
        }

    }


    /**
     * 初始化服务子页-特色分享项
     */
    public static void initServiceFeatureItem(Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        // Matches the other pagers except that the indicator is also placed with the Center_Bottom
        // preset.
        ViewPagerLayout viewPager = (ViewPagerLayout) helper.getView(R.id.id_vpager);
        viewPager.setPresetIndicator(ViewPagerLayout.PresetIndicators.Center_Bottom);
        viewPager.setIndicatorStyleResource(com.youth.banner.R.drawable.pic_lunbo1, com.youth.banner.R.drawable.pic_lunbo2);
        viewPager.setIndicatorVisibility(ViewPagerIndicator.IndicatorVisibility.Visible);
        ServiceFeatureAdapater serviceFeatureAdapater = new ServiceFeatureAdapater(context);
        serviceFeatureAdapater.setOnItemClickListener(listener);
        serviceFeatureAdapater.setList(data.getList());
        viewPager.setAdapter(serviceFeatureAdapater);
    }

    /**
     * 初始化服务子页-新闻项
     */
    public static void initServiceHeadlineItem(Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        // The row is the headline bean itself, as added by addServiceHeadline, and everything
        // below is bound only when it is non-null.
        TopLineContentListBean.ShowDataBean item = (TopLineContentListBean.ShowDataBean) data;
        if (item != null) {

            // Types "1" and "2" show the player icon. Any other type, including null, hides it
            // with GONE.
            if ("1".equals(item.getType()) || "2".equals(item.getType())) {
                helper.setVisible(R.id.iv_player,true);
            }else{
                helper.setGone(R.id.iv_player,false);
            }

            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_news_type_Name, item.getNewsTypeName());
            helper.setText(R.id.tv_publish_time, Utils.convertTime(item.getPublishTime()));
            // The corner radius is 5 dp, converted to pixels by CornerTransform.dip2px, and
            // setExceptCorner then sets which corners are excluded from rounding.
            CornerTransform transformation = new CornerTransform(context, CornerTransform.dip2px(context, 5));
            transformation.setExceptCorner(true, false, true, false);
            // skipMemoryCache(true) makes every bind load from the disk cache or the network
            // instead of memory, while DiskCacheStrategy.ALL keeps both the source image and the
            // transformed result on disk.
            Glide.with(context).load(item.getConver()).asBitmap()
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.pic_smallpicplaceholder_home)
                    .error(R.drawable.pic_smallpicplaceholder_home)
                    .transform(transformation)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.iv_news_logo));

            // The whole row is clickable and tagged with the row bean, so the shared listener
            // reads the headline from the clicked view's tag.
            helper.getConvertView().setOnClickListener(listener);
            helper.getConvertView().setTag(data);

        }
    }

    /**
     * 初始化服务子页-活动列表项
     */
    public static void initServiceActivityList(Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        TopActivityContentListBean.ShowDataBean item = (TopActivityContentListBean.ShowDataBean) data;

        helper.setText(R.id.tv_act_title, item.getTitle());
        helper.setText(R.id.tv_act_type_Name, item.getActTypeName());
        helper.setText(R.id.tv_act_publish_time, Utils.convertTime(item.getPublishTime()));
        // The cover is loaded only when it is non-null. The image is center-cropped first, then
        // all corners are rounded with radius 20 and margin 0.
        if (item.getConver() != null) {
            MultiTransformation mutileft = new MultiTransformation<>(new CenterCrop(context), new RoundedCornersTransformation(context, 20, 0, RoundedCornersTransformation.CornerType.ALL));
            Glide.with(context)
                    .load(item.getConver())
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.pic_smallpicplaceholder_home)
                    .error(R.drawable.pic_smallpicplaceholder_home)
                    .bitmapTransform(mutileft)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.iv_act_logo));
        }

        // The row view carries the activity bean as its tag for the shared click listener.
        helper.getConvertView().setOnClickListener(listener);
        helper.getConvertView().setTag(data);

    }


    public static void initServiceEntryItemHeader(Fragment mFragment, Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        // Loads the fixed header image from ConfigUtils.space_header, with the small home
        // placeholder shown while loading and on error.
        Glide.with(context).load(ConfigUtils.space_header)
                .skipMemoryCache(true)
                .placeholder(R.drawable.pic_smallpicplaceholder_home)
                .error(R.drawable.pic_smallpicplaceholder_home)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.headerImage));
    }


    /**
     * 初始化服务子页-入口项
     */
    public static void initServiceEntryItem(Fragment mFragment, Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        // The entry row is the bean itself, appended by addServiceEntryList, and its title is
        // drawn in bold.
        EntryContentListBean item = (EntryContentListBean) data;

        helper.setText(R.id.image_entry_title, item.getTitle());
        helper.setText(R.id.image_entry_desc, item.getDescription());

        TextView tvService = (TextView) helper.getView(R.id.image_entry_title);
        tvService.setText(item.getTitle());
        TextPaint serviceCmplianLine = tvService.getPaint();
        serviceCmplianLine.setFakeBoldText(true);
        // The image is loaded only when its URL is not blank, using the same center-crop and
        // rounded-corner chain as the activity list.
        if (!StringUtils.isBlank(item.getImage())) {

            MultiTransformation mutileft = new MultiTransformation<>(new CenterCrop(context), new RoundedCornersTransformation(context, 20, 0, RoundedCornersTransformation.CornerType.ALL));

            Glide.with(context)
                    .load(item.getImage())
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.pic_smallpicplaceholder_home)
                    .error(R.drawable.pic_smallpicplaceholder_home)
                    .bitmapTransform(mutileft)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.image_entry));
        }

    }


    /**
     * 初始化租房信息
     */
    public static void initServiceRentItem(Fragment mFragment, Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        // Binds like an entry row: the house name as a bold title, the description below it, and
        // the image loaded only when its URL is not blank.
        RentContentListBean item = (RentContentListBean) data;

        helper.setText(R.id.image_rent_title, item.getHouseName());
        helper.setText(R.id.image_rent_desc, item.getHouseDesc());

        TextView tvService = (TextView) helper.getView(R.id.image_rent_title);
        tvService.setText(item.getHouseName());
        TextPaint serviceCmplianLine = tvService.getPaint();
        serviceCmplianLine.setFakeBoldText(true);
        if (!StringUtils.isBlank(item.getHouseImge())) {
            MultiTransformation mutileft = new MultiTransformation<>(new CenterCrop(context), new RoundedCornersTransformation(context, 20, 0, RoundedCornersTransformation.CornerType.ALL));
            Glide.with(context)
                    .load(item.getHouseImge())
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.pic_smallpicplaceholder_home)
                    .error(R.drawable.pic_smallpicplaceholder_home)
                    .bitmapTransform(mutileft)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.image_rent));
        }

    }

    /**
     * 初始化论坛帖子项
     */
    public static void initServiceAppForumPostsItem(Fragment mFragment, Context context, View.OnClickListener listener, BaseViewHolder helper, ServiceItemBean data) {
        // The row is the post bean itself, appended by the forum add methods, and every post field
        // comes from getBbsForumPostsReturnBean().
        ServiceAppForumPostsInfo.AppForumPostsInfo item = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;

        if (item != null) {

            // When the head photo is empty, the anonymous drawable is passed to the loader.
            // Otherwise the head placeholder drawable is passed in the same argument position.
            if (TextUtils.isEmpty(item.getBbsForumPostsReturnBean().getPhotoHead())) {
                GlideUtil.loadRoundPic(mFragment, item.getBbsForumPostsReturnBean().getPhotoHead(), (ImageView) helper.getView(R.id.image_app_forum_head), R.drawable.pic_anonymous, 10);
            } else {
                GlideUtil.loadRoundPic(mFragment, item.getBbsForumPostsReturnBean().getPhotoHead(), (ImageView) helper.getView(R.id.image_app_forum_head), R.drawable.pic_headplaceholder, 10);
            }

            TextView nameShow = (TextView) helper.getView(R.id.image_app_forum_name);
            TextPaint paint_name = nameShow.getPaint();
            paint_name.setFakeBoldText(true);
            nameShow.setText(item.getBbsForumPostsReturnBean().getUserName());

            // The description and time views are hidden with GONE when their text is empty, and
            // otherwise receive their text.
            if (item.getBbsForumPostsReturnBean().getGoodsDesc().isEmpty()) {
                helper.setGone(R.id.image_app_forum_good_desc, false);
            } else {
                helper.setText(R.id.image_app_forum_good_desc, item.getBbsForumPostsReturnBean().getGoodsDesc());
            }

            if (item.getBbsForumPostsReturnBean().getCreateTime().isEmpty()) {
                helper.setGone(R.id.image_app_forum_time, false);
            } else {
                helper.setText(R.id.image_app_forum_time, item.getBbsForumPostsReturnBean().getCreateTime());
            }

            // The delete control shows only when is_can_delete is exactly "1".
            if (item.getBbsForumPostsReturnBean().getIs_can_delete().equals("1")) {
                helper.setVisible(R.id.image_app_forum_time_delete, true);
            } else {
                helper.setGone(R.id.image_app_forum_time_delete, false);
            }

            // The appraisal and like counts are set as text directly from the bean's values.
            helper.setText(R.id.image_app_forum_commit_num, item.getBbsForumPostsReturnBean().getAppraisalNum());


            // An upStatus of "2" shows image_app_forum_yes_success and hides image_app_forum_yes.
            // Any other value does the reverse, so exactly one of the two is visible.
            if (item.getBbsForumPostsReturnBean().getUpStatus().equals("2")) {
                helper.setGone(R.id.image_app_forum_yes_success, true);
                helper.setGone(R.id.image_app_forum_yes, false);
            } else {
                helper.setGone(R.id.image_app_forum_yes_success, false);
                helper.setGone(R.id.image_app_forum_yes, true);
            }

            helper.setText(R.id.image_app_forum_like_num, item.getBbsForumPostsReturnBean().getLikeNum());


            item.getBbsForumPostsReturnBean().getImageList().size();


            //九宫格
            List<String> urlList = ServiceItemHelper.getWh(item.getBbsForumPostsReturnBean().getImageList());
            //入参需要添加网络图片缩略的地址，和原始的图片地址
            final ArrayList<ImageInfo> imageInfo = new ArrayList<>();


            // getWh returns one URL per source image, in the same order, so index i pairs
            // thumbnail i with original image i. Entries marked "error" are dropped, which can
            // leave imageInfo shorter than the image list.
            if (urlList.size() > 0) {
                for (int i = 0; i < urlList.size(); i++) {
                    ImageInfo info1 = new ImageInfo();
                    // 缩略图 //原始的图片地址
                    if (!urlList.get(i).equals("error")) {
                        info1.setThumbnailUrl(urlList.get(i));
                        info1.setBigImageUrl(item.getBbsForumPostsReturnBean().getImageList().get(i));
                        imageInfo.add(info1);
                    }

                }
            }

            NineGridView nineGrid = (NineGridView) helper.getView(R.id.nineGrid);

            // The grid adapter receives only the images that produced a usable thumbnail URL.
            nineGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfo));

            // When exactly one image is shown, the height and width written into its thumbnail
            // query set the grid's single-image ratio. For example, a thumbnail ending
            // "?…resize,m_lfit,h_540,w_270,limit_0" splits on commas into parts whose third and
            // fourth are h_540 and w_270, which gives 270 / 540 = 0.5.
            if (imageInfo != null && imageInfo.size() == 1) {
                //解析单图缩略地址中的宽高
                String params_width = "";
                String params_height = "";

                if (imageInfo.get(0).getThumbnailUrl().contains("?")) {
                    String[] params = imageInfo.get(0).getThumbnailUrl().split(",");
                    if (params.length > 0) {
                        if (params.length >= 4) {
                            if (params[2].contains("_")) {
                                params_height = params[2].split("_")[1];
                            }
                            if (params[3].contains("_")) {
                                params_width = params[3].split("_")[1];
                            }
                        }
                    }
                }

                // The ratio is set only when both numbers were found. A thumbnail with fewer than
                // four comma parts, such as a gif URL with its query dropped, keeps the grid's
                // default ratio.
                if (!TextUtils.isEmpty(params_width) && !TextUtils.isEmpty(params_height)) {
                    nineGrid.setSingleImageRatio(Integer.parseInt(params_width) * 1.0f / Integer.parseInt(params_height));
                }

            }

            CommentsView commentView = (CommentsView) helper.getView(R.id.commentView);
            List<ServiceAppForumPostsInfo.AppForumPostsInfo.Appraisal> commentList = item.getAppraisalList();
            List<CommentsBean> list = new ArrayList<>();
            //遍历结合，添加评论数解析一级二级评论
            if (commentList.size() > 0) {
                CommentsBean commentsBean;
                UserBean userBean;
                UserBean toUserBean;
                for (int i = 0; i < commentList.size(); i++) {
                    commentsBean = new CommentsBean();
                    commentsBean.setContent(commentList.get(i).getReplyContent());

                    userBean = new UserBean();
                    toUserBean = new UserBean();
                    // Each appraisal becomes one CommentsBean. An empty reply name marks a
                    // top-level comment with a null reply user; otherwise the reply user carries
                    // the reply name.
                    if (commentList.get(i).getReplyName().equals("")) {
                        userBean.setUserName(commentList.get(i).getUserName());
                        toUserBean = null;
                    } else {
                        userBean.setUserName(commentList.get(i).getUserName());
                        toUserBean.setUserName(commentList.get(i).getReplyName());
                    }

                    commentsBean.setCommentsUser(userBean);
                    commentsBean.setReplyUser(toUserBean);

                    list.add(commentsBean);
                }

            }
            // The comment view gets a new list on every bind, even an empty one, so a recycled
            // holder does not keep the previous post's comments.
            commentView.setList(list);
            commentView.notifyDataSetChanged();
        }
    }

    /**
     * Maps each forum image URL to a thumbnail URL with a resize query, or to "error" when it
     * fails isurlValid. A single image gets a size chosen from its aspect ratio, and two or more
     * each get a square m_fill size of num * 3 = 255 per side. The result has one entry per input
     * image, in order, and an empty input gives an empty list.
     */
    public static List<String> getWh(List<String> imageList) {

        int num = 85;//改变这里传入缩略图

        int base_180 = 180;//改变这里传入缩略图

        // w_265 works out to 795 and w_88 to 264; both are used only for the widest single-image
        // case.
        int w_265 = 265 * 3;//改变这里传入缩略图
        int w_88 = 88 * 3;//改变这里传入缩略图

        int imageListSize = imageList.size();

        List<String> urlList = new ArrayList<>();

        if (imageListSize > 0) {

            //根据图片的宽高进行优化图片并且解析图片

            if (imageListSize == 1) {

                String replace = "";

                String params_width = "";
                String params_height = "";

                // A single image must pass isurlValid. A URL with a query must split on commas
                // into exactly five parts, whose third and fourth carry h_ and w_ values; for
                // example, "a?b,c,h_600,w_300,d" gives height 600 and width 300. A URL with no
                // query is used as it is.
                if (isurlValid(imageList.get(0))) {
                    if (imageList.get(0).contains("?")) {
                        String[] params = imageList.get(0).split(",");
                        if (params.length > 0 && params.length==5) {
                            if (params[2].contains("_")) {
                                params_height = params[2].split("_")[1];
                            }
                            if (params[3].contains("_")) {
                                params_width = params[3].split("_")[1];
                            }

                            // percent is width divided by height, and it stays 0 unless both
                            // values are non-empty digit strings.
                            float percent = 0;

                            if (!TextUtils.isEmpty(params_width) && !TextUtils.isEmpty(params_height)) {
                                if (isNumeric(params_width) && isNumeric(params_height)) {
                                    percent = Float.parseFloat(params_width) / Float.parseFloat(params_height);
                                }
                            }

                            // A path ending in gif drops the query entirely and keeps the full
                            // original image.
                            if (imageList.get(0).split("\\?")[0].endsWith("gif")) {
                                replace = imageList.get(0).split("\\?")[0];
                            } else {

                                // The ranges below pick the thumbnail size. A percent of 0.25
                                // (below 1/3) gives m_fill h_540,w_180. A percent of 0.5 gives
                                // m_lfit h_540,w_(int)(180 * 0.5) * 3 = 270. A percent of 2 gives
                                // m_lfit h_(int)(180 / 2) * 3 = 270,w_540. Above 3 gives m_fill
                                // h_264,w_795, and 0 gives "error", which the caller drops.
                                if (percent == 0) {
                                    replace = "error";
                                }
                                if (percent < (Float.parseFloat("1") / Float.parseFloat("3")) && percent > 0) {
                                    replace = imageList.get(0).split("\\?")[0] + "?x-oss-process=image/resize,m_fill,h_" + (base_180 * 3) + ",w_" + (60 * 3);
                                }
                                if (percent >= (Float.parseFloat("1") / Float.parseFloat("3")) && percent <= 1) {
                                    replace = imageList.get(0).split("\\?")[0] + "?x-oss-process=image/resize,m_lfit,h_" + (base_180 * 3) + ",w_" + ((int) (base_180 * percent) * 3) + ",limit_0";
                                }
                                if (percent > 1 && percent <= 3) {
                                    replace = imageList.get(0).split("\\?")[0] + "?x-oss-process=image/resize,m_lfit,h_" + ((int) (base_180 / percent) * 3) + ",w_" + (base_180 * 3) + ",limit_0";
                                }
                                if (percent > 3) {
                                    replace = imageList.get(0).split("\\?")[0] + "?x-oss-process=image/resize,m_fill,h_" + w_88 + ",w_" + w_265;
                                }
                            }
                        }

                    } else {
                        replace = imageList.get(0);
                    }
                } else {
                    replace = "error";
                }


                urlList.add(replace);
            }

            if (imageListSize >= 2) {

                // Every image in a multi-image post gets the same square thumbnail. Any existing
                // query is replaced rather than extended, so earlier resize settings are lost.
                for (int i = 0; i < imageListSize; i++) {

                    String replace = "";

                    if (isurlValid(imageList.get(i))) {
                        if (imageList.get(i).contains("?")) {
                            replace = imageList.get(i).split("\\?")[0] + "?x-oss-process=image/resize,m_fill,h_" + (num * 3) + ",w_" + (num * 3);
                        } else {
                            replace = imageList.get(i) + "?x-oss-process=image/resize,m_fill,h_" + (num * 3) + ",w_" + (num * 3);
                        }
                    } else {
                        replace = "error";
                    }


                    urlList.add(replace);
                }

            }

        }
        return urlList;

    }

    /**
     * 判断是否为正确url
     */
    public static boolean isurlValid(String urlString) {
        // A URL counts as valid only when URLUtil.isValidUrl accepts it and it also fully matches
        // Patterns.WEB_URL; otherwise the method returns false.
        boolean isValidUrl = false;
        if (URLUtil.isValidUrl(urlString)) {
            {
                isValidUrl = Patterns.WEB_URL.matcher(urlString).matches();
            }
        }
        return isValidUrl;
    }

    /**
     * Prints the isurlValid result for one fixed URL to standard output.
     */
    public static void main(String[] args) {
        String url1 = "http://www.baidu.com";
        System.out.print(isurlValid(url1));
    }


    /**
     * Returns true only when the whole string is ASCII digits, so a sign or decimal point, as in
     * "-1" or "1.5", gives false. getWh checks this before parsing widths and heights.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 根据手机的分辨率(密度)，从dp的单位转成为px
     */
    public static int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before the int cast. For example, 10 dp at
        // density 3.0 gives 30.5, which truncates to 30, and 10.3 dp at density 2.0 gives 21.1, so
        // 21. The result is also printed to standard output.
        float scale = context.getResources().getDisplayMetrics().density;
        System.out.println("dp2px:" + (int) ((dpValue * scale) + 0.5f));
        return (int) ((dpValue * scale) + 0.5f);
    }

    /**
     * 根据手机的分辨率(密度)，根据px转化为dp
     */
    public static int px2dip(Context context, float pxValue) {
        // The inverse of dp2px, with the same rounding. For example, 100 px at density 3.0 gives
        // 33.33 + 0.5, which truncates to 33, and the result is printed as well.
        float scale = context.getResources().getDisplayMetrics().density;
        System.out.println("px2dip:" + (int) ((pxValue / scale) + 0.5f));
        return (int) ((pxValue / scale) + 0.5f);
    }
}
