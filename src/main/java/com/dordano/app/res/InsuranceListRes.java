/*
 * Models a list response in full: besides resultData it declares resultCode, resultMessage and
 * timeStamp itself, unlike the sibling classes that declare only resultData. The payload,
 * ResultDataBean, mixes many single String values with lists of small nested beans. Every nested
 * class is static and extends MyEntity, so each can be created and passed around without an
 * InsuranceListRes instance, as InsuranceListResBean does. Apart from getSumConpany, which
 * substitutes an empty string for null, every accessor stores or returns its field unchanged.
 */
package com.dordano.app.res;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

/**
 * 海外保险列表
 */
public class InsuranceListRes {

    /**
     * The status fields are plain Strings; nothing in this class checks resultCode before
     * resultData is read.
     */
    private String resultCode;
    private String resultMessage;
    /**
     * resultData holds the whole payload and is null until set; every list inside it is reached
     * through this one object.
     */
    private ResultDataBean resultData;
    /**
     * timeStamp is stored as text and is never parsed here.
     */
    private String timeStamp;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Static nested payload type extending MyEntity; it can be instantiated on its own, without an
     * enclosing InsuranceListRes.
     */
    public static class ResultDataBean extends MyEntity {

        /**
         * companyList holds one CompanyListBean object, not a List.
         */
        private CompanyListBean companyList;
        /**
         * Each of the following scalar fields is a String with no parsing or null substitution, so
         * a missing value reads back as null and any number arrives as text.
         */
        private String prudential;
        private String manulife;
        private String loyalty;
        private String richForce;
        private String aia;
        private String medicalInsurance;
        private String qitaCom;
        private String wantong;
        private String allCom;
        private String unitedStates;
        private String universalInsurance;
        private String capitalInsurance;
        private String diseaseRisk;
        private String qitaType;
        private String bonusRisk;
        private String allType;
        private String annuityInsurance;
        private String accidentInsurance;
        private String regularLifeInsurance;
        private String longLifeInsurance;
        private String andson;
        /**
         * The list fields are returned by reference and may be null; no getter here substitutes an
         * empty list.
         */
        private List<OverseasInsuranceAllListBean> overseasInsuranceAllList;
        private String sumConpany;//总公司数量
        private List<countCompanyListBean> countCompanyList;
        private List<allRegionListBean> allRegionList;

        public CompanyListBean getCompanyList() {
            return companyList;
        }

        /**
         * Unlike the other getters, returns "" when sumConpany is null: an unset field reads as
         * "", while the setter still stores null as given.
         */
        public String getSumConpany() {
            return sumConpany == null ? "" : sumConpany;
        }

        public void setSumConpany(String sumConpany) {
            this.sumConpany = sumConpany;
        }

        /**
         * setCompanyList replaces the single bean reference; there is no way to add a second one.
         */
        public void setCompanyList(CompanyListBean companyList) {
            this.companyList = companyList;
        }

        /**
         * Returns the held list itself, so changes made through it are visible to every holder of
         * this ResultDataBean.
         */
        public List<countCompanyListBean> getCountCompanyList() {
            return countCompanyList;
        }

        public void setCountCompanyList(List<countCompanyListBean> countCompanyList) {
            this.countCompanyList = countCompanyList;
        }

        public List<allRegionListBean> getAllRegionList() {
            return allRegionList;
        }

        public void setAllRegionList(List<allRegionListBean> allRegionList) {
            this.allRegionList = allRegionList;
        }

        public String getQitaCom() {
            return qitaCom;
        }

        public void setQitaCom(String qitaCom) {
            this.qitaCom = qitaCom;
        }

        public String getManulife() {
            return manulife;
        }

        public void setManulife(String manulife) {
            this.manulife = manulife;
        }

        public String getMedicalInsurance() {
            return medicalInsurance;
        }

        public void setMedicalInsurance(String medicalInsurance) {
            this.medicalInsurance = medicalInsurance;
        }

        public String getLoyalty() {
            return loyalty;
        }

        public void setLoyalty(String loyalty) {
            this.loyalty = loyalty;
        }

        public String getWantong() {
            return wantong;
        }

        public void setWantong(String wantong) {
            this.wantong = wantong;
        }

        public String getBonusRisk() {
            return bonusRisk;
        }

        public void setBonusRisk(String bonusRisk) {
            this.bonusRisk = bonusRisk;
        }

        public String getAllCom() {
            return allCom;
        }

        public void setAllCom(String allCom) {
            this.allCom = allCom;
        }

        public String getUnitedStates() {
            return unitedStates;
        }

        public void setUnitedStates(String unitedStates) {
            this.unitedStates = unitedStates;
        }

        public String getRichForce() {
            return richForce;
        }

        public void setRichForce(String richForce) {
            this.richForce = richForce;
        }

        public String getPrudential() {
            return prudential;
        }

        public void setPrudential(String prudential) {
            this.prudential = prudential;
        }

        public String getDiseaseRisk() {
            return diseaseRisk;
        }

        public void setDiseaseRisk(String diseaseRisk) {
            this.diseaseRisk = diseaseRisk;
        }

        public String getCapitalInsurance() {
            return capitalInsurance;
        }

        public void setCapitalInsurance(String capitalInsurance) {
            this.capitalInsurance = capitalInsurance;
        }

        public String getRegularLifeInsurance() {
            return regularLifeInsurance;
        }

        public void setRegularLifeInsurance(String regularLifeInsurance) {
            this.regularLifeInsurance = regularLifeInsurance;
        }

        public String getLongLifeInsurance() {
            return longLifeInsurance;
        }

        public void setLongLifeInsurance(String longLifeInsurance) {
            this.longLifeInsurance = longLifeInsurance;
        }

        public String getUniversalInsurance() {
            return universalInsurance;
        }

        public void setUniversalInsurance(String universalInsurance) {
            this.universalInsurance = universalInsurance;
        }

        public String getAndson() {
            return andson;
        }

        public void setAndson(String andson) {
            this.andson = andson;
        }

        public String getAia() {
            return aia;
        }

        public void setAia(String aia) {
            this.aia = aia;
        }

        public String getAllType() {
            return allType;
        }

        public void setAllType(String allType) {
            this.allType = allType;
        }

        public String getQitaType() {
            return qitaType;
        }

        public void setQitaType(String qitaType) {
            this.qitaType = qitaType;
        }

        public String getAnnuityInsurance() {
            return annuityInsurance;
        }

        public void setAnnuityInsurance(String annuityInsurance) {
            this.annuityInsurance = annuityInsurance;
        }

        public String getAccidentInsurance() {
            return accidentInsurance;
        }

        public void setAccidentInsurance(String accidentInsurance) {
            this.accidentInsurance = accidentInsurance;
        }

        /**
         * Returns overseasInsuranceAllList as held; nothing here initialises it, so it is null
         * until set.
         */
        public List<OverseasInsuranceAllListBean> getOverseasInsuranceAllList() {
            return overseasInsuranceAllList;
        }

        public void setOverseasInsuranceAllList(List<OverseasInsuranceAllListBean> overseasInsuranceAllList) {
            this.overseasInsuranceAllList = overseasInsuranceAllList;
        }

        /**
         * Static entry type holding four Strings; because it is static, InsuranceListResBean can
         * hold an instance directly without any enclosing object.
         */
        public static class CompanyListBean extends MyEntity {

            private String sprName;
            private String intro;
            /**
             * sprID also appears in OverseasInsuranceAllListBean, but nothing in these classes
             * links the two objects by it.
             */
            private String sprID;
            private String logoImage;

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            /**
             * logoImage is a String; this class does not load or validate it.
             */
            public String getLogoImage() {
                return logoImage;
            }

            public void setLogoImage(String logoImage) {
                this.logoImage = logoImage;
            }

            public String getSprName() {
                return sprName;
            }

            public void setSprName(String sprName) {
                this.sprName = sprName;
            }

            public String getSprID() {
                return sprID;
            }

            public void setSprID(String sprID) {
                this.sprID = sprID;
            }
        }

        /**
         * Static entry type for overseasInsuranceAllList; each of its nine fields is a String that
         * is stored and returned unchanged.
         */
        public static class OverseasInsuranceAllListBean extends MyEntity {

            private String sprID;
            private String areID;
            private String artName;
            private String colorFigure;
            private String productListPic;
            /**
             * myindex is held as text: compared as Strings, "10" sorts before "9", so numeric
             * order needs parsing first.
             */
            private String myindex;
            private String characteristics;
            /**
             * characteristicsStyle sits beside characteristics as a separate String; the two are
             * not tied together in this class.
             */
            private String characteristicsStyle;
            private String productLight;

            public String getColorFigure() {
                return colorFigure;
            }

            public void setColorFigure(String colorFigure) {
                this.colorFigure = colorFigure;
            }

            public String getSprID() {
                return sprID;
            }

            public void setSprID(String sprID) {
                this.sprID = sprID;
            }

            public String getArtName() {
                return artName;
            }

            public void setArtName(String artName) {
                this.artName = artName;
            }

            public String getCharacteristics() {
                return characteristics;
            }

            public void setCharacteristics(String characteristics) {
                this.characteristics = characteristics;
            }

            /**
             * areID is kept separate from sprID; neither is validated or parsed here.
             */
            public String getAreID() {
                return areID;
            }

            public void setAreID(String areID) {
                this.areID = areID;
            }

            public String getProductListPic() {
                return productListPic;
            }

            public void setProductListPic(String productListPic) {
                this.productListPic = productListPic;
            }

            public String getCharacteristicsStyle() {
                return characteristicsStyle;
            }

            public void setCharacteristicsStyle(String characteristicsStyle) {
                this.characteristicsStyle = characteristicsStyle;
            }

            public String getMyindex() {
                return myindex;
            }

            public void setMyindex(String myindex) {
                this.myindex = myindex;
            }

            public String getProductLight() {
                return productLight;
            }

            public void setProductLight(String productLight) {
                this.productLight = productLight;
            }
        }

        /**
         * Static entry of countCompanyList pairing a sprName with counts; the lowercase class name
         * is legal Java and is used as it stands by the list field's type.
         */
        public static class countCompanyListBean extends MyEntity {
            /**
             * counts is a String, so summing entries requires parsing each value first; for
             * example "3" + "4" as Strings concatenates to "34", not 7.
             */
            private String counts;
            private String sprName;

            public String getCounts() {
                return counts;
            }

            public void setCounts(String counts) {
                this.counts = counts;
            }

            public String getSprName() {
                return sprName;
            }

            public void setSprName(String sprName) {
                this.sprName = sprName;
            }
        }

        /**
         * Static entry of allRegionList carrying only a district String.
         */
        public static class allRegionListBean extends MyEntity {
            private String district;

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }
        }
    }

}
