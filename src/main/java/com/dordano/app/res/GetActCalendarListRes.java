/*
 * Extends MyEntity and nests two inner classes: resultData holds a list wrapper, and that list
 * holds calendar entries made of four String fields that read back as empty strings when null.
 */
package com.dordano.app.res;

import com.cp.mylibrary.bean.MyEntity;

import java.util.ArrayList;
import java.util.List;

public class GetActCalendarListRes extends MyEntity {

    public GetActCalendarListResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetActCalendarListResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * resultData is public as well as having accessors, so code may read or replace it directly
     * without going through the setter.
     */
    public GetActCalendarListResBean resultData;

    public class GetActCalendarListResBean extends MyEntity {
        public List<CalendarDD> list;

        public List<CalendarDD> getList() {
            // A null list yields a fresh empty ArrayList that is not stored, so adding items to
            // the returned list leaves the field still null.
            return list == null ? new ArrayList<CalendarDD>() : list;
        }

        public void setList(List<CalendarDD> list) {
            this.list = list;
        }
    }

    /**
     * This class is non-static, so constructing a CalendarDD requires an enclosing
     * GetActCalendarListRes instance.
     */
    public class CalendarDD extends MyEntity {
        private String miDate;

        public String getMiDate() {
            return miDate == null ? "" : miDate;
        }

        public void setMiDate(String miDate) {
            this.miDate = miDate;
        }

        public String getActDate() {
            return actDate == null ? "" : actDate;
        }

        public void setActDate(String actDate) {
            this.actDate = actDate;
        }

        public String getSpeaker() {
            return speaker == null ? "" : speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String actDate;
        private String speaker;
        private String title;


    }


}
