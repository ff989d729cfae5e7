package com.evritor.community.ework.data;

public class MeetingRoomListModel {
}
