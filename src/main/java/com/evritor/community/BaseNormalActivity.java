package com.evritor.community;

public class BaseNormalActivity extends BaseNormalAppCompatActivity {
}
