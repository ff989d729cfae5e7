/*
 * An event holding a position string that is set once at construction.
 */
package com.evritor.community.meetingroom;

public class AnswerEvnet {
    private String position;

    public AnswerEvnet(String position) {
        this.position = position;
    }
}
