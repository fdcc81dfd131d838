/*
 * Holds a snapshot of flight telemetry: state, satellite count, battery, two separate time
 * counters, attitude and motion values, distance, position and waypoint progress. Every field is
 * public and has a getter and a setter that copy the value unchanged, with no range check or
 * conversion. No field is derived from another, so each value reads back exactly as it was stored.
 * Fields that were never set stay 0 or 0.0.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class FlightStatusResponse extends BaseCmdResponse
{
    public int state;
    public int gps_num;// 卫星数
    public int battery;
    /**
     * flight_time and fly_time are separate fields with separate accessors. Setting one leaves the
     * other untouched.
     */
    public int flight_time;
    public double altitude;
    public double head;
    public double speed;
    public double pitch;
    public double roll;
    public double distance;
    public double longitude;
    public double latitude;
    /**
     * way_point_num and cur_way_point are stored independently. Nothing here keeps cur_way_point
     * within way_point_num.
     */
    public int way_point_num;
    public int cur_way_point;
    public int fly_time;

    public double getAltitude()
    {
        return altitude;
    }

    public int getBattery()
    {
        return battery;
    }

    public int getCur_way_point()
    {
        return cur_way_point;
    }

    public double getDistance()
    {
        return distance;
    }

    public int getFlight_time()
    {
        return flight_time;
    }

    public int getFly_time()
    {
        return fly_time;
    }

    public int getGps_num()
    {
        return gps_num;
    }

    public double getHead()
    {
        return head;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public double getPitch()
    {
        return pitch;
    }

    public double getRoll()
    {
        return roll;
    }

    public double getSpeed()
    {
        return speed;
    }

    public int getState()
    {
        return state;
    }

    public int getWay_point_num()
    {
        return way_point_num;
    }

    public void setAltitude(double altitude)
    {
        this.altitude = altitude;
    }

    public void setBattery(int battery)
    {
        this.battery = battery;
    }

    public void setCur_way_point(int cur_way_point)
    {
        this.cur_way_point = cur_way_point;
    }

    public void setDistance(double distance)
    {
        this.distance = distance;
    }

    public void setFlight_time(int flight_time)
    {
        this.flight_time = flight_time;
    }

    public void setFly_time(int fly_time)
    {
        this.fly_time = fly_time;
    }

    public void setGps_num(int gps_num)
    {
        this.gps_num = gps_num;
    }

    public void setHead(double head)
    {
        this.head = head;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public void setPitch(double pitch)
    {
        this.pitch = pitch;
    }

    public void setRoll(double roll)
    {
        this.roll = roll;
    }

    public void setSpeed(double speed)
    {
        this.speed = speed;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setWay_point_num(int way_point_num)
    {
        this.way_point_num = way_point_num;
    }

    /**
     * Prints all fifteen fields in declaration order. The doubles use Java's default conversion,
     * so an unset one shows as 0.0, and very small or very large values appear in exponent form.
     */
    @Override
    public String toString()
    {
        return "FlightStatusResponse{" + "state=" + state + ", gps_num=" + gps_num + ", battery=" + battery
                + ", flight_time=" + flight_time + ", altitude=" + altitude + ", head=" + head + ", speed=" + speed
                + ", pitch=" + pitch + ", roll=" + roll + ", distance=" + distance + ", longitude=" + longitude
                + ", latitude=" + latitude + ", way_point_num=" + way_point_num + ", cur_way_point=" + cur_way_point
                + ", fly_time=" + fly_time + '}';
    }
}
