/*
 * Read-only holder for one demand with its bidding, work, invoice, staging and both parties'
 * details. Only getters exist, so values must be written straight into the fields, and any field
 * left unfilled keeps its Java default. Because it is Serializable, a whole instance can be put in
 * an Intent extra or a Bundle, and serialization then carries every field listed here.
 */
package com.melsatro.yugai.pxwk.entity;

import java.io.Serializable;

/**
 * A demand (task) as employer/queryDemand's "detail" and IndexTaskQuery's "list" send it. Field names are the JSON keys.
 */
public class Task implements Serializable {

    /**
     * An int here, so an absent id reads as 0, while Order keeps its demandId as a String.
     */
    private int demandId;
    private String title;
    private String desc;
    private String descNew;
    /**
     * The three amounts are boxed, so an absent value stays null; check for null before doing
     * arithmetic.
     */
    private Double budget;
    private Double price;
    private Double changedPrice;
    private int type;
    private int state;
    private String stateName;
    private String typeName;
    private String parentTypeName;
    private String orderNo;
    /**
     * The three times are raw longs, and this class applies no unit or time zone to them.
     */
    private long createTime;
    private long bidEndTime;
    private long workEndTime;
    private int bidNumber;
    /**
     * Boxed uids, so an absent uid stays null rather than 0.
     */
    private Integer employerUid;
    private Integer facilitatorUid;
    private String employerName;
    private String facilitatorName;
    private String employerHeadImg;
    private String facilitatorHeadImg;
    private int isInvoice;
    private String invoiceTitle;
    private String invoiceCompanyName;
    private int contractType;
    /**
     * Its getter is isStage(), not getIsStage().
     */
    private boolean isStage;
    private int staysNumber;
    private String staysContent;
    private String publishFileSrc;
    private int deliverState;
    /**
     * Boxed, unlike the other counts, so an absent value is null rather than 0.
     */
    private Integer demandChangeCounts;
    /**
     * An int flag, like isInvoice, so an absent value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int isBid;

    public int getDemandId() {
        return demandId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescNew() {
        return descNew;
    }

    public Double getBudget() {
        return budget;
    }

    public Double getPrice() {
        return price;
    }

    public Double getChangedPrice() {
        return changedPrice;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getBidEndTime() {
        return bidEndTime;
    }

    public long getWorkEndTime() {
        return workEndTime;
    }

    public int getBidNumber() {
        return bidNumber;
    }

    public Integer getEmployerUid() {
        return employerUid;
    }

    public Integer getFacilitatorUid() {
        return facilitatorUid;
    }

    public String getEmployerName() {
        return employerName;
    }

    public String getFacilitatorName() {
        return facilitatorName;
    }

    public String getEmployerHeadImg() {
        return employerHeadImg;
    }

    public String getFacilitatorHeadImg() {
        return facilitatorHeadImg;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public int getContractType() {
        return contractType;
    }

    public boolean isStage() {
        return isStage;
    }

    public int getStaysNumber() {
        return staysNumber;
    }

    public String getStaysContent() {
        return staysContent;
    }

    public String getPublishFileSrc() {
        return publishFileSrc;
    }

    public int getDeliverState() {
        return deliverState;
    }

    public Integer getDemandChangeCounts() {
        return demandChangeCounts;
    }

    public int getIsBid() {
        return isBid;
    }
}
