/*
 * Carries one order's fields between JSON and Java. Gson fills the annotated fields from
 * PascalCase keys such as "DemandId" and "OrderNo". Under Gson's default naming, each unannotated
 * field is matched only by its exact Java name, so the casing of each key in the payload decides
 * which fields get filled. Values are stored and returned through plain getters and setters with
 * no checks or derived state. Serializable lets a whole instance go through Java object
 * serialization.
 */
package com.melsatro.yugai.pxwk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    /**
     * The annotation decouples the JSON key from the field name: the payload must say "DemandId",
     * and a key spelled "demandid" is not matched, leaving the int at 0.
     */
    @SerializedName("DemandId")
    private int demandid;//需求id
    @SerializedName("TypeName")
    private String typename;
    @SerializedName("ParentId")
    private int parentid;
    @SerializedName("ParentTypeName")
    private String parenttypename;
    @SerializedName("Status")
    private int status;


    /**
     * Fields without annotations, such as statusname, userid and title, bind only to keys spelled
     * exactly like the field, so a payload carrying "Title" leaves title null.
     */
    private String statusname;

    private int invoice;//发票类型  1增值税电子普通发票;0为增值税纸质专用发票

    private int userid;//雇主id
    @SerializedName("OrderNo")
    private String orderno;

    private int demandtype;

    private String demandno;
    @SerializedName("Phone")
    private String phone;

    private String title;

    /**
     * price is an int, so Gson accepts 1200 or 1200.0 (bound as 1200) but rejects a fractional
     * value such as 12.5 with a parse error instead of rounding it.
     */
    private int price;

    private String demandDetail;
    private String employerId;//客户id
    private String descript;
    /**
     * When the is_collected key is absent the int stays 0, the same value the note above gives to
     * the collected state; every other int field here likewise falls back to 0.
     */
    private int is_collected; //是否已经被收藏 0已收藏

    public void setDemandid(int demandid) {
        this.demandid = demandid;
    }

    public int getDemandid() {
        return demandid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getParentid() {
        return parentid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUserid() {
        return userid;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypename() {
        return typename;
    }

    public void setParenttypename(String parenttypename) {
        this.parenttypename = parenttypename;
    }

    public String getParenttypename() {
        return parenttypename;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setDemandtype(int demandtype) {
        this.demandtype = demandtype;
    }

    public int getDemandtype() {
        return demandtype;
    }

    public void setDemandno(String demandno) {
        this.demandno = demandno;
    }

    public String getDemandno() {
        return demandno;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }


    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public String getDemandDetail() {
        return demandDetail;
    }

    public void setDemandDetail(String demandDetail) {
        this.demandDetail = demandDetail;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getEmployerId() {
        return employerId;
    }

    public void setEmployerId(String employerId) {
        this.employerId = employerId;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }
}
