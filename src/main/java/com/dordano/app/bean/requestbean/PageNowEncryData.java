/*
 * Carries one API request's parameters in a single wide object. A caller creates it, sets only the
 * fields its endpoint reads, and passes it to the JSON conversion. The fields are private and only
 * proportion has a getter, so no other value is read back here; the conversion reaches them by
 * field. Amounts, rates, dates, flags and ids are all strings, so callers format numbers and dates
 * before setting them. The four list fields hold response beans and are sent as JSON arrays of
 * objects.
 */
package com.dordano.app.bean.requestbean;

import com.dordano.app.bean.responbean.AddEducationInfo;
import com.dordano.app.res.GetAvgSalaryConfigRes;
import com.dordano.app.res.GetEducationConfigRes;
import com.dordano.app.res.GetEducationExpendRes;
import com.dordano.app.res.GetPortfolioConfigRes;

import java.util.List;

/**
 * 接口请求参数。MyAPI 和页面只设置各自接口需要的字段；没设置的字段为 null，
 * 转 JSON（ServerDataDeal.paramSecret / paramNoSecret）时不出现。
 * JSON 里的名字就是字段名（如 setAreID 对应 "areID"，setAreId 对应 "areId"，两者不同）。
 */
public class PageNowEncryData extends EncryData {

    /**
     * Like every String field here, this holds whatever text the caller sets. Nothing parses it,
     * so "5000" or "5000.00" is sent exactly as given.
     */
    private String accidentInsurance;
    private String address;
    /**
     * The after rates pair with the before rates below by suffix: Expend, Financial, House, Incom,
     * Inflation, Investment and Salary. Each of the fourteen is its own key, so setting an after
     * rate never fills the matching before rate.
     */
    private String afterExpendRate;
    private String afterFinancialRate;
    private String afterHouseRate;
    private String afterIncomRate;
    private String afterInflationRate;
    private String afterInvestmentRate;
    private String afterSalaryRate;
    private String age;
    private String alreadyPaid;
    private String amount;
    private String androidType;
    private String annualExpenditure;
    private String annualIncome;
    /**
     * areId and areID are two fields and two keys. A request that sets both sends both, and
     * setting only one sends only that spelling.
     */
    private String areId;
    private String areID;
    private String bannerId;
    private String basePay;
    private String beforeExpendRate;
    private String beforeFinancialRate;
    private String beforeHouseRate;
    private String beforeIncomRate;
    private String beforeInflationRate;
    private String beforeInvestmentRate;
    private String beforeSalaryRate;
    /**
     * begintime and endtime use a lower-case t, unlike buyTime, dateTime and loanTime, and each
     * key keeps its field's casing.
     */
    private String begintime;
    /**
     * buparAge is kept as spelled; renaming the field would rename its key.
     */
    private String buparAge;
    private String buyerNumber;
    private String buyTime;
    private String cardId;
    private String carMaintenanceFee;
    private String carType;
    private String cdkey;
    private String childId;
    /**
     * Holds the caller's list object itself, not a copy, so items added after setChildList but
     * before conversion are still sent. An empty list is not null and is sent as an empty array.
     */
    private List<GetEducationExpendRes.GetEducationExpendResBean.Child> childList;
    private String cid;
    private String city;
    private String cityName;
    private String classifyId;
    private String classifyParentId;
    private String clientId;
    /**
     * codeTyep is spelled this way in the key too, so correcting the field name would change what
     * is sent.
     */
    private String codeTyep;
    private String commercialLoan;
    private String commercialRate;
    private String company;
    private String companyName;
    private String contactWay;
    private String content;
    private String conversionNumber;
    private String country;
    private String countryId;
    private String couponsId;
    private String couponsSource;
    private String courseContentsId;
    /**
     * courseId, courseId1, courseId2 and coursesId are four separate keys. Setting one leaves the
     * other three null.
     */
    private String courseId;
    private String courseId1;
    private String courseId2;
    private String coursesId;
    /**
     * coursesType and courseType also differ by one letter and are sent as different keys.
     */
    private String coursesType;
    private String courseSubjectsId;
    private String courseType;
    private String createDate;
    private String criticalIllness;
    /**
     * date, dateDay and dateTime are three independent strings. No format is imposed, so the
     * caller produces the text the endpoint expects.
     */
    private String date;
    private String dateDay;
    private String dateTime;
    private String debtMoney;
    private String debtTime;
    private String deposit;
    private String durationSecond;
    /**
     * The config list element types are nested response classes, so a list received from a
     * response can be set here unchanged and sent back as an array.
     */
    private List<GetEducationConfigRes.GetEducationConfigResBeanBean> educationConfigList;
    private String educationExpend;
    private List<AddEducationInfo> educationList;
    private String educationTarget;
    private String email;
    private String endtime;
    private String experience;
    private String familyRetirePlanIds;
    private String financeProducts;
    private String financialExpend;
    private String financialIncome;
    /**
     * fpID and fpId, like areID and areId, are separate keys that differ only in letter case.
     */
    private String fpID;
    private String fpId;
    private String fundLoan;
    private String fundRate;
    private String fysID;
    private String headImage;
    private String houseType;
    private String howManyYears;
    /**
     * id, newId, newsId, nid and noeId are five different keys, and none is derived from another.
     */
    private String id;
    private String idNumber;
    private String iivingExpenses;
    /**
     * iivingExpenses keeps its spelling as the key; spouseIivingExpenses is its spouse-prefixed
     * counterpart below.
     */
    private String income;
    private String individualResume;
    private String inforName;
    private String insuranceExpend;
    private String investmentFunds;
    /**
     * The is-prefixed flags are strings, not booleans, so whatever text is set, such as "1" or
     * "true", is sent as is. Nothing here converts between the two forms.
     */
    private String isLocal;
    private String isOnePay;
    private String isPublic;
    private String isSpouse;
    private String jobNum;
    private String lifeInsurance;
    private String loan;
    private String loanRate;
    private String loanTerm;
    private String loanTime;
    private String loanType;
    private String logoImage;
    private String machineCode;
    private String medicalCondition;
    private String medicalInsurance;
    private String memberId;
    private String monetaryFund;
    private String money;
    private String month;
    private String name;
    private String newId;
    private String newsId;
    private String nickName;
    private String nid;
    private String noeId;
    private String numberText;
    private String orderId;
    /**
     * noeId, orrID, reID and fysID are kept exactly as spelled, mixed case included, since each
     * spelling is its key.
     */
    private String orrID;
    private String otherAssest;
    private String otherIncome;
    private String otherInvestment;
    /**
     * out_trade_no keeps its underscores in the key, because the key is the field name, unlike the
     * camel-case names around it.
     */
    private String out_trade_no;
    private String p2p;
    /**
     * pageIndex and pageNo are separate paging keys, and both are strings, so page 2 is set as
     * "2", for example with String.valueOf(2).
     */
    private String pageIndex;
    private String pageNo;
    private String pageSize;
    private String parameters;
    /**
     * password and userPassword are distinct keys, each sent exactly as set.
     */
    private String password;
    private String phone;
    private String planId;
    /**
     * Like childList, the portfolio, education-config and salary-config lists are stored by
     * reference and sent as arrays of the bean fields.
     */
    private List<GetPortfolioConfigRes.GetPortfolioConfigResBean> portfolioList;
    private String position;
    private String posterId;
    private String practiceGuideline;
    private String presentValue;
    private String prizeId;
    /**
     * proportion is the only field with a getter, so it is the one value a caller can read back
     * after setting it.
     */
    private String proportion;
    /**
     * province and provinceName are separate keys, as are city and cityName and country and
     * countryId. Setting one sends nothing for the other.
     */
    private String province;
    private String provinceName;
    private String rate;
    private String realName;
    private String redEnvelopeId;
    private String registrationSource;
    private String reID;
    private String relation;
    private String rentIncome;
    private String repaymentMoney;
    private String repaymentTime;
    private String repaymentType;
    private String resultStatus;
    private String retireAge;
    private String revenueShare;
    private String risk;
    private List<GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean> salaryConfigList;
    /**
     * securityPlanIds and familyRetirePlanIds are single strings, not lists, so the caller joins
     * several ids into one text in the form the endpoint takes.
     */
    private String securityPlanIds;
    private String seriesId;
    private String sex;
    private String socialSecurity;
    private String spbillCreateIp;
    /**
     * The seven spouse fields mirror age, alreadyPaid, basePay, howManyYears, iivingExpenses,
     * retireAge and socialSecurity. Each pair is two keys, so a caller filling both sides calls
     * both setters.
     */
    private String spouseAge;
    private String spouseAlreadyPaid;
    private String spouseBasePay;
    private String spouseHowManyYears;
    private String spouseIivingExpenses;
    private String spouseRetireAge;
    private String spouseSocialSecurity;
    private String stage;
    private String startStage;
    /**
     * state and status are separate keys, as are type, types, typeId, typeNum and typeVal further
     * down.
     */
    private String state;
    private String status;
    private String stockAccount;
    private String support;
    /**
     * sysTimeStamp is a string; the caller chooses its unit and format, since nothing here reads a
     * clock.
     */
    private String sysTimeStamp;
    private String themeType;
    private String todayInteractiveId;
    private String type;
    private String typeId;
    private String typeNum;
    private String types;
    private String typeVal;
    private String url;
    private String userBirth;
    private String userCode;
    private String userCouponsId;
    private String userEmail;
    /**
     * userId, userCode, userName, userPhone and userEmail sit beside id, phone, email and name as
     * separate keys. Filling one never fills its unprefixed twin.
     */
    private String userId;
    private String userMsgId;
    private String userName;
    private String userPassword;
    private String userPhone;
    private String wxNumber;
    private String wxQRcode;
    private String year;

    /**
     * Returns the stored proportion, or null when setProportion was never called or was called
     * with null.
     */
    public String getProportion() {
        return proportion;
    }

    /**
     * Setters store the argument as given, with no trimming or checks, and overwrite any earlier
     * value. Nothing clears fields, so reusing one instance for a second request resends
     * everything set for the first.
     */
    public void setAccidentInsurance(String accidentInsurance) {
        this.accidentInsurance = accidentInsurance;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAfterExpendRate(String afterExpendRate) {
        this.afterExpendRate = afterExpendRate;
    }

    public void setAfterFinancialRate(String afterFinancialRate) {
        this.afterFinancialRate = afterFinancialRate;
    }

    public void setAfterHouseRate(String afterHouseRate) {
        this.afterHouseRate = afterHouseRate;
    }

    public void setAfterIncomRate(String afterIncomRate) {
        this.afterIncomRate = afterIncomRate;
    }

    public void setAfterInflationRate(String afterInflationRate) {
        this.afterInflationRate = afterInflationRate;
    }

    public void setAfterInvestmentRate(String afterInvestmentRate) {
        this.afterInvestmentRate = afterInvestmentRate;
    }

    public void setAfterSalaryRate(String afterSalaryRate) {
        this.afterSalaryRate = afterSalaryRate;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAlreadyPaid(String alreadyPaid) {
        this.alreadyPaid = alreadyPaid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAndroidType(String androidType) {
        this.androidType = androidType;
    }

    public void setAnnualExpenditure(String annualExpenditure) {
        this.annualExpenditure = annualExpenditure;
    }

    public void setAnnualIncome(String annualIncome) {
        this.annualIncome = annualIncome;
    }

    /**
     * Writes areId with a lower-case d; setAreID below writes the other key, so the setter's case
     * must match the endpoint's key.
     */
    public void setAreId(String areId) {
        this.areId = areId;
    }

    public void setAreID(String areID) {
        this.areID = areID;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBasePay(String basePay) {
        this.basePay = basePay;
    }

    public void setBeforeExpendRate(String beforeExpendRate) {
        this.beforeExpendRate = beforeExpendRate;
    }

    public void setBeforeFinancialRate(String beforeFinancialRate) {
        this.beforeFinancialRate = beforeFinancialRate;
    }

    public void setBeforeHouseRate(String beforeHouseRate) {
        this.beforeHouseRate = beforeHouseRate;
    }

    public void setBeforeIncomRate(String beforeIncomRate) {
        this.beforeIncomRate = beforeIncomRate;
    }

    public void setBeforeInflationRate(String beforeInflationRate) {
        this.beforeInflationRate = beforeInflationRate;
    }

    public void setBeforeInvestmentRate(String beforeInvestmentRate) {
        this.beforeInvestmentRate = beforeInvestmentRate;
    }

    public void setBeforeSalaryRate(String beforeSalaryRate) {
        this.beforeSalaryRate = beforeSalaryRate;
    }

    /**
     * Sets begintime only; setEndtime writes its pair. The two are independent, and their order is
     * not compared.
     */
    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setBuparAge(String buparAge) {
        this.buparAge = buparAge;
    }

    public void setBuyerNumber(String buyerNumber) {
        this.buyerNumber = buyerNumber;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCarMaintenanceFee(String carMaintenanceFee) {
        this.carMaintenanceFee = carMaintenanceFee;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    /**
     * Stores the caller's list reference, so later changes to that list before conversion are
     * sent. Passing null clears a list set earlier.
     */
    public void setChildList(List<GetEducationExpendRes.GetEducationExpendResBean.Child> childList) {
        this.childList = childList;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setClassifyParentId(String classifyParentId) {
        this.classifyParentId = classifyParentId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * setCodeTyep fills the codeTyep key, and no setter writes any other spelling.
     */
    public void setCodeTyep(String codeTyep) {
        this.codeTyep = codeTyep;
    }

    public void setCommercialLoan(String commercialLoan) {
        this.commercialLoan = commercialLoan;
    }

    public void setCommercialRate(String commercialRate) {
        this.commercialRate = commercialRate;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversionNumber(String conversionNumber) {
        this.conversionNumber = conversionNumber;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public void setCouponsSource(String couponsSource) {
        this.couponsSource = couponsSource;
    }

    public void setCourseContentsId(String courseContentsId) {
        this.courseContentsId = courseContentsId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * setCourseId1 and setCourseId2 fill numbered keys separate from courseId, so setting
     * courseId1 alone sends no courseId.
     */
    public void setCourseId1(String courseId1) {
        this.courseId1 = courseId1;
    }

    public void setCourseId2(String courseId2) {
        this.courseId2 = courseId2;
    }

    public void setCoursesId(String coursesId) {
        this.coursesId = coursesId;
    }

    public void setCoursesType(String coursesType) {
        this.coursesType = coursesType;
    }

    public void setCourseSubjectsId(String courseSubjectsId) {
        this.courseSubjectsId = courseSubjectsId;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCriticalIllness(String criticalIllness) {
        this.criticalIllness = criticalIllness;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDebtMoney(String debtMoney) {
        this.debtMoney = debtMoney;
    }

    public void setDebtTime(String debtTime) {
        this.debtTime = debtTime;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setDurationSecond(String durationSecond) {
        this.durationSecond = durationSecond;
    }

    /**
     * Stores the config list by reference, so the element objects sent are those the caller holds
     * at conversion time.
     */
    public void setEducationConfigList(List<GetEducationConfigRes.GetEducationConfigResBeanBean> educationConfigList) {
        this.educationConfigList = educationConfigList;
    }

    public void setEducationExpend(String educationExpend) {
        this.educationExpend = educationExpend;
    }

    /**
     * educationList takes AddEducationInfo items, unlike the other lists, whose element types are
     * nested response beans.
     */
    public void setEducationList(List<AddEducationInfo> educationList) {
        this.educationList = educationList;
    }

    public void setEducationTarget(String educationTarget) {
        this.educationTarget = educationTarget;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setFamilyRetirePlanIds(String familyRetirePlanIds) {
        this.familyRetirePlanIds = familyRetirePlanIds;
    }

    public void setFinanceProducts(String financeProducts) {
        this.financeProducts = financeProducts;
    }

    public void setFinancialExpend(String financialExpend) {
        this.financialExpend = financialExpend;
    }

    public void setFinancialIncome(String financialIncome) {
        this.financialIncome = financialIncome;
    }

    /**
     * setFpID and setFpId differ only in the case of the last letter and fill different keys.
     */
    public void setFpID(String fpID) {
        this.fpID = fpID;
    }

    public void setFpId(String fpId) {
        this.fpId = fpId;
    }

    public void setFundLoan(String fundLoan) {
        this.fundLoan = fundLoan;
    }

    public void setFundRate(String fundRate) {
        this.fundRate = fundRate;
    }

    public void setFysID(String fysID) {
        this.fysID = fysID;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setHowManyYears(String howManyYears) {
        this.howManyYears = howManyYears;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIivingExpenses(String iivingExpenses) {
        this.iivingExpenses = iivingExpenses;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIndividualResume(String individualResume) {
        this.individualResume = individualResume;
    }

    public void setInforName(String inforName) {
        this.inforName = inforName;
    }

    public void setInsuranceExpend(String insuranceExpend) {
        this.insuranceExpend = insuranceExpend;
    }

    public void setInvestmentFunds(String investmentFunds) {
        this.investmentFunds = investmentFunds;
    }

    /**
     * Flags are set as text; for example, setIsSpouse("1") sends the string "1", not a number or a
     * boolean.
     */
    public void setIsLocal(String isLocal) {
        this.isLocal = isLocal;
    }

    public void setIsOnePay(String isOnePay) {
        this.isOnePay = isOnePay;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public void setIsSpouse(String isSpouse) {
        this.isSpouse = isSpouse;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public void setLifeInsurance(String lifeInsurance) {
        this.lifeInsurance = lifeInsurance;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public void setLoanRate(String loanRate) {
        this.loanRate = loanRate;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public void setMedicalCondition(String medicalCondition) {
        this.medicalCondition = medicalCondition;
    }

    public void setMedicalInsurance(String medicalInsurance) {
        this.medicalInsurance = medicalInsurance;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMonetaryFund(String monetaryFund) {
        this.monetaryFund = monetaryFund;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setNoeId(String noeId) {
        this.noeId = noeId;
    }

    public void setNumberText(String numberText) {
        this.numberText = numberText;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrrID(String orrID) {
        this.orrID = orrID;
    }

    public void setOtherAssest(String otherAssest) {
        this.otherAssest = otherAssest;
    }

    public void setOtherIncome(String otherIncome) {
        this.otherIncome = otherIncome;
    }

    public void setOtherInvestment(String otherInvestment) {
        this.otherInvestment = otherInvestment;
    }

    /**
     * Fills the out_trade_no key, and the setter name keeps the field's underscores.
     */
    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setP2p(String p2p) {
        this.p2p = p2p;
    }

    /**
     * Paging is set as text, so a caller paging with an int converts it, for example
     * setPageIndex(String.valueOf(page)).
     */
    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * pageSize is a string like the page keys, so "10" and "010" are sent as different text.
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    /**
     * Stores the text as passed, without trimming, so spaces around the value are sent too.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Stores the portfolio list by reference; items changed after this call but before conversion
     * are sent in their changed state.
     */
    public void setPortfolioList(List<GetPortfolioConfigRes.GetPortfolioConfigResBean> portfolioList) {
        this.portfolioList = portfolioList;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public void setPracticeGuideline(String practiceGuideline) {
        this.practiceGuideline = practiceGuideline;
    }

    public void setPresentValue(String presentValue) {
        this.presentValue = presentValue;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    /**
     * This is the only setter whose value can be read back here, through getProportion.
     */
    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRedEnvelopeId(String redEnvelopeId) {
        this.redEnvelopeId = redEnvelopeId;
    }

    public void setRegistrationSource(String registrationSource) {
        this.registrationSource = registrationSource;
    }

    public void setReID(String reID) {
        this.reID = reID;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRentIncome(String rentIncome) {
        this.rentIncome = rentIncome;
    }

    public void setRepaymentMoney(String repaymentMoney) {
        this.repaymentMoney = repaymentMoney;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setRetireAge(String retireAge) {
        this.retireAge = retireAge;
    }

    public void setRevenueShare(String revenueShare) {
        this.revenueShare = revenueShare;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    /**
     * Stores the salary-config list by reference, as the other list setters do.
     */
    public void setSalaryConfigList(List<GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean> salaryConfigList) {
        this.salaryConfigList = salaryConfigList;
    }

    public void setSecurityPlanIds(String securityPlanIds) {
        this.securityPlanIds = securityPlanIds;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSocialSecurity(String socialSecurity) {
        this.socialSecurity = socialSecurity;
    }

    public void setSpbillCreateIp(String spbillCreateIp) {
        this.spbillCreateIp = spbillCreateIp;
    }

    /**
     * Spouse setters fill only the spouse-prefixed keys; setAge and the other unprefixed setters
     * are called separately for their own values.
     */
    public void setSpouseAge(String spouseAge) {
        this.spouseAge = spouseAge;
    }

    public void setSpouseAlreadyPaid(String spouseAlreadyPaid) {
        this.spouseAlreadyPaid = spouseAlreadyPaid;
    }

    public void setSpouseBasePay(String spouseBasePay) {
        this.spouseBasePay = spouseBasePay;
    }

    public void setSpouseHowManyYears(String spouseHowManyYears) {
        this.spouseHowManyYears = spouseHowManyYears;
    }

    public void setSpouseIivingExpenses(String spouseIivingExpenses) {
        this.spouseIivingExpenses = spouseIivingExpenses;
    }

    public void setSpouseRetireAge(String spouseRetireAge) {
        this.spouseRetireAge = spouseRetireAge;
    }

    public void setSpouseSocialSecurity(String spouseSocialSecurity) {
        this.spouseSocialSecurity = spouseSocialSecurity;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStartStage(String startStage) {
        this.startStage = startStage;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    /**
     * Takes the timestamp as text, so the caller converts a long itself, for example
     * String.valueOf(System.currentTimeMillis()).
     */
    public void setSysTimeStamp(String sysTimeStamp) {
        this.sysTimeStamp = sysTimeStamp;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public void setTodayInteractiveId(String todayInteractiveId) {
        this.todayInteractiveId = todayInteractiveId;
    }

    /**
     * setType and setTypes fill different keys, as do setTypeId, setTypeNum and setTypeVal.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeNum(String typeNum) {
        this.typeNum = typeNum;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setTypeVal(String typeVal) {
        this.typeVal = typeVal;
    }

    /**
     * Stores the URL text unchanged; it is not parsed or checked here.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserBirth(String userBirth) {
        this.userBirth = userBirth;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserCouponsId(String userCouponsId) {
        this.userCouponsId = userCouponsId;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMsgId(String userMsgId) {
        this.userMsgId = userMsgId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Fills userPassword only; setPassword writes the separate password key.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }

    public void setWxQRcode(String wxQRcode) {
        this.wxQRcode = wxQRcode;
    }

    /**
     * year, month and dateDay are independent strings, so setting year alone sends no month or
     * day.
     */
    public void setYear(String year) {
        this.year = year;
    }
}
