/*
 * One FWP coin record row: dataType is fixed by the constructor, while processType, FWPCost and
 * transactionTime have no setters and can only be filled by reflection.
 */
package com.evritor.community.supero.sharespace;

public class FwpCoinComeInBean {
    private int dataType;
    private String processType;
    private String FWPCost;
    private String transactionTime;

    public FwpCoinComeInBean(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getProcessType() {
        return processType;
    }

    public String getFWPCost() {
        return FWPCost;
    }

    public String getTransactionTime() {
        return transactionTime;
    }
}
