/*
 * Describes the channel, client type, quality and stream index that a video start command uses.
 * checkNull guards only the client type.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class StartVideoRequest extends BaseCmdRequest
{
    public int ch_no;//通道号
    public ClientType client_type;
    public int video_quality;
    public int vstrm;

    /**
     * Returns true when client_type is null, which marks the request as incomplete. ch_no,
     * video_quality and vstrm are ints that default to 0 and are not checked, so a request with
     * only client_type set passes with all three at 0.
     */
    @Override
    public boolean checkNull()
    {
        return client_type == null;
    }

    public int getCh_no()
    {
        return ch_no;
    }

    public ClientType getClient_type()
    {
        return client_type;

    }

    public int getVideo_quality()
    {
        return video_quality;
    }

    public int getVstrm()
    {
        return vstrm;
    }

    public void setCh_no(int ch_no)
    {
        this.ch_no = ch_no;
    }

    public void setClient_type(ClientType client_type)
    {
        this.client_type = client_type;
    }

    public void setVideo_quality(int video_quality)
    {
        this.video_quality = video_quality;
    }

    public void setVstrm(int vstrm)
    {
        this.vstrm = vstrm;
    }

    @Override
    public String toString()
    {
        return "StartVideoRequest{ch_no=" + ch_no + ", client_type=" + client_type + ", video_quality="
                + video_quality + ", vstrm=" + vstrm + "}";
    }
}
