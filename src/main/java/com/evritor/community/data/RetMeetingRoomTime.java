package com.evritor.community.data;

public class RetMeetingRoomTime extends RetBase {
}
