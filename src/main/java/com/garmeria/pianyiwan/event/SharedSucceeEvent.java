/*
 * No fields or methods, so only the type of an instance tells anything.
 */
package com.garmeria.pianyiwan.event;

public class SharedSucceeEvent {
}
