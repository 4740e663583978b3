package com.dordano.app.res;

import java.util.List;

/**
 * MyAPI.queryUserNewsCustomShareList 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class UserNewsShareListRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private List<NewListBean> newList;

        public List<NewListBean> getNewList() {
            return newList;
        }

        public void setNewList(List<NewListBean> newList) {
            this.newList = newList;
        }

        public static class NewListBean {
            private List<UserWxInfoBean> userWxInfo;
            private String newsColumnType;
            private String iconUrl;
            private String title;
            private String newId;

            public List<UserWxInfoBean> getUserWxInfo() {
                return userWxInfo;
            }

            public void setUserWxInfo(List<UserWxInfoBean> userWxInfo) {
                this.userWxInfo = userWxInfo;
            }

            public String getNewsColumnType() {
                return newsColumnType;
            }

            public void setNewsColumnType(String newsColumnType) {
                this.newsColumnType = newsColumnType;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNewId() {
                return newId;
            }

            public void setNewId(String newId) {
                this.newId = newId;
            }

            public static class UserWxInfoBean {
                private String headimgurl;

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }
            }
        }
    }
}
