/*
 * Declares no methods of its own; a DartModule subtype with nothing added.
 */
package com.brarotor.channel.module.fluttermodule;

public interface DartEventCenter extends DartModule {
}
