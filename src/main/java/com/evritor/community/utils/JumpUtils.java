/*
 * Turns a function-module entry from the server navigation data into a screen launch, and answers
 * a few yes/no questions about such entries. Each of the two jumpto overloads runs an if/else-if
 * chain of predicates and acts on the first branch that matches: it opens a web page, opens the
 * shared product list, starts a dedicated Activity, or posts an EventBus event. Almost every
 * predicate reduces to isCode, an exact string match on the module code, while a few test the show
 * type instead. The remaining public helpers read flags from the module data or the app version,
 * and one shows an update prompt.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evritor.commissary.activity.CommissaryActivity;
import com.evritor.community.complain.ComplainActivityNew;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.WelfareBean;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.ework.ordershower.OrderShowerRoomActivity;
import com.evritor.community.ework.ordertable.OrderTableActivity;
import com.evritor.community.ework.ordervisit.OrderVisitActivity;
import com.evritor.community.ework2.shop.ShopActivity;
import com.evritor.community.ework2.site.SiteActivity;
import com.evritor.community.ework2.station.StationActivity;
import com.evritor.community.goodwelfare.HotelAndTicketWebActivity;
import com.evritor.community.goodwelfare.WelfareReservationActivity;
import com.evritor.community.goodwelfare.WelfareWebActivity;
import com.evritor.community.goodwelfare.flat.WelfareFlatActivity;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.home.NewsCommonActivity;
import com.evritor.community.individuation.ehouse.CommonPassCodActivity;
import com.evritor.community.individuation.ehouse.payment.PaymentActivity;
import com.evritor.community.individuation.ehouse.steward.MyStewardActivity;
import com.evritor.community.invite.InviteActivity;
import com.evritor.community.meetingroom.MeetingRoomActivity;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.notice.NoticeActivity;
import com.evritor.community.parking.ParkPayActivity;
import com.evritor.community.rentcar.RentCarActivity;
import com.evritor.community.repair.RepairActivity;
import com.evritor.community.service.EpServiceActivity;
import com.evritor.community.supero.EnterpiseServiceListActivity;
import com.evritor.community.supero.PassCodeNormalActivity;
import com.evritor.community.supero.food.OptimizationActivity;
import com.evritor.community.yunwang.JumpYunWangUtils;

import de.greenrobot.event.EventBus;

/**
 * Holds no instance state: every member is static, and the only field is the log tag, so any
 * caller can use these helpers from any screen.
 */
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    /**
     * Fragment entry point. Launches go through fragment.startActivity, with the hosting Activity
     * as the Intent context. This overload differs from the Activity one: it has a commissary
     * branch, three EventBus branches and a business-service branch that the other lacks. A null
     * fragment or info makes it return without doing anything.
     */
    public static void jumpto(Fragment fragment, RetFunctionModuleNavigate.FunctionModuleInfo info) {
        // String concatenation turns a null info into "null", so logging before the null check
        // cannot throw.
        LogUtils.i(TAG, "" + info);
        if (fragment == null) {
            return;
        }

        if (info == null) {
            return;
        }

        // Order matters. The show-type tests come first, so a module whose show type is "2" or "3"
        // always opens as a web page, whatever its code. Later branches are reached only when
        // every earlier predicate was false.
        if (isHtml(info)) {
            // Show type "2" passes fill=true, so jumpHtml expands the URL through
            // HtmlUtils.getFullUrl. Show type "3" passes false and keeps the URL as given.
            jumpHtml(info, fragment.getActivity(), info.getUrl(), info.getName(), true);
        } else if (isHtmlExternal(info)) {
            jumpHtml(info, fragment.getActivity(), info.getUrl(), info.getName(), false);
        } else if (isTakeAwayFood(info)) { //外卖
            // Every product-style code in this run of branches goes to the same jumpProduct call.
            // The target screen tells the categories apart only through the module passed as an
            // extra.
            jumpProduct(fragment.getActivity(), info);
        } else if (isLifeService(info)) { //生活服务
            jumpProduct(fragment.getActivity(), info);
        } else if (isFlower(info)) { //每日鲜花
            jumpProduct(fragment.getActivity(), info);
        } else if (isBusinessGift(info)) { //商务礼品
            jumpProduct(fragment.getActivity(), info);
        } else if (isStationery(info)) { //办公文具
            jumpProduct(fragment.getActivity(), info);
        } else if (isOfficeEquipment(info)) { //办公设备
            jumpProduct(fragment.getActivity(), info);
        }else if(isAirCondition(info)){
            jumpProduct(fragment.getActivity(), info);
        }else if(isDrinkingWater(info)){
            jumpProduct(fragment.getActivity(), info);
        }else if(isLifeJoy(info)){
            jumpProduct(fragment.getActivity(), info);
        }else if (isHouseHolder(info)) {
            jumpProduct(fragment.getActivity(), info);
        }else if(isITService(info)){
            jumpProduct(fragment.getActivity(), info);
        }else if(isLoveCarService(info)){
            jumpProduct(fragment.getActivity(), info);
        }else if(isGreenPlantService(info)){
            jumpProduct(fragment.getActivity(), info);
        }else if(isSrpingSecurity(info)){
            jumpProduct(fragment.getActivity(), info);

        } else if (isReservation(info)) { //代订机票 / 代订火车
            // Fixed-screen branches build an Intent with no extras, so the target screen must load
            // everything it needs by itself.
            Intent i = new Intent(fragment.getActivity(), WelfareReservationActivity.class);
            fragment.startActivity(i);
        } else if (isFlat(info)) { //平价代订
            Intent i = new Intent(fragment.getActivity(), WelfareFlatActivity.class);
            fragment.startActivity(i);
        } else if (isParkPay(info)) { //停车缴费
            Intent i = new Intent(fragment.getActivity(), ParkPayActivity.class);
            fragment.startActivity(i);
        } else if (isSteward(info)) { // 我的管家
            Intent i = new Intent(fragment.getActivity(), MyStewardActivity.class);
            fragment.startActivity(i);
        } else if (isBillPayment(info)) { //物业缴费
            Intent i = new Intent(fragment.getActivity(), PaymentActivity.class);
            fragment.startActivity(i);
        } else if (isHotelTicket(info)) { // 酒店订票
            // The hotel/ticket web screen receives a WelfareBean with only its name set. No URL or
            // id is copied from info here.
            WelfareBean welfareBean = new WelfareBean();
            welfareBean.setName(info.getName());
            Intent i = new Intent(fragment.getActivity(), HotelAndTicketWebActivity.class);
            i.putExtra("key_model_parameters_detail", welfareBean);
            fragment.startActivity(i);
        } else if (isCar(info)) { // 租车服务
            Intent i = new Intent(fragment.getActivity(), RentCarActivity.class);
            fragment.startActivity(i);
        } else if (isInviteVisitor(info)) { //邀请访客
            Intent i = new Intent(fragment.getActivity(), InviteActivity.class);
            fragment.startActivity(i);
        } else if (isParkingPayment(info)) { //停车缴费
            Intent i = new Intent(fragment.getActivity(), ParkPayActivity.class);
            fragment.startActivity(i);
        } else if (isOrderTable(info)) { //预订桌子
            Intent i = new Intent(fragment.getActivity(), OrderTableActivity.class);
            fragment.startActivity(i);
        } else if (isSessionService(info)) { //会议室预订
            Intent i = new Intent(fragment.getActivity(), MeetingRoomActivity.class);
            fragment.startActivity(i);
        }
        else if (isBookShower(info)) { //淋浴预订
            Intent i = new Intent(fragment.getActivity(), OrderShowerRoomActivity.class);
            fragment.startActivity(i);
        } else if (isOrderVisit(info)) { //预定面谈
            Intent i = new Intent(fragment.getActivity(), OrderVisitActivity.class);
            fragment.startActivity(i);
        } else if (isBookStation(info)) { //共享工位
            Intent i = new Intent(fragment.getActivity(), StationActivity.class);
            fragment.startActivity(i);
        } else if (isBookSite(info)) { //共享场控
            Intent i = new Intent(fragment.getActivity(), SiteActivity.class);
            fragment.startActivity(i);
        } else if (isOrderShop(info)) { //预订商铺
            Intent i = new Intent(fragment.getActivity(), ShopActivity.class);
            fragment.startActivity(i);
        } else if (isSuperReception(info)) { //超级前台
            // Hands the fragment's Context to JumpYunWangUtils instead of starting an Activity
            // from this class.
            JumpYunWangUtils.jumpToServer(fragment.getContext());
        } else if (isNotice(info)) { //通知公告
            Intent i = new Intent(fragment.getActivity(), NoticeActivity.class);
            fragment.startActivity(i);
        } else if (isRepair(info)) { //报修管理
            Intent i = new Intent(fragment.getActivity(), RepairActivity.class);
            fragment.startActivity(i);
        } else if (isComplaint(info)) { //投诉管理
            Intent i = new Intent(fragment.getActivity(), ComplainActivityNew.class);
            fragment.startActivity(i);
        } else if (isNews(info)) {
            Intent i = new Intent(fragment.getActivity(), NewsCommonActivity.class);
            // The whole module object travels under "module_info_state", so the news screen reads
            // code, name and URL from it instead of from separate extras.
            i.putExtra("module_info_state", info);
            fragment.startActivity(i);
        }

        else if (isEpProduct(info)) {

        } else if (isNews(info)) {
            Intent i = new Intent(fragment.getActivity(), NewsCommonActivity.class);
            i.putExtra("module_info_state", info);
            fragment.startActivity(i);
        } else if (isCommissaryService(info)) {
            Intent i = new Intent(fragment.getActivity(), CommissaryActivity.class);
            i.putExtra("module_info_state", info);
            fragment.startActivity(i);
        } else if (isPassCode(info)) {
            Intent i;
            switch (0){
                case 4:
                    i = new Intent(fragment.getActivity(), CommonPassCodActivity.class);
                    i.putExtra("key_code_pass_flag", "1");
                    break;
                default:
                    i = new Intent(fragment.getActivity(), PassCodeNormalActivity.class);
                    break;
            }
            // Both pass-code choices end in a single startActivity call after the switch has
            // assigned i.
            fragment.startActivity(i);
        } else if (isPassCodeInvite(info)) {
            Intent i = new Intent(fragment.getActivity(), InviteActivity.class);
            fragment.startActivity(i);
        } else if (isShareSpace(info)) {

        } else if (isTravel(info)) {
            Intent i = new Intent(fragment.getActivity(), HtmlActivity.class);
            // The travel page gets the module itself plus its name as the title, rather than a
            // resolved URL as the web branches pass.
            i.putExtra("key_code_module_info", info);
            i.putExtra("key_home_detail_title", info.getName());
            fragment.startActivity(i);
        } else if (isBusinessService(info)) {
            //商务服务
            Intent i = new Intent(fragment.getActivity(), EnterpiseServiceListActivity.class);
            fragment.startActivity(i);
        } else if (isActSurvey(info)) {

        } else if (isCompanyService(info)) {
            // Company, space and park services do not start an Activity here. Each posts a plain
            // Integer (1, 2 or 3) to the default EventBus, and the handling is left to whichever
            // subscriber receives Integer events.
            EventBus.getDefault().post(1);
        } else if (isSpaceService(info)) {
            EventBus.getDefault().post(2);
        } else if (isParkService(info)) {
            EventBus.getDefault().post(3);
        }
    }

    /**
     * Activity entry point with the same order of checks as the Fragment overload, but launches
     * through activity.startActivity. Differences: show type "4" opens EpServiceActivity carrying
     * the module, and there are no commissary, business-service or EventBus branches. So a
     * company, space or park module does nothing when opened from here.
     */
    public static void jumpto(Activity activity, RetFunctionModuleNavigate.FunctionModuleInfo info) {
        LogUtils.i(TAG, "" + info);
        if (activity == null) {
            return;
        }

        if (info == null) {
            return;
        }

        if (isHtml(info)) {
            // Same show-type split as the Fragment overload: "2" expands the URL and "3" keeps it
            // raw.
            jumpHtml(info, activity, info.getUrl(), info.getName(), true);
        } else if (isHtmlExternal(info)) {
            jumpHtml(info, activity, info.getUrl(), info.getName(), false);
        } else if (isTakeAwayFood(info)) { //外卖
            jumpProduct(activity, info);
        } else if (isLifeService(info)) { //生活服务
            jumpProduct(activity, info);
        } else if (isFlower(info)) { //每日鲜花
            jumpProduct(activity, info);
        } else if (isBusinessGift(info)) { //商务礼品
            jumpProduct(activity, info);
        } else if (isStationery(info)) { //办公文具
            jumpProduct(activity, info);
        } else if (isOfficeEquipment(info)) { //办公设备
            jumpProduct(activity, info);
        }else if(isAirCondition(info)){
            jumpProduct(activity, info);
        }else if(isDrinkingWater(info)){
            jumpProduct(activity, info);
        }else if(isLifeJoy(info)){
            jumpProduct(activity, info);
        }  else if (isHouseHolder(info)) {
            jumpProduct(activity, info);
        }else if(isITService(info)){
            jumpProduct(activity, info);
        }else if(isLoveCarService(info)){
            jumpProduct(activity, info);
        }else if(isGreenPlantService(info)){
            jumpProduct(activity, info);
        }else if(isSrpingSecurity(info)){
            jumpProduct(activity, info);
        }
        else if (isReservation(info)) { //代订机票 / 代订火车
            Intent i = new Intent(activity, WelfareReservationActivity.class);
            activity.startActivity(i);
        } else if (isFlat(info)) { //平价代订
            Intent i = new Intent(activity, WelfareFlatActivity.class);
            activity.startActivity(i);
        } else if (isParkPay(info)) { //停车缴费
            Intent i = new Intent(activity, ParkPayActivity.class);
            activity.startActivity(i);
        } else if (isSteward(info)) { // 我的管家
            Intent i = new Intent(activity, MyStewardActivity.class);
            activity.startActivity(i);
        } else if (isBillPayment(info)) { //物业缴费
            Intent i = new Intent(activity, PaymentActivity.class);
            activity.startActivity(i);
        } else if (isHotelTicket(info)) { // 酒店订票
            WelfareBean welfareBean = new WelfareBean();
            welfareBean.setName(info.getName());
            Intent i = new Intent(activity, HotelAndTicketWebActivity.class);
            i.putExtra("key_model_parameters_detail", welfareBean);
            activity.startActivity(i);
        } else if (isCar(info)) { // 租车服务
            Intent i = new Intent(activity, RentCarActivity.class);
            activity.startActivity(i);
        } else if (isInviteVisitor(info)) { //邀请访客
            Intent i = new Intent(activity, InviteActivity.class);
            activity.startActivity(i);
        } else if (isParkingPayment(info)) { //停车缴费
            Intent i = new Intent(activity, ParkPayActivity.class);
            activity.startActivity(i);
        } else if (isOrderTable(info)) { //预订桌子
            Intent i = new Intent(activity, OrderTableActivity.class);
            activity.startActivity(i);
        } else if (isSessionService(info)) { //会议室预订
            Intent i = new Intent(activity, MeetingRoomActivity.class);
            activity.startActivity(i);
        } else if (isBookMeetingRoom(info)) { //会议室预订

        } else if (isBookShower(info)) { //淋浴预订
            Intent i = new Intent(activity, OrderShowerRoomActivity.class);
            activity.startActivity(i);
        } else if (isOrderVisit(info)) { //预定面谈
            Intent i = new Intent(activity, OrderVisitActivity.class);
            activity.startActivity(i);
        } else if (isBookStation(info)) { //共享工位
            Intent i = new Intent(activity, StationActivity.class);
            activity.startActivity(i);
        } else if (isBookSite(info)) { //共享场控
            Intent i = new Intent(activity, SiteActivity.class);
            activity.startActivity(i);
        } else if (isOrderShop(info)) { //预订商铺
            Intent i = new Intent(activity, ShopActivity.class);
            activity.startActivity(i);
        } else if (isSuperReception(info)) { //超级前台
            // The Activity itself serves as the Context for the super-reception hand-off.
            JumpYunWangUtils.jumpToServer(activity);
        } else if (isNotice(info)) { //通知公告
            Intent i = new Intent(activity, NoticeActivity.class);
            activity.startActivity(i);
        } else if (isRepair(info)) { //报修管理
            Intent i = new Intent(activity, RepairActivity.class);
            activity.startActivity(i);
        } else if (isComplaint(info)) { //投诉管理
            Intent i = new Intent(activity, ComplainActivityNew.class);
            activity.startActivity(i);
        }  else if (isNews(info)) {
            Intent i = new Intent(activity, NewsCommonActivity.class);
            i.putExtra("module_info_state", info);
            activity.startActivity(i);
        } else if (isEpProduct(info)) {
            // This branch is keyed on show type "4", not on a code, and sits after most code
            // branches. A module with show type "4" whose code matches an earlier branch therefore
            // goes to that branch's screen.
            Intent i = new Intent(activity, EpServiceActivity.class);
            i.putExtra("module_info_state", info);
            activity.startActivity(i);
        }
        else if (isPassCode(info)) {
            Intent i;
            switch (0){
                case 4:
                    i = new Intent(activity, CommonPassCodActivity.class);
                    i.putExtra("key_code_pass_flag", "1");
                    break;
                default:
                    i = new Intent(activity, PassCodeNormalActivity.class);
                    break;
            }
            activity.startActivity(i);
        } else if (isPassCodeInvite(info)) {
            Intent i = new Intent(activity, InviteActivity.class);
            activity.startActivity(i);
        } else if (isShareSpace(info)) {

        } else if (isTravel(info)) {
            // Like the Fragment overload, travel opens HtmlActivity with the module and its name
            // instead of a URL.
            Intent i = new Intent(activity, HtmlActivity.class);
            i.putExtra("key_code_module_info", info);
            i.putExtra("key_home_detail_title", info.getName());
            activity.startActivity(i);
        }
    }

    /**
     * Each isXxx predicate below delegates to isCode, so it is null-safe and needs an exact,
     * case-sensitive match of the full code string.
     */
    private static boolean isBillPayment(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040701");
    }

    private static boolean isSteward(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040702");
    }

    private static boolean isTravel(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040115");
    }

    private static boolean isShareSpace(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020128");
    }

    private static boolean isRealEstateTeam(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040504");
    }

    private static boolean isSuperReception(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040113");
    }

    /**
     * Unlike the code predicates, this one calls info.getShowType() directly. It relies on the
     * jumpto callers having already returned on a null info.
     */
    private static boolean isEpProduct(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return "4".equals(info.getShowType());
    }

    /**
     * Business services match a single code; only the Fragment overload acts on a match.
     */
    private static boolean isBusinessService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040601");
    }

    private static boolean isActSurvey(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040505");
    }

    /**
     * True when the code equals any one of four codes. All of them open the same news screen with
     * the module attached.
     */
    private static boolean isNews(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040201") ||
                isCode(info, "M040202") ||
                isCode(info, "M040103") ||
                isCode(info, "M040111")
                ;
    }

    /**
     * Company, space and park services are public, and in the Fragment overload their result
     * decides which Integer event gets posted.
     */
    public static boolean isCompanyService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040506");
    }

    public static boolean isSpaceService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040401");
    }

    public static boolean isParkService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040504");
    }

    /**
     * A match here sends the module to the shared product list through jumpProduct.
     */
    private static boolean isSrpingSecurity(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040112");
    }

    private static boolean isParkPay(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020114");
    }

    private static boolean isHouseHolder(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020112");
    }



    private static boolean isITService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040106");
    }

    // 爱车服务
    private static boolean isLoveCarService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020113");
    }

    // 绿植服务
    private static boolean isGreenPlantService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040107");
    }

    // 花园资讯
    private static boolean isGardenNews(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040111");
    }

    /**
     * Tests only the show type, and the explicit null check lets it be called before any other
     * guard.
     */
    private static boolean isHtml(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return info != null && "2".equals(info.getShowType());
    }

    /**
     * Show type "3" marks an external page, whose URL jumpHtml uses as given.
     */
    private static boolean isHtmlExternal(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return info != null && "3".equals(info.getShowType());
    }

    /**
     * The single matching rule for all code predicates. It returns false for a null info or a null
     * code, and also when info.getCode() is null, because the call is made on the constant code.
     * Example: code "M040101" matches only a module whose code is exactly "M040101".
     */
    private static boolean isCode(RetFunctionModuleNavigate.FunctionModuleInfo info, String code) {
        return info != null && code != null && code.equals(info.getCode());
    }

    /**
     * Top-level codes such as "M01" are matched whole, so a module coded "M0101" does not count as
     * home.
     */
    public static boolean isHome(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M01");
    }

    public static boolean isEmployeeService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M02");
    }

    /**
     * Public, and also checked in isIgnore, so changing this code affects both navigation and
     * filtering.
     */
    public static boolean isPassCode(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040101");
    }

    public static boolean isEnterpriceService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M04");
    }

    public static boolean isPersonal(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M05");
    }

    public static boolean isHumor(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M06");
    }

    /**
     * Also a whole-string match: "M010" does not match "M0101".
     */
    public static boolean isSpace(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M010");
    }

    private static boolean isTakeAwayFood(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020101");
    }

    private static boolean isLifeService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020102");
    }

    private static boolean isFlower(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "");
    }

    private static boolean isReservation(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020103");
    }

    private static boolean isFlat(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020104");
    }

    private static boolean isHotelTicket(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020106");
    }

    private static boolean isCar(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020107");
    }

    public static boolean isSessionService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020111");
    }

    public static boolean isHouseBroker(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040205");
    }

    private static boolean isLifeJoy(RetFunctionModuleNavigate.FunctionModuleInfo info){
        return isCode(info, "M020406");
    }

    private static boolean isInviteVisitor(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "A020301");
    }

    private static boolean isParkingPayment(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "A020302");
    }

    /**
     * Either of two codes opens the same table-booking screen.
     */
    private static boolean isOrderTable(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040204") || isCode(info, "M020405");
    }

    /**
     * Two codes count as a meeting-room booking; this predicate is tested only in the Activity
     * overload.
     */
    private static boolean isBookMeetingRoom(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040401") || isCode(info, "M020404");
    }

    private static boolean isBookShower(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040402");
    }

    private static boolean isOrderVisit(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020206");
    }

    private static boolean isBookStation(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020201");
    }

    private static boolean isBookSite(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M020204");
    }

    private static boolean isOrderShop(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "A020407");
    }

    private static boolean isNotice(RetFunctionModuleNavigate.FunctionModuleInfo info) {

        return isCode(info, "M040503");
    }

    private static boolean isRepair(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040501");
    }

    private static boolean isComplaint(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040502");

    }

    private static boolean isBusinessGift(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040108");
    }

    private static boolean isStationery(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "A040304");
    }

    private static boolean isOfficeEquipment(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "A040306");
    }

    private static boolean isAirCondition(RetFunctionModuleNavigate.FunctionModuleInfo info){
        return isCode(info, "M040109");
    }

    private static boolean isDrinkingWater(RetFunctionModuleNavigate.FunctionModuleInfo info){
        return isCode(info,"M040110");
    }

    /**
     * Shares InviteActivity with the invite-visitor code as its target. Also part of the isIgnore
     * whitelist.
     */
    public static boolean isPassCodeInvite(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040102");
    }

    private static boolean isCommissaryService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return isCode(info, "M040301");
    }

    /**
     * True only when the module's QR flag is exactly "1". Null, empty or any other value gives
     * false.
     */
    public static boolean isShowPassCode(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        return info != null &&
                !TextUtils.isEmpty(info.getUseQrCode()) &&
                "1".equals(info.getUseQrCode());
    }

    /**
     * Looks up the module coded "M0508" in FunctionModel's current navigation data and reports
     * whether its busCode is exactly "1". A missing module or an empty busCode gives false.
     */
    public static boolean isHideSearchIndustry() {
        RetFunctionModuleNavigate.FunctionModuleInfo info =
                FunctionModel.getFuncModule(FunctionModel.getInstance().getFuncNav(),
                        "M0508");
        return info != null &&
                !TextUtils.isEmpty(info.getBusCode()) &&
                "1".equals(info.getBusCode());
    }

    /**
     * Does the same "M0508" lookup with the same busCode == "1" test, so it always returns the
     * same result as isHideSearchIndustry for the current navigation data.
     */
    public static boolean isHideCodeCompany() {
        RetFunctionModuleNavigate.FunctionModuleInfo info =
                FunctionModel.getFuncModule(FunctionModel.getInstance().getFuncNav(),
                        "M0508");
        return info != null &&
                !TextUtils.isEmpty(info.getBusCode()) &&
                "1".equals(info.getBusCode());
    }

    /**
     * Opens a module as a web page. The welfare code gets a WelfareWebActivity fed by a
     * WelfareBean; every other code gets HtmlActivity with a URL and a title. fill chooses between
     * the expanded URL (true) and the raw one (false).
     */
    private static void jumpHtml(RetFunctionModuleNavigate.FunctionModuleInfo info, Context context,
                                 String url, String title, boolean fill) {
        // Expects info and its code to be non-null, because getCode() is dereferenced directly.
        // The context is not null-checked on this branch.
        if (info.getCode().equals("M020301")) {
            // Copies name, id, URL, busCode and image from the module into the bean, so the
            // welfare web screen works from the bean alone.
            WelfareBean welfareBean = new WelfareBean();
            welfareBean.setName(info.getName());
            welfareBean.setId(info.getId());
            welfareBean.setUrl(info.getUrl());
            // The open type is fixed to "4" for every module on this branch, not taken from info.
            welfareBean.setOpentype("4");
            welfareBean.setBusCode(info.getBusCode());
            welfareBean.setIconUrl(info.getImg());

            Intent i = new Intent(context, WelfareWebActivity.class);
            i.putExtra("key_model_parameters_detail", welfareBean);
            context.startActivity(i);
        } else {//其他
            // Nothing is launched for a null context, a null URL or an empty URL, so such a module
            // fails silently.
            if (context != null && url != null && !url.equals("")) {
                Intent i = new Intent(context, HtmlActivity.class);
                // The title is always the caller's title argument; only the URL is expanded when
                // fill is true.
                i.putExtra("key_home_detail_url", fill ? HtmlUtils.getFullUrl(url) : url);
                i.putExtra("key_home_detail_title", title);
                // This is a plain substring test on the raw URL. For example, "page?hideNav=1"
                // adds an extra that tells HtmlActivity not to show its action bar, while URLs
                // without that text leave the extra unset.
                if(url.contains("hideNav=1")){
                    i.putExtra("key_html_show_action_bar", false);
                }
                context.startActivity(i);
            }
        }
    }

    /**
     * Shared target for all product-style codes. Only the module under "key_service_jump_info"
     * tells the OptimizationActivity screen which category to show. A null context, for example a
     * detached fragment's getActivity(), skips the launch.
     */
    private static void jumpProduct(Context context, RetFunctionModuleNavigate.FunctionModuleInfo info) {
        if (context != null && info != null) {
            Intent i = new Intent(context, OptimizationActivity.class);
            i.putExtra("key_service_jump_info", info);
            context.startActivity(i);
        }
    }

    // 判断是否忽略 不显示
    public static boolean isIgnore(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        // Whitelist check: returns true, meaning the module is ignored, unless the code is one of
        // the six listed ones. Because isCode is null-safe, a null info matches none of them and
        // so counts as ignored.
        return !isInviteVisitor(info) &&
                !isRepair(info) &&
                !isComplaint(info) &&
                !isPassCodeInvite(info) &&
                !isPassCode(info) &&
                !isSuperReception(info) ;
    }

    // 判断是否忽略 正在审核
    public static boolean isIgnoreAuditting(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        // Returns false for every input, so no module is treated as ignored while under review.
        return false;
    }

    // 判断是否支持版本号
    public static boolean isSupportVersion(Context context, String minVersion) {
        // The current version name comes from Utils and is compared against the minimum the caller
        // passes.
        String curVersion = Utils.getVersionName(context);
        LogUtils.e(TAG, "isSupportVersion:" + curVersion + "," + minVersion);
        // Supported when Utils.compareVersionName reports zero or above for the current version
        // against the minimum.
        return Utils.compareVersionName(curVersion, minVersion) >= 0;
    }

    // 判断是否禁止
    public static boolean isForbidden(Context context, String isForbidden) {
        LogUtils.e(TAG, "isForbidden:" + isForbidden);
        // Only an exact uppercase "Y" counts as forbidden; null, "y" or "N" all return false. The
        // context argument is not read.
        return "Y".equals(isForbidden);
    }

    public static void jumpMarketDetail(Context context) {
        // Builds and shows an update prompt with an empty title and "update"/"ignore" button
        // labels.
        BaseConfirmDialog confirmDialog = new BaseConfirmDialog(context);
        confirmDialog.setConfirmTitle("");
        confirmDialog.setConfirmInfo("发现新版本，请前去更新");
        confirmDialog.setConfirmButton("更新", "忽略");
        confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean isSureClick) {
                // The store page opens only when the callback reports isSureClick as false. Which
                // button produces that value is decided by BaseConfirmDialog.
                if (!isSureClick) {
                    // Opens the app store listing for this app's own package name.
                    MarketUtils.goToMarket(context, context.getPackageName());
                }
            }
        });
        // Show is called last, after the text and the listener are set, so the listener is already
        // in place before the dialog appears.
        confirmDialog.show();
    }
}
