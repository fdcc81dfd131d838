/*
 * Static helpers that turn an OkHttp request into a ProbeTarget and build the ordered list of
 * candidate ports, plus small parsing and list utilities.
 */
package net.evnetra.probe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 端口检测的辅助方法 </br>
 * 地址由scheme、host、port、path组成 </br>
 */
public class ProbeHelper {

    /**
     * 组成一个List
     */
    public static <T> List<T> toList(T[] array) {
        List<T> list = new ArrayList<T>();
        for(int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    /**
     * 解析端口
     * @param port
     * @return
     */
    public static int parsePort(String port) {
        // Integer.parseInt throws NumberFormatException for both null and non-numeric text, so
        // both return MIN_VALUE.
        int val = Integer.MIN_VALUE;
        try {
            val = Integer.parseInt(port);
        } catch(NumberFormatException e) {
        }
        return val;
    }

    /**
     * 建立一个候选端口列表
     * @param target
     * @return
     */
    public static List<Integer> buildCandidatePorts(ProbeTarget target) {
        String scheme = target.getScheme();
        // Unlike parsePort, Integer.valueOf throws NumberFormatException if the port text is not
        // numeric.
        int port = Integer.valueOf(target.getPort());
        List<Integer> portList = defaultPortsFor(scheme);
        if(portList == null) {
            portList =  new ArrayList<Integer>();
        }
        // The request's own port goes first unless it is already among the defaults. Example: an
        // https URL on 443 keeps the HTTPS list as it is, while one on 8443 gets 8443 followed by
        // the HTTPS ports.
        if(portList.indexOf(port) == -1) {
            portList.add(0, port);
        }
        return portList;
    }

    /**
     * 构造一个列表用于候选端口
     * @param scheme
     * @return
     */
    private static List<Integer> defaultPortsFor(String scheme) {
        // Any scheme other than http or https has no defaults, so its candidate list holds only
        // its own port.
        if(ProbeConstants.HTTP.equalsIgnoreCase(scheme)) {
            return toList(ProbeConstants.HTTP_PORTS);
        } else if(ProbeConstants.HTTPS.equalsIgnoreCase(scheme)) {
            return toList(ProbeConstants.HTTPS_PORTS);
        } else {
            return null;
        }
    }

    public static boolean isNullOrEmpty(List list) {
        boolean result;
        if(list == null){
            result = true;
        } else {
            result = list.isEmpty();
        }
        return result;
    }

    /**
     * 创建一个检测的辅助类
     * @param request
     * @return
     */
    public static ProbeTarget buildTarget(Request request) {
        ProbeTarget target = new ProbeTarget();
        HttpUrl uri = request.url();
        target.setScheme(uri.scheme());
        target.setHost(uri.host());
        // HttpUrl.port() returns the explicit port or the scheme default, so the stored port text
        // is always numeric.
        target.setPort(String.valueOf(uri.port()));
        return target;
    }
}
