package com.elritra.common.event;

import java.util.Map;

/**
 * Carries a map of values to the screen whose class is activityClass.
 */
public class MsgEvent extends MessageEvent {

    private final Class<?> activityClass;
    private final Map<String, ?> map;

    public MsgEvent(Class<?> activityClass, Map<String, ?> map) {
        this.activityClass = activityClass;
        this.map = map;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public Map<String, ?> getMap() {
        return map;
    }
}
