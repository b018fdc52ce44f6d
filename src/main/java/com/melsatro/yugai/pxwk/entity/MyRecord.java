/*
 * Plain read-only holder for one wallet entry; there are no setters, so any field left unfilled
 * keeps its Java default (null, 0 or 0L).
 */
package com.melsatro.yugai.pxwk.entity;

/**
 * A wallet record (wallet/queryEmployerWallet's "list"). Field names are the JSON keys.
 */
public class MyRecord {

    private String title;
    /**
     * Kept as text; nothing here parses it as a number.
     */
    private String price;
    private String orderNo;
    private int isInvoiced;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getIsInvoiced() {
        return isInvoiced;
    }

    public long getCreateTime() {
        return createTime;
    }
}
