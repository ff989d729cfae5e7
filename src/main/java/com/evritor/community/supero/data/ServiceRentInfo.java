/*
 * Wraps a list of service row beans and can log how many it holds, then asks each bean to print
 * itself.
 */
package com.evritor.community.supero.data;

import com.evritor.community.utils.LogUtils;

import java.util.List;

public class ServiceRentInfo {

    private static final String TAG = "ServiceRentInfo";
    private List<ServiceItemBean> mList;
    public List<ServiceItemBean> getList() {
        return mList;
    }

    public void setList(List<ServiceItemBean> list) {
        mList = list;
    }

    public void print(){
        // Logs the word "null" instead of a size when no list has been set, so printing works
        // before setList.
        LogUtils.d(TAG,"    :activity size="+(mList==null?"null":mList.size()));
        if(mList!=null){
            for(int i=0;i<mList.size();i++){
                mList.get(i).print();
            }
        }
    }
}
