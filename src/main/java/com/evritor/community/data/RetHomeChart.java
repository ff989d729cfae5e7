package com.evritor.community.data;

public class RetHomeChart extends RetBase {
}
