/*
 * Holds the data for a home screen. It carries lists of free courses, banners, operation banners,
 * plans, two news lists, popular courses and posters, plus one promotional news item, four plan
 * image strings, a report list and a PDF URL. Most getters return their field as stored, so any of
 * them may be null. Only getBannerOperationList and getFreeCoursesList substitute an empty list
 * for null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.ArrayList;
import java.util.List;

public class QueryMainInfoResBean extends MyEntity{
    /**
     * Read through a getter that never returns null. A null field yields a new empty ArrayList.
     */
    private List<VoiceViewPagerBean> freeCoursesList;
    private List<BannerBean> bannerList;
    private List<HomePlanBean> planList;
    private List<HomeNewsBean> newList;
    //相当于iOS H5的第二个
    private List<HomeNewsBean> newList2;

    /**
     * Its getter has no null fallback, unlike freeCoursesList, so callers must check for null.
     */
    private List<PopularCoursesListBean> popularCoursesList;
    private List<HomePostBean> posterList;

    private HomeNewsBean promotionalNew;
    /**
     * Its getter creates a fresh ArrayList each time the field is null and does not store it.
     * Items added to that returned list are therefore lost and do not reach this bean.
     */
    private List<BannerBean> bannerOperationList;

    /**
     * planImage, planImageLift, planImageMiddle and planImageRight are four independent Strings.
     * Setting one does not affect the others.
     */
    private String planImage;
    private String planImageLift;
    private String planImageMiddle;
    private String planImageRight;
    /**
     * A list of plain Strings. It is returned as stored and may be null.
     */
    private List<String> reportList;
    private String pdfUrl;

    public List<BannerBean> getBannerOperationList() {
        // With a null field, two calls return two different empty lists, so reference equality
        // between results cannot be relied on.
        return bannerOperationList==null?new ArrayList<BannerBean>():bannerOperationList;
    }

    public void setBannerOperationList(List<BannerBean> bannerOperationList) {
        this.bannerOperationList = bannerOperationList;
    }

    public List<PopularCoursesListBean> getPopularCoursesList() {
        return popularCoursesList;
    }

    public List<VoiceViewPagerBean> getFreeCoursesList() {
        return freeCoursesList==null?new ArrayList<VoiceViewPagerBean>():freeCoursesList;
    }

    public void setFreeCoursesList(List<VoiceViewPagerBean> freeCoursesList) {
        this.freeCoursesList = freeCoursesList;
    }

    public void setPopularCoursesList(List<PopularCoursesListBean> popularCoursesList) {
        this.popularCoursesList = popularCoursesList;
    }

    public List<HomePostBean> getPosterList() {
        return posterList;
    }

    public void setPosterList(List<HomePostBean> posterList) {
        this.posterList = posterList;
    }

    public HomeNewsBean getPromotionalNew() {
        return promotionalNew;
    }

    public void setPromotionalNew(HomeNewsBean promotionalNew) {
        this.promotionalNew = promotionalNew;
    }

    public List<HomeNewsBean> getNewList2() {
        return newList2;
    }

    public void setNewList2(List<HomeNewsBean> newList2) {
        this.newList2 = newList2;
    }

    public String getPlanImageMiddle() {
        return planImageMiddle;
    }

    public void setPlanImageMiddle(String planImageMiddle) {
        this.planImageMiddle = planImageMiddle;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public List<String> getReportList() {
        return reportList;
    }

    public void setReportList(List<String> reportList) {
        this.reportList = reportList;
    }

    public List<HomePlanBean> getPlanList() {
        return planList;
    }

    public void setPlanList(List<HomePlanBean> planList) {
        this.planList = planList;
    }

    public List<HomeNewsBean> getNewList() {
        return newList;
    }

    public void setNewList(List<HomeNewsBean> newList) {
        this.newList = newList;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }


    public String getPlanImage() {
        return planImage;
    }

    public void setPlanImage(String planImage) {
        this.planImage = planImage;
    }

    public String getPlanImageLift() {
        return planImageLift;
    }

    public void setPlanImageLift(String planImageLift) {
        this.planImageLift = planImageLift;
    }

    public String getPlanImageRight() {
        return planImageRight;
    }

    public void setPlanImageRight(String planImageRight) {
        this.planImageRight = planImageRight;
    }
}
