/*
 * The same screen as ChooseBuildingDetailActivity under another class name.
 */
package com.evritor.community.invite;

import com.evritor.community.code.ChooseBuildingDetailActivity;

public class ChooseBuildingDetailActivity2 extends ChooseBuildingDetailActivity {
}
