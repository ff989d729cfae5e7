/*
 * Binds a mixed RecyclerView feed of ServiceItemBean rows for the space and service screen, and
 * routes taps on those rows to pages, network requests or module navigation. The constructor maps
 * each item type to a layout, and convert dispatches on the item type. Each row is bound inline
 * (section headers), handed to ServiceItemHelper or to a custom row view, or given click handlers
 * that capture that row's data and holder. Taps lead to activities started through explicit
 * intents, to like and delete requests queued on the application's Volley queue, or to
 * jumpService, which checks the module before jumping or deferring. The host fragment set through
 * setFragmentt must be present before banner taps, since every banner jump uses it; the ad banner
 * also rebuilds the shared mList, and its click handler indexes that list by banner position.
 */
package com.evritor.community.supero.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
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
import com.evritor.community.supero.PicassoImageLoader;
import com.evritor.community.supero.SpaceFragment;
import com.evritor.community.supero.data.ServiceActivityInfo;
import com.evritor.community.supero.data.ServiceAppForumPostsInfo;
import com.evritor.community.supero.data.ServiceBusinessInfo;
import com.evritor.community.supero.data.ServiceCircleActListInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.download.DeleteForumPost;
import com.evritor.community.supero.helper.ServiceItemHelper;
import com.evritor.community.supero.topline.EntryContentListBean;
import com.evritor.community.supero.topline.RentContentListBean;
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
 * Every row's ServiceItemBean must be the subtype its item type implies, because convert, the
 * click handlers and the bind helpers cast data to that subtype without checking it.
 */
public class SpaceServiceAdapter extends BaseMultiItemQuickAdapter<ServiceItemBean, BaseViewHolder> {
    /**
     * Shared click handler passed to the helpers and set on every category header's more button;
     * convert reads it at bind time, so it should be set before rows bind.
     */
    private View.OnClickListener mListener;
    /**
     * Host fragment: the jump methods use its activity to build intents, start activities through
     * it, and jumpService stores deferred click info on it.
     */
    private SpaceFragment mFragment;
    // Click targets matching the banner images, by position
    private ArrayList<ServiceItemBean> mList;


    /**
     * Must be called before any banner tap, because jumpNews, the other web jumps and jumpService
     * all call methods on mFragment.
     */
    public void setFragmentt(SpaceFragment fragment){
        mFragment=fragment;
    }



    /**
     * Rows bound before this call keep the listener they received then, because convert passes
     * mListener to helpers and views at the moment each row binds.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * The base adapter inflates, for each element of data, the layout registered for its
     * getItemType. Four header types share layout_recycler_item_service_category_head and differ
     * only in the title text that convert sets. ITEM_TYPE_BANNER_WEB and ITEM_TYPE_NONE get no
     * layout here: getImageList uses them only to tag banner click targets in mList, not as rows.
     */
    public SpaceServiceAdapter(List<ServiceItemBean> data) {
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
        addItemType(ServiceItemBean.ITEM_TYPE_SPACE_HEAD_IMG, R.layout.layout_item_space_head_img);
        addItemType(ServiceItemBean.ITEM_TYPE_ENTRY_HEAD, R.layout.layout_item_entry_head);
        addItemType(ServiceItemBean.ITEM_TYPE_ENTRY, R.layout.layout_item_entry_item);
        addItemType(ServiceItemBean.ITEM_TYPE_SPACE_BLANK, R.layout.layout_recycler_item_rent_blank);
        addItemType(ServiceItemBean.ITEM_TYPE_RENT_HEAD, R.layout.layout_recycler_item_rent_head);
        addItemType(ServiceItemBean.ITEM_TYPE_RENT, R.layout.layout_item_rent_item);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ServiceItemBean data) {
        // Types with no case here, such as the two blank types, keep their inflated layout
        // unchanged. Holders are recycled, so each case sets its listeners again on every bind,
        // and the anonymous handlers capture the current data and holder rather than those of an
        // earlier row.
        switch (data.getItemType()) {

            case ServiceItemBean.ITEM_TYPE_BANNER:
                initServiceBannerItemNew(baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_MENU:
                ServiceItemHelper.initServiceMenuItem(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_MESSAGE:
                ServiceItemHelper.initServiceMessageItem(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_ACTIVITY_HEAD:
                // Category header pattern: the title comes from a string resource and is bolded
                // through its paint. The row's own item is stored as the tag of tv_more, so the
                // single shared mListener can read the tag to tell which section's more button was
                // tapped.
                TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvName.setText(Utils.getString(R.string.service_activity));
                TextPaint tpCmplian = tvName.getPaint();
                tpCmplian.setFakeBoldText(true);
                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(data);
                break;
            case ServiceItemBean.ITEM_TYPE_ACTIVITY:
                initServiceActivityItem(baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE_HEAD:
                // Same header pattern with the new-dynamic title; the tag on tv_more identifies
                // this headline section to mListener.
                TextView tvNameLine = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvNameLine.setText(Utils.getString(R.string.new_dynamic));
                TextPaint cmplianLine = tvNameLine.getPaint();
                cmplianLine.setFakeBoldText(true);
                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(data);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE:
                ServiceItemHelper.initServiceHeadlineItem(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_RECOMMEND_HEAD:
                // Same header pattern for the recommend section; only the title resource differs
                // from the other category headers.
                TextView tvNameCmplian = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvNameCmplian.setText(Utils.getString(R.string.service_recommend));
                TextPaint tpNameCmplian = tvNameCmplian.getPaint();
                tpNameCmplian.setFakeBoldText(true);
                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(data);
                break;
            case ServiceItemBean.ITEM_TYPE_RECOMMEND:
                ServiceItemHelper.initServiceRecommendItem(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_SERVICE_HEAD:
                // Same header pattern for the firm service section, again tagging tv_more with
                // this header item.
                TextView tvService = (TextView) baseViewHolder.getView(R.id.tv_name);
                tvService.setText(Utils.getString(R.string.service_dynamic));
                TextPaint serviceCmplianLine = tvService.getPaint();
                serviceCmplianLine.setFakeBoldText(true);
                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(data);
                break;
            case ServiceItemBean.ITEM_TYPE_FIRM_SERVICE:
                // The row's root view is a custom layout that binds itself from the item, so no
                // child views are looked up here.
                initServiceBusiness(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_DISCOUNT:
                ServiceItemHelper.initServiceDiscountItem(mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS_HEAD:
                TextView tvNameLinePost = (TextView) baseViewHolder.getView(R.id.tv_name);
                // This installs the global NineGridView loader when the forum header binds, so the
                // post rows that follow (ITEM_TYPE_APPFPRUMPOSTS) can load their images.
                NineGridView.setImageLoader(new PicassoImageLoader());
                tvNameLinePost.setText("同楼吧");
                TextPaint cmplianLinePost = tvNameLinePost.getPaint();
                cmplianLinePost.setFakeBoldText(true);
                baseViewHolder.setOnClickListener(R.id.tv_more, mListener);
                baseViewHolder.getView(R.id.tv_more).setTag(data);
                break;
            case ServiceItemBean.ITEM_TYPE_APPFPRUMPOSTS:
                // The helper fills in the post content; the handlers set after it give the like,
                // open and delete actions for this particular post.
                ServiceItemHelper.initServiceAppForumPostsItem(mFragment, mContext, mListener, baseViewHolder, data);
                baseViewHolder.setOnClickListener(R.id.image_app_forum_yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServiceAppForumPostsInfo.AppForumPostsInfo info = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                        // The count string in the model goes up by one before the request is sent,
                        // e.g. "4" becomes "5", so the reply handler can show the new value; a
                        // likeNum that is not an integer makes parseInt throw here.
                        info.getBbsForumPostsReturnBean().setLikeNum("" + (Integer.parseInt(info.getBbsForumPostsReturnBean().getLikeNum()) + 1));
                        PraiseOrStampSubmit(info, baseViewHolder);
                    }
                });
                baseViewHolder.setOnClickListener(R.id.image_app_forum_yes_success, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServiceAppForumPostsInfo.AppForumPostsInfo info = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                        // Tapping the filled icon takes the like back: the count goes down by one,
                        // e.g. "5" to "4", and the same toggle request is sent, because
                        // PraiseOrStampSubmit does not say which way to go.
                        info.getBbsForumPostsReturnBean().setLikeNum("" + (Integer.parseInt(info.getBbsForumPostsReturnBean().getLikeNum()) - 1));
                        PraiseOrStampSubmit(info, baseViewHolder);
                    }
                });
                // The post area, its description and the comment icon all open the same post page
                // through jumpCircleAppfprumposts.
                baseViewHolder.setOnClickListener(R.id.detail_cicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServiceAppForumPostsInfo.AppForumPostsInfo info = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                        jumpCircleAppfprumposts(info);
                    }
                });
                baseViewHolder.setOnClickListener(R.id.image_app_forum_good_desc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServiceAppForumPostsInfo.AppForumPostsInfo info = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                        jumpCircleAppfprumposts(info);
                    }
                });
                baseViewHolder.setOnClickListener(R.id.image_app_forum_commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServiceAppForumPostsInfo.AppForumPostsInfo info = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                        jumpCircleAppfprumposts(info);
                    }
                });
                // Deleting asks for confirmation in a dialog; only the confirm button sends the
                // request, and cancel does nothing.
                baseViewHolder.setOnClickListener(R.id.image_app_forum_time_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseConfirmDialog confirmDialog = new BaseConfirmDialog(mContext);
                        confirmDialog.setConfirmTitle("提示");
                        confirmDialog.setConfirmInfo("确定要删除吗？");
                        confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(boolean isConfirm) {
                                if (isConfirm) {
                                    ServiceAppForumPostsInfo.AppForumPostsInfo info = (ServiceAppForumPostsInfo.AppForumPostsInfo) data;
                                    DeleteFormPostSubmit(info);
                                }
                            }
                        });
                        confirmDialog.setConfirmButton("取消", "确认");
                        confirmDialog.show();
                    }
                });
                break;
            case ServiceItemBean.ITEM_TYPE_SPACE_HEAD_IMG:
                // The header image row is bound entirely by the helper, with the fragment passed
                // in as well.
                ServiceItemHelper.initServiceEntryItemHeader(mFragment, mContext, mListener, baseViewHolder, data);
                break;
            case ServiceItemBean.ITEM_TYPE_ENTRY_HEAD:
                // Unlike the category headers, this header wires no more button and sets no tag.
                TextView tvEntryName = (TextView) baseViewHolder.getView(R.id.tv_entry_name);
                tvEntryName.setText("空间预订");
                TextPaint tpEntry = tvEntryName.getPaint();
                tpEntry.setFakeBoldText(true);
                break;
            case ServiceItemBean.ITEM_TYPE_ENTRY:
                // The more icon, apply button, description and image all call
                // SpaceTypeDetailSubmit, which chooses the page from the item's key.
                ServiceItemHelper.initServiceEntryItem(mFragment, mContext, mListener, baseViewHolder, data);
                baseViewHolder.setOnClickListener(R.id.image_app_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EntryContentListBean info = (EntryContentListBean) data;
                        SpaceTypeDetailSubmit(info);
                    }
                });

                baseViewHolder.setOnClickListener(R.id.image_app_apply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EntryContentListBean info = (EntryContentListBean) data;
                        SpaceTypeDetailSubmit(info);
                    }
                });
                baseViewHolder.setOnClickListener(R.id.image_entry_desc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EntryContentListBean info = (EntryContentListBean) data;
                        SpaceTypeDetailSubmit(info);
                    }
                });
                baseViewHolder.setOnClickListener(R.id.image_entry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EntryContentListBean info = (EntryContentListBean) data;
                        SpaceTypeDetailSubmit(info);
                    }
                });

                break;
            case ServiceItemBean.ITEM_TYPE_RENT_HEAD:
                // Title-only header, bolded like the others, with no click handling.
                TextView tvRentName = (TextView) baseViewHolder.getView(R.id.tv_rent_name);
                tvRentName.setText("园区招商");
                TextPaint tpRent = tvRentName.getPaint();
                tpRent.setFakeBoldText(true);
                break;
            case ServiceItemBean.ITEM_TYPE_RENT:
                // Only the image of a rent row opens its project page.
                ServiceItemHelper.initServiceRentItem(mFragment, mContext, mListener, baseViewHolder, data);
                baseViewHolder.setOnClickListener(R.id.image_rent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RentContentListBean info = (RentContentListBean) data;
                        SpaceDetailSubmit(info);
                    }
                });
                break;
        }
    }

    /**
     * Opens the project page for the item id in HtmlActivity with its action bar hidden; a null
     * item opens nothing.
     */
    public void SpaceDetailSubmit(RentContentListBean info) {
        if (info != null) {
            Log.d("空间ID", info.getId());
            Log.d("空间标题", info.getHouseName());
            Intent intent = new Intent(mContext, HtmlActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getHomeProjectHtml(info.getId()));
            mContext.startActivity(intent);
        }
    }

    /**
     * The keys are tested one after another rather than with else-if, but since they are distinct
     * constants at most one branch runs, and an unknown key opens nothing. The two theater keys
     * share getDreamHtml and differ only in its second argument: "2" for theater_secret and "1"
     * for theater_script.
     */
    public void SpaceTypeDetailSubmit(EntryContentListBean info) {
        if (info != null) {
            if (info.getKey().equals("theater_secret")) {
                Intent intent = new Intent(mContext, HtmlActivity.class);
                intent.putExtra("key_html_show_action_bar", false);
                intent.putExtra("key_home_detail_url", HtmlUtils.getDreamHtml(info.getId(), "2"));
                mContext.startActivity(intent);
            }
            if (info.getKey().equals("theater_script")) {
                Intent intent = new Intent(mContext, HtmlActivity.class);
                intent.putExtra("key_html_show_action_bar", false);
                intent.putExtra("key_home_detail_url", HtmlUtils.getDreamHtml(info.getId(), "1"));
                mContext.startActivity(intent);
            }

            if (info.getKey().equals("sports")) {
                Intent intent = new Intent(mContext, HtmlActivity.class);
                intent.putExtra("key_html_show_action_bar", false);
                intent.putExtra("key_home_detail_url", HtmlUtils.getSportListHtml(info.getId()));
                mContext.startActivity(intent);
            }
            if (info.getKey().equals("space")) {
                Intent intent = new Intent(mContext, HtmlActivity.class);
                intent.putExtra("key_html_show_action_bar", false);
                intent.putExtra("key_home_detail_url", HtmlUtils.getSpaceDetailHtml(info.getId()));
                mContext.startActivity(intent);
            }


        }
    }

    /**
     * Sends a delete for the post id along with the cached token on the app-wide Volley queue. On
     * success the response body is not read: the item is removed from the adapter data by
     * List.remove, which matches by equals, and the whole list is redrawn.
     */
    public void DeleteFormPostSubmit(final ServiceAppForumPostsInfo.AppForumPostsInfo info) {
        DeleteForumPost deleteForumPost = new DeleteForumPost();
        String token = CacheUtils.getToken();
        deleteForumPost.setmToken(token);
        deleteForumPost.setObjectId(info.getBbsForumPostsReturnBean().getId());
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(deleteForumPost,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String jsonData) {
                                getData().remove(info);
                                notifyDataSetChanged();

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // An UnkonwStatusException with code "001" shows the server's describe
                        // text, or the generic network error when that text is empty. Every other
                        // code and every other error type goes to VolleyErrorHelper, whose cast
                        // needs mContext to be an Activity.
                        if (volleyError instanceof UnkonwStatusException) {
                            UnkonwStatusException roEx = (UnkonwStatusException) volleyError;
                            if (roEx.getCode().equals("001")) {
                                if (TextUtils.isEmpty(roEx.getDescribe())) {
                                    ToastUtil.shwoBottomToast(mContext, R.string.error_network);
                                } else {
                                    ToastUtil.shwoBottomToast(mContext, roEx.getDescribe());
                                }
                            } else {
                                VolleyErrorHelper.handleError(volleyError, (Activity) mContext, R.string.error_network);
                            }
                        } else {
                            VolleyErrorHelper.handleError(volleyError, (Activity) mContext, R.string.error_network);
                        }
                    }
                }));
    }

    /**
     * Sends a like toggle for the post. The request always carries isPraise true, and the parsed
     * reply's isCancle field decides whether the liked or the unliked icon is shown. The holder is
     * the one captured when the listener was set, so the reply updates that holder's views.
     */
    public void PraiseOrStampSubmit(final ServiceAppForumPostsInfo.AppForumPostsInfo info, final BaseViewHolder baseViewHolder) {
        final PraiseOrStampElement praiseOrStampElement = new PraiseOrStampElement();
        String token = CacheUtils.getToken();
        praiseOrStampElement.setmToken(token);
        praiseOrStampElement.setIsPraise(true);
        praiseOrStampElement.setObjectId(info.getBbsForumPostsReturnBean().getId());
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(praiseOrStampElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String jsonData) {
                                // A null parse result shows an unsupported-operation toast and
                                // leaves the icons and the count text as they were.
                                RetOperatingInfo.OperatingInfo operatingInfo = praiseOrStampElement.parseResponseData(jsonData);
                                if (operatingInfo != null) {
                                    // "2" means the post is now liked, anything else means the like was withdrawn
                                    if (operatingInfo.getIsCancle().equals("2")) {
                                        // The flag passed to setGone means visible, so this shows
                                        // the filled icon and hides the empty one, and the else
                                        // branch does the reverse.
                                        baseViewHolder.setGone(R.id.image_app_forum_yes_success, true);
                                        baseViewHolder.setGone(R.id.image_app_forum_yes, false);
                                        ToastUtil.shwoCenterToast(mContext, "点赞成功");
                                        Log.d("点赞数:", info.getBbsForumPostsReturnBean().getLikeNum());
                                        // The count shown is the model value that the click
                                        // handler already changed, e.g. "5" shows as 5.
                                        baseViewHolder.setText(R.id.image_app_forum_like_num, "" + Integer.parseInt(info.getBbsForumPostsReturnBean().getLikeNum()));
                                    } else {
                                        baseViewHolder.setGone(R.id.image_app_forum_yes_success, false);
                                        baseViewHolder.setGone(R.id.image_app_forum_yes, true);
                                        ToastUtil.shwoCenterToast(mContext, "取消点赞");
                                        Log.d("取消点赞数:", info.getBbsForumPostsReturnBean().getLikeNum());
                                        baseViewHolder.setText(R.id.image_app_forum_like_num, "" + Integer.parseInt(info.getBbsForumPostsReturnBean().getLikeNum()));
                                    }
                                } else {
                                    ToastUtil.shwoCenterToast(mContext, "暂不支持该操作");
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Only code "105" gives feedback here; other failures show nothing.
                        if (volleyError instanceof UnkonwStatusException) {
                            UnkonwStatusException roEx = (UnkonwStatusException) volleyError;
                            if (roEx.getCode().equals("105")) {
                                ToastUtil.shwoCenterToast(mContext, "点赞失败");
                            }
                        }
                    }
                }));
    }

    /**
     * Building the image list also replaces mList, so banner position i and mList index i refer to
     * the same tap target. The banner is hidden when there are no images and started only when
     * there is at least one, with 3000 ms between pages; the click listener is set in both cases.
     */
    public void initServiceBannerItemNew(BaseViewHolder baseViewHolder, ServiceItemBean data) {
        List<String> imageList = getImageList((ServiceADInfo) data);
        Banner banner = (Banner) baseViewHolder.getView(R.id.banner);
        banner.setVisibility(imageList.isEmpty() ? View.GONE : View.VISIBLE);
        banner.setImageLoader(new SpaceServiceAdapter.GlideImageLoader());
        banner.setImages(imageList);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        if (imageList.size() > 0) {
            banner.start();
        }
        initBannerListener(banner);
    }

    /**
     * Returns the cover URLs and, as a side effect, replaces mList with the tap target for each
     * image, keeping both lists in the same order. Null news entries add to neither list, so the
     * positions stay aligned.
     */
    public List<String> getImageList(ServiceADInfo mInfo) {
        List<String> imgs = new ArrayList<>();
        mList = new ArrayList<>();
        if (null != mInfo) {
            // A "1" in isEmpty together with a news list selects the per-news carousel; anything
            // else falls through to the single static cover.
            if ("1".equals(mInfo.getIsEmpty()) && mInfo.getNews() != null) {
                for (int i = 0; i < mInfo.getNews().size(); i++) {
                    ServiceADInfo.ServiceNewsInfo newsInfo = mInfo.getNews().get(i);
                    if (null != newsInfo) {
                        // A newsType of "0" adds the parent ad, given fixed module fields, as a
                        // native target, while any other type adds the news entry itself as a web
                        // target. For example, news with types "0" and "3" give images [cover0,
                        // cover3] and mList [ad as BANNER, news as BANNER_WEB].
                        if ("0".equals(newsInfo.getNewsType())) {
                            mInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER);
                            imgs.add(newsInfo.getNewsCover());
                            mInfo.setModuleName("精选好物");
                            mInfo.setBusCode("BSC0001");
                            mInfo.setModuleCode("M020101");
                            mInfo.setShowType("1");
                            mList.add(mInfo);
                            LogUtils.i(TAG, "精选好物...");
                        } else {
                            newsInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER_WEB);
                            imgs.add(newsInfo.getNewsCover());
                            mList.add(newsInfo);
                            LogUtils.i(TAG, "HTML...");
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(mInfo.getStaticCover())) {
                // The static cover path yields exactly one image and one native target; the ad's
                // module fields are the ones it already carries.
                mInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER);
                imgs.add(mInfo.getStaticCover());
                mList.add(mInfo);
                LogUtils.i(TAG, "native...");
            }
        }

        // The placeholder keeps mList from ever being empty. It is ITEM_TYPE_NONE, so a click on it
        // matches neither branch in the banner handler and does nothing.
        if (mList.isEmpty()) {
            mList.add(new ServiceItemBean(ServiceItemBean.ITEM_TYPE_NONE));
        }
        return imgs;
    }


    /**
     * The handler reads mList at tap time, so positions resolve against the most recent
     * getImageList call. Taps that come too soon after the previous one are dropped by
     * Utils.isFastDoubleClick.
     */
    private void initBannerListener(Banner banner) {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!Utils.isFastDoubleClick()) {
                    ServiceItemBean item = mList.get(position);
                    LogUtils.i(TAG, "banner跳转...");
                    if (item != null) {
                        // The item type set in getImageList picks the overload: a native target
                        // goes to jumpAD(ServiceADInfo) and a web target to
                        // jumpAD(ServiceNewsInfo).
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
     * Needs both the item and its return bean; without either, nothing opens. The post page URL is
     * built from the bean id and shown in HtmlActivity with its action bar hidden.
     */
    private void jumpCircleAppfprumposts(ServiceAppForumPostsInfo.AppForumPostsInfo info) {
        if (info != null && info.getBbsForumPostsReturnBean() != null) {
            Log.d("111", info.getBbsForumPostsReturnBean().getId());
            Log.d("2222", String.valueOf(info.getBbsForumPostsReturnBean().getTitle()));
            Intent intent = new Intent(mContext, HtmlActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getCircleAppfprumposts(info.getBbsForumPostsReturnBean().getId()));
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the activity detail page for the item id in HomeDetailActivity with its action bar
     * hidden; a null item opens nothing.
     */
    private void jumpActivity(ServiceActivityInfo.ActivityDetailInfo info) {
        if (info != null) {
            Intent intent = new Intent(mContext, HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("key_home_detail_url", HtmlUtils.getActUrl(info.getId()));
            mContext.startActivity(intent);
        }
    }

    /**
     * The type flags are tested in order and the first that holds wins. News, six and seven all
     * open the URL as a news page; shake and lottery share one web activity; zero goes to module
     * navigation through jumpZYYX. When no flag holds, nothing happens.
     */
    private void jumpAD(ServiceADInfo.ServiceNewsInfo info) {
        if (info != null) {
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
    }

    /**
     * Copies the module name, business code, module code and show type into a FunctionModuleInfo
     * for jumpService. For a newsType "0" ad these are the fixed values that getImageList wrote.
     */
    private void jumpAD(ServiceADInfo info) {
        if (info != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            moduleInfo.setName(info.getModuleName());
            moduleInfo.setBusCode(info.getBusCode());
            moduleInfo.setCode(info.getModuleCode());
            moduleInfo.setShowType(info.getShowType());
            jumpService(moduleInfo);
        }

    }

    /**
     * Positions map straight into the list passed in, which initServiceActivityItem filled in the
     * same order as the banner images. Each element is cast to ActivityDetailInfo when it is
     * tapped.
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
     * A null or empty URL opens nothing. The URL is passed through getHomeDetailUrl before it goes
     * to HomeDetailActivity, and the activity is started through the fragment.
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
     * Unlike jumpNews, the URL is passed on as it is; a null or empty URL opens nothing.
     */
    private void jumpCrazyBuy(String url) {
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(mFragment.getActivity(), CrazyBuyProductListWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            mFragment.startActivity(intent);
        }
    }

    /**
     * Same pattern as jumpCrazyBuy, but it targets the group-buy web page.
     */
    private void jumpGroupon(String url) {
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(mFragment.getActivity(), GroupOnProductWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            mFragment.startActivity(intent);
        }
    }

    /**
     * Shared by the shake and the lottery banners; the raw URL is passed on, and a null or empty
     * URL opens nothing.
     */
    private void jumpShakeAndLottery(String url) {
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(mFragment.getActivity(), ShakeAndLotteryWebActivity.class);
            intent.putExtra("key_home_detail_url", url);
            mFragment.startActivity(intent);
        }
    }

    /**
     * Same mapping to FunctionModuleInfo as jumpAD(ServiceADInfo), except that the module fields
     * come from the news entry.
     */
    private void jumpZYYX(ServiceADInfo.ServiceNewsInfo info) {
        if (info != null) {
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            moduleInfo.setName(info.getModuleName());
            moduleInfo.setBusCode(info.getBusCode());
            moduleInfo.setCode(info.getModuleCode());
            moduleInfo.setShowType(info.getShowType());
            jumpService(moduleInfo);
        }
    }

    /**
     * Checks run in order. A forbidden module shows an unauthorized toast. A module that needs a
     * newer app version sends the user to the market page. Otherwise JumpUtils.isIgnore chooses
     * between jumping right away and deferring. The deferred path does not jump here: it stores
     * the info on the fragment and posts a HomeRefreshEvent of type type_get_latest_status.
     */
    private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        if (JumpUtils.isForbidden(mFragment.getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(mFragment.getActivity(), Utils.getString(R.string.unauthorized));
        } else {
            if (!JumpUtils.isSupportVersion(mFragment.getActivity(), info.getAndroidVersion())) {
                LogUtils.e(TAG, "isSupportVersion: false");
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

    /**
     * Flattens the row's list into five parallel lists, so index i of each describes the same
     * activity. For example, two activities give two images, two names, two addresses, two begin
     * times and two end times. The banner starts only when there is at least one image, and its
     * listener gets the same list, so tap positions match the images.
     */
    private void initServiceActivityItem(BaseViewHolder baseViewHolder, ServiceItemBean data) {
        List<String> imageList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        List<String> timeBList = new ArrayList<>();
        List<String> timeEList = new ArrayList<>();
        List<String> addrList = new ArrayList<>();
        List<ServiceItemBean> list = data.getList();
        for (ServiceItemBean serviceItemBean : list) {
            ServiceActivityInfo.ActivityDetailInfo itemBean = (ServiceActivityInfo.ActivityDetailInfo) serviceItemBean;
            imageList.add(itemBean.getConver());
            nameList.add(itemBean.getTitle());
            addrList.add(itemBean.getActAdd());
            timeBList.add(itemBean.getActBtime());
            timeEList.add(itemBean.getActEtime());
        }
        Banner banner = (Banner) baseViewHolder.getView(R.id.banner);
        banner.setImageLoader(new SpaceServiceAdapter.GlideImageLoader());
        banner.setImages(imageList);
        banner.setName(nameList);
        banner.setAddr(addrList);
        banner.setTimeB(timeBList);
        banner.setTimeE(timeEList);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        if (imageList.size() > 0) {
            banner.start();
        }
        initBannerListener(banner, list);

    }

    /**
     * Connects the banner library to Glide: whatever was put in the image list, here the cover URL
     * strings, is loaded into each page's ImageView.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

    }

    /**
     * The row view must be a BusinessServiceLayoutView and the item a ServiceBusinessInfo, or the
     * casts throw; the view then binds everything from the item.
     */
    public static void initServiceBusiness(Context mContext, View.OnClickListener mListener, BaseViewHolder helper, ServiceItemBean item) {
        BusinessServiceLayoutView businessLayout = (BusinessServiceLayoutView) helper.itemView;
        ServiceBusinessInfo info = (ServiceBusinessInfo) item;
        businessLayout.bindData(info);
    }

    /**
     * Same pattern for circle activity rows: the row view must be a CircleActServiceLayoutView and
     * the item a ServiceCircleActListInfo, and the view binds itself from the item.
     */
    public static void initServiceCircleActList(Context mContext, View.OnClickListener mListener, BaseViewHolder helper, ServiceItemBean item) {
        CircleActServiceLayoutView circleActLayout = (CircleActServiceLayoutView) helper.itemView;
        ServiceCircleActListInfo info = (ServiceCircleActListInfo) item;
        circleActLayout.bindData(info);
    }
}
