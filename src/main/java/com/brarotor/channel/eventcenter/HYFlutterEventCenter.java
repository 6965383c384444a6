/*
 * Empty class with no fields or methods, so instances carry no state.
 */
package com.brarotor.channel.eventcenter;

public class HYFlutterEventCenter {
}
