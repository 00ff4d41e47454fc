/*
 * An event type with no fields; only its class carries meaning.
 */
package com.ku.lan.bean.event;

public class CurrentOtherEvent {
}
