/*
 * Read-only record of a system message with id, title, creation time and read flag, exposed only
 * through getters.
 */
package com.melsatro.yugai.pxwk.entity;

/**
 * A system message (message/queryMessage's "list"). Field names are the JSON keys.
 */
public class Message {

    private int id;
    private String title;
    private long createTime;
    private boolean isRead;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return isRead;
    }
}
