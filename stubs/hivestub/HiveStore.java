package hivestub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN data of {@link HiveServer}: users and anchors, live rooms with their stream lines,
 * videos with their definitions, channels, comments and the app's start config, read from the
 * data file at start and then changed by the calls (follows, likes, comments, messages, youth
 * mode, settings, nicknames).
 */
final class HiveStore {

    static final class User {
        long userId;
        String nickName = "";
        int sex;
        long birthday;
        String signature = "";
        String faceUrl = "";
        String hdAvatar = "";
        String huyaId = "";
        int isPresenter;
        int certified;
        int bindPhone;
        String bizToken = "";
        Set<Long> follows = new LinkedHashSet<>();
        Set<Long> livePushAnchors = new LinkedHashSet<>();
        List<Message> messages = new ArrayList<>();
        Set<Integer> tasksDone = new LinkedHashSet<>();
    }

    static final class Live {
        long presenterUid;
        long channelId;
        long subChannelId;
        int gameId;
        String gameName = "";
        String liveDesc = "";
        String captureUrl = "";
        int liveType;
        int screenType;
        int attendeeCount;
        long startTime;
        int defaultBitRate;
        List<Stream> streams = new ArrayList<>();
        List<Rate> rates = new ArrayList<>();
    }

    static final class Stream {
        String cdnType = "";
        String streamName = "";
        String flvUrl = "";
        String flvUrlSuffix = "flv";
        String flvAntiCode = "";
        String hlsUrl = "";
        String hlsUrlSuffix = "m3u8";
        int weight;
    }

    static final class Rate {
        String displayName = "";
        int bitRate;
        int codecType = 1;
    }

    static final class Video {
        long id;
        long userId;
        String title = "";
        String content = "";
        String coverUrl = "";
        long publishTime;
        long categoryId;
        String categoryStrId = "";
        float duration;
        Set<Long> likes = new LinkedHashSet<>();
        List<Definition> definitions = new ArrayList<>();
    }

    static final class Definition {
        String definition = "";
        String defName = "";
        String url = "";
        String m3u8 = "";
        String width = "";
        String height = "";
        String size = "";
    }

    static final class Channel {
        int id;
        String name = "";
        String icon = "";
    }

    static final class Comment {
        long id;
        long objectId;
        long userId;
        String content = "";
        long createTime;
        Set<Long> likes = new LinkedHashSet<>();
        List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        long id;
        long cmtId;
        long beReplyId;
        long userId;
        long beUserId;
        String content = "";
        long createTime;
        Set<Long> likes = new LinkedHashSet<>();
    }

    static final class Message {
        /** 0 system, 1 like, 2 reply, 3 comment */
        int kind;
        long sendUid;
        String content = "";
        long sendTime;
        long objectId;
        String iconUrl = "";
        String url = "";
    }

    static final class Config {
        String liveBgImgUrl = "";
        List<String> audienceAvatars = new ArrayList<>();
        int defaultSelectedTab;
    }

    List<User> users = new ArrayList<>();
    List<Live> lives = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<Channel> channels = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<String> searchKeys = new ArrayList<>();
    /** Words a chat message may not hold. */
    List<String> forbiddenWords = new ArrayList<>();
    Config config = new Config();
    /** The dynamic config: its params (key to value) and its experiments (name to group). */
    Map<String, String> dynamicParams = new LinkedHashMap<>();
    Map<String, String> experiments = new LinkedHashMap<>();
    /** OpenInstall: the self-defined parameter a share page left for each install key (unikey). */
    Map<String, String> openInstallParams = new LinkedHashMap<>();
    /** When each user last read each message kind, keyed "uid:kind". */
    final transient Map<String, Long> readTimes = new LinkedHashMap<>();
    /** Share numbers handed out: number to "objectType:objectId". */
    final transient Map<Long, String> shareNos = new LinkedHashMap<>();
    /** Plays counted by the video statistics calls, per video. */
    final transient Map<Long, Integer> plays = new LinkedHashMap<>();
    private final transient AtomicLong ids = new AtomicLong(1_000_000);

    static HiveStore load(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, HiveStore.class);
        }
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    User user(long userId) {
        for (User user : users) {
            if (user.userId == userId) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user of a session, or null: a user's first token is taken, later calls must bring it.
     */
    User session(long userId, String token) {
        User user = userId != 0 && token != null && !token.isEmpty() ? user(userId) : null;
        if (user == null) {
            return null;
        }
        if (user.bizToken.isEmpty()) {
            user.bizToken = token;
        }
        return user.bizToken.equals(token) ? user : null;
    }

    Live live(long presenterUid) {
        for (Live live : lives) {
            if (live.presenterUid == presenterUid) {
                return live;
            }
        }
        return null;
    }

    Video video(long id) {
        for (Video video : videos) {
            if (video.id == id) {
                return video;
            }
        }
        return null;
    }

    Comment comment(long id) {
        for (Comment comment : comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        return null;
    }
}
