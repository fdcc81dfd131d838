/*
 * Table mapping for stored device entries: the annotations bind each private field to a column of
 * the dbdevice table, with id as the key. The public COLUMN constants give those column names for
 * use in queries. Plain getters and setters expose the fields without any checks.
 */
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.database.xutils.annotation.Id;
import com.velravik.sdk.database.xutils.annotation.Table;

/**
 * 设备信息类.
 */
@Table(name = "dbdevice")
public class DbDevice {

    public static final String COLUMN_DEVICE_ID = "deviceid";

    public static final String COLUMN_TEMPLATE = "template";

    /**
     * The column is spelled likeName while the field is likename, so queries must use this
     * constant rather than the field name.
     */
    public static final String COLUMN_LIKE_NAME = "likeName";

    public static final String COLUMN_EUID = "euid";

    @Id
    private int id;

    @Column(column = COLUMN_DEVICE_ID)
    private String deviceid;

    @Column(column = COLUMN_EUID)
    private String euid;

    @Column(column = COLUMN_TEMPLATE)
    private String template;

    @Column(column = COLUMN_LIKE_NAME)
    private String likename;

    public String getDeviceid() {
        return deviceid;
    }

    public String getEuid() {
        return euid;
    }

    public int getId() {
        return id;
    }

    public String getLikename() {
        return likename;
    }

    public String getTemplate() {
        return template;
    }

    public void setDeviceid( String deviceid ) {
        this.deviceid = deviceid;
    }

    public void setEuid( String euid ) {
        this.euid = euid;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public void setLikename( String likename ) {
        this.likename = likename;
    }

    public void setTemplate( String template ) {
        this.template = template;
    }
}
