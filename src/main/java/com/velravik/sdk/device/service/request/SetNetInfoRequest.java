/*
 * Holds one channel's network settings as a BaseCmdRequest: address type, IP address, netmask,
 * gateway, DNS type, two DNS names and an HTTP port. The address type is kept as an int and
 * converted to and from IpType in its accessors, while the DNS type is kept as the DnsType itself.
 * checkNull reports true when any of the six object fields is unset.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.IpType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetNetInfoRequest extends BaseCmdRequest {

    public int ch_no;
    /**
     * This is the raw integer form of IpType; setIp_type writes it through intVal, and getIp_type
     * reads it back through IpType.getIpType.
     */
    public int ip_type;
    public String ipaddr;
    public String netmask;
    public String gateway;
    public DnsType dns_type;
    public String dns_name1;
    public String dns_name2;
    public int http_port;

    /**
     * The primitive fields ch_no, ip_type and http_port cannot be null, so they are not checked;
     * if unset they stay zero and still pass.
     */
    @Override
    public boolean checkNull() {
        return ipaddr == null || netmask == null || gateway == null ||
                dns_type == null || dns_name1 == null || dns_name2 == null;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public IpType getIp_type() {
        return IpType.getIpType(ip_type);
    }

    /**
     * A null type throws NullPointerException on intVal before the field changes.
     */
    public void setIp_type(IpType type) {
        ip_type = type.intVal();
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public DnsType getDns_type() {
        return dns_type;
    }

    public void setDns_type(DnsType dns_type) {
        this.dns_type = dns_type;
    }

    public String getDns_name1() {
        return dns_name1;
    }

    public void setDns_name1(String dns_name1) {
        this.dns_name1 = dns_name1;
    }

    public String getDns_name2() {
        return dns_name2;
    }

    public void setDns_name2(String dns_name2) {
        this.dns_name2 = dns_name2;
    }

    public int getHttp_port() {
        return http_port;
    }

    public void setHttp_port(int http_port) {
        this.http_port = http_port;
    }

    @Override
    public String toString() {
        return "SetNetInfoRequest{" +
                "ch_no=" + ch_no +
                ", ip_type=" + ip_type +
                ", ipaddr='" + ipaddr + '\'' +
                ", netmask='" + netmask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", dns_type=" + dns_type +
                ", dns_name1='" + dns_name1 + '\'' +
                ", dns_name2='" + dns_name2 + '\'' +
                ", http_port=" + http_port +
                '}';
    }

}
