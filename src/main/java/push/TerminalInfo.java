package push;

import java.io.Serializable;

/**
 * Serializable record of this phone as a push terminal. Fields are public as well as behind
 * accessors. Each pd_ flag opts this terminal in to one vendor platform's notifications; there is
 * no flag for Velravik or FCM. toString prints the IMEI and region code in clear text, so keep that
 * in mind when logging.
 */
public class TerminalInfo implements Serializable {

    public String device_imei;// imei号，唯一设备 id
    public String country_code; // 手机号所在区号
    public String device_name;// 设备别名
    public boolean pd_tencent; // 是否接收腾讯信鸽平台的通知，true 则接收
    public boolean pd_xiaomi; // 是否接收小米平台的通知，true 则接收
    public boolean pd_ali; // 是否接收阿里移动推送平台的通知，true 则接收
    public boolean pd_baidu; // 是否接收百度推送平台的通知，true 则接收
    public boolean pd_huawei; // 是否接收华为推送平台的通知，true 则接收

    public TerminalInfo() {
    }

    /**
     * Argument order matches the field order; all five booleans sit next to each other, so a
     * swapped pair will not be caught at compile time.
     */
    public TerminalInfo(String device_imei, String country_code, String device_name, boolean pd_tencent, boolean pd_xiaomi, boolean pd_ali, boolean pd_baidu, boolean pd_huawei) {
        this.device_imei = device_imei;
        this.country_code = country_code;
        this.device_name = device_name;
        this.pd_tencent = pd_tencent;
        this.pd_xiaomi = pd_xiaomi;
        this.pd_ali = pd_ali;
        this.pd_baidu = pd_baidu;
        this.pd_huawei = pd_huawei;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getDevice_imei() {
        return device_imei;
    }

    public String getDevice_name() {
        return device_name;
    }

    public boolean isPd_ali() {
        return pd_ali;
    }

    public boolean isPd_baidu() {
        return pd_baidu;
    }

    public boolean isPd_huawei() {
        return pd_huawei;
    }

    public boolean isPd_tencent() {
        return pd_tencent;
    }

    public boolean isPd_xiaomi() {
        return pd_xiaomi;
    }


    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setDevice_imei(String device_imei) {
        this.device_imei = device_imei;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setPd_ali(boolean pd_ali) {
        this.pd_ali = pd_ali;
    }

    public void setPd_baidu(boolean pd_baidu) {
        this.pd_baidu = pd_baidu;
    }

    public void setPd_huawei(boolean pd_huawei) {
        this.pd_huawei = pd_huawei;
    }

    public void setPd_tencent(boolean pd_tencent) {
        this.pd_tencent = pd_tencent;
    }

    public void setPd_xiaomi(boolean pd_xiaomi) {
        this.pd_xiaomi = pd_xiaomi;
    }

    @Override
    public String toString() {
        return "Terminal{" +
                "device_imei='" + device_imei + '\'' +
                ", country_code='" + country_code + '\'' +
                ", device_name='" + device_name + '\'' +
                ", pd_tencent=" + pd_tencent +
                ", pd_xiaomi=" + pd_xiaomi +
                ", pd_ali=" + pd_ali +
                ", pd_baidu=" + pd_baidu +
                ", pd_huawei=" + pd_huawei +
                '}';
    }
}
