/*
 * Holds the app's fixed sample data in static lists built on first use: translation language
 * choices, a video feed, a text color palette, two sets of twenty image resource ids, and
 * two-message openers for voice translation between Chinese and one other language. Each cached
 * getter checks whether its static list is empty, fills it once, and then returns that same list
 * object on every later call, so all callers share one mutable instance. getSourceLanguages builds
 * on getLanguages, copying whatever that list holds at the moment it fills itself. The voice
 * translation getters and createVideoView build new objects on every call instead of caching them.
 */
package com.elnodor.thai.leight.db;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;

import xyz.doikki.videoplayer.player.VideoView;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.entity.LanguageModel;
import com.elnodor.thai.leight.entity.TranslateVoiceModel;
import com.elnodor.thai.leight.entity.VideoModel;
import com.elnodor.thai.leight.toktik.TikTokController;
import com.elnodor.thai.leight.toktik.TikTokRenderViewFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so no instance is needed; the lists live as long as the loaded class,
 * and whatever a caller adds or removes stays visible to every later caller.
 */
public class AppData {
    /**
     * Computed once when the class is first loaded, from the platform's primary external storage
     * root; it is a plain absolute path string, not checked for existence or mount state.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Cache for getXiaoImageIds; stays empty until that getter runs for the first time.
     */
    private static final ArrayList<Integer> xiaoImageIds = new ArrayList<>();
    private static final ArrayList<Integer> daImageIds = new ArrayList<>();
    /**
     * Cache for getColorPalette, holding ARGB color ints.
     */
    private static final ArrayList<Integer> colorPalette = new ArrayList<>();
    /**
     * Never filled by this class; it starts empty and changes only if a caller modifies the list
     * returned by getFiles.
     */
    private static final ArrayList<File> fileList = new ArrayList<>();
    /**
     * Built from languages plus one leading auto-detect entry, so once both are filled it is
     * exactly one element longer than languages.
     */
    private static final ArrayList<LanguageModel> sourceLanguages = new ArrayList<>();
    /**
     * Cache for getLanguages, and also the source that getSourceLanguages copies from.
     */
    private static final ArrayList<LanguageModel> languages = new ArrayList<LanguageModel>();
    /**
     * Declared as List rather than ArrayList, so getVideos is the one getter here that exposes
     * only the List interface.
     */
    private static final List<VideoModel> videos = new ArrayList<VideoModel>();

    /**
     * Appends nineteen fixed entries in display order; each VideoModel receives a display text
     * followed by two https URL strings. Only getVideos calls it, and only when the list is empty;
     * calling it on a filled list would append a second copy of every entry.
     */
    private static void initVideos() {
        // Insertion order is feed order: this first entry ends up at index 0 and the entry added
        // last at index 18.
        videos.add(new VideoModel(
                "韩剧仅此一次的爱情：你不是真的喜欢我？妍书最终还是发现了吗？",
                "https://vd2.bdstatic.com/mda-jfsgr9833xiqk3a3/sc/mda-jfsgr9833xiqk3a3.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641801924-0-0-cd09f901f5372fa33491d2333db78c78&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2123992977&vid=14767338928487949893&abtest=3000203_1&klogid=2123992977",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fffb625a96c826a24e2f5ee1dfacc7fa5.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=9b5d937fbf873b23923b353d6e5a7d4c"));
        videos.add(new VideoModel(
                "经典催泪韩剧，你一定要看",
                "https://vd3.bdstatic.com/mda-na6u5qytmsk98e7m/sc/cae_h264/1641624933021753663/mda-na6u5qytmsk98e7m.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641801965-0-0-e937ddc34fa5bd1d3df44d1fa76f00d1&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2165404235&vid=17866650357914029971&abtest=3000203_1&klogid=2165404235",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2292516206%2C450113536%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=53b069b74995e00ddaee7bafb531dae5"));
        videos.add(new VideoModel(
                "魔女老师不为人知的过去，真是不得了的大秘密",
                "https://vd2.bdstatic.com/mda-kcpe45gadbyzab8m/sc/mda-kcpe45gadbyzab8m.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641801982-0-0-1c876b855fd1c0465d2f85a3f7630f0b&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2182046834&vid=10893484077385984086&abtest=3000203_1&klogid=2182046834",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F735a0ffb517bcf3249b22552c902dff6.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=700fd3499f103dea82be0ddf19ed5ca6"));
        videos.add(new VideoModel(
                "母亲为救儿子，答应一辈子不再见儿子，前夫都心疼她！",
                "https://vd2.bdstatic.com/mda-khrmu7zqumahz22s/v1-cae/sc/mda-khrmu7zqumahz22s.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641801998-0-0-af3363a059428276919933bf8f6a66e6&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2198051382&vid=8203258597150089370&abtest=3000203_1&klogid=2198051382",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fvideo%2F71f6b790e49cf5f9b6ed4742751bee24.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=858d2232b3aa0024c791667b1416e97a"));
        videos.add(new VideoModel(
                "财阀公主遭受暗算，出现幻觉，看到了死后的自己",
                "https://vd4.bdstatic.com/mda-na7gcyhpye47iszr/sc/cae_h264/1641672484548601115/mda-na7gcyhpye47iszr.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802020-0-0-dc887025a1715f4d125e8f2ee7b07623&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2220411598&vid=15967823839770077398&abtest=3000203_1&klogid=2220411598",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3049849784%2C1278407275%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=2d60529fa9e2a19a64d8c03c7f6a10df"));
        videos.add(new VideoModel(
                "金秀贤主演剧飙到8.7，最后一部闭眼打五星",
                "https://vd4.bdstatic.com/mda-kfuq1dnv77r1vp8q/v1-cae/sc/mda-kfuq1dnv77r1vp8q.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802037-0-0-3afe5421cf627411569a4bd1985b23d8&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2237335133&vid=8199459366417760522&abtest=3000203_1&klogid=2237335133",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fvideo%2F26c05c32ba45d0659ab26888d4945bc4.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=d2043da773640bfccf0ed74c92ee1e92"));
        videos.add(new VideoModel(
                "韩剧新剧：致郁生日",
                "https://vd2.bdstatic.com/mda-mh0ciuddbfm5yea0/sc/cae_h264/1627809060477236619/mda-mh0ciuddbfm5yea0.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802060-0-0-e2d02b672fd1f5655739535eb4588aa8&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2260593420&vid=2884414261138707253&abtest=3000203_1&klogid=2260593420",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D4065473423%2C2545549399%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=a9fbea369d9c54838fdf7a84a6f46272"));
        videos.add(new VideoModel(
                "当你看懂，一切苦难都会离你远去！",
                "https://vd4.bdstatic.com/mda-na7e9nqzaketfabm/sc/cae_h264_nowatermark/1641638581666732596/mda-na7e9nqzaketfabm.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802090-0-0-811877fcac4e309105c3986af64cf8cf&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2290918245&vid=6711832859998563665&abtest=3000203_1&klogid=2290918245",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1088170638%2C1275524837%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=f3494cc27b71288947130c935c35d7a6"));
        videos.add(new VideoModel(
                "这将是年度最催泪的电影，张艺谋冯小刚看完也哽咽了",
                "https://vd4.bdstatic.com/mda-mk3a265u08wc95dc/sc/cae_h264/1636009795771635661/mda-mk3a265u08wc95dc.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802113-0-0-7a9fc80cff57427df04c38c940816395&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2313476879&vid=9505439276609751815&abtest=3000203_1&klogid=2313476879",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D756133190%2C1758874108%26fm%3D222%26app%3D106%26f%3DJPEG%3Fw%3D657%26h%3D370%26s%3D6BF02BC314430B5740A0D508030070D1&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=a1f6372b3e59bde7f39491a1d69faf9a"));
        videos.add(new VideoModel(
                "好评率100%，影史最伟大的电影之一，公认的全球经典",
                "https://vd4.bdstatic.com/mda-if0ky55dzxiu28xy/logo/sc/mda-if0ky55dzxiu28xy.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802135-0-0-149baf641c216757fc39e54f27c89251&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2334804397&vid=558600798510760605&abtest=3000203_1&klogid=2334804397",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F1527836212bcf0f9f50c72471ede63ac4bfc1b7096.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=223405e818a55d33f6c2d7638161c462"));
        videos.add(new VideoModel(
                "高分烧脑电影，用上生命证明一切，最后简直让人无法喘息",
                "https://vd4.bdstatic.com/mda-kc6kkgu0a8drkf7p/sc/mda-kc6kkgu0a8drkf7p.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802158-0-0-d7230bf8d3c58fb4337687600e0ef88b&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2358274823&vid=14115343027647124712&abtest=3000203_1&klogid=2358274823",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F4cb78845294cb00ea584df0b2449192d.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=dca078f60cd4c81815452dda29c368e1"));
        videos.add(new VideoModel(
                "韩国高分经典爱情电影，看一次哭一次！",
                "https://vd2.bdstatic.com/mda-kk2jsxnggc1zk6i8/sc/cae_h264_nowatermark/1604383843/mda-kk2jsxnggc1zk6i8.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802176-0-0-fc8163e2e51e82a6aaccf9aba8a706fd&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2376232110&vid=14674239836390244963&abtest=3000203_1&klogid=2376232110",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D427589650%2C1861229688%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=b0e592d26712d340e2f9ecae586d43b4"));
        videos.add(new VideoModel(
                "冷门宝藏级电影，千万不要因为名字错过它！",
                "https://vd3.bdstatic.com/mda-kkvkrnc37hc6ieep/sc/cae_h264_nowatermark/1606736328/mda-kkvkrnc37hc6ieep.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802199-0-0-fd5cc47de452b1d16477127a7d4d9a0d&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2399370468&vid=1678434237121984614&abtest=3000203_1&klogid=2399370468",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2Fe70ef7efaef026e2cc5badee6c8c2eeb.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=ec572cbfefbdfcfe929170635c11fde5"));
        videos.add(new VideoModel(
                "六大“匪我思存”虐心电视剧，《东宫》全程高虐，你看过哪部？",
                "https://vd4.bdstatic.com/mda-mgra4jn4ccgpu519/sc/cae_h264/1627284208778371905/mda-mgra4jn4ccgpu519.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802231-0-0-32c51150bf8934a0f8b0cc4e1b32b073&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2431403437&vid=4724985992839246645&abtest=3000203_1&klogid=2431403437",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1469593564%2C2317384309%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=7a2eddc4a85cb66d033f954dab58efad"));
        videos.add(new VideoModel(
                "很多人不看好的五部电视剧，没想到最终却成为经典的电视剧",
                "https://vd2.bdstatic.com/mda-jg4m9jxcgjtrkz3n/sc/mda-jg4m9jxcgjtrkz3n.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802249-0-0-c751ed354ac08a9d84f1f369dc3bdbd6&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2449594563&vid=843697451514510170&abtest=3000203_1&klogid=2449594563",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F508c17caca65cf32de3b4dc2a0b0c98e.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=e2678f5355447cba99518316fa0b5047"));
        videos.add(new VideoModel(
                "都市爱情电视剧，霸道总裁是个柠檬精，总喜欢吃妻子的醋",
                "https://vd3.bdstatic.com/mda-mdftd9uv5c1bgs90/sc/cae_h264_nowatermark/1618572412/mda-mdftd9uv5c1bgs90.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802274-0-0-a081079fed23cacb1ef73b73d929a8a9&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2473969903&vid=3176134999248814441&abtest=3000203_1&klogid=2473969903",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2F72e251de84cf9799dba70cb22dbcedf7.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=56bb38bf01129b198400f74c423e953e"));
        videos.add(new VideoModel(
                "张若昀不愧是庆余年主演，这部剧中依旧实力派，看5遍都不过瘾！",
                "https://vd3.bdstatic.com/mda-kg0hq10bm5y3ixyq/v1-cae/sc/mda-kg0hq10bm5y3ixyq.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802291-0-0-efb37fbe0aaa0473ba9493bf0ea4ad88&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2491071217&vid=7844079866097687131&abtest=3000203_1&klogid=2491071217",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fscrop%2F66663450f3d4835e12ce940d0bcd988c.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=c5b0d76ee69ecf45d76d5bbf903ae105"));
        videos.add(new VideoModel(
                "5部不温不火的网剧，看一集就停不下来，尤其是最后一部！",
                "https://vd3.bdstatic.com/mda-jkqkfpticr8hxu10/sc/mda-jkqkfpticr8hxu10.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802308-0-0-13a1889c9d4a39d4ff06bcc584ea776c&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2508457556&vid=9403000143036996231&abtest=3000203_1&klogid=2508457556",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F177a699abf3990ded78871146fa4ad78.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=14a85212ec9c0c6cecd56afb1b22a993"));
        videos.add(new VideoModel(
                "当年很火的电视剧，那时的宋慧乔真的太美了",
                "https://vd4.bdstatic.com/mda-kk5qfjhpe1b7cpwg/sc/cae_h264/1610765596/mda-kk5qfjhpe1b7cpwg.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1641802324-0-0-208ee3fc87523576eb62b7001698467c&bcevod_channel=searchbox_feed&pd=1&pt=3&logid=2524023838&vid=6340321817714405075&abtest=3000203_1&klogid=2524023838",
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2Fce7dd18d852463d5abbc10db9f45a854.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=0&size=f672_448&n=0&g=0n&q=80?sec=0&t=1e27a0bc1d08d6dc05e1823122838831"));
    }

    /**
     * Returns the shared list itself, not a copy; adding files to the returned list is the only
     * way it gains content.
     */
    public static ArrayList<File> getFiles() {
        return fileList;
    }

    /**
     * Fills lazily on the first call while the list is empty. Positions are shifted by one
     * relative to getLanguages: "en" is at index 1 there and at index 2 here. Code that maps a
     * selection position from one list onto the other must add or subtract one.
     */
    public static ArrayList<LanguageModel> getSourceLanguages() {
        if (sourceLanguages.isEmpty()) {
            // The entry with code "auto" goes first, so position 0 in this list never corresponds
            // to a concrete language.
            sourceLanguages.add(new LanguageModel("自动检测", "auto"));
            // Calls getLanguages rather than reading the field, so the target list is filled first
            // even if this method runs before getLanguages was ever called. Reading the empty
            // field would copy nothing, and since the list would then be non-empty with only the
            // auto entry, it would never be refilled.
            sourceLanguages.addAll(getLanguages());
        }
        return sourceLanguages;
    }

    /**
     * Twenty entries, each a display name paired with a code string; the order here is the order
     * callers see.
     */
    public static ArrayList<LanguageModel> getLanguages() {
        // The empty check is the only guard, so once filled the list is rebuilt only if a caller
        // clears it.
        if (languages.isEmpty()) {
            // Codes are stored exactly as written and mix two-letter forms such as "zh" and "en"
            // with longer forms such as "kor", "fra" and "spa". Whatever consumes LanguageModel
            // codes must accept these exact strings rather than one uniform scheme.
            languages.add(new LanguageModel("中文", "zh"));
            languages.add(new LanguageModel("英语", "en"));
            languages.add(new LanguageModel("日语", "jp"));
            languages.add(new LanguageModel("韩语", "kor"));
            languages.add(new LanguageModel("法语", "fra"));
            languages.add(new LanguageModel("西班牙语", "spa"));
            languages.add(new LanguageModel("俄语", "ru"));
            languages.add(new LanguageModel("葡萄牙语", "pt"));
            languages.add(new LanguageModel("德语", "de"));
            languages.add(new LanguageModel("意大利语", "it"));
            languages.add(new LanguageModel("丹麦语", "dan"));
            languages.add(new LanguageModel("荷兰语", "nl"));
            languages.add(new LanguageModel("马来语", "may"));
            languages.add(new LanguageModel("瑞典语", "swe"));
            languages.add(new LanguageModel("印尼语", "id"));
            languages.add(new LanguageModel("波兰语", "pl"));
            languages.add(new LanguageModel("罗马尼亚语", "rom"));
            languages.add(new LanguageModel("土耳其语", "tr"));
            languages.add(new LanguageModel("希腊语", "el"));
            languages.add(new LanguageModel("匈牙利语", "hu"));
        }
        return languages;
    }

    /**
     * Fills lazily on the first call and returns the shared list. A caller that removes entries
     * shrinks the feed for everyone, and one that clears it causes all nineteen entries to be
     * rebuilt on the next call.
     */
    public static List<VideoModel> getVideos() {
        if (videos.isEmpty()) initVideos();
        return videos;
    }

    /**
     * Ten colors: Color.BLACK first, then nine opaque hues parsed from hex strings.
     */
    public static ArrayList<Integer> getColorPalette() {
        if (colorPalette.isEmpty()) {
            // Color.BLACK is already an ARGB int constant, so it needs no parsing and sits at
            // index 0.
            colorPalette.add(Color.BLACK);
            // Color.parseColor reads "#RRGGBB" as a fully opaque ARGB int, so "#E02020" becomes
            // 0xFFE02020. A malformed string would throw IllegalArgumentException mid-fill,
            // leaving only the colors added before it; the list would then be non-empty and would
            // not be refilled.
            colorPalette.add(Color.parseColor("#E02020"));
            colorPalette.add(Color.parseColor("#FA6400"));
            colorPalette.add(Color.parseColor("#F7B500"));
            colorPalette.add(Color.parseColor("#6DD400"));
            colorPalette.add(Color.parseColor("#44D7B6"));
            colorPalette.add(Color.parseColor("#32C5FF"));
            colorPalette.add(Color.parseColor("#0091FF"));
            colorPalette.add(Color.parseColor("#6236FF"));
            colorPalette.add(Color.parseColor("#B620E0"));
        }
        return colorPalette;
    }

    /**
     * Builds a new player on every call, and nothing here keeps a reference to it, so each
     * returned view belongs to the caller alone.
     */
    public static VideoView createVideoView(Context context, TikTokController controller) {
        VideoView videoView = new VideoView(context);
        // Looping is enabled so the clip restarts when it reaches its end instead of stopping.
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());  //竖屏视频的渲染类型
        // The controller passed in is attached as given; this method does not configure it.
        videoView.setVideoController(controller);
        return videoView;
    }

    /**
     * Twenty resource ids in suffix order, so index i holds xiao image number i+1: index 0 is
     * xiao01 and index 19 is xiao20. Returns the shared cached list.
     */
    public static ArrayList<Integer> getXiaoImageIds() {
        if (xiaoImageIds.isEmpty()) {
            xiaoImageIds.add(R.mipmap.xiao01);
            xiaoImageIds.add(R.mipmap.xiao02);
            xiaoImageIds.add(R.mipmap.xiao03);
            xiaoImageIds.add(R.mipmap.xiao04);
            xiaoImageIds.add(R.mipmap.xiao05);
            xiaoImageIds.add(R.mipmap.xiao06);
            xiaoImageIds.add(R.mipmap.xiao07);
            xiaoImageIds.add(R.mipmap.xiao08);
            xiaoImageIds.add(R.mipmap.xiao09);
            xiaoImageIds.add(R.mipmap.xiao10);
            xiaoImageIds.add(R.mipmap.xiao11);
            xiaoImageIds.add(R.mipmap.xiao12);
            xiaoImageIds.add(R.mipmap.xiao13);
            xiaoImageIds.add(R.mipmap.xiao14);
            xiaoImageIds.add(R.mipmap.xiao15);
            xiaoImageIds.add(R.mipmap.xiao16);
            xiaoImageIds.add(R.mipmap.xiao17);
            xiaoImageIds.add(R.mipmap.xiao18);
            xiaoImageIds.add(R.mipmap.xiao19);
            xiaoImageIds.add(R.mipmap.xiao20);
        }
        return xiaoImageIds;
    }

    /**
     * Mirrors getXiaoImageIds with the da resources: also twenty ids, index i holding da number
     * i+1. The two lists therefore line up index by index.
     */
    public static ArrayList<Integer> getDaImageIds() {
        if (daImageIds.isEmpty()) {
            daImageIds.add(R.mipmap.da01);
            daImageIds.add(R.mipmap.da02);
            daImageIds.add(R.mipmap.da03);
            daImageIds.add(R.mipmap.da04);
            daImageIds.add(R.mipmap.da05);
            daImageIds.add(R.mipmap.da06);
            daImageIds.add(R.mipmap.da07);
            daImageIds.add(R.mipmap.da08);
            daImageIds.add(R.mipmap.da09);
            daImageIds.add(R.mipmap.da10);
            daImageIds.add(R.mipmap.da11);
            daImageIds.add(R.mipmap.da12);
            daImageIds.add(R.mipmap.da13);
            daImageIds.add(R.mipmap.da14);
            daImageIds.add(R.mipmap.da15);
            daImageIds.add(R.mipmap.da16);
            daImageIds.add(R.mipmap.da17);
            daImageIds.add(R.mipmap.da18);
            daImageIds.add(R.mipmap.da19);
            daImageIds.add(R.mipmap.da20);
        }
        return daImageIds;
    }

    /**
     * Builds a fresh list with two new items on every call, unlike the cached getters. Callers can
     * append later messages to it without affecting other callers.
     */
    public static ArrayList<TranslateVoiceModel> getVoiceTranslationZhEn() {
        ArrayList<TranslateVoiceModel> items = new ArrayList<>();
        // The left-layout item carries the Chinese welcome as content and its English rendering as
        // translation.
        TranslateVoiceModel left = new TranslateVoiceModel(R.layout.item_translate_voice_left);
        left.setContent("欢迎使用语音翻译，目前支持中英互译");
        left.setTranslation("Welcome to voice translation, it supports translation between Chinese and English");
        items.add(left);
        // The right-layout item reverses the direction: its content is the English prompt and its
        // translation is Chinese. That Chinese prompt string is the same in every
        // getVoiceTranslation method.
        TranslateVoiceModel right = new TranslateVoiceModel(R.layout.item_translate_voice_right);
        right.setContent("Press the button below to speak");
        right.setTranslation("长按下方按钮开始说话吧");
        items.add(right);
        return items;
    }

    /**
     * Same two-item shape as getVoiceTranslationZhEn with French as the second language: the left
     * item goes from Chinese to French and the right item from French to Chinese.
     */
    public static ArrayList<TranslateVoiceModel> getVoiceTranslationZhFr() {
        ArrayList<TranslateVoiceModel> items = new ArrayList<>();
        TranslateVoiceModel left = new TranslateVoiceModel(R.layout.item_translate_voice_left);
        left.setContent("欢迎使用语音翻译，目前支持中法互译");
        left.setTranslation("Bienvenue à la traduction vocale. Actuellement, la traduction chinoise - française est prise en charge");
        items.add(left);
        TranslateVoiceModel right = new TranslateVoiceModel(R.layout.item_translate_voice_right);
        right.setContent("Appuyez sur le bouton ci - dessous pour commencer à parler");
        right.setTranslation("长按下方按钮开始说话吧");
        items.add(right);
        return items;
    }

    /**
     * German variant of the same pattern; the left content stays Chinese and the right content is
     * German.
     */
    public static ArrayList<TranslateVoiceModel> getVoiceTranslationZhDe() {
        ArrayList<TranslateVoiceModel> items = new ArrayList<>();
        TranslateVoiceModel left = new TranslateVoiceModel(R.layout.item_translate_voice_left);
        left.setContent("欢迎使用语音翻译，目前支持中德互译");
        left.setTranslation("Willkommen bei der Sprachübersetzung. Derzeit unterstützt sie die deutsche Übersetzung von Sino");
        items.add(left);
        TranslateVoiceModel right = new TranslateVoiceModel(R.layout.item_translate_voice_right);
        right.setContent("Drücken Sie den Knopf unten, um zu sprechen");
        right.setTranslation("长按下方按钮开始说话吧");
        items.add(right);
        return items;
    }

    /**
     * Japanese variant; the right item's content is Japanese and its translation is the shared
     * Chinese prompt.
     */
    public static ArrayList<TranslateVoiceModel> getVoiceTranslationZhJa() {
        ArrayList<TranslateVoiceModel> items = new ArrayList<>();
        TranslateVoiceModel left = new TranslateVoiceModel(R.layout.item_translate_voice_left);
        left.setContent("欢迎使用语音翻译，目前支持中日互译");
        left.setTranslation("音声翻訳のご利用を歓迎します。現在は中日相互通訳をサポートしています");
        items.add(left);
        TranslateVoiceModel right = new TranslateVoiceModel(R.layout.item_translate_voice_right);
        right.setContent("下のボタンを長押しして話し始めましょう");
        right.setTranslation("长按下方按钮开始说话吧");
        items.add(right);
        return items;
    }

    /**
     * Korean variant built the same way, returning new objects on each call.
     */
    public static ArrayList<TranslateVoiceModel> getVoiceTranslationZhKo() {
        ArrayList<TranslateVoiceModel> items = new ArrayList<>();
        TranslateVoiceModel left = new TranslateVoiceModel(R.layout.item_translate_voice_left);
        left.setContent("欢迎使用语音翻译，目前支持中韩互译");
        left.setTranslation("음성 통역을 사용하는 것을 환영합니다, 현재 한중 대역을 지원합니다");
        items.add(left);
        TranslateVoiceModel right = new TranslateVoiceModel(R.layout.item_translate_voice_right);
        right.setContent("아래 단추를 길게 눌러 시작하세요");
        right.setTranslation("长按下方按钮开始说话吧");
        items.add(right);
        return items;
    }

    /**
     * Russian variant; only the strings differ from the other openers.
     */
    public static ArrayList<TranslateVoiceModel> getVoiceTranslationZhRu() {
        ArrayList<TranslateVoiceModel> items = new ArrayList<>();
        TranslateVoiceModel left = new TranslateVoiceModel(R.layout.item_translate_voice_left);
        left.setContent("欢迎使用语音翻译，目前支持中俄互译");
        left.setTranslation("Добро пожаловать пользоваться речевым переводом, в настоящее время поддерживать китайско - русский перевод");
        items.add(left);
        TranslateVoiceModel right = new TranslateVoiceModel(R.layout.item_translate_voice_right);
        right.setContent("Нажмите кнопку внизу и начинайте говорить");
        right.setTranslation("长按下方按钮开始说话吧");
        items.add(right);
        return items;
    }

    /**
     * Spanish variant of the same two-item list.
     */
    public static ArrayList<TranslateVoiceModel> getVoiceTranslationZhEs() {
        ArrayList<TranslateVoiceModel> items = new ArrayList<>();
        TranslateVoiceModel left = new TranslateVoiceModel(R.layout.item_translate_voice_left);
        left.setContent("欢迎使用语音翻译，目前支持中西互译");
        left.setTranslation("Bienvenido a la traducción del habla, ahora apoya la traducción entre China y Occidente");
        items.add(left);
        TranslateVoiceModel right = new TranslateVoiceModel(R.layout.item_translate_voice_right);
        right.setContent("Presiona el botón de abajo y empieza a hablar");
        right.setTranslation("长按下方按钮开始说话吧");
        items.add(right);
        return items;
    }

    /**
     * Thai variant. To add another language pair, copy this shape: a left-layout item with Chinese
     * content and a target-language translation, then a right-layout item with target-language
     * content whose translation is the Chinese prompt.
     */
    public static ArrayList<TranslateVoiceModel> getVoiceTranslationZhTh() {
        ArrayList<TranslateVoiceModel> items = new ArrayList<>();
        TranslateVoiceModel left = new TranslateVoiceModel(R.layout.item_translate_voice_left);
        left.setContent("欢迎使用语音翻译，目前支持中泰互译");
        left.setTranslation("ยินดีต้อนรับสู่การแปลด้วยเสียงปัจจุบันสนับสนุนการแปลระหว่างจีนและไทย");
        items.add(left);
        TranslateVoiceModel right = new TranslateVoiceModel(R.layout.item_translate_voice_right);
        right.setContent("กดปุ่มด้านล่างเพื่อเริ่มต้นการสนทนา");
        right.setTranslation("长按下方按钮开始说话吧");
        items.add(right);
        // Every opener holds exactly two items with the left one first, so index 0 always uses the
        // left layout and index 1 the right layout.
        return items;
    }
}
