/*
 * Gson target for the getprofile answer: a status plus eleven profile strings, all read-only
 * through getters. Any key missing from the JSON leaves its field null. EditProfileActivity checks
 * the status for success before using the rest. It copies ten of the values into its fields and
 * sends those same ten back with updateprofile; emailid is parsed here but not copied there.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's profile as getprofile returns it, in the fields updateprofile sends back.
 */
public class ProfileModal {
    /**
     * The caller compares this with "success", ignoring case.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("emailid")
    @Expose
    private String emailid;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("paytm")
    @Expose
    private String paytm;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getPhone() {
        return phone;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }
}
