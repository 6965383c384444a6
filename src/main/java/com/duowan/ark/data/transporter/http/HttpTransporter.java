/*
 * Transporter from network params of any response type to a NetworkResult; it declares no members.
 */
package com.duowan.ark.data.transporter.http;

import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.param.NetworkParams;
import com.duowan.ark.data.transporter.param.NetworkResult;

public class HttpTransporter extends Transporter<NetworkParams<?>, NetworkResult> {
}
