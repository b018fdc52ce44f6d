/*
 * Models a demand-query reply: top-level message and state_code strings, one DetailBean holding a
 * demand's full record, an untyped bidder value and a list of ListBean rows. No field is renamed,
 * so a reflection binder such as Gson, which the sibling entities import, expects JSON keys
 * spelled exactly like the fields, underscore in state_code included. Nothing is computed or
 * validated; callers read what the binder stored through the getters. Many fields are typed
 * Object, so callers must check the runtime type before using those values.
 */
package com.melsatro.yugai.pxwk.entity;

import java.util.List;

public class QueryDemand {

    private String message;

    private DetailBean detail;

    /**
     * state_code is a String; under Gson a bare number such as 200 still binds, arriving as the
     * text "200", so compare it as a string rather than a number.
     */
    private String state_code;

    /**
     * bidder is untyped: under Gson a JSON object here becomes a map of key to value, an array
     * becomes a list, a number becomes a Double and null stays null, so any cast must match the
     * shape that actually arrived.
     */
    private Object bidder;

    /**
     * If the reply omits list, the field stays null, while an empty array gives an empty list, so
     * callers need a null check before iterating. The element type comes from the generic
     * declaration, which is how each entry gets built as a ListBean.
     */
    private List<ListBean> list;


    /**
     * One row of the list. Being static, it needs no enclosing QueryDemand instance, so a binder
     * can create rows on their own. Several names here (price, state, stateName, desc,
     * companyName, demandId, createTime, agent, useCoupon, invoiceSample) also appear in
     * DetailBean, but the two classes share nothing, so a value must be read from the bean the
     * reply put it in.
     */
    public static class ListBean {
        /**
         * createTime is a long, so values past the int limit of 2147483647 still fit.
         */
        private long createTime;
        private String userHeadImg;
        /**
         * Whole-number price; under Gson a fractional value such as 99.5 fails to bind rather than
         * being truncated, while 99.0 binds as 99.
         */
        private int price;
        private String stateName;
        private int userId;
        private int id;
        private String companyName;
        private String desc;
        private int demandId;
        private int state;
        /**
         * Untyped, so under Gson a count of 3 arrives as the Double 3.0, and casting it to Integer
         * throws ClassCastException; read it through Number instead.
         */
        private Object totalBidNumber;
        private String userName;

        public boolean isUseCoupon() {
            return useCoupon;
        }

        public void setUseCoupon(boolean useCoupon) {
            this.useCoupon = useCoupon;
        }

        /**
         * The accessors for this flag sit above the field; placement has no effect on binding, and
         * a missing key leaves it false.
         */
        private boolean useCoupon;


        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getDemandId() {
            return demandId;
        }

        public void setDemandId(int demandId) {
            this.demandId = demandId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        private String invoiceSample;

        public String getInvoiceSample() {
            return invoiceSample;
        }

        public void setInvoiceSample(String invoiceSample) {
            this.invoiceSample = invoiceSample;
        }

        /**
         * Takes JSON true or false; a missing key leaves agent false, the same as an explicit
         * false.
         */
        private boolean agent;

        public boolean isAgent() {
            return agent;
        }

        public void setAgent(boolean agent) {
            this.agent = agent;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getTotalBidNumber() {
            return totalBidNumber;
        }

        public void setTotalBidNumber(Object totalBidNumber) {
            this.totalBidNumber = totalBidNumber;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }


    public String getState_code() {
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public Object getBidder() {
        return bidder;
    }

    public void setBidder(Object bidder) {
        this.bidder = bidder;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Full record for a single demand, reached through getDetail(). It is null when the reply has
     * no detail object, so guard before reading any field. Static nesting lets it be built without
     * a QueryDemand. Every primitive field falls back to 0 or false when its key is absent, and
     * for flags such as isBid and isCollected that 0 matches the meaning their notes give to 0.
     */
    public static class DetailBean {

        public int getCouponAccount() {
            return couponAccount;
        }

        public void setCouponAccount(int couponAccount) {
            this.couponAccount = couponAccount;
        }

        /**
         * couponAccount is separate from couponMoney further down; the class never relates the
         * two, so each comes only from its own key.
         */
        private int couponAccount;//当前优惠卷金额  优惠卷不使用为零  使用为0时不显示差异


        /**
         * Unlike bidEndTime and workEndTime, which are long, this time value is an Object, so
         * under Gson a number arrives as a Double and text as a String; convert through Number or
         * check the type before use.
         */
        private Object applyCloseTime;  //投标截至时间

        public Object getApplyCloseTime() {
            return applyCloseTime;
        }

        public void setApplyCloseTime(Object applyCloseTime) {
            this.applyCloseTime = applyCloseTime;
        }

        private String invoiceSample;

        public String getInvoiceSample() {
            return invoiceSample;
        }

        public void setInvoiceSample(String invoiceSample) {
            this.invoiceSample = invoiceSample;
        }

        private int type; //1专属需求

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * qzState is untyped, so the value 2 noted above reaches code as the Double 2.0 under
         * Gson, and an equals check against Integer 2 would return false.
         */
        private Object qzState;//专属需求状态  2表示正常

        public Object getQzState() {
            return qzState;
        }

        public void setQzState(Object qzState) {
            this.qzState = qzState;
        }

        /**
         * intevalCloseSec, intevalSec and inteval are three separate fields with different types;
         * only inteval is a plain int that can be read directly as a whole number.
         */
        private Object intevalCloseSec; //1维修期剩余

        public Object getIntevalCloseSec() {
            return intevalCloseSec;
        }

        public void setIntevalCloseSec(Object intevalCloseSec) {
            this.intevalCloseSec = intevalCloseSec;
        }

        /**
         * A missing isBid key leaves 0, the same value the note above uses for an existing bid.
         */
        private int isBid; //是否已投标 0 为已投标

        public int getIsBid() {
            return isBid;
        }

        public void setIsBid(int isBid) {
            this.isBid = isBid;
        }

        private String employerName;

        public String getEmployerName() {
            return employerName;
        }

        public void setEmployerName(String employerName) {
            this.employerName = employerName;
        }

        private String completeFileSrc;

        public String getCompleteFileSrc() {
            return completeFileSrc;
        }

        public void setCompleteFileSrc(String completeFileSrc) {
            this.completeFileSrc = completeFileSrc;
        }

        private int contractType;
        private int isInvoice; //是否已经申请发票为零

        public int getContractType() {
            return contractType;
        }

        public void setContractType(int contractType) {
            this.contractType = contractType;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        private int collectId;   //雇主 收藏自带demandid

        public int getCollectId() {
            return collectId;
        }

        public void setCollectId(int collectId) {
            this.collectId = collectId;

        }

        private String ckStateName;

        public String getCkStateName() {
            return ckStateName;
        }

        public void setCkStateName(String ckStateName) {
            this.ckStateName = ckStateName;
        }

        private String biddingModeName;

        public String getBiddingModeName() {
            return biddingModeName;
        }

        public void setBiddingModeName(String biddingModeName) {
            this.biddingModeName = biddingModeName;
        }

        private long workEndTime;

        public long getWorkEndTime() {
            return workEndTime;
        }

        public void setWorkEndTime(long workEndTime) {
            this.workEndTime = workEndTime;
        }

        private String publishFileSrcNew;

        public String getPublishFileSrcNew() {
            return publishFileSrcNew;
        }

        public void setPublishFileSrcNew(String publishFileSrcNew) {
            this.publishFileSrcNew = publishFileSrcNew;
        }

        private int inteval;

        public int getInteval() {
            return inteval;
        }

        public void setInteval(int inteval) {
            this.inteval = inteval;
        }

        /**
         * taxRate is untyped; under Gson a JSON fraction such as 0.06 arrives as a Double and
         * quoted text as a String, so check which one came in before formatting it.
         */
        private Object taxRate;


        public Object getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(Object taxRate) {
            this.taxRate = taxRate;
        }

        private int ckState;

        public int getCkState() {
            return ckState;
        }

        public void setCkState(int ckState) {
            this.ckState = ckState;
        }

        private String publishFileSrcEffect;


        public String getPublishFileSrcEffect() {
            return publishFileSrcEffect;
        }

        public void setPublishFileSrcEffect(String publishFileSrcEffect) {
            this.publishFileSrcEffect = publishFileSrcEffect;
        }

        private int couponMoney;

        public int getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(int couponMoney) {
            this.couponMoney = couponMoney;
        }

        private String companyName;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        private boolean agent; //当前雇主是否双证

        public boolean isAgent() {
            return agent;
        }

        public void setAgent(boolean agent) {
            this.agent = agent;
        }

        private int facilitatorUid;

        public int getFacilitatorUid() {
            return facilitatorUid;
        }

        public void setFacilitatorUid(int facilitatorUid) {
            this.facilitatorUid = facilitatorUid;
        }

        private String descEffect;

        public String getDescEffect() {
            return descEffect;
        }

        public void setDescEffect(String descEffect) {
            this.descEffect = descEffect;
        }

        private int employerUid;


        public int getEmployerUid() {
            return employerUid;
        }

        public void setEmployerUid(int employerUid) {
            this.employerUid = employerUid;
        }

        /**
         * isBoutique is an Object even though the note compares it with 0; under Gson that 0
         * arrives as the Double 0.0, so test it through Number.intValue() rather than equality
         * with an Integer.
         */
        private Object isBoutique; //0没有开启代维护

        public Object getIsBoutique() {
            return isBoutique;
        }

        public void setIsBoutique(Object isBoutique) {
            this.isBoutique = isBoutique;
        }

        /**
         * price, budget, bidPrice, changedPrice and afterTaxAmountTotal are independent int
         * fields; the class computes no relation between them, and each rejects fractional JSON
         * values under Gson.
         */
        private int price;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        private String staysContent; //代维护服务内容

        public String getStaysContent() {
            return staysContent;
        }

        public void setStaysContent(String staysContent) {
            this.staysContent = staysContent;
        }

        /**
         * Under Gson the JSON keys are the field names isGuarantee and isStage; the isIs-prefixed
         * accessor names play no part in binding, because Gson reads fields, not getters.
         */
        private boolean isGuarantee;//是否担保
        private boolean isStage;//是否分期


        public boolean isIsGuarantee() {
            return isGuarantee;
        }

        public void setIsGuarantee(boolean isGuarantee) {
            this.isGuarantee = isGuarantee;
        }

        public boolean isIsStage() {
            return isStage;
        }

        public void setIsStage(boolean isStage) {
            this.isStage = isStage;
        }

        private int staysNumber;

        public int getStaysNumber() {
            return staysNumber;
        }

        public void setStaysNumber(int staysNumber) {
            this.staysNumber = staysNumber;
        }

        private String employerHeadImg;

        public String getEmployerHeadImg() {
            return employerHeadImg;
        }

        public void setEmployerHeadImg(String employerHeadImg) {
            this.employerHeadImg = employerHeadImg;
        }

        private boolean useCoupon;

        public boolean isUseCoupon() {
            return useCoupon;
        }

        public void setUseCoupon(boolean useCoupon) {
            this.useCoupon = useCoupon;
        }

        private int budget; //雇主需求预算

        public int getBudget() {
            return budget;
        }

        public void setBudget(int budget) {
            this.budget = budget;
        }

        private long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        private int demandId;

        public int getDemandId() {
            return demandId;
        }

        public void setDemandId(int demandId) {
            this.demandId = demandId;
        }

        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Object typed; a filled-in title arrives as a String under Gson, but a JSON object here
         * would arrive as a map, so check instanceof String before displaying it.
         */
        private Object invoiceTitle; //发票抬头  null没填写 其余为发票内容

        public Object getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(Object invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        private int biddingMode;

        public int getBiddingMode() {
            return biddingMode;
        }

        public void setBiddingMode(int biddingMode) {
            this.biddingMode = biddingMode;
        }

        private int bidPrice;

        public int getBidPrice() {
            return bidPrice;
        }

        public void setBidPrice(int bidPrice) {
            this.bidPrice = bidPrice;
        }

        private int changedPrice;

        public int getChangedPrice() {
            return changedPrice;
        }

        public void setChangedPrice(int changedPrice) {
            this.changedPrice = changedPrice;
        }

        /**
         * Handled like applyCloseTime: under Gson numbers become Double, text stays String, and a
         * missing key leaves null.
         */
        private Object applyChangeTime;          //  雇主申请修改时间

        public Object getApplyChangeTime() {
            return applyChangeTime;
        }

        public void setApplyChangeTime(Object applyChangeTime) {
            this.applyChangeTime = applyChangeTime;
        }

        private int parentId;

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        /**
         * The JSON key isBidSelf binds straight to this field, whatever the isIsBidSelf accessor
         * is called.
         */
        private boolean isBidSelf;

        public boolean isIsBidSelf() {
            return isBidSelf;
        }

        public void setIsBidSelf(boolean isBidSelf) {
            this.isBidSelf = isBidSelf;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private Object invoiceCompanyName;

        public Object getInvoiceCompanyName() {
            return invoiceCompanyName;
        }

        public void setInvoiceCompanyName(Object invoiceCompanyName) {
            this.invoiceCompanyName = invoiceCompanyName;
        }

        /**
         * inviteIds is one String; if it carries several ids, the class does not split them, so
         * parsing is left to the caller.
         */
        private String inviteIds;  //不是专属为空 其余为id


        public String getInviteIds() {
            return inviteIds;
        }

        public void setInviteIds(String inviteIds) {
            this.inviteIds = inviteIds;
        }

        private String descNew;

        public String getDescNew() {
            return descNew;
        }

        public void setDescNew(String descNew) {
            this.descNew = descNew;
        }

        private Object intevalSec;

        public Object getIntevalSec() {
            return intevalSec;
        }

        public void setIntevalSec(Object intevalSec) {
            this.intevalSec = intevalSec;
        }

        private String parentTypeName;

        public String getParentTypeName() {
            return parentTypeName;
        }

        public void setParentTypeName(String parentTypeName) {
            this.parentTypeName = parentTypeName;
        }

        /**
         * afterTaxAmount is untyped while afterTaxAmountTotal below is an int, so only the total
         * can be read directly as a whole number.
         */
        private Object afterTaxAmount;


        public Object getAfterTaxAmount() {
            return afterTaxAmount;
        }

        public void setAfterTaxAmount(Object afterTaxAmount) {
            this.afterTaxAmount = afterTaxAmount;
        }

        /**
         * facilitatorHeadImg and facilitatorName are Objects, unlike the String employerHeadImg
         * and employerName, so a null or non-string value must be handled before treating them as
         * text.
         */
        private Object facilitatorHeadImg;


        public Object getFacilitatorHeadImg() {
            return facilitatorHeadImg;
        }

        public void setFacilitatorHeadImg(Object facilitatorHeadImg) {
            this.facilitatorHeadImg = facilitatorHeadImg;
        }

        private int bidNumber;

        public int getBidNumber() {
            return bidNumber;
        }

        public void setBidNumber(int bidNumber) {
            this.bidNumber = bidNumber;
        }

        private int afterTaxAmountTotal;

        public int getAfterTaxAmountTotal() {
            return afterTaxAmountTotal;
        }

        public void setAfterTaxAmountTotal(int afterTaxAmountTotal) {
            this.afterTaxAmountTotal = afterTaxAmountTotal;
        }

        private String typeName;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        private int deliverState; //0 未交付   1已经交付

        public int getDeliverState() {
            return deliverState;
        }

        public void setDeliverState(int deliverState) {
            this.deliverState = deliverState;
        }

        private String publishFileSrc;

        public String getPublishFileSrc() {
            return publishFileSrc;
        }

        public void setPublishFileSrc(String publishFileSrc) {
            this.publishFileSrc = publishFileSrc;
        }

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        private boolean isMaker;//当前用户是否是免单活动参与者

        public boolean isIsMaker() {
            return isMaker;
        }

        public void setIsMaker(boolean isMaker) {
            this.isMaker = isMaker;
        }

        private int demandChangeCounts; //招标者修改次数

        public int getDemandChangeCounts() {
            return demandChangeCounts;
        }

        public void setDemandChangeCounts(int demandChangeCounts) {
            this.demandChangeCounts = demandChangeCounts;
        }

        private long bidEndTime; //雇主设置投标截至时间

        public long getBidEndTime() {
            return bidEndTime;
        }

        public void setBidEndTime(long bidEndTime) {
            this.bidEndTime = bidEndTime;
        }

        private String stateName;

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        private Object facilitatorName;

        public Object getFacilitatorName() {
            return facilitatorName;
        }

        public void setFacilitatorName(Object facilitatorName) {
            this.facilitatorName = facilitatorName;
        }

        /**
         * Another untyped time value; a missing or null key leaves it null.
         */
        private Object completeTime; //需求完成时间

        public Object getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(Object completeTime) {
            this.completeTime = completeTime;
        }

        /**
         * Carries the same kind of flag as OrderInfo's is_collected, but as a separate field with
         * a camel-case key; a missing key leaves 0.
         */
        private int isCollected; //是否已经被收藏 0已收藏

        public int getIsCollected() {
            return isCollected;
        }

        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }
    }

}
