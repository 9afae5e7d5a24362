/*
 * Binds one subscriber method description to the object that owns it. It copies the method's event
 * type, owner type, mode and name into final fields, and it delivers events to that object by
 * reflection.
 */
package com.mcxiaoke.bus;

import java.lang.reflect.InvocationTargetException;

class Subscriber {
    public final Object target;
    public final MethodInfo method;
    public final Class<?> eventType;
    public final Class<?> targetType;
    public final Bus.EventMode mode;
    public final String name;

    public Subscriber(MethodInfo method, Object target) {
        this.method = method;
        this.target = target;
        this.eventType = method.eventType;
        this.targetType = method.targetType;
        this.mode = method.mode;
        this.name = method.name;
    }

    /**
     * Reflectively calls the method on target; an exception thrown inside the method arrives
     * wrapped in InvocationTargetException.
     */
    public Object invoke(Object event) throws InvocationTargetException, IllegalAccessException {
        return method.method.invoke(target, event);
    }


    /**
     * True when clz is eventType or a subtype, so a subscriber declared for Object matches every
     * event class.
     */
    public boolean match(Class<?> clz) {
        return eventType.isAssignableFrom(clz);
    }


    @Override
    public String toString() {
        return targetType.getSimpleName() + "." + method.method.getName() + "(" + eventType.getSimpleName() + "):" + method.mode.name();
    }
}
