package com.evritor.community.data;

public class RetNoticeDetails extends RetBase {
}
