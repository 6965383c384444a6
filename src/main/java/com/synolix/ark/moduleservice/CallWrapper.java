/*
 * Implements ICancelable without adding any members of its own.
 */
package com.synolix.ark.moduleservice;

import com.synolix.ox.net.ICancelable;

public class CallWrapper implements ICancelable {
}
