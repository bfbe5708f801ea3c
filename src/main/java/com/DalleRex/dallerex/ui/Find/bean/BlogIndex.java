/*
 * Holds one response of a recommended post feed: an integer error code, an error message and a
 * list of BlogBean posts, with nested types for each part of a post. A BlogBean points to one
 * ShareContent, one VideoInfo, a list of ImageBean entries, a list of LikeBean entries and a list
 * of CommentBean entries. A ShareContent may in turn carry a MusicHisBean.MusicHisList. Apart from
 * the two toString methods, every class here only stores what its setters receive and returns it
 * unchanged, with no checks or copies. Any field never set stays at its Java default: null for
 * objects, 0 for int. All six classes declare Serializable.
 */
package com.DalleRex.dallerex.ui.Find.bean;

import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;

import java.io.Serializable;
import java.util.List;

/**
 * 动态/博客--推荐
 */
public class BlogIndex implements Serializable {

    /**
     * Status code of the response. It stays 0 if never set, and nothing in this class reads or
     * interprets it.
     */
    private int error;
    private String errorMsg;
    /**
     * Posts of the feed. This is null until setData is called, so callers must check it before
     * iterating. The list is stored by reference, so later changes to the caller's list show up
     * here.
     */
    private List<BlogBean> data;

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<BlogBean> getData() {
        return data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(List<BlogBean> data) {
        this.data = data;
    }

    //分享资源
    public static class ShareContent implements Serializable{
        /**
         * Resource shared inside a post. This class requires none of its six fields, and any it
         * does not receive stay null.
         */
        private String title;
        private String desc;
        /**
         * Music entry of the shared resource, typed as the music module's MusicHisList, so a
         * change to that class changes what this field can hold.
         */
        private MusicHisBean.MusicHisList info;//音乐
        /**
         * Audio location kept as a plain string; no URL parsing or checking happens here.
         */
        private String voice_url;//音频
        private String image;
        private String name;

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public MusicHisBean.MusicHisList getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getVoice_url() {
            return voice_url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setInfo(MusicHisBean.MusicHisList info) {
            this.info = info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVoice_url(String voice_url) {
            this.voice_url = voice_url;
        }
    }

    //资源
    public static class BlogBean implements Serializable {

        /**
         * Post id and author id are Strings, not numbers, so compare them with equals rather than
         * ==.
         */
        private String id;
        private String user_id;
        private String content;
        /**
         * share is an int, while the comment and praise counts below are Strings. Arithmetic on
         * comment or praise needs parsing first, and Integer.parseInt throws NumberFormatException
         * on null or non-numeric text.
         */
        private int share;
        private String comment;
        private String praise;
        private String status;
        /**
         * is_recommend, visible, genre and isFollow are ints here and read 0 when never set.
         * FindDetailBean.FindDetailData holds the same names as Strings, so values cannot be
         * copied across without conversion.
         */
        private int is_recommend;
        private int visible;
        private String created_time;
        private String update_time;
        private String head_img_url;
        private String name;
        private int genre;
        private int isFollow;
        /**
         * This one field backs two accessor pairs, getIsFraise/setIsFraise and
         * getIsPraise/setIsPraise. For example, setIsFraise("1") followed by getIsPraise() returns
         * "1", and whichever setter runs last decides the value.
         */
        private String isPraise;
        /**
         * Images of the post as ImageBean entries; null until setImage is called.
         */
        private List<ImageBean> image;
        private String type;
        private String desc;
        private String share_id;
        /**
         * share_content, video_info and note_url are set independently. Nothing here ties their
         * presence to type or genre, so readers must null-check each one.
         */
        private ShareContent share_content;
        private VideoInfo video_info;
        private String note_url;
        private List<LikeBean> praise_list;//点赞列表
        private List<CommentBean> list;//评论列表

        public String getComment() {
            return comment;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getDesc() {
            return desc;
        }

        public int getGenre() {
            return genre;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<ImageBean> getImage() {
            return image;
        }

        public int getIsFollow() {
            return isFollow;
        }

        /**
         * Reads the same isPraise field as getIsPraise; the Fraise spelling is also the label
         * toString prints.
         */
        public String getIsFraise() {
            return isPraise;
        }

        public int getIs_recommend() {
            return is_recommend;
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

        public ShareContent getShare_content() {
            return share_content;
        }

        public String getShare_id() {
            return share_id;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getVisible() {
            return visible;
        }

        public VideoInfo getVideo_info() {
            return video_info;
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

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGenre(int genre) {
            this.genre = genre;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        /**
         * Writes isPraise, the field setIsPraise also writes.
         */
        public void setIsFraise(String isFraise) {
            this.isPraise = isFraise;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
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

        public void setShare_content(ShareContent share_content) {
            this.share_content = share_content;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVideo_info(VideoInfo video_info) {
            this.video_info = video_info;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        public String getNote_url() {
            return note_url;
        }

        public void setNote_url(String note_url) {
            this.note_url = note_url;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public List<LikeBean> getPraise_list() {
            return praise_list;
        }

        public void setPraise_list(List<LikeBean> praise_list) {
            this.praise_list = praise_list;
        }

        /**
         * Comments of this post in the flat CommentBean form, unlike the nested CommentList form
         * in FindDetailBean.
         */
        public List<CommentBean> getList() {
            return list;
        }

        public void setList(List<CommentBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            // Builds the text by string concatenation, so null fields print as null and unset ints
            // as 0. For example, a bean with only id "7" starts BlogBean{id='7', user_id='null',
            // content='null', share=0. Only the fields up to image are covered: type, desc,
            // share_id, share_content, video_info, note_url, praise_list and list are left out.
            // image prints through List.toString and each ImageBean.toString.
            return "BlogBean{" +
                    "id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", content='" + content + '\'' +
                    ", share=" + share +
                    ", comment='" + comment + '\'' +
                    ", praise='" + praise + '\'' +
                    ", status='" + status + '\'' +
                    ", is_recommend=" + is_recommend +
                    ", visible=" + visible +
                    ", created_time='" + created_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", head_img_url='" + head_img_url + '\'' +
                    ", name='" + name + '\'' +
                    ", genre=" + genre +
                    ", isFollow=" + isFollow +
                    ", isFraise='" + isPraise + '\'' +
                    ", image=" + image +
                    '}';
        }
    }

    //视频资源
    public static class VideoInfo implements Serializable {

        /**
         * Video resource of a post. It has the same path, size and id fields as ImageBean plus
         * video_url. All values, width and height included, are Strings and must be parsed before
         * use as numbers.
         */
        private String source_path;
        private String img_width;
        private String img_height;
        private String video_url;
        private String path;
        private String img_path;
        private String id;
        private String small_img_path;//小缩略图

        public String getId() {
            return id;
        }

        public String getImg_height() {
            return img_height;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getImg_width() {
            return img_width;
        }

        public String getPath() {
            return path;
        }

        public String getSmall_img_path() {
            return small_img_path;
        }

        public String getSource_path() {
            return source_path;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setImg_width(String img_width) {
            this.img_width = img_width;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSmall_img_path(String small_img_path) {
            this.small_img_path = small_img_path;
        }

        public void setSource_path(String source_path) {
            this.source_path = source_path;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    //图片
    public static class ImageBean implements Serializable {

        /**
         * Image entry of a post. Its dimensions are Strings, so a layout that needs a ratio must
         * parse img_width and img_height and handle null or non-numeric text. For example, "640"
         * and "480" give 1.333 only after both are parsed.
         */
        private String id;
        private String path;
        private String img_width;
        private String img_height;
        private String img_path;
        private String source_path;
        private String small_img_path;

        public String getId() {
            return id;
        }

        public String getImg_height() {
            return img_height;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getImg_width() {
            return img_width;
        }

        public String getPath() {
            return path;
        }

        public String getSmall_img_path() {
            return small_img_path;
        }

        public String getSource_path() {
            return source_path;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setImg_width(String img_width) {
            this.img_width = img_width;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSmall_img_path(String small_img_path) {
            this.small_img_path = small_img_path;
        }

        public void setSource_path(String source_path) {
            this.source_path = source_path;
        }

        @Override
        public String toString() {
            // Prints only path, img_width and img_height; id, img_path, source_path and
            // small_img_path are left out, and null values print as null.
            return "ImageBean{" +
                    "path='" + path + '\'' +
                    ", img_width='" + img_width + '\'' +
                    ", img_height='" + img_height + '\'' +
                    '}';
        }
    }

    //评论集合
    public static class CommentBean implements Serializable {
        /**
         * Flat comment of a post, held in seven String fields that are stored and returned
         * unchanged. parent_id, blog_id and to_uid are plain strings, and no link to any other
         * object is resolved here.
         */
        private String id;
        private String parent_id;
        private String blog_id;
        private String to_uid;
        private String user_id;
        private String name;
        private String content;

        public String getBlog_id() {
            return blog_id;
        }

        public String getContent() {
            return content;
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

        public String getTo_uid() {
            return to_uid;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setBlog_id(String blog_id) {
            this.blog_id = blog_id;
        }

        public void setContent(String content) {
            this.content = content;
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

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
