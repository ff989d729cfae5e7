/*
 * Reply type that only nests a holder for one getter-only string, isCancle.
 */
package com.evritor.community.data;

public class RetOperatingInfo extends RetBase {

    public static class OperatingInfo {
        private String isCancle;

        public String getIsCancle() {
            return isCancle;
        }
    }
}
