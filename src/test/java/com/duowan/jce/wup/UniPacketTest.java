/*
 * Checks the JCE/WUP encoding path end to end: structures are put into a UniPacket under a name,
 * encoded to bytes, decoded into a fresh UniPacket and read back with getByClass, then compared
 * whole and field by field. The middle tests work below the packet, on JceOutputStream and
 * JceInputStream directly. They check that tags a reader does not know are skipped, that absent
 * optional fields keep their defaults, and that absent or mistyped required fields throw
 * JceDecodeException. The last test checks that MergeUniPacketFunction's body places packets one
 * after another, the first one's leading length pointing at where the second begins.
 */
package com.duowan.jce.wup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.duowan.ark.http.v2.wup.MergeUniPacketFunction;
import com.duowan.ark.http.v2.wup.UniPacketFunction;
import com.duowan.huyahive.AdvertMonitorInfo;
import com.duowan.huyahive.BaseReq;
import com.duowan.huyahive.BaseRsp;
import com.duowan.huyahive.GetLivesByRecomReq;
import com.duowan.huyahive.GetPresentersByRecomRsp;
import com.duowan.huyahive.HomePageExpose;
import com.duowan.huyahive.SimpleUser;
import com.duowan.huyahive.UserMsgUnReadReq;
import com.duowan.taf.jce.JceDecodeException;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class UniPacketTest {

    @Test
    public void requestAndResponseSurviveThePacket() {
        BaseReq baseReq = new BaseReq(1, 4_000_000_000_123L, "guid", 1, 70000, "token", "", "1.2.3", "ua");
        HomePageExpose expose = new HomePageExpose();
        // The list mixes zero, a negative, a value above one byte and 2^40, so small, signed and
        // wide elements all have to come back unchanged.
        expose.like = new ArrayList<>(Arrays.asList(0L, -5L, 300L, 1L << 40));
        AdvertMonitorInfo device = new AdvertMonitorInfo();
        device.imei = "imei";
        device.oaid = new String(new char[300]).replace('\0', 'x'); // longer than one length byte
        GetLivesByRecomReq req = new GetLivesByRecomReq();
        req.baseReq = baseReq;
        // Includes 0 and -1 so signed bytes and a zero byte inside the array must be kept exactly.
        req.context = new byte[]{1, 0, -1};
        req.expose = expose;
        req.gesture = 1;
        req.deviceInfo = device;
        req.mpExtInfo = new HashMap<>();
        req.mpExtInfo.put("qimei16", "q16");
        req.mpExtInfo.put("qimei36", "q36");

        UniPacket send = new UniPacket(true);
        send.setServantName("hiwan_hiveui");
        send.setFuncName("getLivesByRecom");
        send.put("tReq", req);
        send.setRequestId(42);
        byte[] wire = send.encode();
        // ByteBuffer reads the first four bytes big-endian; they must equal the whole encoded
        // length, those four bytes included.
        assertEquals(wire.length, ByteBuffer.wrap(wire).getInt());

        UniPacket got = new UniPacket();
        got.decode(wire);
        assertEquals("hiwan_hiveui", got.getServantName());
        assertEquals("getLivesByRecom", got.getFuncName());
        // getByClass fills the passed fresh instance as its template and returns it, so the result
        // has the request's type.
        GetLivesByRecomReq back = got.getByClass("tReq", new GetLivesByRecomReq());
        // Whole-object equality relies on the structure's equals, so every field, nested ones
        // included, must match.
        assertEquals(req, back);
        assertEquals(4_000_000_000_123L, back.baseReq.udbId);
        assertArrayEquals(req.context, back.context);
        assertEquals(Arrays.asList(0L, -5L, 300L, 1L << 40), back.expose.like);
        assertEquals("q36", back.mpExtInfo.get("qimei36"));
        assertEquals(300, back.deviceInfo.oaid.length());
        // decoding and encoding again gives the same bytes (the Flutter pass-through)
        assertArrayEquals(wire, got.encode());

        SimpleUser user = new SimpleUser();
        user.userId = 9L;
        user.nickName = "nick";
        GetPresentersByRecomRsp rsp = new GetPresentersByRecomRsp(new BaseRsp(), new ArrayList<>(Arrays.asList(user, new SimpleUser())), new byte[]{7}, "trace");
        UniPacket reply = new UniPacket(true);
        reply.put("tRsp", rsp);
        // An empty name with a primitive int checks that neither the empty key nor a non-structure
        // value is lost in the packet.
        reply.put("", 0);
        UniPacket in = new UniPacket();
        in.decode(reply.encode());
        GetPresentersByRecomRsp rspBack = in.getByClass("tRsp", new GetPresentersByRecomRsp());
        assertEquals(rsp, rspBack);
        assertEquals("nick", rspBack.presenters.get(0).nickName);
        // The key "" is present, so its decoded 0 is returned instead of the default -1.
        assertEquals(Integer.valueOf(0), in.get("", 0, -1));
        // "code" was never put, so get falls back to the supplied default -1.
        assertEquals(Integer.valueOf(-1), in.get("code", 0, -1));
        // An absent key makes getByClass return null rather than an empty instance.
        assertNull(in.getByClass("tReq", new GetLivesByRecomReq()));
    }

    @Test
    public void fieldsTheReaderDoesNotKnowAreSkipped() {
        GetLivesByRecomReq newer = new GetLivesByRecomReq();
        newer.baseReq = new BaseReq();
        newer.baseReq.mid = "m";
        newer.context = new byte[]{5, 6};
        newer.expose = new HomePageExpose();
        newer.expose.like = new ArrayList<>(Arrays.asList(1L, 2L));
        newer.deviceInfo = new AdvertMonitorInfo();
        newer.mpExtInfo = new HashMap<>();
        newer.mpExtInfo.put("k", "v");
        JceOutputStream os = new JceOutputStream();
        // The request goes at tag 0 and a plain int follows at tag 1 in the same stream, so the
        // later read at tag 1 only works if the struct read consumes exactly the request's bytes.
        os.write(newer, 0);
        os.write(123456, 1);
        // UserMsgUnReadReq knows only tag 0 (baseReq): the request's other fields are skipped
        JceInputStream is = new JceInputStream(os.toByteArray());
        UserMsgUnReadReq older = (UserMsgUnReadReq) is.read(new UserMsgUnReadReq(), 0, true);
        assertEquals("m", older.baseReq.mid);
        // Finding 123456 here shows that skipping the unknown fields left the stream at the start
        // of tag 1.
        assertEquals(123456, is.read(0, 1, true));
    }

    @Test
    public void absentOptionalFieldsKeepTheirDefaults() {
        JceOutputStream os = new JceOutputStream();
        os.write(1, 0); // version only: code and message are absent
        BaseRsp rsp = new BaseRsp();
        rsp.readFrom(new JceInputStream(os.toByteArray()));
        // With tag 1 absent, code keeps its default of 200 rather than becoming 0.
        assertEquals(200, rsp.code);
        assertNull(rsp.message);

        GetPresentersByRecomRsp empty = new GetPresentersByRecomRsp();
        // An empty input gives no tags at all; since every field here is optional, each stays
        // null.
        empty.readFrom(new JceInputStream(new byte[0]));
        assertNull(empty.baseRsp);
        assertNull(empty.presenters);
    }

    @Test
    public void absentRequiredOrMistypedFieldThrows() {
        BaseReq req = new BaseReq();
        // No bytes at all, so BaseReq's required field is missing and readFrom must throw.
        assertThrows(JceDecodeException.class, () -> req.readFrom(new JceInputStream(new byte[0])));

        JceOutputStream os = new JceOutputStream();
        // Tag 0 carries a string where BaseReq expects an int, so the type check throws instead of
        // coercing.
        os.write("not an int", 0);
        assertThrows(JceDecodeException.class, () -> req.readFrom(new JceInputStream(os.toByteArray())));

        // a request whose nested required header is missing
        JceOutputStream outer = new JceOutputStream();
        outer.write(1, 1);
        assertThrows(JceDecodeException.class, () -> new GetLivesByRecomReq().readFrom(new JceInputStream(outer.toByteArray())));
    }

    @Test
    public void mergedRequestJoinsThePacketsEndToEnd() {
        // A minimal function: buildPacket sets only the function name, and decodeResponse returns
        // null because this test never decodes a response.
        UniPacketFunction<Object, Object> one = new UniPacketFunction<Object, Object>() {
            public String getServantName() { return "s"; }
            public String getFuncName() { return "f"; }
            public String getUrl() { return "http://x"; }
            protected UniPacket buildPacket(Object request) {
                UniPacket packet = new UniPacket(true);
                packet.setFuncName(getFuncName());
                return packet;
            }
            protected Object decodeResponse(UniPacket packet) { return null; }
        };
        // Merges the same function twice; the subclass only exposes the protected encodeBody for
        // the test.
        var merged = new MergeUniPacketFunction(one, one) {
            public String getUrl() { return "http://x"; }
            byte[] body() { return encodeBody(); }
        };
        byte[] body = merged.body();
        UniPacket second = new UniPacket();
        // The body's first int is the first packet's length, so copying from that offset to the
        // end yields exactly the second packet.
        second.decode(Arrays.copyOfRange(body, ByteBuffer.wrap(body).getInt(), body.length));
        assertEquals("f", second.getFuncName());
    }
}
