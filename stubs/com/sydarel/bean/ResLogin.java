/*
 * Stands in for the sign-in SDK (the sign-in service is not rebuilt here): the answer to a sign-in
 * request. res: 0 done, 1 refused, 2 another verification (strategy, prompt, data), 4 wrong code
 * (data: the new picture, PNG in Base64).
 */
package com.sydarel.bean;

public class ResLogin {
    private int res;
    private String description;
    private long uid;
    private boolean newUser;
    private int strategy;
    private String promptTitle;
    private String promptContent;
    private String data;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public void setPromptContent(String promptContent) {
        this.promptContent = promptContent;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
