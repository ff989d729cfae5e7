/*
 * Shape of the team-member list reply: a wrapper holding a personal list whose entries can also
 * act as rows in a multi-type list.
 */
package com.evritor.community.supero.realestate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 团队成员列表
 */
public class RealEstateBean implements Serializable {
    /**
     * There is no setter, so the list is null unless filled by reflection, as JSON deserialization
     * does.
     */
    private List<PersonalBean> personal;

    public List<PersonalBean> getPersonal() {
        return personal;
    }

    /**
     * Each member carries id, name, photo, occupation, origin, profile and reward count as
     * strings; itemType lets an adapter mix member rows with a footer row.
     */
    public static class PersonalBean implements MultiItemEntity, Serializable {
        private int itemType;
        private String userId;
        private String userName;
        private String headPhoto;
        private String occupation;
        private String origin;
        private String profile;
        private String rewardNum;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getOrigin() {
            return origin;
        }

        public String getProfile() {
            return profile;
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public PersonalBean() {
        }

        /** 1: 没有更多数据的底部条目 */
        public PersonalBean(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
