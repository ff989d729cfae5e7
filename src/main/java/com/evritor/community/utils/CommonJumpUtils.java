/*
 * Routes a parsed push notification to the screen it points at. jumpToPage reads the push's page
 * code. Codes containing an HTML marker go through jumpToHtmlPage to a web-view activity, and
 * codes containing a native marker go through jumpToNativePage to a native screen. When the page
 * code is empty, the type and proInterface fields pick one of a few order screens instead. Each
 * screen launcher here builds an Intent from the push's H5 URL or page parameters, then starts it
 * for a result from an Activity context and as a plain start from any other context; the
 * scratch-card route first fetches game data and opens its screen only from the response callback.
 * isNews and getPlaySound are separate checks on the same push data.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.complain.ComplainActivityNew;
import com.evritor.community.complain.ComplainDetailActivityNew;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetRepairList;
import com.evritor.community.data.WelfareBean;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.food.CrazyBuyProductDetailActivity;
import com.evritor.community.food.CrazyBuyProductListWebActivity;
import com.evritor.community.food.FoodDetailsActivity;
import com.evritor.community.food.GroupOnProductDetailActivity;
import com.evritor.community.food.GroupOnProductWebActivity;
import com.evritor.community.food.PushProductWebActivity;
import com.evritor.community.goodwelfare.ShakeAndLotteryWebActivity;
import com.evritor.community.goodwelfare.WelfareWebActivity;
import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.home.NewsCommonActivity;
import com.evritor.community.invite.InviteActivity;
import com.evritor.community.notice.NoticeActivity;
import com.evritor.community.notice.NoticeDetailsActivity;
import com.evritor.community.notice.PropertyNoticeDetailsActivity;
import com.evritor.community.parking.ParkingOrderOverTimeActivity;
import com.evritor.community.personal.CouponDetailActivity;
import com.evritor.community.personal.MessageActivity;
import com.evritor.community.personal.MyCouponActivity;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.personal.SubscribeActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.push.ParserPushData;
import com.evritor.community.redflower.RedFlowerListActivity;
import com.evritor.community.redflower.RedFlowerPersonalDetailActivity;
import com.evritor.community.repair.RepairActivity;
import com.evritor.community.repair.RepairYgxyDetailActivity;
import com.evritor.community.supero.ScratchCardActivity;
import com.evritor.community.supero.cardbag.CardBagActivity;
import com.evritor.community.supero.data.ScratchCardBean;
import com.evritor.community.supero.download.ScratchCardElement;
import com.evritor.community.supero.elegant.ElegantActivity;
import com.evritor.community.supero.food.OptimizationActivity;
import com.evritor.community.supero.realestate.RealEstateTeamActivity;
import com.evritor.community.supero.topline.TopLineNewsActivity;
import com.evritor.community.yunwang.JumpYunWangUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

/**
 * Holds only static constants and methods. Full page codes are matched with equality inside the
 * two switches, while the short markers are matched as substrings in jumpToPage to choose between
 * the switches.
 */
public class CommonJumpUtils {
    /**
     * Log tag for the messages written when a push cannot be routed or the scratch-card fetch
     * fails or finds no draws.
     */
    private static final String TAG = "CommonJumpUtils";
    /**
     * Request code that every startActivityForResult call here uses, except the crazy-buy list
     * route, which passes 101. A calling Activity can therefore tell that screen's result apart in
     * onActivityResult.
     */
    private static final int INTENT_REQUEST_CODE = 100;
    /**
     * 消息中心
     */
    public static final String JUMP_TYPE_MESSAGE = "LIS005";
    /**
     * 优惠券列表
     */
    public static final String JUMP_TYPE_COUPON_LIST = "LIS002";
    /**
     * 预约缴费列表
     */
    public static final String JUMP_TYPE_SUBSCRIBE_LIST = "LIS001";
    /**
     * 通行区域列表
     */
    public static final String JUMP_TYPE_PASS_AREA = "LIS006";
    /**
     * 物业公告列表
     */
    public static final String JUMP_TYPE_NOTICE_LIST = "LIS003";
    /**
     * 拼团列表
     */
    public static final String JUMP_TYPE_GROUP_ON_WEB_LIST = "HLS002";
    /**
     * 抢购列表
     */
    public static final String JUMP_TYPE_CRAZY_BUY_WEB_LIST = "HLS009";
    /**
     * 商品列表
     */
    public static final String JUMP_TYPE_PRODUCT_LIST = "LIS004";

    /**
     * 服务列表（已废弃）
     */
    @Deprecated
    public static final String JUMP_TYPE_COMPANY_PRODUCT = "LIS010";

    /**
     * 服务列表
     */
    public static final String JUMP_TYPE_SERVICE = "LIS011";

    /**
     * 社区邻里
     */
    public static final String JUMP_TYPE_COMPANY_CLUB = "LIS013";

    /**
     * 首页
     */
    public static final String JUMP_TYPE_HOME_PAGE = "LIS012";

    /**
     * 最新动态
     */
    public static final String JUMP_TYPE_NEWEST_DYNAMIC = "LIS014";

    /**
     * 投诉列表
     */
    public static final String JUMP_TYPE_COMPLAIN_LIST = "LIS009";
    /**
     * 邻里达人
     */
    public static final String JUMP_TYPE_RED_FLOWER_LIST = "LIS015";
    /**
     * 团队列表
     */
    public static final String JUMP_TYPE_STATE_TEAM = "LIS016";
    /**
     * 会员卡列表
     */
    public static final String JUMP_TYPE_CLUB_CARD = "LIS017";

    /**
     * 全部动态转发
     */
    public static final String JUMP_TYPE_NEWS = "LIS018";
    /**
     * Activity list code. It is handled exactly like JUMP_TYPE_NEWS: the shared news list screen
     * opens with the push's name and code.
     */
    public static final String JUMP_TYPE_ACTIVITY = "LIS019";

    /**
     * 报修列表
     */
    public static final String JUMP_TYPE_REPAIR_LIST = "LIS008";


    /**
     * 我的邀请
     */
    public static final String JUMP_TYPE_INVITE_LIST = "LIS007";

    /**
     * 订阅信息详情
     */
    public static final String JUMP_TYPE_SUBSCRIBE_DETAIL = "DET001";

    /**
     * 优惠券详情
     */
    public static final String JUMP_TYPE_COUPON_DETAIL = "DET002";

    /**
     * 公告详情
     */
    public static final String JUMP_TYPE_NOTICE_DETAIL = "DET003";

    /**
     * 普通商品详情
     */
    public static final String JUMP_TYPE_NORMAL_PRODUCT_DETAIL = "DET004";

    /**
     * 特价商品详情
     */
    public static final String JUMP_TYPE_CRAZY_BUY_PRODUCT_DETAIL = "DET005";

    /**
     * 拼团详情
     */
    public static final String JUMP_TYPE_GROUP_ON_PRODUCT_DETAIL = "DET006";

    /**
     * 我的邀请详情
     */
    @Deprecated
    public static final String JUMP_TYPE_INVITE_DETAIL = "DET007";

    /**
     * 设备管理详情
     */
    public static final String JUMP_TYPE_REPAIR_DETAIL = "DET008";

    /**
     * 投诉详情
     */
    public static final String JUMP_TYPE_COMPLAIN_DETAIL = "DET009";

    /**
     * 健康福利详情
     */
    public static final String JUMP_TYPE_GOOD_WELFARE_MAIN = "DET010";

    /**
     * 订单超时
     */
    public static final String JUMP_TYPE_PARKING_DETAIL = "DET011";

    /**
     * 刮刮卡
     */
    public static final String JUMP_TYPE_SCRATCH_CARD = "DET012";

    /**
     * 个人详情
     */
    public static final String JUMP_TYPE_PERSONAL_DETAIL = "DET013";
    /**
     * 韵网
     */
    public static final String JUMP_TYPE_YUN_WANG = "DET014";

    /**
     * 我的物业
     */
    public static final String JUMP_TYPE_PERPROTY = "DET015";


    /**
     * 教育模块列表--质量课程
     */
    public static final String JUMP_TYPE_QUALITY_CURRICULUM = "HLS003";

    /**
     * 教育模块列表--分享阅读
     */
    public static final String JUMP_TYPE_SHARE_READING = "HLS006";

    /**
     * 教育模块列表--优秀文章
     */
    public static final String JUMP_TYPE_SELECTED_ARTICLE = "HLS007";


    /**
     * 教育模块列表--课程详情
     */
    public static final String JUMP_TYPE_CURRICULUM_DETAIL = "HDT004";

    /**
     * 教育模块列表--活动课程
     */
    public static final String JUMP_TYPE_ACTIVITY_CURRICULUM = "HLS004";


    /**
     * 慧教育模块列表
     */
    public static final String JUMP_TYPE_EDUCATION_ONLINE_LIST = "HLS005";

    /**
     * 新闻资讯界面
     */
    public static final String JUMP_TYPE_HOME_FRAGMENT = "HLS001";

    /**
     * 资讯新闻详情
     */
    public static final String JUMP_TYPE_NEWS_DETAIL = "HDT001";

    /**
     * 活动详情
     */
    public static final String JUMP_TYPE_EVENT_DETAIL = "HDT002";

    /**
     * 摇一摇
     */
    public static final String JUMP_TYPE_GAME_SHAKE = "HDT003";

    /**
     * 大转盘
     */
    public static final String JUMP_TYPE_GAME_TURNTABLE = "HDT011";

    /**
     * 签到有礼-教育
     */
    public static final String JUMP_TYPE_SIGN_IN_EDUCATION = "HDT005";

    /**
     * 慧教育课程详情
     */
    public static final String JUMP_TYPE_EDUCATION_ONLINE_DETAIL = "HDT006";

    /**
     * 商品网页详情
     */
    public static final String JUMP_TYPE_PRODUCT_WEB_DETAIL = "HDT009";

    /**
     * 页面跳转，回调的html页面内容
     */
    public static final String JUMP_TYPE_PUSH_PRODUCT_WEB_ACTIVITY = "HDT012";

    /**
     * 页面跳转，回调的html页面内容(推送问卷页面)
     */
    public static final String JUMP_TYPE_PUSH_QUESTIONNAIRE = "HDT013";

    /**
     * 我的快妈有数据推送标识符,补贴
     */
    public static final String JUMP_TYPE_MY_SERVICE_APPLY_DETAIL = "HDT015";
    /**
     * 我的快妈有数据推送标识符发票
     */
    public static final String JUMP_TYPE_INVOICE_DETAIL = "HDT016";
    /**
     * 我的物业 快递签收通知
     */
    public static final String JUMP_TYPE_EXPRESS_SIGN_FOR = "HDT017";
    /**
     * 我的物业 退件通知
     */
    public static final String JUMP_TYPE_EXPRESS_BOUNCE_COMFIRM = "HDT018";
    /**
     * 快递通知
     */
    public static final String JUMP_TYPE_EXPRESS_NOTICE = "HDT014";
    /**
     * 理财列表
     */
    public static final String JUMP_TYPE_MANAGE_MONEY_LIST = "HLS008";
    /**
     * 理财详情
     */
    public static final String JUMP_TYPE_MANAGE_MONEY_DETAIL = "HDT010";


    /**
     * 支付成功抢购提醒的type
     */
    public static final String JUMP_TYPE_CRAZY_BUY_REMIND = "SNAPUP_REMIND";

    /**
     * 租赁到期提醒推送类型
     */
    public static final String JUMP_TYPE_CRAZY_RENTAL_REMIND = "RENTAL_REMIND";

    /**
     * 退款成功推送类型
     */
    public static final String JUMP_TYPE_CRAZY_REFUND_NOTICE_SA_REMIND = "Refund_Notice_SA";

    /**
     * 退款失败推送类型
     */
    public static final String JUMP_TYPE_CRAZY_REFUND_NOTICE_SF_REMIND = "Refund_Notice_SF";

    /**
     * html跳转，的type
     */
    private static final String JUMP_TYPE_HTML_SIGN_HDT = "HDT";
    /**
     * Together with the HDT marker, this decides the HTML route. Because jumpToPage uses contains,
     * codes such as HLS002 or HDT011 qualify, and so does any longer string that includes these
     * letters.
     */
    private static final String JUMP_TYPE_HTML_SIGN_HLS = "HLS";

    /**
     * Whole page codes that also act as HTML markers. newsDetail has its own case in
     * jumpToHtmlPage. actDetail has no case, so it falls to the default common HTML screen.
     */
    private static final String JUMP_TYPE_HTML_SIGN_NEWS_DETAIL = "newsDetail";
    private static final String JUMP_TYPE_HTML_SIGN_ACT_DETAIL = "actDetail";


    /**
     * 原生跳转，type开头
     */
    private static final String JUMP_TYPE_NATIVE_SIGN_LIS = "LIS";
    /**
     * Native markers are tested only after every HTML marker has failed. A page code that contains
     * both kinds is therefore sent to the HTML route.
     */
    private static final String JUMP_TYPE_NATIVE_SIGN_DET = "DET";
    /**
     * Unlike LIS and DET, sub_edu is also a case of its own in jumpToNativePage, where it opens
     * the subscription detail screen.
     */
    private static final String JUMP_TYPE_NATIVE_SIGN_SUB_EDU = "sub_edu";

    /**
     * 新的短信铃声
     */
    private static final String NEW_TICKET_MALE = "new_ticket_male.caf";

    /**
     * 从url后面拼接，是否隐藏导航
     */
    private static final String SIGN_HIDE_NAV = "hideNav=1";

    /**
     * 跳转到对应的页面
     *
     * @param context
     */
    public static void jumpToPage(Context context, ParserPushData.PushInfo pushInfo) {
        // A null push opens nothing and logs nothing.
        if (pushInfo == null) {
            return;
        }
        //page含html标识时跳转html，含原生标识时跳转原生
        if (!TextUtils.isEmpty(pushInfo.getPage())) {
            // HTML markers are checked first: "HDT001" contains HDT and goes to jumpToHtmlPage,
            // while "LIS005" fails all four HTML tests and reaches the native check. A non-empty
            // page that matches neither marker set opens nothing and is not logged.
            if (pushInfo.getPage().contains(JUMP_TYPE_HTML_SIGN_HLS) || pushInfo.getPage().contains(JUMP_TYPE_HTML_SIGN_HDT)
                    || pushInfo.getPage().contains(JUMP_TYPE_HTML_SIGN_NEWS_DETAIL) || pushInfo.getPage().contains(JUMP_TYPE_HTML_SIGN_ACT_DETAIL)) {
                jumpToHtmlPage(context, pushInfo);
            } else if (pushInfo.getPage().contains(JUMP_TYPE_NATIVE_SIGN_LIS) || pushInfo.getPage().contains(JUMP_TYPE_NATIVE_SIGN_DET)
                    || pushInfo.getPage().contains(JUMP_TYPE_NATIVE_SIGN_SUB_EDU)) {
                jumpToNativePage(context, pushInfo);
            }
        } else if (!TextUtils.isEmpty(pushInfo.getType()) && JUMP_TYPE_CRAZY_BUY_REMIND.equals(pushInfo.getType())) {
            //抢购详情
            jumpToCrazyBuyProductDetailActivity(context, pushInfo);
        } else if (!TextUtils.isEmpty(pushInfo.getProInterface()) && JUMP_TYPE_CRAZY_RENTAL_REMIND.equals(pushInfo.getProInterface())) {
            //租赁到期提醒，跳转订单详情
            jumpToNavWithId(context, SubscribeDetailsNewActivity.class, "key_id_subscribe_detail", pushInfo.getSubId());
        } else if (!TextUtils.isEmpty(pushInfo.getProInterface()) && (JUMP_TYPE_CRAZY_REFUND_NOTICE_SF_REMIND.equals(pushInfo.getProInterface()) || JUMP_TYPE_CRAZY_REFUND_NOTICE_SA_REMIND.equals(pushInfo.getProInterface()))) {
            //退款成功、退款失败，跳转订单详情
            jumpToNavWithId(context, SubscribeDetailsNewActivity.class, "key_id_subscribe_detail", pushInfo.getAppPageParams().getSubscribeId());
        } else {
            // Reached only when the page is empty and none of the three fallbacks applied. Those
            // fallbacks are: type SNAPUP_REMIND opens the crazy-buy product detail; proInterface
            // RENTAL_REMIND opens the subscription detail with subId; proInterface
            // Refund_Notice_SA or Refund_Notice_SF opens the same screen with the page parameters'
            // subscribeId.
            LogUtils.i(TAG, "跳转编码为空");
            pushInfo.print();
        }
    }


    /**
     * 跳转html，页面
     */
    private static void jumpToHtmlPage(Context context, ParserPushData.PushInfo pushInfo) {
        // Exact match on the full page code; jumpToPage has already ensured it is non-empty. Any
        // HTML-marked code without its own case, including actDetail, is handled by the default
        // branch.
        switch (pushInfo.getPage()) {
            //拼团列表
            case JUMP_TYPE_GROUP_ON_WEB_LIST:
                jumpToGroupOnProduct(context, pushInfo);
                break;
            //质量课程
            case JUMP_TYPE_QUALITY_CURRICULUM:
                // The education codes all open the welfare web screen with the education string as
                // title. They differ from the manage-money cases below only in that title
                // resource.
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_education);
                break;
            //活动课程列表
            case JUMP_TYPE_ACTIVITY_CURRICULUM:
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_education);
                break;
            //慧教育列表
            case JUMP_TYPE_EDUCATION_ONLINE_LIST:
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_education);
                break;
            //分享阅读
            case JUMP_TYPE_SHARE_READING:
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_education);
                break;
            //优秀文章
            case JUMP_TYPE_SELECTED_ARTICLE:
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_education);
                break;
            //课程列表详情
            case JUMP_TYPE_CURRICULUM_DETAIL:
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_education);
                break;
            //签到有礼
            case JUMP_TYPE_SIGN_IN_EDUCATION:
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_education);
                break;
            //慧教育课程详情
            case JUMP_TYPE_EDUCATION_ONLINE_DETAIL:
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_education);
                break;
            case JUMP_TYPE_PRODUCT_WEB_DETAIL:
                // The product web detail code reuses the welfare web screen and, like the
                // education cases, receives the education title.
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_education);
                break;
            //抢购列表
            case JUMP_TYPE_CRAZY_BUY_WEB_LIST:
                // This is the only route that starts its screen with request code 101 rather than
                // INTENT_REQUEST_CODE.
                jumpToCrazyBuy(context, pushInfo);
                break;
            //资讯新闻详情
            case JUMP_TYPE_NEWS_DETAIL:
                // News detail, event detail and the exact newsDetail code all open
                // HomeDetailActivity, where the hideNav flag and the fallback title are applied.
                jumpToHomeDetail(context, pushInfo);
                break;
            //活动详情
            case JUMP_TYPE_EVENT_DETAIL:
                jumpToHomeDetail(context, pushInfo);
                break;
            //摇一摇
            case JUMP_TYPE_GAME_SHAKE:
                // Shake and turntable share one lottery screen, which receives the H5 URL as
                // given, without a token rewrite.
                jumpToShakeAndLottery(context, pushInfo);
                break;
            //大转盘
            case JUMP_TYPE_GAME_TURNTABLE:
                jumpToShakeAndLottery(context, pushInfo);
                break;
            //新闻详情
            case JUMP_TYPE_HTML_SIGN_NEWS_DETAIL:
                jumpToHomeDetail(context, pushInfo);
                break;
            //pushProduct
            case JUMP_TYPE_PUSH_PRODUCT_WEB_ACTIVITY:
                jumpToPushProduct(context, pushInfo);
                break;
            //问卷调查
            case JUMP_TYPE_PUSH_QUESTIONNAIRE:
                // The questionnaire, subsidy, invoice and express codes go to the same common HTML
                // screen as the default branch, so removing these cases would not change where
                // they land.
                jumpToCommonHtml(context, pushInfo);
                break;
            case JUMP_TYPE_MY_SERVICE_APPLY_DETAIL:
                // 我的快妈有数据推送标识符,补贴
                jumpToCommonHtml(context, pushInfo);
                break;
            case JUMP_TYPE_INVOICE_DETAIL:
                // 我的快妈有数据推送标识符发票
                jumpToCommonHtml(context, pushInfo);
                break;
            case JUMP_TYPE_EXPRESS_SIGN_FOR:
                //我的物业 快递签收通知
                jumpToCommonHtml(context, pushInfo);
                break;
            case JUMP_TYPE_EXPRESS_BOUNCE_COMFIRM:
                //我的物业 退件通知
                jumpToCommonHtml(context, pushInfo);
                break;
            case JUMP_TYPE_EXPRESS_NOTICE:
                //快递通知
                jumpToCommonHtml(context, pushInfo);
                break;
            case JUMP_TYPE_MANAGE_MONEY_LIST:
                //最新理财通知
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_manage_money);
                break;
            case JUMP_TYPE_MANAGE_MONEY_DETAIL:
                //理财详情
                jumpToWelfareActivity(context, pushInfo, R.string.evritor_manage_money);
                break;
            default:
                //其他普通页面跳转处理
                jumpToCommonHtml(context, pushInfo);
                break;
        }

    }


    /**
     * 是否隐藏原生头部，并且把兜底标题传过去
     *
     * @param pushInfo
     * @param intent
     * @param url
     */
    private static void isHideNav(ParserPushData.PushInfo pushInfo, Intent intent, String url) {
        //url带隐藏标识时不显示原生头部
        if (url.contains(SIGN_HIDE_NAV)) {
            // The test is a substring check on the raw H5 URL, before any HtmlUtils rewrite. For
            // example, "page?a=2&hideNav=1" hides the native bar, and in that case no title extra
            // is set.
            intent.putExtra("key_html_show_action_bar", false);
        } else {
            //使用原生头部时，传入推送给的标题
            if (pushInfo.getAppPageParams() != null && !TextUtils.isEmpty(pushInfo.getAppPageParams().getName())) {
                // With the native bar shown, the push's page name is handed over as the fallback
                // title. Without a name, the screen gets no title extra and only a log line is
                // written.
                intent.putExtra("key_home_detail_title", pushInfo.getAppPageParams().getName());
            } else {
                LogUtils.i(TAG, "使用原生头部,并且没有给标题");
            }
        }
    }

    /**
     * 是不是新闻的的推送，专门为了统计
     *
     * @param pushInfo
     * @return
     */
    public static boolean isNews(ParserPushData.PushInfo pushInfo) {
        // Starts false, so a null or empty page returns false. pushInfo itself must be non-null.
        // Only three exact codes count: "HDT002" (event detail) returns true, while "HDT003"
        // returns false.
        boolean isNews = false;
        String page = pushInfo.getPage();
        if (!TextUtils.isEmpty(page)) {
            if (JUMP_TYPE_HTML_SIGN_NEWS_DETAIL.equals(page) || JUMP_TYPE_EVENT_DETAIL.equals(page) || JUMP_TYPE_NEWS_DETAIL.equals(page)) {
                isNews = true;
            } else {
                isNews = false;
            }
        }

        return isNews;
    }

    /**
     * 第三方跳转网页
     *
     * @param context
     * @param pushInfo
     */
    private static void jumpToPushProduct(Context context, ParserPushData.PushInfo pushInfo) {
        Intent intent = new Intent(context, PushProductWebActivity.class);
        // Here the URL goes through HtmlUtils.getTokenUrl, as it does for the list and welfare
        // screens. The home detail and common HTML screens use other HtmlUtils rewrites, and the
        // lottery screen uses none.
        intent.putExtra("key_home_detail_url", HtmlUtils.getTokenUrl(pushInfo.getH5Url()));

        // Only an Activity can start a screen for a result. Other contexts get a plain start, and
        // no result comes back to them.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * 抢购列表
     *
     * @param context
     * @param pushInfo
     */
    private static void jumpToCrazyBuy(Context context, ParserPushData.PushInfo pushInfo) {
        Intent intent = new Intent(context, CrazyBuyProductListWebActivity.class);
        intent.putExtra("key_home_detail_url", HtmlUtils.getTokenUrl(pushInfo.getH5Url()));

        // Uses request code 101 instead of INTENT_REQUEST_CODE, so a caller must check for 101 to
        // catch this screen's result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 101);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * 拼团列表
     *
     * @param context
     * @param pushInfo
     */
    private static void jumpToGroupOnProduct(Context context, ParserPushData.PushInfo pushInfo) {
        Intent intent = new Intent(context, GroupOnProductWebActivity.class);
        // The group-on list receives the token-rewritten H5 URL under the same key that the other
        // web screens read.
        intent.putExtra("key_home_detail_url", HtmlUtils.getTokenUrl(pushInfo.getH5Url()));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 抽奖界面（大转盘、摇一摇）
     *
     * @param context
     * @param pushInfo
     */
    private static void jumpToShakeAndLottery(Context context, ParserPushData.PushInfo pushInfo) {
        Intent intent = new Intent(context, ShakeAndLotteryWebActivity.class);
        // The raw H5 URL is stored as is. Any token the lottery page needs must already be in the
        // pushed URL.
        intent.putExtra("key_home_detail_url", pushInfo.getH5Url());
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到资讯详情页
     *
     * @param context
     */
    private static void jumpToHomeDetail(Context context, ParserPushData.PushInfo pushInfo) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        // The raw URL is kept in a local so that isHideNav can inspect it. The extra itself
        // carries the URL rewritten by getPushHomeDetailUrl.
        String url = pushInfo.getH5Url();
        //是否隐藏原生头部，并且把兜底标题传过去
        isHideNav(pushInfo, intent, url);
        // The URL and the hideNav or title extras use different keys, so calling isHideNav before
        // this line gives the same intent as calling it after.
        intent.putExtra("key_home_detail_url", HtmlUtils.getPushHomeDetailUrl(url));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * 跳转到相应的活动页
     *
     * @param context
     */
    private static void jumpToWelfareActivity(Context context, ParserPushData.PushInfo pushInfo, int titleId) {
        // The target is wrapped in a single WelfareBean extra: open type "2", a title resolved
        // from titleId through the given context, and the token-rewritten URL.
        Intent intent = new Intent(context, WelfareWebActivity.class);
        //放入实体中
        WelfareBean clickWelfare = new WelfareBean();
        clickWelfare.setOpentype("2");
        // titleId must be a string resource. The education and manage-money titles are the only
        // two passed from jumpToHtmlPage.
        clickWelfare.setName(context.getString(titleId));
        clickWelfare.setUrl(HtmlUtils.getTokenUrl(pushInfo.getH5Url()));
        intent.putExtra("key_model_parameters_detail", clickWelfare);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转通用的html页面
     *
     * @param context
     * @param pushInfo
     */
    private static void jumpToCommonHtml(Context context, ParserPushData.PushInfo pushInfo) {
        Intent intent = new Intent(context, HtmlActivity.class);
        String url = pushInfo.getH5Url();
        // The common HTML screen gets the URL expanded by HtmlUtils.getFullUrl. isHideNav still
        // tests the unexpanded URL.
        intent.putExtra("key_home_detail_url", HtmlUtils.getFullUrl(url));
        isHideNav(pushInfo, intent, url);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * 跳转到原生页面
     *
     * @param context
     */
    private static void jumpToNativePage(Context context, ParserPushData.PushInfo pushInfo) {

        // No default case. A page code that contains a native marker but has no case of its own,
        // such as LIS010, DET007 or DET010, opens nothing and is not logged.
        switch (pushInfo.getPage()) {
            //预约缴费列表
            case JUMP_TYPE_SUBSCRIBE_LIST:
                jumpToNavActivity(context, SubscribeActivity.class);
                break;
            //优惠券列表
            case JUMP_TYPE_COUPON_LIST:
                // The coupon list receives the push's prize type under key_type_coupon. Because it
                // goes through jumpToNavWithId, it also gets FLAG_ACTIVITY_NEW_TASK when started
                // from a non-Activity context.
                jumpToNavWithId(context, MyCouponActivity.class, "key_type_coupon", pushInfo.getAppPageParams().getPrizeType());
                break;
            //物业公告列表 新
            case JUMP_TYPE_NOTICE_LIST:
                jumpToNavActivity(context, NoticeActivity.class);
                break;
            //商品 (商品列表 (商品分类))
            case JUMP_TYPE_PRODUCT_LIST:
                // The product list and the convenience service code both open
                // OptimizationActivity, built from the push's name and busCode.
                jumpToOptimization(context, pushInfo);
                break;
            //消息中心 信息列表
            case JUMP_TYPE_MESSAGE:
                jumpToNavActivity(context, MessageActivity.class);
                break;
            //通行卡 我的通行卡
            case JUMP_TYPE_PASS_AREA:
                jumpToNavActivity(context, MyPassAreaListActivity.class);
                break;
            //我的邀请
            case JUMP_TYPE_INVITE_LIST:
                jumpToNavActivity(context, InviteActivity.class);
                break;
            //设备维修列表（我要报修）
            case JUMP_TYPE_REPAIR_LIST:
                jumpToNavActivity(context, RepairActivity.class);
                break;
            //投诉列表
            case JUMP_TYPE_COMPLAIN_LIST:
                jumpToNavActivity(context, ComplainActivityNew.class);
                break;
            //便民服务
            case JUMP_TYPE_SERVICE:
                jumpToOptimization(context, pushInfo);
                break;
            //社区邻里
            case JUMP_TYPE_COMPANY_CLUB:
                jumpToNavActivity(context, ElegantActivity.class);
                break;
            //最新动态
            case JUMP_TYPE_NEWEST_DYNAMIC:
                jumpToNavActivity(context, TopLineNewsActivity.class);
                break;
            //邻里达人
            case JUMP_TYPE_RED_FLOWER_LIST:
                jumpToNavActivity(context, RedFlowerListActivity.class);
                break;
            //团队列表
            case JUMP_TYPE_STATE_TEAM:
                jumpToNavActivity(context, RealEstateTeamActivity.class);
                break;
            //会员卡列表
            case JUMP_TYPE_CLUB_CARD:
                jumpToNavActivity(context, CardBagActivity.class);
                break;
            //全部动态转发
            case JUMP_TYPE_NEWS:
                // The all-news and activity list codes share NewsCommonActivity and differ only in
                // the name and code the push carries.
                jumpToNewsCommon(context, pushInfo);
                break;
            //活动列表，使用新闻通用页
            case JUMP_TYPE_ACTIVITY:
                jumpToNewsCommon(context, pushInfo);
                break;

            //订阅信息详情
            case JUMP_TYPE_SUBSCRIBE_DETAIL:
                // DET001 and sub_edu both pass subscribeId under key_id_subscribe_detail. The
                // rental reminder fallback in jumpToPage passes subId under that same key.
                jumpToNavWithId(context, SubscribeDetailsNewActivity.class, "key_id_subscribe_detail", pushInfo.getAppPageParams().getSubscribeId());
                break;
            //优惠券详情
            case JUMP_TYPE_COUPON_DETAIL:
                jumpToNavWithId(context, CouponDetailActivity.class, "key_coupon_detail_push_id", pushInfo.getAppPageParams().getId());
                break;
            //公告详情
            case JUMP_TYPE_NOTICE_DETAIL:
                jumpToNavWithId(context, NoticeDetailsActivity.class, "key_id_notice_detail", pushInfo.getAppPageParams().getId());
                break;
            //普通商品详情
            case JUMP_TYPE_NORMAL_PRODUCT_DETAIL:
                jumpToNavWithId(context, FoodDetailsActivity.class, "key_push_food_detail", pushInfo.getAppPageParams().getId());
                break;
            //特价商品详情
            case JUMP_TYPE_CRAZY_BUY_PRODUCT_DETAIL:
                // Opens the same screen as the SNAPUP_REMIND fallback in jumpToPage.
                jumpToCrazyBuyProductDetailActivity(context, pushInfo);
                break;

            //拼团详情
            case JUMP_TYPE_GROUP_ON_PRODUCT_DETAIL:
                jumpToGroupOnDetail(context, pushInfo);
                break;

            //设备管理详情
            case JUMP_TYPE_REPAIR_DETAIL:
                jumpToRepairDetail(context, pushInfo);
                break;

            //投诉详情
            case JUMP_TYPE_COMPLAIN_DETAIL:
                // Complaint detail receives a plain string id under key_incidentinfo_repair. The
                // repair detail route uses the same key name for an IncidentInfo object.
                jumpToNavWithId(context, ComplainDetailActivityNew.class, "key_incidentinfo_repair", pushInfo.getAppPageParams().getId());
                break;
            //订单超时
            case JUMP_TYPE_PARKING_DETAIL:
                // If the push carries no page parameters, no screen opens here. The car plate is
                // the only value handed over.
                if (pushInfo.getAppPageParams() != null) {
                    jumpToNavWithId(context, ParkingOrderOverTimeActivity.class, "key_parking_carnum", pushInfo.getAppPageParams().getCarPlate());
                }
                break;

            //刮刮卡
            case JUMP_TYPE_SCRATCH_CARD:
                // The scratch-card screen is not opened directly: it opens only if the
                // asynchronous fetch started here reports draws left.
                getScratchOffResult(pushInfo.getAppPageParams().getGameId(), context);
                break;

            //个人详情
            case JUMP_TYPE_PERSONAL_DETAIL:
                jumpToNavWithId(context, RedFlowerPersonalDetailActivity.class, "user_id", pushInfo.getAppPageParams().getId());
                break;

            //韵网
            case JUMP_TYPE_YUN_WANG:
                // Delegates to JumpYunWangUtils with the context alone; no push field is passed
                // on.
                JumpYunWangUtils.jumpToServer(context);
                break;

            //订阅编号跳转
            case JUMP_TYPE_NATIVE_SIGN_SUB_EDU:
                jumpToNavWithId(context, SubscribeDetailsNewActivity.class, "key_id_subscribe_detail", pushInfo.getAppPageParams().getSubscribeId());
                break;
            //物业
            case JUMP_TYPE_PERPROTY:
                // The property notice detail reads its id under a key different from the plain
                // notice detail's key_id_notice_detail.
                jumpToNavWithId(context, PropertyNoticeDetailsActivity.class, "key_id_property_notice_detail", pushInfo.getAppPageParams().getId());
                break;

        }
    }

    /**
     * 跳转到报修详情
     *
     * @param context
     * @param pushInfo
     */
    private static void jumpToRepairDetail(Context context, ParserPushData.PushInfo pushInfo) {
        // Builds an IncidentInfo in which this code sets only subId from the push, and passes it
        // whole under key_incidentinfo_repair.
        Intent intent = new Intent(context, RepairYgxyDetailActivity.class);
        RetRepairList.IncidentInfo incidentInfo = new RetRepairList.IncidentInfo();
        incidentInfo.setSubId(pushInfo.getAppPageParams().getSubId());
        intent.putExtra("key_incidentinfo_repair", incidentInfo);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到拼团详情
     *
     * @param context
     * @param pushInfo
     */
    private static void jumpToGroupOnDetail(Context context, ParserPushData.PushInfo pushInfo) {
        // The product model is built with argument 0 and given only the product id; act type and
        // act id travel as separate extras. The crazy-buy detail launcher uses the same three keys
        // and differs only in its target screen.
        CompanyProductModel productModel = new CompanyProductModel(0);
        productModel.setId(pushInfo.getAppPageParams().getProductId());
        Intent intent = new Intent(context, GroupOnProductDetailActivity.class);
        intent.putExtra("key_food_detail", productModel);
        intent.putExtra("key_product_act_type", pushInfo.getAppPageParams().getActType());
        intent.putExtra("key_product_act_id", pushInfo.getAppPageParams().getActId());
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到资讯通用列表
     *
     * @param context
     * @param pushInfo
     */
    private static void jumpToNewsCommon(Context context, ParserPushData.PushInfo pushInfo) {
        // The news list gets name and code under module_info_state. jumpToOptimization copies name
        // and busCode instead, under key_service_jump_info.
        RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
        functionModuleInfo.setName(pushInfo.getAppPageParams().getName());
        functionModuleInfo.setCode(pushInfo.getAppPageParams().getCode());
        Intent intent = new Intent(context, NewsCommonActivity.class);
        intent.putExtra("module_info_state", functionModuleInfo);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到原生页
     *
     * @param context
     * @param activity
     */
    private static void jumpToNavActivity(Context context, Class activity) {
        // No extras: the target class alone decides the screen. This suits list screens that load
        // their own data.
        Intent intent = new Intent(context, activity);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到原生优化页
     *
     * @param context
     * @param pushInfo
     */
    private static void jumpToOptimization(Context context, ParserPushData.PushInfo pushInfo) {
        RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
        functionModuleInfo.setName(pushInfo.getAppPageParams().getName());
        functionModuleInfo.setBusCode(pushInfo.getAppPageParams().getBusCode());
        Intent intent = new Intent(context, OptimizationActivity.class);
        intent.putExtra("key_service_jump_info", functionModuleInfo);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * 跳转到原生页，并且带有id的
     *
     * @param context
     * @param activity
     * @param intentName
     * @param id
     */
    private static void jumpToNavWithId(Context context, Class activity, String intentName, String id) {
        // The id is stored as a String extra under the caller's key. The target screen must read
        // that exact key name.
        Intent intent = new Intent(context, activity);
        intent.putExtra(intentName, id);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            // Only this launcher adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts, so the
            // screen opens in a new task when started from, for example, the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到特价商品页
     *
     * @param context
     * @param pushInfo
     */
    private static void jumpToCrazyBuyProductDetailActivity(Context context, ParserPushData.PushInfo pushInfo) {
        // Mirrors jumpToGroupOnDetail key for key, but opens the crazy-buy detail screen.
        CompanyProductModel productModel = new CompanyProductModel(0);
        productModel.setId(pushInfo.getAppPageParams().getProductId());
        Intent intent = new Intent(context, CrazyBuyProductDetailActivity.class);
        intent.putExtra("key_food_detail", productModel);
        intent.putExtra("key_product_act_type", pushInfo.getAppPageParams().getActType());
        intent.putExtra("key_product_act_id", pushInfo.getAppPageParams().getActId());
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 获取刮刮卡信息
     *
     * @param gameId
     * @param context
     */
    private static void getScratchOffResult(String gameId, final Context context) {
        // gameId becomes the request parameters. The method returns as soon as the request is
        // queued, so any screen opens later from the listener.
        ScratchCardElement mScratchCardElement = new ScratchCardElement();
        mScratchCardElement.setParams(gameId);
        ListStringRequest mScratchCardRequest = new ListStringRequest(mScratchCardElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Gson gson = new Gson();
                // The TypeToken resolves to plain ScratchCardBean, since the type has no generic
                // parameters.
                ScratchCardBean scratchCardBean = gson.fromJson(response, new TypeToken<ScratchCardBean>() {
                }.getType());
                // Gson yields null for an empty body, and then nothing opens and nothing is
                // logged.
                if (scratchCardBean != null) {
                    // The screen opens only when Utils.getPrice of the draw count is above zero.
                    // Zero or less only logs that no draws remain.
                    if (Utils.getPrice(scratchCardBean.getDrawCount()) > 0) {
                        Intent intent = new Intent(context, ScratchCardActivity.class);
                        // The fetched bean is passed whole to the scratch-card screen under
                        // key_code_scratch_card_bean.
                        intent.putExtra("key_code_scratch_card_bean", scratchCardBean);
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
                        } else {
                            context.startActivity(intent);
                        }
                    } else {
                        LogUtils.i(TAG, "没有刮奖次数了");
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed fetch is only logged; the user sees no screen and no message.
                LogUtils.i(TAG, "获取刮奖结果出错");
            }
        });
        // Nothing is sent until the request joins the application-wide Volley queue.
        MyApplication.getInstance().addToRequestQueue(mScratchCardRequest);
    }

    /**
     * 是否为新的铃声类型，是则返回1，否则返回0
     *
     * @return
     */
    public static int getPlaySound(ParserPushData.PushInfo pushInfo) {
        // Returns 1 only when sound exactly equals "new_ticket_male.caf". A null push, an empty
        // sound or any other file name, such as "default.caf", gives 0.
        int sound = 0;
        if (pushInfo != null && !TextUtils.isEmpty(pushInfo.getSound())) {
            if (NEW_TICKET_MALE.equals(pushInfo.getSound())) {
                sound = 1;
            }
        }
        return sound;
    }
}
