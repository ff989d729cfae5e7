/*
 * Empty subclass that adds nothing to the app's swipe-back activity.
 */
package com.evritor.community.individuation.ehouse.base;

public class SwipBackAppCompatActivity extends com.evritor.community.BaseSwipBackAppCompatActivity {
}
