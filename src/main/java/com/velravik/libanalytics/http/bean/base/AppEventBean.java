/*
 * Serializable record of one analytics event: app identity, error type, code and detail, network
 * operator, network type and signal strength, terminal hardware and OS facts, action outcome, an
 * event timestamp and a command string. Each field has only a getter and setter with no checks, so
 * unset String fields read as null and unset int or long fields read as 0. Field declarations are
 * spread between the accessor methods, and in Java that placement has no effect on behaviour.
 * Several String fields have counterparts in the enums package, whose lookup methods return null
 * for text they do not know.
 */
package com.velravik.libanalytics.http.bean.base;

import java.io.Serializable;

public class AppEventBean implements Serializable {

    private String app_id;
    private String app_ver;
    private String app_ver_id;
    /**
     * Free text as far as this class goes; ErrorType.fromTypeValue turns "app" into APP and any
     * unknown text into null.
     */
    private String err_type;
    /**
     * NetOperator.fromTypeValue maps a string such as "china_mobile" back to a constant. An
     * unmatched string, including one in different case, gives null because the lookup uses
     * equals.
     */
    private String net_operator;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * NetType.fromTypeValue("4G") yields LTE while "LTE" yields null, because the lookup compares
     * the label and not the constant name.
     */
    private String net_type;
    private String terminal_band;
    private String terminal_model;
    private String terminal_os_ver;
    private String terminal_ip;
    private String terminal_id;
    private String company_code;
    private String package_name;
    private String pecker_action;
    private String pecker_category;
    private String action_type;
    /**
     * This and the int fields below default to 0 when never set, which cannot be told apart from
     * an explicit 0.
     */
    private int signal_intensity;
    private int terminal_os_type;
    private int action_result;
    private int terminal_os_bit;
    private int app_type;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * err_code defaults to 0 and detail to null, and neither is cross-checked against err_type.
     */
    private int err_code;
    private String detail;
    private String domain;
    /**
     * Long value with no unit enforced here; 0 means it was never set.
     */
    private long event_timestamp;
    public long getEvent_timestamp() {
        return event_timestamp;
    }

    public void setEvent_timestamp(long event_timestamp) {
        this.event_timestamp = event_timestamp;
    }

    public int getAction_result() {
        return action_result;
    }

    public void setAction_result(int action_result) {
        this.action_result = action_result;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }


    private String ver;

    public int getPecker_type() {
        return pecker_type;
    }

    public void setPecker_type(int pecker_type) {
        this.pecker_type = pecker_type;
    }

    public String getPecker_category() {
        return pecker_category;
    }

    public void setPecker_category(String pecker_category) {
        this.pecker_category = pecker_category;
    }

    public String getPecker_action() {
        return pecker_action;
    }

    public void setPecker_action(String pecker_action) {
        this.pecker_action = pecker_action;
    }

    /**
     * Held as an int, unlike the String pecker_type of the push beans. PeckerType.fromTypeValue
     * maps 1, 2 and 3 to EVENT, LITTLE and BIG, and gives null for the unset default 0.
     */
    private int pecker_type;

    private String cmd;

    public String getCompany_code() {
        return company_code;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getApp_ver_id() {
        return app_ver_id;
    }

    public String getErr_type() {
        return err_type;
    }

    public void setErr_type(String err_type) {
        this.err_type = err_type;
    }

    public void setApp_ver_id(String app_ver_id) {
        this.app_ver_id = app_ver_id;
    }


    public String getNet_operator() {
        return net_operator;
    }

    public void setNet_operator(String net_operator) {
        this.net_operator = net_operator;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public int getSignal_intensity() {
        return signal_intensity;
    }

    public void setSignal_intensity(int signal_intensity) {
        this.signal_intensity = signal_intensity;
    }

    public String getTerminal_band() {
        return terminal_band;
    }

    public void setTerminal_band(String terminal_band) {
        this.terminal_band = terminal_band;
    }

    public String getTerminal_model() {
        return terminal_model;
    }

    public void setTerminal_model(String terminal_model) {
        this.terminal_model = terminal_model;
    }

    public int getTerminal_os_type() {
        return terminal_os_type;
    }

    public void setTerminal_os_type(int terminal_os_type) {
        this.terminal_os_type = terminal_os_type;
    }

    public int getTerminal_os_bit() {
        return terminal_os_bit;
    }

    public void setTerminal_os_bit(int terminal_os_bit) {
        this.terminal_os_bit = terminal_os_bit;
    }

    public String getTerminal_os_ver() {
        return terminal_os_ver;
    }

    public void setTerminal_os_ver(String terminal_os_ver) {
        this.terminal_os_ver = terminal_os_ver;
    }

    public String getTerminal_ip() {
        return terminal_ip;
    }

    public void setTerminal_ip(String terminal_ip) {
        this.terminal_ip = terminal_ip;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }


}
