/*
 * Marker subtype of Params for cache requests; it declares no methods.
 */
package com.duowan.ark.data.transporter.param;

public interface CacheParams extends Params {
}
