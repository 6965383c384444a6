package hivestub;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the avatar upload service of {@link HiveServer} (the app posts to
 * {@code <avatar.upload.url>/zs/useravatar.php}): takes the multipart form of the edit-profile
 * screen, finds the user by the session token it carries, keeps the picture and serves it at
 * {@code /avatar/<uid>.png}, which becomes the user's face URL. Answers JSON {status, data, msg}:
 * 200 with the URL, 401 for an unknown session, 400 without a picture.
 */
final class AvatarServant {

    private final HiveStore store;
    private final Map<Long, byte[]> pictures = new HashMap<>();

    AvatarServant(HiveStore store) {
        this.store = store;
    }

    /** The form's parts by name, their bytes as ISO-8859-1 text. */
    private static Map<String, String> parts(String contentType, byte[] body) {
        Map<String, String> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String delimiter = "--" + contentType.substring(at + 9).trim();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(delimiter)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String content = part.substring(head + 4);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content);
        }
        return parts;
    }

    synchronized String upload(String contentType, byte[] body, String base) {
        Map<String, String> form = parts(contentType, body);
        String token = form.get("token");
        HiveStore.User user = null;
        synchronized (store) {
            for (HiveStore.User candidate : store.users) {
                if (token != null && !token.isEmpty() && token.equals(candidate.bizToken)) {
                    user = candidate;
                }
            }
            if (user == null) {
                return answer(401, "", "please log in");
            }
            String picture = form.get("screenshot");
            if (picture == null || picture.isEmpty()) {
                return answer(400, "", "no picture");
            }
            pictures.put(user.userId, picture.getBytes(StandardCharsets.ISO_8859_1));
            user.faceUrl = base + "/avatar/" + user.userId + ".png";
            return answer(200, user.faceUrl, "ok");
        }
    }

    /** The picture of /avatar/<uid>.png, null if none. */
    synchronized byte[] picture(String file) {
        String uid = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        return uid.matches("\\d+") ? pictures.get(Long.parseLong(uid)) : null;
    }

    private static String answer(int status, String data, String msg) {
        return "{\"status\":" + status + ",\"data\":\"" + data + "\",\"msg\":\"" + msg + "\"}";
    }
}
