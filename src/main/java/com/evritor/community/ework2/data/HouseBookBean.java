package com.evritor.community.ework2.data;

public class HouseBookBean {
}
