/*
 * Carries a channel number, a full network setup (address, mask, gateway and two DNS entries) and
 * a wireless name, key and encoding type as one command request. Callers fill it through the
 * public fields or the matching setters, and neither does any checking. checkNull then reports
 * whether any of the eight object fields is still null. toString renders every field as text.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.WifiEncodeType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetWifiApRequest extends BaseCmdRequest
{
    public int ch_no;// 通道号
    /**
     * This is a plain int, so it starts at 0 and is never part of the null check.
     */
    public int ip_type;
    public String ipaddr;
    public String netmask;
    public String gateway;
    public String dns_name1;
    public String dns_name2;
    public String essid;
    public String auth_key;
    public WifiEncodeType enc_type;

    /**
     * Returns true when the request is incomplete, not when it is valid: one null among the eight
     * reference fields is enough. For example, a request with everything set except dns_name2
     * gives true. ch_no and ip_type are ints that cannot be null and are not looked at, so a 0
     * left in either still passes.
     */
    @Override
    public boolean checkNull()
    {
        return ipaddr == null || netmask == null || gateway == null || dns_name1 == null || dns_name2 == null
                || essid == null || auth_key == null || enc_type == null;
    }

    public String getAuth_key()
    {
        return auth_key;
    }

    public int getCh_no()
    {
        return ch_no;
    }

    public String getDns_name1()
    {
        return dns_name1;
    }

    public String getDns_name2()
    {
        return dns_name2;
    }

    public WifiEncodeType getEnc_type()
    {
        return enc_type;
    }

    public String getEssid()
    {
        return essid;
    }

    public String getGateway()
    {
        return gateway;
    }

    public int getIp_type()
    {
        return ip_type;
    }

    public String getIpaddr()
    {
        return ipaddr;
    }

    public String getNetmask()
    {
        return netmask;
    }

    public void setAuth_key(String auth_key)
    {
        this.auth_key = auth_key;
    }

    public void setCh_no(int ch_no)
    {
        this.ch_no = ch_no;
    }

    public void setDns_name1(String dns_name1)
    {
        this.dns_name1 = dns_name1;
    }

    public void setDns_name2(String dns_name2)
    {
        this.dns_name2 = dns_name2;
    }

    public void setEnc_type(WifiEncodeType enc_type)
    {
        this.enc_type = enc_type;
    }

    public void setEssid(String essid)
    {
        this.essid = essid;
    }

    public void setGateway(String gateway)
    {
        this.gateway = gateway;
    }

    public void setIp_type(int ip_type)
    {
        this.ip_type = ip_type;
    }

    public void setIpaddr(String ipaddr)
    {
        this.ipaddr = ipaddr;
    }

    public void setNetmask(String netmask)
    {
        this.netmask = netmask;
    }

    /**
     * Lists all ten fields in declaration order and quotes the strings. A null string still
     * appears, as 'null' inside the quotes.
     */
    @Override
    public String toString()
    {
        return "SetWifiApRequest{ch_no=" + ch_no + ", ip_type=" + ip_type + ", ipaddr='" + ipaddr + "', netmask='"
                + netmask + "', gateway='" + gateway + "', dns_name1='" + dns_name1 + "', dns_name2='" + dns_name2
                + "', essid='" + essid + "', auth_key='" + auth_key + "', enc_type=" + enc_type + "}";
    }
}
