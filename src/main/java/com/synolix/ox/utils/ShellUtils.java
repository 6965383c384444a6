/*
 * Non-instantiable holder whose private constructor throws AssertionError; it nests an empty
 * CommandResult.
 */
package com.synolix.ox.utils;

/**
 * 执行shell类
 */

public class ShellUtils {

    private ShellUtils() {
        throw new AssertionError();
    }

    /**
     * result of command
     */

    public static class CommandResult {


    }

}
