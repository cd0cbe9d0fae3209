/*
 * Event object carrying a single footer visibility flag, set once and read with getIsFootVisable.
 */
package com.landevik.wenjin.event;

public class FootVisiableGoneEvent {

    private boolean isFootVisable;

    public FootVisiableGoneEvent(boolean footVisiable) {
        this.isFootVisable = footVisiable;
    }

    public boolean getIsFootVisable() {
        return isFootVisable;
    }
}
