/*
 * Maps each mipmap resource name to its 32-bit Android resource id, as public int constants that
 * code can pass to resource lookups such as Resources.getDrawable or ImageView.setImageResource.
 * The class keeps no state and runs no logic: the constants are its only members. Each value
 * follows the 0xPPTTEEEE layout, where the top byte is the package slot (0x7f for the app's own
 * package), the next byte the resource type slot (0x0c for every field here), and the low 16 bits
 * the entry index. The entries are listed alphabetically by name, and their indices count up by
 * one from 0x0000 with no gaps.
 */
package com.DalleRex.dallerex;

/**
 * Final with only static members, so it is never subclassed and only its constants are used.
 * Reading a field like R$mipmap.app_logo is a plain constant read that touches no Android runtime
 * state.
 */
public final class R$mipmap {

    /**
     * Worked split of 0x7f0c0000: package byte 0x7f, type byte 0x0c, entry 0x0000. That makes it
     * the first entry of this type. The upper 16 bits 0x7f0c are the same in every field below, so
     * only the low half varies.
     */
    public static final int add_group = 0x7f0c0000;
    /**
     * Because these are static final ints with constant initializers, javac copies the literal
     * into each class that reads them. After any value here changes, every class that uses it has
     * to be recompiled, or it keeps the old number. The same property lets these names be used as
     * switch case labels.
     */
    public static final int ali_icon = 0x7f0c0001;
    public static final int app_logo = 0x7f0c0002;
    public static final int banner_chengxian_classroom = 0x7f0c0003;
    /**
     * Consecutive numbering shows in the bga_pp_ic_ run: arrow_down is 0x0004 (index 4) and
     * cb_checked is 0x0005 (index 5). Each field's index equals its place in this alphabetical
     * list counting from zero.
     */
    public static final int bga_pp_ic_arrow_down = 0x7f0c0004;
    public static final int bga_pp_ic_cb_checked = 0x7f0c0005;
    public static final int bga_pp_ic_cb_normal = 0x7f0c0006;
    public static final int bga_pp_ic_delete = 0x7f0c0007;
    /**
     * Names sort by character code, and a shorter name that is a prefix of a longer one comes
     * first. So bga_pp_ic_delete gets 0x0007 and bga_pp_ic_delete2 gets 0x0008. Any new name that
     * sorts between existing names would shift the ids of the entries after it.
     */
    public static final int bga_pp_ic_delete2 = 0x7f0c0008;
    public static final int bga_pp_ic_download = 0x7f0c0009;
    public static final int bga_pp_ic_gallery_camera = 0x7f0c000a;
    public static final int bga_pp_ic_holder_dark = 0x7f0c000b;
    public static final int bga_pp_ic_holder_light = 0x7f0c000c;
    public static final int bga_pp_ic_holder_light1 = 0x7f0c000d;
    public static final int bga_pp_ic_plus = 0x7f0c000e;
    /**
     * The low half runs in plain hexadecimal: bga_pp_ic_plus2 is 0x000f (15), and the next field,
     * blue_comment, is 0x0010 (16). The value is still one more than the previous one.
     */
    public static final int bga_pp_ic_plus2 = 0x7f0c000f;
    public static final int blue_comment = 0x7f0c0010;
    public static final int blue_like = 0x7f0c0011;
    public static final int bt_start = 0x7f0c0012;
    public static final int btn_gengduo = 0x7f0c0013;
    public static final int btn_guanzhu = 0x7f0c0014;
    public static final int btn_icon_right = 0x7f0c0015;
    public static final int btn_ppt = 0x7f0c0016;
    public static final int btn_share = 0x7f0c0017;
    public static final int btn_xuanji = 0x7f0c0018;
    public static final int btn_yincang = 0x7f0c0019;
    public static final int cancel = 0x7f0c001a;
    /**
     * chat_accept_bg and chat_send_bg come before chatfrom_bg_normal because the underscore (0x5F)
     * sorts before the letter f (0x66). The ids 0x001b, 0x001c, 0x001d follow that order.
     */
    public static final int chat_accept_bg = 0x7f0c001b;
    public static final int chat_send_bg = 0x7f0c001c;
    public static final int chatfrom_bg_normal = 0x7f0c001d;
    public static final int chatto_bg_normal = 0x7f0c001e;
    public static final int checkbox_normal = 0x7f0c001f;
    public static final int checkbox_select = 0x7f0c0020;
    public static final int checkin_blue_btn = 0x7f0c0021;
    public static final int checkin_day_jiao = 0x7f0c0022;
    public static final int checkin_day_normal = 0x7f0c0023;
    public static final int checkin_day_select = 0x7f0c0024;
    public static final int checkin_dialog_top = 0x7f0c0025;
    public static final int checkin_list_icon = 0x7f0c0026;
    public static final int checkin_task_icon = 0x7f0c0027;
    public static final int checkin_top_bg = 0x7f0c0028;
    public static final int click_icon = 0x7f0c0029;
    public static final int create_new_group = 0x7f0c002a;
    /**
     * Every value here is above zero because the top byte 0x7f leaves the sign bit clear. Android
     * treats 0 as "no resource" (Resources.ID_NULL), so none of these constants can be mistaken
     * for an empty id.
     */
    public static final int default_avatar = 0x7f0c002b;
    public static final int default_find_like = 0x7f0c002c;
    public static final int default_find_mine = 0x7f0c002d;
    public static final int delete = 0x7f0c002e;
    public static final int delete_blog = 0x7f0c002f;
    public static final int exit = 0x7f0c0030;
    public static final int find_add_pic = 0x7f0c0031;
    public static final int find_bg_sanjiao = 0x7f0c0032;
    public static final int find_comment = 0x7f0c0033;
    public static final int find_like = 0x7f0c0034;
    public static final int find_share_gray = 0x7f0c0035;
    public static final int find_unlike = 0x7f0c0036;
    public static final int group_add = 0x7f0c0037;
    public static final int group_del = 0x7f0c0038;
    public static final int guanzhu = 0x7f0c0039;
    public static final int home_music_cancel = 0x7f0c003a;
    public static final int home_music_controll_pause = 0x7f0c003b;
    public static final int home_music_controll_play = 0x7f0c003c;
    public static final int home_music_default = 0x7f0c003d;
    public static final int home_music_pause = 0x7f0c003e;
    public static final int home_music_play = 0x7f0c003f;
    /**
     * The home tab ids alternate normal and press: home_tab_01_normal is 0x0040 (64), and tab n's
     * normal id is 0x0040 + 2*(n-1); for example tab 3 gives 0x0044 (68). That arithmetic holds
     * only while no new name sorts inside this block, so reading each field by name avoids
     * breakage.
     */
    public static final int home_tab_01_normal = 0x7f0c0040;
    public static final int home_tab_01_press = 0x7f0c0041;
    public static final int home_tab_02_normal = 0x7f0c0042;
    public static final int home_tab_02_press = 0x7f0c0043;
    public static final int home_tab_03_normal = 0x7f0c0044;
    public static final int home_tab_03_press = 0x7f0c0045;
    public static final int home_tab_04_normal = 0x7f0c0046;
    public static final int home_tab_04_press = 0x7f0c0047;
    /**
     * ic_launcher is 0x0048, index 72. It sorts before icon48_wx_logo because its fourth
     * character, an underscore (0x5F), is lower than o (0x6F).
     */
    public static final int ic_launcher = 0x7f0c0048;
    public static final int ic_launcher_foreground = 0x7f0c0049;
    public static final int ic_launcher_round = 0x7f0c004a;
    /**
     * icon48_wx_logo sorts ahead of every icon_ name because the digit 4 (0x34) is lower than the
     * underscore (0x5F). It takes index 0x004b (75).
     */
    public static final int icon48_wx_logo = 0x7f0c004b;
    public static final int icon_account_balance = 0x7f0c004c;
    public static final int icon_account_coupon = 0x7f0c004d;
    public static final int icon_account_score = 0x7f0c004e;
    public static final int icon_actionbar_back = 0x7f0c004f;
    public static final int icon_alarm_clock = 0x7f0c0050;
    public static final int icon_album_index = 0x7f0c0051;
    public static final int icon_answer_comment = 0x7f0c0052;
    public static final int icon_arrow_down_gray = 0x7f0c0053;
    public static final int icon_back_white = 0x7f0c0054;
    public static final int icon_baoming = 0x7f0c0055;
    public static final int icon_black_down = 0x7f0c0056;
    public static final int icon_black_up = 0x7f0c0057;
    public static final int icon_blog_publish_at = 0x7f0c0058;
    public static final int icon_blog_publish_topic = 0x7f0c0059;
    public static final int icon_bofang = 0x7f0c005a;
    public static final int icon_brand_service = 0x7f0c005b;
    public static final int icon_buy_note = 0x7f0c005c;
    public static final int icon_camera = 0x7f0c005d;
    public static final int icon_camera2 = 0x7f0c005e;
    public static final int icon_change = 0x7f0c005f;
    public static final int icon_change_blue = 0x7f0c0060;
    public static final int icon_chat_add = 0x7f0c0061;
    public static final int icon_chat_expression = 0x7f0c0062;
    public static final int icon_chat_expression_live = 0x7f0c0063;
    public static final int icon_chat_photo = 0x7f0c0064;
    public static final int icon_chat_photograph = 0x7f0c0065;
    public static final int icon_chat_record = 0x7f0c0066;
    public static final int icon_chat_video = 0x7f0c0067;
    public static final int icon_chat_voice = 0x7f0c0068;
    public static final int icon_class_order = 0x7f0c0069;
    public static final int icon_class_schdule = 0x7f0c006a;
    public static final int icon_classes_shoucang = 0x7f0c006b;
    public static final int icon_close = 0x7f0c006c;
    public static final int icon_complain_mark = 0x7f0c006d;
    public static final int icon_czapp = 0x7f0c006e;
    public static final int icon_dashang = 0x7f0c006f;
    public static final int icon_date = 0x7f0c0070;
    public static final int icon_default = 0x7f0c0071;
    public static final int icon_dh_photo_noselect = 0x7f0c0072;
    public static final int icon_doc_auth = 0x7f0c0073;
    /**
     * icon_down (0x0074), icon_down_arrows (0x0075) and icon_download_black (0x0076) show the
     * prefix and underscore rules together. The bare name comes first, then the underscore suffix,
     * then the letter suffix.
     */
    public static final int icon_down = 0x7f0c0074;
    public static final int icon_down_arrows = 0x7f0c0075;
    public static final int icon_download_black = 0x7f0c0076;
    public static final int icon_download_note = 0x7f0c0077;
    public static final int icon_edit2 = 0x7f0c0078;
    public static final int icon_fanzhuan = 0x7f0c0079;
    public static final int icon_faxian_normal = 0x7f0c007a;
    public static final int icon_faxian_press = 0x7f0c007b;
    public static final int icon_find_tag = 0x7f0c007c;
    public static final int icon_fm_headset = 0x7f0c007d;
    public static final int icon_foot_wo_normal = 0x7f0c007e;
    public static final int icon_foot_wo_press = 0x7f0c007f;
    public static final int icon_gif = 0x7f0c0080;
    public static final int icon_gongyike = 0x7f0c0081;
    public static final int icon_gray_star = 0x7f0c0082;
    public static final int icon_gray_tag = 0x7f0c0083;
    public static final int icon_gray_vip = 0x7f0c0084;
    public static final int icon_guankan = 0x7f0c0085;
    public static final int icon_guankan_gray = 0x7f0c0086;
    public static final int icon_guanzhu = 0x7f0c0087;
    public static final int icon_heart_normal = 0x7f0c0088;
    public static final int icon_heart_selected = 0x7f0c0089;
    public static final int icon_history = 0x7f0c008a;
    public static final int icon_history_gray = 0x7f0c008b;
    public static final int icon_hot_fair = 0x7f0c008c;
    public static final int icon_huifang = 0x7f0c008d;
    public static final int icon_image_camera = 0x7f0c008e;
    public static final int icon_image_check = 0x7f0c008f;
    public static final int icon_image_checked = 0x7f0c0090;
    public static final int icon_image_default = 0x7f0c0091;
    public static final int icon_image_folder = 0x7f0c0092;
    public static final int icon_image_folder_checked = 0x7f0c0093;
    public static final int icon_info_edit = 0x7f0c0094;
    public static final int icon_info_edit_new = 0x7f0c0095;
    public static final int icon_invite2 = 0x7f0c0096;
    public static final int icon_invite_code = 0x7f0c0097;
    public static final int icon_invite_code_new = 0x7f0c0098;
    public static final int icon_jiangshi = 0x7f0c0099;
    public static final int icon_jijiangkaishi = 0x7f0c009a;
    public static final int icon_jingpinke = 0x7f0c009b;
    public static final int icon_job_logo = 0x7f0c009c;
    public static final int icon_kajuan = 0x7f0c009d;
    public static final int icon_kecheng = 0x7f0c009e;
    public static final int icon_ketang_normal = 0x7f0c009f;
    public static final int icon_ketang_press = 0x7f0c00a0;
    public static final int icon_last_left = 0x7f0c00a1;
    public static final int icon_left_back = 0x7f0c00a2;
    public static final int icon_left_gray = 0x7f0c00a3;
    public static final int icon_liangou = 0x7f0c00a4;
    public static final int icon_like_red = 0x7f0c00a5;
    public static final int icon_like_select_new = 0x7f0c00a6;
    public static final int icon_like_white = 0x7f0c00a7;
    public static final int icon_link = 0x7f0c00a8;
    public static final int icon_live_add = 0x7f0c00a9;
    public static final int icon_live_barrage = 0x7f0c00aa;
    public static final int icon_live_barrage_close = 0x7f0c00ab;
    public static final int icon_live_btm = 0x7f0c00ac;
    public static final int icon_live_jinyan = 0x7f0c00ad;
    public static final int icon_live_ppt = 0x7f0c00ae;
    public static final int icon_live_question = 0x7f0c00af;
    /**
     * icon_live_select_no is 0x00b0 (176) and icon_live_select_yes is 0x00b1. Paired states like
     * this have different ids, so the id alone tells which state image was chosen.
     */
    public static final int icon_live_select_no = 0x7f0c00b0;
    public static final int icon_live_select_yes = 0x7f0c00b1;
    public static final int icon_live_shipin = 0x7f0c00b2;
    public static final int icon_live_top = 0x7f0c00b3;
    public static final int icon_live_xuanji = 0x7f0c00b4;
    public static final int icon_look_more = 0x7f0c00b5;
    public static final int icon_look_note = 0x7f0c00b6;
    public static final int icon_map = 0x7f0c00b7;
    public static final int icon_me_classroom = 0x7f0c00b8;
    public static final int icon_me_dynamic = 0x7f0c00b9;
    public static final int icon_me_home = 0x7f0c00ba;
    public static final int icon_meeting = 0x7f0c00bb;
    public static final int icon_meeting_order = 0x7f0c00bc;
    public static final int icon_msg_white = 0x7f0c00bd;
    public static final int icon_my_invite_friend = 0x7f0c00be;
    public static final int icon_my_invite_friend_new = 0x7f0c00bf;
    public static final int icon_my_service = 0x7f0c00c0;
    public static final int icon_my_setting = 0x7f0c00c1;
    public static final int icon_next_right = 0x7f0c00c2;
    public static final int icon_no_estimate = 0x7f0c00c3;
    public static final int icon_obvious_report = 0x7f0c00c4;
    public static final int icon_opinion_collection = 0x7f0c00c5;
    public static final int icon_peixunke = 0x7f0c00c6;
    public static final int icon_play = 0x7f0c00c7;
    public static final int icon_play1 = 0x7f0c00c8;
    public static final int icon_price = 0x7f0c00c9;
    public static final int icon_quest = 0x7f0c00ca;
    public static final int icon_qunliao = 0x7f0c00cb;
    public static final int icon_qunliao_white = 0x7f0c00cc;
    public static final int icon_realname_auth = 0x7f0c00cd;
    public static final int icon_red_star = 0x7f0c00ce;
    public static final int icon_rencai = 0x7f0c00cf;
    public static final int icon_renwu = 0x7f0c00d0;
    public static final int icon_report = 0x7f0c00d1;
    public static final int icon_res_download_moments = 0x7f0c00d2;
    public static final int icon_right_arrow = 0x7f0c00d3;
    public static final int icon_right_red = 0x7f0c00d4;
    public static final int icon_schedule_meeting = 0x7f0c00d5;
    public static final int icon_select_star = 0x7f0c00d6;
    public static final int icon_setting_white = 0x7f0c00d7;
    public static final int icon_share_find = 0x7f0c00d8;
    public static final int icon_share_white = 0x7f0c00d9;
    public static final int icon_shengbo = 0x7f0c00da;
    /**
     * The trailing underscore in icon_shijian_ is part of the field name and has to be spelled
     * exactly like that by any code that reads it. It sorts before icon_shimingrenzheng because j
     * comes before m.
     */
    public static final int icon_shijian_ = 0x7f0c00db;
    public static final int icon_shimingrenzheng = 0x7f0c00dc;
    public static final int icon_shimingrenzheng_new = 0x7f0c00dd;
    public static final int icon_shoucang = 0x7f0c00de;
    public static final int icon_shoucang_select = 0x7f0c00df;
    public static final int icon_shouying = 0x7f0c00e0;
    /**
     * icon_speed1 to icon_speed4 take 0x00e1 to 0x00e4 (225 to 228), so speedN is 0x00e0 + N in
     * this listing. As with other numbered runs, offsetting from the first id depends on nothing
     * sorting between them.
     */
    public static final int icon_speed1 = 0x7f0c00e1;
    public static final int icon_speed2 = 0x7f0c00e2;
    public static final int icon_speed3 = 0x7f0c00e3;
    public static final int icon_speed4 = 0x7f0c00e4;
    public static final int icon_time = 0x7f0c00e5;
    public static final int icon_tongxunlu = 0x7f0c00e6;
    public static final int icon_top_faxixan = 0x7f0c00e7;
    public static final int icon_top_left = 0x7f0c00e8;
    public static final int icon_train_video_chat = 0x7f0c00e9;
    /**
     * icon_train_video_chat (0x00e9) comes before icon_training_order (0x00ea) because the
     * underscore after "train" sorts lower than the letter i.
     */
    public static final int icon_training_order = 0x7f0c00ea;
    public static final int icon_user_vip = 0x7f0c00eb;
    public static final int icon_user_vip_new = 0x7f0c00ec;
    public static final int icon_video = 0x7f0c00ed;
    public static final int icon_video_ing = 0x7f0c00ee;
    public static final int icon_video_normal = 0x7f0c00ef;
    public static final int icon_video_play = 0x7f0c00f0;
    public static final int icon_video_record = 0x7f0c00f1;
    public static final int icon_video_select = 0x7f0c00f2;
    public static final int icon_video_try_watch = 0x7f0c00f3;
    public static final int icon_vip_center = 0x7f0c00f4;
    public static final int icon_vip_new_center = 0x7f0c00f5;
    public static final int icon_voice_close = 0x7f0c00f6;
    public static final int icon_voice_left1 = 0x7f0c00f7;
    public static final int icon_voice_left2 = 0x7f0c00f8;
    public static final int icon_voice_left3 = 0x7f0c00f9;
    public static final int icon_voice_open = 0x7f0c00fa;
    public static final int icon_voice_pause = 0x7f0c00fb;
    public static final int icon_voice_play = 0x7f0c00fc;
    public static final int icon_voice_record = 0x7f0c00fd;
    /**
     * The entry index crosses a byte boundary here: icon_voice_right2 is 0x00ff (255) and
     * icon_voice_right3 is 0x0100 (256). The 16-bit entry field holds up to 0xffff (65535), so the
     * carry into the third hex digit does not change the 0x7f0c upper half.
     */
    public static final int icon_voice_right1 = 0x7f0c00fe;
    public static final int icon_voice_right2 = 0x7f0c00ff;
    public static final int icon_voice_right3 = 0x7f0c0100;
    public static final int icon_web_close = 0x7f0c0101;
    public static final int icon_wkt_gengduo = 0x7f0c0102;
    public static final int icon_wkt_pause = 0x7f0c0103;
    public static final int icon_xiaoxi_gary = 0x7f0c0104;
    public static final int icon_xiaoxi_normal = 0x7f0c0105;
    public static final int icon_xiaoxi_press = 0x7f0c0106;
    public static final int icon_xiaoxi_white = 0x7f0c0107;
    public static final int icon_xinpengyou = 0x7f0c0108;
    public static final int icon_yigou_normal = 0x7f0c0109;
    public static final int icon_yigou_press = 0x7f0c010a;
    public static final int icon_yishi = 0x7f0c010b;
    public static final int icon_yishouting = 0x7f0c010c;
    public static final int icon_youhuima = 0x7f0c010d;
    public static final int icon_youzhehao = 0x7f0c010e;
    public static final int icon_youzhehao_white = 0x7f0c010f;
    public static final int icon_yuyin = 0x7f0c0110;
    public static final int icon_yuyin_new = 0x7f0c0111;
    public static final int icon_yuyin_normal = 0x7f0c0112;
    public static final int icon_yuyin_select = 0x7f0c0113;
    public static final int icon_zhibo = 0x7f0c0114;
    public static final int icon_zhuantike = 0x7f0c0115;
    public static final int icon_zixun = 0x7f0c0116;
    public static final int icon_zixun_new = 0x7f0c0117;
    public static final int img_public_zw = 0x7f0c0118;
    public static final int img_shenfenzheng = 0x7f0c0119;
    public static final int img_shenfenzhengfanmian = 0x7f0c011a;
    public static final int img_shenfenzhengshouchi = 0x7f0c011b;
    public static final int img_zhichengzheng = 0x7f0c011c;
    public static final int img_zhiyezheng = 0x7f0c011d;
    public static final int img_zigezheng = 0x7f0c011e;
    public static final int indicator_circle_normal = 0x7f0c011f;
    public static final int kaibo_icon_huakuai = 0x7f0c0120;
    public static final int left_back = 0x7f0c0121;
    public static final int list_one = 0x7f0c0122;
    public static final int list_three = 0x7f0c0123;
    public static final int list_two = 0x7f0c0124;
    public static final int live_close_icon = 0x7f0c0125;
    public static final int login_bg = 0x7f0c0126;
    public static final int login_logo = 0x7f0c0127;
    public static final int mine_check_name_hint = 0x7f0c0128;
    public static final int mine_check_top = 0x7f0c0129;
    public static final int mine_check_top_new = 0x7f0c012a;
    public static final int mine_member_center_bg = 0x7f0c012b;
    public static final int mine_member_center_certificate = 0x7f0c012c;
    public static final int mine_member_center_coupon = 0x7f0c012d;
    public static final int mine_member_center_coupon_bg = 0x7f0c012e;
    public static final int mine_member_center_credit = 0x7f0c012f;
    public static final int mine_member_center_data = 0x7f0c0130;
    public static final int mine_member_center_degree = 0x7f0c0131;
    public static final int mine_member_center_equity = 0x7f0c0132;
    public static final int mine_member_center_equity_bg = 0x7f0c0133;
    public static final int mine_member_center_medal = 0x7f0c0134;
    public static final int mine_money_center_add = 0x7f0c0135;
    public static final int mine_money_center_add_history = 0x7f0c0136;
    /**
     * In the mine_money_center_ block, a name followed by _new sorts right after the plain name
     * (for example add_history at 0x0136, then add_history_new at 0x0137). The same happens with
     * sub (0x013e), sub_new (0x013f) and subhis (0x0140).
     */
    public static final int mine_money_center_add_history_new = 0x7f0c0137;
    public static final int mine_money_center_add_new = 0x7f0c0138;
    public static final int mine_money_center_jides = 0x7f0c0139;
    public static final int mine_money_center_jides_new = 0x7f0c013a;
    public static final int mine_money_center_jifen = 0x7f0c013b;
    public static final int mine_money_center_jifen_new = 0x7f0c013c;
    public static final int mine_money_center_my_kaquan = 0x7f0c013d;
    public static final int mine_money_center_sub = 0x7f0c013e;
    public static final int mine_money_center_sub_new = 0x7f0c013f;
    public static final int mine_money_center_subhis = 0x7f0c0140;
    public static final int mine_money_center_subhis_new = 0x7f0c0141;
    public static final int mine_money_jifen = 0x7f0c0142;
    public static final int mine_money_jifen_new = 0x7f0c0143;
    public static final int mine_money_jifen_num = 0x7f0c0144;
    public static final int mine_money_yue = 0x7f0c0145;
    public static final int mine_money_yue_new = 0x7f0c0146;
    public static final int mine_my_info_bg = 0x7f0c0147;
    public static final int mine_my_info_bg_radius = 0x7f0c0148;
    public static final int mine_my_info_card_bg = 0x7f0c0149;
    public static final int mine_no_download = 0x7f0c014a;
    public static final int mine_right_arrow_white = 0x7f0c014b;
    public static final int mine_tag_white = 0x7f0c014c;
    public static final int module_base_empty_img = 0x7f0c014d;
    public static final int module_base_fail_img = 0x7f0c014e;
    public static final int music_add_blue = 0x7f0c014f;
    public static final int music_add_gray = 0x7f0c0150;
    public static final int music_avatar_bg = 0x7f0c0151;
    public static final int music_bg = 0x7f0c0152;
    public static final int music_del_gray = 0x7f0c0153;
    public static final int music_delete_blue = 0x7f0c0154;
    public static final int music_down_arrow = 0x7f0c0155;
    public static final int music_down_gray = 0x7f0c0156;
    public static final int music_download = 0x7f0c0157;
    public static final int music_download_blue = 0x7f0c0158;
    public static final int music_download_white = 0x7f0c0159;
    public static final int music_his_bg = 0x7f0c015a;
    public static final int music_left = 0x7f0c015b;
    public static final int music_list = 0x7f0c015c;
    public static final int music_list_select = 0x7f0c015d;
    public static final int music_manager_blue = 0x7f0c015e;
    public static final int music_more = 0x7f0c015f;
    public static final int music_my_list = 0x7f0c0160;
    public static final int music_pause = 0x7f0c0161;
    public static final int music_play = 0x7f0c0162;
    public static final int music_play_blue = 0x7f0c0163;
    public static final int music_playing = 0x7f0c0164;
    public static final int music_right = 0x7f0c0165;
    public static final int music_sb = 0x7f0c0166;
    public static final int music_search_gray = 0x7f0c0167;
    public static final int music_search_white = 0x7f0c0168;
    public static final int music_share_blue = 0x7f0c0169;
    public static final int music_share_gray = 0x7f0c016a;
    public static final int music_share_white = 0x7f0c016b;
    public static final int music_up_gray = 0x7f0c016c;
    public static final int music_wengao = 0x7f0c016d;
    public static final int music_wengao_blue = 0x7f0c016e;
    public static final int new_user_bg = 0x7f0c016f;
    public static final int new_user_close = 0x7f0c0170;
    public static final int new_user_point = 0x7f0c0171;
    public static final int pause = 0x7f0c0172;
    public static final int pay_money_normal = 0x7f0c0173;
    public static final int pay_money_point = 0x7f0c0174;
    public static final int pay_money_price = 0x7f0c0175;
    public static final int pay_money_select = 0x7f0c0176;
    public static final int pic = 0x7f0c0177;
    public static final int play = 0x7f0c0178;
    public static final int publish_icon = 0x7f0c0179;
    public static final int quest_phone = 0x7f0c017a;
    public static final int quxiao = 0x7f0c017b;
    /**
     * receiver_voice_node_playing (0x017c) comes before its numbered forms 000 to 003 (0x017d to
     * 0x0180) because it is a prefix of them. Code that steps through these frames by adding 0 to
     * 3 to the 000 id depends on this contiguous run.
     */
    public static final int receiver_voice_node_playing = 0x7f0c017c;
    public static final int receiver_voice_node_playing000 = 0x7f0c017d;
    public static final int receiver_voice_node_playing001 = 0x7f0c017e;
    public static final int receiver_voice_node_playing002 = 0x7f0c017f;
    public static final int receiver_voice_node_playing003 = 0x7f0c0180;
    /**
     * record_bottom (0x0181) sorts after the receiver_ names because "reco" is higher than "rece".
     * red_package (0x0183) follows record_top because "red" is higher than "rec".
     */
    public static final int record_bottom = 0x7f0c0181;
    public static final int record_top = 0x7f0c0182;
    public static final int red_package = 0x7f0c0183;
    public static final int reward = 0x7f0c0184;
    public static final int save_group_info = 0x7f0c0185;
    public static final int search_clear = 0x7f0c0186;
    public static final int search_default = 0x7f0c0187;
    public static final int search_gray = 0x7f0c0188;
    public static final int search_white = 0x7f0c0189;
    public static final int service_qrcode = 0x7f0c018a;
    public static final int shanchu = 0x7f0c018b;
    public static final int shipin = 0x7f0c018c;
    public static final int shipin_new = 0x7f0c018d;
    public static final int sousuo = 0x7f0c018e;
    public static final int splash_bg = 0x7f0c018f;
    public static final int splash_img = 0x7f0c0190;
    public static final int splash_logo = 0x7f0c0191;
    /**
     * The tb_ entries tb_voice1 to tb_voice3 sit at 0x0196 to 0x0198, and v_anim1 to v_anim3
     * further down at 0x019e to 0x01a0. Both are contiguous numbered runs like the speed and frame
     * groups above.
     */
    public static final int tb_bottom_images = 0x7f0c0192;
    public static final int tb_bottom_take_photo = 0x7f0c0193;
    public static final int tb_dialog_loading_bg = 0x7f0c0194;
    public static final int tb_more = 0x7f0c0195;
    public static final int tb_voice1 = 0x7f0c0196;
    public static final int tb_voice2 = 0x7f0c0197;
    public static final int tb_voice3 = 0x7f0c0198;
    public static final int time_gray = 0x7f0c0199;
    public static final int tupian = 0x7f0c019a;
    public static final int tupian_new = 0x7f0c019b;
    public static final int update_app_bg = 0x7f0c019c;
    public static final int user_info_top_bg = 0x7f0c019d;
    /**
     * Ids are tied to this build's resource table. A value saved outside the process, such as in
     * preferences or on a server, may point to a different image once resources are added or
     * removed, so a stored name is more durable than a stored number.
     */
    public static final int v_anim1 = 0x7f0c019e;
    public static final int v_anim2 = 0x7f0c019f;
    public static final int v_anim3 = 0x7f0c01a0;
    public static final int voice_to_short = 0x7f0c01a1;
    public static final int wkt_chakan = 0x7f0c01a2;
    public static final int wkt_guanzhu = 0x7f0c01a3;
    public static final int wkt_pause = 0x7f0c01a4;
    /**
     * wx_icon is the last entry at 0x01a5 (421), which gives 422 constants from index 0 to 421. A
     * new resource gets 0x01a6 only if its name sorts after wx_icon; otherwise it takes a place in
     * the middle and every later id moves up by one.
     */
    public static final int wx_icon = 0x7f0c01a5;

    /**
     * The private constructor blocks instantiation from outside, so the class is used only through
     * its static constants. The class declares no other constructor.
     */
    private R$mipmap() {}
}
