/*
 * Mirrors one row of the USER_INFOR table, with each field matched to a column by UserInforDao
 * through fixed indexes. Adding, removing or reordering a field means changing UserInforDao's
 * Properties, createTable, bindValues and readEntity together, and an existing database keeps its
 * old table until SCHEMA_VERSION rises, at which point DevOpenHelper drops the stored row.
 */
package com.jaldatec.medical.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in user, stored locally (one row).
 */
@Entity
public class UserInfor {
    @Id
    private Long id;
    /**
     * userId and schoolId are primitive ints, matching the NOT NULL columns, so they store 0 when
     * never set.
     */
    private int userId;
    private String token;
    private int schoolId;
    private String userName;
    private String userPhone;
    private String departmentName;
    private String schoolName;
    private String email;
    private String calls;
    private String imgs;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCalls() {
        return calls;
    }

    public void setCalls(String calls) {
        this.calls = calls;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
