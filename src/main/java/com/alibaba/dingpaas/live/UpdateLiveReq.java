/*
 * Collects the values for updating a live session: its id, title, introduction, cover URL and a
 * user-defined field. Each is a public String defaulting to empty. The five-argument constructor
 * assigns them in that order, getters return the fields unchanged, and toString lists them in
 * declaration order.
 */
package com.alibaba.dingpaas.live;

/**
 * 更新直播信息的请求
 */
public final class UpdateLiveReq {

    /**
     * All five parameters are Strings, so only their position keeps them apart. Passing null
     * stores null rather than the empty default.
     */
    public UpdateLiveReq(String uuid, String title, String introduction, String coverUrl, String userDefineField) {
        this.uuid = uuid;
        this.title = title;
        this.introduction = introduction;
        this.coverUrl = coverUrl;
        this.userDefineField = userDefineField;
    }

    public UpdateLiveReq() {
    }

    /**
     * 直播ID
     */
    public String uuid = "";

    /**
     * 直播标题
     */
    public String title = "";

    /**
     * 简介
     */
    public String introduction = "";

    /**
     * 封面url
     */
    public String coverUrl = "";

    /**
     * 自定义字段
     */
    public String userDefineField = "";

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTitle() {
        return title;
    }

    public String getUserDefineField() {
        return userDefineField;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // For example, uuid "u1", title "t" and the rest empty give
        // "UpdateLiveReq{uuid=u1,title=t,introduction=,coverUrl=,userDefineField=}".
        StringBuilder ret = new StringBuilder();
        ret.append("UpdateLiveReq{");
        ret.append("uuid=").append(uuid).append(",");
        ret.append("title=").append(title).append(",");
        ret.append("introduction=").append(introduction).append(",");
        ret.append("coverUrl=").append(coverUrl).append(",");
        ret.append("userDefineField=").append(userDefineField).append("}");
        return ret.toString();
    }
}
