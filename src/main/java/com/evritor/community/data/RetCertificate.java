package com.evritor.community.data;

public class RetCertificate extends RetBase {
}
