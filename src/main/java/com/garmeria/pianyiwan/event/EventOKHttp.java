/*
 * Declares no fields or methods, so an instance carries meaning only through its type.
 */
package com.garmeria.pianyiwan.event;

public class EventOKHttp {
}
