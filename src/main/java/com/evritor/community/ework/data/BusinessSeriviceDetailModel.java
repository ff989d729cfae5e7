package com.evritor.community.ework.data;

import java.io.Serializable;

public class BusinessSeriviceDetailModel implements Serializable {
}
