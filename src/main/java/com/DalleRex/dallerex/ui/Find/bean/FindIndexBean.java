/*
 * Models one response as an int error code, an error message and a BlogDataBean holding a list of
 * DynamicBean posts and one TopPicBean. Each DynamicBean holds the author, text, counts and flags,
 * plus optional video info, shared content, images, likes and comments. DynamicBean and its
 * ImageBean, VideoInfo and ShareContent are Serializable, so a post can travel in a Bundle. Many
 * post fields have setters, so a post can be built locally or changed in place, and every view
 * holding the same instance sees the change.
 */
package com.DalleRex.dallerex.ui.Find.bean;

import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页动态列表（关注/推荐/短视频/我的）及推荐话题
 */
public class FindIndexBean {

    /**
     * error is an int, so a missing value reads as 0; errorMsg and data are null when absent.
     */
    private int error;
    private String errorMsg;
    private BlogDataBean data;

    public int getError() { return error; }
    public String getErrorMsg() { return errorMsg; }
    public BlogDataBean getData() { return data; }

    public static class BlogDataBean {

        private List<DynamicBean> dynamic_list;
        /**
         * Holds a single TopPicBean despite its list-like name, so callers read one id and name,
         * not a collection.
         */
        private TopPicBean topic_list;

        public List<DynamicBean> getDynamic_list() { return dynamic_list; }
        public TopPicBean getTopic_list() { return topic_list; }

        /**
         * 推荐话题
         */
        public static class TopPicBean {
            private String id;
            private String name;

            public String getId() { return id; }
            public String getName() { return name; }
        }

        /**
         * 动态
         */
        public static class DynamicBean implements Serializable {

            /**
             * Serializing a post writes every non-transient field, so it succeeds only if the
             * runtime objects in list, praise_list and share_content.info are serializable as
             * well.
             */
            private String id;
            private String user_id;
            private String name;
            private String head_img_url;
            private String icon;
            private String content;
            private String type;
            private String topic_id;
            /**
             * comment, praise and visit are counts kept as strings; adding one locally means
             * parsing, e.g. "7" to 8, and writing "8" back through setPraise or setComment.
             */
            private String comment;
            private String praise;
            /**
             * isPraise is a string while isFollow and share are ints; the ints read 0 when absent
             * and the string reads null.
             */
            private String isPraise;
            private int isFollow;
            private int share;
            private String visit;
            private String status;
            private String created_time;
            private String update_time;
            private String desc;
            private String note_url;
            private String share_id;
            private String share_title;
            private String share_desc;
            private String video_url;
            private VideoInfo video_info;
            private ShareContent share_content;
            /**
             * image, praise_list and list are null when absent, and their setters replace the list
             * reference without copying elements.
             */
            private List<ImageBean> image;
            private List<LikeBean> praise_list;
            private List<FindDetailBean.CommentList> list;

            public String getId() { return id; }
            public String getUser_id() { return user_id; }
            public String getName() { return name; }
            public String getHead_img_url() { return head_img_url; }
            public String getIcon() { return icon; }
            public String getContent() { return content; }
            public String getType() { return type; }
            public String getTopic_id() { return topic_id; }
            public String getComment() { return comment; }
            public String getPraise() { return praise; }
            public String getIsPraise() { return isPraise; }
            public int getIsFollow() { return isFollow; }
            public int getShare() { return share; }
            public String getVisit() { return visit; }
            public String getStatus() { return status; }
            public String getCreated_time() { return created_time; }
            public String getUpdate_time() { return update_time; }
            public String getDesc() { return desc; }
            public String getNote_url() { return note_url; }
            public String getShare_id() { return share_id; }
            public String getShare_title() { return share_title; }
            public String getShare_desc() { return share_desc; }
            public String getVideo_url() { return video_url; }
            public VideoInfo getVideo_info() { return video_info; }
            public ShareContent getShare_content() { return share_content; }
            public List<ImageBean> getImage() { return image; }
            public List<LikeBean> getPraise_list() { return praise_list; }
            public List<FindDetailBean.CommentList> getList() { return list; }

            /**
             * Setters cover most fields but not icon, type, topic_id, visit, desc, note_url,
             * share_id, share_title or share_desc, which stay as loaded.
             */
            public void setId(String id) { this.id = id; }
            public void setUser_id(String user_id) { this.user_id = user_id; }
            public void setName(String name) { this.name = name; }
            public void setHead_img_url(String head_img_url) { this.head_img_url = head_img_url; }
            public void setContent(String content) { this.content = content; }
            public void setComment(String comment) { this.comment = comment; }
            public void setPraise(String praise) { this.praise = praise; }
            public void setIsPraise(String isPraise) { this.isPraise = isPraise; }
            public void setIsFollow(int isFollow) { this.isFollow = isFollow; }
            public void setShare(int share) { this.share = share; }
            public void setStatus(String status) { this.status = status; }
            public void setCreated_time(String created_time) { this.created_time = created_time; }
            public void setUpdate_time(String update_time) { this.update_time = update_time; }
            public void setVideo_url(String video_url) { this.video_url = video_url; }
            public void setVideo_info(VideoInfo video_info) { this.video_info = video_info; }
            public void setShare_content(ShareContent share_content) { this.share_content = share_content; }
            public void setImage(List<ImageBean> image) { this.image = image; }
            public void setPraise_list(List<LikeBean> praise_list) { this.praise_list = praise_list; }
            public void setList(List<FindDetailBean.CommentList> list) { this.list = list; }

            /**
             * One image with three path strings and its width and height as strings; sizing needs
             * parsing, e.g. "1080" by "720" gives a ratio of 1.5.
             */
            public static class ImageBean implements Serializable {
                private String id;
                private String img_path;
                private String small_img_path;
                private String source_path;
                private String img_width;
                private String img_height;
                private String path;

                public String getId() { return id; }
                public String getImg_path() { return img_path; }
                public String getSmall_img_path() { return small_img_path; }
                public String getSource_path() { return source_path; }
                public String getImg_width() { return img_width; }
                public String getImg_height() { return img_height; }
                public void setId(String id) { this.id = id; }
                public void setPath(String path) { this.path = path; }
                public void setImg_path(String img_path) { this.img_path = img_path; }
                public void setSmall_img_path(String small_img_path) { this.small_img_path = small_img_path; }
                public void setSource_path(String source_path) { this.source_path = source_path; }
                public void setImg_width(String img_width) { this.img_width = img_width; }
                public void setImg_height(String img_height) { this.img_height = img_height; }
            }

            /**
             * Read-only here; to change a post's video, setVideo_info replaces the whole object.
             */
            public static class VideoInfo implements Serializable {
                private String source_path;
                private String video_url;
                private String img_width;
                private String img_height;

                public String getSource_path() { return source_path; }
                public String getVideo_url() { return video_url; }
                public String getImg_width() { return img_width; }
                public String getImg_height() { return img_height; }
            }

            /**
             * 分享到动态的内容（文章、课程、音频等）
             */
            public static class ShareContent implements Serializable {
                private String title;
                private String desc;
                private String image;
                private String name;
                private String voice_url;
                /**
                 * ShareContent has only getters, so its title, desc, image, name, voice_url and
                 * info keep the values they were filled with; info is null when absent.
                 */
                private MusicHisBean.MusicHisList info;

                public String getTitle() { return title; }
                public String getDesc() { return desc; }
                public String getImage() { return image; }
                public String getName() { return name; }
                public String getVoice_url() { return voice_url; }
                public MusicHisBean.MusicHisList getInfo() { return info; }
            }
        }
    }
}
