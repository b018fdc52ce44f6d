/*
 * Serializable read-only record of a reply: its content, author id and creation time.
 */
package com.melsatro.yugai.pxwk.entity;

import java.io.Serializable;

/**
 * A reply to a comment (comment/saveInnerComment's "reply", queryMainComment's "replyList"). Field names are the JSON keys.
 */
public class Comment implements Serializable {

    private String content;
    /**
     * Boxed, so an absent author id is null rather than 0.
     */
    private Integer userId;
    private long createTime;

    public String getContent() {
        return content;
    }

    public Integer getUserId() {
        return userId;
    }

    public long getCreateTime() {
        return createTime;
    }
}
