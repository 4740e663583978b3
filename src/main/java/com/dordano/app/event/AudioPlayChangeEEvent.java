/*
 * Event holding three strings: course id, course-subject id and event type. Each has a plain
 * getter and setter with no checks.
 */
package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * 音频播放状态改变的事件：eventType 如 "暂停" / "续播"，带上当前课程与小节 id。
 */
public class AudioPlayChangeEEvent extends BaseEvent {
    /**
     * Stays null until setCourseId is called; no default is given.
     */
    private String courseId;
    private String courseSubjectsId;
    private String eventType;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseSubjectsId() {
        return courseSubjectsId;
    }

    public void setCourseSubjectsId(String courseSubjectsId) {
        this.courseSubjectsId = courseSubjectsId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
