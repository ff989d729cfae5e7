/*
 * HomeRefreshEvent is a message object that carries a string type tag and an optional payload. A
 * sender picks a constructor that fills the payload it needs, such as a string, a parent id, a
 * spec position and buy count, or function-module info, and then sets the rest with setters. A
 * receiver learns what kind of event it got by calling one of the isXxx predicates, each of which
 * compares eventType with one constant, or by reading getEventType directly. The only getters that
 * change a value are getEventData, which turns "0" into "", and getRemindMinute, which turns null
 * into "".
 */
package com.evritor.community.home;

import android.text.TextUtils;

import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.WelfareBean;

import java.util.List;

public class HomeRefreshEvent {
	/**
	 * Type tags are matched with String.equals, so sender and receiver agree through the string
	 * value and not the constant reference. Every value in this list is distinct, and any new tag
	 * must stay distinct or two events would look the same to the predicates.
	 */
	public static final String TYPE_SEARCH_KEY = "type_search_key";
	public static final String TYPE_BOOK_BATH_ROOM_SUCCESS = "type_book_bath_room_success";
	public static final String TYPE_SEARCH_INDUSTRY = "type_search_industry";
	public static final String TYPE_SEARCH_BUILDING_KEY = "type_search_building_key";
	public static final String TYPE_FUNCTION_MODULE_INFO = "type_function_module_info";
	public static final String TYPE_REFRESH_LATEST_STATUS = "type_refresh_latest_status";
	public static final String TYPE_FRAGMENT_REFRESH_HOME_NEWS = "type_fragment_refresh_home_news";
	public static final String TYPE_SCROLL_TO_NEWS_FRAGMENT = "type_scroll_to_news_fragment";
	public static final String TYPE_GET_PROJECT_SUCCESS = "type_get_project_success";
	public static final String TYPE_LOGIN_SUCCESS = "type_login_success";
	public static final String TYPE_DISMISS_FRAGMENT_IN_WEB_DETAIL = "type_dismiss_fragment_in_web_detail";
	public static final String TYPE_OPERATE_PRODUCT_IN_WEB_DETAIL = "type_operate_product_in_web_detail";
	public static final String TYPE_FRAGMENT_FOOD_HOME_PROJECT_REFRESH = "type_fragment_home_food_project_refresh";
	public static final String TYPE_FRAGMENT_PASSCODE_PROJEC_PICTURE_REFRESH = "type_fragment_pass_code_project_picture_refresh";
	public static final String TYPE_ACTIVITY_GET_PROJECT_PICTURE = "type_activity_get_project_picture";
	public static final String TYPE_CHANGE_FOOD_LIST_VIEW = "type_change_food_list_view";
	public static final String TYPE_DISMISS_FRAGMENT_IN_DETAIL = "type_dismiss_fragment_in_detail";
	public static final String TYPE_OPERATE_PRODUCT_IN_DETAIL = "type_operate_product_in_detail";
	public static final String TYPE_REFRESH_HOME_FOOD_NETWORK_CONNECTED = "type_refresh_home_food_network_connected";
	public static final String TYPE_REFRESH_FOOD_LIST_NETWORK_CONNECTED = "type_refresh_food_list_network_connected";
	public static final String TYPE_GET_NEWS_NOTIFICATION = "type_get_news_notification";
	public static final String TYPE_RETURN_HOME = "type_return_home";
	public static final String TYPE_RETURN_GOOD_WELFARE = "type_return_good_welfare";
	public static final String TYPE_FOOD_TROLLEY_REFRESH = "type_food_trolley_refresh";
	public static final String TYPE_REFRESH_GOOD_WELFARE_TOP_FRAGMENT = "type_refresh_good_welfare_top_fragment";
	public static final String TYPE_NETWORK_CONNECTED_AND_LOGIN_SUCCESS = "type_network_connected_and_login_success";
	public static final String TYPE_REFRESH_CRAZY_BUY_PRODUCT_CAN_BUY_STATUS = "type_refresh_crazy_buy_product_can_buy_status";
	public static final String TYPE_REFRESH_CRAZY_BUY_REMIND = "type_refresh_crazy_buy_remind";
	public static final String TYPE_REFRESH_GOOD_WELFARE_WEB = "type_refresh_good_welfare_web";
	public static final String TYPE_REFRESH_FUNCTION_MODULE = "type_refresh_function_module";
	public static final String TYPE_GET_LATEST_STATUS = "type_get_latest_status";
	public static final String TYPE_REFRESH_PASS_CODE_FRAGMENT = "type_refresh_pass_code_fragment";
	public static final String TYPE_REFRESH_STATUES = "type_refresh_statues";

	/**
	 * TYPE_HAVE_NEW_MSG is tested by isHaveNewMsg.
	 */
	public static final String TYPE_HAVE_NEW_MSG = "type_have_new_msg";

	/**
	 * No predicate here tests these module-list keys, REFRESH_HOME_DATA or CLEAR_CACHE, so
	 * receivers compare getEventType against them directly.
	 */
	public static final String REFRESH_MODULE_LIST_ENT = "refresh_module_list_ent";
	public static final String REFRESH_MODULE_LIST_EMP = "refresh_module_list_emp";
	public static final String REFRESH_MODULE_LIST_EMP_FAST = "refresh_module_list_emp_fast";
	public static final String REFRESH_MODULE_LIST_ENT_FAST = "refresh_module_list_ent_fast";

	//红花支付成功
    public static final String RED_FLOWER_PAY_SUCCESS = "red_flower_pay_success";

	public static final String REFRESH_HOME_DATA = "refresh_home_data";

	/**
	 * These four service tags are tested by isMenuService, isParkService, isSpaceService and
	 * isCompanyService.
	 */
	public static final String MENU_SERVICE = "menu_service";
	public static final String PARK_SERVICE = "park_service";
	public static final String SPACE_SERVICE = "space_service";
	public static final String COMPANY_SERVICE = "company_service";

	public static final String CLEAR_CACHE = "clear_cache";

	/**
	 * This field is public, so a direct read skips the "0" to "" mapping in getEventData until
	 * that getter has run once.
	 */
	public String eventData;
	private String eventType;
	/**
	 * Set only by the three-argument String constructor or by the setter, and read by
	 * isParentBusiness.
	 */
	private String parentBusinessId;
	/**
	 * specPosition and buyNumber have no setters and are filled only by the (String, int, int)
	 * constructor. Every other constructor leaves both at 0.
	 */
	private int specPosition;
	private int buyNumber;
	private String remindMinute;
	private String remindFlag;
	private String messageBookSuccess;

	/**
	 * goodWelfarePosition and mWelfareBeanList are filled only through their setters.
	 */
	private int goodWelfarePosition;
	private List<WelfareBean> mWelfareBeanList;

	/**
	 * Stays 0 unless setProductCanBuyStatu is called, so a receiver cannot tell an unset status
	 * from an explicit 0.
	 */
	private int productCanBuyStatu;

	/**
	 * The module list and the single module info are separate slots, filled by different
	 * constructors. toString prints the list but not mFunctionModuleInfo.
	 */
	private List<RetFunctionModuleNavigate.FunctionModuleInfo> mModuleList;

	private RetFunctionModuleNavigate.FunctionModuleInfo mFunctionModuleInfo;

	@Override
	public String toString() {
		return "HomeRefreshEvent{" +
				"eventData='" + eventData + '\'' +
				", eventType='" + eventType + '\'' +
				", parentBusinessId='" + parentBusinessId + '\'' +
				", specPosition=" + specPosition +
				", buyNumber=" + buyNumber +
				", remindMinute='" + remindMinute + '\'' +
				", remindFlag='" + remindFlag + '\'' +
				", messageBookSuccess='" + messageBookSuccess + '\'' +
				", goodWelfarePosition=" + goodWelfarePosition +
				", mWelfareBeanList=" + mWelfareBeanList +
				", productCanBuyStatu=" + productCanBuyStatu +
				", mModuleList=" + mModuleList +
				 '}';
	}

	public List<RetFunctionModuleNavigate.FunctionModuleInfo> getModuleList() {
		return mModuleList;
	}

	public void setModuleList(List<RetFunctionModuleNavigate.FunctionModuleInfo> moduleList) {
		mModuleList = moduleList;
	}

	/**
	 * This constructor and the next one overload on the type of the first argument. A bare null
	 * there also matches the (String, String) constructor and will not compile without a cast.
	 */
	public HomeRefreshEvent(List<RetFunctionModuleNavigate.FunctionModuleInfo> moduleList, String eventType) {
		mModuleList = moduleList;
		this.eventType = eventType;
	}

	public HomeRefreshEvent(RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo, String eventType) {
		mFunctionModuleInfo = functionModuleInfo;
		this.eventType = eventType;
	}

	public RetFunctionModuleNavigate.FunctionModuleInfo getFunctionModuleInfo() {

		return mFunctionModuleInfo;
	}

	public void setFunctionModuleInfo(RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo) {
		mFunctionModuleInfo = functionModuleInfo;
	}

	/**
	 * Unlike the (String, int, int) constructor below, this one takes the payload first and the
	 * type second.
	 */
	public HomeRefreshEvent(String eventData, String eventType) {
		this.eventData = eventData;
		this.eventType = eventType;
	}

	public HomeRefreshEvent(String eventData, String eventType, String parentBusinessId) {
		this.eventData = eventData;
		this.eventType = eventType;
		this.parentBusinessId = parentBusinessId;
	}

	/**
	 * Here the type comes first, the reverse of the other constructors, so swapping arguments
	 * between overloads changes which fields get filled.
	 */
	public HomeRefreshEvent(String eventType, int specPosition, int buyNumber) {
		this.specPosition = specPosition;
		this.buyNumber = buyNumber;
		this.eventType = eventType;
	}

	/**
	 * Both values must be non-empty and equal. For example, parentBusinessId "A1" with code "A1"
	 * gives true. null with null, or "" with "", gives false, so two missing ids never count as a
	 * match.
	 */
	public boolean isParentBusiness(String code) {
		return !TextUtils.isEmpty(parentBusinessId) && !TextUtils.isEmpty(code) && parentBusinessId.equals(code);
	}

	public String getParentBusinessId() {
		return parentBusinessId;
	}

	public void setParentBusinessId(String parentBusinessId) {
		this.parentBusinessId = parentBusinessId;
	}

	/**
	 * The stored value "0" is rewritten to "" in the field itself, so the first call changes what
	 * later reads of eventData see. A null value is returned as null.
	 */
	public String getEventData() {

		if ("0".equals(eventData)) {

			eventData = "";

		}
		return eventData;
	}

	public void setEventData(String eventData) {

		this.eventData = eventData;
	}

	public String getEventType() {

		return eventType;
	}

	public void setEventType(String eventType) {

		this.eventType = eventType;

	}

	public int getSpecPosition() {
		return specPosition;
	}

	public int getBuyNumber() {
		return buyNumber;
	}

	public String getRemindFlag() {
		return remindFlag;
	}

	public void setRemindFlag(String remindFlag) {
		this.remindFlag = remindFlag;
	}

	public void setRemindMinute(String remindMinute) {
		this.remindMinute = remindMinute;
	}

	/**
	 * Returns "" when remindMinute is null or empty, so callers can concatenate the result without
	 * a null check.
	 */
	public String getRemindMinute() {
		return TextUtils.isEmpty(remindMinute) ? "" : remindMinute;
	}

	public void setGoodWelfarePosition(int goodWelfarePosition) {
		this.goodWelfarePosition = goodWelfarePosition;
	}

	public void setWelfareBeanList(List<WelfareBean> welfareBeanList) {
		mWelfareBeanList = welfareBeanList;
	}

	public int getGoodWelfarePosition() {
		return goodWelfarePosition;
	}

	public List<WelfareBean> getWelfareBeanList() {
		return mWelfareBeanList;
	}

	public int getProductCanBuyStatu() {
		return productCanBuyStatu;
	}

	public void setProductCanBuyStatu(int productCanBuyStatu) {
		this.productCanBuyStatu = productCanBuyStatu;
	}

	/**
	 * Every predicate calls equals on eventType. An event built with a null type throws
	 * NullPointerException from any of them, so eventType must be non-null before these are used.
	 */
	public boolean isTrolleyRefresh() {
		return eventType.equals(TYPE_FOOD_TROLLEY_REFRESH);
	}

	public boolean isHomeFoodRefresh() {
		return eventType.equals(HomeRefreshEvent.TYPE_FRAGMENT_FOOD_HOME_PROJECT_REFRESH);
	}

	public boolean isPasscodeBackgroundRefresh() {
		return eventType.equals(HomeRefreshEvent.TYPE_FRAGMENT_PASSCODE_PROJEC_PICTURE_REFRESH);
	}

	public boolean isGetProjectPicture() {
		return eventType.equals(HomeRefreshEvent.TYPE_ACTIVITY_GET_PROJECT_PICTURE);
	}

	public boolean isChangeFoodViewType() {
		return eventType.equals(HomeRefreshEvent.TYPE_CHANGE_FOOD_LIST_VIEW);
	}

	public boolean isRefreshHomeFoodNetworConnectEvent() {
		return eventType.equals(HomeRefreshEvent.TYPE_REFRESH_HOME_FOOD_NETWORK_CONNECTED);
	}

	public boolean isRefreshFoodListNetworConnectEvent() {
		return eventType.equals(HomeRefreshEvent.TYPE_REFRESH_FOOD_LIST_NETWORK_CONNECTED);
	}

	public boolean isHomeNewsNoticification() {

		return eventType.equals(HomeRefreshEvent.TYPE_GET_NEWS_NOTIFICATION);

	}

	public boolean isGetLatestHomeNews() {

		return eventType.equals(HomeRefreshEvent.TYPE_FRAGMENT_REFRESH_HOME_NEWS);

	}

	public boolean isOperateProductInDetailEvent() {
		return eventType.equals(HomeRefreshEvent.TYPE_OPERATE_PRODUCT_IN_DETAIL);
	}

	public boolean isOperateProductInWebDetailEvent() {
		return eventType.equals(HomeRefreshEvent.TYPE_OPERATE_PRODUCT_IN_WEB_DETAIL);
	}

	public boolean isDismissFragmentInDetailEvent() {
		return eventType.equals(HomeRefreshEvent.TYPE_DISMISS_FRAGMENT_IN_DETAIL);
	}

	public boolean isDismissFragmentInWebDetailEvent() {
		return eventType.equals(HomeRefreshEvent.TYPE_DISMISS_FRAGMENT_IN_WEB_DETAIL);
	}

	public boolean isRefreshRemindFlag() {
		return eventType.equals(HomeRefreshEvent.TYPE_REFRESH_CRAZY_BUY_REMIND);
	}

	public void setMessageBookSuccess(String messageBookSuccess) {
		this.messageBookSuccess = messageBookSuccess;
	}

	public String getMessageBookSuccess() {
		return messageBookSuccess;
	}

	public boolean isBookBathRoomSuccess() {
		return eventType.equals(HomeRefreshEvent.TYPE_BOOK_BATH_ROOM_SUCCESS);
	}

	/**
	 * Tests TYPE_GET_PROJECT_SUCCESS and not TYPE_LOGIN_SUCCESS. TYPE_LOGIN_SUCCESS has no
	 * predicate here.
	 */
	public boolean isGetDefaultProject() {
		return eventType.equals(HomeRefreshEvent.TYPE_GET_PROJECT_SUCCESS);
	}

	/**
	 * Tests TYPE_NETWORK_CONNECTED_AND_LOGIN_SUCCESS, which is a separate tag from
	 * TYPE_LOGIN_SUCCESS.
	 */
	public boolean isLoginSuccessByNetwokrReconnect() {

		return eventType.equals(HomeRefreshEvent.TYPE_NETWORK_CONNECTED_AND_LOGIN_SUCCESS);
	}

	public boolean isRefreshGoodWelfareWeb() {
		return eventType.equals(HomeRefreshEvent.TYPE_REFRESH_GOOD_WELFARE_WEB);
	}

	public boolean isScrollToNews() {

		return eventType.equals(HomeRefreshEvent.TYPE_SCROLL_TO_NEWS_FRAGMENT);
	}

	public boolean isReturnHome() {
		return eventType.equals(HomeRefreshEvent.TYPE_RETURN_HOME);
	}

	public boolean isReturnGoodWelfare() {
		return eventType.equals(HomeRefreshEvent.TYPE_RETURN_GOOD_WELFARE);
	}

	public boolean isRefreshGoodWelfareTopFragment() {
		return eventType.equals(HomeRefreshEvent.TYPE_REFRESH_GOOD_WELFARE_TOP_FRAGMENT);
	}

	public boolean isRefreshCrazyBuyProductCanBuyStatus() {
		return eventType.equals(HomeRefreshEvent.TYPE_REFRESH_CRAZY_BUY_PRODUCT_CAN_BUY_STATUS);
	}

	/**
	 * isGetLatestStatus and isRefreshLatestStatus test two different tags, TYPE_GET_LATEST_STATUS
	 * and TYPE_REFRESH_LATEST_STATUS.
	 */
	public boolean isGetLatestStatus() {

		return eventType.equals(TYPE_GET_LATEST_STATUS);
	}

	public boolean isRefreshLatestStatus() {

		return eventType.equals(TYPE_REFRESH_LATEST_STATUS);

	}

	public boolean isRefreshPassCodeFragment() {

		return eventType.equals(TYPE_REFRESH_PASS_CODE_FRAGMENT);
	}


	/**
	 * The RED_FLOWER_PAY_SUCCESS tag has no TYPE_ prefix but is matched the same way as the
	 * others.
	 */
	public boolean isRedFlowerPaySuccess() {

		return eventType.equals(RED_FLOWER_PAY_SUCCESS);

	}


	public boolean isRefreshFunctionModule() {

		return eventType.equals(TYPE_REFRESH_FUNCTION_MODULE);
	}

	public boolean isHaveNewMsg() {

		return eventType.equals(TYPE_HAVE_NEW_MSG);
	}


	public boolean isCompanyService() {
		return eventType.equals(COMPANY_SERVICE);
	}

	public boolean isSpaceService() {
		return eventType.equals(SPACE_SERVICE);
	}

	public boolean isParkService() {
		return eventType.equals(PARK_SERVICE);
	}

	public boolean isMenuService() {
		return eventType.equals(MENU_SERVICE);
	}

	/**
	 * Compares with a string literal instead of a class constant. A sender must post exactly
	 * "key_code_fast_module" for this to be true.
	 */
	public boolean isFastEntrance() {
		return eventType.equals("key_code_fast_module");
	}
}
