package hivestub;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the feedback server that the feedback SDK (com.dallevex.mtp.feedback) calls over
 * HTTP, served by {@link HiveServer} at the base the setting feedback.server.url names. Form
 * parameters in, JSON out: addFeedBack keeps a feedback and, for a log feedback, asks for the logs
 * of the last days; addDeviceDetails adds the device to a feedback; isNeedUploadLog lists the
 * device's feedback whose logs are still missing; getRemoteFileRange gives the byte ranges of a
 * log zip received so far; uploadLog takes one chunk of the zip at beginPos and, once every byte
 * is there, checks the whole file against its md5. requestLogs is the backend asking a device for
 * its logs, which {@link HiveServer#collectLogs} pushes over the long link.
 */
final class FeedbackServant {

    static final long LOG_WINDOW = 3L * 24 * 60 * 60 * 1000;
    static final long MAX_FILE_SIZE = 50L * 1024 * 1024;
    private static final Gson GSON = new Gson();

    static final class Feedback {
        final Map<String, String> params;
        final long logBeginTime;
        final long logEndTime;
        String device;
        byte[] log;
        final List<long[]> received = new ArrayList<>();
        boolean logComplete;

        Feedback(Map<String, String> params, long now) {
            this.params = params;
            this.logBeginTime = now - LOG_WINDOW;
            this.logEndTime = now + 5 * 60 * 1000;
        }

        boolean wantsLog() {
            return "log".equals(params.get("fileType")) && !logComplete;
        }
    }

    private final Map<String, Feedback> feedbacks = new LinkedHashMap<>();
    private long nextFbId = 1;

    static boolean handles(String func) {
        switch (func) {
            case "addFeedBack":
            case "addDeviceDetails":
            case "isNeedUploadLog":
            case "getRemoteFileRange":
            case "uploadLog":
                return true;
            default:
                return false;
        }
    }

    /**
     * Answers one call: query is the URL's query string, body the form (or, for uploadLog, the
     * multipart body with the "file" part).
     */
    synchronized String call(String func, String query, String contentType, byte[] body) {
        Map<String, String> params = parseForm(query);
        if (!"uploadLog".equals(func)) {
            params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        Map<String, Object> rsp = new LinkedHashMap<>();
        Feedback feedback = feedbacks.get(params.get("fbId"));
        switch (func) {
            case "addFeedBack":
                if (isEmpty(params.get("fbDetails"))) {
                    rsp.put("result", "0");
                    rsp.put("description", "feedback without details");
                    break;
                }
                String fbId = String.valueOf(nextFbId++);
                params.put("fbId", fbId);
                feedback = new Feedback(params, System.currentTimeMillis());
                feedbacks.put(fbId, feedback);
                rsp.put("result", "1");
                rsp.put("fbId", fbId);
                rsp.put("isRequireLog", feedback.wantsLog() ? "1" : "0");
                rsp.put("logBeginTime", feedback.logBeginTime);
                rsp.put("logEndTime", feedback.logEndTime);
                rsp.put("maxFileSize", MAX_FILE_SIZE);
                break;
            case "addDeviceDetails":
                if (feedback == null) {
                    rsp.put("result", "0");
                    rsp.put("description", "no feedback " + params.get("fbId"));
                } else {
                    feedback.device = params.get("device");
                    rsp.put("result", "1");
                }
                break;
            case "isNeedUploadLog":
                List<Map<String, Object>> wanted = new ArrayList<>();
                for (Map.Entry<String, Feedback> entry : feedbacks.entrySet()) {
                    Feedback f = entry.getValue();
                    if (f.wantsLog() && equal(f.params.get("gid"), params.get("gid"))
                            && equal(f.params.get("appId"), params.get("appId"))) {
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("fbId", entry.getKey());
                        data.put("logBeginTime", f.logBeginTime);
                        data.put("logEndTime", f.logEndTime);
                        data.put("isRequireSupplementary", f.device == null);
                        wanted.add(data);
                    }
                }
                rsp.put("isRequireLog", !wanted.isEmpty());
                rsp.put("maxFileSize", MAX_FILE_SIZE);
                rsp.put("feedback", wanted);
                break;
            case "getRemoteFileRange":
                if (feedback == null || !feedback.wantsLog()) {
                    rsp.put("status", 1);
                    break;
                }
                List<String> ranges = new ArrayList<>();
                for (long[] range : feedback.received) {
                    ranges.add(range[0] + "-" + range[1]);
                }
                rsp.put("status", 0);
                rsp.put("range", ranges);
                break;
            default:
                upload(feedback, params, contentType, body, rsp);
                break;
        }
        return GSON.toJson(rsp);
    }

    private static void upload(Feedback feedback, Map<String, String> params, String contentType, byte[] body,
                               Map<String, Object> rsp) {
        byte[] chunk = filePart(contentType, body);
        long fileSize = parseLong(params.get("fileSize"));
        long beginPos = parseLong(params.get("beginPos"));
        if (feedback == null || !feedback.wantsLog() || chunk == null || fileSize <= 0
                || fileSize > MAX_FILE_SIZE || beginPos < 0 || beginPos + chunk.length > fileSize) {
            rsp.put("result", 0);
            rsp.put("description", "upload refused");
            return;
        }
        if (feedback.log == null || feedback.log.length != fileSize) {
            feedback.log = new byte[(int) fileSize];
            feedback.received.clear();
        }
        System.arraycopy(chunk, 0, feedback.log, (int) beginPos, chunk.length);
        if (chunk.length > 0) {
            feedback.received.add(new long[]{beginPos, beginPos + chunk.length - 1});
        }
        List<long[]> ranges = new ArrayList<>(feedback.received);
        ranges.sort(Comparator.comparingLong(range -> range[0]));
        long have = 0;
        for (long[] range : ranges) {
            if (range[0] > have) {
                break;
            }
            have = Math.max(have, range[1] + 1);
        }
        if (have < fileSize) {
            rsp.put("result", 2);
            return;
        }
        if (!md5(feedback.log).equalsIgnoreCase(String.valueOf(params.get("md5")))) {
            feedback.received.clear();
            rsp.put("result", 0);
            rsp.put("description", "md5 of the log does not match");
            return;
        }
        feedback.logComplete = true;
        rsp.put("result", 1);
        rsp.put("url", "/feedback/" + params.get("fbId") + ".zip");
    }

    /**
     * The feedback backend asks a device for its logs: a log feedback of the app, with no form of
     * the device yet, whose logs of the last days are wanted; returns its fbId.
     */
    synchronized String requestLogs(String appId) {
        String fbId = String.valueOf(nextFbId++);
        Map<String, String> params = new HashMap<>();
        params.put("fbId", fbId);
        params.put("appId", appId);
        params.put("fileType", "log");
        feedbacks.put(fbId, new Feedback(params, System.currentTimeMillis()));
        return fbId;
    }

    /**
     * The log-collection push message (JSON) of a feedback: the app, any version on Android, the
     * feedback's log window, answered within a day.
     */
    synchronized String collectLogMessage(String fbId) {
        Feedback feedback = feedbacks.get(fbId);
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("appId", feedback.params.get("appId"));
        details.put("appVersion", "");
        details.put("fbId", fbId);
        details.put("isAndroidDevice", true);
        details.put("logBeginTime", feedback.logBeginTime);
        details.put("logEndTime", feedback.logEndTime);
        details.put("logDeadlineTime", System.currentTimeMillis() + 24L * 60 * 60 * 1000);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("maxFileSize", MAX_FILE_SIZE);
        message.put("details", details);
        return GSON.toJson(message);
    }

    /** The feedback received so far, each with its fbId and what its form carried. */
    synchronized List<Map<String, String>> feedbacks() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Feedback feedback : feedbacks.values()) {
            list.add(new HashMap<>(feedback.params));
        }
        return list;
    }

    /** The log zip of the feedback once all of it arrived, else null. */
    synchronized byte[] log(String fbId) {
        Feedback feedback = feedbacks.get(fbId);
        return feedback != null && feedback.logComplete ? feedback.log : null;
    }

    /** The bytes of the part named "file" of a multipart/form-data body. */
    private static byte[] filePart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) {
            return null;
        }
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a pair that is not form-encoded is left out
            }
        }
        return params;
    }

    private static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
