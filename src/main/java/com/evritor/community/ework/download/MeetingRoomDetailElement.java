/*
 * Reuses the parent's id and token parameters but targets the meeting-room detail endpoint on the
 * ework server.
 */
package com.evritor.community.ework.download;

import com.evritor.community.utils.ConfigUtils;

public class MeetingRoomDetailElement extends BusinessServiceDetailElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getMeetingRoomDetail";
    }
}
