/*
 * Keeps process-wide app state: the configuration, user token, tag groups, video samples and the
 * last URL and title. Every field is static, so the getters and setters, though they are instance
 * methods, all read and write one shared set of values. INSTANCE and instance both refer to the
 * single object that the static block creates. Only the configuration is loaded on demand, from
 * the permanent preference key "app_config"; every other value is whatever a setter last stored,
 * or its Java default of null, false or 0.
 */
package app.config2;

import cn.talbenia.eqxiu.lib.common.domain.AppConfig;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.TeamBean;
import cn.talbenia.eqxiu.lib.common.domain.VideoSample;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonConverter;
import app.util.JsonUtils;
import app.util.PreferenceUtils;

public final class AppStateStore {
    private static String userToken;
    private static TeamBean team;
    private static ArrayList<ArrayList<String>> tagGroups;
    private static boolean teamFlag;

    /**
     * Private, so the static block is the only place that creates the object.
     */
    private AppStateStore() {
    }

    /**
     * Parses the stored JSON once and caches the result in the static field. Later calls return
     * the cached object without rereading preferences; while the cache is null, each call reads
     * and parses again, so setAppConfig(null) forces a reload.
     */
    public final AppConfig getAppConfig() {
        if(appConfig == null) {
            JsonConverter converter = JsonConverter.instance;
            String appConfigJson = PreferenceUtils.getPermanentString("app_config", "");
            appConfig = (AppConfig)JsonUtils.fromJsonType(appConfigJson, (new AppConfigTypeToken()).getType());
        }

        return appConfig;
    }

    public final String getUserToken() {
        return this.userToken;
    }

    public final TeamBean getTeam() {
        return this.team;
    }

    public final ArrayList<ArrayList<String>> getTagGroups() {
        return this.tagGroups;
    }

    public final boolean getTeamFlag() {
        return this.teamFlag;
    }

    public final List<NormeTo> getLdSamples() {
        return ldSamples;
    }

    public final String getLastUrl() {
        return this.lastUrl;
    }

    public final String getLastTitle() {
        return this.lastTitle;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final VideoSample getCurrentVideoSample() {
        return this.currentVideoSample;
    }

    public final ArrayList<VideoSample> getVideoSamples() {
        return this.videoSamples;
    }

    public final VideoWork getVideoWork() {
        return this.videoWork;
    }

    /**
     * Replaces the cached configuration outright; nothing here writes it back to preferences.
     */
    public final void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public final void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public final void setTeamFlag(boolean teamFlag) {
        this.teamFlag = teamFlag;
    }

    public final void setTagGroups(ArrayList<ArrayList<String>> tagGroups) {
        this.tagGroups = tagGroups;
    }

    public final void setLdSamples(List<NormeTo> ldSamples) {
        this.ldSamples = ldSamples;
    }

    public final void setLastUrl(String lastUrl) {
        this.lastUrl = lastUrl;
    }

    public final void setLastTitle(String lastTitle) {
        this.lastTitle = lastTitle;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setCurrentVideoSample(VideoSample currentVideoSample) {
        this.currentVideoSample = currentVideoSample;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getVideoSamples.
     */
    public final void setVideoSamples(ArrayList<VideoSample> videoSamples) {
        this.videoSamples = videoSamples;
    }

    public final void setVideoWork(VideoWork videoWork) {
        this.videoWork = videoWork;
    }

    private static AppConfig appConfig;
    private static String lastUrl;
    private static String lastTitle;
    private static long timestamp;
    private static List<NormeTo> ldSamples;
    private static ArrayList<VideoSample> videoSamples;
    private static VideoSample currentVideoSample;
    private static VideoWork videoWork;
    public static final AppStateStore INSTANCE;

    static {
        AppStateStore store = new AppStateStore();
        INSTANCE = store;
    }

    // The same store under the name most callers use.
    public static final AppStateStore instance = INSTANCE;

}
