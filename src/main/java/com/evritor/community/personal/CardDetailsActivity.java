package com.evritor.community.personal;

/**
 * 卡详情：即卡二维码页
 */
public class CardDetailsActivity extends CardQrcodeActivity {
}
