/*
 * Chooses one port from a candidate list, using a strategy fixed per constant. The strategies are:
 * first in order, random, or first after reordering by cached successes and failures. Shared
 * shortcuts run before any strategy: an empty list gives -1, a single entry is returned as is, and
 * the preferred port wins whenever it is in the list. The optimized strategy reorders the caller's
 * list in place.
 */
package com.velravik.sdk.netport;

import java.util.List;
import java.util.Random;

/**
 * 端口测试策略，用于决定当前挑选端口的策略，新加端口策略时，需要修改
 * {@link NetPortPolicy#select(String, List, int)} 方法。
 */
public enum NetPortPolicy {

    /**
     * 根据列表的顺序依次挑选端口
     */
    Sequence(0),

    /**
     * 在列表中随机挑选端口
     */
    Random(1),

    /**
     * 根据缓存的端口结果调整列表顺序，优先挑选可用的端口
     */
    Optimized(2);

    private final int mNumPolicy;
    /**
     * Created lazily on first random pick; since enum constants are single instances, all callers
     * share it.
     */
    private Random mRandom;

    NetPortPolicy(int policy) {
        mNumPolicy = policy;
    }

    /**
     * 根据当前的策略在端口列表中挑选出端口
     */
    public int select(String ssid, List<Integer> ports, int relyPort) {
        if (isListEmpty(ports)) {
            return -1;
        }
        if (ports.size() == 1) {
            return ports.get(0);
        }
        // The preferred port, when listed, is returned before any strategy runs.
        if (ports.indexOf(relyPort) != -1) {
            return relyPort;
        }
        int result;
        switch (mNumPolicy) {
            case 0:
                result = sequenceSelect(ssid, ports);
                break;
            case 1:
                result = randomSelect(ssid, ports);
                break;
            case 2:
                result = optimizedSelect(ssid, ports);
                break;
            // Any number other than 0, 1 or 2 behaves like sequential selection.
            default:
                result = sequenceSelect(ssid, ports);
        }
        return result;
    }

    /**
     * 从缓存中遍历列表，将可用的端口放在列表的前部，失败的端口放置在列表的后面，
     * 然后再根据顺序策略挑选出端口
     */
    private int optimizedSelect(String ssid, List<Integer> ports) {
        NetPortCache cache = NetPortCache.get();

        List<Integer> usablePorts = cache.getUsablePorts(ssid);
        List<Integer> failedPorts = cache.getFailedPorts(ssid);
        // sort mutates ports in place, so the caller's list keeps the new order after selection.
        List<Integer> sortedPorts = sort(ports, usablePorts, failedPorts);
        ports = sortedPorts;

        return sequenceSelect(ssid, ports);
    }

    /**
     * 将列表中的顺序进行优化，放置可用的端口在列表前方，不可用的端口在列表后方
     */
    private List<Integer> sort(List<Integer> ports, List<Integer> usablePorts, List<Integer> failedPorts) {
        if (isListEmpty(ports)) {
            return ports;
        }
        // Failed ports move to the end first, then usable ones move to the front. Example: ports
        // [80, 443, 8080], failed [80], usable [443, 8080]. This gives [443, 8080, 80], then
        // [8080, 443, 80], so 8080 is picked. The last usable port in cache order ends up first.
        if (!isListEmpty(failedPorts)) {
            for (int failedPort : failedPorts) {
                int index = ports.indexOf(failedPort);
                if (index != -1) {
                    ports.remove(index);
                    ports.add(failedPort);
                }
            }
        }
        if (!isListEmpty(usablePorts)) {
            for (int usablePort : usablePorts) {
                int index = ports.indexOf(usablePort);
                if (index != -1) {
                    ports.remove(index);
                    ports.add(0, usablePort);
                }
            }
        }
        return ports;
    }

    private boolean isListEmpty(List list) {
        return NetPortUtil.isListEmpty(list);
    }

    /**
     * 随机挑选
     */
    private int randomSelect(String ssid, List<Integer> ports) {
        if (mRandom == null) {
            mRandom = new Random();
        }
        // nextInt(size) gives an index from 0 to size-1 with equal chance.
        return ports.get(mRandom.nextInt(ports.size()));
    }

    /**
     * 顺序挑选：取列表中的第一个元素，列表为空时返回 -1
     */
    private int sequenceSelect(String ssid, List<Integer> ports) {
        if (ports == null || ports.isEmpty()) {
            return -1;
        }
        return ports.get(0);
    }
}
