/*
 * Empty class, so an instance signals something by its type alone and carries no data.
 */
package com.garmeria.pianyiwan.event;

public class EventPaySuccess {
}
