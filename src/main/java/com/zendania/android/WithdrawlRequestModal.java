/*
 * Plain data holder that Gson fills from one withdrawal-history JSON row, with a getter and setter
 * for each mapped value. The extra type field marks what kind of list row the object is.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawlRequestModal {


    @SerializedName("requeststatus")
    @Expose
    private String requeststatus;
    /**
     * The JSON key "requestedtime" lands in requestdate, so the wire name and the getter name
     * differ.
     */
    @SerializedName("requestedtime")
    @Expose
    private String requestdate;
    /**
     * The JSON key "requestprocessedtime" lands in processeddate, read back through
     * getProcesseddate.
     */
    @SerializedName("requestprocessedtime")
    @Expose
    private String processeddate;
    @SerializedName("transactionid")
    @Expose
    private String transactionid;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Not annotated, but Gson still reads it by its name from the row's "type" ("show"); the
     * constructor sets "load" for the paging row.
     */
    public String type="movie";

    /**
     * The only constructor; it sets just the row type, and every mapped field stays null until
     * Gson or a setter fills it.
     */
    public WithdrawlRequestModal(String type) {
        this.type = type;
    }


    /**
     * Coins are kept as the raw string from the response, with no numeric parsing.
     */
    @SerializedName("coins")
    @Expose
    private String coins;

    public String getRequeststatus() {
        return requeststatus;
    }

    public void setRequeststatus(String requeststatus) {
        this.requeststatus = requeststatus;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getRequestdate() {
        return requestdate;
    }

    public void setRequestdate(String requestdate) {
        this.requestdate = requestdate;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    public String getProcesseddate() {
        return processeddate;
    }

    public void setProcesseddate(String processeddate) {
        this.processeddate = processeddate;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
