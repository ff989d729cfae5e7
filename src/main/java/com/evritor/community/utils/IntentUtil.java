/*
 * Holds only constants used to pass data between screens: integer request codes that tag which
 * screen a returned result belongs to, one success result code, one error string, and many string
 * keys under which values are put into and read back from a key-value container. Nothing here
 * holds state or runs logic, so the sending and the receiving code must use the same constant for
 * a hand-off to work. Each field is a static final primitive or String set from a literal, so Java
 * copies its value into every class that uses it, and a changed value takes effect there only
 * after those classes are recompiled. Lookups match the string value exactly and case-sensitively,
 * so the value, not the field name, is what pairs the two sides.
 */
package com.evritor.community.utils;

/**
 * Declares no constructor, so Java supplies a public no-argument one; an instance carries no
 * fields of its own, and every member is reached statically, as in IntentUtil.KEY_HOUSE_ID.
 */
public class IntentUtil {
    /*****返回码****/
    public final static String ERROR_LOGIN_TIME_OUT = "error_login_time_out";
    /**
     * The only int result code in this class. It is negative, while every request code below is
     * positive (10 to 103), so the two sets of numbers never overlap. A receiver compares the
     * returned code to this value for equality before it reads any returned keys.
     */
    public static final int RESULT_CODE_OK = -1;
    /*****用于接收返回数据的请求码****/
    public static final int REQUEST_CODE_FLAT_DETAILS = 10;
    public static final int REQUEST_CODE_CHANGE_PROJECT = 17;
    public static final int REQUEST_CODE_CHANGE_CITY = 18;
    public static final int REQUEST_CODE_PICK_CONTACTS = 19;
    public static final int REQUEST_CODE_ADD_ADDRESS = 20;
    public static final int REQUEST_CODE_ADD_INVOICE = 21;
    public static final int REQUEST_CODE_ADD_CAR = 22;
    public static final int REQUEST_CODE_CAR_CODE = 23;
    public static final int REQUEST_CODE_PROPERTY = 24;
    public static final int REQUEST_CODE_COMPANY = 25;
    public static final int REQUEST_CODE_AREA = 26;
    public static final int REQUEST_CODE_CAR = 27;
    public static final int REQUEST_CODE_PARKING = 28;
    public static final int REQUEST_CODE_PARK_ORDER = 29;
    /**
     * These two names lack the CODE_ part, but they are request codes in the same numeric space as
     * the rest, holding 30 and 31.
     */
    public static final int REQUEST_MEETING_ROOM_TIME = 30;
    public static final int REQUEST_MEETING_ROOM_ORDER = 31;
    public static final int REQUEST_CODE_INVOICE = 32;
    public static final int REQUEST_CODE_EDIT_MODULE = 33;
    /**
     * 44 sits apart from the 10-to-33 run. The values 34 to 43 are unused by this class, so a new
     * code placed there stays distinct from every code declared here.
     */
    public static final int REQUEST_CODE_BBS = 44;
    /**
     * These three occupy 101 to 103 as a separate block. The values 45 to 100 are also unused
     * here, and 104 is the next free value above the block.
     */
    public static final int REQUEST_CODE_DREDGE_WALLET = 101;
    public static final int REQUEST_CODE_ENTER_PASSWORD = 102;
    public static final int REQUEST_CODE_SHOW_DIALOG = 103;

    /**
     * The flat codes fill 11 to 16, the gap between REQUEST_CODE_FLAT_DETAILS at 10 and
     * REQUEST_CODE_CHANGE_PROJECT at 17. Declaring them out of numeric order does not affect their
     * values, but a new code must not reuse any of them.
     */
    public static final int REQUEST_CODE_FLAT_FILTER = 11;
    public static final int REQUEST_CODE_FLAT_REGION = 12;
    public static final int REQUEST_CODE_FLAT_LAYOUT = 13;
    public static final int REQUEST_CODE_FLAT_AREA = 14;
    public static final int REQUEST_CODE_FLAT_ASPECT = 15;
    public static final int REQUEST_CODE_FLAT_ADDR = 16;


    /*******返回的值*******/
    public static final String RESULT_CHOOSE_CITY = "result_select_city";
    public static final String RESULT_SELECTED_BUILDING = "result_selected_building";
    public static final String RESULT_REFRESH_REPAIR_LIST = "result_refresh_repair_list";
    public static final String RESULT_RELEASE_SUCCESS = "result_release_success";
    public static final String RESULT_IDENTITY_HOUSE_SUCCESS = "result_identity_house_success";
    /**
     * Unlike the lower-case keys around it, this value and the next are upper-case words. String
     * matching is case-sensitive, so "PROPERTY" and "property" would be two separate keys.
     */
    public static final String RESULT_SELECTED_PROPETY = "PROPERTY";
    public static final String RESULT_SELECTED_COMPANY = "ENTERPRISE";
    public static final String KEY_IS_REPAIR_COMMENT = "key_is_repair_comment";
    public static final String RESULT_RESERVATION_DATE = "result_reservation_date";//工位订单预订日期
    public static final String RESULT_SELECTED_COUPON = "result_selected_coupon";
    public static final String RESULT_RESERVATION_TIME = "result_reservation_time";//工位订单预订时间段
    public static final String RESULT_ADD_HOUSE_MEMBER_SUCCESS = "result_add_house_member_success";
    public static final String RESULT_SELECTED_HOUSE_BUILDING = "result_selected_house_building";
    public static final String RESULT_EDUCATION_INFO = "result_education_info";//教育专区报名信息key
    public static final String RESULT_EDUCATION_PAY_FOR_SELF = "result_education_pay_for_self";//区分是否自己支付
    public static final String RESULT_GET_CERTIFICATE_SUCCESS = "result_get_certificate_success";//获取证书成功

    public static final String RESULT_PAY_COMPLETE = "result_pay_complete";

    public static final String RESULT_SAVE_PHONE = "result_save_phone";
    public static final String RESULT_SAVE_PERSONAL_EMAIL = "result_save_personal_email";//保存个人邮箱

    public static final String RESULT_SAVE_COMPNAY_EMAIL = "result_save_compnay_email";//保存公司邮箱

    /**
     * The value reads saved, not save, and so does RESULT_SAVE_HEAD's. Code that reads the key by
     * a literal must use "result_saved_user_name", and renaming the field leaves the key itself
     * unchanged.
     */
    public static final String RESULT_SAVE_USER_NAME = "result_saved_user_name";
    public static final String RESULT_SAVE_HEAD = "result_saved_head_pic";
    public static final String RESULT_SAVE_ACCOUNT_INFO = "result_save_account_info";
    public static final String RESULT_SELECTED_COMPLAIN_TYPE = "result_selected_complain_type";
    public static final String RESULT_INCIDENT_INFO_COMPLAIN = "result_incident_info_complain";
    /**
     * Shares the value "ADDR" with KEY_PAY_SUCCESS_USER_ADDRESS. If both are put into one
     * key-value container, the second put overwrites the first, and either constant then reads
     * back that same entry.
     */
    public static final String RESULT_SAVE_ADDRESS = "ADDR";
    public static final String RESULT_SAVE_SIGNATURE = "result_save_signature";// 修改签名
    /**
     * These result keys hold different strings from KEY_PAY_SUCCESS_ORDER_ID ("SUBID") and
     * KEY_PAY_SUCCESS_ORDER_PRICE ("PRODUCTPRICE"), so an order id written under one of them is
     * not found under the other.
     */
    public static final String RESULT_PAY_ORDER_ID = "result_pay_order_id";

    public static final String RESULT_PAY_ORDER_PRICE = "result_pay_order_price";


    /**
     * Neither PHONE_NUMBER nor CONTACT carries a result_ or key_ prefix. CONTACT's value "contact"
     * differs from KEY_PAY_SUCCESS_USER_NAME's "CONTACT" only in case, and because keys match
     * case-sensitively, the two address different entries.
     */
    public static final String PHONE_NUMBER = "phone_number";
    public static final String CONTACT = "contact";
    /*****key****/
    public static final String KEY_IS_REGISTER = "key_is_register";
    public static final String KEY_LOGIN_FAIL_FROM_MAIN = "key_login_fail_from_main";

    public static final String KEY_LOGIN_OUT_BY_SELF = "key_login_out_by_self";
    /**
     * Short upper-case values such as "WOID" and "BUSID" are matched exactly as written.
     * KEY_SUBSID_COMMENT's value "SUBID" is the same string as KEY_PAY_SUCCESS_ORDER_ID's, so
     * those two constants name one entry in a shared container.
     */
    public static final String KEY_WOID_COMMENT = "WOID";
    public static final String KEY_BUSID_COMMENT = "BUSID";
    public static final String KEY_BUSSTEPID_COMMENT = "BUSSTEPID";
    public static final String KEY_SUBSID_COMMENT = "SUBID";
    public static final String KEY_APPRAISAL_TYPE_COMMENT = "TYPE";
    public static final String KEY_FLAT_ID = "key_flat_id";
    public static final String KEY_FLAT_FILTER_INFO = "key_flat_filter_info";
    public static final String KEY_FLAT_CHOOSE_TYPE = "key_flat_choose_type";
    public static final String KEY_FLAT_CHOOSE_RESULT = "key_flat_choose_result";
    public static final String KEY_FLAT_REGION_RESULT_NAME = "key_flat_region_result_name";
    public static final String KEY_FLAT_REGION_RESULT_ID = "key_flat_region_result_id";
    public static final String KEY_IS_FROM_REPAIR_AND_COMPLAIN = "key_is_from_repair_and_complain";
    public static final String KEY_HOUSE_ID = "key_house_id";
    public static final String KEY_HOUSE_ADDR = "key_house_addr";
    public static final String KEY_HOUSE_LONGITUDE = "key_house_longitude";
    public static final String KEY_HOUSE_LATITUDE = "key_house_latitude";
    /**
     * The value repeats the field name in upper case, unlike the lower-case key_ values around it,
     * so a lookup by "key_house_identity" would not find this entry.
     */
    public static final String KEY_HOUSE_IDENTITY = "KEY_HOUSE_IDENTITY";
    public static final String KEY_IS_SELECT_HOUSE_CITY = "key_is_select_house_city";
    public static final String KEY_IS_SELECT_HOUSE_PROJECT = "key_is_select_house_project";
    public static final String KEY_PROJECT_NAME = "key_project_name";
    public static final String KEY_LIST_CHOOSE_CITY = "key_list_choose_city";
    public static final String KEY_HOUSE_BUILDING_ID = "key_house_building_id";
    public static final String KEY_HOUSE_BUILDING_CHILDREN = "key_house_building_children";
    //用于保存incidentDetails 的各项参数,以json的形式
    public static final String KEY_INCIDENT_INFO_REPAIR = "key_incidentinfo_repair";
    //辅助权限控制参数（status=1只是显示status=2只能显示和点击发布、编辑的是管理员）
    public static final String KEY_STATUS_GROUP_ON = "key_status_group_on";
    //辅助权限控制参数（添加权限、编辑权限0，1，2，3）；
    public static final String KEY_CODE_IDENTITY = "key_code_identity";
    //辅助权限控制参数（edit 的参数,新添加密码锁true，否则为false）；
    public static final String KEY_SHOW_PASSCODE_COUNTDOWN = "key_show_passcode_countdown";
    //用于查看图片大图
    public static final String KEY_IMAGE_PATH_COMMENT = "key_image_path_comment";
    public static final String KEY_IMAGE_INDEX_COMMENT = "key_image_index_comment";
   //来自修改邮箱界面的参数、还有是否是企业邮箱

    public static final String KEY_BIND_PERSONAL_EMAIL = "key_bind_personal_email";
    //模块请求码
    public static final String KEY_MODUEL_CODE = "key_moduel_code";
    public static final String KEY_HOUSE_TYPE = "key_house_type";
    public static final String KEY_HOUSE_BEAN = "key_house_bean";
    public static final String KEY_HOUSE_INFO = "key_house_info";
    public static final String KEY_ACCOUNT_INFO = "key_account_info";
    public static final String KEY_PERSONAL_INFO = "key_personal_info";
    public static final String KEY_EDIT_COMPANY_INFO = "key_edit_company_info";
    public static final String KEY_CITY_LIST = "key_city_list";
    public static final String KEY_CITY_NAME = "key_city_name";
    public static final String KEY_PROJECT_LIST_BY_CITY = "key_project_list_by_city";
    public static final String KEY_CITY_PROJECT_LIST = "key_city_project_list";
    //编辑商圈，传入对象
    public static final String KEY_MODULE_INFO = "key_module_info";
    public static final String KEY_CODE_BUS_CODE = "key_code_bus_code";//商圈模块code
    public static final String KEY_CODE_BOOK_DATE = "key_code_book_date";//订座日期
    public static final String KEY_CODE_MODULE_INFO = "key_code_module_info";//商圈模块
    public static final String KEY_CODE_LOCATION_CITY = "key_code_location_city";//定位城市
    public static final String KEY_CODE_GIVE_TYPE = "key_code_give_type";//是否是社区赠券类型
    public static final String KEY_CODE_FAST_MODULE = "key_code_fast_module";//快捷模块
    public static final String KEY_CODE_PASS_FLAG = "key_code_pass_flag";//回调
    public static final String KEY_CODE_SHOW_INVITE = "key_code_show_invite";// 是否显示
    public static final String KEY_CODE_SHOW_FLAG = "key_code_show_flag";//快捷模块是否显示
    public static final String KEY_CODE_MEET_DETAIL_BEAN = "key_code_meet_detail_bean";//会议室详情请求参数
    public static final String KEY_CODE_SCRATCH_CARD_BEAN = "key_code_scratch_card_bean";//刮刮卡请求参数
    public static final String KEY_CODE_CARD_BEAN = "key_code_card_bean";//请求时传递的参数bean
    public static final String KEY_CODE_CARD_BEAN_THREE = "key_code_card_bean_three";//请求时传递的参数bean

    public static final String KEY_CODE_CHOOSE_DESK_BEAN = "key_code_choose_desk_bean";//选中工位
    public static final String KEY_CODE_SPACE_BOOK_DAY = "key_code_space_book_day";//订座日期

    public static final String KEY_CODE_PAYMENT_RESULT = "key_code_payment_result";//支付结果
    public static final String KEY_CODE_INVOICE_TITLE = "key_code_invoice_title";//订车发票抬头
    public static final String KEY_CODE_INVOICE_IMG = "key_code_invoice_img";
    public static final String KEY_CODE_UNIT_CODE_BEAN = "key_code_unit_code_bean";//工本费实体
    public static final String KEY_CODE_PERSON_BEAN = "key_code_person_bean";//订票人实体类
    public static final String KEY_CODE_RESERVE_USER_BEAN = "key_code_reserve_user_bean";
    public static final String KEY_CODE_CHOOSE_COMPANY_NAME = "key_code_choose_company_name";//选中使用人单位名
    public static final String KEY_CODE_BIND_TYPE = "key_code_bind_type";

    public static final String KEY_CODE_CARD_TYPE_ONE = "key_code_card_type_one";//卡片类型
    public static final String KEY_CODE_SPACE_ID = "key_code_space_id";//工位id
    //会议室是否需要改订单已售日期
    public static final String KEY_CODE_RESERVE_DESK = "key_code_reserve_desk";

    public static final String KEY_CODE_EDIT_MODULE_HEAD = "key_code_edit_module_head";

    public static final String KEY_SERVICE_JUMP_INFO = "key_service_jump_info";
    public static final String KEY_PRODUCT_ACT_ID = "key_product_act_id";
    public static final String KEY_PRODUCT_ACT_TYPE = "key_product_act_type";

    public static final String KEY_CITY_NODE = "key_city_node";
    public static final String KEY_CITY_NODE_NAME = "key_city_node_name";
    //直接进入详情url
    public static final String KEY_HTML_DETAIL_URL = "key_home_detail_url";
    /**
     * KEY_HTML_DETAIL_URL just above and this key use the value prefix key_home_, while
     * KEY_HTML_SHOW_ACTION_BAR uses key_html_. Only the string values pair sender and receiver, so
     * these prefixes must be copied exactly when a key is read by a literal.
     */
    public static final String KEY_HTML_DETAIL_TITLE = "key_home_detail_title";
    public static final String KEY_HTML_SHOW_ACTION_BAR = "key_html_show_action_bar";
    public static final String KEY_PRODUCT_TROLLEY_LIST_FOOD_ORDER = "key_product_trolley_list_food_order";
    /**
     * This group uses bare upper-case values, and two of them equal other constants here: "SUBID"
     * matches KEY_SUBSID_COMMENT and "ADDR" matches RESULT_SAVE_ADDRESS. For example, an order id
     * written under this key and a different value written under KEY_SUBSID_COMMENT into one
     * container leave only whichever was put last.
     */
    public static final String KEY_PAY_SUCCESS_ORDER_ID = "SUBID";
    public static final String KEY_PAY_SUCCESS_ORDER_PRICE = "PRODUCTPRICE";
    public static final String KEY_PAY_SUCCESS_USER_PHONE = "PHONE";
    public static final String KEY_PAY_SUCCESS_USER_NAME = "CONTACT";
    public static final String KEY_PAY_SUCCESS_USER_NUM = "NUM";
    public static final String KEY_PAY_SUCCESS_USER_ADDRESS = "ADDR";
    public static final String KEY_PAY_SUCCESS_USER_DESCRIBE = "DESCRIBE";
    /**
     * These three values lack the key_ prefix used by most keys here, so a receiver must look up
     * "pay_status", "pay_failed" and "pay_refund" exactly.
     */
    public static final String KEY_PAY_RESULT_STATUS = "pay_status";
    public static final String KEY_PAY_RESULT_FAILED = "pay_failed";
    public static final String KEY_PAY_RESULT_REFUND = "pay_refund";
    public static final String KEY_PRODUCT_ID_TO_COUPON = "key_product_id_to_coupon";
    public static final String KEY_FLAG_CRAZY_BUY_REMIND = "key_flag_crazy_buy_remind";
    //first enter app
    public static final String KEY_FIRST_LOGIN_APP = "key_first_login_app";
    /**
     * Its value "key_current_choose_city" differs from RESULT_CHOOSE_CITY's "result_select_city",
     * so a chosen city returned as a result is not found under this key, and the reverse also
     * holds.
     */
    public static final String KEY_CURRENT_CHOOSE_CITY = "key_current_choose_city";

    public static final String KEY_COUPON_MODEL_TO_DETAIL = "key_coupon_model_to_detail";
    public static final String KEY_COUPON_COMPANY_MODEL = "key_coupon_company_model";

    public static final String KEY_TYPE_HOME_PAGE_DETAIL = "key_type_home_page_detail";

    public static final String KEY_TYPE_COUPON = "key_type_coupon";

    public static final String MEET_ID = "meet_id";

    public static final String KEY_TYPE_MEET_ANSWER = "key_type_meet_answer";

    public static final String KEY_TYPE_PAY_SUCCESS = "key_type_pay_success";

    public static final String KEY_TYPE_SUBSCRIBE = "key_type_subscribe";

    public static final String KEY_ID_SUBSCRIBE_DETAIL = "key_id_subscribe_detail";

    public static final String KEY_TYPE_SUBSCRIBE_TYPE = "key_type_subscribe_type";

    public static final String KEY_ID_NOTICE_DETAIL = "key_id_notice_detail";

    public static final String KEY_ID_PROPERTY_NOTICE_DETAIL = "key_id_property_notice_detail";

    /**
     * The field name is spelled FODD while the value is "key_id_food_detail". Callers refer to the
     * field, but any lookup by a literal must use the value. It also differs from
     * KEY_PUSH_FOOD_DETAIL's value, so the two keys never overwrite each other.
     */
    public static final String KEY_ID_FODD_DETAIL = "key_id_food_detail";

    public static final String KEY_PUSH_FOOD_DETAIL = "key_push_food_detail";

    public static final String KEY_CAR_INFO = "key_car_info";

    public static final String KEY_CAR_CODE = "key_car_code";

    public static final String KEY_IS_RELEASE_REPAIR = "key_is_release_repair";

    public static final String KEY_IS_RELEASE_COM = "key_is_release_com";

    //首页解析参数url
    @Deprecated
    public static final String KEY_URL_WELFARE_DETAIL = "key_url_welfare_detail";

    /**
     * Its value "key_url_parameters_detail" does not follow the field name. The deprecated URL and
     * title keys around it can still be used, because the annotation changes neither the value nor
     * what a lookup finds; it only marks each use as discouraged.
     */
    public static final String KEY_PARAMETERS_WELFARE_DETAIL = "key_url_parameters_detail";

    //首页解析参数标题
    @Deprecated
    public static final String KEY_TITLE_WELFARE_DETAIL = "key_title_parameters_detail";

    //首页解析参数parms
    public static final String KEY_MODEL_WELFARE_DETAIL = "key_model_parameters_detail";

    public static final String KEY_JUMP_TO_GOOD_WELFARE = "key_jump_to_good_welfare";

    /**
     * The value "key_product_is_crazy_buy" drops the word order found in the field name; matching
     * goes by the value alone.
     */
    public static final String KEY_PRODUCT_ORDER_IS_CRAZY_BUY = "key_product_is_crazy_buy";

    public static final String KEY_FOOD_TYPE = "key_food_type";

    public static final String KEY_JUMP_TO_MY_PASS_AREA = "key_jump_to_my_pass_area";

    /**
     * The value "key_is_from_my_area_identy" leaves out the pass part of the field name, and a
     * receiver reading it by a literal must use this exact string.
     */
    public static final String KEY_IS_FROM_MY_PASS_AREA_IDENTY = "key_is_from_my_area_identy";

    public static final String KEY_WELFARE_FLAT_DETAIL = "key_welfare_flat_detail";

    public static final String KEY_WELFARE_FLAT_CHECK_IN = "key_welfare_flat_check_in";

    public static final String KEY_WELFARE_FLAT_LATLNG = "key_welfare_flat_latlng";

    public static final String KEY_FLAT_ROOM_NAME = "key_flat_room_name";

    public static final String KEY_FLAT_ROOM_ID  = "key_flat_room_id";

    public static final String KEY_FLAT_ROOM_DEPOSIT = "key_flat_room_deposit";

    public static final String KEY_FLAT_ROOM_ADDR = "key_flat_room_addr";

    public static final String KEY_FLAT_ROOM_LON = "key_flat_room_lon";

    public static final String KEY_FLAT_ROOM_LAT = "key_flat_room_lat";

    public static final String KEY_FLAT_ROOM_TYPE = "key_flat_room_type";


    /**
     * The value says list where the field name says to. It is still a different string from
     * KEY_PRODUCT_TROLLEY_LIST_FOOD_ORDER's "key_product_trolley_list_food_order", so the two keys
     * do not overwrite each other in one container.
     */
    public static final String KEY_PRODUCT_DETAIL_TO_FOOD_ORDER = "key_product_detail_list_food_order";

    public static final String KEY_PRODUCT_DETAIL_SPEC_TO_FOOD_ORDER = "key_product_detail_spec_food_order";

    public static final String KEY_PRODUCT_DETAIL_NUMBER_TO_FOOD_ORDER = "key_product_detail_number_food_order";

    /**
     * Like the other deprecated keys in this class, this one keeps its value, so code that still
     * writes it and code that still reads it continue to match.
     */
    @Deprecated
    public static final String KEY_PRODUCT_JSON_FOOD_ORDER = "key_product_json_food_order";

    public static final String KEY_COUPON_DETAIL_PUSH_ID = "key_coupon_detail_push_id";

    public static final String KEY_PRODUCT_CAN_BUY_STATUS = "key_product_can_buy_status";

    public static final String KEY_PRODUCT_CAN_NOT_BUY_DESCRIPTION = "key_product_can_not_buy_description";

    public static final String KEY_PUSH_PRODUCT_MESSAGE_ID = "key_push_product_message_id";

    public static final String KEY_CODE_PHONE_NUM = "key_code_phone_num";

    public static final String KEY_RENEWAL_IDENTIFITION = "key_renewal_identifition";

    public static final String KEY_STATION_DETAIL = "key_station_detail";

    public static final String KEY_STATION_BOOK = "key_station_book";

    public static final String KEY_STATION_BOOK_NUMBER = "key_station_book_number";

    public static final String KEY_STATION_DETAIL_DATE = "key_station_detail_date";

    public static final String KEY_DATA_REFRESH_FRAGMENT = "key_data_refresh_fragment";

    // 选择单位进入的来源界面
    public static final String KEY_PARENT_CHOOSE_COMPANY = "key_parent_choose_company";

    // 选择楼栋进入的来源界面
    public static final String KEY_PARENT_CHOOSE_BUILDING = "key_parent_choose_building";

    // 选择物业进入的来源界面
    public static final String KEY_PARENT_CHOOSE_PROPETY = "key_parent_choose_propety";

    public static final String KEY_FINISH_AND_REFRESH = "key_finish_and_refresh";

    public static final String KEY_MEETING_ROOM_ID = "key_meeting_room_id";
    public static final String KEY_MEETING_ROOM_DATE = "key_meeting_room_date";
    public static final String KEY_MEETING_ROOM_START_TIME = "key_meeting_room_start_time";
    public static final String KEY_MEETING_ROOM_DURATION = "key_meeting_room_duration";
    public static final String KEY_MEETING_ROOM_INFO= "key_meeting_room_info";
    public static final String KEY_MEETING_ROOM_COST = "key_meeting_room_cost";
    public static final String KEY_MEETING_ROOM_SUBJECT = "key_meeting_room_subject";
    public static final String KEY_MEETING_ROOM_REMIND = "key_meeting_room_remind";

    @Deprecated
    public static final String KEY_ORDER_NUMBER_SUBSCRIBE_DETAIL = "key_order_number_subscribe_detail";

    public static final String KEY_IS_CHOOSE_TIME = "key_is_choose_time";

    public static final String KEY_SHOW_UPDATE_DIALOG = "key_show_update_dialog";

    public static final String KEY_PAYMENT_ORDER_ID = "key_payment_order_id";

    public static final String KEY_PAYMENT_PAY_ID = "key_payment_pay_id";

    public static final String KEY_PAYMENT_PAY_MONEY = "key_payment_pay_money";

    public static final String KEY_PAYMENT_PAY_TOTAL = "key_payment_pay_total";

    public static final String KEY_PAYMENT_PRODUCT_NAME = "key_payment_product_name";

    /******** 外卖相关 ********/
    @Deprecated
    public static final String KEY_PAYMENT_REFRESH_TROLLEY_INFO = "key_payment_refresh_trolley_info";

    /**
     * The two 外卖相关 markers head blocks that mix deprecated and current keys. Deprecation here
     * applies to single fields, not to a whole block, so a key such as this one is unaffected by
     * the deprecated fields around it.
     */
    public static final String KEY_PAYMENT_PRODUCT_DESCRIBE = "key_payment_product_describe";

    @Deprecated
    public static final String KEY_PAYMENT_ORDER_INTERAL_MODEL = "key_payment_order_interal_model";

    public static final String KEY_REQUEST_INTERAL_MONEY_MODEL = "key_request_interal_money_model";

    public static final String KEY_COUPON_USE_INTEGRAL = "key_coupon_use_integral";

    @Deprecated
    public static final String KEY_PAYMENT_SUB_PRODUCT_FOOD = "key_payment_sub_product_food";

    @Deprecated
    public static final String KEY_PAYMENT_JUST_ONE_PRODUCT = "key_payment_just_one_product";

    public static final String KEY_IS_HAVE_EXPECT_TIME = "key_is_have_expect_time";

    public static final String KEY_CODE_SELECTED_TIME = "key_code_selected_time";

    /**
     * The field below has the value "key_payment_use_interal", whose spelling differs from its
     * name. It is also distinct from KEY_COUPON_USE_INTEGRAL's "key_coupon_use_integral", so the
     * two never share an entry.
     */
    @Deprecated
    public static final String KEY_PAYMENT_USE_INTETRAL = "key_payment_use_interal";

    /******** 外卖相关 ********/
    public static final String KEY_FOOD_DETAIL = "key_food_detail";

    public static final String KEY_FOOD_BUY_NUMBER = "key_food_buy_number";

    public static final String KEY_FOOD_SPEC_INFO = "key_food_spec_info";

    public static final String KEY_FOOD_DETAIL_INFO = "key_food_detail_info";

    public static final String KEY_FOOD_DETAIL_SELECT_SPEC_POSITION = "key_food_detail_select_spec_position";

    public static final String KEY_FOOD_COMPANY_INFO = "key_food_company_info";


    public static final String KEY_EDUCATION_SIGN_IN = "key_education_sign_in";

    public static final String KEY_CODE_SHARE_SPACE_DETAIL_BEAN = "key_code_share_space_detail_bean";

    public static final String KEY_CODE_SHARE_SPACE_KIND = "key_code_share_space_kind";

    public static final String KEY_RESERVATION_COMPANY = "key_reservation_company";

    public static final String KEY_FOOD_BUY_IS_CRAZY_BUY = "key_food_buy_is_crazy_buy";

    public static final String KEY_ADD_CAR = "key_add_car";
    public static final String KEY_PICK_CAR = "key_pick_car";
    public static final String KEY_ADDRESS_INFO = "key_address_info";
    public static final String KEY_ADD_ADDRESS = "key_add_address";
    public static final String KEY_PICK_ADDRESS = "key_pick_address";
    public static final String KEY_CODE_INVOICE_TYPE = "key_code_invoice_type";
    public static final String KEY_CODE_IS_SERVICE_SUB = "key_code_is_service_sub";                                //城管提交后用服务替换id
    public static final String KEY_CODE_ISREPAIR = "key_code_isrepair"; //是报装还是维修
    public static final String KEY_PARKING_INFO = "key_parking_info";
    public static final String KEY_PARKING_CARNUM = "key_parking_carnum";
    public static final String KEY_INVOICE_INFO = "key_invoice_info";
    public static final String KEY_ADD_INVOICE = "key_add_invoice";
    public static final String KEY_PICK_INVOICE = "key_pick_invoice";

    /**
     * The value "CODE" is a bare upper-case word, like the KEY_PAY_SUCCESS_ values, and no other
     * constant here has it. A receiver must still use exactly "CODE", not "code".
     */
    public static final String KEY_TYPE_STAFF = "CODE";
    public static final String KEY_TYPE_STAFF_CHOOSE_BUILDING = "key_type_staff_choose_building";
    public static final String KEY_PROJECT_ID = "key_project_id";
    public static final String KEY_PARKING_RECORD = "key_parking_record";

    public static final String KEY_CODE_SUBSCRIBEID = "key_code_subscribeid";

    /**
     * Like every key here, this one fixes only the name of an entry, not the type of value stored
     * under it. The code that puts the value and the code that reads it must agree on that type as
     * well as on the key.
     */
    public static final String KEY_IDENTITY_REVIEW_TYPE = "key_identity_review_type";

}
