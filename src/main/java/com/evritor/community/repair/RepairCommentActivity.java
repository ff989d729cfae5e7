package com.evritor.community.repair;

import com.evritor.community.personal.SubscribeRateActivity;

public class RepairCommentActivity extends SubscribeRateActivity {
}
