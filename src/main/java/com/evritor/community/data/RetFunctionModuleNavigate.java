package com.evritor.community.data;

public class RetFunctionModuleNavigate extends RetBase {
}
