/*
 * Persists port outcomes as PortRecord rows keyed by host, port and a boolean result, where true
 * means success. savePort skips a row that already exists, loadPorts returns the port numbers for
 * one host and outcome, and deletePort removes the matching rows. Each DbException is printed and
 * swallowed, so callers see false, an empty list or no change instead of an exception.
 */
package net.evnetra.probe;

import android.content.Context;

import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.DbModelSelector;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.database.xutils.table.DbModel;

import java.util.ArrayList;
import java.util.List;

public class PortDatabase extends DbService {

    public PortDatabase(Context context) {
        super(context);
    }

    public void savePort(String host, int port, boolean flag) {
        // Checking first avoids duplicate rows for the same host, port and result; if the check
        // itself fails it reports false and the row is saved anyway.
        if (hasPort(host, port, flag)) {
            return;
        }

        PortRecord record = new PortRecord();
        // The host string is stored in the ssid column.
        record.setSsid(host);
        record.setPort(port);
        record.setResult(flag);
        try {
            getDb().save(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public boolean hasPort(String host, int port, boolean flag) {
        try {
            // All three columns must match; findFirst yields null when no row does.
            PortRecord result = getDb().findFirst(Selector.from(PortRecord.class)
                            .where(PortRecord.COLUMN_SSID, "=", host)
                            .and(PortRecord.COLUMN_PORT, "=", port)
                            .and(PortRecord.COLUMN_RESULT, "=", flag)
            );

            return result != null;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<Integer> loadPorts(String host, boolean result) {
        List<Integer> ports = null;
        try {
            // The list is created before the query, so a DbException returns it empty, whereas a
            // null query result returns null.
            ports = new ArrayList<Integer>();
            List<DbModel> results = getDb().findDbModelAll(DbModelSelector.from(PortRecord.class)
                            .select(PortRecord.COLUMN_PORT)
                            .where(PortRecord.COLUMN_SSID, "=", host)
                            .and(PortRecord.COLUMN_RESULT, "=", result)
            );
            if (results == null) {
                return null;
            }
            for (DbModel model : results) {
                // Each row contributes its port column; no ordering is requested, so the order is
                // whatever the query returns.
                ports.add(model.getInt(PortRecord.COLUMN_PORT));
            }

            return ports;
        } catch (DbException e) {
            e.printStackTrace();
        }

        return ports;
    }

    public void deletePort(String host, int port, boolean flag) {
        try {
            // Deleting rows that do not exist changes nothing.
            getDb().delete(PortRecord.class, WhereBuilder.b().expr(PortRecord.COLUMN_SSID, "=", host)
                            .and(PortRecord.COLUMN_PORT, "=", port)
                            .and(PortRecord.COLUMN_RESULT, "=", flag)
            );

        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
