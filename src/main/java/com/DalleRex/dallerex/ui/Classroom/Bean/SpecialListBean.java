/*
 * Holds one response listing people: an envelope with error, errorMsg and a DataBean that wraps a
 * list of ListBean entries. Each ListBean keeps profile strings, an int flag and a nested list of
 * CatidsListBean pairs of cat_id and cat_name. None of the classes implement Serializable, and all
 * of them only store and hand back values. Unset object fields read null and the int fields read
 * 0.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

/**
 * Envelope with the same error, errorMsg and data layout as the other response beans in this
 * package.
 */
public class SpecialListBean {

    /**
     * Null until setData is called; getData then needs a null check before getList.
     */
    private DataBean data;
    private int error;
    private String errorMsg;

    public DataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Wraps only the list; unlike SpecialList and TeacherList it has no top_img.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list; most counts, such as answer_num and live_num, are strings, and
         * is_shouting is the one int.
         */
        public static class ListBean {

            private String answer_num;
            private String beishouting_num;
            /**
             * catids is a single string, while catids_list carries the same kind of data as
             * separate id and name pairs; nothing here keeps the two in step.
             */
            private String catids;
            private String head_img_url;
            private String icon;
            /**
             * Int flag that reads 0 when never set.
             */
            private int is_shouting;
            private String jigou;
            private String job;
            private String live_num;
            private String name;
            private String phone;
            private String user_id;

            /**
             * Declared above its field, which Java allows because field order has no effect on
             * instance methods.
             */
            public List<CatidsListBean> getCatids_list() {
                return catids_list;
            }

            public void setCatids_list(List<CatidsListBean> catids_list) {
                this.catids_list = catids_list;
            }

            /**
             * Null until setCatids_list is called, which is distinct from an empty list.
             */
            private List<CatidsListBean> catids_list;

            public String getAnswer_num() {
                return answer_num;
            }

            public void setAnswer_num(String answer_num) {
                this.answer_num = answer_num;
            }

            public String getBeishouting_num() {
                return beishouting_num;
            }

            public void setBeishouting_num(String beishouting_num) {
                this.beishouting_num = beishouting_num;
            }

            public String getCatids() {
                return catids;
            }

            public void setCatids(String catids) {
                this.catids = catids;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getIs_shouting() {
                return is_shouting;
            }

            public void setIs_shouting(int is_shouting) {
                this.is_shouting = is_shouting;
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

            public String getLive_num() {
                return live_num;
            }

            public void setLive_num(String live_num) {
                this.live_num = live_num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * Pairs one cat_id with its cat_name, both as strings.
             */
            public static class CatidsListBean {

                private String cat_id;
                private String cat_name;

                public String getCat_id() {
                    return cat_id;
                }

                public void setCat_id(String cat_id) {
                    this.cat_id = cat_id;
                }

                public String getCat_name() {
                    return cat_name;
                }

                public void setCat_name(String cat_name) {
                    this.cat_name = cat_name;
                }
            }
        }
    }
}
