/*
 * Holds the succeeded and failed port lists for one host; PortCache keeps these in memory.
 */
package net.evnetra.probe;

import java.util.ArrayList;
import java.util.List;

public class HostPorts {

    private String host;

    private List<Integer> failedPorts;

    private List<Integer> successPorts;

    public String getHost() {
        return host;
    }

    /**
     * The list is created on first access and returned live, so PortCache edits it in place and
     * the cached entry sees the change.
     */
    public List<Integer> getFailedPorts() {
        if (failedPorts == null) {
            failedPorts = new ArrayList<Integer>();
        }

        return failedPorts;
    }

    public List<Integer> getSuccessPorts() {
        if (successPorts == null) {
            successPorts = new ArrayList<Integer>();
        }

        return successPorts;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Replaces the list reference; a null is turned into a new empty list by the next getter call.
     */
    public void setFailedPorts(List<Integer> ports) {
        this.failedPorts = ports;
    }

    public void setSuccessPorts(List<Integer> ports) {
        this.successPorts = ports;
    }
}
