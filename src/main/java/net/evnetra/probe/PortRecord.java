/*
 * Table-mapped row for one port outcome: the host string in the ssid column, the port number, and
 * a boolean result that is true for a success, with rowId as the primary key.
 */
package net.evnetra.probe;

import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.database.xutils.annotation.Id;
import com.velravik.sdk.database.xutils.annotation.Table;

@Table(name = PortRecord.TABLE_NAME)
public class PortRecord {

    public static final String TABLE_NAME = "net_evnetra";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_SSID = "ssid";

    public static final String COLUMN_PORT = "port";

    public static final String COLUMN_RESULT = "result";

    @Id
    private int rowId;

    public int getRowId() {
        return rowId;
    }

    public int getPort() {
        return port;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isResult() {
        return result;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Column(column = COLUMN_SSID)
    private String ssid;

    @Column(column = COLUMN_PORT)
    private int port;

    /**
     * PortDatabase writes true here for succeeded ports and false for failed ones.
     */
    @Column(column = COLUMN_RESULT)
    private boolean result;


}
