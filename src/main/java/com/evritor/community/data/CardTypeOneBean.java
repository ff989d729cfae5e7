/*
 * Wraps a type code string and one card package. The nested BusCardPackageBean adds nothing to
 * CardTypeTwoBean's version and only gives it a local name.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 卡包入口：type 0只有一种卡（busCardpackage），1多种卡，2已绑卡
 */
public class CardTypeOneBean implements Serializable {
    private String type;
    private BusCardPackageBean busCardpackage;

    public String getType() {
        return type;
    }

    public BusCardPackageBean getBusCardpackage() {
        return busCardpackage;
    }

    public static class BusCardPackageBean extends CardTypeTwoBean.BusCardPackageBean {
    }
}
