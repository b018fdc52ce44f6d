/*
 * Serializable read-only record of a facilitator; HomeAdapter shows its nickname, head image and
 * bid count.
 */
package com.melsatro.yugai.pxwk.entity;

import java.io.Serializable;

/**
 * A facilitator (service provider) as the banner/* endpoints send it in "facilitator". Field names are the JSON keys.
 */
public class Facilitator implements Serializable {

    private int userId;
    private String nickName;
    private String headImg;
    /**
     * HomeAdapter shows this with a counting suffix.
     */
    private int bidNumber;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getBidNumber() {
        return bidNumber;
    }
}
