package com.dorvalia.drawingboard.event;

/**
 * App moved between foreground and background: type 0 is background, 1 foreground.
 */
public class EventBackGround {
    private int type;

    public EventBackGround(int type) {
        this.type = type;
    }

    /**
     * Compare with 0 or 1; no constants are defined for them.
     */
    public int getType() {
        return type;
    }
}
