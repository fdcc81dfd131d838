/*
 * Extends EventReport with a connection type, a cost time, a device id and a user id, so one
 * object carries the inherited event fields plus these four.
 */
package app.report;

import app.report.event.EventReport;
import java.io.Serializable;

/**
 * EventReport already implements Serializable, so the inherited fields are serialized together
 * with the ones declared here.
 */
public class TerminalReport extends EventReport implements Serializable{

    private int connect_type;

    private int cost_time;

    private String device_id;

    private String user_id;


    public int getConnect_type() {
        return this.connect_type;
    }

    public int getCost_time() {
        return this.cost_time;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setConnect_type(int connect_type) {
        this.connect_type = connect_type;
    }

    public void setCost_time(int cost_time) {
        this.cost_time = cost_time;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
