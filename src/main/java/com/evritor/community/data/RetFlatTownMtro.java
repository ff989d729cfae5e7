/*
 * Carries a list of FlatTownMtroInfo entries, each an id and a regionSubsort string; with no
 * setters anywhere, values arrive only through reflection or deserialization.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetFlatTownMtro extends RetBase {
    private List<FlatTownMtroInfo> list;

    public List<FlatTownMtroInfo> getList() {
        return list;
    }

    public static class FlatTownMtroInfo implements Serializable {
        private String regionSubsort;
        private String id;

        public String getRegionSubsort() {
            return regionSubsort;
        }

        public String getId() {
            return id;
        }
    }
}
