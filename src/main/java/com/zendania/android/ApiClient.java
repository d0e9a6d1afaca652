package com.zendania.android;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit service for the fantasy API. Every call is a form-encoded POST. Protected calls take
 * Accept and Authorization as per-call headers rather than from an interceptor.
 */
public interface ApiClient {


    /**
     * The leading slash makes Retrofit resolve each path from the host root of the base URL, so
     * any path in the base URL is dropped. Changing this prefix moves every endpoint at once.
     */
    String foldername1= "/fantasyapi/public/api/";


    /**
     * Sends credentials as the form fields "emailid" and "password".
     */
    @FormUrlEncoded
    @POST(foldername1 + "login")
    Call<LoginResopnse> uesrlogin(@Field("emailid") String emailid,
                                  @Field("password") String password


    );


    /**
     * Any key/value pairs in the map become form fields, so the caller decides which fields are
     * sent.
     */
    @FormUrlEncoded
    @POST(foldername1 + "register")
    Call<LoginResopnse> regsister(@FieldMap Map<String,String> params
    );


    @FormUrlEncoded
    @POST(foldername1 + "facebooklogin")
    Call<LoginResopnse> facebooklogin(@FieldMap Map<String,String> params
    );


    /**
     * Posts to the same "facebooklogin" endpoint as facebooklogin. The two methods differ only in
     * name, and the server sees the same request.
     */
    @FormUrlEncoded
    @POST(foldername1 + "facebooklogin")
    Call<LoginResopnse> facebookregister(@FieldMap Map<String,String> params
    );


    @FormUrlEncoded
    @POST(foldername1 + "googleregister")
    Call<LoginResopnse> googleregister(@Field("name") String name,
                                     @Field("emailid") String emailid



    );

    /**
     * All five values go as form fields. Retrofit omits a field whose value is null.
     */
    @FormUrlEncoded
    @POST(foldername1 + "googlelogin")
    Call<LoginResopnse> googlelogin(@Field("name") String name,
                                    @Field("emailid") String emailid,
                                    @Field("socialid") String socialid,
                                    @Field("deviceid") String deviceid,
                                    @Field("referalurl") String referalurl



    );


    /**
     * Sent with Accept and Authorization headers. Retrofit leaves out a header whose value is
     * null.
     */
    @FormUrlEncoded
    @POST(foldername1 + "checkloginuser")
    Call<SplashModal> checkuserlogin(@Header("Accept") String accept,
                                     @Header("Authorization") String auth,
                                  @Field("uniqueid") String uniqueid,
                                     @Field("firebasetoken") String firebasetoken
    );

    @FormUrlEncoded
    @POST(foldername1 + "getcreditsinfo")
    Call<CreditInfoModal> getcreditinfo(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                  @Field("uniqueid") String uniqueid
    );


    @FormUrlEncoded
    @POST(foldername1 + "contactus")
    Call<SuccessResponse> contctus(@Header("Accept") String accept,
                                 @Header("Authorization") String auth,
                                 @Field("uniqueid") String uniqueid,
                                 @Field("emailid") String emailid,
                                   @Field("subject") String subject,
                                 @Field("message") String message
    );


    @FormUrlEncoded
    @POST(foldername1 + "sendverificationemail")
    Call<SuccessResponse> verifyemail(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                   @Field("uniqueid") String uniqueid
    );

    @FormUrlEncoded
    @POST(foldername1 + "getprofile")
    Call<ProfileModal> getprofile(@Header("Accept") String accept,
                               @Header("Authorization") String auth,
                               @Field("uniqueid") String uniqueid
    );


    @FormUrlEncoded
    @POST(foldername1 + "updateprofile")
    Call<SuccessResponse> updateprofile(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                        @Field("uniqueid") String uniqueid,
                                        @Field("name") String name,
                                        @Field("gender") String gender,
                                        @Field("dob") String dob,
                                        @Field("phone") String phone,
                                        @Field("paytm") String paytm,
                                        @Field("country") String country,
                                        @Field("state") String state,
                                        @Field("city") String city,
                                        @Field("address") String address,
                                        @Field("zipcode") String zip
    );

    /**
     * The new password data travels as one opaque "datastring" field. Its layout is set by the
     * caller and the server.
     */
    @FormUrlEncoded
    @POST(foldername1 + "changepassword")
    Call<SuccessResponse> changepassword(@Header("Accept") String accept,
                                       @Header("Authorization") String auth,
                                       @Field("uniqueid") String uniqueid,
                                       @Field("datastring") String datastring
    );

    /**
     * "index" is the paging position sent to the server. The same field name pages the other list
     * calls below.
     */
    @FormUrlEncoded
    @POST(foldername1 + "getwalletrequests")
    Call<List<WithdrawlRequestModal>> getwalletrequests(@Header("Accept") String accept,
                                                        @Header("Authorization") String auth,
                                                        @Field("index") int index,
                                           @Field("uniqueid") String uniqueid
    );


    @FormUrlEncoded
    @POST(foldername1 + "getwallettransaction")
    Call<List<WalletTransactionModal>> getwallettransaction(@Header("Accept") String accept,
                                                            @Header("Authorization") String auth,
                                                            @Field("index") int index,
                                                            @Field("uniqueid") String uniqueid

    );

    /**
     * The coin amount is sent as a string field "requestedcoins", so the caller formats it.
     */
    @FormUrlEncoded
    @POST(foldername1 + "requestwithdrawl")
    Call<SuccessResponse> requestwithdrawl(@Header("Accept") String accept,
                                           @Header("Authorization") String auth,
                                           @Field("uniqueid") String uniqueid,
                                           @Field("requestedcoins") String coins,
                                           @Field("rewardtype") String rewardtype

    );

    /**
     * The only call that uses the field name "email"; the others send "emailid". It carries no
     * auth headers.
     */
    @FormUrlEncoded
    @POST(foldername1 + "forgotpassword")
    Call<SuccessResponse> forgotpassword(@Field("email") String emailid);

    /**
     * Needs matchid and leagueid together with the paging index.
     */
    @FormUrlEncoded
    @POST(foldername1 + "leagueteams")
    Call<List<UpcomingTeamListModal>> getleagueteams(@Header("Accept") String accept,
                                                     @Header("Authorization") String auth,
                                                     @Field("index") int index,
                                                     @Field("uniqueid") String uniqueid,
                                                     @Field("matchid") String matchid,
                                                     @Field("leagueid") String leagueid
    );

    @FormUrlEncoded
    @POST(foldername1 + "getupcomingmatches")
    Call<List<UpcominMatchModal>> getupcomingmatches1(@Header("Accept") String accept,
                                                      @Header("Authorization") String auth,
                                                      @Field("index") int index,
                                                      @Field("uniqueid") String uniqueid,
                                                      @Field("country") String country
    );

    @FormUrlEncoded
    @POST(foldername1 + "upcomingmatchleagues")
    Call<UpcomingMatchDetailModal> getupcomingmatchlegues(@Header("Accept") String accept,
                                                          @Header("Authorization") String auth,
                                                          @Field("matchid") String matchid,
                                                          @Field("uniqueid") String uniqueid
    );

    @FormUrlEncoded
    @POST(foldername1 + "getleagueinfo")
    Call<LeagueInfoModal> getleagueinfo(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                        @Field("uniqueid") String uniqueid,
                                        @Field("matchid") String matchid,
                                        @Field("leagueid") String leagueid);


    @FormUrlEncoded
    @POST(foldername1 + "getallcreatedteams")
    Call<List<MyTeamsModal>> getmyteams(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                        @Field("uniqueid") String uniqueid,
                                        @Field("matchid") String matchid
    );

    @FormUrlEncoded
    @POST(foldername1 + "getresultleagues")
    Call<List<ResultLeaguesModal>> getresultleagues(@Header("Accept") String accept,
                                                    @Header("Authorization") String auth,
                                                    @Field("uniqueid") String uniqueid,
                                                    @Field("matchid") String matchid
    );



    @FormUrlEncoded
    @POST(foldername1 + "getlivejoinedleagues")
    Call<List<UserJoinedLeaguesModal>> getuserjoinedleagues(@Header("Accept") String accept,
                                                            @Header("Authorization") String auth,
                                                            @Field("uniqueid") String uniqueid,
                                                            @Field("matchid") String matchid
    );





    @FormUrlEncoded
    @POST(foldername1 + "getjoinedleagues")
    Call<List<UserLeaguesJoinedModal>> getuserleaguesjoined(@Header("Accept") String accept,
                                                            @Header("Authorization") String auth,
                                                            @Field("uniqueid") String uniqueid,
                                                            @Field("matchid") String matchid
    );

    /**
     * Takes no uniqueid; the results depend only on the auth header and the page index.
     */
    @FormUrlEncoded
    @POST(foldername1 + "getlivematches")
    Call<List<LiveMatchModal>> getlivematches(@Header("Accept") String accept,
                                              @Header("Authorization") String auth,
                                              @Field("index") int index
    );

    /**
     * Ranked teams for one league, paged by index.
     */
    @FormUrlEncoded
    @POST(foldername1 + "getsingleleaguetemsrank")
    Call<List<LiveSIngleLeagueModal>> getliveleagueteams(@Header("Accept") String accept,
                                                         @Header("Authorization") String auth,
                                                         @Field("index") int index,
                                                         @Field("uniqueid") String uniqueid,
                                                         @Field("matchid") String matchid,
                                                         @Field("leagueid") String leagueid
    );


    @FormUrlEncoded
    @POST(foldername1 + "getlivefantasyteam")
    Call<LiveTeamModal> getlivefantasyteam(@Header("Accept") String accept,
                                           @Header("Authorization") String auth,
                                           @Field("matchid") String matchid,
                                           @Field("teamid") String teamid
    );


    @FormUrlEncoded
    @POST(foldername1 + "getcompletedmatches")
    Call<List<ResultMatchModal>> getcompletedmatches(@Header("Accept") String accept,
                                                     @Header("Authorization") String auth,
                                                     @Field("index") int index
    );


    @FormUrlEncoded
    @POST(foldername1 + "getresultleagueteams")
    Call<List<ResultSinglLeagueModal>> getresultleagueteams(@Header("Accept") String accept,
                                                            @Header("Authorization") String auth,
                                                            @Field("index") int index,
                                                            @Field("uniqueid") String uniqueid,
                                                            @Field("matchid") String matchid,
                                                            @Field("leagueid") String leagueid
    );

    /**
     * Both this and getplayerstoedit deserialize into GetPlayers, so one screen model serves
     * create and edit.
     */
    @FormUrlEncoded
    @POST(foldername1 + "getfantasyteamplayers")
    Call<GetPlayers> getplayers(@Header("Accept") String accept,
                                @Header("Authorization") String auth,
                                @Field("matchid") String matchid
    );

    @FormUrlEncoded
    @POST(foldername1 + "getteamtoedit")
    Call<GetPlayers> getplayerstoedit(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("matchid") String matchid,
                                      @Field("uniqueid") String uniqueid,
                                      @Field("teamid") String teamid
    );


    /**
     * The endpoint path is spelled "createfanatsyteam", and the server route must match it
     * exactly. Player ids travel as one string field.
     */
    @FormUrlEncoded
    @POST(foldername1 + "createfanatsyteam")
    Call<SuccessResponse> savefantasyplayers(@Header("Accept") String accept,
                                             @Header("Authorization") String auth,
                                             @Field("uniqueid") String uniqueid,
                                             @Field("playersid") String playerids,
                                             @Field("captainid") String captainid,
                                             @Field("vicecaptainid") String vicecaptainid,
                                             @Field("matchid") String matchid,
                                             @Field("leagueid") String leagueid
    );

    /**
     * Same fields as savefantasyplayers except teamid replaces leagueid, because an existing team
     * is updated.
     */
    @FormUrlEncoded
    @POST(foldername1 + "updateteam")
    Call<SuccessResponse> updatefantasyplayers(@Header("Accept") String accept,
                                               @Header("Authorization") String auth,
                                               @Field("uniqueid") String uniqueid,
                                               @Field("playersid") String playerids,
                                               @Field("captainid") String captainid,
                                               @Field("vicecaptainid") String vicecaptainid,
                                               @Field("matchid") String matchid,
                                               @Field("teamid") String teamid
    );



    @FormUrlEncoded
    @POST(foldername1 + "viewfantasyteam")
    Call<ViewTeamModal> getselectedteam(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                        @Field("matchid") String matchid,
                                        @Field("uniqueid") String uniqueid,
                                        @Field("teamid") String teamid

    );


    @FormUrlEncoded
    @POST(foldername1 + "viewwinningbreakup")
    Call<List<WinningBreakupModal>> getwinningbreakup(@Header("Accept") String accept,
                                                      @Header("Authorization") String auth,
                                                      @Field("matchid") String matchid,
                                                      @Field("leagueid") String leagueid
    );


    @FormUrlEncoded
    @POST(foldername1 + "joinlegue")
    Call<SuccessResponse> joinleague(@Header("Accept") String accept,
                                     @Header("Authorization") String auth,
                                     @Field("uniqueid") String uniqueid,
                                     @Field("matchid") String matchid,
                                     @Field("leagueid") String leagueid,
                                     @Field("teamid") String teamid,
                                     @Field("teamname") String teamname

    );

    @FormUrlEncoded
    @POST(foldername1 + "getteamstojoinleague")
    Call<List<MyTeamsModal>> getmyteamstojoinleague(@Header("Accept") String accept,
                                                    @Header("Authorization") String auth,
                                                    @Field("uniqueid") String uniqueid,
                                                    @Field("matchid") String matchid,
                                                    @Field("leagueid") String leagueid
    );

    @FormUrlEncoded
    @POST(foldername1 + "getcricketnews")
    Call<List<GetNewsModal>> getnews(@Header("Accept") String accept,
                                     @Header("Authorization") String auth,
                                     @Field("uniqueid") String uniqueid,
                                     @Field("index") int index
    );


    /**
     * Sent without auth headers. It identifies the device only by uniqueid and the push token.
     */
    @FormUrlEncoded
    @POST(foldername1 + "backgrounddata")
    Call<BackgroundUpdateResponse> getbackgrounddata(@Field("uniqueid") String uniqueid,
                                             @Field("firebasetoken") String firebasetoken
    );




    @FormUrlEncoded
    @POST(foldername1 + "getvideoinfo")
    Call<VideoInfoModal> getvideoinfo(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("uniqueid") String uniqueid);

    /**
     * The credit amount comes from the client as an int. The same shape is used by surveyresult
     * and fbshareresult.
     */
    @FormUrlEncoded
    @POST(foldername1 + "videoresult")
    Call<SuccessResponse> videoresult(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("uniqueid") String uniqueid,
                                      @Field("credits") int credits);

    @FormUrlEncoded
    @POST(foldername1 + "getsurveyinfo")
    Call<SurveyInfoModal> getsurveyinfo(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("uniqueid") String uniqueid);

    @FormUrlEncoded
    @POST(foldername1 + "surveyresult")
    Call<SuccessResponse> surveyresult(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("uniqueid") String uniqueid,
                                      @Field("credits") int credits);


    /**
     * The question-id lists are single string fields. The counts and credits are sent as ints
     * beside them.
     */
    @FormUrlEncoded
    @POST(foldername1 + "quizresult")
    Call<SuccessResponse> updatequizresult(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                           @Field("uniqueid") String uniqueid,
                                           @Field("allquestionsid") String allquestionsid,
                                           @Field("correctquestionsid") String correctquestionsid,
                                           @Field("wrongquestionsid") String wrongquestionsid,
                                           @Field("correct") int correct,
                                           @Field("wrong") int wrong,
                                           @Field("unattempted") int unattempted,
                                           @Field("result") String result,
                                           @Field("credits") int credits);

    @FormUrlEncoded
    @POST(foldername1 + "getquizquestions")
    Call<List<QuizQuestionModal>> getquizquestions(@Header("Accept") String accept,
                                         @Header("Authorization") String auth,
                                         @Field("uniqueid") String uniqueid);


    @FormUrlEncoded
    @POST(foldername1 + "quizsummary")
    Call<QuizSummaryModal> getquizsummary(@Header("Accept") String accept,
                                               @Header("Authorization") String auth,
                                               @Field("uniqueid") String uniqueid);

    /**
     * The Java parameter is named skip but goes out as the form field "index".
     */
    @FormUrlEncoded
    @POST(foldername1 + "getaddoffers")
    Call<List<ApplicationModal>> getads(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                        @Field("index") int skip,
                                        @Field("uniqueid") String uniqueid
    );

    @FormUrlEncoded
    @POST(foldername1 + "rewrddetails")
    Call<List<RewardsModal>> getdetailsofreward(@Header("Accept") String accept,
                                                @Header("Authorization") String auth,
                                                @Field("uniqueid") String uniqueid
    );

    /**
     * The session and ip values are supplied by the caller. "network" is filled from the
     * networkname parameter.
     */
    @FormUrlEncoded
    @POST(foldername1 + "getaddofferdiscription")
    Call<AppDescriptionModal> getaddiscription(@Header("Accept") String accept,
                                               @Header("Authorization") String auth,
                                               @Field("uniqueid") String uniqueid,
                                               @Field("adid") String adid,
                                               @Field("sessionip") String sessionip,
                                               @Field("ipaddress") String ipaddress,
                                               @Field("duplicatesessioncheck") String duplicatesessioncheck,
                                               @Field("offerid") String offerid,
                                               @Field("network") String networkname
    );


    @FormUrlEncoded
    @POST(foldername1 + "fbshareresult")
    Call<SuccessResponse> fbshareresult(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("uniqueid") String uniqueid,
                                      @Field("credits") int credits);


}
