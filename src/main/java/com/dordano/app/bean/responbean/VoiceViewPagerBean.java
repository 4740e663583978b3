package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 CollectionClassFragment, CollectionFreeCourseAdapter, FreeCourseActivity …。
 */
public class VoiceViewPagerBean extends MyEntity {
    private String title;
    private String videoPv;
    private String coverImg;
    private String coursesId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoPv() {
        return videoPv;
    }

    public void setVideoPv(String videoPv) {
        this.videoPv = videoPv;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCoursesId() {
        return coursesId;
    }

    public void setCoursesId(String coursesId) {
        this.coursesId = coursesId;
    }
}
