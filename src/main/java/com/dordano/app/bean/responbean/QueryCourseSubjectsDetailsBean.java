/*
 * Holds the data for a course subject detail page. It carries a button label and value, a
 * membership flag, the CourseInfoBean, neighbouring-subject links for previous and next, related
 * articles, linked video info, the current subject's info, the full subject list and a line link.
 * Every accessor stores or returns the field as is, and none supplies a default.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class QueryCourseSubjectsDetailsBean extends MyEntity{
    private String buttonText;
    /**
     * The keys in the sample below match the field names buttonVal, courseInfo, isMember, pageDown
     * and pageUp. The nested pageUp and pageDown samples share one shape, which is why both fields
     * use PageDownBean.
     */
    private String buttonVal;
    /**
     * buttonVal : 1
     * courseInfo : {"couLabel":"分类名","couLable":"标签","couPeriods":"4","couPeriods1":"4","couPeriods_1":"4","couPeriods_2":"0","couPrice":"132.00","couPrice1":"132.00","couPrice_1":"132.00","couPrice_2":"0.00","couReadingsNumber":"100","couTitle":"课程标题","couTitleImage":"https://www.baidu.com"}
     * isMember : 1
     * pageDown : {"completeType":"0","courseId":"08a85a2478b2530e9403d7db892aacd4","currentQuest":1,"orderId":4,"subjectsId":"426f69ae3953faf8128d796926b1a644","subjectsTitle":"上课内容 http://.... 地址(00000000呢)"}
     * pageUp : {"completeType":"0","courseId":"08a85a2478b2530e9403d7db892aacd4","currentQuest":1,"orderId":2,"subjectsId":"23cb913aefa7ce04ff348ddd4a3f42d6","subjectsTitle":"上课内容 http://.... 地址(00000000呢)"}
     */

    private String isMember;
    private PageDownBean pageDown;
    private CourseInfoBean courseInfo;
    /**
     * Typed as PageDownBean like pageDown, so previous and next neighbours are read with the same
     * accessors. A null value means that neighbour was not set.
     */
    private PageDownBean pageUp;
    private List<ArticlesListBean> articlesList;
    private VideoInfoBean videoInfo;//链接到课程的视频详情内容
    /**
     * pageUpVal and pageDownVal are Strings held apart from the pageUp and pageDown objects.
     * Setting one does not change the other.
     */
    private String pageUpVal;
    private String pageDownVal;
    private CourseSubjectsInfoBean courseSubjectsInfo;

    /**
     * Returns the stored list or null. Callers looping over it must handle the null case first.
     */
    private List<CourseSubjectsListBean> courseSubjectsList;
    /**
     * A plain String with no null fallback in its getter.
     */
    private String lineLink;


    public List<CourseSubjectsListBean> getCourseSubjectsList() {
        return courseSubjectsList;
    }

    public void setCourseSubjectsList(List<CourseSubjectsListBean> courseSubjectsList) {
        this.courseSubjectsList = courseSubjectsList;
    }

    public String getLineLink() {
        return lineLink;
    }

    public void setLineLink(String lineLink) {
        this.lineLink = lineLink;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getPageDownVal() {
        return pageDownVal;
    }

    public void setPageDownVal(String pageDownVal) {
        this.pageDownVal = pageDownVal;
    }

    public String getPageUpVal() {
        return pageUpVal;
    }

    public void setPageUpVal(String pageUpVal) {
        this.pageUpVal = pageUpVal;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getButtonVal() {
        return buttonVal;
    }

    public void setButtonVal(String buttonVal) {
        this.buttonVal = buttonVal;
    }

    public PageDownBean getPageDown() {
        return pageDown;
    }

    public void setPageDown(PageDownBean pageDown) {
        this.pageDown = pageDown;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    public PageDownBean getPageUp() {
        return pageUp;
    }

    public void setPageUp(PageDownBean pageUp) {
        this.pageUp = pageUp;
    }

    public List<ArticlesListBean> getArticlesList() {
        return articlesList;
    }

    public void setArticlesList(List<ArticlesListBean> articlesList) {
        this.articlesList = articlesList;
    }

    public CourseSubjectsInfoBean getCourseSubjectsInfo() {
        return courseSubjectsInfo;
    }

    public void setCourseSubjectsInfo(CourseSubjectsInfoBean courseSubjectsInfo) {
        this.courseSubjectsInfo = courseSubjectsInfo;
    }

}
