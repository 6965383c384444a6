/*
 * Empty generic base class whose T names the payload type of a result.
 */
package com.duowan.ark.data.transporter.param;

public class Result<T> {
}
