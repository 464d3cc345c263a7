package com.garmeria.pianyiwan.model;

/**
 * An answer whose data the caller does not read; only errcode and msg are used.
 */
public class EmptyData extends Result<Object> {
}
