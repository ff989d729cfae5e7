package com.evritor.community.data;

public class RetIdentity extends RetBase {
}
