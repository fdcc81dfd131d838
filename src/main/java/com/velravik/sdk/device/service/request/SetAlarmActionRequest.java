/*
 * Carries the alarm-action settings for one channel: snapshot, recording, light and sound. Each
 * optional int value is paired with a has_ boolean that marks it as present. The accessors only
 * read or write their own field and never link a value to its flag, so a caller that sets a value
 * must also set the matching flag. Because every field is public, code can also bypass the
 * accessors. The class does not override checkNull, and all its fields are primitives.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetAlarmActionRequest extends BaseCmdRequest {

    /**
     * Channel number the actions apply to; unlike every other value here it has no has_ flag
     * beside it.
     */
    public int ch_no;
    /**
     * Presence flag for autosnap; as a Java boolean field it starts false, so a freshly built
     * request marks autosnap absent until this is set true.
     */
    public boolean has_autosnap;
    /**
     * Starts at 0 like every int field here, so an unset value and an explicit 0 look the same
     * unless the flag is read.
     */
    public int autosnap;
    /**
     * Each remaining has_ field plays the same role for the int declared right after it.
     */
    public boolean has_snap_num;
    public int snap_num;
    public boolean has_autorec;
    public int autorec;
    public boolean has_rec_time;
    public int rec_time;
    /**
     * Light settings form three independent pairs; setting one flag does not mark the other two
     * present.
     */
    public boolean has_light_mode;
    public int light_mode;
    public boolean has_light_brightness;
    public int light_brightness;
    public boolean has_light_duration;
    public int light_duration;
    /**
     * Sound settings follow the same pattern as the light ones: three separate flag and value
     * pairs.
     */
    public boolean has_sound_mode;
    public int sound_mode;
    public boolean has_sound_volume;
    public int sound_volume;
    public boolean has_sound_loop;
    public int sound_loop;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public boolean isHas_autosnap() {
        return has_autosnap;
    }

    /**
     * Only changes the flag; the autosnap value keeps whatever it held before, including 0.
     */
    public void setHas_autosnap(boolean has_autosnap) {
        this.has_autosnap = has_autosnap;
    }

    public int getAutosnap() {
        return autosnap;
    }

    /**
     * Stores the value without touching has_autosnap, so call setHas_autosnap(true) as well for it
     * to count as present.
     */
    public void setAutosnap(int autosnap) {
        this.autosnap = autosnap;
    }

    public boolean isHas_snap_num() {
        return has_snap_num;
    }

    public void setHas_snap_num(boolean has_snap_num) {
        this.has_snap_num = has_snap_num;
    }

    public int getSnap_num() {
        return snap_num;
    }

    public void setSnap_num(int snap_num) {
        this.snap_num = snap_num;
    }

    public boolean isHas_autorec() {
        return has_autorec;
    }

    public void setHas_autorec(boolean has_autorec) {
        this.has_autorec = has_autorec;
    }

    public int getAutorec() {
        return autorec;
    }

    public void setAutorec(int autorec) {
        this.autorec = autorec;
    }

    public boolean isHas_rec_time() {
        return has_rec_time;
    }

    public void setHas_rec_time(boolean has_rec_time) {
        this.has_rec_time = has_rec_time;
    }

    public int getRec_time() {
        return rec_time;
    }

    public void setRec_time(int rec_time) {
        this.rec_time = rec_time;
    }

    public boolean isHas_light_mode() {
        return has_light_mode;
    }

    public void setHas_light_mode(boolean has_light_mode) {
        this.has_light_mode = has_light_mode;
    }

    public int getLight_mode() {
        return light_mode;
    }

    public void setLight_mode(int light_mode) {
        this.light_mode = light_mode;
    }

    public boolean isHas_light_brightness() {
        return has_light_brightness;
    }

    public void setHas_light_brightness(boolean has_light_brightness) {
        this.has_light_brightness = has_light_brightness;
    }

    public int getLight_brightness() {
        return light_brightness;
    }

    public void setLight_brightness(int light_brightness) {
        this.light_brightness = light_brightness;
    }

    public boolean isHas_light_duration() {
        return has_light_duration;
    }

    public void setHas_light_duration(boolean has_light_duration) {
        this.has_light_duration = has_light_duration;
    }

    public int getLight_duration() {
        return light_duration;
    }

    public void setLight_duration(int light_duration) {
        this.light_duration = light_duration;
    }

    public boolean isHas_sound_mode() {
        return has_sound_mode;
    }

    public void setHas_sound_mode(boolean has_sound_mode) {
        this.has_sound_mode = has_sound_mode;
    }

    public int getSound_mode() {
        return sound_mode;
    }

    public void setSound_mode(int sound_mode) {
        this.sound_mode = sound_mode;
    }

    public boolean isHas_sound_volume() {
        return has_sound_volume;
    }

    public void setHas_sound_volume(boolean has_sound_volume) {
        this.has_sound_volume = has_sound_volume;
    }

    public int getSound_volume() {
        return sound_volume;
    }

    public void setSound_volume(int sound_volume) {
        this.sound_volume = sound_volume;
    }

    public boolean isHas_sound_loop() {
        return has_sound_loop;
    }

    public void setHas_sound_loop(boolean has_sound_loop) {
        this.has_sound_loop = has_sound_loop;
    }

    public int getSound_loop() {
        return sound_loop;
    }

    public void setSound_loop(int sound_loop) {
        this.sound_loop = sound_loop;
    }

    /**
     * Prints every flag next to its value, so a log line shows both whether a value was marked
     * present and what it held.
     */
    @Override
    public String toString() {
        return "SetAlarmActionRequest{" +
                "ch_no=" + ch_no +
                ", has_autosnap=" + has_autosnap +
                ", autosnap=" + autosnap +
                ", has_snap_num=" + has_snap_num +
                ", snap_num=" + snap_num +
                ", has_autorec=" + has_autorec +
                ", autorec=" + autorec +
                ", has_rec_time=" + has_rec_time +
                ", rec_time=" + rec_time +
                ", has_light_mode=" + has_light_mode +
                ", light_mode=" + light_mode +
                ", has_light_brightness=" + has_light_brightness +
                ", light_brightness=" + light_brightness +
                ", has_light_duration=" + has_light_duration +
                ", light_duration=" + light_duration +
                ", has_sound_mode=" + has_sound_mode +
                ", sound_mode=" + sound_mode +
                ", has_sound_volume=" + has_sound_volume +
                ", sound_volume=" + sound_volume +
                ", has_sound_loop=" + has_sound_loop +
                ", sound_loop=" + sound_loop +
                '}';
    }
}
