/*
 * Static, process-wide record of when each stream ID was last marked, kept in a FixSizedHashMap
 * created with size 200. markRecent stores the current time. isRecent counts a stamp at most 5000
 * ms old as recent. The class also offers a stream-name prefix check and a shared byte buffer.
 */
package com.dallevex.hyvideo.live;

public class StreamUtil {
    /**
     * 最近接收的流的ID及其标记时间
     */
    public static FixSizedHashMap<Long, Long> recentTimes = new FixSizedHashMap<>(200);


    public static void clearRecent() {
        recentTimes.clear();
    }
    /**
     * 判断该流是否在5秒内被标记过
     * @param streamId 唯一流Id
     * @return 近期是否有视频
     */
    public static boolean isRecent(long streamId) {
        if (recentTimes.containsKey(streamId)) {
            return System.currentTimeMillis() - recentTimes.get(streamId) <= 5000;
        }
        return false;
    }
    public static boolean isHuyaStream(String streamName) {
        return streamName != null && streamName.startsWith("HUYA");
    }

    /**
     * 标记接收到了流
     * @param streamId 唯一流Id
     */
    public static void markRecent(long streamId){
        recentTimes.put(streamId, System.currentTimeMillis());
    }

    public static byte[] sharedBuffer;
}
