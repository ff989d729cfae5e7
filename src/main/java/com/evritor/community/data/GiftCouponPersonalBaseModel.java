/*
 * A personal gift coupon entry with product, receiving and validity details, an image address and
 * a status. Only useStatus can change after construction, through setUseStatus.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class GiftCouponPersonalBaseModel implements Serializable {
    private String productName;
    private String receiveId;
    private String receiveAddr;
    private String beginTime;
    private String endTime;
    private String imgUrl;
    /**
     * Changed in place by setUseStatus, so a new status can be shown on an existing entry without
     * rebuilding it.
     */
    private int useStatus;
    private int dataType;
    private String id;

    public String getProductName() {
        return productName;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public GiftCouponPersonalBaseModel() {
    }

    /**
     * Builds an entry that carries only dataType: every string stays null and useStatus 0. The
     * no-arg constructor leaves dataType 0 instead.
     */
    public GiftCouponPersonalBaseModel(int dataType) {
        this.dataType = dataType;
    }
}
