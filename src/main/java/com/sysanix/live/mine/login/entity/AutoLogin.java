package com.sysanix.live.mine.login.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * 自动登录 (table AUTO_LOGIN): the access token of the last login, the phone it was made with and
 * its date (valid 7 days, see LoginService.isAutoLogin). userId is filled once the user info
 * arrives (LoginDao.update).
 */
@Entity
public class AutoLogin {

    /**
     * Long rather than long: greenDAO lets SQLite assign the row id on insert while this is null.
     */
    @Id
    private Long id;
    private String token;
    private String phone;
    private Date date;
    /**
     * Boxed, so the column may hold null; a row written before the user info arrives keeps userId
     * null, not 0.
     */
    private Integer auto;
    private Integer userId;

    /**
     * greenDAO reads rows back through this all-field constructor, so its parameter order follows
     * the field order.
     */
    public AutoLogin(Long id, String token, String phone, Date date, Integer auto,
            Integer userId) {
        this.id = id;
        this.token = token;
        this.phone = phone;
        this.date = date;
        this.auto = auto;
        this.userId = userId;
    }

    public AutoLogin() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getAuto() {
        return auto;
    }

    public void setAuto(Integer auto) {
        this.auto = auto;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
