/*
 * Public-chat message data that extends the shared noble barrage fields with inter-connect
 * content, text and effect options. hasInterConnect reports whether interConnect is set.
 */
package com.duowan.kiwi.barrage.api;

import com.duowan.HUYA.ACSkillLicenceItem;
import com.duowan.HUYA.MessageContentInterConnect;

/**
 * 普通公聊的数据结构
 */
public class ChatText extends EventBiz.BaseNobleBarrage{

    public MessageContentInterConnect interConnect;
    public String content = "";
    public boolean v2Effect = false;

    public ACSkillLicenceItem skillLicenceItem = null;

    public boolean inputHint = false;

    public int enterEffectId = -1;

    public boolean hasInterConnect(){
        return interConnect != null;
    }


}
