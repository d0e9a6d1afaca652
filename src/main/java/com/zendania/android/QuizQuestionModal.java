/*
 * Holds one quiz question as Gson reads it from the API's JSON. Each field is filled from the key
 * named in its @SerializedName and is read back only through its getter, because the class has no
 * setters and no constructor of its own. It is Serializable, so a whole question can be put into
 * an Intent extra or a Bundle.
 */
package com.zendania.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One quiz question with its four options; correctoption names the right one (a to d).
 */
public class QuizQuestionModal implements Serializable {
    @SerializedName("questionid")
    @Expose
    private String questionid;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("opta")
    @Expose
    private String opta;
    @SerializedName("optb")
    @Expose
    private String optb;
    @SerializedName("optc")
    @Expose
    private String optc;
    @SerializedName("optd")
    @Expose
    private String optd;
    @SerializedName("correctoption")
    @Expose
    private String correctoption;
    @SerializedName("answeropt")
    @Expose
    private String answeropt;


    public String getQuestionid() {
        return questionid;
    }

    public String getQuestion() {
        return question;
    }

    public String getOpta() {
        return opta;
    }

    public String getOptb() {
        return optb;
    }

    public String getOptc() {
        return optc;
    }

    public String getOptd() {
        return optd;
    }

    public String getCorrectoption() {
        return correctoption;
    }

    public String getAnsweropt() {
        return answeropt;
    }
}
