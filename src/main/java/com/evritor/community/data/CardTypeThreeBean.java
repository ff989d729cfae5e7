/*
 * Holds the list of cards the user has bound. Its UserCardBean subclass adds a constructor that
 * sets dataType, so non-card rows can be built as bare items.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 用户已绑定的会员卡列表
 */
public class CardTypeThreeBean implements Serializable {
    private List<UserCardBean> userCardList;

    public List<UserCardBean> getUserCardList() {
        return userCardList;
    }

    /** 已绑定的卡；dataType 0卡片，2顶部添加，1底部 */
    public static class UserCardBean extends CardPackageBean.UserCardBean {
        public UserCardBean() {
        }

        public UserCardBean(int dataType) {
            setDataType(dataType);
        }
    }
}
