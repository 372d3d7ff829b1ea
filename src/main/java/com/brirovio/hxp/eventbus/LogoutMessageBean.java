/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.brirovio.hxp.eventbus;

public class LogoutMessageBean {
}
