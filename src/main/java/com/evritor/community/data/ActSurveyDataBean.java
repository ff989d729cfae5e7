/*
 * Serializable survey record that exposes only its id.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 问卷
 */
public class ActSurveyDataBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
