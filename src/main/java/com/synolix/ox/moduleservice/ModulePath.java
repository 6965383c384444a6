/*
 * An empty interface; it declares no constants or methods.
 */
package com.synolix.ox.moduleservice;

public interface ModulePath {

}
