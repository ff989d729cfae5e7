package com.evritor.community.download;

public class ChangeLoveStateElement {
}
