package com.evritor.community.data;

public class RetArea extends RetBase {
}
