/*
 * Checks that an AVC encoder registered under a Codec2 "c2." name counts as hardware support for
 * H.264. The test adds one encoder to Robolectric's shadow codec list: 1280×720 AVC, with the
 * surface colour format as its only colour format. It then asserts that
 * HardwareEncoder.isCodecSupported returns true for CODEC_H264.
 */
package com.dallevex.hyencoder;

import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The hardware encoder check on a device whose encoders carry Codec2 names ("c2.").
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareEncoderTest {

    @Test
    public void aCodec2HardwareEncoderCountsAsHardware() {
        // The codec list holds only this encoder, so the result rests on it alone.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("c2.qti.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720))
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setIsEncoder(true).build())
                .build());
        assertTrue(HardwareEncoder.isCodecSupported(HYCDefine.CodecType.CODEC_H264));
    }
}
