/*
 * Adds nothing of its own; every member comes from ReleaseRepairOrComplainActivity.
 */
package com.evritor.community.repair;

public class ReleaseComplainActivity extends ReleaseRepairOrComplainActivity {
}
