package com.evritor.community.personal;

import com.evritor.community.wallet.MyWalletActivity;

/**
 * 个人中心的钱包入口：即我的钱包
 */
public class WalletActivity extends MyWalletActivity {
}
