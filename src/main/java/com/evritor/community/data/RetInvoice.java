package com.evritor.community.data;

public class RetInvoice extends RetBase {
}
