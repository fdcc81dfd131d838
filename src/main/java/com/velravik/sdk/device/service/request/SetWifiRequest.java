/*
 * Holds the channel number and the three wireless settings that a simpler wifi command needs.
 * checkNull reports true as soon as one of those three settings is unset.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.WifiEncodeType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetWifiRequest extends BaseCmdRequest
{
    public int ch_no;//通道号
    public String essid;//必须
    public String auth_key;//必须
    public WifiEncodeType enc_type;//必须

    /**
     * True means something is missing. ch_no is an int and is never checked, so an unset channel
     * goes through as 0.
     */
    @Override
    public boolean checkNull()
    {
        return essid == null || auth_key == null || enc_type == null;
    }

    public String getAuth_key()
    {
        return auth_key;
    }

    public int getCh_no()
    {
        return ch_no;
    }

    public WifiEncodeType getEnc_type()
    {
        return enc_type;
    }

    public String getEssid()
    {
        return essid;
    }

    public void setAuth_key(String auth_key)
    {
        this.auth_key = auth_key;
    }

    public void setCh_no(int ch_no)
    {
        this.ch_no = ch_no;
    }

    public void setEnc_type(WifiEncodeType enc_type)
    {
        this.enc_type = enc_type;
    }

    public void setEssid(String essid)
    {
        this.essid = essid;
    }

    @Override
    public String toString()
    {
        return "SetWifiRequest{ch_no=" + ch_no + ", essid='" + essid + "', auth_key='" + auth_key + "', enc_type="
                + enc_type + "}";
    }
}
