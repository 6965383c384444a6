/*
 * Static helpers for the live player. One turns the P2P and CDN stream-flow counters in a
 * statistics map into a single timestamped summary line. The other copies a collection without its
 * null entries. Neither keeps any state.
 */
package com.dallevex.hyvideo.live;

import androidx.annotation.NonNull;

import com.dallevex.sdk.live.YCMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 存放各种工具类函数
 */
public final class PlayerUtils {
    /**
     * Private, so the class cannot be instantiated and is used only through its static methods.
     */
    private PlayerUtils() {

    }

    /***
     * 组成P2P 的视频统计日志串
     */
    public static String buildStatisticsString(int playGroup, int playChannelCount, int cachedDuration, long bufferingCount, int isResend
            , int queueSize, int resendCount, Map<String, Integer> peerNodeStat, Map<String, Integer> bufferDurationStat, Map<Integer, Long> streamFlowStat, Map<String, String> resendInfoMap) {

        // If the valid-flow counter is absent, no report is built and an empty string is returned.
        Long validStreamFlow1 = streamFlowStat.get(YCMessage.VideoP2PStataticsKey.CDN_P2P_VALID_STREAM_FLOW);
        if (validStreamFlow1 == null) {
            return "";
        }

        // Keys offset by 100 hold a second set of counters. The label of the first rate marks the
        // plain pair as the 20-second figures. The offset pair feeds the total saving rate, the
        // resend rate and the resend valid rate.
        Long validStreamFlow2 = streamFlowStat.get(YCMessage.VideoP2PStataticsKey.CDN_P2P_VALID_STREAM_FLOW + 100);
        Long totalStreamFlow1 = streamFlowStat.get(YCMessage.VideoP2PStataticsKey.CDN_TOTAL_STREAM_FLOW);
        Long totalStreamFlow2 = streamFlowStat.get(YCMessage.VideoP2PStataticsKey.CDN_TOTAL_STREAM_FLOW + 100);

        Long totalPunchNum = streamFlowStat.get(YCMessage.VideoP2PStataticsKey.CDN_TOTAL_PEER_NODES);

        Long tryPunchNum = streamFlowStat.get(YCMessage.VideoP2PStataticsKey.CDN_TRY_PUNCH_NUM);
        Long punchFailNum = streamFlowStat.get(YCMessage.VideoP2PStataticsKey.CDN_PUNCH_FAIL_NUM);

        Long totalResendSliceStreamFlow = streamFlowStat.get(YCMessage.VideoP2PStataticsKey.CDN_RESEND_SLICE_TOTAL_STREAM_FLOW + 100);
        Long validResendSliceStreamFlow = streamFlowStat.get(YCMessage.VideoP2PStataticsKey.CDN_RESEND_SLICE_VALID_STREAM_FLOW + 100);

        Long maxDelay = streamFlowStat.get(YCMessage.VideoP2PStataticsKey.CDN_SUBSTREAM_MAX_DELAY);

        // A new formatter is created on each call. The timestamp prefix uses the device's default
        // time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(simpleDateFormat.format(new Date(System.currentTimeMillis())));

        // Each rate is a share times 100. It falls back to 0 when a guarded input is missing or
        // its denominator is not positive. Example: valid 300 and total 700 give 300/(300+700)*100
        // = 30.00. Ten punch tries with 2 failures give (10-2)/10*100 = 80.00. The resend rate
        // divides resend flow by the offset total flow. The resend valid rate divides valid resend
        // flow by total resend flow.
        stringBuilder.append(String.format(" 20秒节省率:%.2f, 总节省率:%.2f, 打通节点数:%d, 打洞成功率:%.2f,  补片率:%.2f, 补片有效率:%.2f, 子流最大延迟:%d\n", (totalStreamFlow1 != null && validStreamFlow1 + totalStreamFlow1 > 0 ? (double) (validStreamFlow1) / (validStreamFlow1 + totalStreamFlow1) * 100 : 0)
                , (validStreamFlow2 != null && totalStreamFlow2 != null && (validStreamFlow2 + totalStreamFlow2 > 0) ? (double) (validStreamFlow2) / (validStreamFlow2 + totalStreamFlow2) * 100 : 0), totalPunchNum, tryPunchNum != null && tryPunchNum > 0 ? (double) (tryPunchNum - punchFailNum) / tryPunchNum * 100 : 0
                , totalResendSliceStreamFlow != null && totalStreamFlow2 != null && totalStreamFlow2 > 0 ? (double) (totalResendSliceStreamFlow) / (totalStreamFlow2) * 100 : 0, totalResendSliceStreamFlow != null && (totalResendSliceStreamFlow > 0) ? (double) validResendSliceStreamFlow / totalResendSliceStreamFlow * 100 : 0, maxDelay));
        return stringBuilder.toString();

    }

    /**
     * Returns a new list, presized to the input, that keeps the non-null elements in iteration
     * order. An empty input gives an empty list.
     */
    @NonNull
    public static <T> List<T> filterNonNull(@NonNull Collection<T> values) {
        List<T> result = new ArrayList<>(values.size());
        for (T t : values) {
            if (t != null) {
                result.add(t);
            }
        }
        return result;
    }
}
