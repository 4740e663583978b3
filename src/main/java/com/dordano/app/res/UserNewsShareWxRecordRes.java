package com.dordano.app.res;

import java.util.List;

/**
 * gson 解析的数据 bean，用于 LookCustomersFragment, UserNewsShareWxRecordAdapter。
 */
public class UserNewsShareWxRecordRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private List<UserWxInfoBean> userWxInfo;

        public List<UserWxInfoBean> getUserWxInfo() {
            return userWxInfo;
        }

        public void setUserWxInfo(List<UserWxInfoBean> userWxInfo) {
            this.userWxInfo = userWxInfo;
        }

        public static class UserWxInfoBean {
            private String headimgurl;
            private String nickname;
            private String createTime;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
