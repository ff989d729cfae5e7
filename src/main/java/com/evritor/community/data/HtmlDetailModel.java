/*
 * Holds a set of independent boolean flags together with ids, type strings, a url, a tab index and
 * a FoodCompanyModel. Nothing in the class ties the flags together, so several can be true at
 * once, and whoever reads the model decides which flag wins by the order it checks them in. All
 * members are read-only; unset flags read false and unset references null.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class HtmlDetailModel implements Serializable {
    private boolean crazyBuyDetail;
    private String id;
    private String actType;
    private String actId;
    private boolean groupOnDetail;
    private boolean coupon;
    private String prizeType;
    private boolean game;
    private String url;
    private boolean shakeDetail;
    private boolean lotteryDetail;
    private boolean crazyBuyList;
    /**
     * Kept as a string, so it must be parsed before it can be used as a numeric index.
     */
    private String tabIndex;
    private boolean groupOnList;
    private boolean foodProduct;
    private FoodCompanyModel companyInfo;
    private boolean goVR;

    public boolean isCrazyBuyDetail() {
        return crazyBuyDetail;
    }

    public String getId() {
        return id;
    }

    public String getActType() {
        return actType;
    }

    public String getActId() {
        return actId;
    }

    public boolean isGroupOnDetail() {
        return groupOnDetail;
    }

    public boolean isCoupon() {
        return coupon;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public boolean isGame() {
        return game;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShakeDetail() {
        return shakeDetail;
    }

    public boolean isLotteryDetail() {
        return lotteryDetail;
    }

    public boolean isCrazyBuyList() {
        return crazyBuyList;
    }

    public String getTabIndex() {
        return tabIndex;
    }

    public boolean isGroupOnList() {
        return groupOnList;
    }

    public boolean isFoodProduct() {
        return foodProduct;
    }

    public FoodCompanyModel getCompanyInfo() {
        return companyInfo;
    }

    public boolean isGoVR() {
        return goVR;
    }
}
