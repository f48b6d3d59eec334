/*
 * Holds one user's account record as a serializable bean of plain fields with getters and setters,
 * and derives answers about login methods from a few of them. The bound third-party logins come
 * from searching relType for the substrings "weixin" and "qq". A thirdReg of exactly 0 means a
 * password is set, and a checkPhone of exactly 1 means a bound phone. The two only-login-way
 * checks combine these three tests, so they reflect whatever the setters or deserialization last
 * stored.
 */
package cn.talbenia.eqxiu.lib.common.account.domain;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Because the class implements Serializable, every field is written along with the account. Any
 * non-null baseUser, propertyMap or roleIdList value must therefore itself be serializable, or
 * writing the object fails with NotSerializableException.
 */
public class Account implements Serializable {

    /**
     * Fixed id for Java serialization. Changing it makes accounts serialized under the old value
     * fail to read back, with an InvalidClassException.
     */
    private static final long serialVersionUID = 4718329088943194315L;

    private String myXbId;

    /**
     * 用户Id
     */
    private String id;

    /**
     * This is a primitive int, as is subAccountType below, so an account that never had it set
     * reads 0 rather than null, unlike the Integer fields.
     */
    private int userType;

    private int subAccountType;

    private String loginName;

    private String passWord;

    /**
     * Typed as Object, so callers must cast whatever value was stored; the class puts no shape on
     * it.
     */
    private Object roleIdList;

    private Long deptId;

    private String deptName;

    private String relType;

    private String nick;

    private Integer sex;

    private String email;

    private String tel;

    private String phone;

    private Integer status;

    private String idNum;

    private String idPhoto;

    private Integer checkEmail;
    /**
     * Read by isBindPhone, where only the value 1 counts as a bound phone; null or any other
     * number counts as not bound.
     */
    private Integer checkPhone;
    /**
     * Starts at -1 rather than null, so a fresh Account returns -1 from getType until setType is
     * called; setType can still store null.
     */
    private Integer type = -1;
    private String address;
    /**
     * Held apart from birthDay, birthMonth and birthYear below. Each has its own getter and
     * setter, and no method keeps them in step.
     */
    private String birthday;
    private String education;
    private String occupation;
    private String name;

    private String memberType;
    private String property;
    private String regTime;
    private String joinTime;
    private String expiryTime;
    /**
     * Primitive, so it defaults to 0 when never set, whereas expiryTime stays null.
     */
    private int expiryDays;
    private Integer extType;
    private String extPermi;
    private String orderNums;
    private String favoriteNums;
    private String couponNums;
    private String province;
    private String city;
    private String town;
    private String qq;
    private Integer channel;
    /**
     * Only a getter exists for salt, so nothing in this class assigns it. It is filled only by
     * means that write fields directly, such as Java deserialization.
     */
    private String salt;
    private String domain;
    private PropertyMap propertyMap;
    private String birthDay;
    private String birthMonth;
    private String birthYear;
    /**
     * Read by isPasswordSet: exactly 0 means a password is set, while null or any other value
     * means not.
     */
    private Integer thirdReg;
    private String companyName;
    private String companyId;
    private String bbsName;
    private String companyTplId;
    private String xdNums;

    private Integer sourceType;

    private BaseUser baseUser;

    //会员等级
    private Integer benefitLevel;
    private Integer xd;
    private Integer paid;

    private String extractXd;
    private String headImg;

    public BaseUser getBaseUser() {
        return baseUser;
    }

    public void setBaseUser(BaseUser baseUser) {
        this.baseUser = baseUser;
    }

    public String getSalt() {
        return salt;
    }

    public int getExpiryDays() {
        return expiryDays;
    }

    public void setExpiryDays(int expiryDays) {
        this.expiryDays = expiryDays;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public Integer getCheckEmail() {
        return checkEmail;
    }

    public void setCheckEmail(Integer checkEmail) {
        this.checkEmail = checkEmail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public Integer getXd() {
        return xd;
    }

    public void setXd(Integer xd) {
        this.xd = xd;
    }

    /**
     * Leaves every field at its declared default: null for objects and wrapper numbers, 0 for the
     * int fields, and -1 for type.
     */
    public Account() {
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public Integer getCheckPhone() {
        return checkPhone;
    }

    public void setCheckPhone(Integer checkPhone) {
        this.checkPhone = checkPhone;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getExtType() {
        return extType;
    }

    public void setExtType(Integer extType) {
        this.extType = extType;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getExtPermi() {
        return extPermi;
    }

    public void setExtPermi(String extPermi) {
        this.extPermi = extPermi;
    }

    public PropertyMap getPropertyMap() {
        return propertyMap;
    }

    public void setPropertyMap(PropertyMap propertyMap) {
        this.propertyMap = propertyMap;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public String getOrderNums() {
        return orderNums;
    }

    public void setOrderNums(String orderNums) {
        this.orderNums = orderNums;
    }

    public String getFavoriteNums() {
        return favoriteNums;
    }

    public void setFavoriteNums(String favoriteNums) {
        this.favoriteNums = favoriteNums;
    }

    public String getCouponNums() {
        return couponNums;
    }

    public void setCouponNums(String couponNums) {
        this.couponNums = couponNums;
    }

    public String getRelType() {
        return relType;
    }

    public void setRelType(String relType) {
        this.relType = relType;
    }

    public boolean isWeiXinBind() {
        // This is a substring test on relType, so a value such as "weixin,qq" makes both this and
        // isQQBind true. A null or empty relType returns false before contains is reached, which
        // avoids a NullPointerException.
        return !TextUtils.isEmpty(getRelType()) && getRelType().contains("weixin");
    }

    public boolean isQQBind() {
        // Matches anywhere in relType, so any value containing the letters "qq" counts as a QQ
        // binding, whatever surrounds them.
        return !TextUtils.isEmpty(getRelType()) && getRelType().contains("qq");
    }

    /**
     * 是否设置密码,已设置密码时thirdReg字段值为0
     * 使用该方法判断是否已经设置密码
     */
    public boolean isPasswordSet() {
        // The null check comes first because comparing an Integer with 0 unboxes it. With thirdReg
        // null, the && stops early and returns false instead of throwing.
        return null != thirdReg && thirdReg == 0;
    }

    /**
     * 是否绑定手机号
     */
    public boolean isBindPhone() {
        // Same unboxing guard as isPasswordSet: null gives false, 1 gives true, and 0 or 2 give
        // false.
        return null != checkPhone && checkPhone == 1;
    }

    /**
     * 微信是否唯一登陆方式的判断
     * 依据：设置密码、绑定手机号、绑定qq
     */
    public boolean isWeiXinTheOnlyLoginWay() {
        // True only when password, phone and QQ are all absent; it does not consult isWeiXinBind.
        // For example, thirdReg 1, checkPhone 0 and relType "weixin" give true, and the same
        // account with relType null also gives true.
        return (!isPasswordSet() && !isBindPhone() && !isQQBind());
    }

    /**
     * QQ是否唯一登陆方式的判断
     * 依据：设置密码、绑定手机号、绑定微信
     */
    public boolean isQQTheOnlyLoginWay() {
        // Mirror of the weixin check. With thirdReg null, checkPhone null and relType "qq", every
        // test is false, so it returns true; adding "weixin" to relType makes it false.
        return (!isPasswordSet() && !isBindPhone() && !isWeiXinBind());
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getBbsName() {
        return bbsName;
    }

    public void setBbsName(String bbsName) {
        this.bbsName = bbsName;
    }

    public String getCompanyTplId() {
        return companyTplId;
    }

    public void setCompanyTplId(String companyTplId) {
        this.companyTplId = companyTplId;
    }

    public String getXdNums() {
        return xdNums;
    }

    public void setXdNums(String xdNums) {
        this.xdNums = xdNums;
    }

    public String getMyXbId() {
        return myXbId;
    }

    public void setMyXbId(String myXbId) {
        this.myXbId = myXbId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Object getRoleIdList() {
        return roleIdList;
    }

    public void setRoleIdList(Object roleIdList) {
        this.roleIdList = roleIdList;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Integer getBenefitLevel() {
        return benefitLevel;
    }

    public void setBenefitLevel(Integer benefitLevel) {
        this.benefitLevel = benefitLevel;
    }

    public Integer getThirdReg() {
        return thirdReg;
    }

    public void setThirdReg(Integer thirdReg) {
        this.thirdReg = thirdReg;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPaid() {
        return paid;
    }

    public void setPaid(Integer paid) {
        this.paid = paid;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public int getSubAccountType() {
        return subAccountType;
    }

    public void setSubAccountType(int subAccountType) {
        this.subAccountType = subAccountType;
    }

    public String getExtractXd() {
        return extractXd;
    }

    public void setExtractXd(String extractXd) {
        this.extractXd = extractXd;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
