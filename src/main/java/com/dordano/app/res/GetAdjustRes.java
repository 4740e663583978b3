/*
 * Holds an adjustment result as plain nested beans: resultData carries one GetAdjustResBean, which
 * groups a portfolio split, child plans, household spending, retirement settings for spouse and
 * self, and lists of dreams, cars, houses and car costs. Many leaf values come in before/after
 * pairs of strings, so a caller compares the two sides and parses any numbers itself. String
 * getters turn null into "" and list getters turn null into a new empty list, while object getters
 * return null as stored. Every nested class is a non-static inner class, so building one in code
 * needs an enclosing instance.
 */
package com.dordano.app.res;

import com.dordano.app.bean.requestbean.EncryData;
import com.cp.mylibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder with one public field and plain get and set. HomeExpendBean, RetireSpouseBean,
 * DreamBean, CarBean, HouseBean and CarExpendBean are declared directly inside it.
 */
public class GetAdjustRes {
    /**
     * Starts as null and getResultData returns it unchanged, so code that walks into the nested
     * beans must check it first. Being public, it can also be read or replaced without the
     * accessors.
     */
    public GetAdjustResBean resultData;

    public GetAdjustResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetAdjustResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Root of the result data and a subclass of EncryData. As an inner class it keeps a reference
     * to its enclosing GetAdjustRes, so code that builds one by hand writes outer.new
     * GetAdjustResBean(). ChildBean, AdjustChildVoBean and ProtfolioAssemblyVostrBean are nested
     * inside it, one level deeper than the other beans.
     */
    public class GetAdjustResBean extends EncryData {
        private String planId;
        private String userId;
        /**
         * This field and the ones below are public, so reading them directly skips the getters. A
         * missing list then shows up as null instead of an empty list.
         */
        public ProtfolioAssemblyVostrBean portfolioAssemblyVoStr;

        public List<ChildBean> childList;
        public HomeExpendBean homeExpend;
        public RetireSpouseBean retireSpouse;
        /**
         * Has the same RetireSpouseBean type as retireSpouse, but the two are independent fields.
         * The shared type only means both carry the same before/after expense and retirement-age
         * pairs.
         */
        public RetireSpouseBean retireSelf;
        public List<DreamBean> dreamList;
        public List<CarBean> planCarList;
        public List<HouseBean> planHouseList;
        public List<CarExpendBean> carExpendList;

    public List<CarExpendBean> getCarExpendList() {
        // On null this builds a new empty list on each call and does not store it, so anything
        // added to the returned list is dropped. To keep items, pass a list to setCarExpendList.
        // The same holds for every list getter in this file.
        return carExpendList == null ? new ArrayList<>() : carExpendList;
    }

    public void setCarExpendList(List<CarExpendBean> carExpendList) {
        this.carExpendList = carExpendList;
    }

    public String getPlanId() {
            // Null becomes "", so callers can call equals or isEmpty on the result without a null
            // check. A missing id and an id sent as an empty string can no longer be told apart.
            return planId == null ? "" : planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

    public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    public ProtfolioAssemblyVostrBean getPortfolioAssemblyVoStr() {
            // Returns the stored object, possibly null, unlike the string and list getters around
            // it. Check it before reading any type value.
            return portfolioAssemblyVoStr;
        }

        public void setPortfolioAssemblyVoStr(ProtfolioAssemblyVostrBean portfolioAssemblyVoStr) {
            this.portfolioAssemblyVoStr = portfolioAssemblyVoStr;
        }

    public List<ChildBean> getChildList() {
            return childList == null ? new ArrayList<>() : childList;
        }

        public void setChildList(List<ChildBean> childList) {
            this.childList = childList;
        }

        public HomeExpendBean getHomeExpend() {
            // May return null, since no default HomeExpendBean is created here, so callers reading
            // its rates must check it first. The same holds for getRetireSpouse and getRetireSelf.
            return homeExpend;
        }

        public void setHomeExpend(HomeExpendBean homeExpend) {
            this.homeExpend = homeExpend;
        }

        public RetireSpouseBean getRetireSpouse() {
            return retireSpouse;
        }

        public void setRetireSpouse(RetireSpouseBean retireSpouse) {
            this.retireSpouse = retireSpouse;
        }

        public RetireSpouseBean getRetireSelf() {
            return retireSelf;
        }

        public void setRetireSelf(RetireSpouseBean retireSelf) {
            this.retireSelf = retireSelf;
        }

    public List<DreamBean> getDreamList() {
            return dreamList == null ? new ArrayList<>() : dreamList;
        }

        public void setDreamList(List<DreamBean> dreamList) {
            this.dreamList = dreamList;
        }


    public List<CarBean> getPlanCarList() {
            return planCarList == null ? new ArrayList<>() : planCarList;
        }

        public void setPlanCarList(List<CarBean> planCarList) {
            this.planCarList = planCarList;
        }

    public List<HouseBean> getPlanHouseList() {
            return planHouseList == null ? new ArrayList<>() : planHouseList;
        }

        public void setPlanHouseList(List<HouseBean> planHouseList) {
            this.planHouseList = planHouseList;
        }


        /**
         * One child entry: an id and a name, both defaulting to "", plus a list of per-stage
         * adjustments. Being an inner class of GetAdjustResBean, a hand-made instance needs a
         * GetAdjustResBean to hang from.
         */
        public class ChildBean {


            private String childId;
            private String childName;
            /**
             * Holds this child's AdjustChildVoBean entries. getAdjustChildVo turns null into a
             * new, unsaved empty list, so adding to that result directly has no lasting effect.
             */
            private List<AdjustChildVoBean> adjustChildVo;

            public String getChildId() {
                return childId == null ? "" : childId;
            }

            public void setChildId(String childId) {
                this.childId = childId;
            }

            public String getChildName() {
                return childName == null ? "" : childName;
            }

            public void setChildName(String childName) {
                this.childName = childName;
            }

            public List<AdjustChildVoBean> getAdjustChildVo() {
                return adjustChildVo == null ? new ArrayList<>() : adjustChildVo;
            }

            public void setAdjustChildVo(List<AdjustChildVoBean> adjustChildVo) {
                this.adjustChildVo = adjustChildVo;
            }
        }

        /**
         * One adjustment for a child: a stage plus the country value before and after the change.
         * All three are kept as text and read back as "" when absent.
         */
        public class AdjustChildVoBean {


            private String beforeCountry;
            private String stage;
            private String afterCountry;



            public String getBeforeCountry() {
                return beforeCountry == null ? "" : beforeCountry;
            }

            public void setBeforeCountry(String beforeCountry) {
                this.beforeCountry = beforeCountry;
            }

            public String getStage() {
                return stage == null ? "" : stage;
            }

            public void setStage(String stage) {
                this.stage = stage;
            }

            public String getAfterCountry() {
                return afterCountry == null ? "" : afterCountry;
            }

            public void setAfterCountry(String afterCountry) {
                this.afterCountry = afterCountry;
            }
        }


        /**
         * Breakdown of a portfolio into named text fields, type0 to type7 plus equity. Each field
         * is public and each getter maps null to "", so an absent share reads as an empty string.
         * Parsing that with Double.parseDouble throws NumberFormatException, so check for empty
         * before converting.
         */
        public class ProtfolioAssemblyVostrBean{


            //风险承受偏好
            public String type0;
            //基金
            public String type1;
            //银行理财
            public String type2;
            //结构性存款
            public String type3;
            //信托
            public String type4;
            //投资
            public String type5;
            //期货
            public String type6;
            //保险
            public String type7;

            //权益投资
            public String equity;


            public String getType0() {
                // Logs on every call, before the null check. Class.toString yields "class "
                // followed by the binary name with $ separators, and a null type0 is appended as
                // the text "null". The log then shows null while the method returns "".
                LogUtil.log(LogUtil.TAG,ProtfolioAssemblyVostrBean.class+"   :getType0 :    "+type0);
                return type0== null ? "" : type0;
            }

            public void setType0(String type0) {
                this.type0 = type0;
            }

            public String getType1() {
                return type1== null ? "" : type1;
            }

            public void setType1(String type1) {
                this.type1 = type1;
            }

            public String getType2() {
                return type2== null ? "" : type2;
            }

            public void setType2(String type2) {
                this.type2 = type2;
            }

            public String getType3() {
                return type3== null ? "" : type3;
            }

            public void setType3(String type3) {
                this.type3 = type3;
            }

            public String getType4() {
                return type4== null ? "" : type4;
            }

            public void setType4(String type4) {
                this.type4 = type4;
            }

            public String getType5() {
                return type5== null ? "" : type5;
            }

            public void setType5(String type5) {
                this.type5 = type5;
            }

            public String getType6() {
                return type6== null ? "" : type6;
            }

            public void setType6(String type6) {
                this.type6 = type6;
            }

            public String getType7() {
                return type7== null ? "" : type7;
            }

            public void setType7(String type7) {
                this.type7 = type7;
            }

            public String getEquity() {
                return equity== null ? "" : equity;
            }

            public void setEquity(String equity) {
                this.equity = equity;
            }
        }
    }

    /**
     * Household spending settings, declared directly in GetAdjustRes rather than inside
     * GetAdjustResBean, so the homeExpend field refers to GetAdjustRes.HomeExpendBean. It pairs an
     * income rate and an annual expenditure, each before and after the adjustment.
     */
    public class HomeExpendBean {
        private String beforeIncomeRate;
        private String beforeAnnualExpenditure;
        private String afterIncomeRate;
        private String afterAnnualExpenditure;

        public String getBeforeIncomeRate() {
            // Rates and amounts here are strings, so any arithmetic needs parsing first. The ""
            // returned for a missing value must be handled before that parse.
            return beforeIncomeRate== null ? "" : beforeIncomeRate;
        }

        public void setBeforeIncomeRate(String beforeIncomeRate) {
            this.beforeIncomeRate = beforeIncomeRate;
        }

        public String getBeforeAnnualExpenditure() {
            return beforeAnnualExpenditure== null ? "" : beforeAnnualExpenditure;
        }

        public void setBeforeAnnualExpenditure(String beforeAnnualExpenditure) {
            this.beforeAnnualExpenditure = beforeAnnualExpenditure;
        }

        public String getAfterIncomeRate() {
            return afterIncomeRate== null ? "" : afterIncomeRate;
        }

        public void setAfterIncomeRate(String afterIncomeRate) {
            this.afterIncomeRate = afterIncomeRate;
        }

        public String getAfterAnnualExpenditure() {
            return afterAnnualExpenditure== null ? "" : afterAnnualExpenditure;
        }

        public void setAfterAnnualExpenditure(String afterAnnualExpenditure) {
            this.afterAnnualExpenditure = afterAnnualExpenditure;
        }
    }

    /**
     * Before/after pairs for retirement expense and retirement age, shared by retireSpouse and
     * retireSelf. All four values are text and default to "" when missing.
     */
    public class RetireSpouseBean {


        private String beforeExpend;
        private String beforeRetireAge;
        private String afterExpend;
        private String afterRetireAge;

        public String getBeforeExpend() {
            return beforeExpend== null ? "" : beforeExpend;
        }

        public void setBeforeExpend(String beforeExpend) {
            this.beforeExpend = beforeExpend;
        }

        public String getBeforeRetireAge() {
            return beforeRetireAge== null ? "" : beforeRetireAge;
        }

        public void setBeforeRetireAge(String beforeRetireAge) {
            this.beforeRetireAge = beforeRetireAge;
        }

        public String getAfterExpend() {
            return afterExpend== null ? "" : afterExpend;
        }

        public void setAfterExpend(String afterExpend) {
            this.afterExpend = afterExpend;
        }

        public String getAfterRetireAge() {
            return afterRetireAge== null ? "" : afterRetireAge;
        }

        public void setAfterRetireAge(String afterRetireAge) {
            this.afterRetireAge = afterRetireAge;
        }
    }


    /**
     * One dream goal with an id and a name, plus its money and date-time before and after
     * adjustment. The date strings are passed through unchanged, with no format check in this
     * class.
     */
    public class DreamBean {


        private String id;
        private String name;
        private String beforeMoney;
        private String beforeDateTime;
        private String afterMoney;
        private String afterDateTime;

        public String getId() {
            return id== null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name== null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBeforeMoney() {
            return beforeMoney== null ? "" : beforeMoney;
        }

        public void setBeforeMoney(String beforeMoney) {
            this.beforeMoney = beforeMoney;
        }

        public String getBeforeDateTime() {
            return beforeDateTime== null ? "" : beforeDateTime;
        }

        public void setBeforeDateTime(String beforeDateTime) {
            this.beforeDateTime = beforeDateTime;
        }

        public String getAfterMoney() {
            return afterMoney== null ? "" : afterMoney;
        }

        public void setAfterMoney(String afterMoney) {
            this.afterMoney = afterMoney;
        }

        public String getAfterDateTime() {
            return afterDateTime== null ? "" : afterDateTime;
        }

        public void setAfterDateTime(String afterDateTime) {
            this.afterDateTime = afterDateTime;
        }
    }


    /**
     * Car purchase plan with the same six fields as HouseBean but a distinct type, so a
     * List<CarBean> and a List<HouseBean> cannot be swapped for each other.
     */
    public class CarBean {


        private String id;
        private String name;
        private String beforeMoney;
        private String beforeBuyTime;
        private String afterMoney;
        private String afterBuyTime;

        public String getId() {
            return id== null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name== null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBeforeMoney() {
            return beforeMoney== null ? "" : beforeMoney;
        }

        public void setBeforeMoney(String beforeMoney) {
            this.beforeMoney = beforeMoney;
        }

        public String getBeforeBuyTime() {
            return beforeBuyTime== null ? "" : beforeBuyTime;
        }

        public void setBeforeBuyTime(String beforeBuyTime) {
            this.beforeBuyTime = beforeBuyTime;
        }

        public String getAfterMoney() {
            return afterMoney== null ? "" : afterMoney;
        }

        public void setAfterMoney(String afterMoney) {
            this.afterMoney = afterMoney;
        }

        public String getAfterBuyTime() {
            return afterBuyTime== null ? "" : afterBuyTime;
        }

        public void setAfterBuyTime(String afterBuyTime) {
            this.afterBuyTime = afterBuyTime;
        }
    }

    /**
     * House purchase plan: id, name, and the price and buy time before and after adjustment, each
     * returned as "" when null.
     */
    public class HouseBean {


        private String id;
        private String name;
        private String beforeMoney;
        private String beforeBuyTime;
        private String afterMoney;
        private String afterBuyTime;



        public String getId() {
            return id== null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name== null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBeforeMoney() {
            return beforeMoney== null ? "" : beforeMoney;
        }

        public void setBeforeMoney(String beforeMoney) {
            this.beforeMoney = beforeMoney;
        }

        public String getBeforeBuyTime() {
            return beforeBuyTime== null ? "" : beforeBuyTime;
        }

        public void setBeforeBuyTime(String beforeBuyTime) {
            this.beforeBuyTime = beforeBuyTime;
        }

        public String getAfterMoney() {
            return afterMoney== null ? "" : afterMoney;
        }

        public void setAfterMoney(String afterMoney) {
            this.afterMoney = afterMoney;
        }

        public String getAfterBuyTime() {
            return afterBuyTime== null ? "" : afterBuyTime;
        }

        public void setAfterBuyTime(String afterBuyTime) {
            this.afterBuyTime = afterBuyTime;
        }
    }

    /**
     * Running cost of a car: carId and name, with the fee before and after adjustment. The key is
     * named carId here, where CarBean uses id.
     */
    public class CarExpendBean {


        private String carId;
        private String name;
        private String beforeFee;
        private String afterFee;

        public String getCarId() {
            return carId== null ? "" : carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getName() {
            return name== null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBeforeFee() {
            return beforeFee== null ? "" : beforeFee;
        }

        public void setBeforeFee(String beforeFee) {
            this.beforeFee = beforeFee;
        }

        public String getAfterFee() {
            return afterFee== null ? "" : afterFee;
        }

        public void setAfterFee(String afterFee) {
            this.afterFee = afterFee;
        }
    }
}
