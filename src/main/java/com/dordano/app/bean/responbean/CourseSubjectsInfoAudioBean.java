/*
 * Holds one course subject entry that Gson builds from JSON. Every field is a String with a plain
 * getter and setter and no logic of its own.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 PlayVideoSingActivity, QueryAudioCourseSubjectsDetailsBean, QueryCourseSubjectsDetailsBean …。
 */
public class CourseSubjectsInfoAudioBean extends MyEntity {
    private String courseSubjectsId;
    private String title;
    /**
     * Kept as the raw text from JSON. No date parsing happens here, so handling the format is left
     * to callers.
     */
    private String createDate;
    /**
     * This is a String, not a numeric type, so any arithmetic on the duration needs the caller to
     * parse it and handle null.
     */
    private String videoDuration;
    /**
     * A flag-like value kept as text. This class does not turn it into a boolean, so comparisons
     * must match the exact string that was sent.
     */
    private String isAudition;
    private String level;
    private String details;
    private String courseId;
    /**
     * Filled only from its own JSON key. courseSubjectsId and courseId are separate fields from
     * this one.
     */
    private String audioVideoId;

    public String getCourseSubjectsId() {
        return courseSubjectsId;
    }

    public void setCourseSubjectsId(String courseSubjectsId) {
        this.courseSubjectsId = courseSubjectsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getIsAudition() {
        return isAudition;
    }

    public void setIsAudition(String isAudition) {
        this.isAudition = isAudition;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getAudioVideoId() {
        return audioVideoId;
    }

    public void setAudioVideoId(String audioVideoId) {
        this.audioVideoId = audioVideoId;
    }
}
