/*
 * Carries a list of FlatMetroInfo entries, each an id and a regionSpecifictype string; nothing
 * here has a setter, so the list and entries are filled only by reflection or deserialization.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetFlatMetro extends RetBase {
    private List<FlatMetroInfo> list;

    public List<FlatMetroInfo> getList() {
        return list;
    }

    public static class FlatMetroInfo implements Serializable {
        private String id;
        private String regionSpecifictype;

        public String getId() {
            return id;
        }

        public String getRegionSpecifictype() {
            return regionSpecifictype;
        }
    }
}
