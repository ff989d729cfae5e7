package com.evritor.community.data;

public class RetMeetingRoomOrder extends RetBase {
}
