/*
 * Holder for alert dialog text whose nested Builder keeps title, message, confirm and cancel
 * texts, each starting empty.
 */
package com.dallevex.hybrid.webview.alert;

public class WebAlertDialogParams {


    /**
     * Private constructor, so no instance can be made from outside this class.
     */
    private WebAlertDialogParams() {
    }

    public static class Builder {

        private String title = "";
        private String message = "";
        private String confirmText = "";
        private String cancelText = "";

    }

}
