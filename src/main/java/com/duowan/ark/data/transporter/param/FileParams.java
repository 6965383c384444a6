/*
 * Params implementation with no fields or methods of its own.
 */
package com.duowan.ark.data.transporter.param;

public class FileParams implements Params {
}
