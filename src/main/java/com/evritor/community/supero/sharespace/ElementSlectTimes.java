/*
 * Sends the same space id and book day parameters as the space detail request, but to the
 * select-times endpoint.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.utils.ConfigUtils;

public class ElementSlectTimes extends ElementReserveMeetRoomDetail {
    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getSelectTimes";
    }
}
