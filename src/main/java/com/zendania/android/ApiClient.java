/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps to one form-encoded POST
 * under the shared foldername path and returns a Call that the caller must execute or enqueue
 * before anything is sent. Most endpoints take Accept and Authorization header values supplied
 * fresh by the caller on every call, and most name the user by a uniqueid field. Each reply is
 * converted into the model type inside its Call, a single model or a List of models, by whatever
 * converter the Retrofit instance uses.
 */
package com.zendania.android;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiClient {


    String foldername= "/fantasyapi/public/api/";


    /**
     * Sends the two credentials as plain form fields and no headers, so it can run before any
     * Authorization value exists.
     */
    @FormUrlEncoded
    @POST(foldername + "login")
    Call<LoginResopnse> userlogin(@Field("emailid") String emailid,
                                  @Field("password") String password


    );


    /**
     * Field names and values come entirely from the caller's map, each entry becoming one form
     * field, so the keys must be those the register route reads.
     */
    @FormUrlEncoded
    @POST(foldername + "register")
    Call<LoginResopnse> register(@FieldMap Map<String,String> params
    );


    /**
     * Like register, the whole form body is built from the caller's map.
     */
    @FormUrlEncoded
    @POST(foldername + "facebooklogin")
    Call<LoginResopnse> facebooklogin(@FieldMap Map<String,String> params
    );


    /**
     * Posts to the same facebooklogin path as the method above with a caller-built map, so the
     * server can tell the two calls apart only by what the map contains.
     */
    @FormUrlEncoded
    @POST(foldername + "facebooklogin")
    Call<LoginResopnse> facebookregister(@FieldMap Map<String,String> params
    );


    /**
     * Sends only name and emailid; unlike googlelogin it carries no socialid, deviceid or
     * referalurl.
     */
    @FormUrlEncoded
    @POST(foldername + "googleregister")
    Call<LoginResopnse> googleregister(@Field("name") String name,
                                     @Field("emailid") String emailid



    );

    /**
     * Each of the five strings becomes its own form field; Retrofit leaves out a field whose value
     * is null instead of sending it empty.
     */
    @FormUrlEncoded
    @POST(foldername + "googlelogin")
    Call<LoginResopnse> googlelogin(@Field("name") String name,
                                    @Field("emailid") String emailid,
                                    @Field("socialid") String socialid,
                                    @Field("deviceid") String deviceid,
                                    @Field("referalurl") String referalurl



    );


    /**
     * Header values are passed per call, so each caller must supply the Accept type and the
     * Authorization string; firebasetoken travels next to uniqueid in the form body.
     */
    @FormUrlEncoded
    @POST(foldername + "checkloginuser")
    Call<SplashModal> checkuserlogin(@Header("Accept") String accept,
                                     @Header("Authorization") String auth,
                                  @Field("uniqueid") String uniqueid,
                                     @Field("firebasetoken") String firebasetoken
    );

    /**
     * Returns one CreditInfoModal for the user named by uniqueid.
     */
    @FormUrlEncoded
    @POST(foldername + "getcreditsinfo")
    Call<CreditInfoModal> getcreditinfo(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                  @Field("uniqueid") String uniqueid
    );


    /**
     * The caller's emailid, subject and message go as separate form fields beside uniqueid,
     * answered with a SuccessResponse.
     */
    @FormUrlEncoded
    @POST(foldername + "contactus")
    Call<SuccessResponse> contactus(@Header("Accept") String accept,
                                 @Header("Authorization") String auth,
                                 @Field("uniqueid") String uniqueid,
                                 @Field("emailid") String emailid,
                                   @Field("subject") String subject,
                                 @Field("message") String message
    );


    /**
     * Only uniqueid is posted; no email address is part of this request.
     */
    @FormUrlEncoded
    @POST(foldername + "sendverificationemail")
    Call<SuccessResponse> verifyemail(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                   @Field("uniqueid") String uniqueid
    );

    /**
     * Reads a ProfileModal; updateprofile below sends the same kind of profile values back.
     */
    @FormUrlEncoded
    @POST(foldername + "getprofile")
    Call<ProfileModal> getprofile(@Header("Accept") String accept,
                               @Header("Authorization") String auth,
                               @Field("uniqueid") String uniqueid
    );


    /**
     * The Java parameter zip is sent under the field name zipcode, because the annotation value,
     * not the parameter name, is what goes on the wire. All ten profile values plus uniqueid
     * travel in one form body.
     */
    @FormUrlEncoded
    @POST(foldername + "updateprofile")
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
     * Password data travels inside the single datastring field; how it is packed into that string
     * is up to the caller.
     */
    @FormUrlEncoded
    @POST(foldername + "changepassword")
    Call<SuccessResponse> changepassword(@Header("Accept") String accept,
                                       @Header("Authorization") String auth,
                                       @Field("uniqueid") String uniqueid,
                                       @Field("datastring") String datastring
    );

    /**
     * index is an int that Retrofit writes as its decimal text, e.g. 3 is sent as index=3; the
     * reply is a list of WithdrawlRequestModal.
     */
    @FormUrlEncoded
    @POST(foldername + "getwalletrequests")
    Call<List<WithdrawlRequestModal>> getwalletrequests(@Header("Accept") String accept,
                                                        @Header("Authorization") String auth,
                                                        @Field("index") int index,
                                           @Field("uniqueid") String uniqueid
    );


    /**
     * Same index and uniqueid pair as getwalletrequests, answered with a list of
     * WalletTransactionModal.
     */
    @FormUrlEncoded
    @POST(foldername + "getwallettransaction")
    Call<List<WalletTransactionModal>> getwallettransaction(@Header("Accept") String accept,
                                                            @Header("Authorization") String auth,
                                                            @Field("index") int index,
                                                            @Field("uniqueid") String uniqueid

    );

    /**
     * The Java parameter coins is sent as requestedcoins and typed as String, so any number
     * formatting is done by the caller before the call.
     */
    @FormUrlEncoded
    @POST(foldername + "requestwithdrawl")
    Call<SuccessResponse> requestwithdrawl(@Header("Accept") String accept,
                                           @Header("Authorization") String auth,
                                           @Field("uniqueid") String uniqueid,
                                           @Field("requestedcoins") String coins,
                                           @Field("rewardtype") String rewardtype

    );

    /**
     * The only field is named email, not emailid as elsewhere, and no headers are sent.
     */
    @FormUrlEncoded
    @POST(foldername + "forgotpassword")
    Call<SuccessResponse> forgotpassword(@Field("email") String emailid);

    /**
     * Names one match and one league by matchid and leagueid, along with index and uniqueid.
     */
    @FormUrlEncoded
    @POST(foldername + "leagueteams")
    Call<List<UpcomingTeamListModal>> getleagueteams(@Header("Accept") String accept,
                                                     @Header("Authorization") String auth,
                                                     @Field("index") int index,
                                                     @Field("uniqueid") String uniqueid,
                                                     @Field("matchid") String matchid,
                                                     @Field("leagueid") String leagueid
    );

    /**
     * Besides index and uniqueid it posts a country string, answered with a list of
     * UpcominMatchModal.
     */
    @FormUrlEncoded
    @POST(foldername + "getupcomingmatches")
    Call<List<UpcominMatchModal>> getupcomingmatches(@Header("Accept") String accept,
                                                      @Header("Authorization") String auth,
                                                      @Field("index") int index,
                                                      @Field("uniqueid") String uniqueid,
                                                      @Field("country") String country
    );

    /**
     * Returns a single UpcomingMatchDetailModal, not a list, for one matchid.
     */
    @FormUrlEncoded
    @POST(foldername + "upcomingmatchleagues")
    Call<UpcomingMatchDetailModal> getupcomingmatchleagues(@Header("Accept") String accept,
                                                          @Header("Authorization") String auth,
                                                          @Field("matchid") String matchid,
                                                          @Field("uniqueid") String uniqueid
    );

    /**
     * Returns one LeagueInfoModal for a matchid and leagueid pair.
     */
    @FormUrlEncoded
    @POST(foldername + "getleagueinfo")
    Call<LeagueInfoModal> getleagueinfo(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                        @Field("uniqueid") String uniqueid,
                                        @Field("matchid") String matchid,
                                        @Field("leagueid") String leagueid);


    /**
     * The Java name getmyteams maps to path getallcreatedteams; getmyteamstojoinleague returns the
     * same MyTeamsModal type but also sends leagueid.
     */
    @FormUrlEncoded
    @POST(foldername + "getallcreatedteams")
    Call<List<MyTeamsModal>> getmyteams(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                        @Field("uniqueid") String uniqueid,
                                        @Field("matchid") String matchid
    );

    @FormUrlEncoded
    @POST(foldername + "getresultleagues")
    Call<List<ResultLeaguesModal>> getresultleagues(@Header("Accept") String accept,
                                                    @Header("Authorization") String auth,
                                                    @Field("uniqueid") String uniqueid,
                                                    @Field("matchid") String matchid
    );



    /**
     * The Java name and path differ: getuserjoinedleagues posts to getlivejoinedleagues, while
     * getuserleaguesjoined below posts to getjoinedleagues, and the two return different model
     * types, so trace server calls by the path string.
     */
    @FormUrlEncoded
    @POST(foldername + "getlivejoinedleagues")
    Call<List<UserJoinedLeaguesModal>> getuserjoinedleagues(@Header("Accept") String accept,
                                                            @Header("Authorization") String auth,
                                                            @Field("uniqueid") String uniqueid,
                                                            @Field("matchid") String matchid
    );





    @FormUrlEncoded
    @POST(foldername + "getjoinedleagues")
    Call<List<UserLeaguesJoinedModal>> getuserleaguesjoined(@Header("Accept") String accept,
                                                            @Header("Authorization") String auth,
                                                            @Field("uniqueid") String uniqueid,
                                                            @Field("matchid") String matchid
    );

    /**
     * Takes only the headers and index; no uniqueid is sent.
     */
    @FormUrlEncoded
    @POST(foldername + "getlivematches")
    Call<List<LiveMatchModal>> getlivematches(@Header("Accept") String accept,
                                              @Header("Authorization") String auth,
                                              @Field("index") int index
    );

    /**
     * The Java name getliveleagueteams maps to path getsingleleaguetemsrank, and the path string
     * must stay spelled exactly as written to reach the same route.
     */
    @FormUrlEncoded
    @POST(foldername + "getsingleleaguetemsrank")
    Call<List<LiveSIngleLeagueModal>> getliveleagueteams(@Header("Accept") String accept,
                                                         @Header("Authorization") String auth,
                                                         @Field("index") int index,
                                                         @Field("uniqueid") String uniqueid,
                                                         @Field("matchid") String matchid,
                                                         @Field("leagueid") String leagueid
    );


    /**
     * Identifies the team by matchid and teamid only, with no uniqueid.
     */
    @FormUrlEncoded
    @POST(foldername + "getlivefantasyteam")
    Call<LiveTeamModal> getlivefantasyteam(@Header("Accept") String accept,
                                           @Header("Authorization") String auth,
                                           @Field("matchid") String matchid,
                                           @Field("teamid") String teamid
    );


    /**
     * Like getlivematches, it sends index alone after the headers.
     */
    @FormUrlEncoded
    @POST(foldername + "getcompletedmatches")
    Call<List<ResultMatchModal>> getcompletedmatches(@Header("Accept") String accept,
                                                     @Header("Authorization") String auth,
                                                     @Field("index") int index
    );


    /**
     * Same four fields as getliveleagueteams, answered with ResultSinglLeagueModal entries.
     */
    @FormUrlEncoded
    @POST(foldername + "getresultleagueteams")
    Call<List<ResultSinglLeagueModal>> getresultleagueteams(@Header("Accept") String accept,
                                                            @Header("Authorization") String auth,
                                                            @Field("index") int index,
                                                            @Field("uniqueid") String uniqueid,
                                                            @Field("matchid") String matchid,
                                                            @Field("leagueid") String leagueid
    );

    /**
     * Returns a GetPlayers body for a match; getplayerstoedit returns the same type for one saved
     * team.
     */
    @FormUrlEncoded
    @POST(foldername + "getfantasyteamplayers")
    Call<GetPlayers> getplayers(@Header("Accept") String accept,
                                @Header("Authorization") String auth,
                                @Field("matchid") String matchid
    );

    /**
     * Adds uniqueid and teamid to matchid so the reply concerns a single existing team.
     */
    @FormUrlEncoded
    @POST(foldername + "getteamtoedit")
    Call<GetPlayers> getplayerstoedit(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("matchid") String matchid,
                                      @Field("uniqueid") String uniqueid,
                                      @Field("teamid") String teamid
    );


    /**
     * The path string is createfanatsyteam exactly as written; changing its spelling changes the
     * route that is hit. playerids goes out as one String under field playersid, so several ids
     * must be joined by the caller beforehand.
     */
    @FormUrlEncoded
    @POST(foldername + "createfanatsyteam")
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
     * Same body as savefantasyplayers except that teamid takes the place of leagueid.
     */
    @FormUrlEncoded
    @POST(foldername + "updateteam")
    Call<SuccessResponse> updatefantasyplayers(@Header("Accept") String accept,
                                               @Header("Authorization") String auth,
                                               @Field("uniqueid") String uniqueid,
                                               @Field("playersid") String playerids,
                                               @Field("captainid") String captainid,
                                               @Field("vicecaptainid") String vicecaptainid,
                                               @Field("matchid") String matchid,
                                               @Field("teamid") String teamid
    );



    /**
     * The Java name getselectedteam maps to path viewfantasyteam and returns one ViewTeamModal.
     */
    @FormUrlEncoded
    @POST(foldername + "viewfantasyteam")
    Call<ViewTeamModal> getselectedteam(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                        @Field("matchid") String matchid,
                                        @Field("uniqueid") String uniqueid,
                                        @Field("teamid") String teamid

    );


    /**
     * Sends no uniqueid; the request carries only matchid and leagueid.
     */
    @FormUrlEncoded
    @POST(foldername + "viewwinningbreakup")
    Call<List<WinningBreakupModal>> getwinningbreakup(@Header("Accept") String accept,
                                                      @Header("Authorization") String auth,
                                                      @Field("matchid") String matchid,
                                                      @Field("leagueid") String leagueid
    );


    /**
     * The path is joinlegue as written. Besides the ids it posts a teamname string chosen by the
     * caller.
     */
    @FormUrlEncoded
    @POST(foldername + "joinlegue")
    Call<SuccessResponse> joinleague(@Header("Accept") String accept,
                                     @Header("Authorization") String auth,
                                     @Field("uniqueid") String uniqueid,
                                     @Field("matchid") String matchid,
                                     @Field("leagueid") String leagueid,
                                     @Field("teamid") String teamid,
                                     @Field("teamname") String teamname

    );

    /**
     * Same MyTeamsModal list as getmyteams, with leagueid added to the request.
     */
    @FormUrlEncoded
    @POST(foldername + "getteamstojoinleague")
    Call<List<MyTeamsModal>> getmyteamstojoinleague(@Header("Accept") String accept,
                                                    @Header("Authorization") String auth,
                                                    @Field("uniqueid") String uniqueid,
                                                    @Field("matchid") String matchid,
                                                    @Field("leagueid") String leagueid
    );

    /**
     * Path getcricketnews, answered with a list of GetNewsModal for the given index.
     */
    @FormUrlEncoded
    @POST(foldername + "getcricketnews")
    Call<List<GetNewsModal>> getnews(@Header("Accept") String accept,
                                     @Header("Authorization") String auth,
                                     @Field("uniqueid") String uniqueid,
                                     @Field("index") int index
    );


    /**
     * No headers at all: only uniqueid and firebasetoken are posted, so it can be called where no
     * Authorization value is at hand.
     */
    @FormUrlEncoded
    @POST(foldername + "backgrounddata")
    Call<BackgroundUpdateResponse> getbackgrounddata(@Field("uniqueid") String uniqueid,
                                             @Field("firebasetoken") String firebasetoken
    );




    /**
     * Paired with videoresult: this reads a VideoInfoModal, the other reports an int credits
     * value.
     */
    @FormUrlEncoded
    @POST(foldername + "getvideoinfo")
    Call<VideoInfoModal> getvideoinfo(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("uniqueid") String uniqueid);

    /**
     * credits is an int written as decimal text; its amount comes from the caller and is not
     * computed here.
     */
    @FormUrlEncoded
    @POST(foldername + "videoresult")
    Call<SuccessResponse> videoresult(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("uniqueid") String uniqueid,
                                      @Field("credits") int credits);

    /**
     * Same shape as getvideoinfo, returning a SurveyInfoModal.
     */
    @FormUrlEncoded
    @POST(foldername + "getsurveyinfo")
    Call<SurveyInfoModal> getsurveyinfo(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("uniqueid") String uniqueid);

    /**
     * Same shape as videoresult, posting to surveyresult.
     */
    @FormUrlEncoded
    @POST(foldername + "surveyresult")
    Call<SuccessResponse> surveyresult(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("uniqueid") String uniqueid,
                                      @Field("credits") int credits);


    /**
     * The three id lists go out as Strings, so the caller must flatten them first; correct, wrong
     * and unattempted are ints, e.g. 7, 2 and 1 for ten questions, sent with a result string and
     * credits.
     */
    @FormUrlEncoded
    @POST(foldername + "quizresult")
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

    /**
     * Takes only the headers and uniqueid and returns a list of QuizQuestionModal.
     */
    @FormUrlEncoded
    @POST(foldername + "getquizquestions")
    Call<List<QuizQuestionModal>> getquizquestions(@Header("Accept") String accept,
                                         @Header("Authorization") String auth,
                                         @Field("uniqueid") String uniqueid);


    /**
     * Returns a single QuizSummaryModal for the user.
     */
    @FormUrlEncoded
    @POST(foldername + "quizsummary")
    Call<QuizSummaryModal> getquizsummary(@Header("Accept") String accept,
                                               @Header("Authorization") String auth,
                                               @Field("uniqueid") String uniqueid);

    /**
     * Path getaddoffers, answered with ApplicationModal entries for the given index.
     */
    @FormUrlEncoded
    @POST(foldername + "getaddoffers")
    Call<List<ApplicationModal>> getads(@Header("Accept") String accept,
                                        @Header("Authorization") String auth,
                                        @Field("index") int index,
                                        @Field("uniqueid") String uniqueid
    );

    /**
     * The path is rewrddetails exactly as written.
     */
    @FormUrlEncoded
    @POST(foldername + "rewrddetails")
    Call<List<RewardsModal>> getdetailsofreward(@Header("Accept") String accept,
                                                @Header("Authorization") String auth,
                                                @Field("uniqueid") String uniqueid
    );

    /**
     * Returns the AppDescriptionModal declared in this package. The Java parameter networkname is
     * sent as network, and sessionip, ipaddress and duplicatesessioncheck pass straight through as
     * Strings.
     */
    @FormUrlEncoded
    @POST(foldername + "getaddofferdiscription")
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


    /**
     * Same shape as videoresult and surveyresult: headers, uniqueid and an int credits.
     */
    @FormUrlEncoded
    @POST(foldername + "fbshareresult")
    Call<SuccessResponse> fbshareresult(@Header("Accept") String accept,
                                      @Header("Authorization") String auth,
                                      @Field("uniqueid") String uniqueid,
                                      @Field("credits") int credits);


}
