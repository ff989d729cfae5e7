package com.evritor.community.data;

import java.io.Serializable;
import java.util.ArrayList;

public class MailOrderAddressSelectBean implements Serializable {
    private ArrayList<MailOrderAddressBean> provinceBeanList;
    private ArrayList<ArrayList<MailOrderAddressBean>> cityBeanListList;
    private ArrayList<ArrayList<ArrayList<MailOrderAddressBean>>> streetListListList;

    public ArrayList<MailOrderAddressBean> getProvinceBeanList() {
        return provinceBeanList;
    }

    public ArrayList<ArrayList<MailOrderAddressBean>> getCityBeanListList() {
        return cityBeanListList;
    }

    public ArrayList<ArrayList<ArrayList<MailOrderAddressBean>>> getStreetListListList() {
        return streetListListList;
    }
}
