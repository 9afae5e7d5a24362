/*
 * Scheduler that runs each posted task immediately on the posting thread, so post returns only
 * after the task finishes.
 */
package com.mcxiaoke.bus.scheduler;

import com.mcxiaoke.bus.Bus;

class SenderScheduler implements Scheduler {
    private Bus mBus;

    public SenderScheduler(Bus bus) {
        mBus = bus;
    }

    @Override
    public void post(Runnable runnable) {
        runnable.run();
    }
}
