package com.evritor.community.data;

public class RetPropertyNotice extends RetBase {
}
