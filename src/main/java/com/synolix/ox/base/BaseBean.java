package com.synolix.ox.base;

import java.io.Serializable;

/**
 * Base Bean.
 */
public interface BaseBean extends Serializable {
}
