/*
 * Adds nothing to GetParkingElement, so it sends and parses exactly as that class does.
 */
package com.evritor.community.download;

public class ParkStateElement extends GetParkingElement {
}
