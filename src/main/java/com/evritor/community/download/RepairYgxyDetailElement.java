/*
 * Adds no members and inherits every behaviour of RepairDetailNewElement.
 */
package com.evritor.community.download;

public class RepairYgxyDetailElement extends RepairDetailNewElement {
}
