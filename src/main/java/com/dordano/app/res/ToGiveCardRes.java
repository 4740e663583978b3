package com.dordano.app.res;

/**
 * 赠卡结果；只作为 ToGiveCardResBean（一张卡）的外层使用。
 */
public class ToGiveCardRes {
    public static class ToGiveCardResBean {
        private String ifGet;
        private String hideImgUrl;
        private String imgUrl;
        private String cardId;
        private String popImgUrl;
        private String headImage;
        private String nickName;
        private String cardName;
        private String studyDays;
        private String shareUrl;

        public String getIfGet() {
            return ifGet;
        }

        public void setIfGet(String ifGet) {
            this.ifGet = ifGet;
        }

        public String getHideImgUrl() {
            return hideImgUrl;
        }

        public void setHideImgUrl(String hideImgUrl) {
            this.hideImgUrl = hideImgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getPopImgUrl() {
            return popImgUrl;
        }

        public void setPopImgUrl(String popImgUrl) {
            this.popImgUrl = popImgUrl;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(String studyDays) {
            this.studyDays = studyDays;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
