/*
 * Holds one user record as it travels to and from JSON through Gson. Each private field is bound
 * to a JSON key by @SerializedName, and @Expose marks it for inclusion when the Gson instance is
 * built to skip unmarked fields. Parsing fills the fields by reflection, and a key absent from the
 * JSON leaves its field null. Serialization writes the current field values back under the same
 * keys. The getters and setters only read and replace those fields, with no checks or conversion,
 * so every value reaches callers exactly as the JSON carried it.
 */
package com.solvilin.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field is a boxed type or a reference, so null is a possible value for each one. Callers
 * must check before unboxing: for example, using getIsActive() directly in an if condition throws
 * NullPointerException when the key was missing.
 */
public class UserModel {
    /**
     * Key matching is case-sensitive. This key starts lowercase while most later keys start
     * uppercase, so a payload sending "Id" would leave id null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Timestamps are kept as raw strings and no date parsing happens here. Whatever format the
     * server sends is stored unchanged, and any ordering done on these values is ordering of text.
     */
    @SerializedName("insertDateTime")
    @Expose
    private String insertDateTime;
    @SerializedName("updateDateTime")
    @Expose
    private String updateDateTime;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    /**
     * The JSON key differs from the field name only in case. Renaming the field is harmless
     * because Gson reads the annotation, but changing the annotation string breaks the mapping.
     */
    @SerializedName("LName")
    @Expose
    private String lName;
    @SerializedName("FName")
    @Expose
    private String fName;
    @SerializedName("DadName")
    @Expose
    private String dadName;
    @SerializedName("NCode")
    @Expose
    private String nCode;
    @SerializedName("Tel")
    @Expose
    private String tel;
    @SerializedName("Mobil")
    @Expose
    private String mobil;
    @SerializedName("TelegramNumber")
    @Expose
    private String telegramNumber;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("BirthDay")
    @Expose
    private String birthDay;
    @SerializedName("PostalCode")
    @Expose
    private String postalCode;
    @SerializedName("PeopleCovered")
    @Expose
    private String peopleCovered;
    /**
     * Confirmation flags are three-state: true, false, or null when the key is absent. Code that
     * tests for an unconfirmed state must decide how to treat null.
     */
    @SerializedName("MobileConfirmation")
    @Expose
    private Boolean mobileConfirmation;
    @SerializedName("MobileCode")
    @Expose
    private String mobileCode;
    @SerializedName("EmailConfirmation")
    @Expose
    private Boolean emailConfirmation;
    /**
     * Start and end values for the mobile code are plain strings, and no relation between them is
     * enforced here. Any ordering or comparison they need is left to callers.
     */
    @SerializedName("MobileCodeStart")
    @Expose
    private String mobileCodeStart;
    @SerializedName("MobileCodeEnd")
    @Expose
    private String mobileCodeEnd;
    @SerializedName("CardNeed")
    @Expose
    private Boolean cardNeed;
    @SerializedName("SendCard")
    @Expose
    private String sendCard;
    @SerializedName("StartCustomer")
    @Expose
    private String startCustomer;
    @SerializedName("EndCustomer")
    @Expose
    private String endCustomer;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("Comment")
    @Expose
    private String comment;
    @SerializedName("AdminGroupId")
    @Expose
    private String adminGroupId;
    @SerializedName("AutoQuoteCrm")
    @Expose
    private Boolean autoQuoteCrm;
    @SerializedName("CrmAccount")
    @Expose
    private String crmAccount;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("EconomicCode")
    @Expose
    private String economicCode;
    @SerializedName("NationalID")
    @Expose
    private String nationalID;
    @SerializedName("RegistrationNumber")
    @Expose
    private String registrationNumber;
    @SerializedName("CompanyTel")
    @Expose
    private String companyTel;
    @SerializedName("RegOnline")
    @Expose
    private Boolean regOnline;
    @SerializedName("IsMarketer")
    @Expose
    private Boolean isMarketer;
    @SerializedName("MarketerId")
    @Expose
    private String marketerId;
    /**
     * Stored as the raw integer the JSON carries, with no range check or mapping applied here.
     */
    @SerializedName("Sex")
    @Expose
    private Integer sex;
    @SerializedName("CardBank")
    @Expose
    private String cardBank;
    @SerializedName("TypeJob")
    @Expose
    private String typeJob;
    @SerializedName("CrmCode")
    @Expose
    private String crmCode;
    /**
     * This is one of the few keys beginning lowercase, like id and the two timestamps. Copying the
     * uppercase pattern of the neighbouring fields would stop it from binding.
     */
    @SerializedName("relationId")
    @Expose
    private Integer relationId;
    @SerializedName("LanguageId")
    @Expose
    private String languageId;
    @SerializedName("GroupUserId")
    @Expose
    private String groupUserId;
    @SerializedName("AdminGroup")
    @Expose
    private String adminGroup;
    /**
     * Related collections are typed as lists of strings. Gson accepts arrays whose elements are
     * strings, numbers or booleans, storing numbers and booleans as text, but fails the whole
     * parse with a JsonSyntaxException if an element is an object or array. The explicit null
     * matches the default, so a missing key or a JSON null leaves the list null rather than empty.
     */
    @SerializedName("AskMeDetails")
    @Expose
    private List<String> askMeDetails = null;
    @SerializedName("AskMeDetailSeens")
    @Expose
    private List<String> askMeDetailSeens = null;
    @SerializedName("AskMes")
    @Expose
    private List<String> askMes = null;
    @SerializedName("AskMes1")
    @Expose
    private List<String> askMes1 = null;
    @SerializedName("CafeNews")
    @Expose
    private List<String> cafeNews = null;
    @SerializedName("CafeNewsRatings")
    @Expose
    private List<String> cafeNewsRatings = null;
    /**
     * Unlike the list fields, City and the other single related values below are plain strings. A
     * JSON object under this key also makes parsing fail, while a string, number or boolean is
     * stored as text.
     */
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("CommentNews")
    @Expose
    private List<String> commentNews = null;
    @SerializedName("DesignQueueDetails")
    @Expose
    private List<String> designQueueDetails = null;
    @SerializedName("DesignQueues")
    @Expose
    private List<String> designQueues = null;
    @SerializedName("DiscountCodeUsers")
    @Expose
    private List<String> discountCodeUsers = null;
    @SerializedName("Factors")
    @Expose
    private List<String> factors = null;
    @SerializedName("GroupUser")
    @Expose
    private String groupUser;
    @SerializedName("Language")
    @Expose
    private String language;
    @SerializedName("OfferRecords")
    @Expose
    private List<String> offerRecords = null;
    @SerializedName("Pays")
    @Expose
    private List<String> pays = null;
    @SerializedName("ProductRatings")
    @Expose
    private List<String> productRatings = null;
    @SerializedName("ShopRates")
    @Expose
    private List<String> shopRates = null;
    @SerializedName("Shops")
    @Expose
    private List<String> shops = null;
    @SerializedName("Users1")
    @Expose
    private List<String> users1 = null;
    /**
     * User1 is a single string while Users1 above is a list, and they bind to different keys. A
     * payload that swaps their shapes makes the parse fail.
     */
    @SerializedName("User1")
    @Expose
    private String user1;
    @SerializedName("ProductCats")
    @Expose
    private List<String> productCats = null;

    /**
     * Getters return the stored value as is, with no defaulting. A null here means the key was
     * absent, was JSON null, or a setter cleared it.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInsertDateTime() {
        return insertDateTime;
    }

    public void setInsertDateTime(String insertDateTime) {
        this.insertDateTime = insertDateTime;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    /**
     * Gson binds through the fields, not these accessors, so accessor names such as getIsActive
     * and getLName have no effect on the JSON keys.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getLName() {
        return lName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getDadName() {
        return dadName;
    }

    public void setDadName(String dadName) {
        this.dadName = dadName;
    }

    public String getNCode() {
        return nCode;
    }

    public void setNCode(String nCode) {
        this.nCode = nCode;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMobil() {
        return mobil;
    }

    public void setMobil(String mobil) {
        this.mobil = mobil;
    }

    public String getTelegramNumber() {
        return telegramNumber;
    }

    public void setTelegramNumber(String telegramNumber) {
        this.telegramNumber = telegramNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The password is stored and written back like every other field. Serializing this object
     * includes the Password key whenever the field is non-null, because Gson omits null fields by
     * default.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPeopleCovered() {
        return peopleCovered;
    }

    public void setPeopleCovered(String peopleCovered) {
        this.peopleCovered = peopleCovered;
    }

    public Boolean getMobileConfirmation() {
        return mobileConfirmation;
    }

    public void setMobileConfirmation(Boolean mobileConfirmation) {
        this.mobileConfirmation = mobileConfirmation;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public Boolean getEmailConfirmation() {
        return emailConfirmation;
    }

    public void setEmailConfirmation(Boolean emailConfirmation) {
        this.emailConfirmation = emailConfirmation;
    }

    public String getMobileCodeStart() {
        return mobileCodeStart;
    }

    public void setMobileCodeStart(String mobileCodeStart) {
        this.mobileCodeStart = mobileCodeStart;
    }

    public String getMobileCodeEnd() {
        return mobileCodeEnd;
    }

    public void setMobileCodeEnd(String mobileCodeEnd) {
        this.mobileCodeEnd = mobileCodeEnd;
    }

    public Boolean getCardNeed() {
        return cardNeed;
    }

    public void setCardNeed(Boolean cardNeed) {
        this.cardNeed = cardNeed;
    }

    public String getSendCard() {
        return sendCard;
    }

    public void setSendCard(String sendCard) {
        this.sendCard = sendCard;
    }

    public String getStartCustomer() {
        return startCustomer;
    }

    public void setStartCustomer(String startCustomer) {
        this.startCustomer = startCustomer;
    }

    public String getEndCustomer() {
        return endCustomer;
    }

    public void setEndCustomer(String endCustomer) {
        this.endCustomer = endCustomer;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAdminGroupId() {
        return adminGroupId;
    }

    public void setAdminGroupId(String adminGroupId) {
        this.adminGroupId = adminGroupId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEconomicCode() {
        return economicCode;
    }

    public void setEconomicCode(String economicCode) {
        this.economicCode = economicCode;
    }

    public String getNationalID() {
        return nationalID;
    }

    public void setNationalID(String nationalID) {
        this.nationalID = nationalID;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public Boolean getRegOnline() {
        return regOnline;
    }

    public void setRegOnline(Boolean regOnline) {
        this.regOnline = regOnline;
    }

    public Boolean getIsMarketer() {
        return isMarketer;
    }

    public void setIsMarketer(Boolean isMarketer) {
        this.isMarketer = isMarketer;
    }

    public String getMarketerId() {
        return marketerId;
    }

    public void setMarketerId(String marketerId) {
        this.marketerId = marketerId;
    }

    /**
     * Returns the boxed value, so assigning it to an int when the key was absent throws
     * NullPointerException.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getCardBank() {
        return cardBank;
    }

    public void setCardBank(String cardBank) {
        this.cardBank = cardBank;
    }

    public String getTypeJob() {
        return typeJob;
    }

    public void setTypeJob(String typeJob) {
        this.typeJob = typeJob;
    }

    public String getCrmCode() {
        return crmCode;
    }

    public void setCrmCode(String crmCode) {
        this.crmCode = crmCode;
    }

    public Integer getRelationId() {
        return relationId;
    }

    public void setRelationId(Integer relationId) {
        this.relationId = relationId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    /**
     * These accessors sit apart from their field's position in the declaration order. That order
     * has no effect on Gson's mapping, which goes by the annotations.
     */
    public Boolean getAutoQuoteCrm() {
        return autoQuoteCrm;
    }

    public void setAutoQuoteCrm(Boolean autoQuoteCrm) {
        this.autoQuoteCrm = autoQuoteCrm;
    }

    public String getCrmAccount() {
        return crmAccount;
    }

    public void setCrmAccount(String crmAccount) {
        this.crmAccount = crmAccount;
    }

    public String getAdminGroup() {
        return adminGroup;
    }

    public void setAdminGroup(String adminGroup) {
        this.adminGroup = adminGroup;
    }

    /**
     * The list reference itself is returned. A caller that adds or removes elements changes the
     * list this object holds, and therefore what a later serialization writes.
     */
    public List<String> getAskMeDetails() {
        return askMeDetails;
    }

    /**
     * The given list is stored without copying, so later changes the caller makes to it show up in
     * this object. Passing null clears the field and drops the key from default Gson output.
     */
    public void setAskMeDetails(List<String> askMeDetails) {
        this.askMeDetails = askMeDetails;
    }

    public List<String> getAskMeDetailSeens() {
        return askMeDetailSeens;
    }

    public void setAskMeDetailSeens(List<String> askMeDetailSeens) {
        this.askMeDetailSeens = askMeDetailSeens;
    }

    public List<String> getAskMes() {
        return askMes;
    }

    public void setAskMes(List<String> askMes) {
        this.askMes = askMes;
    }

    public List<String> getAskMes1() {
        return askMes1;
    }

    public void setAskMes1(List<String> askMes1) {
        this.askMes1 = askMes1;
    }

    public List<String> getCafeNews() {
        return cafeNews;
    }

    public void setCafeNews(List<String> cafeNews) {
        this.cafeNews = cafeNews;
    }

    public List<String> getCafeNewsRatings() {
        return cafeNewsRatings;
    }

    public void setCafeNewsRatings(List<String> cafeNewsRatings) {
        this.cafeNewsRatings = cafeNewsRatings;
    }

    /**
     * City and CityId are independent fields, and setting one leaves the other unchanged. Callers
     * that need them to agree must set both.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<String> getCommentNews() {
        return commentNews;
    }

    public void setCommentNews(List<String> commentNews) {
        this.commentNews = commentNews;
    }

    public List<String> getDesignQueueDetails() {
        return designQueueDetails;
    }

    public void setDesignQueueDetails(List<String> designQueueDetails) {
        this.designQueueDetails = designQueueDetails;
    }

    public List<String> getDesignQueues() {
        return designQueues;
    }

    public void setDesignQueues(List<String> designQueues) {
        this.designQueues = designQueues;
    }

    public List<String> getDiscountCodeUsers() {
        return discountCodeUsers;
    }

    public void setDiscountCodeUsers(List<String> discountCodeUsers) {
        this.discountCodeUsers = discountCodeUsers;
    }

    public List<String> getFactors() {
        return factors;
    }

    public void setFactors(List<String> factors) {
        this.factors = factors;
    }

    /**
     * Returns only the GroupUser value. It is not derived from GroupUserId, which has its own
     * accessors and can hold an unrelated value.
     */
    public String getGroupUser() {
        return groupUser;
    }

    public void setGroupUser(String groupUser) {
        this.groupUser = groupUser;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<String> getOfferRecords() {
        return offerRecords;
    }

    public void setOfferRecords(List<String> offerRecords) {
        this.offerRecords = offerRecords;
    }

    public List<String> getPays() {
        return pays;
    }

    public void setPays(List<String> pays) {
        this.pays = pays;
    }

    public List<String> getProductRatings() {
        return productRatings;
    }

    public void setProductRatings(List<String> productRatings) {
        this.productRatings = productRatings;
    }

    public List<String> getShopRates() {
        return shopRates;
    }

    public void setShopRates(List<String> shopRates) {
        this.shopRates = shopRates;
    }

    public List<String> getShops() {
        return shops;
    }

    public void setShops(List<String> shops) {
        this.shops = shops;
    }

    public List<String> getUsers1() {
        return users1;
    }

    public void setUsers1(List<String> users1) {
        this.users1 = users1;
    }

    public String getUser1() {
        return user1;
    }

    public void setUser1(String user1) {
        this.user1 = user1;
    }

    public List<String> getProductCats() {
        return productCats;
    }

    /**
     * As with the other list setters, the reference is kept as passed. An empty list serializes as
     * an empty JSON array, whereas null omits the key under Gson's default settings.
     */
    public void setProductCats(List<String> productCats) {
        this.productCats = productCats;
    }

}
