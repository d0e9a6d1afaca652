/*
 * Gson model of a wallet transaction row. The five annotated fields come from the JSON keys of the
 * same names and are read through getters.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One coin movement of the wallet list; type "show" marks a real row, "load" the paging row.
 */
public class WalletTransactionModal {
    @SerializedName("transactionid")
    @Expose
    private String transactionid;
    @SerializedName("transactiontype")
    @Expose
    private String transactiontype;
    @SerializedName("coins")
    @Expose
    private String coins;
    @SerializedName("coinstype")
    @Expose
    private String coinstype;
    @SerializedName("transactiondate")
    @Expose
    private String transactiondate;

    public String type = "movie";

    /**
     * Builds a row that carries only its type and leaves the five JSON fields null; the field's
     * initial value is replaced here.
     */
    public WalletTransactionModal(String type) {
        this.type = type;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public String getTransactiontype() {
        return transactiontype;
    }

    public String getCoins() {
        return coins;
    }

    public String getCoinstype() {
        return coinstype;
    }

    public String getTransactiondate() {
        return transactiondate;
    }
}
