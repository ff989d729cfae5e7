package com.evritor.community.data;

import java.io.Serializable;

public class HomeShowDataBean implements Serializable {
}
