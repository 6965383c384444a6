/*
 * Marker annotation retained at runtime so that it stays visible to reflection on module methods.
 */
package com.synolix.androidBridge.channel.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FlutterMethod {
}
