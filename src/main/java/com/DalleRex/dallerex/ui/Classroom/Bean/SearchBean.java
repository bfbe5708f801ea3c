/*
 * Holds keyword search hits as data, a SearchData with one list per kind: TeachList rows, live and
 * recorded sessions, zhuanti entries, articles, short videos, dynamics and training courses. Three
 * element types come from LiveIndexBean and FindIndexBean, so those entries share their shape.
 * Every field is read-only except TeachList.is_shouting.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import java.util.List;

/**
 * Answer of search/live: the hits of a keyword, one list per kind (tagid).
 */
public class SearchBean {

    /**
     * Null when the answer carried no data object, and then no list below can be reached, so check
     * it first.
     */
    private SearchData data;

    public SearchData getData() {
        return data;
    }

    public static class SearchData {

        /**
         * special_list carries TeachList entries, while zhuanti_list carries the ZhuantiList ones.
         */
        private List<TeachList> special_list;
        private List<LiveList> live_list;
        private List<VideoList> video_list;
        private List<ZhuantiList> zhuanti_list;
        /**
         * The element types are defined in LiveIndexBean, so a change to those classes also
         * changes these entries.
         */
        private List<LiveIndexBean.Article> article_list;
        /**
         * short_video_list and dynamic_list share one element type, so code handling one accepts
         * the other; only the list an item arrives in tells them apart.
         */
        private List<FindIndexBean.BlogDataBean.DynamicBean> short_video_list;
        private List<FindIndexBean.BlogDataBean.DynamicBean> dynamic_list;
        private List<LiveIndexBean.ZhiHuiSchool> train_course_list;

        /**
         * Each getter returns null, not an empty list, for a kind that nothing assigned.
         */
        public List<TeachList> getSpecial_list() {
            return special_list;
        }

        public List<LiveList> getLive_list() {
            return live_list;
        }

        public List<VideoList> getVideo_list() {
            return video_list;
        }

        public List<ZhuantiList> getZhuanti_list() {
            return zhuanti_list;
        }

        public List<LiveIndexBean.Article> getArticle_list() {
            return article_list;
        }

        public List<FindIndexBean.BlogDataBean.DynamicBean> getShort_video_list() {
            return short_video_list;
        }

        public List<FindIndexBean.BlogDataBean.DynamicBean> getDynamic_list() {
            return dynamic_list;
        }

        public List<LiveIndexBean.ZhiHuiSchool> getTrain_course_list() {
            return train_course_list;
        }
    }

    /**
     * A profile row; live_num and beishouting_num are strings, so arithmetic needs a parse that
     * throws NumberFormatException on non-numeric text.
     */
    public static class TeachList {

        private String user_id;
        private String name;
        private String head_img_url;
        private String job;
        private String icon;
        private String live_num;
        private String beishouting_num;
        private String is_shouting;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getJob() {
            return job;
        }

        public String getIcon() {
            return icon;
        }

        public String getLive_num() {
            return live_num;
        }

        public String getBeishouting_num() {
            return beishouting_num;
        }

        public String getIs_shouting() {
            return is_shouting;
        }

        /**
         * The only setter in this file, so a caller can change is_shouting on a row already in a
         * list without rebuilding the result.
         */
        public void setIs_shouting(String is_shouting) {
            this.is_shouting = is_shouting;
        }
    }

    /**
     * A live-session hit; fee_money and total_users are strings, so compare them only after
     * parsing, since string order puts "10" before "9".
     */
    public static class LiveList {

        private String id;
        private String img_url;
        private String qishu;
        private String name;
        private String fee_money;
        private String room_name;
        private String time_info;
        private String total_users;

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getQishu() {
            return qishu;
        }

        public String getName() {
            return name;
        }

        public String getFee_money() {
            return fee_money;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getTime_info() {
            return time_info;
        }

        public String getTotal_users() {
            return total_users;
        }
    }

    /**
     * Like LiveList, but the count is named my_total_users and there is no qishu, so shared code
     * cannot read the count through one getter.
     */
    public static class VideoList {

        private String id;
        private String img_url;
        private String room_name;
        private String name;
        private String time_info;
        private String my_total_users;
        private String fee_money;

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getName() {
            return name;
        }

        public String getTime_info() {
            return time_info;
        }

        public String getMy_total_users() {
            return my_total_users;
        }

        public String getFee_money() {
            return fee_money;
        }
    }

    /**
     * type is a string, so branching on it needs equals, because == compares references.
     */
    public static class ZhuantiList {

        private String id;
        private String type;
        private String img_path;
        private String name;
        private String special_name;
        private String count_room;
        private String buycounts;
        private String price;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getName() {
            return name;
        }

        public String getSpecial_name() {
            return special_name;
        }

        public String getCount_room() {
            return count_room;
        }

        public String getBuycounts() {
            return buycounts;
        }

        public String getPrice() {
            return price;
        }
    }
}
