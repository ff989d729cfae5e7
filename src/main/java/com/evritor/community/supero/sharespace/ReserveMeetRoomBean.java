/*
 * One space row in the booking list, holding a subset of MeetRoomDeatilBean's fields behind
 * getters only, so every value beyond itemType can only be set by reflection. It is Serializable
 * and a MultiItemEntity whose constructor-fixed itemType picks the adapter layout. Covers reuse
 * MeetRoomDeatilBean.SpaceCoverBean, but unbooked dates use this class's own UnBookDateBean, which
 * has the same shape as the one in MeetRoomDeatilBean yet is a distinct type, so a list of one
 * cannot be assigned to a field of the other.
 */
package com.evritor.community.supero.sharespace;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ReserveMeetRoomBean implements Serializable, MultiItemEntity {
    private int itemType;
    private String id;
    private String spaceName;
    private String unitName;
    private String containPeopleName;
    private String startTime;
    private String endTime;
    private String chargeType;
    private String valuationType;
    private String price;
    private String coin;
    /**
     * Reuses the detail bean's cover type, which implements Serializable as serializing this bean
     * requires.
     */
    private List<MeetRoomDeatilBean.SpaceCoverBean> spaceCover;
    /**
     * Three string lists returned as stored, null until filled.
     */
    private List<String> bookedDateList;
    private List<String> selectedTimeList;
    private List<String> weekCycleList;
    private List<UnBookDateBean> unBookDateList;

    public ReserveMeetRoomBean(int itemType) {
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getContainPeopleName() {
        return containPeopleName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getValuationType() {
        return valuationType;
    }

    public String getPrice() {
        return price;
    }

    public String getCoin() {
        return coin;
    }

    public List<MeetRoomDeatilBean.SpaceCoverBean> getSpaceCover() {
        return spaceCover;
    }

    public List<String> getBookedDateList() {
        return bookedDateList;
    }

    public List<String> getSelectedTimeList() {
        return selectedTimeList;
    }

    public List<String> getWeekCycleList() {
        return weekCycleList;
    }

    public List<UnBookDateBean> getUnBookDateList() {
        return unBookDateList;
    }

    /**
     * Separate from MeetRoomDeatilBean.UnBookDateBean despite holding the same single date string.
     */
    public static class UnBookDateBean implements Serializable {
        private String unBookDate;

        public String getUnBookDate() {
            return unBookDate;
        }
    }
}
