/*
 * Params implementation that declares no fields or methods of its own.
 */
package com.duowan.ark.data.transporter.param;

public class HttpParams implements Params {
}
