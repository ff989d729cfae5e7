/*
 * Models one row of a multi-type list. getItemType returns the row's type constant, which a
 * multi-item adapter uses to choose the row's layout. A row can also carry one nested bean and a
 * child list of beans, so rows can be nested into trees.
 */
package com.evritor.community.supero.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ServiceItemBean implements MultiItemEntity{
    // 多种item的类型
    public static final  int ITEM_TYPE_NONE=0;
    public static final  int ITEM_TYPE_FIRM_SEARCH_TOP=1;
    public static final  int ITEM_TYPE_MESSAGE=2;
    public static final  int ITEM_TYPE_BLANK_MENU =3;
    public static final  int ITEM_TYPE_MENU_MORE_ICON =4;
    public static final  int ITEM_TYPE_MENU =5;
    public static final  int ITEM_TYPE_BLANK_MESSAGE =6;
    public static final  int ITEM_TYPE_FIRM_HEADLINE_HEAD =7;
    public static final  int ITEM_TYPE_FIRM_HEADLINE =8;
    public static final  int ITEM_TYPE_FIRM_HEADLINE_BLANK =9;
    public static final  int ITEM_TYPE_ACTIVITY_HEAD =10;
    public static final  int ITEM_TYPE_ACTIVITY =11;
    public static final  int ITEM_TYPE_FIRM_SERVICE_HEAD =12;
    public static final  int ITEM_TYPE_FIRM_SERVICE =13;
    public static final  int ITEM_TYPE_BANNER_WEB =14;
    public static final  int ITEM_TYPE_MENU_MORE =15;
    public static final  int ITEM_TYPE_MSG_INVITATION =16;
    public static final  int ITEM_TYPE_MSG_REWARD =17;
    public static final  int ITEM_TYPE_MSG_ANNOUNCEMENT =18;
    public static final  int ITEM_TYPE_MSG_SUB =19;
    public static final  int ITEM_TYPE_MSG_CMPLAIN =20;
    public static final  int ITEM_TYPE_MSG_REPAIR =21;
    public static final  int ITEM_TYPE_RECOMMEND_HEAD =22;
    public static final  int ITEM_TYPE_RECOMMEND =23;
    public static final  int ITEM_TYPE_FIRM_FEATURE_HEAD =24;
    public static final  int ITEM_TYPE_FIRM_FEATURE =25;
    public static final  int ITEM_TYPE_BLANK =30;
    public static final  int ITEM_TYPE_DISCOUNT =31;
    public static final  int ITEM_TYPE_BANNER_SOLDER =-1;
    public static final  int ITEM_TYPE_BANNER =-2;
    public static final  int ITEM_TYPE_ENTRY_HEAD =40;
    public static final  int ITEM_TYPE_ENTRY =41;
    public static final  int ITEM_TYPE_SPACE_HEAD_IMG =39;


    public static final  int ITEM_TYPE_SPACE_BLANK=43;
    public static final  int ITEM_TYPE_RENT_HEAD =45;
    public static final  int ITEM_TYPE_RENT =46;

    public static final  int ITEM_TYPE_APPFPRUMPOSTS_HEAD =34;
    public static final  int ITEM_TYPE_APPFPRUMPOSTS =35;


    /**
     * Starts as ITEM_TYPE_NONE (0), so the no-argument constructor gives a row of type 0.
     */
    private int mItemType = ITEM_TYPE_NONE;
    /**
     * Nested payload bean for this row; nothing here sets it automatically.
     */
    private ServiceItemBean mInfo;

    /**
     * Child rows for this item; stays null until setList is called.
     */
    private List<ServiceItemBean> mList;

    public ServiceItemBean(){

    }
    public ServiceItemBean(int type){
        mItemType = type;
    }



    public void setItemType(int itemType){
        mItemType = itemType;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    /**
     * Has an empty body, so the per-item calls made from ServiceRentInfo.print log nothing.
     */
    public void print(){

    }

    public ServiceItemBean getInfo() {
        return mInfo;
    }

    public void setInfo(ServiceItemBean info) {
        mInfo = info;
    }

    public List<ServiceItemBean> getList() {
        return mList;
    }

    public void setList(List<ServiceItemBean> list) {
        mList = list;
    }

}
