/*
 * Collects a list of search entries, each a type plus an objectCodes string, set on the outer
 * bean. It is not Serializable, and of the entry fields only objectCodes can be read back here;
 * type has a setter but no getter.
 */
package com.evritor.community.supero.sharespace;

import java.util.List;

public class SearchValJsonBean {
    private List<SearchBean> searchBeanList;

    public void setSearchBeanList(List<SearchBean> searchBeanList) {
        this.searchBeanList = searchBeanList;
    }

    public static class SearchBean {
        private String type;
        private String objectCodes;

        public void setType(String type) {
            this.type = type;
        }

        public String getObjectCodes() {
            return objectCodes;
        }

        public void setObjectCodes(String objectCodes) {
            this.objectCodes = objectCodes;
        }
    }
}
