/*
 * Models one comment as a tree: each QuestionComment may hold replies of the same type in
 * children, so a whole thread is walked recursively. Every field except id has a setter and the
 * default constructor is public. A comment can therefore be built and filled locally, and its id
 * then stays null unless something else sets it.
 */
package com.DalleRex.dallerex.ui.main.bean;

import java.util.List;

/**
 * 回答的评论（children为其下的回复）
 */
public class QuestionComment {

    private String id;
    private String nickname;
    private String head_img_url;
    private String content;
    private String create_time;
    private String zan;
    private String is_zan;
    private String reply_username;
    /**
     * Same type as the parent, so nesting has no fixed depth; stays null when no replies were set.
     */
    private List<QuestionComment> children;

    public String getId() { return id; }
    public String getNickname() { return nickname; }
    public String getHead_img_url() { return head_img_url; }
    public String getContent() { return content; }
    public String getCreate_time() { return create_time; }
    public String getZan() { return zan; }
    public String getIs_zan() { return is_zan; }
    public String getReply_username() { return reply_username; }
    public List<QuestionComment> getChildren() { return children; }

    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setHead_img_url(String head_img_url) { this.head_img_url = head_img_url; }
    public void setContent(String content) { this.content = content; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public void setZan(String zan) { this.zan = zan; }
    public void setIs_zan(String is_zan) { this.is_zan = is_zan; }
    public void setReply_username(String reply_username) { this.reply_username = reply_username; }
    public void setChildren(List<QuestionComment> children) { this.children = children; }
}
