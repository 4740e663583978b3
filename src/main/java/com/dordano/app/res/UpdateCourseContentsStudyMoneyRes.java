/*
 * Extends Response and adds a private resultData field typed by an empty inner class.
 */
package com.dordano.app.res;

import com.cp.mylibrary.res.Response;

public class UpdateCourseContentsStudyMoneyRes extends Response {

    private UpdateCourseContentsStudyMoneyResBean resultData;

    public class UpdateCourseContentsStudyMoneyResBean {
    }
}
