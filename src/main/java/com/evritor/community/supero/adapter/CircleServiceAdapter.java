/*
 * Binds a mixed community-service list in a RecyclerView. Each ServiceItemBean's item type picks a
 * layout registered in the constructor and a case in convert that fills the row, either inline,
 * through ServiceItemHelper, or through the helpers below. Banner rows build mList next to the
 * image URLs, so a banner click position can be mapped back to the item to open. Clicks then route
 * through jumpAD, jumpService and the other jump methods, which start activities through
 * mFragment, so setFragmentt must be called before any banner is tapped. Forum post rows send like
 * and delete requests through the application's Volley queue and change the row or the adapter
 * data only when a response arrives.
 */
package com.evritor.community.supero.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetOperatingInfo;
import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.PraiseOrStampElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.CrazyBuyProductListWebActivity;
import com.evritor.community.food.GroupOnProductWebActivity;
import com.evritor.community.goodwelfare.ShakeAndLotteryWebActivity;
import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.supero.CircleFragment;
import com.evritor.community.supero.PicassoImageLoader;
import com.evritor.community.supero.data.ServiceActivityInfo;
import com.evritor.community.supero.data.ServiceAppForumPostsInfo;
import com.evritor.community.supero.data.ServiceBusinessInfo;
import com.evritor.community.supero.data.ServiceCircleActListInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.download.DeleteForumPost;
import com.evritor.community.supero.helper.ServiceItemHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.home.view.BusinessServiceLayoutView;
import com.evritor.home.view.CircleActServiceLayoutView;
import com.lzy.ninegrid.NineGridView;
import com.onecloudmall.wende.client.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:社区服务列表适配器
 */
public class CircleServiceAdapter extends BaseMultiItemQuickAdapter<ServiceItemBean, BaseViewHolder> {
    /**
     * Shared listener given to every header "more" view and to the ServiceItemHelper row builders.
     * It is read at bind time, so it must be set before rows are bound or those views get a null
     * listener.
     */
    private View.OnClickListener mListener;
    /**
     * Fragment through which the jump methods start activities and store clicked module info.
     * jumpNews, jumpService and the other fragment-based jumps use it without a null check.
     */
    private CircleFragment mFragment;

    /**
     * Must be called before the first banner or module click, because the jump methods read
     * mFragment directly.
     */
    public void setFragmentt(CircleFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Takes a View.OnClickListener, so it overloads the base adapter's item-click setter rather
     * than replacing it. Header "more" views receive their bound item as the view tag, which lets
     * one listener tell the sections apart.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Click targets for the most recently built home banner, index-aligned with the image list
     * returned by getImageList. Every getImageList call replaces it, so if more than one banner
     * row is bound, clicks resolve against the last one built.
     */
    private ArrayList<ServiceItemBean> mList;

    /**
     * Four header types share the category-head layout and differ only in the title text set in
     * convert. An item whose type is not registered here has no layout to inflate.
     */
    public CircleServiceAdapter(List<ServiceItemBean> data) {
        super(data);
        addItemType(ServiceItemBean.ITEM_TYPE_BANNER, R.layout.layout_recycler_item_service_banner_new);
        addItemType(ServiceItemBean.ITEM_TYPE_MENU, R.layout.layout_recycler_item_service_menu);
        addItemType(ServiceItemBean.ITEM_TYPE_MESSAGE, R.layout.layout_recycler_item_service_message);
        addItemType(ServiceItemBean.ITEM_TYPE_ACTIVITY_HEAD, R.layout.layout_recycler_item_service_category_head);
        addItemType(ServiceItemBean.ITEM_TYPE_ACTIVITY, R.layout.layout_recycler_item_service_activity_new);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD, R.layout.layout_recycler_item_service_category_head);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE, R.layout.recyclerview_item_top_line_content);
        addItemType(ServiceItemBean.ITEM_TYPE_RECOMMEND_HEAD, R.layout.layout_recycler_item_service_category_head);
        addItemType(ServiceItemBean.ITEM_TYPE_RECOMMEND, R.layout.layout_recycler_item_service_recommend_new);
        addItemType(ServiceItemBean.ITEM_TYPE_BLANK, R.layout.layout_recycler_item_service_blank);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_SERVICE_HEAD, R.layout.layout_recycler_item_service_category_head);
        addItemType(ServiceItemBean.ITEM_TYPE_FIRM_SERVICE, R.layout.layout_business_service);
        addItemType(ServiceItemBean.ITEM_TYPE_DISCOUNT, R.layout.layout_item_enterprise_spell);
        addItemType(ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS_HEAD, R.layout.layout_item_enterprise_same_buliding_head);
        addItemType(ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS, R.layout.layout_item_enterprise_same_building_item);

    }


    /**
     * Holders are recycled, so each case sets its text, listeners and tags again on every bind
     * rather than relying on earlier state. ITEM_TYPE_BLANK has no case and shows its layout as
     * inflated.
     */
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ServiceItemBean data) {
        switch (data.getItemType()) {
            case ServiceItemBean.ITEM_TYPE_BANNER://轮播
                initServiceBannerItemNew(baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_MENU://快捷方式
                ServiceItemHelper.initServiceMenuItem(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_MESSAGE://通知
                ServiceItemHelper.initServiceMessageItem(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_ACTIVITY_HEAD://活动标题
                // Header pattern, repeated for each section: the title comes from a string
                // resource, is drawn fake-bold through the paint, and the "more" view carries the
                // header item as its tag.
                TextView tvActivity = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvActivity.setText(Utils.getString(R.string.service_activity));
                tvActivity.getPaint().setFakeBoldText(true);
                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(data);
                break;
            case ServiceItemBean.ITEM_TYPE_ACTIVITY://活动
                initServiceActivityItem(baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD://头条标题
                TextView tvNameLine = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvNameLine.setText(Utils.getString(R.string.new_dynamic));
                tvNameLine.getPaint().setFakeBoldText(true);
                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(data);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE://头条
                ServiceItemHelper.initServiceHeadlineItem(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_RECOMMEND_HEAD://推荐标题
                TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvName.setText(Utils.getString(R.string.service_recommend));
                tvName.getPaint().setFakeBoldText(true);
                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(data);
                break;
            case ServiceItemBean.ITEM_TYPE_RECOMMEND://推荐
                ServiceItemHelper.initServiceRecommendItem(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_SERVICE_HEAD://其它服务标题
                TextView tvService = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvService.setText(Utils.getString(R.string.service_dynamic));
                tvService.getPaint().setFakeBoldText(true);
                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(data);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_SERVICE://其它服务列表
                initServiceBusiness(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_DISCOUNT:
                ServiceItemHelper.initServiceDiscountItem(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS://同楼吧动态
                // ITEM_TYPE_APPFPRUMPOSTS rows must be AppForumPostsInfo, because every handler below casts the
                // bound item to that type. The handlers capture this row's item and holder, so
                // they are set again on each bind.
                ServiceItemHelper.initServiceAppForumPostsItem(mFragment, mContext, mListener, baseViewHolder, data);
                //点赞
                baseViewHolder.setOnClickListener(R.id.image_app_forum_yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The like count is kept as a string and parsed to an integer, so a
                        // non-numeric count throws here. For example, "4" becomes "5" locally
                        // before the request is sent, while the icons change only when the
                        // response arrives.
                        ServiceAppForumPostsInfo.AppForumPostsInfo data2 = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                        data2.getBbsForumPostsReturnBean().setLikeNum((Integer.parseInt(data2.getBbsForumPostsReturnBean().getLikeNum()) + 1) + "");
                        PraiseOrStampSubmit(data2, baseViewHolder);
                    }
                });
                //点赞成功
                baseViewHolder.setOnClickListener(R.id.image_app_forum_yes_success, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the liked icon lowers the local count instead, e.g. "5" to "4",
                        // and sends the same praise request. The server's reply decides which icon
                        // is shown afterwards.
                        ServiceAppForumPostsInfo.AppForumPostsInfo data2 = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                        data2.getBbsForumPostsReturnBean().setLikeNum((Integer.parseInt(data2.getBbsForumPostsReturnBean().getLikeNum()) - 1) + "");
                        PraiseOrStampSubmit(data2, baseViewHolder);
                    }
                });
                //itemView//跳转到圈子详情
                baseViewHolder.setOnClickListener(R.id.detail_cicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item area, the description and the comment icon all open the same
                        // post detail page.
                        ServiceAppForumPostsInfo.AppForumPostsInfo data2 = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                        jumpCircleAppfprumposts(data2);
                    }
                });
                //描述文字//跳转到圈子详情
                baseViewHolder.setOnClickListener(R.id.image_app_forum_good_desc, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ServiceAppForumPostsInfo.AppForumPostsInfo data2 = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                        jumpCircleAppfprumposts(data2);
                    }
                });
                //评论图标//跳转到圈子详情
                baseViewHolder.setOnClickListener(R.id.image_app_forum_commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ServiceAppForumPostsInfo.AppForumPostsInfo data2 = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                        jumpCircleAppfprumposts(data2);
                    }
                });
                //删除动态
                baseViewHolder.setOnClickListener(R.id.image_app_forum_time_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion asks for confirmation first. Only a confirm result sends the
                        // request, and the post leaves the list only after the server responds.
                        final BaseConfirmDialog confirmDialog = new BaseConfirmDialog(mContext);
                        confirmDialog.setConfirmTitle("提示");
                        confirmDialog.setConfirmInfo("确定要删除吗？");
                        confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(boolean isConfirm) {
                                if (isConfirm) {
                                    ServiceAppForumPostsInfo.AppForumPostsInfo data2 = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                                    DeleteFormPostSubmit(data2);
                                }
                            }
                        });
                        confirmDialog.setConfirmButton("取消", "确认");
                        confirmDialog.show();
                    }
                });

                break;
            case ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS_HEAD://同楼吧标题
                TextView tvNameLinePost = (TextView) baseViewHolder.getView(R.id.tv_name);
                // The ITEM_TYPE_APPFPRUMPOSTS_HEAD row registers the image loader used by NineGridView. This only
                // takes effect where that row is bound before any post rows that show image grids.
                NineGridView.setImageLoader(new PicassoImageLoader());
                tvNameLinePost.setText("同楼吧");
                tvNameLinePost.getPaint().setFakeBoldText(true);
                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(data);
                break;
        }
    }

    //删除动态提交
    public void DeleteFormPostSubmit(final ServiceAppForumPostsInfo.AppForumPostsInfo data2) {
        // Sends the cached token and the post id. On success the post object is removed from the
        // adapter data and the list is redrawn; on failure the local data is left unchanged.
        DeleteForumPost deleteForumPost = new DeleteForumPost();
        deleteForumPost.setmToken(CacheUtils.getToken());
        deleteForumPost.setObjectId(data2.getBbsForumPostsReturnBean().getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(deleteForumPost, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getData().remove(data2);
                // Rebinds every visible row, including banner rows, which rebuilds mList through
                // getImageList.
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error code "001" shows the server's description, or the generic network message
                // when the description is empty. Other codes and other error types go to
                // VolleyErrorHelper, which needs mContext to be an Activity because of the cast.
                if (error instanceof UnkonwStatusException) {
                    UnkonwStatusException ex = (UnkonwStatusException) error;
                    if (ex.getCode().equals("001")) {
                        if (TextUtils.isEmpty(ex.getDescribe())) {
                            ToastUtil.shwoBottomToast(mContext, R.string.error_network);
                        } else {
                            ToastUtil.shwoBottomToast(mContext, ex.getDescribe());
                        }
                    } else {
                        VolleyErrorHelper.handleError(error, ((Activity) mContext), R.string.error_network);
                    }
                } else {
                    VolleyErrorHelper.handleError(error, ((Activity) mContext), R.string.error_network);
                }
            }
        }));

    }

    //点赞提交给后台并且更新UI
    public void PraiseOrStampSubmit(final ServiceAppForumPostsInfo.AppForumPostsInfo data2, final BaseViewHolder baseViewHolder) {
        // Always sends isPraise true, so like and unlike use the same request and the server's
        // reply tells which happened. The number shown afterwards is the local count already
        // changed by the click handler, not a value from the response.
        final PraiseOrStampElement praiseOrStampElement = new PraiseOrStampElement();
        praiseOrStampElement.setmToken(CacheUtils.getToken());
        praiseOrStampElement.setIsPraise(true);
        praiseOrStampElement.setObjectId(data2.getBbsForumPostsReturnBean().getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(praiseOrStampElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                RetOperatingInfo.OperatingInfo operatingInfo = praiseOrStampElement.parseResponseData(response);
                // A null parse result shows the unsupported-operation toast and leaves both icons
                // and the shown number as they were.
                if (operatingInfo != null) {
                    // The two setGone calls swap which of the two like icons is visible: "2"
                    // selects the liked pair, and any other value selects the reverse pair.
                    if (operatingInfo.getIsCancle().equals("2")) {//2点赞，其它为取消
                        baseViewHolder.setGone(R.id.image_app_forum_yes_success, true);
                        baseViewHolder.setGone(R.id.image_app_forum_yes, false);
                        ToastUtil.shwoCenterToast(mContext, "点赞成功");
                        Log.d("点赞数:", data2.getBbsForumPostsReturnBean().getLikeNum());
                        baseViewHolder.setText(R.id.image_app_forum_like_num, Integer.parseInt(data2.getBbsForumPostsReturnBean().getLikeNum()) + "");
                    } else {
                        baseViewHolder.setGone(R.id.image_app_forum_yes_success, false);
                        baseViewHolder.setGone(R.id.image_app_forum_yes, true);
                        ToastUtil.shwoCenterToast(mContext, "取消点赞");
                        Log.d("取消点赞数:", data2.getBbsForumPostsReturnBean().getLikeNum());
                        baseViewHolder.setText(R.id.image_app_forum_like_num, Integer.parseInt(data2.getBbsForumPostsReturnBean().getLikeNum()) + "");
                    }
                } else {
                    ToastUtil.shwoCenterToast(mContext, "暂不支持该操作");
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an UnkonwStatusException with code "105" shows a failure toast; other
                // errors produce no message.
                if (error instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) error;
                    if (exception.getCode().equals("105")) {
                        ToastUtil.shwoCenterToast(mContext, "点赞失败");
                    }

                }
            }
        }));
    }

    /**
     * 广告内容
     *
     * @param baseViewHolder
     */
    public void initServiceBannerItemNew(final BaseViewHolder baseViewHolder, ServiceItemBean data) {

        List<String> images = getImageList((ServiceADInfo) data);

        Banner banner = (Banner) baseViewHolder.getView(R.id.banner);

        // With no images the banner is hidden and auto-play is never started, but the click
        // listener is still attached.
        banner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);

        // A new loader is created on every bind.
        banner.setImageLoader(new GlideImageLoader());

        banner.setImages(images);

        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        if (images.size() > 0) {
            banner.start();
        }

        //设置点击事件
        initBannerListener(banner);


    }

    /**
     * Returns cover URLs in display order and, as a side effect, rebuilds mList so that
     * mList.get(i) is the click target for the image at index i. When isEmpty is "1" and news
     * exists, news entries are used; otherwise only a non-empty static cover is used. Example:
     * news types "0" then "3" give two covers, and mList holds the ServiceADInfo followed by the
     * second news entry. A null info gives an empty list.
     */
    public List<String> getImageList(ServiceADInfo mInfo) {
        ArrayList<String> imgs = new ArrayList<>();
        mList = new ArrayList<>();
        if (mInfo != null) {
            if ("1".equals(mInfo.getIsEmpty()) && mInfo.getNews() != null) { //动态
                for (int i = 0; i < mInfo.getNews().size(); i++) {
                    ServiceADInfo.ServiceNewsInfo info = mInfo.getNews().get(i);
                    // Null news entries are skipped in both lists, so image and target indexes
                    // stay aligned.
                    if (info != null) {
                        // A news type of "0" is tagged ITEM_TYPE_BANNER and handled as a native module jump. For
                        // such an entry the container object itself is added to mList with fixed
                        // module fields, so every such entry points at the same ServiceADInfo. Any
                        // other type is tagged ITEM_TYPE_BANNER_WEB and opened as a web page.
                        if ("0".equals(info.getNewsType())) { //Native
                            mInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER);
                            imgs.add(info.getNewsCover());
                            mInfo.setModuleName("卓越优选");
                            mInfo.setBusCode("BSC0001");
                            mInfo.setModuleCode("M020101");
                            mInfo.setShowType("1");
                            mList.add(mInfo);
                            LogUtils.i(TAG, "卓越优选...");
                        } else { //HTML
                            info.setItemType(ServiceItemBean.ITEM_TYPE_BANNER_WEB);
                            imgs.add(info.getNewsCover());
                            mList.add(info);
                            LogUtils.i(TAG, "HTML...");
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(mInfo.getStaticCover())) { //静态图
                mInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER);
                imgs.add(mInfo.getStaticCover());
                mList.add(mInfo);
                LogUtils.i(TAG, "native...");
            }
        }
        // An ITEM_TYPE_NONE placeholder keeps mList non-empty. The click listener ignores it, because
        // it only acts on ITEM_TYPE_BANNER and ITEM_TYPE_BANNER_WEB.
        if (mList.isEmpty()) {
            // Only when nothing qualified, the returned image list is empty while mList has one
            // entry, so the two lists differ in length only in this case.
            mList.add(new ServiceItemBean(ServiceItemBean.ITEM_TYPE_NONE));
        }
        return imgs;
    }


    /**
     * The click position is used directly as an index into mList, so it relies on the alignment
     * built by getImageList. The fast-double-click guard drops a second tap in quick succession.
     * The item-type check decides which jumpAD overload runs, based on the cast that follows it.
     */
    private void initBannerListener(Banner banner) {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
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
        });
    }

    //跳转到圈子web
    private void jumpCircleAppfprumposts(ServiceAppForumPostsInfo.AppForumPostsInfo info) {
        // Returns without navigating when the post or its bean is null; otherwise it opens
        // HtmlActivity without an action bar, on a URL built from the post id.
        if (info == null || info.getBbsForumPostsReturnBean() == null) {
            return;
        }
        Log.d("111", info.getBbsForumPostsReturnBean().getId());
        Log.d("2222", String.valueOf(info.getBbsForumPostsReturnBean().getTitle()));
        Intent intent = new Intent(mContext, HtmlActivity.class);
        intent.putExtra("key_html_show_action_bar", false);
        intent.putExtra("key_home_detail_url", HtmlUtils.getCircleAppfprumposts(info.getBbsForumPostsReturnBean().getId()));
        mContext.startActivity(intent);
    }

    //跳转到活动web
    private void jumpActivity(ServiceActivityInfo.ActivityDetailInfo info) {
        // A null activity does nothing; otherwise HomeDetailActivity opens on the activity URL
        // built from its id.
        if (info == null) {
            return;
        }
        Intent intent = new Intent(mContext, HomeDetailActivity.class);
        intent.putExtra("key_html_show_action_bar", false);
        intent.putExtra("key_home_detail_url", HtmlUtils.getActUrl(info.getId()));
        mContext.startActivity(intent);
    }

    /**
     * Checks the news flags in a fixed order and acts on the first match, so an entry with several
     * flags follows the earliest one. Shake and lottery share one page; news, isSix and isSeven
     * share the news detail page; isZero uses the module jump. An entry matching no flag does
     * nothing.
     */
    private void jumpAD(ServiceADInfo.ServiceNewsInfo info) {
        if (info == null) {
            return;
        }
        if (info.isNews()) {
            jumpNews(info.getNewsUrl());
        } else if (info.isCrazyBuy()) {
            jumpCrazyBuy(info.getNewsUrl());
        } else if (info.isGroupon()) {
            jumpGroupon(info.getNewsUrl());
        } else if (info.isShake()) {
            jumpShakeAndLottery(info.getNewsUrl());
        } else if (info.isLottery()) {
            jumpShakeAndLottery(info.getNewsUrl());
        } else if (info.isSix()) {
            jumpNews(info.getNewsUrl());
        } else if (info.isSeven()) {
            jumpNews(info.getNewsUrl());
        } else if (info.isZero()) {
            jumpZYYX(info);
        }
    }

    /**
     * Copies the module fields that getImageList set on the ServiceADInfo, namely name, business
     * code, module code and show type, into a FunctionModuleInfo and passes it to jumpService.
     */
    private void jumpAD(ServiceADInfo info) {
        if (info == null) {
            return;
        }
        //跳转
        RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
        moduleInfo.setName(info.getModuleName());//模块名称
        moduleInfo.setBusCode(info.getBusCode());//业务编码
        moduleInfo.setCode(info.getModuleCode());//模块编码
        moduleInfo.setShowType(info.getShowType());
        jumpService(moduleInfo);
    }

    /**
     * Banner calls this with each entry of the image list passed to setImages, here URL strings,
     * and Glide loads each one into the banner's ImageView.
     */
    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * 活动内容
     *
     * @param baseViewHolder
     */
    private void initServiceActivityItem(final BaseViewHolder baseViewHolder, ServiceItemBean data) {

        List<String> images = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> timesB = new ArrayList<>();
        List<String> timesE = new ArrayList<>();
        List<String> addrs = new ArrayList<>();

        List<ServiceItemBean> list = data.getList();
        for (ServiceItemBean serviceItemBean : list) {
            ServiceActivityInfo.ActivityDetailInfo itemBean = (ServiceActivityInfo.ActivityDetailInfo) serviceItemBean;
            images.add(itemBean.getConver());
            names.add(itemBean.getTitle());
            addrs.add(itemBean.getActAdd());
            timesB.add(itemBean.getActBtime());
            timesE.add(itemBean.getActEtime());
        }


        // The banner receives the names, addresses and begin and end times alongside the images,
        // all indexed the same way.
        Banner banner = (Banner) baseViewHolder.getView(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new CircleServiceAdapter.GlideImageLoader());
        //设置图片加载地址
        banner.setImages(images);
        banner.setName(names);
        banner.setAddr(addrs);
        banner.setTimeB(timesB);
        banner.setTimeE(timesE);

        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        if (images.size() > 0) {
            banner.start();
        }

        //设置点击事件
        initBannerListener(banner, list);
    }

    /**
     * The click position indexes the same list that the images were built from, so clicking slide
     * i opens activity i.
     */
    private void initBannerListener(Banner banner, final List<ServiceItemBean> list) {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ServiceActivityInfo.ActivityDetailInfo activityDetailInfo = (ServiceActivityInfo.ActivityDetailInfo) list.get(position);
                jumpActivity(activityDetailInfo);
            }
        });
    }


    /**
     * An empty or null URL does nothing. The URL is wrapped by HtmlUtils.getHomeDetailUrl, and the
     * activity is started through the fragment.
     */
    private void jumpNews(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(mFragment.getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_home_detail_url", HtmlUtils.getHomeDetailUrl(url));
            intent.putExtra("key_html_show_action_bar", false);
            mFragment.startActivity(intent);
        }
    }

    /**
     * Passes the URL unchanged, unlike jumpNews; a null or empty URL does nothing.
     */
    private void jumpCrazyBuy(String url) {
        if (url != null && !url.equals("")) {

            Intent intent = new Intent(mFragment.getActivity(), CrazyBuyProductListWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            mFragment.startActivity(intent);

        }

    }

    /**
     * Same rule as jumpCrazyBuy, but opens the group-on product page.
     */
    private void jumpGroupon(String url) {

        if (url != null && !url.equals("")) {
            Intent intent = new Intent(mFragment.getActivity(), GroupOnProductWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            mFragment.startActivity(intent);
        }
    }

    /**
     * Used for both the shake and the lottery flags.
     */
    private void jumpShakeAndLottery(String url) {
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(mFragment.getActivity(), ShakeAndLotteryWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            mFragment.startActivity(intent);
        }
    }

    /**
     * Reads the module fields from the news entry itself, where jumpAD(ServiceADInfo) reads them
     * from the container.
     */
    private void jumpZYYX(ServiceADInfo.ServiceNewsInfo info) {
        if (info == null) {
            return;
        }
        //跳转
        RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
        moduleInfo.setName(info.getModuleName());//模块名称
        moduleInfo.setBusCode(info.getBusCode());//业务编码
        moduleInfo.setCode(info.getModuleCode());//模块编码
        moduleInfo.setShowType(info.getShowType());
        jumpService(moduleInfo);
    }

    /**
     * Checks in order: forbidden modules show an unauthorized toast; an unsupported version opens
     * the market page; ignorable modules jump at once through JumpUtils. In any other case no jump
     * happens here: the info is stored on the fragment and a HomeRefreshEvent tagged
     * type_get_latest_status is posted.
     */
    private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        if (JumpUtils.isForbidden(mFragment.getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(mFragment.getActivity(), Utils.getString(R.string.unauthorized));
        } else if (!JumpUtils.isSupportVersion(mFragment.getActivity(), info.getAndroidVersion())) {
            LogUtils.e(TAG, "isSupportVersion: false");
            JumpUtils.jumpMarketDetail(mFragment.getActivity());
        } else if (JumpUtils.isIgnore(info)) {
            JumpUtils.jumpto(mFragment, info);
        } else {
            mFragment.setClickInfo(info);
            EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
        }
    }

    /**
     * The row's root view is cast to BusinessServiceLayoutView, which does all the binding; the
     * item must be a ServiceBusinessInfo.
     */
    public static void initServiceBusiness(Context context, View.OnClickListener listener, final BaseViewHolder baseViewHolder, ServiceItemBean dataList) {

        BusinessServiceLayoutView layout = (BusinessServiceLayoutView) baseViewHolder.itemView;
        ServiceBusinessInfo businessInfo = (ServiceBusinessInfo) dataList;
        layout.bindData(businessInfo);

    }

    /**
     * Same pattern as initServiceBusiness: the root view must be a CircleActServiceLayoutView, and
     * the item must be a ServiceCircleActListInfo.
     */
    public static void initServiceCircleActList(Context context, View.OnClickListener listener, final BaseViewHolder baseViewHolder, ServiceItemBean dataList) {

        CircleActServiceLayoutView layout = (CircleActServiceLayoutView) baseViewHolder.itemView;
        ServiceCircleActListInfo businessInfo = (ServiceCircleActListInfo) dataList;
        layout.bindData(businessInfo);

    }


}
