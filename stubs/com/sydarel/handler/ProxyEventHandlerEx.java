/*
 * Stand-in for the UDB account SDK (com.sydarel): the result event LoginProxy hands to handlers.
 */
package com.sydarel.handler;

import com.sydarel.core.AuthEvent;
import com.sydarel.core.LoginEvent;

public class ProxyEventHandlerEx {

    public static class ProxyLoginResNGEvent extends LoginEvent.LoginResNGEvent {
        public AuthEvent.AuthBaseEvent event;

        public ProxyLoginResNGEvent(AuthEvent.AuthBaseEvent event) {
            this.uSrvResCode = LoginEvent.RES_AUTH_EVENT;
            this.event = event;
        }
    }
}
