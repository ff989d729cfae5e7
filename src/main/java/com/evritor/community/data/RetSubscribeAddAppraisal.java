/*
 * Reply type that adds nothing to RetBase except its own class name.
 */
package com.evritor.community.data;

public class RetSubscribeAddAppraisal extends RetBase {
}
