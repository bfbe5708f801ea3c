/*
 * Holds a server reply with an error code, an error message and a data block carrying two lists of
 * meeting entries and a list of banner ads. getImageList turns the banners into a list of their
 * image paths in the same order. Every other member is plain state set and read through accessors
 * with no checks.
 */
package com.DalleRex.dallerex.ui.main.bean;

import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页 收费会议、医美圈会议
 */
public class IndexMeetingBean {

  private DataBean data;
  /**
   * Primitive, so it reads 0 when never set.
   */
  private int error;
  private String errorMsg;

  public DataBean getData() { return data; }
  public int getError() { return error; }
  public String getErrorMsg() { return errorMsg; }

  public void setData(DataBean data) { this.data = data; }
  public void setError(int error) { this.error = error; }
  public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }

  /**
   * Non-static inner class, so each instance is tied to an enclosing IndexMeetingBean.
   */
  public class DataBean implements Serializable {

    private List<YmMeetingData> ymq_meeting;
    private List<YmMeetingData> other_meeting;
    private List<LiveIndexBean.DataBean.AdsListBean> banner;

    public List<LiveIndexBean.DataBean.AdsListBean> getBanner() { return banner; }
    /**
     * Requires banner to be set: a null list makes the loop throw NullPointerException, while an
     * empty list gives an empty result. Two banners yield a two-element list of their image paths
     * in banner order.
     */
    public ArrayList<String> getImageList(){
      // A fresh list is built on each call, so callers may change it without affecting banner.
      ArrayList<String> imageList = new ArrayList<>();
      for (LiveIndexBean.DataBean.AdsListBean cate : banner){
        imageList.add(cate.getImg_path());
      }
      return imageList;
    }
    public List<YmMeetingData> getOther_meeting() { return other_meeting; }
    public List<YmMeetingData> getYmq_meeting() { return ymq_meeting; }

    public void setBanner(List<LiveIndexBean.DataBean.AdsListBean> banner) { this.banner = banner; }
    public void setOther_meeting(List<YmMeetingData> other_meeting) { this.other_meeting = other_meeting; }
    public void setYmq_meeting(List<YmMeetingData> ymq_meeting) { this.ymq_meeting = ymq_meeting; }

    /**
     * One meeting entry; every field, money and is_free included, is kept as a string, so any
     * numeric or flag test is up to the caller.
     */
    public class YmMeetingData implements Serializable{

      private String id;
      private String title;
      private String time;
      private String address;
      private String appid;
      private String page;
      private String link;
      private String money;
      private String image;
      private String is_free;

      public String getAddress() {  return address; }
      public String getAppid() { return appid; }
      public String getId() { return id; }
      public String getImage() {  return image; }
      public String getIs_free() { return is_free; }
      public String getLink() { return link; }
      public String getMoney() { return money; }
      public String getPage() { return page; }
      public String getTime() { return time; }
      public String getTitle() { return title; }

      public void setAddress(String address) { this.address = address; }
      public void setAppid(String appid) { this.appid = appid; }
      public void setId(String id) { this.id = id; }
      public void setImage(String image) { this.image = image; }
      public void setIs_free(String is_free) { this.is_free = is_free; }
      public void setLink(String link) { this.link = link; }
      public void setMoney(String money) { this.money = money; }
      public void setPage(String page) { this.page = page; }
      public void setTime(String time) { this.time = time; }
      public void setTitle(String title) { this.title = title; }

      /**
       * Leaves out appid and page, so two entries differing only in those print alike.
       */
      @Override public String toString() {
        return "YmMeetingData{" +
            "id='" + id + '\'' +
            ", title='" + title + '\'' +
            ", time='" + time + '\'' +
            ", address='" + address + '\'' +
            ", money='" + money + '\'' +
            ", image='" + image + '\'' +
            ", is_free='" + is_free + '\'' +
            ", link='" + link + '\'' +
            '}';
      }
    }
  }
}
