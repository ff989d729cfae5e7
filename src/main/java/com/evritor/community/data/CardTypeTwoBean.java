/*
 * Carries two lists of card packages, the pinned ones and the regular ones. Each
 * BusCardPackageBean is a SortBean whose sort key is its card name.
 */
package com.evritor.community.data;

import com.evritor.community.sortlistview.SortBean;

import java.io.Serializable;
import java.util.List;

/**
 * 全部会员卡：置顶的与按字母排序的
 */
public class CardTypeTwoBean implements Serializable {
    private List<BusCardPackageBean> cardList;
    private List<BusCardPackageBean> topCardList;

    public List<BusCardPackageBean> getCardList() {
        return cardList;
    }

    public List<BusCardPackageBean> getTopCardList() {
        return topCardList;
    }

    public static class BusCardPackageBean extends SortBean {
        private String id;
        private String cardName;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getCardName() {
            return cardName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * The sort key is the card name as stored, and it is null when the name is absent.
         */
        @Override
        public String getSortName() {
            return cardName;
        }
    }
}
