package com.mcxiaoke.bus;

import com.mcxiaoke.bus.annotation.BusReceiver;

import java.lang.reflect.Method;

/**
 * A receiver method read from its @BusReceiver annotation.
 */
class MethodInfo {
    public final Method method;
    public final Class<?> targetType;
    public final Class<?> eventType;
    public final Bus.EventMode mode;
    /** name(EventType): the same for an override and the method it overrides. */
    public final String name;

    /**
     * targetType is the class being scanned when the method was found, which may be a superclass
     * of the target.
     */
    MethodInfo(Method method, Class<?> targetType) {
        this.method = method;
        this.targetType = targetType;
        // The caller has already checked that there is exactly one parameter.
        this.eventType = method.getParameterTypes()[0];
        this.mode = method.getAnnotation(BusReceiver.class).mode();
        this.name = method.getName() + "(" + eventType.getName() + ")";
        // The declaring class may be package-private or anonymous.
        method.setAccessible(true);
    }
}
