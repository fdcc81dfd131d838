/*
 * Holds a temperature controller's state on top of DeviceExtendData: unit and allowed units, mode,
 * scene mode, wind speed, power switch, heating and cooling limits, current set points, indoor
 * reading, dead temperature, step length and timer tasks. Every setter stores its argument as
 * given, with no range checks or copies. Keeping values consistent, such as a set point lying
 * between its minimum and maximum, is left to callers. unit and unitList are public while the rest
 * are private.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

import java.util.ArrayList;
import java.util.List;

public class TemperatureExtendData extends DeviceExtendData {
    /**
     * Public, so it can be set directly as well as through setUnit; nothing checks that it appears
     * in unitList.
     */
    public TemperatureUnit unit;
    /**
     * Null until setUnitList is called, unlike timeTasks, which starts as an empty list.
     */
    public List<TemperatureUnit> unitList;
    private Mode mode;
    private SceneMode sceneMode;
    private WindSpeed speed;
    /**
     * Uses the Switch enum from the temperature controller package, not the PowerStatus type the
     * light and socket classes use.
     */
    private Switch powerStatus;
    /**
     * The heat pair and the cold pair each bound a range. The class does not enforce min not
     * exceeding max, nor clamp the matching current value into it. All these floats read 0.0 until
     * set.
     */
    private float minTemperatureHeat;
    private float maxTemperatureHeat;
    private float minTemperatureCold;
    private float maxTemperatureCold;
    private float deadTemperature;
    private float indoorTemperature;
    private float curTemperatureHeat;
    private float curTemperatureCold;
    /**
     * Stored as given; a zero or negative step is not rejected here.
     */
    private float stepLength;
    /**
     * Starts empty, so getTimeTasks returns a non-null list until setTimeTasks(null) is called.
     */
    private List<TemperatureTimeTask> timeTasks = new ArrayList<>();

    public float getCurTemperatureCold() {
        return curTemperatureCold;
    }

    public float getCurTemperatureHeat() {
        return curTemperatureHeat;
    }

    public float getDeadTemperature() {
        return deadTemperature;
    }

    public float getIndoorTemperature() {
        return indoorTemperature;
    }

    public float getMaxTemperatureCold() {
        return maxTemperatureCold;
    }

    public float getMaxTemperatureHeat() {
        return maxTemperatureHeat;
    }

    public float getMinTemperatureCold() {
        return minTemperatureCold;
    }

    public float getMinTemperatureHeat() {
        return minTemperatureHeat;
    }

    public Mode getMode() {
        return mode;
    }

    public Switch getPowerStatus() {
        return powerStatus;
    }

    public SceneMode getSceneMode() {
        return sceneMode;
    }

    public WindSpeed getSpeed() {
        return speed;
    }

    public float getStepLength() {
        return stepLength;
    }

    public List<TemperatureTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public TemperatureUnit getUnit() {
        return unit;
    }

    public List<TemperatureUnit> getUnitList() {
        return unitList;
    }

    public void setCurTemperatureCold(float curTemperatureCold) {
        this.curTemperatureCold = curTemperatureCold;
    }

    public void setCurTemperatureHeat(float curTemperatureHeat) {
        this.curTemperatureHeat = curTemperatureHeat;
    }

    public void setDeadTemperature(float deadTemperature) {
        this.deadTemperature = deadTemperature;
    }

    public void setIndoorTemperature(float indoorTemperature) {
        this.indoorTemperature = indoorTemperature;
    }

    public void setMaxTemperatureCold(float maxTemperatureCold) {
        this.maxTemperatureCold = maxTemperatureCold;
    }

    public void setMaxTemperatureHeat(float maxTemperatureHeat) {
        this.maxTemperatureHeat = maxTemperatureHeat;
    }

    public void setMinTemperatureCold(float minTemperatureCold) {
        this.minTemperatureCold = minTemperatureCold;
    }

    public void setMinTemperatureHeat(float minTemperatureHeat) {
        this.minTemperatureHeat = minTemperatureHeat;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPowerStatus(Switch powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setSceneMode(SceneMode sceneMode) {
        this.sceneMode = sceneMode;
    }

    public void setSpeed(WindSpeed speed) {
        this.speed = speed;
    }

    public void setStepLength(float stepLength) {
        this.stepLength = stepLength;
    }

    /**
     * Replaces the list reference rather than copying into it, unlike the switch class, so the
     * caller's list is shared and the initial empty list is dropped.
     */
    public void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    public void setUnit(TemperatureUnit unit) {
        this.unit = unit;
    }

    public void setUnitList(List<TemperatureUnit> unitList) {
        this.unitList = unitList;
    }


}
