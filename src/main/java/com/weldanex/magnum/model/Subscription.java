/*
 * One subscription record with months, start and expiry dates, package name, status and user id.
 * All of them are kept as strings exactly as set, so months and dates are neither parsed nor
 * checked here. The user id has a setter but no getter; each of the other five fields has one
 * getter.
 */
package com.weldanex.magnum.model;

public class Subscription {
    private String months;
    private String startDate;
    private String expireDate;
    private String userId;
    private String packageName;
    private String status;

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
