package com.dordano.app.res;

/**
 * MyAPI.getUserNewsCustomShare2 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class UserNewsCustomShare {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private NewsInfoBean newsInfo;

        public NewsInfoBean getNewsInfo() {
            return newsInfo;
        }

        public void setNewsInfo(NewsInfoBean newsInfo) {
            this.newsInfo = newsInfo;
        }

        public static class NewsInfoBean {
            private String pv;
            private String title;
            private String iconUrl;
            private String subTitle;
            private String url;

            public String getPv() {
                return pv;
            }

            public void setPv(String pv) {
                this.pv = pv;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
