/*
 * Read-only holder for one row of the order list; with no setters, any field left unfilled keeps
 * its Java default.
 */
package com.melsatro.yugai.pxwk.entity;

/**
 * One of my orders (employer/queryMyDemand's "list"). Field names are the JSON keys.
 */
public class Order {

    /**
     * A String here, unlike the int demandId in Task.
     */
    private String demandId;
    private String title;
    private int bidNumber;
    private String parentTypeName;
    private String typeName;
    private String stateName;
    /**
     * Boxed, so an absent budget stays null rather than 0.0, and unboxing it without a check
     * throws.
     */
    private Double budget;
    private int state;

    public String getDemandId() {
        return demandId;
    }

    public String getTitle() {
        return title;
    }

    public int getBidNumber() {
        return bidNumber;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStateName() {
        return stateName;
    }

    public Double getBudget() {
        return budget;
    }

    public int getState() {
        return state;
    }
}
