package com.evritor.community.data;

public class RetMeetingRoomList extends RetBase {
}
