/*
 * Holds a device's identity and capability report: identifiers and version strings, its type,
 * channel count, storage sizes and up to three MAC addresses. The channel count and each MAC come
 * with a has_ flag that tells whether the value was supplied. Getters and setters copy values
 * unchanged and never look at the flags. An unset int or long reads 0, and an unset string or type
 * reads null.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBaseInfoResponse extends BaseCmdResponse
{
    public String dana_id;
    public String api_ver;
    public String sn;
    public String device_name;
    public String rom_ver;
    public DeviceType device_type;
    /**
     * has_ch_num governs ch_num. When the flag is false, ch_num holds whatever was assigned, or 0
     * by default.
     */
    public boolean has_ch_num;
    public int ch_num;

    /**
     * Both storage values are long, so sizes beyond the int range fit. Nothing here keeps sdc_free
     * at or below sdc_size.
     */
    public long sdc_size;
    public long sdc_free;

    /**
     * These are three independent pairs of flag and address. Each setter changes only its own half
     * of a pair, so calling setMac_wifi_2 does not set has_mac_wifi_2.
     */
    public boolean has_mac_wifi_2;
    public String mac_wifi_2;
    public boolean has_mac_wifi_5;
    public String mac_wifi_5;
    public boolean has_mac_eth;
    public String mac_eth;

    public String getApi_ver()
    {
        return api_ver;
    }

    public int getCh_num()
    {
        return ch_num;
    }

    public String getDana_id()
    {
        return dana_id;
    }

    public String getDevice_name()
    {
        return device_name;
    }

    public DeviceType getDevice_type()
    {
        return device_type;
    }

    public String getMac_eth()
    {
        return mac_eth;
    }

    public String getMac_wifi_2()
    {
        return mac_wifi_2;
    }

    public String getMac_wifi_5()
    {
        return mac_wifi_5;
    }

    public String getRom_ver()
    {
        return rom_ver;
    }

    public long getSdc_free()
    {
        return sdc_free;
    }

    public long getSdc_size()
    {
        return sdc_size;
    }

    public String getSn()
    {
        return sn;
    }

    /**
     * Returns the flag alone. getCh_num still returns the stored count, 0 by default, whichever
     * way this flag reads.
     */
    public boolean isHas_ch_num()
    {
        return has_ch_num;
    }

    public boolean isHas_mac_eth()
    {
        return has_mac_eth;
    }

    public boolean isHas_mac_wifi_2()
    {
        return has_mac_wifi_2;
    }

    public boolean isHas_mac_wifi_5()
    {
        return has_mac_wifi_5;
    }

    public void setApi_ver(String api_ver)
    {
        this.api_ver = api_ver;
    }

    public void setCh_num(int ch_num)
    {
        this.ch_num = ch_num;
    }

    public void setDana_id(String dana_id)
    {
        this.dana_id = dana_id;
    }

    public void setDevice_name(String device_name)
    {
        this.device_name = device_name;
    }

    public void setDevice_type(DeviceType device_type)
    {
        this.device_type = device_type;
    }

    public void setHas_ch_num(boolean has_ch_num)
    {
        this.has_ch_num = has_ch_num;
    }

    public void setHas_mac_eth(boolean has_mac_eth)
    {
        this.has_mac_eth = has_mac_eth;
    }

    public void setHas_mac_wifi_2(boolean has_mac_wifi_2)
    {
        this.has_mac_wifi_2 = has_mac_wifi_2;
    }

    public void setHas_mac_wifi_5(boolean has_mac_wifi_5)
    {
        this.has_mac_wifi_5 = has_mac_wifi_5;
    }

    public void setMac_eth(String mac_eth)
    {
        this.mac_eth = mac_eth;
    }

    public void setMac_wifi_2(String mac_wifi_2)
    {
        this.mac_wifi_2 = mac_wifi_2;
    }

    public void setMac_wifi_5(String mac_wifi_5)
    {
        this.mac_wifi_5 = mac_wifi_5;
    }

    public void setRom_ver(String rom_ver)
    {
        this.rom_ver = rom_ver;
    }

    public void setSdc_free(long sdc_free)
    {
        this.sdc_free = sdc_free;
    }

    public void setSdc_size(long sdc_size)
    {
        this.sdc_size = sdc_size;
    }

    public void setSn(String sn)
    {
        this.sn = sn;
    }

    /**
     * Quotes every string field, and a null string appears as 'null'. device_type goes through
     * string conversion and prints as null when it is unset.
     */
    @Override
    public String toString()
    {
        return "GetBaseInfoResponse{dana_id='" + dana_id + "', api_ver='" + api_ver + "', sn='" + sn
                + "', device_name='" + device_name + "', "
                + "rom_ver='" + rom_ver + "', device_type=" + device_type + ", has_ch_num=" + has_ch_num + ", ch_num="
                + ch_num + ", sdc_size=" + sdc_size + ", sdc_free=" + sdc_free + ", has_mac_wifi_2=" + has_mac_wifi_2
                + ", "
                + "mac_wifi_2='" + mac_wifi_2 + "', has_mac_wifi_5=" + has_mac_wifi_5 + ", mac_wifi_5='" + mac_wifi_5
                + "', "
                + "has_mac_eth=" + has_mac_eth + ", mac_eth='" + mac_eth + "'}";
    }
}
