/*
 * Delivers events by reflection. register scans a target's class chain for public, non-static,
 * one-parameter @BusReceiver methods and stores one Subscriber per method under that target. post
 * collects, under the bus lock, each stored Subscriber whose match accepts the event's class, and
 * hands each one a task on the Scheduler for its mode. Before invoking, the task checks that the
 * subscriber is still registered. mSubscribers is the only shared mutable state, and it is guarded
 * by synchronizing on the Bus instance.
 */
package com.mcxiaoke.bus;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.mcxiaoke.bus.scheduler.Scheduler;
import com.mcxiaoke.bus.scheduler.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Delivers posted events to the @BusReceiver methods of registered objects whose parameter type
 * accepts the event, each on the scheduler of its mode.
 */
public class Bus {
    /**
     * The constructor builds one Scheduler per constant through Schedulers.of, which sends any
     * constant other than Sender and Thread to the main-thread default.
     */
    public enum EventMode {
        Sender, Main, Thread
    }

    private static Bus sDefault;

    /**
     * Keys are compared by identity, so two equal but distinct objects register separately, and
     * unregister must get the same instance.
     */
    private final Map<Object, List<Subscriber>> mSubscribers = new IdentityHashMap<>();
    /**
     * Filled for every mode in the constructor, so the lookup in post always finds a scheduler.
     */
    private final Map<EventMode, Scheduler> mSchedulers = new EnumMap<>(EventMode.class);

    public Bus() {
        for (EventMode mode : EventMode.values()) {
            mSchedulers.put(mode, Schedulers.of(this, mode));
        }
    }

    /**
     * The static lock makes concurrent first calls build a single shared instance.
     */
    public static synchronized Bus getDefault() {
        if (sDefault == null) {
            sDefault = new Bus();
        }
        return sDefault;
    }

    /**
     * The reflective scan runs outside the lock and only the final put is guarded. Registering the
     * same target again replaces its list, so its receivers are not doubled.
     */
    public void register(Object target) {
        List<Subscriber> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // Subclass first, so an overriding receiver is taken once.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String n = c.getName();
            // The scan stops at the first platform class, so methods inherited from such classes
            // are never scanned.
            if (n.startsWith("java.") || n.startsWith("android.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                int mod = m.getModifiers();
                // Methods that fail any of these four tests are skipped without error.
                if (m.isAnnotationPresent(BusReceiver.class) && Modifier.isPublic(mod)
                        && !Modifier.isStatic(mod) && m.getParameterTypes().length == 1) {
                    MethodInfo info = new MethodInfo(m, c);
                    if (seen.add(info.name)) {
                        list.add(new Subscriber(info, target));
                    }
                }
            }
        }
        synchronized (this) {
            mSubscribers.put(target, list);
        }
    }

    public synchronized void unregister(Object target) {
        mSubscribers.remove(target);
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        // Matches are copied while the lock is held, and tasks are posted after it is released, so
        // post never runs a receiver while holding the bus lock.
        List<Subscriber> targets = new ArrayList<>();
        synchronized (this) {
            for (List<Subscriber> list : mSubscribers.values()) {
                for (Subscriber s : list) {
                    if (s.match(event.getClass())) {
                        targets.add(s);
                    }
                }
            }
        }
        for (final Subscriber s : targets) {
            mSchedulers.get(s.mode).post(new Runnable() {
                @Override
                public void run() {
                    deliver(s, event);
                }
            });
        }
    }

    private void deliver(Subscriber s, Object event) {
        synchronized (this) {
            // Unregistered between post and delivery (e.g. destroyed while queued on Main).
            if (mSubscribers.get(s.target) == null || !mSubscribers.get(s.target).contains(s)) {
                return;
            }
        }
        try {
            s.invoke(event);
        } catch (InvocationTargetException e) {
            // The receiver's own exception becomes the cause, and the wrapper is thrown on
            // whichever thread the scheduler ran the task.
            throw new RuntimeException("Bus: receiver " + s + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Bus: cannot call " + s, e);
        }
    }
}
