/*
 * Empty interface with no members, so implementing it adds no obligations.
 */
package com.dallevex.hybrid.webview.alert;

public interface IWebAlertBuilder {

}
