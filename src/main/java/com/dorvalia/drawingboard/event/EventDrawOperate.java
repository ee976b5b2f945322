package com.dorvalia.drawingboard.event;

/**
 * Drawing operate event
 */
public class EventDrawOperate {

}
