/*
 * Plain mutable holder for a license check result: a numeric code, message, token, expiry date
 * text, flag and validity. Boxed Integer fields let an absent value stay null.
 */
package app.sdk.core;

public class LicenseResponse {

    private Integer code;
    private String message;
    private String token;
    private String expireDate;
    private Integer flag;
    private Integer validity;

    /**
     * The public no-argument constructor lets reflective creation, as in
     * DeviceReportUtil.fromJson, build an instance.
     */
    public LicenseResponse() {
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public Integer getFlag() {
        return flag;
    }

    public Integer getValidity() {
        return validity;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }
}
