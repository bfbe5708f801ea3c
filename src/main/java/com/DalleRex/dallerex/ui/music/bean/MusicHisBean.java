/*
 * Holds the sound list reply: an error code and message and a MusicHisData with the sounds, the
 * categories and the current category with its share fields. Each sound is a MusicHisList, which
 * extends AbstractMusic and answers the player's getters from its own fields. A reply's list can
 * reach the player once getAbstractMusic has copied it into a list of the base type. Apart from
 * collect, which has a setter, every field is read-only.
 */
package com.DalleRex.dallerex.ui.music.bean;

import android.text.TextUtils;

import com.DalleRex.dallerex.aliyunplayer.DurationFormatter;
import com.DalleRex.dallerex.music.AbstractMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of sound/soundList, sound/userList and sound/search.
 */
public class MusicHisBean {
    private int error;
    private String errorMsg;
    private MusicHisData data;

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public MusicHisData getData() {
        return data;
    }

    public static class MusicHisData {
        private List<MusicHisList> list;
        private List<CurrCategory> category;
        private CurrCategory curr_category;

        public List<MusicHisList> getList() {
            return list;
        }

        public List<CurrCategory> getCategory() {
            return category;
        }

        public CurrCategory getCurr_category() {
            return curr_category;
        }
    }

    /**
     * Serves both as a category list element and as curr_category; count is a string as sent.
     */
    public static class CurrCategory {
        private String type;
        private String name;
        private String desc;
        private String img_path;
        private String count;
        private String share_icon;
        private String share_title;
        private String share_desc;
        private String share_url;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getCount() {
            return count;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_url() {
            return share_url;
        }
    }

    /**
     * One sound. In the user's own list (sound/userList) id is the list entry and sound_id the
     * sound; elsewhere id is the sound. time is the length in whole seconds.
     */
    public static class MusicHisList extends AbstractMusic {
        private String id;
        private String sound_id;
        private String path;
        private String teacherName;
        private String room_name;
        private String time;
        private String add_time;
        private String img_path;
        private String poster;
        private String click;
        private String collect;
        private String musicType;
        private String roomId;
        private String content;
        private String share_url;
        private String type_name;
        private String type1;

        /**
         * Copies into a new ArrayList because a List<MusicHisList> is not a List<AbstractMusic>.
         * The copy shares the elements, so adding to or removing from one list leaves the other
         * alone. A null argument throws NullPointerException.
         */
        public static List<AbstractMusic> getAbstractMusic(List<MusicHisList> list) {
            return new ArrayList<AbstractMusic>(list);
        }

        public String getId() {
            return id;
        }

        public String getSound_id() {
            return sound_id;
        }

        public String getPath() {
            return path;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getTime() {
            return time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getPoster() {
            return poster;
        }

        public String getClick() {
            return click;
        }

        public String getCollect() {
            return collect;
        }

        /**
         * setCollect also changes what isCollect returns, since both read the same field.
         */
        public void setCollect(String collect) {
            this.collect = collect;
        }

        public String getContent() {
            return content;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType1() {
            return type1;
        }

        /**
         * The player sees room_name as the title and teacherName as the artist.
         */
        @Override
        public String getTitle() {
            return room_name;
        }

        @Override
        public String getArtist() {
            return teacherName;
        }

        @Override
        public String getArtPic() {
            return img_path;
        }

        /**
         * Both cover getters return img_path, so the small and large art are the same image;
         * poster feeds neither.
         */
        @Override
        public String getArtPicHuge() {
            return img_path;
        }

        @Override
        public String getDataSoure() {
            return path;
        }

        /**
         * An entry from the user's own list carries sound_id and yields it: id "12" with sound_id
         * "7" gives "7". Where sound_id is null or empty, id is returned.
         */
        @Override
        public String getDataId() {
            return TextUtils.isEmpty(sound_id) ? id : sound_id;
        }

        /**
         * Converts whole seconds to milliseconds: "95" gives 95000, and null or empty gives 0. A
         * non-numeric string throws NumberFormatException, and values above 2147483 seconds
         * overflow int and wrap.
         */
        @Override
        public int getDuration() {
            return TextUtils.isEmpty(time) ? 0 : Integer.parseInt(time) * 1000;
        }

        /**
         * Formats the millisecond value from getDuration, so it throws in the same cases.
         */
        @Override
        public String getDurationStr() {
            return DurationFormatter.formatDuration(getDuration());
        }

        @Override
        public String getMusicType() {
            return musicType;
        }

        @Override
        public String getRoomId() {
            return roomId;
        }

        @Override
        public String getShareUrl() {
            return share_url;
        }

        @Override
        public String getWenGao() {
            return content;
        }

        @Override
        public String isCollect() {
            return collect;
        }
    }
}
