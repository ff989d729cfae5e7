package com.evritor.community.supero.topline;

import com.evritor.community.supero.data.ServiceItemBean;

public class RentContentListBean extends ServiceItemBean {
}
