/*
 * Maps function module codes from the server list to local helpers: the string constants name the
 * codes, two lookups test for or fetch a module's direct child by code, and creatMenuView builds a
 * MenuView for a module. Menu text prefers the name supplied by the server and falls back to a
 * local string resource, while the icon is chosen by code.
 */
package com.evritor.community.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.evritor.community.views.MenuView;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class FunctionUtil {
    
    // 我的缴费
    public static final String CODE_OPULUS_WALLET = "M0514";

    // 我的提醒
    public static final String CODE_FOUNCTION_ADAVICE = "M0513";

    // 我的卡包
    public static final String CODE_FOUNCTION_MY_CARD_BAG = "M0512";
    
    // 签到
    public static final String CODE_FOUNCTION_SIGN_IN= "M0511";

    // 我的预约
    public static final String CODE_FOUNCTION_MY_APPOINTMENT = "M0506";

    // 我的消息
    public static final String CODE_FOUNCTION_MESSAGE = "M0507";

    // 我的通行区域
    public static final String CODE_FOUNCTION_PASS_AREA = "M0508";
    
    // 我的设置
    public static final String CODE_FOUNCTION_SETTING = "M0509";
    
    // 我的服务申请
    public static final String CODE_FOUNCTION_MY_SERVICE_APPLY = "M0510";

    // 酒店订单
    public static final String CODE_MY_SUBSCRIBE = "M0501";

    // 商城订单
    public static final String CODE_MY_SHOP_SUBSCRIBE = "M0500";

    // 会议室订单
    public static final String CODE_MY_ROOM_SUBSCRIBE = "M0502";

    // 我的活动
    public static final String CODE_FOUNCTION_MY_ACTIVITY = "M0503";
    
    //我的代金券
    public static final String CODE_FOUNCTION_MY_COUPON = "M0504";
    
    //我的客服
    public static final String CODE_FOUNCTION_MY_SERVICE = "M0505";
    
    //我的房屋
    public static final String CODE_FOUNCTION_MY_HOUSE = "M";

    /**
     * Codes are compared with equals throughout this class, so a constant must match the server's
     * code exactly, including case; CODE_FOUNCTION_MY_HOUSE matches only the code "M" itself.
     */
    public static final String CODE_COMMISSARY = "M040301";

    /**
     * Looks only one level down: neither the module's own code nor its grandchildren are checked.
     * A null module, a null or empty code, or a module with no children gives false.
     */
    public static boolean hasFuncModule(FunctionModuleInfo module, String code) {
        if (module == null || code == null || code.equals("")) {
            return false;
        }
        
        List<FunctionModuleInfo> modules = module.getModules();
        if (modules == null || modules.size() == 0) {
            return false;
        }
        
        FunctionModuleInfo tmp = null;
        for (int i = 0; i < modules.size(); i++) {
            tmp = modules.get(i);
            if (tmp != null && code.equals(tmp.getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same one-level search as hasFuncModule, but returns the first matching child, or null in
     * each case where hasFuncModule gives false.
     */
    public static FunctionModuleInfo getFuncModule(FunctionModuleInfo module, String code) {
        if (module == null || code == null || code.equals("")) {
            return null;
        }
        FunctionModuleInfo tmp = null;
        List<FunctionModuleInfo> modules = module.getModules();
        if (modules != null && modules.size() > 0) {
            for (int i = 0; i < modules.size(); i++) {
                tmp = modules.get(i);
                if (tmp != null && code.equals(tmp.getCode())) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * info and its code must be non-null because both are dereferenced. A code not listed below
     * gives a menu with no text or icon, though it still has the listener and is tagged with info,
     * so a shared listener can get the module back through getTag.
     */
    public static MenuView creatMenuView(Context context, FunctionModuleInfo info, View.OnClickListener l) {
        MenuView menu = new MenuView(context);
        menu.setOnClickListener(l);
        menu.setTag(info);
        String code = info.getCode();
        if (code.equals(FunctionUtil.CODE_FOUNCTION_MESSAGE)) {    // 我的消息
            initMenu(menu, info, R.string.title_my_message,
                    R.drawable.pic_message);
        } else if(code.equals(FunctionUtil.CODE_FOUNCTION_MY_COUPON)){ // 我的代金券
            initMenu(menu, info, R.string.my_coupon,
                    R.drawable.pic_voucher);
        } else if(code.equals(FunctionUtil.CODE_FOUNCTION_SETTING)){ // 我的设置
            initMenu(menu, info, R.string.title_my_setting,
                    R.drawable.pic_setting);
        } else if (code.equals(FunctionUtil.CODE_FOUNCTION_PASS_AREA)) { // 通行区域
            initMenu(menu, info, R.string.title_my_pass_area,
                    R.drawable.pic_area);
        } else if(code.equals(FunctionUtil.CODE_FOUNCTION_MY_ACTIVITY)) {  // 我的活动
            initMenu(menu, info, R.string.title_my_activity,
                    R.drawable.pic_activity);
        } else if(code.equals(FunctionUtil.CODE_FOUNCTION_MY_SERVICE)) {  // 我的客服
            initMenu(menu, info, R.string.title_my_service,
                    R.drawable.pic_wdkf);
        } else if(code.equals(FunctionUtil.CODE_FOUNCTION_MY_APPOINTMENT)) {  // 我的预约
            initMenu(menu, info, R.string.title_my_appointment,
                    R.drawable.pic_wdyy);
        } else if (code.equals(FunctionUtil.CODE_FOUNCTION_MY_HOUSE)){    // 添加我的房屋
            initMenu(menu, info, R.string.title_my_house, R.drawable.pic_mylistings);
        }
        return menu;
    }

    private static void initMenu(MenuView menu, FunctionModuleInfo info, int res, int imgres) {
        // The server name wins, and the resource string is used only when that name is null or
        // empty.
        if (TextUtils.isEmpty(info.getName())) {
            menu.setMune(res);
        } else {
            menu.setMune(info.getName());
        }
        menu.setIcon(imgres);
    }
}
