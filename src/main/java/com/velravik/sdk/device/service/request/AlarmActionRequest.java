/*
 * Holds the parameters of one alarm action command for a single channel: a base action value plus
 * ten optional settings for auto snapshot, snapshot count, auto recording, record time, light
 * mode, brightness and duration, and sound mode, volume and loop. Each optional setting is a
 * boolean has_ flag stored next to its int value. The class never links a flag to its value, so
 * callers must set both. All fields are public, so the getters, the setters and direct field
 * access all read and write the same state. A new instance starts with every int at 0 and every
 * flag false.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class AlarmActionRequest extends BaseCmdRequest {

    /**
     * Channel number; unlike the optional settings it has no has_ flag, so an explicit 0 cannot be
     * told apart from the default.
     */
    public int ch_no;
    /**
     * Base action value; like ch_no it carries no presence flag.
     */
    public int action;
    /**
     * Paired with action_autosnap. The int alone cannot tell an explicit 0 from the default 0,
     * while this flag stays false until it is set.
     */
    public boolean has_action_autosnap;
    public int action_autosnap;
    /**
     * Every has_ field below follows the same pairing: each flag sits directly above the int it
     * marks.
     */
    public boolean has_action_snap_num;
    public int action_snap_num;
    public boolean has_action_autorec;
    public int action_autorec;
    public boolean has_action_rec_time;
    public int action_rec_time;
    /**
     * The light settings are three flag/value pairs: mode, brightness and duration.
     */
    public boolean has_action_light_mode;
    public int action_light_mode;
    public boolean has_action_light_brightness;
    public int action_light_brightness;
    public boolean has_action_light_duration;
    public int action_light_duration;
    /**
     * The sound settings mirror the light ones: mode, volume and loop, each with its own flag.
     */
    public boolean has_action_sound_mode;
    public int action_sound_mode;
    public boolean has_action_sound_volume;
    public int action_sound_volume;
    public boolean has_action_sound_loop;
    public int action_sound_loop;

    public int getCh_no() {
        return ch_no;
    }

    public int getAction() {
        return action;
    }

    /**
     * Flags use the is prefix and ints use the get prefix, following the JavaBean naming pattern.
     */
    public boolean isHas_action_autosnap() {
        return has_action_autosnap;
    }

    public int getAction_autosnap() {
        return action_autosnap;
    }

    public boolean isHas_action_snap_num() {
        return has_action_snap_num;
    }

    public int getAction_snap_num() {
        return action_snap_num;
    }

    public boolean isHas_action_autorec() {
        return has_action_autorec;
    }

    public int getAction_autorec() {
        return action_autorec;
    }

    public boolean isHas_action_rec_time() {
        return has_action_rec_time;
    }

    public int getAction_rec_time() {
        return action_rec_time;
    }

    public boolean isHas_action_light_mode() {
        return has_action_light_mode;
    }

    public int getAction_light_mode() {
        return action_light_mode;
    }

    public boolean isHas_action_light_brightness() {
        return has_action_light_brightness;
    }

    public int getAction_light_brightness() {
        return action_light_brightness;
    }

    public boolean isHas_action_light_duration() {
        return has_action_light_duration;
    }

    public int getAction_light_duration() {
        return action_light_duration;
    }

    public boolean isHas_action_sound_mode() {
        return has_action_sound_mode;
    }

    public int getAction_sound_mode() {
        return action_sound_mode;
    }

    public boolean isHas_action_sound_volume() {
        return has_action_sound_volume;
    }

    public int getAction_sound_volume() {
        return action_sound_volume;
    }

    public boolean isHas_action_sound_loop() {
        return has_action_sound_loop;
    }

    public int getAction_sound_loop() {
        return action_sound_loop;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }


    public void setAction(int action) {
        this.action = action;
    }


    /**
     * Setting a flag leaves its value untouched, and setAction_autosnap leaves this flag
     * untouched. For example, calling only setAction_autosnap(1) yields has_action_autosnap=false
     * and action_autosnap=1.
     */
    public void setHas_action_autosnap(boolean has_action_autosnap) {
        this.has_action_autosnap = has_action_autosnap;
    }


    public void setAction_autosnap(int action_autosnap) {
        this.action_autosnap = action_autosnap;
    }


    public void setHas_action_snap_num(boolean has_action_snap_num) {
        this.has_action_snap_num = has_action_snap_num;
    }


    public void setAction_snap_num(int action_snap_num) {
        this.action_snap_num = action_snap_num;
    }


    public void setHas_action_autorec(boolean has_action_autorec) {
        this.has_action_autorec = has_action_autorec;
    }


    public void setAction_autorec(int action_autorec) {
        this.action_autorec = action_autorec;
    }


    public void setHas_action_rec_time(boolean has_action_rec_time) {
        this.has_action_rec_time = has_action_rec_time;
    }


    public void setAction_rec_time(int action_rec_time) {
        this.action_rec_time = action_rec_time;
    }


    public void setHas_action_light_mode(boolean has_action_light_mode) {
        this.has_action_light_mode = has_action_light_mode;
    }


    public void setAction_light_mode(int action_light_mode) {
        this.action_light_mode = action_light_mode;
    }


    public void setHas_action_light_brightness(boolean has_action_light_brightness) {
        this.has_action_light_brightness = has_action_light_brightness;
    }


    public void setAction_light_brightness(int action_light_brightness) {
        this.action_light_brightness = action_light_brightness;
    }


    public void setHas_action_light_duration(boolean has_action_light_duration) {
        this.has_action_light_duration = has_action_light_duration;

    }

    public void setAction_light_duration(int action_light_duration) {
        this.action_light_duration = action_light_duration;
    }

    public void setHas_action_sound_mode(boolean has_action_sound_mode) {
        this.has_action_sound_mode = has_action_sound_mode;
    }
    public void setAction_sound_mode(int action_sound_mode) {
        this.action_sound_mode = action_sound_mode;
    }
    public void setHas_action_sound_volume(boolean has_action_sound_volume) {
        this.has_action_sound_volume = has_action_sound_volume;
    }
    public void setAction_sound_volume(int action_sound_volume) {
        this.action_sound_volume = action_sound_volume;
    }
    public void setHas_action_sound_loop(boolean has_action_sound_loop) {
        this.has_action_sound_loop = has_action_sound_loop;
    }
    public void setAction_sound_loop(int action_sound_loop) {
        this.action_sound_loop = action_sound_loop;
    }

    @Override
    public String toString() {
        // Prints every flag and every value, including values whose flag is false, so a logged 0
        // next to a false flag means the setting was not marked present.
        return "AlarmActionRequest{" +
                "ch_no=" + ch_no +
                ", action=" + action +
                ", has_action_autosnap=" + has_action_autosnap +
                ", action_autosnap=" + action_autosnap +
                ", has_action_snap_num=" + has_action_snap_num +
                ", action_snap_num=" + action_snap_num +
                ", has_action_autorec=" + has_action_autorec +
                ", action_autorec=" + action_autorec +
                ", has_action_rec_time=" + has_action_rec_time +
                ", action_rec_time=" + action_rec_time +
                ", has_action_light_mode=" + has_action_light_mode +
                ", action_light_mode=" + action_light_mode +
                ", has_action_light_brightness=" + has_action_light_brightness +
                ", action_light_brightness=" + action_light_brightness +
                ", has_action_light_duration=" + has_action_light_duration +
                ", action_light_duration=" + action_light_duration +
                ", has_action_sound_mode=" + has_action_sound_mode +
                ", action_sound_mode=" + action_sound_mode +
                ", has_action_sound_volume=" + has_action_sound_volume +
                ", action_sound_volume=" + action_sound_volume +
                ", has_action_sound_loop=" + has_action_sound_loop +
                ", action_sound_loop=" + action_sound_loop +
                '}';
    }
}
