/*
 * An empty Serializable class with an empty Serializable nested class; neither declares fields.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class UploadPicResultModel implements Serializable {

    public static class SavedImageInfo implements Serializable {
    }
}
