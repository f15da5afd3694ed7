package com.moxie.client.model;

/**
 * Stand-in for the Moxie SDK's task parameters, with only the members the app calls; function is
 * the task type.
 */
public class MxParam {

    private TitleParams titleParams;
    private String userId;
    private String apiKey;
    private boolean quitDisable;
    private String function;

    public void setTitleParams(TitleParams titleParams) {
        this.titleParams = titleParams;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setQuitDisable(boolean quitDisable) {
        this.quitDisable = quitDisable;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
