/*
 * Extends BaseCmdResponse with a network diagnosis status plus four optional measurements:
 * progress, ping, upload speed and download speed. Each measurement has a has_ flag beside it. The
 * flag and the value are written through separate setters or public fields, and no getter consults
 * the flag, so a value read while its flag is false is whatever was last stored, 0 by default.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetNetWorkDiagnosisStatusResponse extends BaseCmdResponse {

    /**
     * Unlike the four measurements, it has no has_ flag beside it.
     */
    public int status;
    public boolean has_netdiag_progress;
    /**
     * No range is checked; any int passed to the setter is kept as given.
     */
    public int netdiag_progress;
    public boolean has_ping;
    /**
     * No unit is applied or converted here; ping, upload_speed and download_speed are all raw
     * ints.
     */
    public int ping;
    public boolean has_upload_speed;
    public int upload_speed;
    public boolean has_download_speed;
    public int download_speed;


    public int getDownload_speed() {
        return download_speed;
    }

    public int getNetdiag_progress() {
        return netdiag_progress;
    }

    public int getPing() {
        return ping;
    }

    public int getStatus() {
        return status;
    }

    public int getUpload_speed() {
        return upload_speed;
    }

    public boolean isHas_download_speed() {
        return has_download_speed;
    }

    public boolean isHas_netdiag_progress() {
        return has_netdiag_progress;
    }

    public boolean isHas_ping() {
        return has_ping;
    }

    public boolean isHas_upload_speed() {
        return has_upload_speed;
    }

    public void setDownload_speed(int download_speed) {
        this.download_speed = download_speed;
    }

    public void setHas_download_speed(boolean has_download_speed) {
        this.has_download_speed = has_download_speed;
    }

    public void setHas_netdiag_progress(boolean has_netdiag_progress) {
        this.has_netdiag_progress = has_netdiag_progress;
    }

    public void setHas_ping(boolean has_ping) {
        this.has_ping = has_ping;
    }

    public void setHas_upload_speed(boolean has_upload_speed) {
        this.has_upload_speed = has_upload_speed;
    }

    public void setNetdiag_progress(int netdiag_progress) {
        this.netdiag_progress = netdiag_progress;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpload_speed(int upload_speed) {
        this.upload_speed = upload_speed;
    }

    @Override
    public String toString() {
        // Prints every flag next to its value, so a 0 stored under a false flag can be seen as
        // unset.
        return "GetNetWorkDiagnosisStatusResponse{" +
                "status=" + status +
                ", has_netdiag_progress=" + has_netdiag_progress +
                ", netdiag_progress=" + netdiag_progress +
                ", has_ping=" + has_ping +
                ", ping=" + ping +
                ", has_upload_speed=" + has_upload_speed +
                ", upload_speed=" + upload_speed +
                ", has_download_speed=" + has_download_speed +
                ", download_speed=" + download_speed +
                '}';
    }
}
