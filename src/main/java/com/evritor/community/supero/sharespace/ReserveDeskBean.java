/*
 * Response holder with two card lists of the same CardBean type, one general and one personal. The
 * outer class is not Serializable, but each CardBean is, and each CardBean is also a
 * MultiItemEntity so a multi-type adapter can show it. Apart from title, CardBean's fields have no
 * setters.
 */
package com.evritor.community.supero.sharespace;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ReserveDeskBean {
    private List<CardBean> thebridgeCardList;
    /**
     * Same element type as the first list, so one adapter can show either list.
     */
    private List<CardBean> personalThebridgeCardList;

    public List<CardBean> getThebridgeCardList() {
        return thebridgeCardList;
    }

    public List<CardBean> getPersonalThebridgeCardList() {
        return personalThebridgeCardList;
    }

    public static class CardBean implements Serializable, MultiItemEntity {
        private int itemType;
        private String id;
        private String subId;
        private String title;
        private String description;
        private String introduction;
        private String payType;
        /**
         * Two amounts held side by side as unparsed strings; this class does not pick between them
         * using payType.
         */
        private String payAmount;
        private String payAmountFWP;
        private String useMonth;

        /**
         * The item type is chosen here and has no setter; getItemType returns it to pick the row
         * layout.
         */
        public CardBean(int itemType) {
            this.itemType = itemType;
        }
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getId() {
            return id;
        }

        public String getSubId() {
            return subId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayAmountFWP() {
            return payAmountFWP;
        }

        public String getUseMonth() {
            return useMonth;
        }
    }
}
