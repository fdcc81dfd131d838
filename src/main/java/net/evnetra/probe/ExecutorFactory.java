/*
 * Supplies a single-thread executor, so tasks submitted to it run one at a time in the order they
 * were submitted.
 */
package net.evnetra.probe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorFactory {

    public static ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor();
    }

}
