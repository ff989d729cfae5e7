/*
 * Turns a parsed push-notification payload into navigation inside the app. filterPushInfo is the
 * entry point. It runs one if/else chain of predicates over the payload's page code, proInterface
 * and type, and stops at the first match. A match opens a screen through the given Activity, posts
 * a HomeRefreshEvent on the default EventBus, or only logs. Web targets take their address from
 * getH5Url, usually with a token and language query added by getTokenUrl. Native targets read ids
 * from getAppPageParams, and their predicates check those ids first so the dispatcher can read
 * them without further checks.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evritor.community.complain.ComplainActivityNew;
import com.evritor.community.complain.ComplainDetailActivityNew;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.RetRepairList;
import com.evritor.community.data.WelfareBean;
import com.evritor.community.food.CrazyBuyProductDetailActivity;
import com.evritor.community.food.CrazyBuyProductListWebActivity;
import com.evritor.community.food.FoodDetailsActivity;
import com.evritor.community.food.GroupOnProductDetailActivity;
import com.evritor.community.food.GroupOnProductWebActivity;
import com.evritor.community.food.PushProductWebActivity;
import com.evritor.community.food.WelfareFoodActivity;
import com.evritor.community.goodwelfare.ShakeAndLotteryWebActivity;
import com.evritor.community.goodwelfare.WelfareWebActivity;
import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.invite.InviteActivity;
import com.evritor.community.notice.NoticeActivity;
import com.evritor.community.notice.NoticeDetailsActivity;
import com.evritor.community.parking.ParkingOrderOverTimeActivity;
import com.evritor.community.personal.CouponDetailActivity;
import com.evritor.community.personal.MessageActivity;
import com.evritor.community.personal.MyCouponActivity;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.personal.SubscribeActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.push.ParserPushData.PushInfo;
import com.evritor.community.repair.RepairActivity;
import com.evritor.community.repair.RepairYgxyDetailActivity;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

public class PushUtils {
    /**
     * Log tag for the LogUtils calls in this class.
     */
    private static final String TAG = "PushUtils";

    public static int getPlaySound(PushInfo pushInfo) {
        // The result is 1 only for a non-null payload whose sound is exactly
        // "new_ticket_male.caf"; a null payload, an empty sound or any other value leaves it at 0.
        int playSound = 0;
        if (pushInfo != null && !TextUtils.isEmpty(pushInfo.getSound())
                && "new_ticket_male.caf".equals(pushInfo.getSound())) {
            playSound = 1;
        }
        return playSound;
    }

    /**
     * The order of the branches is part of the behaviour. A payload that satisfies more than one
     * predicate is handled only by the first. For example, a page of PUSH_TYPE_NEWS_DETAIL with
     * proInterface "Refund_Notice_SF" opens the news detail, not the subscription detail. A
     * payload that matches nothing is dropped without a log. An example: page "LIS004" with an
     * empty busCode fails isProductListActivity, matches no other branch, and nothing happens.
     */
    public static void filterPushInfo(Activity context, PushInfo pushInfo) {
        // isNews is tested before any null guard, so callers must pass a non-null pushInfo.
        if (isNews(pushInfo)) {
            // The scroll-to-news event goes out on the default bus before the detail screen
            // starts, so any registered home subscriber can change its own state while the new
            // activity opens on top.
            EventBus.getDefault().post(new HomeRefreshEvent("", "type_scroll_to_news_fragment"));
            jumptoNewsDetail(context, pushInfo
                    .getH5Url());
        } else if (isRefundNotice(pushInfo)) {
            // Refund notices are matched by proInterface, not by page, and reuse the
            // subscription-detail screen with the payload's top-level subId.
            jumptoSubDetail(context, pushInfo.getSubId());
        } else if (isCrazyBuyRemind(pushInfo)) {
            // Matched by the payload's type field; the whole payload is handed on because that
            // jump reads three top-level fields.
            jumptoCrazyBuyDetail(context, pushInfo);
        } else if (isRentCarRemind(pushInfo)) {
            // Rental reminders go to the same subscription-detail screen as refund notices.
            jumptoSubDetail(context, pushInfo.getSubId());
        } else if (isEducation(pushInfo)) {
            // Reached only for page "sub_edu", which isEducation compares as a plain literal
            // rather than one of the constants below.
            jumptoEducationSubDetail(context, pushInfo.getSubId());
        } else if (isGameShakeDetail(pushInfo) || isGameTurnTable(pushInfo)) {// 无论摇一摇或者转盘
            Intent intent = new Intent(context, ShakeAndLotteryWebActivity.class);
            intent.putExtra("key_home_detail_url", pushInfo.getH5Url());
            context.startActivity(intent);
        } else if (isCurriculumDetail(pushInfo)) {
            // 课程详情
            Intent intent = new Intent(context, WelfareWebActivity.class);
            // The WelfareBean carries opentype "2", a display name from resources and the
            // tokenised URL; WelfareWebActivity reads it back from the
            // "key_model_parameters_detail" extra.
            WelfareBean wb = new WelfareBean();
            wb.setOpentype("2");
            wb.setName(context.getString(R.string.evritor_education));
            // getTokenUrl assumes a non-null H5 URL, because it passes it straight to a
            // StringBuilder.
            wb.setUrl(getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isSignInEducation(pushInfo)) {
            // 课程签到
            Intent intent = new Intent(context, WelfareWebActivity.class);
            // Same bean and screen as the curriculum detail branch; only the page code that leads
            // here differs.
            WelfareBean wb = new WelfareBean();
            wb.setOpentype("2");
            wb.setName(context.getString(R.string.evritor_education));
            wb.setUrl(getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isEducationOnlineDetail(pushInfo)) {
            // 在线教育详情
            Intent intent = new Intent(context, WelfareWebActivity.class);
            // Same WelfareWebActivity setup, with the education title.
            WelfareBean wb = new WelfareBean();
            wb.setOpentype("2");
            wb.setName(context.getString(R.string.evritor_education));
            wb.setUrl(getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isProductWebDetail(pushInfo)) {
            // home.html推荐，不做跳转
        } else if (isManageMoneyDetail(pushInfo)) {
            // 理财详情
            Intent intent = new Intent(context, WelfareWebActivity.class);
            // Same WelfareWebActivity setup, but the title comes from the manage-money string
            // instead of the education one.
            WelfareBean wb = new WelfareBean();
            wb.setOpentype("2");
            wb.setName(context.getString(R.string.evritor_manage_money));
            wb.setUrl(getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isNewsMainFragment(pushInfo)) {
            // 返回首页
            EventBus.getDefault().post(new HomeRefreshEvent("", "type_return_home"));
        } else if (isGroupOnWebList(pushInfo)) {
            // 团购列表(h5)
            Intent intent = new Intent(context, GroupOnProductWebActivity.class);
            // The list URL is tokenised before it is handed to the group-on web list.
            intent.putExtra("key_home_detail_url", getTokenUrl(pushInfo.getH5Url()));
            // Request code 100 lets the calling Activity pick out this screen's result in its
            // onActivityResult; the crazy-buy list uses 101 and the crazy-buy reminder uses 0.
            context.startActivityForResult(intent, 100);
        } else if (isQualityCurriculum(pushInfo)) {
            // 精品课程
            Intent intent = new Intent(context, WelfareWebActivity.class);
            // Education-titled WelfareWebActivity launch, repeated for each HLS education page
            // below.
            WelfareBean wb = new WelfareBean();
            wb.setOpentype("2");
            wb.setName(context.getString(R.string.evritor_education));
            wb.setUrl(getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isActivityCurriculum(pushInfo)) {
            // 活动课程
            Intent intent = new Intent(context, WelfareWebActivity.class);
            WelfareBean wb = new WelfareBean();
            wb.setOpentype("2");
            wb.setName(context.getString(R.string.evritor_education));
            wb.setUrl(getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isEducationOnlineList(pushInfo)) {
            // 在线课程
            Intent intent = new Intent(context, WelfareWebActivity.class);
            // Online course list uses the same education bean setup.
            WelfareBean wb = new WelfareBean();
            wb.setOpentype("2");
            wb.setName(context.getString(R.string.evritor_education));
            wb.setUrl(getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isShareRead(pushInfo)) {
            // 分享阅读
            Intent intent = new Intent(context, WelfareWebActivity.class);
            // Share-reading pages also open under the education title.
            WelfareBean wb = new WelfareBean();
            wb.setOpentype("2");
            wb.setName(context.getString(R.string.evritor_education));
            wb.setUrl(getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isSelectedArticle(pushInfo)) {
            // 精选文章
            Intent intent = new Intent(context, WelfareWebActivity.class);
            // Selected-article pages open under the education title as well.
            WelfareBean wb = new WelfareBean();
            wb.setOpentype("2");
            wb.setName(context.getString(R.string.evritor_education));
            wb.setUrl(getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isManageMoneyList(pushInfo)) {
            // 理财列表
            Intent intent = new Intent(context, WelfareWebActivity.class);
            // The manage-money list uses the manage-money title, like the manage-money detail
            // branch.
            WelfareBean wb = new WelfareBean();
            wb.setOpentype("2");
            wb.setName(context.getString(R.string.evritor_manage_money));
            wb.setUrl(getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isCrazyBuWebList(pushInfo)) {
            // 疯抢(h5)
            Intent intent = new Intent(context, CrazyBuyProductListWebActivity.class);
            // Tokenised URL for the crazy-buy H5 list.
            intent.putExtra("key_home_detail_url", getTokenUrl(pushInfo.getH5Url()));
            // Request code 101 keeps this result apart from the group-on list, which uses 100.
            context.startActivityForResult(intent, 101);
        } else if (isPushProductInfo(pushInfo)) {
            // 推送商品详情
            Intent intent = new Intent(context, PushProductWebActivity.class);
            // Pushed product pages open in their own web activity with the tokenised URL and no
            // result code.
            intent.putExtra("key_home_detail_url", getTokenUrl(pushInfo.getH5Url()));
            context.startActivity(intent);
        } else if (isSubcribeActivity(pushInfo)) {
            // 我是想要的界面LIS001
            Intent intent = new Intent(context, SubscribeActivity.class);
            context.startActivity(intent);
        } else if (isCouponListActivity(pushInfo)) {
            // 优惠券列表界面LIS002，可带奖品类型参数
            Intent intent = new Intent(context, MyCouponActivity.class);
            // The prize-type extra is optional: it is added only when the params object exists and
            // prizeType is non-empty; otherwise MyCouponActivity starts with no filter extra.
            if (!isEmptyPushPrams(pushInfo) && !TextUtils.isEmpty(pushInfo.getAppPageParams().getPrizeType())) {
                intent.putExtra("key_type_coupon", pushInfo.getAppPageParams().getPrizeType());
            }
            context.startActivity(intent);
        } else if (isNoticeListActivity(pushInfo)) {
            // 公告界面LIS003
            Intent intent = new Intent(context, NoticeActivity.class);
            context.startActivity(intent);
        } else if (isProductListActivity(pushInfo)) {
            // 商品列表LIS004
            Intent intent = new Intent(context, WelfareFoodActivity.class);
            // The predicate already required a non-null params object and a non-empty busCode, so
            // these reads cannot hit a missing params object; name may still be empty.
            WelfareBean wb = new WelfareBean();
            wb.setBusCode(pushInfo.getAppPageParams().getBusCode());
            wb.setName(pushInfo.getAppPageParams().getName());
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isMessageActivity(pushInfo)) {
            //LIS005消息中心
            Intent intent = new Intent(context, MessageActivity.class);
            context.startActivity(intent);
        } else if (isPassAreaActivity(pushInfo)) {
            // 我的通行区LIS006
            Intent intent = new Intent(context, MyPassAreaListActivity.class);
            context.startActivity(intent);
        } else if (isInviteListActivity(pushInfo)) {
            // 访客界面LIS007
            Intent intent = new Intent(context, InviteActivity.class);
            context.startActivity(intent);
        } else if (isRepairListActivity(pushInfo)) {
            // 报修界面LIS008
            Intent intent = new Intent(context, RepairActivity.class);
            context.startActivity(intent);
        } else if (isComplainListActivity(pushInfo)) {
            // 投诉界面LIS009
            Intent intent = new Intent(context, ComplainActivityNew.class);
            context.startActivity(intent);
        } else if (isCompanyPorductActivity(pushInfo)) {
            // 企业产品列表LIS010，仅记录日志
            LogUtils.i(TAG, "isCompanyPorductActivity()");
        } else if (isServiceActivity(pushInfo)) {
            //服务列表LIS011
            Intent intent = new Intent(context, WelfareFoodActivity.class);
            // LIS011 builds exactly the same WelfareFoodActivity launch as LIS004, under the same
            // busCode guard.
            WelfareBean wb = new WelfareBean();
            wb.setBusCode(pushInfo.getAppPageParams().getBusCode());
            wb.setName(pushInfo.getAppPageParams().getName());
            intent.putExtra("key_model_parameters_detail", wb);
            context.startActivity(intent);
        } else if (isSubScribeDetailActivity(pushInfo)) {
            // 预约详情DET001
            Intent intent = new Intent(context, SubscribeDetailsNewActivity.class);
            // The subscribe id was checked non-empty by isSubScribeDetailActivity. The refund and
            // rental branches instead take subId from the top level of the payload.
            intent.putExtra("key_id_subscribe_detail", pushInfo.getAppPageParams()
                    .getSubscribeId());
            context.startActivity(intent);
        } else if (isCouponDetailActivity(pushInfo)) {
            //优惠券详情DET002
            Intent intent = new Intent(context, CouponDetailActivity.class);
            // isCouponDetailActivity only requires the params object, so this id can be empty or
            // null when it reaches CouponDetailActivity.
            intent.putExtra("key_coupon_detail_push_id", pushInfo.getAppPageParams().getId());
            context.startActivity(intent);
        } else if (isNoticeDetailActivity(pushInfo)) {
            // 公告详情DET003
            Intent intent = new Intent(context, NoticeDetailsActivity.class);
            // The notice id here was checked non-empty by the predicate.
            intent.putExtra("key_id_notice_detail", pushInfo.getAppPageParams().getId());
            context.startActivity(intent);
        } else if (isNormalProductDetailActivity(pushInfo)) {
            // 普通商品详情DET004
            Intent intent = new Intent(context, FoodDetailsActivity.class);
            // The product id here was checked non-empty by the predicate.
            intent.putExtra("key_push_food_detail", pushInfo.getAppPageParams().getId());
            context.startActivity(intent);
        } else if (isCrazyBuyProductDetailActivity(pushInfo)) {
            // 疯抢商品详情DET005
            LogUtils.i(TAG, "疯抢详情()");
            // A CompanyProductModel built with 0 and holding only the product id stands in for a
            // full product. The detail screen gets it through the "key_food_detail" extra,
            // together with the activity type and activity id.
            CompanyProductModel productModel = new CompanyProductModel(0);
            // productId, actType and actId were all checked non-empty by
            // isCrazyBuyProductDetailActivity.
            productModel.setId(pushInfo.getAppPageParams().getProductId());

            Intent intent = new Intent(context, CrazyBuyProductDetailActivity.class);
            intent.putExtra("key_food_detail", productModel);
            intent.putExtra("key_product_act_type", pushInfo.getAppPageParams().getActType());
            intent.putExtra("key_product_act_id", pushInfo.getAppPageParams().getActId());
            context.startActivity(intent);
        } else if (isGroupOnProductDetailActivity(pushInfo)) {
            // 团购商品详情DET006
            LogUtils.i(TAG, "团购详情()");
            // Mirrors the crazy-buy detail setup, but opens GroupOnProductDetailActivity; its
            // predicate checks the same three fields.
            CompanyProductModel productModel = new CompanyProductModel(0);
            productModel.setId(pushInfo.getAppPageParams().getProductId());

            Intent intent = new Intent(context, GroupOnProductDetailActivity.class);
            intent.putExtra("key_food_detail", productModel);
            intent.putExtra("key_product_act_type", pushInfo.getAppPageParams().getActType());
            intent.putExtra("key_product_act_id", pushInfo.getAppPageParams().getActId());
            context.startActivity(intent);
        } else if (isInviteDetailActivity(pushInfo)) {
            // 邀请访客详情DET007，仅记录日志
            LogUtils.i(TAG, "邀请访客详情()");
        } else if (isRepairDetailActivity(pushInfo)) {
            // 报修详情DET008
            LogUtils.i(TAG, "报修详情()");
            Intent intent = new Intent(context, RepairYgxyDetailActivity.class);
            // The detail screen expects an IncidentInfo object, so a fresh one is filled with only
            // the subId from the params.
            RetRepairList.IncidentInfo data = new RetRepairList.IncidentInfo();
            data.setSubId(pushInfo.getAppPageParams().getSubId());
            intent.putExtra("key_incidentinfo_repair", data);
            context.startActivity(intent);
        } else if (isComplainDetailActivity(pushInfo)) {
            // 投诉详情DET009
            LogUtils.i(TAG, "投诉详情()");
            Intent intent = new Intent(context, ComplainDetailActivityNew.class);
            // The complaint detail uses the same extra key as repair, but puts the subId string in
            // it rather than an IncidentInfo object.
            intent.putExtra("key_incidentinfo_repair", pushInfo.getAppPageParams().getSubId());
            context.startActivity(intent);
        } else if (isGoodWelfareMain(pushInfo)) {
            // DET010 starts no screen; it only posts an event on the default bus.
            EventBus.getDefault().post(new HomeRefreshEvent("", "type_return_good_welfare"));
        } else if (isQuestionnaire(pushInfo)) {
            // Questionnaire pages open in the generic HtmlActivity with the tokenised URL and the
            // push title.
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra("key_home_detail_url", getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_home_detail_title", pushInfo.getTitle());
            context.startActivity(intent);

        } else if (isParkingDetail(pushInfo)) {
            Intent intent = new Intent(context, ParkingOrderOverTimeActivity.class);
            // Only the params object is checked, so the car plate can be empty when it reaches the
            // parking screen.
            intent.putExtra("key_parking_carnum", pushInfo.getAppPageParams().getCarPlate());
            context.startActivity(intent);
        } else if (isExpressNotice(pushInfo)) {
            // Express notices use the same HtmlActivity setup as questionnaires.
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra("key_home_detail_url", getTokenUrl(pushInfo.getH5Url()));
            intent.putExtra("key_home_detail_title", pushInfo.getTitle());
            context.startActivity(intent);

        } else if (isMyServiceApplyDetail(pushInfo)) {
            Intent intent = new Intent(context, HtmlActivity.class);
            // This URL comes from HtmlUtils.getMyApplyServiceUrl, not from getTokenUrl.
            intent.putExtra("key_home_detail_url", HtmlUtils.getMyApplyServiceUrl(pushInfo.getH5Url()));
            intent.putExtra("key_home_detail_title", pushInfo.getTitle());
            context.startActivity(intent);

        } else if (isInvoice(pushInfo)) {
            Intent intent = new Intent(context, HtmlActivity.class);
            // The invoice URL comes from HtmlUtils.getInvoiceDetailUrl, and the extra on the next
            // line asks HtmlActivity to hide its action bar.
            intent.putExtra("key_home_detail_url", HtmlUtils.getInvoiceDetailUrl(pushInfo.getH5Url()));
            intent.putExtra("key_home_detail_title", pushInfo.getTitle());
            intent.putExtra("key_html_show_action_bar", false);
            context.startActivity(intent);
            // The event is recorded after the screen is started and only on this branch.
            Utils.buryingPoint("AN-w-007-0004", "从应用推送进入发票详情");
        }
    }

    /**
     * 获取带token的H5链接
     *
     * @param url
     * @return
     */
    private static String getTokenUrl(String url) {
        // The separator depends on whether the URL already has a query. An example: "detail.html"
        // becomes "detail.html?token=T&lang=L", and "detail.html?id=5" becomes
        // "detail.html?id=5&token=T&lang=L", where T and L are the cached token and current
        // language.
        StringBuilder sb = new StringBuilder(url);
        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        // Token and language are read from CacheUtils on every call, so a URL built after a token
        // change carries the new token.
        sb.append("token=").append(CacheUtils.getToken());
        sb.append("&lang=");
        sb.append(CacheUtils.getCurLanguage());
        // Only the input URL is logged, not the string that carries the token.
        LogUtils.e(TAG, "token url: " + url);
        return sb.toString();
    }

    /**
     * 跳转到新闻详情
     *
     * @param context
     * @param h5Url
     */
    private static void jumptoNewsDetail(Activity context, String h5Url) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        // News URLs go through HtmlUtils.getPushHomeDetailUrl instead of getTokenUrl.
        intent.putExtra("key_home_detail_url", HtmlUtils.getPushHomeDetailUrl(h5Url));
        context.startActivity(intent);
    }

    private static void jumptoSubDetail(Activity context, String subId) {
        // Opens the subscription detail for the refund and rental branches with a plain
        // startActivity.
        Intent intent = new Intent(context, SubscribeDetailsNewActivity.class);
        intent.putExtra("key_id_subscribe_detail", subId);
        context.startActivity(intent);
    }

    /**
     * 跳到疯抢商品详情
     *
     * @param context
     * @param pushInfo
     */
    private static void jumptoCrazyBuyDetail(Activity context, PushInfo pushInfo) {
        // Unlike the DET005 branch, this reminder path reads productId, actType and actId from the
        // top level of the payload, not from getAppPageParams.
        CompanyProductModel productModel = new CompanyProductModel(0);
        productModel.setId(pushInfo.getProductId());

        Intent intent = new Intent(context, CrazyBuyProductDetailActivity.class);
        intent.putExtra("key_food_detail", productModel);
        intent.putExtra("key_product_act_type", pushInfo.getActType());
        intent.putExtra("key_product_act_id", pushInfo.getActId());
        // Started for a result with request code 0, whereas the DET005 branch uses startActivity.
        context.startActivityForResult(intent, 0);
    }

    private static void jumptoEducationSubDetail(Activity context, String subId) {
        // Same target and extra as jumptoSubDetail; it is reached only from the "sub_edu" branch.
        Intent intent = new Intent(context, SubscribeDetailsNewActivity.class);
        intent.putExtra("key_id_subscribe_detail", subId);
        context.startActivity(intent);
    }

    private static boolean isEmptyPushPage(PushInfo pushInfo) {
        // Shared guard for the page-code predicates: a null payload or an empty page makes them
        // return false before getPage is compared.
        return pushInfo == null || TextUtils.isEmpty(pushInfo.getPage());
    }

    private static boolean isEmptyPushPrams(PushInfo pushInfo) {
        // Guard for predicates whose branch reads getAppPageParams; it is true for a null payload
        // or a null params object.
        return pushInfo == null || pushInfo.getAppPageParams() == null;
    }

    /**
     * 新闻详情
     *
     * @param pushInfo
     * @return
     */
    public static boolean isNews(PushInfo pushInfo) {
        // Three page values count as news: the literal "newsDetail", PUSH_TYPE_EVENT_DETAIL and
        // PUSH_TYPE_NEWS_DETAIL. An empty or null page gives false.
        boolean isNews = false;
        String page = pushInfo.getPage();
        if (!TextUtils.isEmpty(page)) {
            if ("newsDetail".equals(page)) {
                isNews = true;
            } else if (PUSH_TYPE_EVENT_DETAIL.equals(page)) {
                isNews = true;
            } else if (PUSH_TYPE_NEWS_DETAIL.equals(page)) {
                isNews = true;
            }
        }
        return isNews;
    }

    /**
     * 是否是退订相关推送提醒
     *
     * @param pushInfo
     * @return
     */
    public static boolean isRefundNotice(PushInfo pushInfo) {
        // Both the "Refund_Notice_SF" and "Refund_Notice_SA" interface values match; comparison is
        // exact and case-sensitive.
        if (pushInfo != null && !TextUtils.isEmpty(pushInfo.getProInterface())) {
            if ("Refund_Notice_SF".equals(pushInfo.getProInterface())
                    || "Refund_Notice_SA".equals(pushInfo.getProInterface())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为疯抢提醒
     *
     * @param pushInfo
     * @return
     */
    public static boolean isCrazyBuyRemind(PushInfo pushInfo) {
        // The payload's type field is compared with PUSH_TYPE_CRAZY_BUY_REMIND, not the page
        // field.
        if (pushInfo != null && !TextUtils.isEmpty(pushInfo.getType())) {
            if (pushInfo.getType().equals(PUSH_TYPE_CRAZY_BUY_REMIND)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为租车提醒
     *
     * @param pushInfo
     * @return
     */
    public static boolean isRentCarRemind(PushInfo pushInfo) {
        // Matched on proInterface value "RENTAL_REMIND", independent of page.
        if (pushInfo != null && !TextUtils.isEmpty(pushInfo.getProInterface())) {
            if ("RENTAL_REMIND".equals(pushInfo.getProInterface())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为订阅教育
     *
     * @param pushInfo
     * @return
     */
    public static boolean isEducation(PushInfo pushInfo) {
        // Compares page with the literal "sub_edu"; this value is not among the constants below.
        if (pushInfo != null && !TextUtils.isEmpty(pushInfo.getPage())) {
            if (pushInfo.getPage().equals("sub_edu")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Page codes compared with PushInfo.getPage(). Across the dispatcher, HDT and HLS codes mostly
     * open H5 pages built from getH5Url, and DET and LIS codes mostly open native screens from
     * getAppPageParams.
     */
    public final static String PUSH_TYPE_NEWS_DETAIL = "HDT001";
    /**
     * Event detail shares the news-detail route through isNews.
     */
    public final static String PUSH_TYPE_EVENT_DETAIL = "HDT002";
    /**
     * Shares its branch with PUSH_TYPE_GAME_TURNTABLE.
     */
    public final static String PUSH_TYPE_GAME_SHAKE = "HDT003";
    public final static String PUSH_TYPE_CURRICULUM_DETAIL = "HDT004";
    public final static String PUSH_TYPE_SIGN_IN_EDUCATION = "HDT005";
    public final static String PUSH_TYPE_EDUCATION_ONLINE_DETAIL = "HDT006";
    /**
     * A match runs an empty branch, which still stops the search through all later branches.
     */
    public final static String PUSH_TYPE_PRODUCT_WEB_DETAIL = "HDT009";
    public final static String PUSH_TYPE_MANAGE_MONEY_DETAIL = "HDT010";
    public final static String PUSH_TYPE_GAME_TURNTABLE = "HDT011";
    public final static String PUSH_TYPE_PUSH_PRODUCT_WEB_ACTIVITY = "HDT012";
    /**
     * Opens HtmlActivity with a tokenised URL.
     */
    public final static String PUSH_TYPE_PUSH_QUESTIONNAIRE = "HDT013";
    /**
     * Posts a return-home event instead of opening a screen.
     */
    public final static String PUSH_TYPE_HOME_FRAGMENT = "HLS001";
    public final static String PUSH_TYPE_GROUP_ON_WEB_LIST = "HLS002";
    public final static String PUSH_TYPE_QUALITY_CURRICULUM = "HLS003";// 精品课程
    public final static String PUSH_TYPE_ACTIVITY_CURRICULUM = "HLS004";// 活动课程
    public final static String PUSH_TYPE_EDUCATION_ONLINE_LIST = "HLS005";
    public final static String PUSH_TYPE_SHARE_READING = "HLS006";
    public final static String PUSH_TYPE_SELECTED_ARTICLE = "HLS007";
    public final static String PUSH_TYPE_MANAGE_MONEY_LIST = "HLS008";
    public final static String PUSH_TYPE_CRAZY_BUY_WEB_LIST = "HLS009";
    public final static String PUSH_TYPE_SUBSCRIBE_DETAIL_ACTIVITY = "DET001";
    public final static String PUSH_TYPE_COUPON_DETAIL_ACTIVITY = "DET002";
    public final static String PUSH_TYPE_NOTICE_DETAIL_ACTIVITY = "DET003";
    public final static String PUSH_TYPE_NORMAL_PRODUCT_DETAIL_ACTIVITY = "DET004";
    public final static String PUSH_TYPE_CRAZY_BUY_PRODUCT_DETAIL_ACTIVITY = "DET005";
    public final static String PUSH_TYPE_GROUP_ON_PRODUCT_DETAIL_ACTIVITY = "DET006";
    /**
     * Its branch only logs.
     */
    @Deprecated
    public final static String PUSH_TYPE_INVITE_DETAIL_ACTIVITY = "DET007";
    public final static String PUSH_TYPE_REPAIR_DETAIL_ACTIVITY = "DET008";
    public final static String PUSH_TYPE_COMPLAIN_DETAIL_ACTIVITY = "DET009";
    /**
     * Posts a HomeRefreshEvent rather than opening a screen.
     */
    public final static String PUSH_TYPE_GOOD_WELFARE_MAIN = "DET010";
    public final static String PUSH_TYPE_PARKING_DETAIL = "DET011";
    /**
     * These HDT pages open HtmlActivity; the last two build their URLs through HtmlUtils.
     */
    public final static String PUSH_TYPE_EXPRESS_NOTICE = "HDT014";
    public final static String PUSH_TYPE_MY_SERVICE_APPLY_DETAIL = "HDT015";
    public final static String PUSH_TYPE_INVOICEI_DETAIL = "HDT016";

    /**
     * List-screen codes; LIS004 and LIS011 also need a non-empty busCode to match.
     */
    public final static String PUSH_TYPE_SUBSCRIBE_LIST_ACTIVITY = "LIS001";
    public final static String PUSH_TYPE_COUPON_LIST_ACTIVITY = "LIS002";
    public final static String PUSH_TYPE_NOTICE_LIST_ACTIVITY = "LIS003";
    public final static String PUSH_TYPE_PRODUCT_LIST_ACTIVITY = "LIS004";
    public final static String PUSH_TYPE_MESSAGE_ACTIVITY = "LIS005";
    public final static String PUSH_TYPE_PASS_AREA_ACTIVITY = "LIS006";
    public final static String PUSH_TYPE_INVITE_LIST_ACTIVITY = "LIS007";
    public final static String PUSH_TYPE_REPAIR_LIST_ACTIVITY = "LIS008";
    public final static String PUSH_TYPE_COMPLAIN_LIST_ACTIVITY = "LIS009";
    /**
     * Its branch only logs.
     */
    @Deprecated
    public final static String PUSH_TYPE_COMPANY_PRODUCT_ACTIVITY = "LIS010";
    public final static String PUSH_TYPE_SERVICE_ACTIVITY = "LIS011";
    public final static String PUSH_TYPE_EXPRESSAGE_SIGN_FOR = "HDT017";
    public final static String PUSH_TYPE_EXPRESSAGE_Bounce_comfirm = "HDT018";
    /**
     * Compared with the payload's type field in isCrazyBuyRemind, not with the page.
     */
    public final static String PUSH_TYPE_CRAZY_BUY_REMIND = "SNAPUP_REMIND";// 疯抢提醒

    private static boolean isGameShakeDetail(PushInfo pushInfo) {
        // This and the page predicates that follow all use the same pattern: they return false on
        // a null payload or an empty page, else they compare the page with one constant exactly.
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_GAME_SHAKE.equals(pushInfo
                .getPage());
    }

    private static boolean isGameTurnTable(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_GAME_TURNTABLE
                .equals(pushInfo.getPage());
    }

    private static boolean isCurriculumDetail(PushInfo pushInfo) {// 课程详情
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_CURRICULUM_DETAIL
                .equals(pushInfo.getPage());
    }

    private static boolean isSignInEducation(PushInfo pushInfo) {// 课程签到
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_SIGN_IN_EDUCATION
                .equals(pushInfo.getPage());
    }

    private static boolean isEducationOnlineDetail(PushInfo pushInfo) {// 在线教育详情
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_EDUCATION_ONLINE_DETAIL
                .equals(pushInfo.getPage());
    }

    private static boolean isProductWebDetail(PushInfo pushInfo) {// home.html推荐
        // Returning true here makes filterPushInfo do nothing for HDT009 and skip every later
        // check.
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_PRODUCT_WEB_DETAIL
                .equals(pushInfo.getPage());
    }

    private static boolean isManageMoneyDetail(PushInfo pushInfo) {// 理财
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_MANAGE_MONEY_DETAIL
                .equals(pushInfo.getPage());
    }

    private static boolean isNewsMainFragment(PushInfo pushInfo) {// 会跳回首页
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_HOME_FRAGMENT
                .equals(pushInfo.getPage());
    }

    private static boolean isGroupOnWebList(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_GROUP_ON_WEB_LIST
                .equals(pushInfo.getPage());
    }

    private static boolean isQualityCurriculum(PushInfo pushInfo) {// 精品课程
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_QUALITY_CURRICULUM
                .equals(pushInfo.getPage());
    }

    private static boolean isActivityCurriculum(PushInfo pushInfo) {// 活动课程
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_ACTIVITY_CURRICULUM
                .equals(pushInfo.getPage());
    }

    private static boolean isEducationOnlineList(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_EDUCATION_ONLINE_LIST
                .equals(pushInfo.getPage());
    }

    private static boolean isShareRead(PushInfo pushInfo) {// 分享阅读
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_SHARE_READING
                .equals(pushInfo.getPage());
    }

    private static boolean isSelectedArticle(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_SELECTED_ARTICLE
                .equals(pushInfo.getPage());
    }

    private static boolean isManageMoneyList(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_MANAGE_MONEY_LIST
                .equals(pushInfo.getPage());
    }

    private static boolean isCrazyBuWebList(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_CRAZY_BUY_WEB_LIST
                .equals(pushInfo.getPage());
    }

    private static boolean isPushProductInfo(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_PUSH_PRODUCT_WEB_ACTIVITY
                .equals(pushInfo.getPage());
    }

    /**
     * 我是想要的界面
     *
     * @param pushInfo
     * @return
     */
    private static boolean isSubcribeActivity(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_SUBSCRIBE_LIST_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 优惠券列表
     *
     * @param pushInfo
     * @return
     */
    private static boolean isCouponListActivity(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_COUPON_LIST_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 公告列表
     *
     * @param pushInfo
     * @return
     */
    private static boolean isNoticeListActivity(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_NOTICE_LIST_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 商品列表
     *
     * @param pushInfo
     * @return
     */
    private static boolean isProductListActivity(PushInfo pushInfo) {
        // Needs page LIS004, a params object and a non-empty busCode; missing any of them gives
        // false, and the dispatcher then falls through to later branches.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo)
                || TextUtils.isEmpty(pushInfo.getAppPageParams().getBusCode()) ? false : PUSH_TYPE_PRODUCT_LIST_ACTIVITY
                .equals(pushInfo.getPage());
    }

    /**
     * 消息中心
     *
     * @param pushInfo
     * @return
     */
    private static boolean isMessageActivity(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_MESSAGE_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 我的通行区
     *
     * @param pushInfo
     * @return
     */
    private static boolean isPassAreaActivity(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_PASS_AREA_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 邀请访客界面
     *
     * @param pushInfo
     * @return
     */
    private static boolean isInviteListActivity(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_INVITE_LIST_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 报修界面
     *
     * @param pushInfo
     * @return
     */
    private static boolean isRepairListActivity(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_REPAIR_LIST_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 投诉界面LIS009
     *
     * @param pushInfo
     * @return
     */
    private static boolean isComplainListActivity(PushInfo pushInfo) {
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_COMPLAIN_LIST_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 企业产品列表LIS010
     *
     * @param pushInfo
     * @return
     */
    @Deprecated
    private static boolean isCompanyPorductActivity(PushInfo pushInfo) {
        // Requires the params object as well, although its branch only logs.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) ? false : PUSH_TYPE_COMPANY_PRODUCT_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 服务列表
     *
     * @param pushInfo
     * @return
     */
    private static boolean isServiceActivity(PushInfo pushInfo) {
        // Same checks as isProductListActivity, with page LIS011.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) || TextUtils.isEmpty(pushInfo.getAppPageParams().getBusCode()) ? false : PUSH_TYPE_SERVICE_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 预约详情DET001
     *
     * @param pushInfo
     * @return
     */
    private static boolean isSubScribeDetailActivity(PushInfo pushInfo) {
        // Requires a non-empty subscribeId, so the DET001 branch never starts with an empty id.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) || TextUtils.isEmpty(pushInfo.getAppPageParams().getSubscribeId()) ? false : PUSH_TYPE_SUBSCRIBE_DETAIL_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 优惠券详情DET002
     *
     * @param pushInfo
     * @return
     */
    private static boolean isCouponDetailActivity(PushInfo pushInfo) {
        // Checks only that params exist; the coupon id itself is not checked.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) ? false : PUSH_TYPE_COUPON_DETAIL_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 公告详情DET003
     *
     * @param pushInfo
     * @return
     */
    private static boolean isNoticeDetailActivity(PushInfo pushInfo) {
        // Needs a non-empty notice id under DET003.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) || TextUtils.isEmpty(pushInfo.getAppPageParams().getId()) ? false : PUSH_TYPE_NOTICE_DETAIL_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 普通商品详情DET004
     *
     * @param pushInfo
     * @return
     */
    private static boolean isNormalProductDetailActivity(PushInfo pushInfo) {
        // Needs a non-empty product id under DET004.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) || TextUtils.isEmpty(pushInfo.getAppPageParams().getId()) ? false : PUSH_TYPE_NORMAL_PRODUCT_DETAIL_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 疯抢商品详情DET005
     *
     * @param pushInfo
     * @return
     */
    private static boolean isCrazyBuyProductDetailActivity(PushInfo pushInfo) {
        // All three of actType, actId and productId must be non-empty; if any is missing, the
        // payload falls through to later branches.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) || TextUtils.isEmpty(pushInfo.getAppPageParams().getActType()) || TextUtils.isEmpty(pushInfo.getAppPageParams().getActId()) || TextUtils.isEmpty(pushInfo.getAppPageParams().getProductId()) ? false : PUSH_TYPE_CRAZY_BUY_PRODUCT_DETAIL_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 团购商品详情DET006
     *
     * @param pushInfo
     * @return
     */
    private static boolean isGroupOnProductDetailActivity(PushInfo pushInfo) {
        // Same three-field check as DET005, with page DET006.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) || TextUtils.isEmpty(pushInfo.getAppPageParams().getActType()) || TextUtils.isEmpty(pushInfo.getAppPageParams().getActId()) || TextUtils.isEmpty(pushInfo.getAppPageParams().getProductId()) ? false : PUSH_TYPE_GROUP_ON_PRODUCT_DETAIL_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 邀请访客详情
     *
     * @param pushInfo
     * @return
     */
    @Deprecated
    private static boolean isInviteDetailActivity(PushInfo pushInfo) {
        // Requires the params object although its branch only logs.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) ? false : PUSH_TYPE_INVITE_DETAIL_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 报修详情 DET008
     *
     * @param pushInfo
     * @return
     */
    private static boolean isRepairDetailActivity(PushInfo pushInfo) {
        // A non-empty subId is required because the branch copies it into an IncidentInfo.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) || TextUtils.isEmpty(pushInfo.getAppPageParams().getSubId()) ? false : PUSH_TYPE_REPAIR_DETAIL_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 投诉详情DET009
     *
     * @param pushInfo
     * @return
     */
    private static boolean isComplainDetailActivity(PushInfo pushInfo) {
        // Same subId check as the repair detail, for page DET009.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) || TextUtils.isEmpty(pushInfo.getAppPageParams().getSubId()) ? false : PUSH_TYPE_COMPLAIN_DETAIL_ACTIVITY.equals(pushInfo.getPage());
    }

    /**
     * 活动中心
     *
     * @param pushInfo
     * @return
     */
    private static boolean isGoodWelfareMain(PushInfo pushInfo) {
        // Page-only check; the branch posts an event and reads no params.
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_GOOD_WELFARE_MAIN.equals(pushInfo.getPage());
    }

    private static boolean isQuestionnaire(PushInfo pushInfo) {
        // Page-only check; the branch needs the H5 URL and title, which are not checked here.
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_PUSH_QUESTIONNAIRE.equals(pushInfo.getPage());
    }

    private static boolean isParkingDetail(PushInfo pushInfo) {
        // Checks that params exist, so the branch can read getCarPlate, but not that the plate is
        // non-empty.
        return isEmptyPushPage(pushInfo) || isEmptyPushPrams(pushInfo) ? false : PUSH_TYPE_PARKING_DETAIL.equals(pushInfo.getPage());
    }

    private static boolean isExpressNotice(PushInfo pushInfo) {
        // Page-only match for HDT014.
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_EXPRESS_NOTICE.equals(pushInfo.getPage());
    }

    /**
     * 我的申请预约详情
     *
     * @param pushInfo
     * @return
     */
    private static boolean isMyServiceApplyDetail(PushInfo pushInfo) {
        // Page-only match for HDT015; the URL is built by HtmlUtils in the branch.
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_MY_SERVICE_APPLY_DETAIL.equals(pushInfo.getPage());
    }

    /**
     * 发票详情
     *
     * @param pushInfo
     * @return
     */
    private static boolean isInvoice(PushInfo pushInfo) {
        // Page-only match for HDT016, the last check in the dispatcher chain.
        return isEmptyPushPage(pushInfo) ? false : PUSH_TYPE_INVOICEI_DETAIL.equals(pushInfo.getPage());
    }
}
