package com.evritor.community.ework.download;

public class TableListElement {
}
