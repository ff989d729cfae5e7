/*
 * Adds no members, so it behaves exactly like RepairDetailNewElement.
 */
package com.evritor.community.download;

public class RepairDetailElement extends RepairDetailNewElement {
}
