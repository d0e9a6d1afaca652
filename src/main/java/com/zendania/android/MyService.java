/*
 * Runs one background sync. onCreate fetches the current Firebase instance token and prepares the
 * shared-preference store, then onStart sends the stored unique id and that token to the server
 * through Retrofit. A successful reply whose status is success is written into preferences by
 * bindData. That covers the coin count, a few optional profile fields, and an update flag chosen
 * by comparing the installed version code with the reply's minimum and latest versions. Both
 * callback paths call stopSelf, so the service lives for one request.
 */
package com.zendania.android;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyService extends Service {
    ApiClient api;
    String token, firebasetoken="";
    UserSharedPreferences userSharedPreferences;
    @Override
    public IBinder onBind(Intent arg0) {
        // Returns null, so clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {

        // getToken may return null before Firebase has issued a token, and that null is later sent
        // as is.
        token = FirebaseInstanceId.getInstance().getToken();

        userSharedPreferences=new UserSharedPreferences(MyService.this);
             // A token equal to the stored one clears firebasetoken to an empty string; a null or
             // changed token is copied into firebasetoken unchanged.
             if(token != null && token.equals(userSharedPreferences.getFirebasetoken()) )
            {
                firebasetoken="";
            }
           else
            {
                firebasetoken=token;
            }

    }

    @Override
    public void onStart(Intent intent, int startId) {

        // The framework runs onCreate before this, so userSharedPreferences and token are already
        // set. Service's default onStartCommand forwards each start request here, so each start
        // sends one request.
        sendRegistrationToServer(userSharedPreferences.getUniqueId(),token);
    }

    @Override
    public void onDestroy() {
    }


    private void sendRegistrationToServer(String uniqueid, String firebasetoken) {
        Log.d("Serviceres" ,"service Response uniqueid: " + uniqueid);
        // A fresh Retrofit client is built for each call, and the reply arrives on the enqueue
        // callback rather than on this thread.
        api = ServiceGenerator.createService(ApiClient.class);
        Call<BackgroundUpdateResponse> call = api.getbackgrounddata(uniqueid,firebasetoken);
        call.enqueue(new Callback<BackgroundUpdateResponse>() {
            @Override
            public void onResponse(Call<BackgroundUpdateResponse> call, Response<BackgroundUpdateResponse> response) {
                if (response.isSuccessful()) {
                    bindData(response.body());
                    Log.d("Serviceres" ,"service Response success: ");
                } else {
                    Log.d("Serviceres" ,"service Response failure: ");
                }
                // Also reached after a non-2xx reply, which ends the service without writing any
                // preferences.
                stopSelf();
            }

            @Override
            public void onFailure(Call<BackgroundUpdateResponse> call, Throwable t) {
                Log.e("service", "onFailure: " + t);
                stopSelf();
            }
        });
    }

    private void bindData(BackgroundUpdateResponse response) {

        Log.d("Serviceres" ,"service Response: " + response);

        // A null status, or any value other than a case-insensitive success, leaves every
        // preference untouched.
        if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("success")) {
            userSharedPreferences.setNoofcoins(response.getCoins());

            String minversionnumber = response.getMinappversion();
            String maxappversionnumber = response.getVersionnumber();
            String extraparam = response.getExtraparm();
            // Optional fields are written only when present, so a reply that omits one keeps the
            // previously stored value.
            if (extraparam != null) {
                userSharedPreferences.setExtraparam(extraparam);
            }
            if( response.getProfilestatus() != null) {
                userSharedPreferences.setAccountstatus(response.getProfilestatus());
            }
            if( response.getReferalcode() != null) {
                userSharedPreferences.setReferralcode(response.getReferalcode());
            }
            if( response.getEmailverification() != null) {
                userSharedPreferences.setVerifymail(response.getEmailverification());
            }
            int currentappversionumber = getVersionInfo();

            // Both version strings must be decimal integers. Null or other text makes parseInt
            // throw here, before the installed version is checked and before stopSelf runs.
            int minappversion = Integer.parseInt(minversionnumber);
            int maxappversion = Integer.parseInt(maxappversionnumber);
            // Example with min 7 and latest 10: installed 10 or more clears the update flag.
            // Installed 5 is below min and takes the forced branch, stored as apk or cumpolsary.
            // Installed 8 lies between and keeps the server's type apk, optionalapk or cumpolsary,
            // and any other type is stored as optional. A failed lookup (-1) clears the flag. In
            // the lower two ranges getUpdatetype must be non-null, since equalsIgnoreCase is
            // called on it.
            if (currentappversionumber != -1) {
                if (currentappversionumber >= maxappversion) {
                    userSharedPreferences.setUpdate(false);
                } else if (currentappversionumber < minappversion) {

                    if (response.getUpdatetype().equalsIgnoreCase("apk")) {
                        userSharedPreferences.setUpdate(true);
                        userSharedPreferences.setMinappversion(minversionnumber);
                        userSharedPreferences.setUpdatetype("apk");
                        userSharedPreferences.setUpdatestatus(response.getUpdatestatus());
                    } else {
                        userSharedPreferences.setUpdate(true);
                        userSharedPreferences.setMinappversion(minversionnumber);
                        userSharedPreferences.setUpdatetype("cumpolsary");
                        userSharedPreferences.setUpdatestatus(response.getUpdatestatus());
                    }
                } else if (response.getUpdatetype().equalsIgnoreCase("apk")) {
                    userSharedPreferences.setUpdate(true);
                    userSharedPreferences.setMinappversion(minversionnumber);
                    userSharedPreferences.setUpdatetype("apk");
                    userSharedPreferences.setUpdatestatus(response.getUpdatestatus());
                } else if( response.getUpdatetype().equalsIgnoreCase("optionalapk")){
                    userSharedPreferences.setUpdate(true);
                    userSharedPreferences.setMinappversion(minversionnumber);
                    userSharedPreferences.setUpdatetype("optionalapk");
                    userSharedPreferences.setUpdatestatus(response.getUpdatestatus());

                }
                else if (response.getUpdatetype().equalsIgnoreCase("cumpolsary")) {
                    userSharedPreferences.setUpdate(true);
                    userSharedPreferences.setMinappversion(minversionnumber);
                    userSharedPreferences.setUpdatetype("cumpolsary");
                    userSharedPreferences.setUpdatestatus(response.getUpdatestatus());
                } else {
                    userSharedPreferences.setUpdate(true);
                    userSharedPreferences.setMinappversion(minversionnumber);
                    userSharedPreferences.setUpdatetype("optional");
                    userSharedPreferences.setUpdatestatus(response.getUpdatestatus());
                }
            } else {
                userSharedPreferences.setUpdate(false);
            }

        }

    }
    private int getVersionInfo() {
        // -1 is returned when the package lookup fails, and bindData reads it as an unknown
        // version.
        int  verCode=-1;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String verName = packageInfo.versionName;
            verCode = packageInfo.versionCode;
            Log.d("service", "versionCode: " + verCode+ "versionName: " + verName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }
}
