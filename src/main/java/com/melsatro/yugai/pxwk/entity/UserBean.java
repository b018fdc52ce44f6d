/*
 * Describes a user profile as Gson binds it: @SerializedName ties JSON keys to fields, renaming
 * some (user_id to id, nickname to nckname, safeEmail to email) and keeping others as they are.
 * Values are stored and returned unchanged. Serializable lets an instance pass through Java
 * serialization, and toString gives a one-line text dump.
 */
package com.melsatro.yugai.pxwk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBean implements Serializable{

    @SerializedName("user_id")
    private int id;
    @SerializedName("nickname")
    private String nckname;
    @SerializedName("sex")
    private int sex;
    @SerializedName("portrait_url") //用户头像url
    private String portrait_url;
    @SerializedName("authentication")
    private int authentication;//0表示没有认证，1表示企业认证，2表示个人认证，3表示企业、个人都认证
    @SerializedName("phone")
    private String phone;
    /**
     * The JSON key safeEmail fills email, while safePhone below has no annotation and so binds
     * from a key spelled safePhone under Gson's default naming.
     */
    @SerializedName("safeEmail")
    private String email;
    @SerializedName("money_PB")
    private double money_PB;
    /**
     * A float keeps about seven significant digits, so a value like 12345678.9 is stored as
     * 12345679.0; money_PB is a double and keeps far more precision.
     */
    @SerializedName("integral")
    private float integral;
    private String safePhone;
    @SerializedName("qyrz")
    private int qyrz;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNckname() {
        return nckname;
    }

    public void setNckname(String nckname) {
        this.nckname = nckname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public void setPortrait_url(String portrait_url) {
        this.portrait_url = portrait_url;
    }

    public int getAuthentication() {
        return authentication;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getMoney_PB() {
        return money_PB;
    }

    public void setMoney_PB(double money_PB) {
        this.money_PB = money_PB;
    }

    public float getIntegral() {
        return integral;
    }

    public void setIntegral(float integral) {
        this.integral = integral;
    }

    public String getSafePhone() {
        return safePhone;
    }

    public void setSafePhone(String safePhone) {
        this.safePhone = safePhone;
    }

    public int getQyrz() {
        return qyrz;
    }

    public void setQyrz(int qyrz) {
        this.qyrz = qyrz;
    }

    public int getGrrz() {
        return grrz;
    }

    public void setGrrz(int grrz) {
        this.grrz = grrz;
    }

    /**
     * Declared after its accessors; placement does not affect Gson, which binds it from the grrz
     * key the same way qyrz is bound.
     */
    @SerializedName("grrz")
    private int grrz;//1个人认证
    /**
     * Builds the text by concatenation, so a null string field prints as nckname='null';
     * safePhone, qyrz and grrz are left out of the output.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "id=" + id +
                ", nckname='" + nckname + '\'' +
                ", sex=" + sex +
                ", portrait_url='" + portrait_url + '\'' +
                ", authentication=" + authentication +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", money_PB=" + money_PB +
                ", integral=" + integral +
                '}';
    }
}
