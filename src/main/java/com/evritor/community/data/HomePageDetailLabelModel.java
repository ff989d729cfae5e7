package com.evritor.community.data;

import java.io.Serializable;

public class HomePageDetailLabelModel implements Serializable {
}
