/*
 * Wraps a settable list of circle-activity entries. Each CircleActDetailInfo pairs a dataType
 * string with a showData object of the topline package's ShowDataBean type.
 */
package com.evritor.community.supero.data;

import com.evritor.community.supero.topline.TopLineContentListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子活动列表
 */
public class ServiceCircleActListInfo extends ServiceItemBean {
    private List<CircleActDetailInfo> circleActList;

    public List<CircleActDetailInfo> getCircleActList() {
        return circleActList;
    }

    public void setCircleActList(List<CircleActDetailInfo> circleActList) {
        this.circleActList = circleActList;
    }

    public static class CircleActDetailInfo implements Serializable {
        private String dataType;
        /**
         * Read-only, with no setter, so it is filled only from outside, for example by a parser.
         */
        private TopLineContentListBean.ShowDataBean showData;

        public String getDataType() {
            return dataType;
        }

        public TopLineContentListBean.ShowDataBean getShowData() {
            return showData;
        }
    }
}
