/*
 * Holds one course-subject record as a flat set of String fields. Each field has a getter and a
 * setter and no other logic: values go in through the setters and come out through the getters
 * unchanged, and nothing is parsed, validated or derived from another field. The getters handle
 * null in two ways. From getIsRIFA through getCourseSubjectsNum, a null field reads back as the
 * empty string. getVideoDuration, getImgUrl, getLevel, getCourseSubjectsId, getTitle, getCourseId,
 * getCreateDate and getAudioVideoId return null when their field was never set, so callers must
 * check those for null before calling String methods.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * Extends MyEntity, so whatever MyEntity declares is inherited; this class adds only the String
 * fields and accessors below.
 */
public class CourseSubjectsListBean extends MyEntity {


    /**
     * courseSubjectsId : 5331644508
     * title : 单科标题
     * courseId : 5331644508
     * createDate : 201706231152
     * audioVideoId : 84201
     * initialSize : 85
     * origUrl :
     * themeType : 1
     * label : 标签标签标签标签标签标签标签标签标签标
     * otherDetails : [{"courseVideoId":"5331644508","createDate":"201706231152","courseSubjectsId":1,"audioVideoId":84201,"status":2,"initialSize":"85","origUrl":""},{"twovideoId":2,"audioVideoId":2,"status":23}]
     * duration : 资料包课时
     * durationMsec : 100000
     * snapshotUrl :
     * updateDate : 201706231152
     * originalPrice : 10000
     * curriculumStartTime : 202103230000
     * curriculumEndTime : 202103231000
     * details : <p>单课时介绍富文本内容链接</p>
     * isCurriculum : 1
     * nextCoursesId : 7147733784
     * zongQiShu :  总期数
     * subtitle : 7131170280 副标题
     * eventPlanningType : 0
     * isAudition : 1 是否能试听
     * auditionId : 7131170280
     * tradeStatus : 知识列表 0 取新表数据 1 取我的课程表数据
     * type : 1
     * isBuy : 1
     * price : 我的课程价格
     * updateStatus : 0
     * coverMinUrl :
     * coverMaxUrl : null
     * detailsUrl : null
     * totalSection : 我的课程总共多少节
     * sdMp4Url : 记录当前mp4观看路径 普通画质
     * shdMp4Url : 记录当前mp4观看路径 普通画质
     * courseSubjectsNum : 0 购买多个课程 课程包的数量
     * videoDuration : 102
     * imgUrl : fahfklhaslfhsalh
     * level : 0
     */

    private String courseSubjectsId;
    private String title;
    private String courseId;
    private String createDate;
    private String audioVideoId;
    private String initialSize;
    private String origUrl;
    private String themeType;
    private String label;
    /**
     * otherDetails is a single String even though the sample above shows it as an array of
     * objects. No code here splits or reads that structure, so a caller needing the inner values
     * must parse the text itself.
     */
    private String otherDetails;
    private String duration;
    /**
     * duration and durationMsec are unrelated in code: setting one never changes the other, and no
     * conversion between them is made.
     */
    private String durationMsec;
    private String snapshotUrl;

    private String updateDate;
    private String originalPrice;


    /**
     * The start and end times are stored as digit strings shaped like the twelve-digit samples
     * above. This class never parses or compares them, so it does not check that the start comes
     * before the end.
     */
    private String curriculumStartTime;
    private String curriculumEndTime;
    /**
     * details is returned exactly as stored, with any markup it holds left in place and not
     * escaped.
     */
    private String details;
    /**
     * isCurriculum, like isAudition and isBuy below, is a String rather than a boolean. Callers
     * therefore compare it as text, for example against "1" as in the sample, and an unset flag
     * reads as "", which matches no such value.
     */
    private String isCurriculum;
    private String nextCoursesId;
    private String zongQiShu;

    private String subtitle;
    private String eventPlanningType;


    private String isAudition;
    private String auditionId;
    private String tradeStatus;
    private String type;
    private String isBuy;
    private String price;
    private String updateStatus;
    private String coverMinUrl;
    private String coverMaxUrl;
    private String detailsUrl;
    private String totalSection;
    /**
     * sdMp4Url and shdMp4Url are independent fields; setting one does not fill or change the
     * other.
     */
    private String sdMp4Url;
    private String shdMp4Url;
    private String courseSubjectsNum;
    private String videoDuration;
    private String imgUrl;
    private String level;


    /**
     * contentType and the fields after it have no sample in the block comment above, but their
     * getters follow the same null-to-empty rule.
     */
    private String contentType;


    private String vcode;
    private String vid;
    private String videoName;
    private String status;

    private String labelNew;
    private String titleNew;

    private String isRIFA;

    /**
     * Returns "" when isRIFA is null. A caller can therefore call equals or isEmpty on the result
     * without a null check, but cannot tell an unset value from an empty one.
     */
    public String getIsRIFA() {
        return isRIFA==null ?"":isRIFA;
    }

    public void setIsRIFA(String isRIFA) {
        this.isRIFA = isRIFA;
    }

    public String getTitleNew() {
        return titleNew ==null ?"": titleNew;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }


    public String getLabelNew() {
        return labelNew==null ?"":labelNew;
    }

    public void setLabelNew(String labelNew) {
        this.labelNew = labelNew;
    }

    public String getContentType() {
        return contentType==null ? "" : contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getVcode() {
        return vcode==null? "" :vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getVid() {
        return vid==null? "" :vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVideoName() {
        return videoName==null? "" : videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getStatus() {
        return status==null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInitialSize() {
        return initialSize==null ? "" : initialSize;
    }

    public void setInitialSize(String initialSize) {
        this.initialSize = initialSize;
    }

    public String getOrigUrl() {
        return origUrl==null ? "" : origUrl;
    }

    public void setOrigUrl(String origUrl) {
        this.origUrl = origUrl;
    }

    public String getThemeType() {
        return themeType==null ? "" : themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public String getLabel() {
        return label==null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOtherDetails() {
        return otherDetails==null ? "" : otherDetails;
    }

    public void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    public String getDuration() {
        return duration==null ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationMsec() {
        return durationMsec==null ? "" : durationMsec;
    }

    public void setDurationMsec(String durationMsec) {
        this.durationMsec = durationMsec;
    }

    public String getSnapshotUrl() {
        return snapshotUrl==null ? "" : snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getUpdateDate() {
        return updateDate==null ? "" : updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getOriginalPrice() {
        return originalPrice==null ? "" : originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCurriculumStartTime() {
        return curriculumStartTime==null ? "" : curriculumStartTime;
    }

    public void setCurriculumStartTime(String curriculumStartTime) {
        this.curriculumStartTime = curriculumStartTime;
    }

    public String getCurriculumEndTime() {
        return curriculumEndTime==null ? "" : curriculumEndTime;
    }

    public void setCurriculumEndTime(String curriculumEndTime) {
        this.curriculumEndTime = curriculumEndTime;
    }

    public String getDetails() {
        return details==null ? "" : details;
    }

    public void setDetails(String details) {
        this.details = details;
    }


    public String getIsCurriculum() {
        return isCurriculum==null ? "" : isCurriculum;
    }

    public void setIsCurriculum(String isCurriculum) {
        this.isCurriculum = isCurriculum;
    }

    public String getNextCoursesId() {
        return nextCoursesId==null ? "" : nextCoursesId;
    }

    public void setNextCoursesId(String nextCoursesId) {
        this.nextCoursesId = nextCoursesId;
    }

    public String getZongQiShu() {
        return zongQiShu==null ? "" : zongQiShu;
    }

    public void setZongQiShu(String zongQiShu) {
        this.zongQiShu = zongQiShu;
    }

    public String getSubtitle() {
        return subtitle==null ? "" : subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getEventPlanningType() {
        return eventPlanningType==null ? "" : eventPlanningType;
    }

    public void setEventPlanningType(String eventPlanningType) {
        this.eventPlanningType = eventPlanningType;
    }

    public String getIsAudition() {
        return isAudition==null ? "" : isAudition;
    }

    public void setIsAudition(String isAudition) {
        this.isAudition = isAudition;
    }

    public String getAuditionId() {
        return auditionId==null ? "" : auditionId;
    }

    public void setAuditionId(String auditionId) {
        this.auditionId = auditionId;
    }

    public String getTradeStatus() {
        return tradeStatus==null ? "" : tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getType() {
        return type==null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsBuy() {
        return isBuy==null ? "" : isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getPrice() {
        return price==null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUpdateStatus() {
        return updateStatus==null ? "" : updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getCoverMinUrl() {
        return coverMinUrl==null ? "" : coverMinUrl;
    }

    public void setCoverMinUrl(String coverMinUrl) {
        this.coverMinUrl = coverMinUrl;
    }

    public String getCoverMaxUrl() {
        return coverMaxUrl==null ? "" : coverMaxUrl;
    }

    public void setCoverMaxUrl(String coverMaxUrl) {
        this.coverMaxUrl = coverMaxUrl;
    }

    public String getDetailsUrl() {
        return detailsUrl==null ? "" : detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public String getTotalSection() {
        return totalSection==null ? "" : totalSection;
    }

    public void setTotalSection(String totalSection) {
        this.totalSection = totalSection;
    }

    public String getSdMp4Url() {
        return sdMp4Url==null ? "" : sdMp4Url;
    }

    public void setSdMp4Url(String sdMp4Url) {
        this.sdMp4Url = sdMp4Url;
    }

    public String getShdMp4Url() {
        return shdMp4Url==null ? "" : shdMp4Url;
    }

    public void setShdMp4Url(String shdMp4Url) {
        this.shdMp4Url = shdMp4Url;
    }

    public String getCourseSubjectsNum() {
        return courseSubjectsNum==null ? "" : courseSubjectsNum;
    }

    public void setCourseSubjectsNum(String courseSubjectsNum) {
        this.courseSubjectsNum = courseSubjectsNum;
    }

    /**
     * From here to the end of the class the getters return the field unchanged. For example, on a
     * fresh object getCourseSubjectsNum gives "" but getVideoDuration gives null, so the two
     * groups need different checks.
     */
    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * courseSubjectsId, title, courseId, createDate and audioVideoId are also returned raw. A null
     * from any of them means its setter was never called or was passed null.
     */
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

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAudioVideoId() {
        return audioVideoId;
    }

    public void setAudioVideoId(String audioVideoId) {
        this.audioVideoId = audioVideoId;
    }


}
