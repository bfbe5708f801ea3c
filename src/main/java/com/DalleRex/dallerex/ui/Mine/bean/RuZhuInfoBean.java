/*
 * Models a result made of an int error code, a text message and a nested payload: RuZhuInfoBean
 * holds one RuZhuInfoData, which holds three string lists and one RuZhuInfo record of string
 * fields. Each accessor reads or writes one field with no checks or conversion. Nothing ties error
 * to data, so any level can be null whatever error holds. A few RuZhuInfo accessor pairs share one
 * field, so a write through either name is seen through both. All three classes implement
 * Serializable, so the whole tree can go through Java serialization.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape. Adding, removing or renaming a member changes it, and copies serialized before
 * the change then fail to read back with InvalidClassException.
 */
public class RuZhuInfoBean implements Serializable {
    /**
     * Defaults to 0 until setError runs, so reading 0 does not show whether a code was ever
     * stored.
     */
    private int error;
    private String errorMsg;
    /**
     * Null until setData is called. getData hands back this same instance, not a copy, so changes
     * made through it show up here.
     */
    private RuZhuInfoData data;

    public RuZhuInfoData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(RuZhuInfoData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Java serialization of this class succeeds only if the List objects actually stored are
     * serializable, such as ArrayList. The List type itself does not promise that, and a
     * non-serializable list raises NotSerializableException on write.
     */
    public static class RuZhuInfoData implements Serializable {

        /**
         * Lists are kept and returned by reference. Adding to the list from getDepartments()
         * changes this bean, and a list passed to setDepartments stays shared with the caller. The
         * same holds for jobs and positions.
         */
        private List<String> departments;
        private List<String> jobs;
        private List<String> positions;
        private RuZhuInfo info;

        public List<String> getDepartments() {
            return departments;
        }

        public RuZhuInfo getInfo() {
            return info;
        }

        public List<String> getJobs() {
            return jobs;
        }

        public List<String> getPositions() {
            return positions;
        }

        public void setDepartments(List<String> departments) {
            this.departments = departments;
        }

        public void setInfo(RuZhuInfo info) {
            this.info = info;
        }

        public void setJobs(List<String> jobs) {
            this.jobs = jobs;
        }

        public void setPositions(List<String> positions) {
            this.positions = positions;
        }
    }

    /**
     * Every field is a String, ids and dates included, and is stored exactly as given, so parsing,
     * trimming and null checks are left to callers. Fields in a view_/plain pair, such as
     * view_qualification and qualification, are separate fields with separate accessors, so
     * writing one never changes the other.
     */
    public static class RuZhuInfo implements Serializable {
        private String view_qualification_name;//从业资格证
        private String qualification_name;//从业资格证
        private String view_qualification;//从业资格证
        private String qualification;//从业资格证
        private String view_practising_name;//执业证
        private String practising_name;//执业证
        private String view_practising;//执业证
        private String practising;//执业证
        private String view_identity_photo;
        private String identity_photo;
        private String view_idcardfan;//身份证反面
        private String idcardfan;//身份证反面
        private String name;//真实姓名
        /**
         * The city, province and area ids are text. Compare them with equals rather than ==, and
         * note that Integer.parseInt on them throws on null or non-digit input.
         */
        private String city_id;//城市ID
        private String identitycard;//身份证号
        private String department;//科室
        /**
         * Only view_ accessors exist for this value; there is no plain issue_time field.
         */
        private String view_issue_time;//发证日期
        private String view_otherside;
        private String otherside;
        private String catids;
        private String catids_name;
        /**
         * identity_card and identitycard are two distinct fields with their own accessors, so a
         * value set in one is not seen through the other.
         */
        private String identity_card;//身份证
        private String intro;//自我介绍
        private String position;//职位
        private String view_job;//职务
        private String view_positive;
        private String positive;
        private String province_id;//省份ID
        private String infirmary;
        private String doctorcard;//医师执业证号
        private String doctorzhicheng;//医师职称
        private String doctorzige;//医师行医资格证号
        /**
         * Two accessor pairs, getEmployment_time/setEmployment_time and
         * getView_employment_time/setView_employment_time, all read or write this one field.
         */
        private String view_employment_time;//任职日期
        private String job;
        private String zhiyezheng_bianma;//执业证编码
        private String area_id;//区域ID
        private String phone;//电话号码
        /**
         * Also backs getView_signature and setView_signature. No view_signature field exists, so a
         * value set under either name is read back under both.
         */
        private String signature;//个人签名
        /**
         * Backs both getDiqu_ids/setDiqu_ids and getView_diqu_ids/setView_diqu_ids.
         */
        private String view_diqu_ids;//多个地区ID
        private String user_id;

        public String getArea_id() {
            return area_id;
        }

        public String getCatids() {
            return catids;
        }

        public String getCatids_name() {
            return catids_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDepartment() {
            return department;
        }

        /**
         * Returns the same field as getView_diqu_ids. JavaBeans introspection sees two properties,
         * diqu_ids and view_diqu_ids, over one value, so a tool that walks getters reports it
         * twice.
         */
        public String getDiqu_ids() {
            return view_diqu_ids;
        }

        public String getDoctorcard() {
            return doctorcard;
        }

        public String getDoctorzhicheng() {
            return doctorzhicheng;
        }

        public String getDoctorzige() {
            return doctorzige;
        }

        /**
         * Reads the same field as getView_employment_time, so the two getters always agree.
         */
        public String getEmployment_time() {
            return view_employment_time;
        }

        public String getIdcardfan() {
            return idcardfan;
        }

        public String getIdentity_card() {
            return identity_card;
        }

        public String getIdentity_photo() {
            return identity_photo;
        }

        public String getIdentitycard() {
            return identitycard;
        }

        public String getInfirmary() {
            return infirmary;
        }

        public String getIntro() {
            return intro;
        }

        public String getJob() {
            return job;
        }

        public String getName() {
            return name;
        }

        public String getOtherside() {
            return otherside;
        }

        public String getPhone() {
            return phone;
        }

        public String getPosition() {
            return position;
        }

        public String getPositive() {
            return positive;
        }

        public String getPractising() {
            return practising;
        }

        public String getPractising_name() {
            return practising_name;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getQualification() {
            return qualification;
        }

        public String getQualification_name() {
            return qualification_name;
        }

        public String getSignature() {
            return signature;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getView_diqu_ids() {
            return view_diqu_ids;
        }

        public String getView_employment_time() {
            return view_employment_time;
        }

        public String getView_idcardfan() {
            return view_idcardfan;
        }

        public String getView_identity_photo() {
            return view_identity_photo;
        }

        public String getView_issue_time() {
            return view_issue_time;
        }

        public String getView_job() {
            return view_job;
        }

        public String getView_otherside() {
            return view_otherside;
        }

        public String getView_positive() {
            return view_positive;
        }

        public String getView_practising() {
            return view_practising;
        }

        public String getView_practising_name() {
            return view_practising_name;
        }

        public String getView_qualification() {
            return view_qualification;
        }

        public String getView_qualification_name() {
            return view_qualification_name;
        }

        /**
         * Reads signature, the same field as getSignature; there is no separate view signature
         * value.
         */
        public String getView_signature() {
            return signature;
        }

        public String getZhiyezheng_bianma() {
            return zhiyezheng_bianma;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public void setCatids(String catids) {
            this.catids = catids;
        }

        public void setCatids_name(String catids_name) {
            this.catids_name = catids_name;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        /**
         * Writes view_diqu_ids, so it replaces whatever setView_diqu_ids stored; the later of the
         * two calls wins.
         */
        public void setDiqu_ids(String view_diqu_ids) {
            this.view_diqu_ids = view_diqu_ids;
        }

        public void setDoctorcard(String doctorcard) {
            this.doctorcard = doctorcard;
        }

        public void setDoctorzhicheng(String doctorzhicheng) {
            this.doctorzhicheng = doctorzhicheng;
        }

        public void setDoctorzige(String doctorzige) {
            this.doctorzige = doctorzige;
        }

        /**
         * Writes view_employment_time; the later of this call and setView_employment_time wins.
         */
        public void setEmployment_time(String view_employment_time) {
            this.view_employment_time = view_employment_time;
        }

        public void setIdcardfan(String idcardfan) {
            this.idcardfan = idcardfan;
        }

        public void setIdentity_card(String identity_card) {
            this.identity_card = identity_card;
        }

        public void setIdentity_photo(String identity_photo) {
            this.identity_photo = identity_photo;
        }

        public void setIdentitycard(String identitycard) {
            this.identitycard = identitycard;
        }

        public void setInfirmary(String infirmary) {
            this.infirmary = infirmary;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOtherside(String otherside) {
            this.otherside = otherside;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPositive(String positive) {
            this.positive = positive;
        }

        public void setPractising(String practising) {
            this.practising = practising;
        }

        public void setPractising_name(String practising_name) {
            this.practising_name = practising_name;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public void setQualification_name(String qualification_name) {
            this.qualification_name = qualification_name;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setView_diqu_ids(String view_diqu_ids) {
            this.view_diqu_ids = view_diqu_ids;
        }

        public void setView_employment_time(String view_employment_time) {
            this.view_employment_time = view_employment_time;
        }

        public void setView_idcardfan(String view_idcardfan) {
            this.view_idcardfan = view_idcardfan;
        }

        public void setView_identity_photo(String view_identity_photo) {
            this.view_identity_photo = view_identity_photo;
        }

        public void setView_issue_time(String view_issue_time) {
            this.view_issue_time = view_issue_time;
        }

        public void setView_job(String view_job) {
            this.view_job = view_job;
        }

        public void setView_otherside(String view_otherside) {
            this.view_otherside = view_otherside;
        }

        public void setView_positive(String view_positive) {
            this.view_positive = view_positive;
        }

        public void setView_practising(String view_practising) {
            this.view_practising = view_practising;
        }

        public void setView_practising_name(String view_practising_name) {
            this.view_practising_name = view_practising_name;
        }

        public void setView_qualification(String view_qualification) {
            this.view_qualification = view_qualification;
        }

        public void setView_qualification_name(String view_qualification_name) {
            this.view_qualification_name = view_qualification_name;
        }

        /**
         * Overwrites signature just as setSignature does, so the last call of either decides what
         * both getters return.
         */
        public void setView_signature(String signature) {
            this.signature = signature;
        }

        public void setZhiyezheng_bianma(String zhiyezheng_bianma) {
            this.zhiyezheng_bianma = zhiyezheng_bianma;
        }
    }
}
