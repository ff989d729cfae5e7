package com.evritor.community.data;

public class RetHomeAd extends RetBase {
}
