/*
 * Feeds a multi-type service list. The constructor maps each ServiceItemBean type to a row layout,
 * and convert switches on the type to fill banner, menu, feature-header and feature rows. A banner
 * row builds its image list from an advertising bean, records the click target for each image in
 * mList, and hands the Banner to the fragment. A click looks up its target by position and opens a
 * news page, a web activity or a service module. Navigation and banner hand-off go through
 * mFragment, so setFragmentt must be called before banner rows are bound.
 */
package com.evritor.community.supero.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.evritor.community.supero.EnterpriseServiceFragment;
import com.evritor.community.supero.data.ServiceFeatureInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.helper.ServiceItemHelper;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseServiceAdapter extends BaseMultiItemQuickAdapter<ServiceItemBean, BaseViewHolder> {
    /**
     * Shared by menu rows and by the feature header's more link.
     */
    private View.OnClickListener mListener;
    private EnterpriseServiceFragment mFragment;
    /**
     * Click targets for the top banner, kept index-aligned with the images returned by
     * getImageList and replaced on every call to it.
     */
    private List<ServiceItemBean> mList;

    public void setOnItemClickListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    public EnterpriseServiceAdapter(@Nullable List<ServiceItemBean> data) {
        super(data);
        addItemType(ServiceItemBean.ITEM_TYPE_BANNER, R.layout.layout_recycler_item_service_banner_new);
        addItemType(ServiceItemBean.ITEM_TYPE_MENU, R.layout.layout_recycler_item_service_menu);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_FEATURE_HEAD, R.layout.layout_recycler_item_service_category_head);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_FEATURE, R.layout.layout_recycler_item_service_feature_new);
        // Both headline types reuse the blank layout, and convert has no case for them, so they
        // render as inflated.
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD, R.layout.layout_recycler_item_service_blank);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE, R.layout.layout_recycler_item_service_blank);

        addItemType(ServiceItemBean.ITEM_TYPE_BLANK, R.layout.layout_recycler_item_service_blank);

        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_SERVICE, R.layout.layout_business_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        // Types with no case here, such as the blank and headline types, keep the layout
        // untouched.
        switch (item.getItemType()) {
            case ServiceItemBean.ITEM_TYPE_BANNER:
                initServiceBannerItemNew(helper, item);
                break;
            case ServiceItemBean.ITEM_TYPE_MENU:
                ServiceItemHelper.initServiceMenuItem(mContext, mListener, helper, item);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_SERVICE:
                initServiceBusiness(helper,item);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_FEATURE_HEAD:
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(Utils.getString(R.string.service_feature));
                tvName.getPaint().setFakeBoldText(true);
                helper.setOnClickListener(R.id.tv_more,mListener);
                // The tag carries the header item so the shared listener can tell from the clicked
                // view which row it came from.
                helper.getView(R.id.tv_more).setTag(item);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_FEATURE:
                initServiceFeatureItem(helper, item);
                break;
        }

    }

    private void initServiceBusiness(BaseViewHolder helper, ServiceItemBean item) {

    }


    public void setFragmentt(EnterpriseServiceFragment fragment){
        mFragment = fragment;
    }

    public void initServiceBannerItemNew(BaseViewHolder helper, ServiceItemBean itemBean) {
        // Assumes that a banner-type row's bean is a ServiceADInfo; any other bean class throws a
        // ClassCastException.
        List<String> images = getImageList((ServiceADInfo) itemBean);
        Banner banner = (Banner) helper.getView(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        // With an empty image list the banner is configured but not started.
        if (images.size() > 0) {
            banner.start();
        }

        initBannerListener(banner);

        // mFragment must already be set by setFragmentt, or this line throws.
        mFragment.setBanner(banner);

    }

    /**
     * Returns the cover URLs and, as a side effect, rebuilds mList in the same order. For example,
     * isEmpty "1" with news [a, null, b] gives images [a cover, b cover] and mList [a, b].
     * Otherwise a non-empty static cover gives one image and mList [mInfo]. With neither, images
     * is empty and mList holds only the placeholder.
     */
    public List<String> getImageList(ServiceADInfo mInfo) {
        ArrayList<String> imgs = new ArrayList<String>();

        mList = new ArrayList<>();
        if (mInfo != null){
            if ("1".equals(mInfo.getIsEmpty()) && mInfo.getNews() != null) {
                for (int i = 0; i < mInfo.getNews().size(); i++) {
                    ServiceADInfo.ServiceNewsInfo newsInfo = mInfo.getNews().get(i);
                    if (newsInfo != null) {
                        // Retagging each news item makes the click router send it to the news
                        // overload of jumpAD.
                        newsInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER_WEB);
                        imgs.add(newsInfo.getNewsCover());
                        mList.add(newsInfo);
                    }
                }
            } else if (!TextUtils.isEmpty(mInfo.getStaticCover())){
                mInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER);
                imgs.add(mInfo.getStaticCover());
                mList.add(mInfo);
            }
        }
        // An ITEM_TYPE_NONE placeholder keeps mList non-empty. It has no image and no click route.
        if (mList.isEmpty()){
            mList.add(new ServiceItemBean(ServiceItemBean.ITEM_TYPE_NONE));
        }
        return imgs;
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads whatever path the banner passes, here a cover URL string, into the given
            // view.
            Glide.with(context).load(path).into(imageView);
        }
    }

    private void initBannerListener(Banner banner) {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes mList because both lists grew in step, and the placeholder type
                // matches neither branch, so clicking it does nothing.
                ServiceItemBean item = mList.get(position);
                if(item != null) {
                    if (item.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER) {
                        ServiceADInfo info = (ServiceADInfo) item;


                        jumpAD(info);
                    }else if (item.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER_WEB) {
                        ServiceADInfo.ServiceNewsInfo info = (ServiceADInfo.ServiceNewsInfo) item;
                        jumpAD(info);
                    }
                }
            }
        });
    }

    /**
     * 跳转服务页广告
     * @param info
     */
    private void jumpAD(ServiceADInfo info){
        // Copies the module name, bus code, code and show type into a FunctionModuleInfo and
        // routes it through jumpService.
        if(info != null){
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            moduleInfo.setName(info.getModuleName());
            moduleInfo.setBusCode(info.getBusCode());
            moduleInfo.setCode(info.getModuleCode());
            moduleInfo.setShowType(info.getShowType());
            jumpService(moduleInfo);
        }
    }

    /**
     * 跳转服务页新闻
     * @param info
     */
    private void jumpAD(ServiceADInfo.ServiceNewsInfo info){
        if(info != null){
            // The checks run in this order, and the first true one wins. Types six and seven open
            // like news, shake and lottery share one activity, and a bean matching none does
            // nothing.
            if(info.isNews()){//新闻详情
                jumpNews(info.getNewsUrl());
            }else if(info.isCrazyBuy()){//疯抢
                jumpCrazyBuy(info.getNewsUrl());
            }else if(info.isGroupon()){//拼团
                jumpGroupon(info.getNewsUrl());
            }else if(info.isShake()){//摇一摇
                jumpShakeAndLottery(info.getNewsUrl());
            }else if(info.isLottery()){//抽奖
                jumpShakeAndLottery(info.getNewsUrl());
            }else if(info.isSix()){
                jumpNews(info.getNewsUrl());
            }else if(info.isSeven()){
                jumpNews(info.getNewsUrl());
            }else if(info.isZero()){//智云营销
                jumpZYYX(info);
            }
        }
    }

    /**
     * 新闻详情
     * @param newsUrl
     */
    private void jumpNews(String newsUrl) {
        // An empty or null URL does nothing. Otherwise the URL is wrapped by
        // HtmlUtils.getHomeDetailUrl and the detail page opens without an action bar.
        if (!TextUtils.isEmpty(newsUrl)) {
                Intent intent = new Intent(mFragment.getActivity(), HomeDetailActivity.class);
                intent.putExtra("key_home_detail_url", HtmlUtils.getHomeDetailUrl(newsUrl));
                intent.putExtra("key_html_show_action_bar",false);
                mFragment.startActivity(intent);
        }
    }

    /**
     * 疯抢
     * @param url
     */
    private void jumpCrazyBuy(String url){
        // Unlike jumpNews, the URL is passed through unchanged.
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(mFragment.getActivity(), CrazyBuyProductListWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            mFragment.startActivity(intent);
        }
    }

    /**
     * 拼团
     * @param url
     */
    private void jumpGroupon(String url){
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(mFragment.getActivity(), GroupOnProductWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            mFragment.startActivity(intent);
        }
    }

    /**
     * 摇一摇、抽奖
     * @param url
     */
    private void jumpShakeAndLottery(String url){
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(mFragment.getActivity(), ShakeAndLotteryWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            mFragment.startActivity(intent);
        }
    }

    /**
     * 智云营销
     * @param info
     */
    private void jumpZYYX(ServiceADInfo.ServiceNewsInfo info){
        // Uses the same field mapping as the advertising overload of jumpAD.
        if(info != null){
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            moduleInfo.setName(info.getModuleName());
            moduleInfo.setBusCode(info.getBusCode());
            moduleInfo.setCode(info.getModuleCode());
            moduleInfo.setShowType(info.getShowType());
            jumpService(moduleInfo);
        }
    }

    private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info){
        // The checks run in order: a forbidden module only shows a toast, an unsupported app
        // version opens the market page, and a module for which isIgnore is true jumps at once.
        // Any other module is stored on the fragment, and a HomeRefreshEvent with
        // type_get_latest_status is posted instead of jumping here.
        if (JumpUtils.isForbidden(mFragment.getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(mFragment.getActivity(), Utils.getString(R.string.unauthorized));
        } else {
            if (!JumpUtils.isSupportVersion(mFragment.getActivity(), info.getAndroidVersion())) {
                LogUtils.e(TAG, "isSupportVersion: " + false);
                JumpUtils.jumpMarketDetail(mFragment.getActivity());
            } else {
                if (JumpUtils.isIgnore(info)) {
                    JumpUtils.jumpto(mFragment, info);
                } else {
                    mFragment.setClickInfo(info);
                    EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
                }
            }
        }
    }

    private void initServiceFeatureItem(BaseViewHolder helper, ServiceItemBean bean) {
        List<String> images = new ArrayList<>();
        List<ServiceItemBean> list = bean.getList();
        // Every sub-item is cast to FirmFeatureInfo, and bean.getList() must not be null, or the
        // loop throws.
        for (ServiceItemBean serviceItemBean:list) {
            ServiceFeatureInfo.FirmFeatureInfo itemBean = (ServiceFeatureInfo.FirmFeatureInfo)serviceItemBean;
            images.add(itemBean.getPhoto());
        }

        Banner banner = (Banner) helper.getView(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        if(images.size() >0 ){
            banner.start();
        }

        // The same list is passed on so that a click at position i reads list.get(i), the item
        // whose photo is image i.
        initBannerListener(banner,list);
        mFragment.setBannerFeature(banner);
    }

    private void initBannerListener(Banner banner, final List<ServiceItemBean> list) {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A sub-item of another class would throw ClassCastException here.
                ServiceFeatureInfo.FirmFeatureInfo info = (ServiceFeatureInfo.FirmFeatureInfo)list.get(position);
                jumpFeatureDetail(info.getId());
            }
        });
    }

    private void jumpFeatureDetail(String id){
        // An empty or null id does nothing. Otherwise the detail page starts from the adapter's
        // context rather than from the fragment.
        if(!TextUtils.isEmpty(id)){
            Intent intent = new Intent(mContext,HtmlActivity.class);
            intent.putExtra("key_home_detail_url", HtmlUtils.getFeatureDetailUrl(id));
            intent.putExtra("key_html_show_action_bar",false);
            mContext.startActivity(intent);
        }
    }
}
