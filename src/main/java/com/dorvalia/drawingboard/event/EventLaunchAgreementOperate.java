package com.dorvalia.drawingboard.event;

/**
 * The user's answer to the launch agreement: 1 is agreed.
 */
public class EventLaunchAgreementOperate {
    private int operate;

    public EventLaunchAgreementOperate(int operate) {
        this.operate = operate;
    }

    /**
     * 1 means agreed; check against 1, not against nonzero.
     */
    public int getOperate() {
        return operate;
    }
}
