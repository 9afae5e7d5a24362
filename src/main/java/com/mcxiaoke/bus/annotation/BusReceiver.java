package com.mcxiaoke.bus.annotation;

import com.mcxiaoke.bus.Bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-argument method as a receiver of events of its parameter type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BusReceiver {
    /** Thread the receiver runs on; Main by default, as receivers touch the UI. */
    Bus.EventMode mode() default Bus.EventMode.Main;
}
