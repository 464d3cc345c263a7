package com.garmeria.pianyiwan.teenager;

/**
 * Posted on the EventBus when teen mode is switched on; MainActivity then closes and the teen
 * game list opens.
 */
public class TeenEvent {
}
