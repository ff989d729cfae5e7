package com.evritor.community.data;

import java.io.Serializable;

public class CompanyIndustryBean implements Serializable {
}
