package com.mcxiaoke.bus.scheduler;

/**
 * Runs a delivery task on the thread its mode asks for.
 */
public interface Scheduler {
    /**
     * Gets one delivery task for each matched receiver of a post.
     */
    void post(Runnable runnable);
}
