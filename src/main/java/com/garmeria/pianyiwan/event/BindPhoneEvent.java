/*
 * Has no fields or methods, so an instance conveys meaning only through its type.
 */
package com.garmeria.pianyiwan.event;

public class BindPhoneEvent {

}
