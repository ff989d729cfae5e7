/*
 * Reads a province, city and district XML stream into three parallel nested lists. The outer index
 * of all three is the province, and the second index of the city and district lists is the city
 * within it. Each start tag becomes a bean holding its name and zipcode attributes. The current
 * province or city is simply the last one added, so the document order sets the nesting. Parse
 * errors from the pull parser propagate to the caller.
 */
package com.evritor.community.food.parser;

import android.util.Xml;

import com.evritor.community.data.MailOrderAddressBean;
import com.evritor.community.data.MailOrderAddressSelectBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 用 Pull 解析省、市、区三级地址（province_data.xml：province/city/district，属性 name 与 zipcode）
 */
public class PullMailOrderAddressBeanParser {

    public MailOrderAddressSelectBean parse(InputStream is) throws Exception {
        ArrayList<MailOrderAddressBean> provinces = new ArrayList<>();
        // cities.get(i) holds the cities of province i.
        ArrayList<ArrayList<MailOrderAddressBean>> cities = new ArrayList<>();
        // streets.get(i).get(j) holds the districts of city j in province i.
        ArrayList<ArrayList<ArrayList<MailOrderAddressBean>>> streets = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            // Only start tags create entries; end tags and text are skipped.
            if (type != XmlPullParser.START_TAG) continue;
            String tag = parser.getName();
            // A bean is created for every start tag, but one with an unknown tag name is dropped
            // because no branch adds it.
            MailOrderAddressBean bean = new MailOrderAddressBean();
            bean.setRegionName(parser.getAttributeValue(null, "name"));
            bean.setRegionCode(parser.getAttributeValue(null, "zipcode"));
            if ("province".equals(tag)) {
                bean.setAddressType(0);
                provinces.add(bean);
                // Adds the new province's empty city and district lists at once, so the three
                // outer lists stay the same length.
                cities.add(new ArrayList<MailOrderAddressBean>());
                streets.add(new ArrayList<ArrayList<MailOrderAddressBean>>());
            } else if ("city".equals(tag) && !cities.isEmpty()) {
                bean.setAddressType(1);
                cities.get(cities.size() - 1).add(bean);
                // Adds an empty district list for each city, so the district lists line up with
                // the city lists.
                streets.get(streets.size() - 1).add(new ArrayList<MailOrderAddressBean>());
            } else if ("district".equals(tag) && !streets.isEmpty()) {
                ArrayList<ArrayList<MailOrderAddressBean>> last = streets.get(streets.size() - 1);
                // A district that comes before any city of the current province is skipped.
                if (last.isEmpty()) continue;
                bean.setAddressType(2);
                last.get(last.size() - 1).add(bean);
            }
        }
        // For province A with cities X and Y, and district D under Y, the result is [A], [[X, Y]]
        // and [[[], [D]]].
        MailOrderAddressSelectBean result = new MailOrderAddressSelectBean();
        result.setProvinceBeanList(provinces);
        result.setCityBeanListList(cities);
        result.setStreetListListList(streets);
        return result;
    }
}
