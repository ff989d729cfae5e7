package com.evritor.community.ework2.download;

public class HouseBookDetailElement {
}
