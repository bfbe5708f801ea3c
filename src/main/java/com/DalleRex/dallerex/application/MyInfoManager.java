/*
 * Keeps the logged-in user's profile, update details and push values in memory as a lazily created
 * singleton, and mirrors them to SharedPreferences. The profile moves in bulk: loadFromPrefs
 * copies the "myInfo" file into the fields, and saveToPrefs writes them back with one commit.
 * Plain setters change memory only until one of those saves, or savePushInfo for the push fields,
 * runs. Other data lives in separate preference files, mostly under the key "data". Search
 * history, music history, the visit log and noBuLingIds use per-user files named with appUserId
 * appended, so appUserId must be loaded or set before those calls. The trailing wrapper methods
 * only forward to the core getters and setters.
 */
package com.DalleRex.dallerex.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录信息管理工具类
 */

public class MyInfoManager {
    /**
     * Created on first use by getInstance.
     */
    private static MyInfoManager INSTANCE;
    private String searchHistory;
    private String musicHistory;
    private String visitsLearningLog;
    private String note;
    private String jigou;  //机构
    private String jineng;  //技能
    private String jinengId;
    private String name;  //姓名
    private String phone;
    private String genre;
    private String level;
    private String memberRankName;
    private String avatar; //头像地址
    private String job;
    private String appUserId;
    private String userId;
    /**
     * Persisted by saveToPrefs and read back by loadFromPrefs; getUpdateInfo returns "" for null.
     */
    private String version, apkUrl, updateInfo;
    /**
     * loadFromPrefs sets it to -1 when no value was ever stored.
     */
    private int payResult;
    private String umName;
    private String umId;
    private String umHref;
    private String umType;
    private String shareId;
    private String shareUrl;
    private boolean isNewUser = false;
    /**
     * Memory only, never persisted; the getter returns "" while it is null.
     */
    private String pendingValue;
    private boolean isPay = false;
    private boolean isUmeng = false;
    private boolean autoUpdate = false;

    /**
     * These in-memory copies are refreshed whenever isShowIntro or isShowAgreement reads the
     * stored flag, which defaults to true.
     */
    private boolean showIntro = true;  //是否显示引导页
    private boolean showAgreement = true;  //是否显示协议
    /**
     * Static, so it is held apart from the instance fields and is never written to preferences.
     */
    private static org.java_websocket.client.WebSocketClient socketClient = null;  //web socket

    /**
     * In-memory caches that the matching getters refresh. saveData writes indexData, messageData,
     * findData and likeData from these fields rather than from its argument.
     */
    private String indexData, findData, messageData, likeData;
    private List<String> idList;

    private String extraHint;
    private String groupIds;
    private String clientId;
    private String extraId;
    private String extraPath;
    private String extraName;
    private String extraInfo;
    private String extraLabel;
    private String extraTag;
    /**
     * A comma-terminated id list such as "3,7,". It is null until getNoBuLingIds loads it, and
     * addNoBuLingId and removeNoBuLingId build on this in-memory value, so load it first.
     */
    private String noBuLingIds;

    public static org.java_websocket.client.WebSocketClient getSocketClient() {
        return socketClient;
    }

    /**
     * Double-checked creation under the class lock, so only the first caller constructs the
     * instance.
     */
    public static MyInfoManager getInstance() {
        if (INSTANCE == null) {
            synchronized (MyInfoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MyInfoManager();
                }
            }
        }
        return INSTANCE;
    }

    public static void setSocketClient(org.java_websocket.client.WebSocketClient socketClient) {
        MyInfoManager.socketClient = socketClient;
    }

    public String getJob() {
        return job;
    }

    /**
     * 首页扩展数据
     */
    public void saveIndexExtra(Context context, String data) {
        // "indexExtra" is a key saveData leaves alone, so the argument itself is committed to file
        // "indexExtra" under "data".
        saveData(context, "indexExtra", data);
    }

    public List<String> getIdList() {
        return idList;
    }


    /**
     * The empty argument is ignored: saveData swaps in the indexData field for this key, so the
     * value just assigned is what gets committed.
     */
    public void setIndexData(Context context, String indexData) {
        this.indexData = indexData;
        saveData(context, "indexData", "");
    }

    //点赞
    public String getLikeData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("likeData", Context.MODE_PRIVATE);
        // Reads file "likeData", returns "" if nothing is stored, and keeps the result in
        // likeData.
        return likeData = preferences.getString("data", "");
    }

    /**
     * 首页主数据
     */
    public void saveIndexMainData(Context context, String data) {
        saveData(context, "indexMainData", data);
    }

    /**
     * 消息数据
     */
    public String getMessageData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("messageData", Context.MODE_PRIVATE);
        return messageData = preferences.getString("data", "");
    }

    public void saveIndexTab(Context context, String tab_id) {
        saveData(context, "indexTab", tab_id);
    }

    public String getName() {
        return name;
    }

    public void setJigou(String jigou) {
        this.jigou = jigou;
    }

    public String getNoBuLingIds(Context context) {

        // The file is per user; for example, appUserId "42" reads file "noBuLingIds42".
        SharedPreferences preferences = context.getSharedPreferences("noBuLingIds" + appUserId, Context.MODE_PRIVATE);
        return noBuLingIds = preferences.getString("noBuLingIds", "");

    }

    public void setJineng(String jineng) {
        this.jineng = jineng;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public void setJinengId(String jinengId) {
        this.jinengId = jinengId;
    }

    public int getPayResult() {
        return payResult;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPhone() {
        return phone;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    public int getVideoProgress(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("videoProgress", Context.MODE_PRIVATE);
        // Progress is keyed by id in a single file shared by all users, and 0 is returned for an
        // id never saved.
        return preferences.getInt(id, 0);
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExtraName() {
        return extraName;
    }

    public void setLikeData(Context context, String likeData) {
        this.likeData = likeData;
        // Like setIndexData, the field set above is what saveData writes, not the "".
        saveData(context, "likeData", "");
    }

    public String getExtraHint() {
        return extraHint;
    }

    public void setMemberRankName(String memberRankName) {
        this.memberRankName = memberRankName;
    }

    /**
     * Defaults to 0 when unset; getTuiNotify also defaults to 0, while getUmNotify defaults to 1.
     */
    public int getSearchNotify(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("search", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("s_notify", 0);
    }

    public void setMessageData(Context context, String messageData) {
        this.messageData = messageData;
        // saveData commits the messageData field assigned above, not the "" argument.
        saveData(context, "messageData", "");
    }

    public String getSearchHistory(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("history" + appUserId, Context.MODE_PRIVATE);
        // Returns "" when this user has no history, and caches the result in searchHistory.
        return searchHistory = preferences.getString("search_history", "");
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMusicHistory(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("music_history" + appUserId, Context.MODE_PRIVATE);
        // Uses its own per-user file, but under the same key name as search history.
        return musicHistory = preferences.getString("search_history", "");
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void addNoBuLingId(Context context, String noBuLingId) {

        // Appends the id plus a comma; for example, "3," with "7" becomes "3,7,". Adding an id
        // twice stores it twice.
        noBuLingIds = noBuLingIds + noBuLingId + ",";
        SharedPreferences preferences = context.getSharedPreferences("noBuLingIds" + appUserId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("noBuLingIds", noBuLingIds);
        // commit writes synchronously, unlike the apply calls used by the history and notify
        // setters.
        editor.commit();

    }

    public String getShareId() {
        return shareId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getTuiNotify(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("tui", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("t_notify", 0);
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public String getUmHref() {
        return umHref;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }

    public String getUmId() {
        return umId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUmName() {
        return umName;
    }

    public void setVideoProgress(Context context, String id, int progress) {
        SharedPreferences preferences = context.getSharedPreferences("videoProgress", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites any earlier progress for the same id.
        editor.putInt(id, progress);
        editor.commit();
    }

    public int getUmNotify(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("um", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("um_notify", 1);
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public String getUmType() {
        return umType;
    }

    public void setExtraHint(String extraHint) {
        this.extraHint = extraHint;
    }

    public String getUpdateInfo() {
        return updateInfo == null ? "" : updateInfo;
    }

    public void setSearchNotify(int searchNotify, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("search", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("s_notify", searchNotify);
        editor.apply();
    }

    public String getUserId() {
        return userId;
    }

    public void setSearchHistory(Context context, String searchHistory) {
        this.searchHistory = searchHistory;
        SharedPreferences preferences = context.getSharedPreferences("history" + appUserId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The whole history string is replaced; any merging or trimming is up to the caller.
        editor.putString("search_history", searchHistory);
        editor.apply();
    }

    public String getVersion() {
        return version;
    }

    public void setMusicHistory(Context context, String searchHistory) {
        this.musicHistory = searchHistory;
        SharedPreferences preferences = context.getSharedPreferences("music_history" + appUserId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("search_history", searchHistory);
        editor.apply();
    }

    public void clearFindData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("findData", Context.MODE_PRIVATE);
        // Clears the whole file, so a later getFindData returns "".
        preferences.edit().clear().commit();
    }

    public String getExtraTag() {
        return extraTag;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void clearSearchHistory(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("history" + appUserId, Context.MODE_PRIVATE);
        // Clears only the file of the current appUserId; other users' histories stay.
        preferences.edit().clear().apply();
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * Clears only the files on disk. In-memory fields keep their values until loadFromPrefs runs
     * again, and the per-user files, likeData, indexMainData, indexExtra and indexTab are not
     * touched.
     */
    public void clearUserData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("myInfo", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
        SharedPreferences sharedPreferences = context.getSharedPreferences("findData", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
        SharedPreferences sharedPreferences1 = context.getSharedPreferences("messageData", Context.MODE_PRIVATE);
        sharedPreferences1.edit().clear().commit();
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("indexData", Context.MODE_PRIVATE);
        sharedPreferences2.edit().clear().commit();
    }

    public String getVisitsLearningLog(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("visits_learning_log" + appUserId, Context.MODE_PRIVATE);
        return visitsLearningLog = preferences.getString("visits_learning_log", "");
    }

    public void setShowAgreement(Context context, boolean showAgreement) {
        this.showAgreement = showAgreement;
        SharedPreferences preferences = context.getSharedPreferences("agreement", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isShowAgreement", showAgreement);
        // Stored as the inverse flag; for example, setShowAgreement(ctx, false) stores
        // isShowAgreement false and isPermissionRequest true.
        editor.putBoolean("isPermissionRequest", !showAgreement);
        editor.apply();
    }

    public void clearLikeData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("likeData", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    public void setShowIntro(Context context, boolean showIntro) {
        this.showIntro = showIntro;
        SharedPreferences preferences = context.getSharedPreferences("intro", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isShowIntro", showIntro);
        editor.apply();
    }

    public void clearMusicHistory(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("music_history" + appUserId, Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setTuiNotify(int notify, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("tui", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("t_notify", notify);
        editor.apply();
    }

    /**
     * Same as clearUserData without clearing the "myInfo" profile file.
     */
    public void clearCachedData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("findData", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
        SharedPreferences sharedPreferences1 = context.getSharedPreferences("messageData", Context.MODE_PRIVATE);
        sharedPreferences1.edit().clear().commit();
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("indexData", Context.MODE_PRIVATE);
        sharedPreferences2.edit().clear().commit();
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setUmHref(String umHref) {
        this.umHref = umHref;
    }

    public void clearVisitsLog(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("visits_learning_log" + appUserId, Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    public boolean isPay() {
        return isPay;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public boolean isShowAgreement(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("agreement", Context.MODE_PRIVATE);
        // Defaults to true when never stored, so a fresh install reports the agreement as pending.
        return showAgreement = preferences.getBoolean("isShowAgreement", true);
    }

    public void setUmName(String umName) {
        this.umName = umName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isShowIntro(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("intro", Context.MODE_PRIVATE);
        // Defaults to true when never stored, so the intro counts as not yet shown.
        return showIntro = preferences.getBoolean("isShowIntro", true);
    }

    public void setUmNotify(int notify, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("um", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("um_notify", notify);
        editor.apply();
    }

    public String getAppUserId() {
        // Returns "" for null, but the per-user file names above append the raw field.
        return appUserId == null ? "" : appUserId;
    }

    public boolean isUmeng() {
        return isUmeng;
    }

    public void setUmType(String umType) {
        this.umType = umType;
    }

    public String getExtraPath() {
        return extraPath;
    }

    /**
     * Most defaults are "" except genre "0", level "1" and payResult -1. A missing version falls
     * back to HttpUtils.getVersionName, so a fresh install reports the installed version.
     */
    public void loadFromPrefs(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("myInfo", Context.MODE_PRIVATE);
        name = preferences.getString("name", "");
        phone = preferences.getString("phone", "");
        genre = preferences.getString("genre", "0");
        level = preferences.getString("level", "1");
        memberRankName = preferences.getString("member_rankname", "");
        avatar = preferences.getString("avatar", "");
        job = preferences.getString("job", "");
        jigou = preferences.getString("jigou", "");
        appUserId = preferences.getString("appuserId", "");
        userId = preferences.getString("user_id", "");
        groupIds = preferences.getString("group_ids", "");
        clientId = preferences.getString("clientId", "");
        payResult = preferences.getInt("payResult", -1);
        isPay = preferences.getBoolean("isPay", false);
        isUmeng = preferences.getBoolean("isUmeng", false);
        // The push fields use their current in-memory values as defaults, so values set but never
        // saved survive a load when the file lacks those keys.
        umType = preferences.getString("umType", umType);
        umHref = preferences.getString("umHref", umHref);
        umId = preferences.getString("umId", umId);
        umName = preferences.getString("umName", umName);
        version = preferences.getString("version", HttpUtils.getVersionName(context)); //版本
        apkUrl = preferences.getString("apkUrl", "");
        updateInfo = preferences.getString("updateInfo", "");
        shareId = preferences.getString("shareid", "");
        jineng = preferences.getString("jineng", "");
        note = preferences.getString("note", "");
        jinengId = preferences.getString("jinengId", "");
        isNewUser = preferences.getBoolean("isNewUser", false);
        autoUpdate = preferences.getBoolean("autoUpdate", false); //自动更新
        shareUrl = preferences.getString("shareUrl", "");
    }

    public void setUmeng(boolean umeng) {
        isUmeng = umeng;
    }

    public String getPendingValue() {
        return pendingValue == null ? "" : pendingValue;
    }

    //data数据存取
    public void saveData(Context context, String key, String data) {
        // For the four cache keys the argument is replaced by the matching field. Every other key,
        // including indexMainData, indexExtra, indexClassData, findTag and indexTab, whose
        // branches are empty, stores the argument as given. For example, saveIndexTab(ctx, "2")
        // commits "2" to file "indexTab".
        if (key.equals("indexData")) {
            data = indexData;
        } else if (key.equals("messageData")) {
            data = messageData;
        } else if (key.equals("findData")) {
            data = findData;
        } else if (key.equals("likeData")) {
            data = likeData;
        } else if (key.equals("indexMainData")) {

        } else if (key.equals("indexExtra")) {

        } else if (key.equals("indexClassData")) {

        }

        // The key doubles as the preferences file name, and the value always goes under "data".
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("data", data);
        editor.commit();
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExtraId() {
        return extraId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClientId() {
        return clientId;
    }

    public void setExtraPath(String extraPath) {
        this.extraPath = extraPath;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    //发现
    public String getFindData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("findData", Context.MODE_PRIVATE);
        return findData = preferences.getString("data", "");
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setExtraLabel(String extraLabel) {
        this.extraLabel = extraLabel;
    }

    public String getFindTag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("findTag", Context.MODE_PRIVATE);
        // Returns "0" when nothing is stored. Like getIndexExtra, getIndexMainData, getIndexTab
        // and getIndexClassData, it also assigns the read value to indexData, so that field holds
        // whatever was read last.
        return indexData = preferences.getString("data", "0");
    }

    public void setPendingValue(String pendingValue) {
        this.pendingValue = pendingValue;
    }

    /**
     * Keeps a per-user nested JSON map of index to array to id to an accumulated number stored as
     * a string. For example, stored {"a":{"b":{"x":"100"}}} plus recordVisit(ctx, "a", "b", "x",
     * 50L) gives "150", and a new id starts at "50". Missing levels are created along the way.
     */
    public void recordVisit(Context context, String index, String array, String id, Long timestamp) {
        SharedPreferences preferences = context.getSharedPreferences("visits_learning_log" + appUserId, Context.MODE_PRIVATE);
        String json = preferences.getString("visits_learning_log", "");
        Map<String, Object> itemMap = new HashMap<>();
        if (json != "") {
            itemMap = GsonUtils.fromJson(json, itemMap.getClass());
            Map<String, Object> groupMap = (Map<String, Object>) itemMap.get(index);
            if (groupMap != null) {
                Map<String, Object> idMap = (Map<String, Object>) groupMap.get(array);
                if (idMap != null) {
                    // Values are always written as strings, so the cast reads back the form
                    // written below.
                    String timeStampStr = (String) idMap.get(id);
                    if (timeStampStr != null && timeStampStr != "0") {
                        // A stored value that is not a decimal number makes Long.valueOf throw
                        // NumberFormatException.
                        Long timeStamp = Long.valueOf(timeStampStr);
                        timeStamp += timestamp;
                        idMap.put(id, timeStamp + "");
                    } else {
                        idMap.put(id, timestamp + "");
                    }
                } else {
                    idMap = new HashMap<>();
                    idMap.put(id, timestamp + "");
                    groupMap.put(array, idMap);
                    itemMap.put(index, groupMap);
                }
            } else {
                groupMap = new HashMap<>();
                Map<String, Object> idMap = new HashMap<>();
                idMap.put(id, timestamp + "");
                groupMap.put(array, idMap);
                itemMap.put(index, groupMap);
            }
        } else {
            Map<String, Object> idMap = new HashMap<>();
            idMap.put(id, timestamp + "");
            Map<String, Object> groupMap = new HashMap<>();
            groupMap.put(array, idMap);
            itemMap.put(index, groupMap);
        }

        // The whole map is serialised again and saved with apply, replacing the previous JSON.
        visitsLearningLog = GsonUtils.toJson(itemMap);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("visits_learning_log", visitsLearningLog);
        editor.apply();

    }

    public String getExtraInfo() {
        return extraInfo == null ? "" : extraInfo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroupIds() {
        return groupIds;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    /**
     * Drops every entry equal to id, plus any empty pieces. For example, "3,7,3," without "3"
     * becomes "7,". The stored copy and the field are both updated.
     */
    public void removeNoBuLingId(Context context, String id) {

        StringBuffer sb = new StringBuffer();
        // split drops trailing empty strings, so the final comma adds no extra piece.
        String[] ids = noBuLingIds.split(",");
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(id)) {
                ids[i] = "";
            }
            if (!TextUtils.isEmpty(ids[i])) {
                sb.append(ids[i]).append(",");
            }
        }

        SharedPreferences preferences = context.getSharedPreferences("noBuLingIds" + appUserId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        noBuLingIds = sb.toString();
        editor.putString("noBuLingIds", noBuLingIds);
        // The filtered list replaces the stored one with a synchronous commit.
        editor.commit();

    }

    public String getIndexClassData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("indexClassData", Context.MODE_PRIVATE);
        return indexData = preferences.getString("data", "");
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Every profile field goes into "myInfo" in one commit. A null string field is removed, so
     * loadFromPrefs later returns its default. The extra fields, pendingValue, idList and the
     * profile fields declared further down are memory only.
     */
    public void saveToPrefs(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("myInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("name", name);
        editor.putString("phone", phone);
        editor.putString("genre", genre);
        editor.putString("level", level);
        editor.putString("member_rankname", memberRankName);
        editor.putString("avatar", avatar);
        editor.putString("job", job);
        editor.putString("jigou", jigou);
        editor.putString("appuserId", appUserId);
        editor.putString("user_id", userId);
        editor.putString("group_ids", groupIds);
        editor.putString("clientId", clientId);
        editor.putInt("payResult", payResult);
        editor.putBoolean("isPay", isPay);
        editor.putBoolean("isUmeng", isUmeng);
        editor.putString("umType", umType);
        editor.putString("umHref", umHref);
        editor.putString("umId", umId);
        editor.putString("umName", umName);
        editor.putString("version", version);
        editor.putString("apkUrl", apkUrl);
        editor.putString("updateInfo", updateInfo);
        editor.putString("shareid", shareId);
        editor.putString("jineng", jineng);
        editor.putString("note", note);
        editor.putString("jinengId", jinengId);
        editor.putBoolean("isNewUser", isNewUser);
        editor.putBoolean("autoUpdate", autoUpdate);
        editor.putString("shareUrl", shareUrl);
        editor.commit();
    }

    @Override
    public String toString() {
        // Only identity and profile fields are included; pay, push and update fields are left out.
        return "MyInfoBean{" +
                "userId='" + userId + '\'' +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", genre='" + genre + '\'' +
                ", level='" + level + '\'' +
                ", jigou='" + jigou + '\'' +
                ", job='" + job + '\'' +
                ", avatar='" + avatar + '\'' +
                ", appUserId='" + appUserId + '\'' +
                '}';
    }

    //data取值
    public String getIndexData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("indexData", Context.MODE_PRIVATE);
        return indexData = preferences.getString("data", "");
    }

    public void setFindData(Context context, String findData) {
        this.findData = findData;
        // The findData field assigned above is what saveData commits.
        saveData(context, "findData", "");
    }

    public String getIndexExtra(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("indexExtra", Context.MODE_PRIVATE);
        // Reads the file saveIndexExtra writes, returning "" if nothing is stored.
        return indexData = preferences.getString("data", "");
    }


    public void setFindTag(Context context, String icon) {
        saveData(context, "findTag", icon);
    }

    public String getIndexMainData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("indexMainData", Context.MODE_PRIVATE);
        return indexData = preferences.getString("data", "");
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getIndexTab(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("indexTab", Context.MODE_PRIVATE);
        return indexData = preferences.getString("data", "");
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getJigou() {
        return jigou;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public String getJinengId() {
        return jinengId;
    }


    public void saveIndexClassData(Context context, String indexClassData) {
        saveData(context, "indexClassData", indexClassData);
    }

    // Profile fields kept in memory only (as in MyInfo), filled from the profile reply.
    private String rankname, gangwei, viewDiqu, viewGangwei, provinceId, cityId, areaId, autograph;
    /**
     * Memory only, like the fields above; nothing here reads them back except through their own
     * getters.
     */
    private String catids, catidsDesc;
    private List<String> jobs;

    public boolean isFirstLaunch(Context context) {
        // Same stored flag as the intro, so a first launch means the intro is still pending.
        return isShowIntro(context);
    }

    public void setFirstLaunch(Context context, boolean firstLaunch) {
        setShowIntro(context, firstLaunch);
    }

    public boolean isAgreementPending(Context context) {
        // Same stored flag as isShowAgreement, defaulting to true.
        return isShowAgreement(context);
    }

    public void setAgreementPending(Context context, boolean pending) {
        setShowAgreement(context, pending);
    }

    public void loadUserInfo(Context context) {
        // load and loadUserInfo are both aliases for loadFromPrefs; save aliases saveToPrefs.
        loadFromPrefs(context);
    }

    public void load(Context context) {
        loadFromPrefs(context);
    }

    public void save(Context context) {
        saveToPrefs(context);
    }

    /** The login identity: the app user id a login stores. Empty when logged out. */
    public String getToken() {
        return getAppUserId();
    }

    public void setFromPush(boolean fromPush) {
        // The push setters map onto isUmeng and the um fields, in memory only until savePushInfo
        // or saveToPrefs runs.
        setUmeng(fromPush);
    }

    public void setPushType(String type) {
        setUmType(type);
    }

    public void setPushHref(String href) {
        setUmHref(href);
    }

    public void setPushRoomId(String roomId) {
        setUmId(roomId);
    }

    public void setPushName(String name) {
        setUmName(name);
    }

    /** Stores only the push fields, under the keys saveToPrefs uses for them. */
    public void savePushInfo(Context context) {
        // Writes only these five keys in "myInfo", leaving the rest of the stored profile as it
        // was, with a synchronous commit.
        context.getSharedPreferences("myInfo", Context.MODE_PRIVATE).edit()
                .putBoolean("isUmeng", isUmeng)
                .putString("umType", umType)
                .putString("umHref", umHref)
                .putString("umId", umId)
                .putString("umName", umName)
                .commit();
    }

    public void setLevelId(String levelId) {
        // Stores into level, the same field saveToPrefs persists under "level".
        setLevel(levelId);
    }

    public void setMemberRankname(String memberRankname) {
        // Forwards to setMemberRankName, so the value is persisted as "member_rankname" on the
        // next saveToPrefs.
        setMemberRankName(memberRankname);
    }

    public void setRankname(String rankname) {
        // Unlike setMemberRankname above, this fills the memory-only rankname field.
        this.rankname = rankname;
    }

    public String getGangwei() {
        return gangwei == null ? "" : gangwei;
    }

    public void setGangwei(String gangwei) {
        this.gangwei = gangwei;
    }

    public String getViewDiqu() {
        return viewDiqu;
    }

    public void setViewDiqu(String viewDiqu) {
        this.viewDiqu = viewDiqu;
    }

    public String getViewGangwei() {
        return viewGangwei;
    }

    public void setViewGangwei(String viewGangwei) {
        this.viewGangwei = viewGangwei;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAutograph() {
        return autograph == null ? "" : autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setJobs(List<String> jobs) {
        this.jobs = jobs;
    }

    /** The position names of the profile (its jobs list). */
    public List<String> getGangweiList() {
        return jobs;
    }

    public void setCatids(String catids) {
        this.catids = catids;
    }

    public void setCatidsDesc(String catidsDesc) {
        this.catidsDesc = catidsDesc;
    }

    public String getLiveIndexExtraJson(Context context) {
        // Same file as getIndexExtra, including the side effect of assigning indexData.
        return getIndexExtra(context);
    }

    /** 0 (the default) shows the hot specials on the home page. */
    public int getHotSpecialStatus(Context context) {
        return context.getSharedPreferences("hotSpecial", Context.MODE_PRIVATE).getInt("status", 0);
    }

    public void addActivity(android.app.Activity activity) {
        com.DalleRex.dallerex.utils.ActivityUtils.addActivity(activity);
    }
}
