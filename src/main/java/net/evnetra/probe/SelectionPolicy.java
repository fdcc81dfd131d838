/*
 * Chooses one port from a candidate list for a host. select returns early for an empty list, for a
 * single port, or for a preferred port that is in the list. Otherwise it dispatches on the numeric
 * policy: 0 takes the first port, 1 takes a random one, and 2 reorders the list by the succeeded
 * and failed ports held in PortCache and then takes the first.
 */
package net.evnetra.probe;

import java.util.List;
import java.util.Random;

public enum SelectionPolicy {

    Sequence(0),

    Random(1),

    Optimized(2);


    /**
     * Drives the switch in select; any unmatched value falls back to sequence order.
     */
    private final int mNumPolicy;

    SelectionPolicy(int numPolicy) {
        mNumPolicy = numPolicy;
    }

    /**
     * Created on the first random selection and kept by the enum constant for all later callers.
     */
    private Random mRandom;

    private boolean isEmptyList(List<Integer> ports) {
        return ProbeHelper.isNullOrEmpty(ports);
    }


    /**
     * 根据端口缓存调整端口优先级后按顺序选取
     */
    private int selectOptimized(String host, List<Integer> ports) {
        PortCache manager = PortCache.getInstance();
        // These reads may load from the database and, for succeeded ports, refill the cache as a
        // side effect.
        List<Integer> sp = manager.getSucceededPorts(host);
        List<Integer> fp = manager.getFailedPorts(host);

        // The candidate list passed to select is reordered in place, so the caller sees the new
        // order.
        List<Integer> reasonablePort = sortByPriority(ports, sp, fp);

        return selectSequence(host, reasonablePort);
    }

    /**
     * 选取列表中的第一个端口
     */
    private int selectSequence(String host, List<Integer> ports) {
        // 只获取第一个端口，若没有，直接返回-1
        return ports != null && !ports.isEmpty() ? ports.get(0) : PortManager.NO_PORT;
    }

    /**
     * 随机获取一个端口
     */
    private int selectRandom(String host, List<Integer> ports) {
        if (mRandom == null) {
            mRandom = new Random();
        }

        // select has already ruled out empty and single-port lists, so the size here is at least
        // 2.
        int index = mRandom.nextInt(ports.size());
        return ports.get(index);
    }

    /**
     * 调整端口列表的优先顺序：fp中的端口移到ports的末尾，sp中的端口移到ports的头部。
     *
     * @param ports 原始端口列表
     * @param sp    已缓存的可用端口列表
     * @param fp    已缓存的不可用端口列表
     */
    private List<Integer> sortByPriority(List<Integer> ports, List<Integer> sp, List<Integer> fp) {
        if (isEmptyList(ports)) {
            return ports;
        }

        if (!isEmptyList(fp)) {
            for (int cp : fp) {
                // Failed ports that are not among the candidates are skipped.
                int index = ports.indexOf(cp);
                if (index != -1) {
                    ports.remove(index);
                    ports.add(cp); // 放在尾部
                }
            }
        }

        // sp中的端口每次都放在头部
        if (!isEmptyList(sp)) {
            // Example: ports [80, 443, 8080], failed [80], succeeded [8080, 443]. The failed pass
            // gives [443, 8080, 80], then the succeeded pass moves 8080 and then 443 to the front,
            // giving [443, 8080, 80]; the last succeeded port listed ends up first.
            for (int cp : sp) {
                int index = ports.indexOf(cp);
                if (index != -1) {
                    ports.remove(index);
                    ports.add(0, cp);
                }
            }
        }

        return ports;
    }

    public int select(String host, List<Integer> ports, int preferenced) {
        // 端口号列表为空,返回NOPORT
        if (isEmptyList(ports)) {
            return PortManager.NO_PORT;
        }

        // A single candidate is returned without consulting the policy or the preferred port.
        if (ports.size() == 1) {
            return ports.get(0);
        }

        // 判断优先端口是否在端口列表中，如果存在返回优先端口，若不存在，则选取下列方法获取
        if (ports.indexOf(preferenced) != -1) {
            return preferenced;
        }

        int selected;
        switch (mNumPolicy) {
            case 0: // 顺序选择
                selected = selectSequence(host, ports);
                break;
            case 1: // 随机选择
                selected = selectRandom(host, ports);
                break;
            case 2: // 优化选择
                selected = selectOptimized(host, ports);
                break;
            default:
                selected = selectSequence(host, ports);
        }

        return selected;
    }
}
