/*
 * Request asking a channel to run network diagnosis against a primary and a backup server, each
 * given by an address, a TCP port, a UDP port and a signature. Every field is public and also has
 * a getter and setter, and toString renders all of them, including the full signature arrays
 * through Arrays.toString. The signature size fields and the byte arrays are set independently of
 * each other, and nothing in this class ties a size to its array's length.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class NetworkDiagnosisRequest extends BaseCmdRequest {
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public String getSrv_ipaddr() {
        return srv_ipaddr;
    }

    public void setSrv_ipaddr(String srv_ipaddr) {
        this.srv_ipaddr = srv_ipaddr;
    }

    public int getSrv_tcp_port() {
        return srv_tcp_port;
    }

    public void setSrv_tcp_port(int srv_tcp_port) {
        this.srv_tcp_port = srv_tcp_port;
    }

    public int getSrv_udp_port() {
        return srv_udp_port;
    }

    public void setSrv_udp_port(int srv_udp_port) {
        this.srv_udp_port = srv_udp_port;
    }

    public int getSrv_bak_udp_port() {
        return srv_bak_udp_port;
    }

    public void setSrv_bak_udp_port(int srv_bak_udp_port) {
        this.srv_bak_udp_port = srv_bak_udp_port;
    }

    public String getSrv_bak_ipaddr() {
        return srv_bak_ipaddr;
    }

    public void setSrv_bak_ipaddr(String srv_bak_ipaddr) {
        this.srv_bak_ipaddr = srv_bak_ipaddr;
    }

    public int getSrv_bak_tcp_port() {
        return srv_bak_tcp_port;
    }

    public void setSrv_bak_tcp_port(int srv_bak_tcp_port) {
        this.srv_bak_tcp_port = srv_bak_tcp_port;
    }

    public int getSrv_signature_size() {
        return srv_signature_size;
    }

    public void setSrv_signature_size(int srv_signature_size) {
        this.srv_signature_size = srv_signature_size;
    }

    public byte[] getSrv_signature_bytes() {
        return srv_signature_bytes;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through this
     * request.
     */
    public void setSrv_signature_bytes(byte[] srv_signature_bytes) {
        this.srv_signature_bytes = srv_signature_bytes;
    }

    public int getSrv_bak_signature_size() {
        return srv_bak_signature_size;
    }

    public void setSrv_bak_signature_size(int srv_bak_signature_size) {
        this.srv_bak_signature_size = srv_bak_signature_size;
    }

    public byte[] getSrv_bak_signature_bytes() {
        return srv_bak_signature_bytes;
    }

    /**
     * Same as the primary setter: the reference is kept, not copied.
     */
    public void setSrv_bak_signature_bytes(byte[] srv_bak_signature_bytes) {
        this.srv_bak_signature_bytes = srv_bak_signature_bytes;
    }

    public int ch_no;
    /**
     * Primary server address, held as text; no format is enforced here.
     */
    public String srv_ipaddr;
    public int srv_tcp_port;
    public int srv_udp_port;
    public int srv_bak_udp_port;
    /**
     * Backup server address; the srv_bak_ fields mirror the primary ones field for field.
     */
    public String srv_bak_ipaddr;
    public int srv_bak_tcp_port;
    /**
     * Declared length of srv_signature_bytes; it is stored on its own and not derived from the
     * array.
     */
    public int srv_signature_size;
    public byte srv_signature_bytes[];
    /**
     * Declared length of the backup signature, likewise independent of srv_bak_signature_bytes.
     */
    public int srv_bak_signature_size;
    public byte srv_bak_signature_bytes[];

    /**
     * Arrays.toString prints every byte, or null for a missing array, so a long signature makes
     * this log line long.
     */
    @Override
    public String toString() {
        return "NetworkDiagnosisRequest{" +
                "ch_no=" + ch_no +
                ", srv_ipaddr='" + srv_ipaddr + '\'' +
                ", srv_tcp_port=" + srv_tcp_port +
                ", srv_udp_port=" + srv_udp_port +
                ", srv_bak_udp_port=" + srv_bak_udp_port +
                ", srv_bak_ipaddr='" + srv_bak_ipaddr + '\'' +
                ", srv_bak_tcp_port=" + srv_bak_tcp_port +
                ", srv_signature_size=" + srv_signature_size +
                ", srv_signature_bytes=" + Arrays.toString(srv_signature_bytes) +
                ", srv_bak_signature_size=" + srv_bak_signature_size +
                ", srv_bak_signature_bytes=" + Arrays.toString(srv_bak_signature_bytes) +
                '}';
    }
}
