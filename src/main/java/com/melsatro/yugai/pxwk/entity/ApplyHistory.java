/*
 * Read-only record of one acceptance request. It has no setters, so its values come only from the
 * JSON mapping that creates it.
 */
package com.melsatro.yugai.pxwk.entity;

/**
 * One acceptance request (index/queryValidateApplyHistory's "list"). Field names are the JSON keys.
 */
public class ApplyHistory {

    /**
     * Epoch milliseconds; WorksApplyActivity formats it as a date.
     */
    private long createTime;
    private String content;
    private double price;
    /**
     * Several paths joined by "|", which WorksApplyActivity splits into attachments.
     */
    private String fileSrc;
    private boolean isComplete;

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public double getPrice() {
        return price;
    }

    public String getFileSrc() {
        return fileSrc;
    }

    public boolean isComplete() {
        return isComplete;
    }
}
