/*
 * Empty interface that declares no constants or methods for implementers.
 */
package com.brarotor.channel.common;

public interface FlutterConstants {
}
