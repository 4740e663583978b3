/*
 * Describes one course item with ids for the audio/video, course and subject, plus a title, image
 * and original URLs, an image-text link, level, audition flag, duration fields and a creation
 * date. All are Strings with plain accessors.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class CourseListBean extends MyEntity {
    /**
     * imageTextUrl：图文链接url
     * videoDuration : 视频时长
     */

    private String audioVideoId;
    private String title;
    private String imgUrl;
    /**
     * duration, videoDuration and durationMsec are three independent strings. No accessor converts
     * one into another, so each must be filled separately.
     */
    private String duration;
    private String level;
    /**
     * A String rather than a boolean, so callers compare text with equals, and it is null until
     * set.
     */
    private String isAudition;
    private String videoDuration;
    private String courseSubjectsId;
    private String durationMsec;
    private String courseId;
    private String origUrl;
    /**
     * Kept as raw text with no date parsing.
     */
    private String createDate;

    /**
     * These accessors come before their field, declared at 613. Java lets a method use a field
     * declared later, so the order has no effect.
     */
    public String getImageTextUrl() {
        return imageTextUrl;
    }

    public void setImageTextUrl(String imageTextUrl) {
        this.imageTextUrl = imageTextUrl;
    }

    private String imageTextUrl;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAudioVideoId() {
        return audioVideoId;
    }

    public void setAudioVideoId(String audioVideoId) {
        this.audioVideoId = audioVideoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIsAudition() {
        return isAudition;
    }

    public void setIsAudition(String isAudition) {
        this.isAudition = isAudition;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getCourseSubjectsId() {
        return courseSubjectsId;
    }

    public void setCourseSubjectsId(String courseSubjectsId) {
        this.courseSubjectsId = courseSubjectsId;
    }

    public String getDurationMsec() {
        return durationMsec;
    }

    public void setDurationMsec(String durationMsec) {
        this.durationMsec = durationMsec;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getOrigUrl() {
        return origUrl;
    }

    public void setOrigUrl(String origUrl) {
        this.origUrl = origUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
