/*
 * Serializable read-only record of a bidder, exposed only through getters, so it can travel in
 * Intent extras.
 */
package com.melsatro.yugai.pxwk.entity;

import java.io.Serializable;

/**
 * A bidder on a demand: employer/queryDemand's "bidder" and "list" items. Field names are the JSON keys.
 */
public class BidPeople implements Serializable {

    private int userId;
    private String userName;
    private String userHeadImg;
    /**
     * Boxed, so a missing price stays null instead of 0; code that unboxes it must allow for that.
     */
    private Integer price;
    private int demandId;
    private String desc;
    private String stateName;
    private boolean agent;
    private String invoiceSample;
    private String companyName;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public Integer getPrice() {
        return price;
    }

    public int getDemandId() {
        return demandId;
    }

    public String getDesc() {
        return desc;
    }

    public String getStateName() {
        return stateName;
    }

    public boolean isAgent() {
        return agent;
    }

    public String getInvoiceSample() {
        return invoiceSample;
    }

    public String getCompanyName() {
        return companyName;
    }
}
