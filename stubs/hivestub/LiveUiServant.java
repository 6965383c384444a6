package hivestub;

import com.duowan.HUYA.MessageNotice;
import com.duowan.HUYA.SendMessageReq;
import com.duowan.HUYA.SendMessageRsp;
import com.duowan.HUYA.SenderInfo;

import java.util.Locale;

/**
 * STAND-IN servant "liveui" of {@link HiveServer}: a chat message sent into a live room is pushed
 * (uri 1400, MessageNotice) to every long-link client that joined the room's "chat:&lt;anchor&gt;"
 * group, the sender included. iStatus 0 sends; 401 without a login, 905 without a bound phone, 17
 * for forbidden words.
 */
public final class LiveUiServant {

    static final int URI_MESSAGE_NOTICE = 1400;

    private final HiveStore store;

    LiveUiServant(HiveServer server) {
        this.store = server.store;
    }

    public SendMessageRsp sendMessage(SendMessageReq req) {
        SendMessageRsp rsp = new SendMessageRsp();
        HiveStore.User me = req.tUserId == null ? null : store.session(req.tUserId.lUid, req.tUserId.sToken);
        String content = req.sContent == null ? "" : req.sContent.trim();
        if (me == null) {
            rsp.iStatus = 401;
            rsp.sToast = "please log in";
        } else if (me.bindPhone == 0) {
            rsp.iStatus = 905;
        } else if (content.isEmpty() || store.live(req.lPid) == null) {
            rsp.iStatus = 400;
            rsp.sToast = content.isEmpty() ? "say something first" : "the room is closed";
        } else if (forbidden(content)) {
            rsp.iStatus = 17;
            rsp.sToast = "the message holds forbidden words";
        } else {
            MessageNotice notice = new MessageNotice();
            notice.tUserInfo = new SenderInfo();
            notice.tUserInfo.lUid = me.userId;
            notice.tUserInfo.sGuid = req.tUserId.sGuid;
            notice.tUserInfo.sNickName = me.nickName;
            notice.lTid = req.lTid;
            notice.lPid = req.lPid;
            notice.sContent = content;
            rsp.tNotice = notice;
            HiveServer.push("chat:" + req.lPid, URI_MESSAGE_NOTICE, notice);
        }
        return rsp;
    }

    private boolean forbidden(String content) {
        String lower = content.toLowerCase(Locale.ROOT);
        for (String word : store.forbiddenWords) {
            if (lower.contains(word.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
