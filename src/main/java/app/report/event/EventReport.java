/*
 * Flat serializable bean describing one reported event: its command, action and result, the app
 * that produced it, the network, the terminal's hardware and OS, error details and a timestamp.
 * Every field is private and exposed only through a getter/setter pair with no logic between them,
 * so callers fill it in field by field before passing it on. TerminalReport subclasses it to add
 * device and user fields.
 */
package app.report.event;

import java.io.Serializable;

/**
 * The accessor names keep the underscored field names, so JavaBeans introspection reports
 * properties such as action_result and event_timestamp rather than camel-case names.
 */
public class EventReport implements Serializable{

    /**
     * The int and long fields start at 0 when never set, so an unset result, error code or
     * timestamp cannot be told apart from an explicit 0.
     */
    private int action_result;

    private String action_type;

    private String app_id;

    private int app_type;

    private String app_ver;

    private String app_ver_id;

    /**
     * A field named cmd also appears in Request and FilePushRequest; here it is a plain string
     * with no link to those classes.
     */
    private String cmd;

    private String company_code;

    private String detail;

    private String domain;

    /**
     * err_code is an int while err_type is a String; the two are set independently, and nothing
     * keeps them consistent.
     */
    private int err_code;

    private String err_type;

    /**
     * Stored as a long; this class assigns it no unit or clock and never sets it itself.
     */
    private long event_timestamp;

    private String net_operator;

    /**
     * net_type and net_operator are plain strings; nothing here limits them to any enum's values.
     */
    private String net_type;

    private String package_name;

    private String pecker_action;

    private String pecker_category;

    /**
     * pecker_type is an int here but a String in FilePushRequest, so copying it between the two
     * needs a conversion.
     */
    private int pecker_type;

    private int signal_intensity;

    private String terminal_band;

    private String terminal_id;

    private String terminal_ip;

    private String terminal_model;

    /**
     * terminal_os_bit and terminal_os_type are ints with no range check, so any value is accepted,
     * including negative ones.
     */
    private int terminal_os_bit;

    private int terminal_os_type;

    private String terminal_os_ver;

    private String ver;

    public int getAction_result() {
        return this.action_result;
    }

    public String getAction_type() {
        return this.action_type;
    }

    public String getApp_id() {
        return this.app_id;
    }

    public int getApp_type() {
        return this.app_type;
    }

    public String getApp_ver() {
        return this.app_ver;
    }

    public String getApp_ver_id() {
        return this.app_ver_id;
    }

    public String getCmd() {
        return this.cmd;
    }

    public String getCompany_code() {
        return this.company_code;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getDomain() {
        return this.domain;
    }

    public int getErr_code() {
        return this.err_code;
    }

    public String getErr_type() {
        return this.err_type;
    }

    /**
     * Returns 0 if setEvent_timestamp was never called.
     */
    public long getEvent_timestamp() {
        return this.event_timestamp;
    }

    public String getNet_operator() {
        return this.net_operator;
    }

    public String getNet_type() {
        return this.net_type;
    }

    public String getPackage_name() {
        return this.package_name;
    }

    public String getPecker_action() {
        return this.pecker_action;
    }

    public String getPecker_category() {
        return this.pecker_category;
    }

    public int getPecker_type() {
        return this.pecker_type;
    }

    public int getSignal_intensity() {
        return this.signal_intensity;
    }

    public String getTerminal_band() {
        return this.terminal_band;
    }

    public String getTerminal_id() {
        return this.terminal_id;
    }

    public String getTerminal_ip() {
        return this.terminal_ip;
    }

    public String getTerminal_model() {
        return this.terminal_model;
    }

    public int getTerminal_os_bit() {
        return this.terminal_os_bit;
    }

    public int getTerminal_os_type() {
        return this.terminal_os_type;
    }

    public String getTerminal_os_ver() {
        return this.terminal_os_ver;
    }

    public String getVer() {
        return this.ver;
    }

    /**
     * Setters assign without validation, so nulls and empty strings are stored as given.
     */
    public void setAction_result(int action_result) {
        this.action_result = action_result;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public void setApp_ver_id(String app_ver_id) {
        this.app_ver_id = app_ver_id;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public void setErr_type(String err_type) {
        this.err_type = err_type;
    }

    public void setEvent_timestamp(long event_timestamp) {
        this.event_timestamp = event_timestamp;
    }

    public void setNet_operator(String net_operator) {
        this.net_operator = net_operator;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPecker_action(String pecker_action) {
        this.pecker_action = pecker_action;
    }

    public void setPecker_category(String pecker_category) {
        this.pecker_category = pecker_category;
    }

    public void setPecker_type(int pecker_type) {
        this.pecker_type = pecker_type;
    }

    public void setSignal_intensity(int signal_intensity) {
        this.signal_intensity = signal_intensity;
    }

    public void setTerminal_band(String terminal_band) {
        this.terminal_band = terminal_band;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public void setTerminal_ip(String terminal_ip) {
        this.terminal_ip = terminal_ip;
    }

    public void setTerminal_model(String terminal_model) {
        this.terminal_model = terminal_model;
    }

    public void setTerminal_os_bit(int terminal_os_bit) {
        this.terminal_os_bit = terminal_os_bit;
    }

    public void setTerminal_os_type(int terminal_os_type) {
        this.terminal_os_type = terminal_os_type;
    }

    public void setTerminal_os_ver(String terminal_os_ver) {
        this.terminal_os_ver = terminal_os_ver;
    }

    /**
     * ver is separate from app_ver and app_ver_id; the three are set independently.
     */
    public void setVer(String ver) {
        this.ver = ver;
    }

}
