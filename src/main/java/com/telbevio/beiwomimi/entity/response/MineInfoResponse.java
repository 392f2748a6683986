/*
 * Response describing the current account: name, login name, profile strings, a balance, several
 * counters and integer flags. Every field except privateMessageNum has a getter and a setter.
 * privateMessageNum has only a getter, so within this class it stays at its starting 0 unless
 * written from outside its methods. The email, birthday and avatar strings start empty and balance
 * starts at 0.0f, so they read non-null until a setter stores null.
 */
package com.telbevio.beiwomimi.entity.response;

public class MineInfoResponse extends BaseResponse {
    private String name;

    private String loginName;

    private String email = ""; // 邮箱地址

    /**
     * Starts at -1 rather than the int default 0, so an unset gender stays distinct from a value
     * of 0.
     */
    private int gender = -1;

    private String birthday = ""; // 出生日期

    private String avatarUrl = ""; // 头像url

    private Float balance = 0.0f; // 余额

    /**
     * Boxed like favLoveNum and secretNum, so these counters read null until set, while the int
     * fields read 0.
     */
    private Long favProductNum; // 收藏产品数量

    private Long favLoveNum; // 收藏求爱数量

    private Long secretNum;

    private int haveNewVersion; // 是否有新版本

    private int enableRecharge; // 是否允许充值

    private int score; // 积分

    private int enablePrivateMessage; // 是否允许私信

    private int privateMessageNum = 0; // 私信数

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Float getBalance() {
        return balance;
    }

    /**
     * Accepts null, which replaces the 0.0f starting value and makes getBalance return null.
     */
    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public Long getFavProductNum() {
        return favProductNum;
    }

    public void setFavProductNum(Long favProductNum) {
        this.favProductNum = favProductNum;
    }

    public Long getFavLoveNum() {
        return favLoveNum;
    }

    public void setFavLoveNum(Long favLoveNum) {
        this.favLoveNum = favLoveNum;
    }

    public Long getSecretNum() {
        return secretNum;
    }

    public void setSecretNum(Long secretNum) {
        this.secretNum = secretNum;
    }

    public int getHaveNewVersion() {
        return haveNewVersion;
    }

    public void setHaveNewVersion(int haveNewVersion) {
        this.haveNewVersion = haveNewVersion;
    }

    public int getEnableRecharge() {
        return enableRecharge;
    }

    public void setEnableRecharge(int enableRecharge) {
        this.enableRecharge = enableRecharge;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getEnablePrivateMessage() {
        return enablePrivateMessage;
    }

    public void setEnablePrivateMessage(int enablePrivateMessage) {
        this.enablePrivateMessage = enablePrivateMessage;
    }

    public int getPrivateMessageNum() {
        return privateMessageNum;
    }
}
