package com.evritor.community.personal;

import com.evritor.community.search.CompanySearchActivity;

/**
 * 个人中心的公司入口：即公司查询页
 */
public class CompanyActivity extends CompanySearchActivity {
}
