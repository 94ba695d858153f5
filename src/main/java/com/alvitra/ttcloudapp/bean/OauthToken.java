/*
 * Carries the standard OAuth token reply fields, together with user, role and tenant fields, as a
 * mutable Serializable bean whose getters and setters only read and overwrite fields.
 */
package com.alvitra.ttcloudapp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field changes it, and instances serialized before the change fail to
 * deserialize with InvalidClassException.
 */
public class OauthToken implements Serializable {

    /**
     * Fields keep snake_case names. Accessors such as getAccess_token make bean introspection
     * report properties spelled the same way (access_token, not accessToken), so key-based mapping
     * follows these exact spellings.
     */
    private String access_token;
    private String token_type;
    private String refresh_token;
    /**
     * This is a primitive int, so an absent value reads as 0 and cannot be told apart from a real
     * zero, unlike user_type, which stays null when unset. Nothing here records when the token was
     * issued, so turning this count into an expiry moment needs a time captured by the caller.
     */
    private int expires_in;
    private String scope;
    private String dept_id;
    private String license;
    private String nick_name;
    private String real_name;
    private String role_id;
    private String role_name;
    private String user_id;
    private String user_name;
    private String avatar;
    private String account;
    private String phone;
    private String name;
    private Integer user_type;
    private String tenant_id;
    private String client_id;
    private String jti;

    public String getAccess_token() {
        return access_token;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getDept_id() {
        return dept_id;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getJti() {
        return jti;
    }

    public String getLicense() {
        return license;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getScope() {
        return scope;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public Integer getUser_type() {
        return user_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    /**
     * Takes a primitive int, so passing a null Integer here unboxes and throws
     * NullPointerException.
     */
    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_type(Integer user_type) {
        this.user_type = user_type;
    }
}
