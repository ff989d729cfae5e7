package com.evritor.community.data;

public class RetProperty extends RetBase {
}
