package com.evritor.community.data;

public class MeetPersonListBean {
}
