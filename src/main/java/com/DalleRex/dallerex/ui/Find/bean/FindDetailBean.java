/*
 * Holds the response for one item detail: an integer error code, an error message and a single
 * FindDetailData record. That record carries a list of CommentList entries, and each CommentList
 * holds its own list of CommentOne entries. FindDetailData reuses the VideoInfo, ImageBean and
 * ShareContent types nested in FindIndexBean.BlogDataBean.DynamicBean, not the like-named ones in
 * BlogIndex, so the two beans are not interchangeable. Setters store the reference they get and
 * getters return it unchanged; the only computed output is CommentList.toString. Only CommentList
 * and CommentOne declare Serializable.
 */
package com.DalleRex.dallerex.ui.Find.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 机构详情--资讯（学校详情--资讯）
 */
public class FindDetailBean {

    /**
     * Status code of the response. It stays 0 when never set, and nothing here interprets it.
     */
    private int error;
    private String errorMsg;
    /**
     * A single detail record rather than a list; null until setData is called.
     */
    private FindDetailData data;

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public FindDetailData getData() {
        return data;
    }

    public void setData(FindDetailData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Detail record of one item. Many of its fields mirror BlogIndex.BlogBean, but its flags are
     * Strings, and it adds topic_id, icon, jigou, video_url and staus. getCreate_time and
     * setCreate_time are a second accessor pair over created_time.
     */
    public static class FindDetailData {
        private String id;
        private String user_id;
        private String name;
        private String type;
        private String topic_id;
        private String content;
        /**
         * share is the only int field here. comment and praise are Strings that need parsing
         * before any arithmetic.
         */
        private int share;
        private String note_url;
        private String comment;
        private String praise;
        private String is_recommend;
        private String visible;
        private String created_time;
        private String update_time;
        private String head_img_url;
        /**
         * Video info typed from FindIndexBean, kept next to a separate top-level video_url field.
         * No setter updates the other, so each must be read on its own.
         */
        private FindIndexBean.BlogDataBean.DynamicBean.VideoInfo video_info;//视频信息
        private String isFollow;
        private String genre;
        private String isPraise;
        private String icon;
        private String desc;
        private String jigou;
        private List<FindIndexBean.BlogDataBean.DynamicBean.ImageBean> image;
        /**
         * Like list with LikeBean elements, the same element type BlogIndex.BlogBean uses; null
         * until set.
         */
        private List<LikeBean> praise_list;
        /**
         * Comment list whose entries each carry their own nested CommentOne list and a count
         * string.
         */
        private List<CommentList> list;
        private String video_url;
        private FindIndexBean.BlogDataBean.DynamicBean.ShareContent share_content;//动态分享
        private String share_id;
        /**
         * Read and written only through getStaus and setStaus; this class has no status accessor.
         */
        private String staus;

        public String getComment() {
            return comment;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_time() {
            return created_time;
        }

        /**
         * A second getter for created_time, so getCreate_time() and getCreated_time() always
         * return the same value.
         */
        public String getCreate_time() {
            return created_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getGenre() {
            return genre;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public List<FindIndexBean.BlogDataBean.DynamicBean.ImageBean> getImage() {
            return image;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getJigou() {
            return jigou;
        }

        public String getName() {
            return name;
        }

        public String getPraise() {
            return praise;
        }

        public int getShare() {
            return share;
        }

        public FindIndexBean.BlogDataBean.DynamicBean.ShareContent getShare_content() {
            return share_content;
        }

        public String getShare_id() {
            return share_id;
        }

        public String getStaus() {
            return staus;
        }

        public String getType() {
            return type;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public FindIndexBean.BlogDataBean.DynamicBean.VideoInfo getVideo_info() {
            return video_info;
        }

        public String getVisible() {
            return visible;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        /**
         * Writes created_time as well. For example, setCreate_time("x") followed by
         * getCreated_time() returns "x", and of the two setters the last one called wins.
         */
        public void setCreate_time(String created_time) {
            this.created_time = created_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(List<FindIndexBean.BlogDataBean.DynamicBean.ImageBean> image) {
            this.image = image;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setJigou(String jigou) {
            this.jigou = jigou;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public void setShare_content(FindIndexBean.BlogDataBean.DynamicBean.ShareContent share_content) {
            this.share_content = share_content;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public void setStaus(String staus) {
            this.staus = staus;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVideo_info(FindIndexBean.BlogDataBean.DynamicBean.VideoInfo video_info) {
            this.video_info = video_info;
        }

        public void setVisible(String visible) {
            this.visible = visible;
        }

        public List<CommentList> getList() {
            return list;
        }

        public void setList(List<CommentList> list) {
            this.list = list;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getNote_url() {
            return note_url;
        }

        public void setNote_url(String note_url) {
            this.note_url = note_url;
        }

        public List<LikeBean> getPraise_list() {
            return praise_list;
        }

        public void setPraise_list(List<LikeBean> praise_list) {
            this.praise_list = praise_list;
        }
    }

    /**
     * A comment in the detail view that keeps its own list of CommentOne entries in one. count is
     * a String that is stored as received and not computed from the size of one.
     */
    public static class CommentList implements Serializable{
        private String id;
        private String parent_id;
        private String blog_id;
        private String user_id;
        private String to_uid;
        private String content;
        private String share;
        private String comment;
        private String praise;
        private String status;
        private String created_time;
        private String update_time;
        private String head_img_url;
        private String name;
        private String count;
        /**
         * Nested entries of this comment. This is null when unset, which toString prints as
         * one=null.
         */
        private List<CommentOne> one;

        public String getBlog_id() {
            return blog_id;
        }

        public String getComment() {
            return comment;
        }

        public String getContent() {
            return content;
        }

        public String getCount() {
            return count;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CommentOne> getOne() {
            return one;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getPraise() {
            return praise;
        }

        public String getShare() {
            return share;
        }

        public String getStatus() {
            return status;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setBlog_id(String blog_id) {
            this.blog_id = blog_id;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOne(List<CommentOne> one) {
            this.one = one;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        @Override
        public String toString() {
            // Concatenates every field, one included, with nulls printed as null. CommentOne does
            // not override toString, so each nested entry prints as Object's default form: its
            // class name, then @ and a hexadecimal hash code.
            return "CommentList{" +
                    "id='" + id + '\'' +
                    ", parent_id='" + parent_id + '\'' +
                    ", blog_id='" + blog_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", to_uid='" + to_uid + '\'' +
                    ", content='" + content + '\'' +
                    ", share='" + share + '\'' +
                    ", comment='" + comment + '\'' +
                    ", praise='" + praise + '\'' +
                    ", status='" + status + '\'' +
                    ", created_time='" + created_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", head_img_url='" + head_img_url + '\'' +
                    ", name='" + name + '\'' +
                    ", count='" + count + '\'' +
                    ", one=" + one +
                    '}';
        }
    }

    /**
     * Entry nested under a CommentList. It has every CommentList field except count and one, adds
     * uname, and does not override toString.
     */
    public static class CommentOne implements Serializable{
        private String id;
        private String parent_id;
        private String blog_id;
        private String user_id;
        private String to_uid;
        private String content;
        /**
         * share, comment and praise are Strings here, unlike BlogIndex.BlogBean, where share is an
         * int.
         */
        private String share;
        private String comment;
        private String praise;
        private String status;
        private String created_time;
        private String update_time;
        private String head_img_url;
        private String name;
        /**
         * A second name field next to name. Nothing here fills one from the other, so each holds
         * only what its own setter received.
         */
        private String uname;

        public String getBlog_id() {
            return blog_id;
        }

        public String getComment() {
            return comment;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getPraise() {
            return praise;
        }

        public String getShare() {
            return share;
        }

        public String getStatus() {
            return status;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getUname() {
            return uname;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setBlog_id(String blog_id) {
            this.blog_id = blog_id;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
