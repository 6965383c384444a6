package com.dallevex.mtp.pushsvc.services;

import com.igexin.sdk.PushService;

/**
 * The app's Getui service (in the ":pushservice" process), which PushMgr hands to Getui.
 */
public class GeTuiService extends PushService {
}
