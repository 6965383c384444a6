/*
 * Holds the MethodChannel.Result given at construction; FlutterModuleHolder appends one as each
 * call's last argument.
 */
package com.brarotor.channel.methodchannel;

import io.flutter.plugin.common.MethodChannel;

/**
 * 封装{@link MethodChannel.Result}
 */
public class FlutterResult {
    private MethodChannel.Result result;

    public FlutterResult(MethodChannel.Result result) {
        this.result = result;
    }
}
