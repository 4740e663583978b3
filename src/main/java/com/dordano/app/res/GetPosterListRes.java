/*
 * Holds a decoded poster list under resultData.posterList. Each poster carries an id, an image
 * url, an h5url and copywriting text, all as strings.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * MyAPI.queryPosterList 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class GetPosterListRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * Null when the response has no posterList key, so iterate over it only after a null
         * check.
         */
        private List<PosterListBean> posterList;

        public List<PosterListBean> getPosterList() {
            return posterList;
        }

        public void setPosterList(List<PosterListBean> posterList) {
            this.posterList = posterList;
        }

        /**
         * Gson maps fields by name, so h5url and copywriting must match the JSON keys letter for
         * letter. Getter names such as getH5url play no part in parsing.
         */
        public static class PosterListBean {
            private String posterId;
            private String posterUrl;
            private String h5url;
            private String copywriting;

            public String getPosterId() {
                return posterId;
            }

            public void setPosterId(String posterId) {
                this.posterId = posterId;
            }

            public String getPosterUrl() {
                return posterUrl;
            }

            public void setPosterUrl(String posterUrl) {
                this.posterUrl = posterUrl;
            }

            public String getH5url() {
                return h5url;
            }

            public void setH5url(String h5url) {
                this.h5url = h5url;
            }

            public String getCopywriting() {
                return copywriting;
            }

            public void setCopywriting(String copywriting) {
                this.copywriting = copywriting;
            }
        }
    }
}
