/*
 * Wraps a list of city entries, each carrying only a regionSort string; the list has a getter but
 * no setter and is null when never filled.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetFlatCity extends RetBase {
    private List<FlatCityInfo> list;

    public List<FlatCityInfo> getList() {
        return list;
    }

    public static class FlatCityInfo implements Serializable {
        private String regionSort;

        public String getRegionSort() {
            return regionSort;
        }
    }
}
