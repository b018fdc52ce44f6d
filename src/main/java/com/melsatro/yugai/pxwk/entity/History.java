/*
 * Read-only record of one change to a demand: its number, time, remark, budget, files and stage
 * fields, exposed only through getters.
 */
package com.melsatro.yugai.pxwk.entity;

/**
 * One change of a demand (index/queryDemandChangeList's "changeList"). Field names are the JSON keys.
 */
public class History {

    private int num;
    private long createTime;
    private String remark;
    /**
     * An int here, so a budget with a fraction cannot be held by this record.
     */
    private int budget;
    private String fileSrc;
    private boolean isStage;
    private String stageContent;
    private int stageNum;

    public int getNum() {
        return num;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getBudget() {
        return budget;
    }

    public String getFileSrc() {
        return fileSrc;
    }

    public boolean isStage() {
        return isStage;
    }

    public String getStageContent() {
        return stageContent;
    }

    public int getStageNum() {
        return stageNum;
    }
}
