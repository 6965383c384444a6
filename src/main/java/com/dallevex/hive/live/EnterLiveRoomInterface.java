/*
 * Callback that a list screen implements to open the room for one LivingInfo entry.
 */
package com.dallevex.hive.live;

import com.duowan.huyahive.LivingInfo;

public interface EnterLiveRoomInterface {
    void onEnterLiveRoom(LivingInfo livingInfo);
}
