package com.evritor.community.data;

public class RetNotice extends RetBase {
}
