/*
 * Unwraps the poster page reply: resultData holds marketingPosterList, a list of
 * PosterMarketingListBean that gson builds from the JSON array under that key.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.PosterMarketingListBean;
import java.util.List;

/**
 * MyAPI.listMarketingPosterPage 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class PosterMarketingImagesRes {
    /**
     * Null when the reply has no resultData key, so reading the list needs a null check here and
     * again on marketingPosterList.
     */
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private List<PosterMarketingListBean> marketingPosterList;

        public List<PosterMarketingListBean> getMarketingPosterList() {
            return marketingPosterList;
        }

        public void setMarketingPosterList(List<PosterMarketingListBean> marketingPosterList) {
            this.marketingPosterList = marketingPosterList;
        }
    }
}
