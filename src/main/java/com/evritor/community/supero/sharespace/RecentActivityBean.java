/*
 * Adds an activity payload to ShareSpaceItemBean. showData's fields, including conver, are exposed
 * only through getters.
 */
package com.evritor.community.supero.sharespace;

public class RecentActivityBean extends ShareSpaceItemBean {
    private String dataType;
    private ShowDataBean showData;

    public ShowDataBean getShowData() {
        return showData;
    }

    /**
     * Nested payload; all five fields have only getters, so they stay null unless reflection sets
     * them.
     */
    public static class ShowDataBean {
        private String id;
        private String title;
        private String conver;
        private String actAdd;
        private String actBtime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getConver() {
            return conver;
        }

        public String getActAdd() {
            return actAdd;
        }

        public String getActBtime() {
            return actBtime;
        }
    }
}
