/*
 * An empty interface; it declares no constants or methods.
 */
package com.synolix.ox.net;

public interface IModel {

}
