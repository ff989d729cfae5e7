/*
 * Carries the full detail of one bookable space: descriptive text, times, pricing, location,
 * images, booking calendars, use categories, comments and agreement enterprises. It is
 * Serializable, with every nested type also Serializable so the whole object graph can be written
 * out, and a MultiItemEntity whose itemType a multi-type adapter reads to pick a layout. Most
 * fields have getter and setter pairs, but spaceCover and protocolEnterpriseList have only
 * getters, so reflection alone can fill them. Amounts, coordinates, counts and times are all held
 * as strings, so parsing is left to the caller.
 */
package com.evritor.community.supero.sharespace;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Both interfaces sit on one object so the same instance can fill an adapter row and also be
 * serialized whole.
 */
public class MeetRoomDeatilBean implements Serializable, MultiItemEntity {
    /**
     * Unlike the list beans, the row type here is set through a setter and defaults to 0 when
     * never set.
     */
    private int itemType;
    private String id;
    private String spaceName;
    private String unitName;
    private String spaceAddr;
    /**
     * The section and its display name are separate fields with separate setters, so updating one
     * does not change the other.
     */
    private String spaceAreaSection;
    private String spaceAreaSectionName;
    private String containPeopleName;
    /**
     * Start and end times are plain strings; no order between them is checked here.
     */
    private String startTime;
    private String endTime;
    /**
     * Both types are strings this class never interprets, and no price is computed from them.
     */
    private String chargeType;
    private String valuationType;
    /**
     * Price and coin are separate string amounts; neither is parsed, so empty or non-numeric
     * values pass through unchanged.
     */
    private String price;
    private String coin;
    /**
     * Coordinates stay strings, so a caller must parse them to numbers and handle null or empty
     * text before using them.
     */
    private String latitude;
    private String longitude;
    private String vrUrl;
    private String imageTextDetail;
    /**
     * Count kept as text and not derived from appraisalList, so the two can differ.
     */
    private String appraisalNum;
    /**
     * Cover images and space images share SpaceCoverBean but are separate lists; spaceCover has no
     * setter, while spaceImgs can be replaced through setSpaceImgs.
     */
    private List<SpaceCoverBean> spaceCover;
    private List<SpaceCoverBean> spaceImgs;
    /**
     * These string lists are held by reference; the setters store the caller's list, so later
     * changes to that list show through here.
     */
    private List<String> bookedDateList;
    private List<String> selectedTimeList;
    private List<String> weekCycleList;
    /**
     * Unbooked dates are wrapped in UnBookDateBean objects rather than held as plain strings like
     * the other date lists.
     */
    private List<UnBookDateBean> unBookDateList;
    /**
     * Use information nests three levels, UseBean to ClassifyBean to NameBean, each holding a list
     * of the next.
     */
    private List<UseBean> useMapList;
    /**
     * Uses the nested CommentBean rather than MeetRoomCommentBean, so these comments carry no
     * replies.
     */
    private List<CommentBean> appraisalList;
    /**
     * Only a getter exists, so the list is null unless reflection fills it.
     */
    private List<ProtocolEnterpriseBean> protocolEnterpriseList;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSpaceAddr() {
        return spaceAddr;
    }

    public void setSpaceAddr(String spaceAddr) {
        this.spaceAddr = spaceAddr;
    }

    public String getSpaceAreaSection() {
        return spaceAreaSection;
    }

    public void setSpaceAreaSection(String spaceAreaSection) {
        this.spaceAreaSection = spaceAreaSection;
    }

    public String getSpaceAreaSectionName() {
        return spaceAreaSectionName;
    }

    public void setSpaceAreaSectionName(String spaceAreaSectionName) {
        this.spaceAreaSectionName = spaceAreaSectionName;
    }

    public String getContainPeopleName() {
        return containPeopleName;
    }

    public void setContainPeopleName(String containPeopleName) {
        this.containPeopleName = containPeopleName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getValuationType() {
        return valuationType;
    }

    public void setValuationType(String valuationType) {
        this.valuationType = valuationType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    public String getImageTextDetail() {
        return imageTextDetail;
    }

    public void setImageTextDetail(String imageTextDetail) {
        this.imageTextDetail = imageTextDetail;
    }

    public String getAppraisalNum() {
        return appraisalNum;
    }

    public void setAppraisalNum(String appraisalNum) {
        this.appraisalNum = appraisalNum;
    }

    public List<SpaceCoverBean> getSpaceCover() {
        return spaceCover;
    }

    public List<SpaceCoverBean> getSpaceImgs() {
        return spaceImgs;
    }

    public void setSpaceImgs(List<SpaceCoverBean> spaceImgs) {
        this.spaceImgs = spaceImgs;
    }

    public List<String> getBookedDateList() {
        return bookedDateList;
    }

    public void setBookedDateList(List<String> bookedDateList) {
        this.bookedDateList = bookedDateList;
    }

    public List<String> getSelectedTimeList() {
        return selectedTimeList;
    }

    public void setSelectedTimeList(List<String> selectedTimeList) {
        this.selectedTimeList = selectedTimeList;
    }

    public List<String> getWeekCycleList() {
        return weekCycleList;
    }

    public void setWeekCycleList(List<String> weekCycleList) {
        this.weekCycleList = weekCycleList;
    }

    public List<UnBookDateBean> getUnBookDateList() {
        return unBookDateList;
    }

    public void setUnBookDateList(List<UnBookDateBean> unBookDateList) {
        this.unBookDateList = unBookDateList;
    }

    public List<UseBean> getUseMapList() {
        return useMapList;
    }

    public void setUseMapList(List<UseBean> useMapList) {
        this.useMapList = useMapList;
    }

    public List<CommentBean> getAppraisalList() {
        return appraisalList;
    }

    public void setAppraisalList(List<CommentBean> appraisalList) {
        this.appraisalList = appraisalList;
    }

    public List<ProtocolEnterpriseBean> getProtocolEnterpriseList() {
        return protocolEnterpriseList;
    }

    /**
     * Image entry holding only a full URL, reused by the comment and reserve list beans in this
     * package; it must stay Serializable because Serializable beans hold lists of it.
     */
    public static class SpaceCoverBean implements Serializable {
        private String fullUrl;

        public String getFullUrl() {
            return fullUrl;
        }
    }

    /**
     * Wraps one unbooked date string, read-only.
     */
    public static class UnBookDateBean implements Serializable {
        private String unBookDate;

        public String getUnBookDate() {
            return unBookDate;
        }
    }

    /**
     * Enterprise entry: discount is an int that defaults to 0 when absent, payType stays a string,
     * and only the name has a setter.
     */
    public static class ProtocolEnterpriseBean implements Serializable {
        private String enterpriseId;
        private String enterpriseName;
        private int discount;
        private String payType;

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public int getDiscount() {
            return discount;
        }

        public String getPayType() {
            return payType;
        }
    }

    /**
     * Same fields as MeetRoomCommentBean without the reply list, but Serializable and read-only.
     */
    public static class CommentBean implements Serializable {
        private String userName;
        private String headPhoto;
        private String createTime;
        private String appraisalComment;
        private List<SpaceCoverBean> appraisalImg;

        public String getUserName() {
            return userName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAppraisalComment() {
            return appraisalComment;
        }

        public List<SpaceCoverBean> getAppraisalImg() {
            return appraisalImg;
        }
    }

    /**
     * A use type name plus its classify list; getters only.
     */
    public static class UseBean implements Serializable {
        private String useTypeName;
        private List<ClassifyBean> classifyMapList;

        public String getUseTypeName() {
            return useTypeName;
        }

        public List<ClassifyBean> getClassifyMapList() {
            return classifyMapList;
        }

        /**
         * Middle level holding only a list of NameBean entries.
         */
        public static class ClassifyBean implements Serializable {
            private List<NameBean> nameMapList;

            public List<NameBean> getNameMapList() {
                return nameMapList;
            }

            /**
             * Leaf level holding one use name.
             */
            public static class NameBean implements Serializable {
                private String useName;

                public String getUseName() {
                    return useName;
                }
            }
        }
    }
}
