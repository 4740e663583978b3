/*
 * Groups two poster beans as a left and right pair, one per column; the outer class and
 * ResultDataBean hold no fields of their own and only nest the pair type.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.PosterMarketingListBean;

/**
 * gson 解析的数据 bean，用于 PosterMarkeringImagesAdapter, PosterMarketingImagesFragment。
 */
public class PosterMarketingImagesDoubleColumnRes {
    public static class ResultDataBean {
        public static class MarketingPosterListBean {
            /**
             * Both sides start null and nothing here requires either to be set, so a reader must
             * check each side before use.
             */
            private PosterMarketingListBean bean_left;
            private PosterMarketingListBean bean_right;

            public PosterMarketingListBean getBean_left() {
                return bean_left;
            }

            public void setBean_left(PosterMarketingListBean bean_left) {
                this.bean_left = bean_left;
            }

            public PosterMarketingListBean getBean_right() {
                return bean_right;
            }

            public void setBean_right(PosterMarketingListBean bean_right) {
                this.bean_right = bean_right;
            }
        }
    }
}
