/*
 * Holds one process-wide single-thread executor, created on first request and then reused. Every
 * task submitted through it therefore runs one at a time, in submission order.
 */
package com.DalleRex.dallerex.music;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    private static ExecutorHolder INSTANCE = new ExecutorHolder();

    private ExecutorService executor;

    private ExecutorHolder() {
    }

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
