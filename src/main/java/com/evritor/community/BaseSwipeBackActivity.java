/*
 * Adds nothing to the swipe-back base; pages extend it to get the left-edge fling that closes
 * them.
 */
package com.evritor.community;

public class BaseSwipeBackActivity extends BaseSwipBackAppCompatActivity {
}
