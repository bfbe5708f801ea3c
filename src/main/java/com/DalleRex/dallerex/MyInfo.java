/*
 * Holds one shared, lazily created instance with the signed-in user's profile and app-wide flags,
 * backed by Android SharedPreferences. Profile fields live in memory, are saved together to the
 * "myInfo" file by writeCache, and are restored by readCache. Switches, page JSON, histories and
 * video progress go straight to their own preference files on each set, and most getters re-read
 * the file. Several file names end with appUserId, so that id must be set first (by readCache or
 * setAppUserId), or those methods open a different file.
 */
package com.DalleRex.dallerex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;

public class MyInfo {
    /**
     * Volatile so that the double-checked locking in get() never hands another thread a reference
     * to a partly constructed instance.
     */
    private static volatile MyInfo mInfo;
    /**
     * Saved by writeCache under "shareUrl" and restored by readCache with "" when absent.
     */
    private String shareUrl;
    //个人信息
    private String userId;
    private String phone;
    private String name;
    private String genre;
    private String level;
    private String jigou;
    private String job;
    private String avatar;
    /**
     * Appended to the base names of the per-user preference files (coupon ids, search and music
     * history, learning log). Those names use this raw field, so a null id gives files ending in
     * the text "null", unlike getAppUserId, which returns "".
     */
    private String appUserId;
    private String jinengId;
    private String jineng;
    private String note;
    /**
     * Not saved by writeCache, so it, like gangwei, area_id, province_id and city_id, holds only
     * what was set in this process.
     */
    private String rankname;
    private String member_rankname;
    //岗位
    private String gangwei;
    /**
     * Memory only, and so are the view_diqu, view_gangwei, autograph and jobs fields declared
     * further down.
     */
    private String area_id;
    //省份id
    private String province_id;
    //城市id
    private String city_id;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getRankname() {
        return rankname;
    }

    public void setRankname(String rankname) {
        this.rankname = rankname;
    }

    public String getGangwei() {
        // Returns "" instead of null, so callers can use the value without a null check.
        return gangwei == null ? "" : gangwei;
    }

    public void setGangwei(String gangwei) {
        this.gangwei = gangwei;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getView_diqu() {
        return view_diqu;
    }

    public void setView_diqu(String view_diqu) {
        this.view_diqu = view_diqu;
    }

    public String getView_gangwei() {
        return view_gangwei;
    }

    public void setView_gangwei(String view_gangwei) {
        this.view_gangwei = view_gangwei;
    }

    /**
     * Memory only; writeCache and readCache never touch these two.
     */
    private String view_diqu, view_gangwei;
    public String getAutograph() {
        return autograph == null ? "" : autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    private String autograph;


    /**
     * Stored and returned as the same list reference passed to setJobs, so changes by a caller
     * show up here.
     */
    private List<String> jobs;

    public List<String> getJobs() {
        return jobs;
    }

    public void setJobs(List<String> jobs) {
        this.jobs = jobs;
    }

    /**
     * Creates the instance on first use, with every field at its default until readCache or the
     * setters fill it in. The outer null check skips the lock once the instance exists. The inner
     * check stops two threads that both passed the outer check from each creating an instance.
     */
    public static MyInfo get() {
        if (mInfo == null) {
            synchronized (MyInfo.class) {
                if (mInfo == null) {
                    mInfo = new MyInfo();
                }
            }
        }
        return mInfo;
    }

    /**
     * Static, so the client is shared across the process and is independent of the MyInfo instance
     * and of writeCache and readCache.
     */
    public static WebSocketClient getmWebSocketClient() {
        return mWebSocketClient;
    }

    public static void setmWebSocketClient(WebSocketClient mWebSocketClient) {
        MyInfo.mWebSocketClient = mWebSocketClient;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getJinengId() {
        return jinengId;
    }

    public void setJinengId(String jinengId) {
        this.jinengId = jinengId;
    }

    public String getJineng() {
        return jineng;
    }

    public void setJineng(String jineng) {
        this.jineng = jineng;
    }

    private String shareid;

    public String getShareid() {
        return shareid;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }


    /**
     * Static client slot; it is not persisted and is null until setmWebSocketClient is called.
     */
    private static WebSocketClient mWebSocketClient;
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String apkUrl;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateInfo() {
        return updateInfo == null ? "" : updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    //本次更新信息
    private String updateInfo;
    //是否为新用户
    private boolean isNewUser = false;
    //用户是否自主升级
    private boolean autoUpdate = false;
    /**
     * Saved by writeCache and restored by readCache with false when absent.
     */
    private boolean isPay = false;
    private boolean isUmeng = false;
    //是否显示引导页  true显示   false  不显示
    private boolean isShowIntro = true;
    //是否需要打开首页的协议  true显示   false  不显示
    private boolean isShowAgreement = true;
    //友盟推送开关
    private int umSwitch = 1;
    //推送开关:0无 1开
    private int tSwitch = 0;
    //全局搜索开关:0无 1开
    private int sSwitch = 0;

    //友盟推送开关
    public int getUmSwitch(Context context) {
        // Reads file "um", key "um_notify"; a value that was never saved yields 1 (on).
        SharedPreferences pre = context.getSharedPreferences("um", Context.MODE_PRIVATE);
        int uN = pre.getInt("um_notify", 1);
        return uN;
    }

    public void setUmSwitch(int umSwitch, Context context) {
        this.umSwitch = umSwitch;
        SharedPreferences pre = context.getSharedPreferences("um", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt("um_notify", umSwitch);
        editor.apply();
    }

    public int getTSwitch(Context context) {
        // Reads file "tui", key "t_notify"; a value that was never saved yields 0 (off).
        SharedPreferences pre = context.getSharedPreferences("tui", Context.MODE_PRIVATE);
        int uN = pre.getInt("t_notify", 0);
        return uN;
    }

    public void setTSwitch(int tSwitch, Context context) {
        // The field copy is never read; the value written to "t_notify" below is what getTSwitch
        // returns.
        this.tSwitch = tSwitch;
        SharedPreferences pre = context.getSharedPreferences("tui", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt("t_notify", tSwitch);
        editor.apply();
    }

    public int getSSwitch(Context context) {
        // Reads file "search", key "s_notify", with 0 when never saved.
        SharedPreferences pre = context.getSharedPreferences("search", Context.MODE_PRIVATE);
        int uN = pre.getInt("s_notify", 0);
        return uN;
    }

    public void setSSwitch(int sSwitch, Context context) {
        this.sSwitch = sSwitch;
        SharedPreferences pre = context.getSharedPreferences("search", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt("s_notify", sSwitch);
        editor.apply();
    }

    /**
     * Reloads the field from file "agreement" on every call; before any save it returns true, so
     * the agreement shows on first run.
     */
    public boolean isShowAgreement(Context context) {
        SharedPreferences pre = context.getSharedPreferences("agreement", Context.MODE_PRIVATE);
        isShowAgreement = pre.getBoolean("isShowAgreement", true);
        return isShowAgreement;
    }

    public void setShowAgreement(Context context, boolean isShow) {
        isShowAgreement = isShow;
        SharedPreferences pre = context.getSharedPreferences("agreement", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("isShowAgreement", isShow);
        // Always stored as the inverse of isShow. Passing false (the agreement is dismissed) also
        // records isPermissionRequest as true, in the same apply.
        editor.putBoolean("isPermissionRequest", !isShow);
        editor.apply();
    }

    private String indexJson;

    public String getIndexJson() {
        return indexJson;
    }

    /**
     * The field must be assigned before saveIndexData runs, because for "indexData" that method
     * ignores its third argument and saves the field.
     */
    public void setIndexJson(Context context, String indexJson) {
        this.indexJson = indexJson;
        saveIndexData(context, "indexData", "");
    }
    /**
     * Unlike setIndexJson, this and the next four setters keep nothing in memory and pass the text
     * straight to saveIndexData.
     */
    public void setIndexClassJson(Context context, String indexJson) {
        saveIndexData(context, "indexClassData", indexJson);
    }
    public void setIndexMainJson(Context context, String indexJson) {
        saveIndexData(context, "indexMainData", indexJson);
    }
    public void setIndexExtraJson(Context context, String indexJson) {
        saveIndexData(context, "indexExtra", indexJson);
    }
    public void setIndexTabTag(Context context, String indextab) {
        saveIndexData(context, "indexTab", indextab);
    }
    public void setFindTag(Context context, String findtag) {
        saveIndexData(context, "findTag", findtag );
    }
    /**
     * Each type name is also its preference file name, and the text goes under key "data". For
     * "indexData", "messageData" and "findData" the text comes from the matching field, so the
     * setters for those types assign the field first. Every other type, including "indexTab" and
     * "findTag", saves the argument s. For example, saveIndexData(ctx, "indexTab", "2") writes "2"
     * to file "indexTab".
     */
    public void saveIndexData(Context context, String type, String s) {
        String json;
        if (type.equals("indexData")) {
            json = indexJson;
        } else if (type.equals("messageData")) {
            json = messageJson;
        } else if (type.equals("findData")) {
            //发现页的json
            json = findJson;
        } else if (type.equals("indexMainData")) {
            json = s;
        } else if (type.equals("indexExtra")) {
            json = s;
        } else if (type.equals("indexClassData")) {
            json = s;
        } else {
            //其余类型（如indexTab、findTag）直接保存传入的数据
            json = s;
        }
        SharedPreferences pre = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("data", json);
        // commit writes to disk synchronously on the calling thread, so a getter that runs
        // afterwards reads the new value from the file.
        editor.commit();
    }
    /**
     * Defaults to "0" rather than "". Of the index getters below, only getIndexData also overwrites
     * the in-memory indexJson with the stored value.
     */
    public String getFindTag(Context context) {
        SharedPreferences pre = context.getSharedPreferences("findTag", Context.MODE_PRIVATE);
        return pre.getString("data", "0");
    }

    public String getIndexTab(Context context) {
        SharedPreferences pre = context.getSharedPreferences("indexTab", Context.MODE_PRIVATE);
        // Returns "" when the tab has never been saved, unlike getFindTag's "0".
        return pre.getString("data", "");
    }

    public String getIndexExtraData(Context context) {
        SharedPreferences pre = context.getSharedPreferences("indexExtra", Context.MODE_PRIVATE);
        return pre.getString("data", "");
    }

    public String getIndexMainData(Context context) {
        SharedPreferences pre = context.getSharedPreferences("indexMainData", Context.MODE_PRIVATE);
        return pre.getString("data", "");
    }
    public String getIndexData(Context context) {
        SharedPreferences pre = context.getSharedPreferences("indexData", Context.MODE_PRIVATE);
        // Also overwrites the in-memory indexJson, so getIndexJson then returns the stored text
        // even in a fresh process.
        indexJson = pre.getString("data", "");
        return indexJson;
    }
    public String getIndexClassData(Context context) {
        SharedPreferences pre = context.getSharedPreferences("indexClassData", Context.MODE_PRIVATE);
        return pre.getString("data", "");
    }
    /**
     * Cache for the "messageData" file; set by setMessageJson and refreshed from the file by
     * getMessageJson.
     */
    private String messageJson;

    public void setMessageJson(Context context, String messageJson) {
        this.messageJson = messageJson;
        // The "" is ignored; saveIndexData takes the "messageData" text from the field assigned
        // above.
        saveIndexData(context, "messageData", "");
    }

    public String getMessageJson(Context context) {
        SharedPreferences pre = context.getSharedPreferences("messageData", Context.MODE_PRIVATE);
        messageJson = pre.getString("data", "");
        return messageJson;
    }

    private String findJson;

    public void setFindJson(Context context, String findJson) {
        this.findJson = findJson;
        // As with messageData, the empty argument is ignored and the findJson field is what gets
        // stored.
        saveIndexData(context, "findData", "");
    }

    public String getFindJson(Context context) {
        SharedPreferences pre = context.getSharedPreferences("findData", Context.MODE_PRIVATE);
        findJson = pre.getString("data", "");
        return findJson;
    }

    public boolean isShowIntro(Context context) {
        SharedPreferences pre = context.getSharedPreferences("intro", Context.MODE_PRIVATE);
        // Reloads the field from file "intro"; true when never saved, so the intro shows until
        // setShowIntro(context, false) is called.
        isShowIntro = pre.getBoolean("isShowIntro", true);
        return isShowIntro;
    }

    public void setShowIntro(Context context, boolean isShow) {
        this.isShowIntro = isShow;
        SharedPreferences pre = context.getSharedPreferences("intro", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("isShowIntro", isShow);
        editor.apply();
    }

    /**
     * Stores one int per video id in file "videoProgress", overwriting any earlier value for that
     * id. Nothing in this class clears the file, so progress survives clearInfo.
     */
    public void setProgressJson(Context context, String vId, int time) {
        SharedPreferences pre = context.getSharedPreferences("videoProgress", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(vId, time);
        editor.commit();
    }

    public int getProgressJson(Context context, String vId) {
        SharedPreferences pre = context.getSharedPreferences("videoProgress", Context.MODE_PRIVATE);
        // Ids never saved read as 0.
        return pre.getInt(vId, 0);
    }

    public boolean isUmeng() {
        return isUmeng;
    }

    public void setUmeng(boolean umeng) {
        isUmeng = umeng;
    }

    /**
     * Saved by writeCache. readCache uses each current value as its default, so a missing key
     * leaves the field as it was and does not null it.
     */
    private String umType, umHref, umId, umName;

    public String getUmType() {
        return umType;
    }

    public void setUmType(String umType) {
        this.umType = umType;
    }

    public String getUmHref() {
        return umHref;
    }

    public void setUmHref(String umHref) {
        this.umHref = umHref;
    }

    public String getUmId() {
        return umId;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public String getUmName() {
        return umName;
    }

    public void setUmName(String umName) {
        this.umName = umName;
    }

    //用于保存没有领取优惠券的id
    private String noBuLingIds;

    /**
     * Loads the comma-separated list into the field from the file named for the current appUserId.
     * Call this before setNoBuLingIds or updateBuLingIds, which build on the field.
     */
    public String getNoBuLingIds(Context context) {
        SharedPreferences pre = context.getSharedPreferences("noBuLingIds" + appUserId, Context.MODE_PRIVATE);
        noBuLingIds = pre.getString("noBuLingIds", "");
        return noBuLingIds;
    }

    public void setNoBuLingIds(Context context, String noBuLingId) {
        // Appends the id and a trailing comma to the in-memory list, then writes the whole list
        // back. For example, "12," plus "34" stores "12,34,". Nothing here removes duplicates.
        noBuLingIds += noBuLingId + ",";
        SharedPreferences spf = context.getSharedPreferences("noBuLingIds" + appUserId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("noBuLingIds", noBuLingIds);
        editor.commit();
    }

    /**
     * Rebuilds the list from the in-memory field, dropping every entry equal to the given id and
     * any empty pieces. For example, "12,34,12," minus "12" gives "34,". Both the file and the
     * noBuLingIds field are updated.
     */
    public void updateBuLingIds(Context context, String noBuLingIds) {
        StringBuffer sb = new StringBuffer();
        // A null field throws NullPointerException here. String.split drops trailing empty
        // strings, so the final comma adds no extra piece.
        String[] split = this.noBuLingIds.split(",");
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals(noBuLingIds)) {
                split[i] = "";
            }
            if (!TextUtils.isEmpty(split[i])) {
                sb.append(split[i]).append(",");
            }
        }
        this.noBuLingIds = sb.toString();
        SharedPreferences spf = context.getSharedPreferences("noBuLingIds" + appUserId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("noBuLingIds", sb.toString());
        editor.commit();
    }

    //个推cid
    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    //用于点击支付按钮返回数据（广告代投放数据）
    private int payResult;

    /**
     * readCache gives -1 when nothing was stored, so -1 means no saved result, not a result of 0.
     */
    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    /**
     * Writes the persisted profile and flag fields in one synchronous commit to file "myInfo". Any
     * field not listed here exists only in memory. A null String field passed to putString removes
     * that key, so readCache later sees its default.
     */
    public void writeCache(Context context) {
        SharedPreferences spf = context.getSharedPreferences("myInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("name", name);
        editor.putString("phone", phone);
        editor.putString("genre", genre);
        editor.putString("level", level);
        editor.putString("member_rankname", member_rankname);
        editor.putString("avatar", avatar);
        editor.putString("job", job);
        editor.putString("jigou", jigou);
        // The key is spelled "appuserId", and readCache uses the same spelling; both must change
        // together.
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
        editor.putString("shareid", shareid);
        editor.putString("jineng", jineng);
        editor.putString("note", note);
        editor.putString("jinengId", jinengId);
        editor.putBoolean("isNewUser", isNewUser);
        editor.putBoolean("autoUpdate", autoUpdate);
        editor.putString("shareUrl", shareUrl);
        editor.commit();
    }

    /**
     * Restores the fields that writeCache saved, keeping its key names. Call it before using the
     * per-user methods so that appUserId names the right files. It only reads and does not touch
     * switches, page JSON or histories.
     */
    public void readCache(Context context) {
        SharedPreferences pre = context.getSharedPreferences("myInfo", Context.MODE_PRIVATE);
        name = pre.getString("name", "");
        phone = pre.getString("phone", "");
        // Absent keys default to genre "0" and level "1" instead of "".
        genre = pre.getString("genre", "0");
        level = pre.getString("level", "1");
        member_rankname = pre.getString("member_rankname", "");
        avatar = pre.getString("avatar", "");
        job = pre.getString("job", "");
        jigou = pre.getString("jigou", "");
        appUserId = pre.getString("appuserId", "");
        userId = pre.getString("user_id", "");
        groupIds = pre.getString("group_ids", "");
        clientId = pre.getString("clientId", "");
        payResult = pre.getInt("payResult", -1);
        isPay = pre.getBoolean("isPay", false);
        isUmeng = pre.getBoolean("isUmeng", false);
        umType = pre.getString("umType", umType);
        umHref = pre.getString("umHref", umHref);
        umId = pre.getString("umId", umId);
        umName = pre.getString("umName", umName);
        // With no saved version, it falls back to whatever HttpUtils.getVersionName reports for
        // this context.
        version = pre.getString("version", HttpUtils.getVersionName(context));
        apkUrl = pre.getString("apkUrl", "");
        updateInfo = pre.getString("updateInfo", "");
        shareid = pre.getString("shareid", "");
        jineng = pre.getString("jineng", "");
        note = pre.getString("note", "");
        jinengId = pre.getString("jinengId", "");
        isNewUser = pre.getBoolean("isNewUser", false);
        autoUpdate = pre.getBoolean("autoUpdate", false);
        shareUrl = pre.getString("shareUrl", "");
    }

    /**
     * Empties the profile file and the three JSON caches (findData, messageData, indexData). The
     * in-memory fields are left as they are, so getters return the old values until they are
     * reset. The other index files, per-user files and video progress stay.
     */
    public void clearInfo(Context context) {
        SharedPreferences pre = context.getSharedPreferences("myInfo", Context.MODE_PRIVATE);
        pre.edit().clear().commit();
        SharedPreferences pre1 = context.getSharedPreferences("findData", Context.MODE_PRIVATE);
        pre1.edit().clear().commit();
        SharedPreferences pre2 = context.getSharedPreferences("messageData", Context.MODE_PRIVATE);
        pre2.edit().clear().commit();
        SharedPreferences pre3 = context.getSharedPreferences("indexData", Context.MODE_PRIVATE);
        pre3.edit().clear().commit();
    }

    /**
     * Like clearInfo, but keeps the "myInfo" profile file.
     */
    public void clearShareInfo(Context context) {
        SharedPreferences pre = context.getSharedPreferences("findData", Context.MODE_PRIVATE);
        pre.edit().clear().commit();
        SharedPreferences pre2 = context.getSharedPreferences("messageData", Context.MODE_PRIVATE);
        pre2.edit().clear().commit();
        SharedPreferences pre3 = context.getSharedPreferences("indexData", Context.MODE_PRIVATE);
        pre3.edit().clear().commit();
    }

    public void clearFindData(Context context) {
        SharedPreferences pre1 = context.getSharedPreferences("findData", Context.MODE_PRIVATE);
        pre1.edit().clear().commit();
    }

    private String searchHistory;

    public String getSearchHistory(Context context) {
        // The file is named per user, so each appUserId keeps its own history under key
        // "search_history".
        SharedPreferences pre = context.getSharedPreferences("history" + appUserId, Context.MODE_PRIVATE);
        searchHistory = pre.getString("search_history", "");
        return searchHistory;
    }

    public void setSearchHistory(Context context, String searchHistory) {
        // Stored as given; any formatting or splitting of the history text is up to the caller.
        this.searchHistory = searchHistory;
        SharedPreferences spf = context.getSharedPreferences("history" + appUserId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("search_history", searchHistory);
        editor.apply();
    }

    public void clearHistory(Context context) {
        SharedPreferences pre1 = context.getSharedPreferences("history" + appUserId, Context.MODE_PRIVATE);
        pre1.edit().clear().apply();
    }

    private String visitsLearningLog;

    public String getVisitsLearningLog(Context context) {
        SharedPreferences pre = context.getSharedPreferences("visits_learning_log" + appUserId, Context.MODE_PRIVATE);
        visitsLearningLog = pre.getString("visits_learning_log", "");
        return visitsLearningLog;
    }

    /**
     * Adds value to a running total in a JSON log nested as day key, then type key, then class id,
     * with totals kept as decimal strings. It reads the stored JSON from the file, not the field.
     * For example, stored {"d1":{"t":{"c":"5"}}} and a call with ("d1","t","c",3) give "8". A new
     * day "d2" adds {"d2":{"t":{"c":"3"}}}.
     */
    public void setVisitsLearningLog(Context context, String dayKey, String typeKey, String classID, Long value) {
        SharedPreferences spf = context.getSharedPreferences("visits_learning_log" + appUserId, Context.MODE_PRIVATE);
        String historyStr = spf.getString("visits_learning_log", "");
        Map<String, Map> hisMap = new HashMap<>();
        if (historyStr != "") {
            // GsonUtils turns the JSON back into maps; the lookups below assume the day and type
            // levels come back as maps keyed by string.
            hisMap = GsonUtils.toObj(historyStr, hisMap.getClass());
            Map<String, Map> day = hisMap.get(dayKey);
            if (day != null) {
                Map<String, String> type = day.get(typeKey);
                if (type != null) {
                    String classValue = type.get(classID);
                    if (classValue != null && classValue != "0") {
                        // Long.valueOf throws NumberFormatException if the stored total is not a
                        // whole number.
                        type.put(classID, "" + (Long.valueOf(classValue) + value));
                    } else {
                        type.put(classID, "" + value);
                    }
                } else {
                    // The day exists but has no entry for this type, so a new type map starts with
                    // the value as its first total.
                    Map<String, String> type1 = new HashMap<>();
                    type1.put(classID, "" + value);
                    day.put(typeKey, type1);
                    hisMap.put(dayKey, day);
                }
            } else {
                // The day key is new, so both nested levels are created.
                Map<String, String> type = new HashMap<>();
                type.put(classID, "" + value);
                Map<String, Map> day1 = new HashMap<>();
                day1.put(typeKey, type);
                hisMap.put(dayKey, day1);
            }
        } else {
            Map<String, String> type = new HashMap<>();
            type.put(classID, "" + value);
            Map<String, Map> day = new HashMap<>();
            day.put(typeKey, type);
            hisMap.put(dayKey, day);
        }
        // The rebuilt map is serialized back to JSON, and the field keeps a copy of the same text
        // that is written to the file.
        visitsLearningLog = GsonUtils.toJson(hisMap);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("visits_learning_log", visitsLearningLog);
        editor.apply();
    }

    /**
     * Clears only the current user's log file.
     */
    public void clearVisitsLearningLog(Context context) {
        SharedPreferences pre1 = context.getSharedPreferences("visits_learning_log" + appUserId, Context.MODE_PRIVATE);
        pre1.edit().clear().apply();
    }

    //搜索音乐历史
    private String searchMusicHistory;

    public String getSearchMusicHistory(Context context) {
        // Its own file per user ("music_history" plus id). The key name is the same as the general
        // search history, but the two never collide because the files differ.
        SharedPreferences pre = context.getSharedPreferences("music_history" + appUserId, Context.MODE_PRIVATE);
        searchMusicHistory = pre.getString("search_history", "");
        return searchMusicHistory;
    }

    public void setSearchMusicHistory(Context context, String searchHistory) {
        this.searchMusicHistory = searchHistory;
        SharedPreferences spf = context.getSharedPreferences("music_history" + appUserId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("search_history", searchHistory);
        editor.apply();
    }

    public void clearMusicHistory(Context context) {
        SharedPreferences pre1 = context.getSharedPreferences("music_history" + appUserId, Context.MODE_PRIVATE);
        pre1.edit().clear().apply();
    }

    /**
     * Saved by writeCache under "group_ids" and restored with "" when absent.
     */
    private String groupIds;

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMember_rankname() {
        return member_rankname;
    }

    public void setMember_rankname(String member_rankname) {
        this.member_rankname = member_rankname;
    }

    public String getJigou() {
        return jigou;
    }

    public void setJigou(String jigou) {
        this.jigou = jigou;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getAvatar() {
        // Null becomes "", so callers can pass it straight on without a null check.
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAppUserId() {
        // Returns "" for null, but the preference file names elsewhere concatenate the raw field,
        // not this result.
        return appUserId != null ? appUserId : "";
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    @Override
    public String toString() {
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
}
