/*
 * Scheduler that hands each posted task to a cached thread pool, so post returns at once and tasks
 * run on reused or newly created background threads.
 */
package com.mcxiaoke.bus.scheduler;

import com.mcxiaoke.bus.Bus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ExecutorScheduler implements Scheduler {
    private Bus mBus;
    private Executor mExecutor;

    public ExecutorScheduler(Bus bus) {
        mBus = bus;
        mExecutor = Executors.newCachedThreadPool();
    }

    @Override
    public void post(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
