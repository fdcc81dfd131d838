package com.velravik.sdk.platform.entity.cloud;

/**
 * 下单后的支付参数
 */
public class UserOrderCloudAdd {

    private String orderId;
    private String details;
    private String exterToken;
    private String notifyUrl;
    private String overTime;
    private String partnerId;
    private String sellerId;
    private String showUrl;
    private String subject;
    private String totalFee;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setExterToken(String exterToken) {
        this.exterToken = exterToken;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

}
