/*
 * Persists the signed-in user's profile, session and app-configuration values in one private
 * SharedPreferences file, one named key per value. The constructor opens the file and creates a
 * single Editor that every setter reuses; each setter puts its value and commits at once, so the
 * value is written before the setter returns. Each getter checks whether its key exists and
 * otherwise returns a fixed fallback, mostly an empty string, false or 0. The password setter
 * differs by storing a SHA-256 hex digest, and clearAllData wipes every key through the same
 * editor.
 */
package com.zendania.android;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSharedPreferences {

    /**
     * Name of the preferences file; every instance of this class opens the same file, so values
     * written through one instance can be read through another.
     */
    private static final String USER_PREFERENCE = "USER_PREFERENCE";
    /**
     * The string values of these constants are the keys actually stored on disk. Changing one
     * makes values saved under the old key unreachable, and two constants sharing one string would
     * overwrite each other.
     */
    private static final String UNIQUE_ID = "uniqeid";
    private static final String USERID = "userid";
    private static final String EMAIL_ID = "emailid";
    private static final String NAME = "name";
    private static final String PASSWORD = "password";
    private static final String CONTACTNUMBER = "contactnum";
    private static final String NOTIFICATIONDATA = "notificationdata";
    private static final String FIREBASETOKEN = "firebasetoken";
    private static final String EXTERNALSTORAGE = "externalstorage";
    private static final String UPDATE = "update";
    private static final String CREATEDMATCHIDS = "createdmatchids";
    private static final String GENDER = "gender";
    private static final String COUNTRY = "country";
    private static final String NOOFCOINS = "noofcoins";
    private static final String VERIFYMOBILE = "verifymobile";
    private static final String VERIFYMAIL = "verifymail";
    private static final String ACCOUNTSTATUS = "accountstatus";
    private static final String REDEEMEDMONEY = "redeemedmoney";
    private static final String SESSIONIPADDRESS = "sessionipaddress";
    private static final String MINAPPVERSION = "minappversion";
    private static final String UPDATESTATUS = "updatestatus";
    private static final String REFERRALCODE = "referralcode";
    private static final String SURVEYTIME = "surveytime";
    private static final String SURVEYUSED = "surveyused";
    private static final String VIDEOTIME = "videotime";
    private static final String VIDEOUSED = "videoused";
    private static final String LOGINTOKEN = "logintoken";
    private static final String FBSHAREDTIME = "fbsharedtime";
    private static final String UPDATETYPE = "updatetype";
    private static final String REFERALURL = "referalurl";
    private static final String SIGNINTYPE = "signintype";
    private static final String EXTRAPARAM = "extraparam";
    private static final String PROFILESTATUS = "profilestatus";
    private static final String FANTASYSTATUS = "fantasystatus";
    private static final String MAINTAINANCE = "mainatainance";
    private static final String MAXAPPVERSION = "maxappversion";
    private static final String CHECKURL = "checkurl";
    private static final String TEXTURL = "texturl";
    private static final String UPDATEFROM = "updatefrom";
    private static final String FILEURL = "fileurl";

    /**
     * Reading handle and the one editor shared by all setters; getPrivatePreference replaces both
     * together.
     */
    private SharedPreferences sharedpreferences;
    private Context mContext;
    private SharedPreferences.Editor editor;

    /**
     * Opens the file in MODE_PRIVATE so only this app can read it, and creates the editor up front
     * because every setter writes through it rather than creating its own.
     */
    public UserSharedPreferences(Context context) {
        super();
        mContext = context;
        sharedpreferences = mContext.getSharedPreferences(USER_PREFERENCE,
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    /**
     * Reopens the file and replaces both the handle and the editor before returning the handle.
     * Every setter commits immediately, so no queued edits are left on the old editor to be lost
     * by the swap.
     */
    public SharedPreferences getPrivatePreference() {
        sharedpreferences = mContext.getSharedPreferences(USER_PREFERENCE,
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        return sharedpreferences;
    }

    /**
     * clear() marks every key in the file for removal and commit() applies it, so afterwards every
     * getter here returns its fallback until a setter runs again.
     */
    public void clearAllData() {
        editor.clear().commit();
    }

    /**
     * Typical setter: put, then commit on the shared editor. commit() writes synchronously on the
     * calling thread, so calling it on the main thread blocks until the write finishes.
     */
    public void setUniqueid(String value) {
        editor.putString(UNIQUE_ID, value);
        editor.commit();
    }

    /**
     * Typical getter: the contains() check and the getString() default give the same fallback.
     * setUniqueid(null) removes the key, because putString with null acts as a remove, so this
     * returns an empty string afterwards.
     */
    public String getUniqueId() {
        if (sharedpreferences.contains(UNIQUE_ID))
            return sharedpreferences.getString(UNIQUE_ID, "");
        return "";
    }

    public void setEmailId(String value) {
        editor.putString(EMAIL_ID, value);
        editor.commit();
    }

    public String getEmailId() {
        if (sharedpreferences.contains(EMAIL_ID))
            return sharedpreferences.getString(EMAIL_ID, "");
        return "";
    }

    public void setName(String value) {
        editor.putString(NAME, value);
        editor.commit();
    }

    public String getName() {
        if (sharedpreferences.contains(NAME))
            return sharedpreferences.getString(NAME, "");
        return "";
    }

    public void setUserid(String value) {
        editor.putString(USERID, value);
        editor.commit();
    }

    public String getUserid() {
        if (sharedpreferences.contains(USERID))
            return sharedpreferences.getString(USERID, "");
        return "";
    }

    /** Keeps only the password's SHA-256 digest (hex), never the password itself. */
    public void setPassword(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            // The text is encoded as UTF-8 before hashing so the digest is the same on every
            // device. SHA-256 always yields 32 bytes, so the stored text is 64 hex characters.
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(value.getBytes("UTF-8"))) {
                // %02x pads each byte to two lowercase digits: the byte 0x0a becomes "0a", and a
                // negative byte such as -1 becomes "ff", so every byte contributes exactly two
                // characters.
                hex.append(String.format("%02x", b));
            }
            editor.putString(PASSWORD, hex.toString());
        } catch (Exception e) {
            // A missing algorithm or encoding, or a null value, surfaces as an unchecked
            // IllegalStateException. The throw skips the commit below, so the previously stored
            // digest stays unchanged.
            throw new IllegalStateException(e);
        }
        editor.commit();
    }

    /**
     * Returns the stored hex digest, never a readable password. A check against it must hash the
     * candidate the same way (UTF-8, SHA-256, lowercase hex) and compare the strings.
     */
    public String getPassword() {
        if (sharedpreferences.contains(PASSWORD))
            return sharedpreferences.getString(PASSWORD, "");
        return "";
    }

    public void setContactnumber(String value) {
        editor.putString(CONTACTNUMBER, value);
        editor.commit();
    }

    public String getContactnumber() {
        if (sharedpreferences.contains(CONTACTNUMBER))
            return sharedpreferences.getString(CONTACTNUMBER, "");
        return "";
    }

    /**
     * This key is written with putBoolean, so it must only be read with getBoolean, which would
     * throw ClassCastException on a key of another type; getUpdate falls back to false when the
     * key was never written.
     */
    public void setUpdate(Boolean value) {
        editor.putBoolean(UPDATE, value);
        editor.commit();
    }

    public Boolean getUpdate() {
        if (sharedpreferences.contains(UPDATE))
            return sharedpreferences.getBoolean(UPDATE, false);
        return false;
    }

    public void setExternalstorage(Boolean value) {
        editor.putBoolean(EXTERNALSTORAGE, value);
        editor.commit();
    }

    public Boolean getExternalstorage() {
        if (sharedpreferences.contains(EXTERNALSTORAGE))
            return sharedpreferences.getBoolean(EXTERNALSTORAGE, false);
        return false;
    }

    public void setFirebasetoken(String value) {
        editor.putString(FIREBASETOKEN, value);
        editor.commit();
    }

    public String getFirebasetoken() {
        if (sharedpreferences.contains(FIREBASETOKEN))
            return sharedpreferences.getString(FIREBASETOKEN, "");
        return "";
    }

    public void setNotificationdata(String value) {
        editor.putString(NOTIFICATIONDATA, value);
        editor.commit();
    }

    public String getNotificationdata() {
        if (sharedpreferences.contains(NOTIFICATIONDATA))
            return sharedpreferences.getString(NOTIFICATIONDATA, "");
        return "";
    }

    public void setCreatedmatchids(String value) {
        editor.putString(CREATEDMATCHIDS, value);
        editor.commit();
    }

    public String getCreatedmatchids() {
        if (sharedpreferences.contains(CREATEDMATCHIDS))
            return sharedpreferences.getString(CREATEDMATCHIDS, "");
        return "";
    }

    public void setGender(String value) {
        editor.putString(GENDER, value);
        editor.commit();
    }

    public String getGender() {
        if (sharedpreferences.contains(GENDER))
            return sharedpreferences.getString(GENDER, "");
        return "";
    }

    /**
     * The coin count is stored as text, not as a number, so any arithmetic needs the caller to
     * parse it. Parsing the unset fallback with Integer.parseInt would throw
     * NumberFormatException.
     */
    public void setNoofcoins(String value) {
        editor.putString(NOOFCOINS, value);
        editor.commit();
    }

    public String getNoofcoins() {
        if (sharedpreferences.contains(NOOFCOINS))
            return sharedpreferences.getString(NOOFCOINS, "");
        return "";
    }

    public void setCountry(String value) {
        editor.putString(COUNTRY, value);
        editor.commit();
    }

    public String getCountry() {
        if (sharedpreferences.contains(COUNTRY))
            return sharedpreferences.getString(COUNTRY, "");
        return "";
    }

    public void setVerifymail(String value) {
        editor.putString(VERIFYMAIL, value);
        editor.commit();
    }

    public String getVerifymail() {
        if (sharedpreferences.contains(VERIFYMAIL))
            return sharedpreferences.getString(VERIFYMAIL, "");
        return "";
    }

    public void setVerifymobile(String value) {
        editor.putString(VERIFYMOBILE, value);
        editor.commit();
    }

    public String getVerifymobile() {
        if (sharedpreferences.contains(VERIFYMOBILE))
            return sharedpreferences.getString(VERIFYMOBILE, "");
        return "";
    }

    public void setAccountstatus(String value) {
        editor.putString(ACCOUNTSTATUS, value);
        editor.commit();
    }

    public String getAccountstatus() {
        if (sharedpreferences.contains(ACCOUNTSTATUS))
            return sharedpreferences.getString(ACCOUNTSTATUS, "");
        return "";
    }

    /**
     * Kept as text like the coin count; no numeric check happens on the way in or out.
     */
    public void setRedeemedmoney(String value) {
        editor.putString(REDEEMEDMONEY, value);
        editor.commit();
    }

    public String getRedeemedmoney() {
        if (sharedpreferences.contains(REDEEMEDMONEY))
            return sharedpreferences.getString(REDEEMEDMONEY, "");
        return "";
    }

    public void setSessionipaddress(String value) {
        editor.putString(SESSIONIPADDRESS, value);
        editor.commit();
    }

    public String getSessionipaddress() {
        if (sharedpreferences.contains(SESSIONIPADDRESS))
            return sharedpreferences.getString(SESSIONIPADDRESS, "");
        return "";
    }

    /**
     * The minimum and maximum app versions are plain strings; this class compares them neither
     * with each other nor with the running version.
     */
    public void setMinappversion(String value) {
        editor.putString(MINAPPVERSION, value);
        editor.commit();
    }

    public String getMinappversion() {
        if (sharedpreferences.contains(MINAPPVERSION))
            return sharedpreferences.getString(MINAPPVERSION, "");
        return "";
    }

    public void setUpdatestatus(String value) {
        editor.putString(UPDATESTATUS, value);
        editor.commit();
    }

    public String getUpdatestatus() {
        if (sharedpreferences.contains(UPDATESTATUS))
            return sharedpreferences.getString(UPDATESTATUS, "");
        return "";
    }

    public void setReferralcode(String value) {
        editor.putString(REFERRALCODE, value);
        editor.commit();
    }

    public String getReferralcode() {
        if (sharedpreferences.contains(REFERRALCODE))
            return sharedpreferences.getString(REFERRALCODE, "");
        return "";
    }


    public void setSurveytime(String value) {
        editor.putString(SURVEYTIME, value);
        editor.commit();
    }

    /**
     * Unlike most getters, the fallback here is a fixed timestamp string, used both as the
     * getString default and when the key is missing. A survey time that was never set therefore
     * reads as that fixed moment rather than as empty.
     */
    public String getSurveytime() {
        if (sharedpreferences.contains(SURVEYTIME))
            return sharedpreferences.getString(SURVEYTIME, "2017-09-28 13:30:00");
        return "2017-09-28 13:30:00";
    }

    public void setSurveyused(String value) {
        editor.putString(SURVEYUSED, value);
        editor.commit();
    }

    public String getSurveyused() {
        if (sharedpreferences.contains(SURVEYUSED))
            return sharedpreferences.getString(SURVEYUSED, "");
        return "";
    }

    public void setVideotime(String value) {
        editor.putString(VIDEOTIME, value);
        editor.commit();
    }

    /**
     * Only a missing key yields the fixed timestamp. When the key exists its stored value is
     * returned, so the empty getString default is reached only if the key disappears between
     * contains() and getString().
     */
    public String getVideotime() {
        if (sharedpreferences.contains(VIDEOTIME))
            return sharedpreferences.getString(VIDEOTIME, "");
        return "2017-09-28 13:30:00";
    }

    public void setVideoused(String value) {
        editor.putString(VIDEOUSED, value);
        editor.commit();
    }

    public String getVideoused() {
        if (sharedpreferences.contains(VIDEOUSED))
            return sharedpreferences.getString(VIDEOUSED, "");
        return "";
    }

    public void setLogintoken(String value) {
        editor.putString(LOGINTOKEN, value);
        editor.commit();
    }

    public String getLogintoken() {
        if (sharedpreferences.contains(LOGINTOKEN))
            return sharedpreferences.getString(LOGINTOKEN, "");
        return "";
    }

    public void setFbsharedtime(String value) {
        editor.putString(FBSHAREDTIME, value);
        editor.commit();
    }

    /**
     * Same pattern as getVideotime: a missing key returns the fixed timestamp, and a present key
     * returns what was stored.
     */
    public String getFbsharedtime() {
        if (sharedpreferences.contains(FBSHAREDTIME))
            return sharedpreferences.getString(FBSHAREDTIME, "");
        return "2017-09-28 13:30:00";
    }

    public void setUpdatetype(String value) {
        editor.putString(UPDATETYPE, value);
        editor.commit();
    }

    public String getUpdatetype() {
        if (sharedpreferences.contains(UPDATETYPE))
            return sharedpreferences.getString(UPDATETYPE, "");
        return "";
    }

    public void setReferalurl(String value) {
        editor.putString(REFERALURL, value);
        editor.commit();
    }

    public String getReferalurl() {
        if (sharedpreferences.contains(REFERALURL))
            return sharedpreferences.getString(REFERALURL, "");
        return "";
    }

    public void setSignintype(String value) {
        editor.putString(SIGNINTYPE, value);
        editor.commit();
    }

    public String getSignintype() {
        if (sharedpreferences.contains(SIGNINTYPE))
            return sharedpreferences.getString(SIGNINTYPE, "");
        return "";
    }

    public void setExtraparam(String value) {
        editor.putString(EXTRAPARAM, value);
        editor.commit();
    }

    public String getExtraparam() {
        if (sharedpreferences.contains(EXTRAPARAM))
            return sharedpreferences.getString(EXTRAPARAM, "");
        return "";
    }

    /**
     * Written with putInt, so reading PROFILESTATUS through getString or any other type would
     * throw ClassCastException.
     */
    public void setProfilestatus(int value) {
        editor.putInt(PROFILESTATUS, value);
        editor.commit();
    }

    /**
     * 0 is returned both for an unset key and for a stored 0, so callers cannot tell the two
     * apart.
     */
    public int getProfilestatus() {
        if(sharedpreferences.contains(PROFILESTATUS))
            return sharedpreferences.getInt(PROFILESTATUS,0);
        return 0;
    }

    public void setFantasystatus(String value) {
        editor.putString(FANTASYSTATUS, value);
        editor.commit();
    }

    public String getFantasystatus() {
        if (sharedpreferences.contains(FANTASYSTATUS))
            return sharedpreferences.getString(FANTASYSTATUS, "");
        return "";
    }

    public void setMaintainance(String value) {
        editor.putString(MAINTAINANCE, value);
        editor.commit();
    }

    public String getMaintainance() {
        if (sharedpreferences.contains(MAINTAINANCE))
            return sharedpreferences.getString(MAINTAINANCE, "");
        return "";
    }

    public void setMaxappversion(String value) {
        editor.putString(MAXAPPVERSION, value);
        editor.commit();
    }

    public String getMaxappversion() {
        if (sharedpreferences.contains(MAXAPPVERSION))
            return sharedpreferences.getString(MAXAPPVERSION, "");
        return "";
    }

    public void setCheckurl(String value) {
        editor.putString(CHECKURL, value);
        editor.commit();
    }

    public String getCheckurl() {
        if (sharedpreferences.contains(CHECKURL))
            return sharedpreferences.getString(CHECKURL, "");
        return "";
    }

    public void setTexturl(String value) {
        editor.putString(TEXTURL, value);
        editor.commit();
    }

    public String getTexturl() {
        if (sharedpreferences.contains(TEXTURL))
            return sharedpreferences.getString(TEXTURL, "");
        return "";
    }

    public void setUpdatefrom(String value) {
        editor.putString(UPDATEFROM, value);
        editor.commit();
    }

    public String getUpdatefrom() {
        if (sharedpreferences.contains(UPDATEFROM))
            return sharedpreferences.getString(UPDATEFROM, "");
        return "";
    }

    /**
     * Adding another stored value follows the same shape: a new key constant, a setter that puts
     * and commits, and a getter that checks contains() and picks its own fallback.
     */
    public void setFileurl(String value) {
        editor.putString(FILEURL, value);
        editor.commit();
    }

    public String getFileurl() {
        if (sharedpreferences.contains(FILEURL))
            return sharedpreferences.getString(FILEURL, "");
        return "";
    }


}
