/*
 * Declares an event class with no fields or methods, so instances carry no data.
 */
package com.dorvalia.drawingboard.event;

public class EventEmpty {

}
