/*
 * Holds alarm action settings as ten pairs. Each pair is a has_ flag followed by the int value it
 * governs, and the pairs cover snapshot, recording, light and sound options. The class has getters
 * but no setters, so it is filled by assigning the public fields directly. A getter returns its
 * value whatever the matching flag says, so a value whose flag is false reads as whatever was
 * assigned, or 0 if nothing was.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetAlarmActionResponse extends BaseCmdResponse
{
    /**
     * Each has_ flag tells whether the field right after it carries data. A new object starts with
     * every flag false and every value 0.
     */
    public boolean has_autosnap;
    public int autosnap;
    public boolean has_snap_num;
    public int snap_num;
    public boolean has_autorec;
    public int autorec;
    public boolean has_rec_time;
    public int rec_time;
    public boolean has_light_mode;
    public int light_mode;
    public boolean has_light_brightness;
    public int light_brightness;
    public boolean has_light_duration;
    public int light_duration;
    public boolean has_sound_mode;
    public int sound_mode;
    public boolean has_sound_volume;
    public int sound_volume;
    public boolean has_sound_loop;
    public int sound_loop;

    /**
     * Returns only the raw int and does not consult has_autorec. Without the flag, a 0 here cannot
     * be told apart from an absent value.
     */
    public int getAutorec()
    {
        return autorec;
    }

    public int getAutosnap()
    {
        return autosnap;
    }

    public int getLight_brightness()
    {
        return light_brightness;
    }

    public int getLight_duration()
    {
        return light_duration;
    }

    public int getLight_mode()
    {
        return light_mode;
    }

    public int getRec_time()
    {
        return rec_time;
    }

    public int getSnap_num()
    {
        return snap_num;
    }

    public int getSound_loop()
    {
        return sound_loop;
    }

    public int getSound_mode()
    {
        return sound_mode;
    }

    public int getSound_volume()
    {
        return sound_volume;
    }

    /**
     * Flag getters like this one are the only way, besides the public field, to learn whether the
     * paired value was supplied.
     */
    public boolean isHas_autorec()
    {
        return has_autorec;
    }

    public boolean isHas_autosnap()
    {
        return has_autosnap;
    }

    public boolean isHas_light_brightness()
    {
        return has_light_brightness;
    }

    public boolean isHas_light_duration()
    {
        return has_light_duration;
    }

    public boolean isHas_light_mode()
    {
        return has_light_mode;
    }

    public boolean isHas_rec_time()
    {
        return has_rec_time;
    }

    public boolean isHas_snap_num()
    {
        return has_snap_num;
    }

    public boolean isHas_sound_loop()
    {
        return has_sound_loop;
    }

    public boolean isHas_sound_mode()
    {
        return has_sound_mode;
    }

    public boolean isHas_sound_volume()
    {
        return has_sound_volume;
    }

    /**
     * Prints every flag beside its value, in pair order, so an absent entry shows as has_x=false
     * next to its value.
     */
    @Override
    public String toString()
    {
        return "GetAlarmActionResponse{" + "has_autosnap=" + has_autosnap + ", autosnap=" + autosnap + ", has_snap_num="
                + has_snap_num + ", snap_num=" + snap_num + ", has_autorec=" + has_autorec + ", autorec=" + autorec
                + ", has_rec_time=" + has_rec_time + ", rec_time=" + rec_time + ", has_light_mode=" + has_light_mode
                + ", light_mode=" + light_mode + ", has_light_brightness=" + has_light_brightness
                + ", light_brightness=" + light_brightness + ", has_light_duration=" + has_light_duration
                + ", light_duration=" + light_duration + ", has_sound_mode=" + has_sound_mode + ", sound_mode="
                + sound_mode + ", has_sound_volume=" + has_sound_volume + ", sound_volume=" + sound_volume
                + ", has_sound_loop=" + has_sound_loop + ", sound_loop=" + sound_loop + '}';
    }
}
