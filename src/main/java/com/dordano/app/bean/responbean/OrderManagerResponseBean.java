/*
 * Carries one order-management result: a set of per-status counts, a matching set of status type
 * values, and six lists built from four nested record types. Every field is set and read only
 * through its own getter and setter; nothing is computed, checked or defaulted, so any field never
 * set is null. TouZiListBean serves two lists, while the two order record types and the two claims
 * record types are separate classes even where their fields match. The outer class and every
 * nested record extend MyEntity.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class OrderManagerResponseBean extends MyEntity {

    /**
     * Counts are Strings, not numbers. A caller that sums or compares them must parse each one and
     * handle null or non-numeric text; for example, Integer.parseInt(null) throws
     * NumberFormatException.
     */
    private String allCount;//全部数量
    private String caogao;//草稿 数量
    private String shengxiao;//生效 数量
    private String hasorder;//有效 数量
    private String zhaohuizhong;//招揽中 数量
    private String shixiao;//失效 数量
    private String yuyuezhong;//预约中 数量
    private String shoulizhong;//受理中 数量
    private String success;//成功数量
    private String shenhezhong;//审核中 数量

    /**
     * Each ...Type field pairs with the count of the same stem above, as shengxiao goes with
     * shengxiaoType. shenQingType and jieAnType have no count of the same stem in this class. The
     * values are opaque Strings held as received.
     */
    private String shengxiaoType;//生效
    private String hasorderType;//有效
    private String zhaohuizhongType;//招揽中
    private String shixiaoType;//失效
    private String yuyuezhongType;//预约中
    private String shoulizhongType;//受理中
    private String shenQingType;//保单申请
    private String jieAnType;//解案申请
    private String shenHeType;//审核


    /**
     * touZiList and touZiSelectList share the TouZiListBean type, so an entry can be moved from
     * one to the other unchanged. Each list field here is null until its setter runs.
     */
    private List<TouZiListBean> touZiList;
    private List<OrderManagerListBean> orderManagerList;
    /**
     * Its entries have the same fields as OrderManagerListBean but are a separate class. Moving
     * records between this list and orderManagerList therefore needs a field-by-field copy.
     */
    private List<OrderManagerSellectListBean> orderManagerSellectList;
    private List<InsuranceClaimsBean> insuranceClaims;
    private List<TouZiListBean> touZiSelectList;
    /**
     * Uses InsuranceClaimsBaoBean, which has every field of InsuranceClaimsBean plus clientId.
     */
    private List<InsuranceClaimsBaoBean> insuranceClaimsBao;
    /**
     * This count and its type value sit apart from the grouped fields above. They follow the same
     * count-plus-type pairing and are Strings like the rest.
     */
    private String yuyuesuccess;
    private String yuyuesuccessType;


    /**
     * The accessors below are not in declaration order: type fields come first, then counts and
     * lists mixed together. Each one only reads or writes its own field.
     */
    public String getYuyuezhongType() {
        return yuyuezhongType;
    }

    public void setYuyuezhongType(String yuyuezhongType) {
        this.yuyuezhongType = yuyuezhongType;
    }

    public String getYuyuesuccessType() {
        return yuyuesuccessType;
    }

    public void setYuyuesuccessType(String yuyuesuccessType) {
        this.yuyuesuccessType = yuyuesuccessType;
    }

    public String getHasorderType() {
        return hasorderType;
    }

    public void setHasorderType(String hasorderType) {
        this.hasorderType = hasorderType;
    }

    public String getZhaohuizhongType() {
        return zhaohuizhongType;
    }

    public void setZhaohuizhongType(String zhaohuizhongType) {
        this.zhaohuizhongType = zhaohuizhongType;
    }

    public String getShixiaoType() {
        return shixiaoType;
    }

    public void setShixiaoType(String shixiaoType) {
        this.shixiaoType = shixiaoType;
    }

    public String getShengxiaoType() {
        return shengxiaoType;
    }

    public void setShengxiaoType(String shengxiaoType) {
        this.shengxiaoType = shengxiaoType;
    }

    public String getShoulizhongType() {
        return shoulizhongType;
    }

    public void setShoulizhongType(String shoulizhongType) {
        this.shoulizhongType = shoulizhongType;
    }

    public String getShenQingType() {
        return shenQingType;
    }

    public void setShenQingType(String shenQingType) {
        this.shenQingType = shenQingType;
    }

    public String getJieAnType() {
        return jieAnType;
    }

    public void setJieAnType(String jieAnType) {
        this.jieAnType = jieAnType;
    }

    public String getShenHeType() {
        return shenHeType;
    }

    public void setShenHeType(String shenHeType) {
        this.shenHeType = shenHeType;
    }

    public List<InsuranceClaimsBean> getInsuranceClaims() {
        return insuranceClaims;
    }

    /**
     * Stores the given list reference itself, so changes later made through that reference appear
     * here too. null is accepted.
     */
    public void setInsuranceClaims(List<InsuranceClaimsBean> insuranceClaims) {
        this.insuranceClaims = insuranceClaims;
    }

    public String getShoulizhong() {
        return shoulizhong;
    }

    public void setShoulizhong(String shoulizhong) {
        this.shoulizhong = shoulizhong;
    }

    public String getYuyuesuccess() {
        return yuyuesuccess;
    }

    public void setYuyuesuccess(String yuyuesuccess) {
        this.yuyuesuccess = yuyuesuccess;
    }

    public String getHasorder() {
        return hasorder;
    }

    public void setHasorder(String hasorder) {
        this.hasorder = hasorder;
    }

    public String getZhaohuizhong() {
        return zhaohuizhong;
    }

    public void setZhaohuizhong(String zhaohuizhong) {
        this.zhaohuizhong = zhaohuizhong;
    }

    public String getShixiao() {
        return shixiao;
    }

    public void setShixiao(String shixiao) {
        this.shixiao = shixiao;
    }

    public String getYuyuezhong() {
        return yuyuezhong;
    }

    public void setYuyuezhong(String yuyuezhong) {
        this.yuyuezhong = yuyuezhong;
    }

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public String getCaogao() {
        return caogao;
    }

    public void setCaogao(String caogao) {
        this.caogao = caogao;
    }

    public List<OrderManagerListBean> getOrderManagerList() {
        return orderManagerList;
    }

    /**
     * Like the other list setters, it keeps the caller's list, not a copy.
     */
    public void setOrderManagerList(List<OrderManagerListBean> orderManagerList) {
        this.orderManagerList = orderManagerList;
    }

    public String getShenhezhong() {
        return shenhezhong;
    }

    public void setShenhezhong(String shenhezhong) {
        this.shenhezhong = shenhezhong;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<TouZiListBean> getTouZiList() {
        return touZiList;
    }

    public void setTouZiList(List<TouZiListBean> touZiList) {
        this.touZiList = touZiList;
    }

    public List<OrderManagerSellectListBean> getOrderManagerSellectList() {
        return orderManagerSellectList;
    }

    public void setOrderManagerSellectList(List<OrderManagerSellectListBean> orderManagerSellectList) {
        this.orderManagerSellectList = orderManagerSellectList;
    }

    public List<TouZiListBean> getTouZiSelectList() {
        return touZiSelectList;
    }

    public void setTouZiSelectList(List<TouZiListBean> touZiSelectList) {
        this.touZiSelectList = touZiSelectList;
    }

    public List<InsuranceClaimsBaoBean> getInsuranceClaimsBao() {
        return insuranceClaimsBao;
    }

    public void setInsuranceClaimsBao(List<InsuranceClaimsBaoBean> insuranceClaimsBao) {
        this.insuranceClaimsBao = insuranceClaimsBao;
    }

    /**
     * One record of touZiList or touZiSelectList. It has updateDate where the order records have
     * modifyDate, and clientName where they have toubaoren and beibaoren.
     */
    public static class TouZiListBean extends MyEntity {

        /**
         * The field name is all capitals, with accessors getROWS and setROWS. Because the first
         * two letters after "get" are uppercase, the standard JavaBeans property name stays ROWS
         * rather than rOWS.
         */
        private String ROWS;
        /**
         * Spelled orrID here, while OrderManagerListBean and the claims records declare OrrID. All
         * of them expose getOrrID, so the difference only shows to mapping done by field name.
         */
        private String orrID;
        private String clientName;
        private String artName;
        private String status;
        private String updateDate;

        public String getArtName() {
            return artName;
        }

        public void setArtName(String artName) {
            this.artName = artName;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getOrrID() {
            return orrID;
        }

        public void setOrrID(String orrID) {
            this.orrID = orrID;
        }

        public String getROWS() {
            return ROWS;
        }

        public void setROWS(String ROWS) {
            this.ROWS = ROWS;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Record type of orderManagerList; the block below gives a sample value for each key.
     */
    public static class OrderManagerListBean extends MyEntity {

        /**
         * ROWS : 1
         * OrrID : 01010000000
         * toubaoren :
         * beibaoren :
         * modifyDate : 10:00
         * artName : 险种初始化
         * Status : 招揽中 未生效
         */

        private String ROWS;
        /**
         * OrrID and Status start with a capital letter. Their setters assign them without this.,
         * which works only because the lowercase parameter names do not shadow the fields.
         */
        private String OrrID;
        private String toubaoren;
        private String beibaoren;
        private String modifyDate;
        private String artName;
        private String clientId;
        private String Status;

        public String getStatus() {
            return Status;
        }

        /**
         * Assigns Status without this. If the parameter were renamed to Status, it would shadow
         * the field and the assignment would leave the field unchanged.
         */
        public void setStatus(String status) {
            Status = status;
        }

        public String getArtName() {
            return artName;
        }

        public void setArtName(String artName) {
            this.artName = artName;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getOrrID() {
            return OrrID;
        }

        /**
         * Same rule as setStatus: the lowercase parameter name keeps the bare assignment pointed
         * at the field OrrID.
         */
        public void setOrrID(String orrID) {
            OrrID = orrID;
        }

        public String getToubaoren() {
            return toubaoren;
        }

        public void setToubaoren(String toubaoren) {
            this.toubaoren = toubaoren;
        }

        public String getBeibaoren() {
            return beibaoren;
        }

        public void setBeibaoren(String beibaoren) {
            this.beibaoren = beibaoren;
        }

        public String getROWS() {
            return ROWS;
        }

        public void setROWS(String ROWS) {
            this.ROWS = ROWS;
        }
    }

    /**
     * Same fields and accessors as OrderManagerListBean, kept as a distinct class for
     * orderManagerSellectList. A change to one class does not reach the other, so an edit meant
     * for both lists must be made in both classes.
     */
    public static class OrderManagerSellectListBean extends MyEntity {

        /**
         * ROWS : 1
         * OrrID : 01010000000
         * toubaoren :
         * beibaoren :
         * modifyDate : 10:00
         * artName : 险种初始化
         * Status : 招揽中 未生效
         */

        private String ROWS;
        private String OrrID;
        private String toubaoren;
        private String beibaoren;
        private String modifyDate;
        private String artName;
        private String clientId;
        private String Status;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getArtName() {
            return artName;
        }

        public void setArtName(String artName) {
            this.artName = artName;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getOrrID() {
            return OrrID;
        }

        public void setOrrID(String orrID) {
            OrrID = orrID;
        }

        public String getToubaoren() {
            return toubaoren;
        }

        public void setToubaoren(String toubaoren) {
            this.toubaoren = toubaoren;
        }

        public String getBeibaoren() {
            return beibaoren;
        }

        public void setBeibaoren(String beibaoren) {
            this.beibaoren = beibaoren;
        }

        public String getROWS() {
            return ROWS;
        }

        public void setROWS(String ROWS) {
            this.ROWS = ROWS;
        }
    }

    /**
     * Record type of insuranceClaims. Besides OrrID it carries its own id, and both are Strings,
     * so leading zeros like those in the sample block below are kept; they would be lost if the
     * type became a number.
     */
    public static class InsuranceClaimsBean extends MyEntity {

        /**
         * ROWS : 1
         * id : 01010000000
         * toubaoren : 张三
         * beibaoren : 李四
         * applyDate : 10:00
         * artName : 险种初始化
         * status : 1
         * modifyDate :
         * OrrID : 000000001
         */

        private String ROWS;
        private String id;
        private String toubaoren;
        private String beibaoren;
        private String applyDate;
        private String artName;
        /**
         * Lowercase status here, while the order records use Status; both expose getStatus and
         * setStatus, so only mapping by field name sees the difference.
         */
        private String status;
        private String modifyDate;
        private String OrrID;

        public String getArtName() {
            return artName;
        }

        public void setArtName(String artName) {
            this.artName = artName;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getOrrID() {
            return OrrID;
        }

        /**
         * Assigns the capitalized field without this., relying on the lowercase parameter name, as
         * in the order records.
         */
        public void setOrrID(String orrID) {
            OrrID = orrID;
        }

        public String getToubaoren() {
            return toubaoren;
        }

        public void setToubaoren(String toubaoren) {
            this.toubaoren = toubaoren;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBeibaoren() {
            return beibaoren;
        }

        public void setBeibaoren(String beibaoren) {
            this.beibaoren = beibaoren;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public String getROWS() {
            return ROWS;
        }

        public void setROWS(String ROWS) {
            this.ROWS = ROWS;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Record type of insuranceClaimsBao, with every field of InsuranceClaimsBean plus clientId. It
     * does not extend InsuranceClaimsBean, so code that handles both record types must handle each
     * separately.
     */
    public static class InsuranceClaimsBaoBean extends MyEntity {

        /**
         * ROWS : 1
         * id : 01010000000
         * toubaoren : 张三
         * beibaoren : 李四
         * applyDate : 10:00
         * artName : 险种初始化
         * status : 1
         * modifyDate :
         * OrrID : 000000001
         * clientId : 1111
         */

        private String ROWS;
        private String id;
        private String toubaoren;
        private String beibaoren;
        private String applyDate;
        private String artName;
        private String status;
        private String modifyDate;
        private String OrrID;
        /**
         * The only field this record has beyond those of InsuranceClaimsBean.
         */
        private String clientId;

        public String getArtName() {
            return artName;
        }

        public void setArtName(String artName) {
            this.artName = artName;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getOrrID() {
            return OrrID;
        }

        public void setOrrID(String orrID) {
            OrrID = orrID;
        }

        public String getToubaoren() {
            return toubaoren;
        }

        public void setToubaoren(String toubaoren) {
            this.toubaoren = toubaoren;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBeibaoren() {
            return beibaoren;
        }

        public void setBeibaoren(String beibaoren) {
            this.beibaoren = beibaoren;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public String getROWS() {
            return ROWS;
        }

        public void setROWS(String ROWS) {
            this.ROWS = ROWS;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
