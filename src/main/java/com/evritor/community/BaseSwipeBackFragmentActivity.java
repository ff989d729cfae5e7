package com.evritor.community;

/**
 * An alias of the swipe-back base that inherits its edge fling and addFragment helper unchanged.
 */
public class BaseSwipeBackFragmentActivity extends BaseSwipBackAppCompatActivity {
}
