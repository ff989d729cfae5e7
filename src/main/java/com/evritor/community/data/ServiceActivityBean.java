package com.evritor.community.data;

import java.io.Serializable;

public class ServiceActivityBean implements Serializable {
}
