package com.evritor.community.download;

public class GetParkingElement {
}
