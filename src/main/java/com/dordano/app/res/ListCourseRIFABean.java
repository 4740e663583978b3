/*
 * Flat record of one course entry in which every one of its sixteen fields is a String with a
 * plain getter and setter and no defaulting, so unset values read back as null.
 */
package com.dordano.app.res;

public class ListCourseRIFABean {

    private String imgUrl;//封面地址
    private String title;
    /**
     * type is a String, not an enum or int, so any comparison against it is a text comparison.
     */
    private String type;
    private String curriculumEndTime;//非常课结束时间
    /**
     * price and originalPrice are both text; compared as Strings, "9.9" is greater than "19.9", so
     * a numeric comparison needs both parsed first.
     */
    private String price;
    /**
     * buyMemberNum and limitedMemberNum are also text; for example "100" and "99" must be parsed
     * before one is checked against the other, since String order puts "100" first.
     */
    private String buyMemberNum;
    private String subtitle;
    private String periodsNumber;//为多少期
    private String labelNew;//是否新
    private String courseId;
    private String originalPrice;
    /**
     * curriculumStartTime pairs with curriculumEndTime; both are unparsed Strings, and nothing
     * here checks that start precedes end.
     */
    private String curriculumStartTime;
    private String isCurriculum;//是否为非常课
    private String limitedMemberNum;//限制人数
    private String createDate;//创建时间
    /**
     * isBuy, like labelNew and isCurriculum, is a String flag; its getter returns null when unset
     * rather than a default.
     */
    private String isBuy;

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getLimitedMemberNum() {
        return limitedMemberNum;
    }

    public void setLimitedMemberNum(String limitedMemberNum) {
        this.limitedMemberNum = limitedMemberNum;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCurriculumStartTime() {
        return curriculumStartTime;
    }

    public void setCurriculumStartTime(String curriculumStartTime) {
        this.curriculumStartTime = curriculumStartTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCurriculumEndTime() {
        return curriculumEndTime;
    }

    public void setCurriculumEndTime(String curriculumEndTime) {
        this.curriculumEndTime = curriculumEndTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyMemberNum() {
        return buyMemberNum;
    }

    public void setBuyMemberNum(String buyMemberNum) {
        this.buyMemberNum = buyMemberNum;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPeriodsNumber() {
        return periodsNumber;
    }

    public void setPeriodsNumber(String periodsNumber) {
        this.periodsNumber = periodsNumber;
    }

    public String getLabelNew() {
        return labelNew;
    }

    public void setLabelNew(String labelNew) {
        this.labelNew = labelNew;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getIsCurriculum() {
        return isCurriculum;
    }

    public void setIsCurriculum(String isCurriculum) {
        this.isCurriculum = isCurriculum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

}
