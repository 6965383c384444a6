/*
 * The test fills a LivingInfo with a notice that holds one stream, one multi-stream entry and a
 * channel id above the int range. It writes the object to a Parcel, rewinds, reads it back through
 * CREATOR, and compares both the whole object and single fields.
 */
package com.duowan.huyahive;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** A live room handed to the share and bit-rate dialogs travels as a Parcel of its JCE bytes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivingInfoParcelTest {

    @Test
    public void livingInfoWithItsStreamsSurvivesAParcel() {
        StreamInfo line = new StreamInfo();
        line.flvUrl = "http://127.0.0.1/live";
        line.streamName = "s1";
        MultiStreamInfo rate = new MultiStreamInfo();
        BeginLiveNotice notice = new BeginLiveNotice();
        notice.lPresenterUid = 77L;
        // Larger than Integer.MAX_VALUE, so a value cut to 32 bits would fail the check below.
        notice.lChannelId = 5_000_000_000L;
        notice.sLiveDesc = "desc";
        notice.vStreamInfo = new ArrayList<>(Arrays.asList(line));
        notice.vMultiStreamInfo = new ArrayList<>(Arrays.asList(rate));
        notice.iMobileDefaultBitRate = 1200;
        LivingInfo info = new LivingInfo();
        info.notice = notice;
        info.simpleUser = new SimpleUser();
        info.popularity = 123;

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Reading starts where writing left off, so the position is reset to 0 first.
        parcel.setDataPosition(0);
        LivingInfo back = LivingInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The whole object is compared first, then single stream, channel and bit-rate fields read
        // back through the getters.
        assertEquals(info, back);
        assertEquals("s1", back.getNotice().getVStreamInfo().get(0).streamName);
        assertEquals(5_000_000_000L, back.getNotice().getLChannelId());
        assertEquals(1200, back.getNotice().getIMobileDefaultBitRate());
    }
}
