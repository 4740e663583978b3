/*
 * Unwraps the product information reply into resultData with four text fields, type, artName,
 * sprID and colorFigure, each filled by gson from the JSON key spelled the same way, case
 * included.
 */
package com.dordano.app.res;

/**
 * MyAPI.productInformation 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class ProductInformationRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private String type;
        private String artName;
        /**
         * The key must be sprID exactly; gson matching is case-sensitive, so a reply using any
         * other spelling leaves this null.
         */
        private String sprID;
        private String colorFigure;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getArtName() {
            return artName;
        }

        public void setArtName(String artName) {
            this.artName = artName;
        }

        public String getSprID() {
            return sprID;
        }

        public void setSprID(String sprID) {
            this.sprID = sprID;
        }

        public String getColorFigure() {
            return colorFigure;
        }

        public void setColorFigure(String colorFigure) {
            this.colorFigure = colorFigure;
        }
    }
}
