/*
 * Plain mutable record of the logged-in user, persisted as one row by greenDAO with id as its key.
 * It holds identity numbers, profile fields, login details, tokens and one nested third-party
 * login result. Every field is reached only through a getter and setter that store and return
 * values exactly as given, with no checks and no copies.
 */
package com.synolix.ox.bean;

import com.synolix.ox.moduleservice.IUmengService.ThirdLoginResult;

/**
 * 登录用户, 由 greenDAO 存在表 USER_BEAN (见 UserBeanDao); id 是主键 _id.
 */
public class UserBean {

    /**
     * String fields such as this one start null, not empty, until their setter runs.
     */
    private String sessionId;
    /**
     * Boxed so it can be null before the row is first stored.
     */
    private Long id;
    /**
     * Unlike id and userNo this starts non-null, so unboxing getUserId() on a fresh bean does not
     * throw.
     */
    private Long userId = 0L; // 0 until a user logs in: callers read 0 as nobody logged in
    /**
     * Boxed with no default: null until setUserNo is called, so unboxing it on a fresh bean throws
     * NullPointerException.
     */
    private Long userNo;
    private String mId;
    /**
     * Primitive, so it reads 0 rather than null when unset; the same holds for every int and long
     * field below.
     */
    private long udbId;
    private String guid;
    private int accountType;
    private String userName;
    private int sex;
    private long birthday;
    private String signature;
    private String faceUrl;
    private int bindPhone;
    private String phoneNumber;
    private long lastLoginTime;
    private String lastLoginIp;
    private long lastLoginDeviceId;
    private int status;
    private long lastUpdateFaceTime;
    private long lastUpdateNickNameTime;
    private long createTime;
    private long lastUpdateTime;
    private int isDelete;
    private String udbCookieBiztoken;
    private long sysReqTime;
    private long unReadReqTime;
    private int tokenType;
    private String loginChannel;
    private String loginType;
    private int udbLoginType;
    /**
     * The only nested object; ThirdLoginResultConverter in this package maps this type to and from
     * JSON text.
     */
    private ThirdLoginResult mThirdResult;
    private int certified;

    public String getSessionId() {
        return sessionId;
    }

    /**
     * No setter validates its argument, and object values are kept by reference, not copied.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Accepts null, which replaces the 0 default and makes unboxing getUserId() throw.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserNo() {
        return userNo;
    }

    public void setUserNo(Long userNo) {
        this.userNo = userNo;
    }

    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public long getUdbId() {
        return udbId;
    }

    public void setUdbId(long udbId) {
        this.udbId = udbId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(int bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public long getLastLoginDeviceId() {
        return lastLoginDeviceId;
    }

    public void setLastLoginDeviceId(long lastLoginDeviceId) {
        this.lastLoginDeviceId = lastLoginDeviceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLastUpdateFaceTime() {
        return lastUpdateFaceTime;
    }

    public void setLastUpdateFaceTime(long lastUpdateFaceTime) {
        this.lastUpdateFaceTime = lastUpdateFaceTime;
    }

    public long getLastUpdateNickNameTime() {
        return lastUpdateNickNameTime;
    }

    public void setLastUpdateNickNameTime(long lastUpdateNickNameTime) {
        this.lastUpdateNickNameTime = lastUpdateNickNameTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getUdbCookieBiztoken() {
        return udbCookieBiztoken;
    }

    public void setUdbCookieBiztoken(String udbCookieBiztoken) {
        this.udbCookieBiztoken = udbCookieBiztoken;
    }

    public long getSysReqTime() {
        return sysReqTime;
    }

    public void setSysReqTime(long sysReqTime) {
        this.sysReqTime = sysReqTime;
    }

    public long getUnReadReqTime() {
        return unReadReqTime;
    }

    public void setUnReadReqTime(long unReadReqTime) {
        this.unReadReqTime = unReadReqTime;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public int getUdbLoginType() {
        return udbLoginType;
    }

    public void setUdbLoginType(int udbLoginType) {
        this.udbLoginType = udbLoginType;
    }

    /**
     * Returns the held instance itself, so edits made through it change this bean.
     */
    public ThirdLoginResult getMThirdResult() {
        return mThirdResult;
    }

    public void setMThirdResult(ThirdLoginResult mThirdResult) {
        this.mThirdResult = mThirdResult;
    }

    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }
}
