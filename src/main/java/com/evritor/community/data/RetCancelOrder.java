/*
 * Adds nothing to RetBase, so a cancel response is read only through code and describe.
 */
package com.evritor.community.data;

public class RetCancelOrder extends RetBase {
}
