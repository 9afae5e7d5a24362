/*
 * Builds the Scheduler for one mode. Sender and Thread get their own scheduler classes bound to
 * the bus, and every other mode posts the task to a Handler on the main looper.
 */
package com.mcxiaoke.bus.scheduler;

import android.os.Handler;
import android.os.Looper;

import com.mcxiaoke.bus.Bus;

/**
 * Maps an event mode to its scheduler.
 */
public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler of(Bus bus, Bus.EventMode mode) {
        switch (mode) {
            case Sender:
                return new SenderScheduler(bus);
            case Thread:
                return new ExecutorScheduler(bus);
            default:
                // One Handler is made per call, and Bus calls this once per mode.
                final Handler handler = new Handler(Looper.getMainLooper());
                return new Scheduler() {
                    @Override
                    public void post(Runnable runnable) {
                        handler.post(runnable);
                    }
                };
        }
    }
}
