package com.evritor.community.data;

public class RetEnterprise extends RetBase {
}
