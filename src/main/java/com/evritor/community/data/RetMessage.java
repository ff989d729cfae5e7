package com.evritor.community.data;

public class RetMessage extends RetBase {
}
