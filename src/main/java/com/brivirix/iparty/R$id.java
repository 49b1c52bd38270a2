/*
 * Holds the integer Android resource id values for the com.brivirix.iparty package as public
 * static final int fields, one per name, with no logic of its own. The fields are mostly sorted by
 * name rather than by value, so numeric neighbours are often far apart in the file. The values
 * shown run from 2131361792 for standard up to 2131362760 for action_settings. That is well below
 * Integer.MAX_VALUE of 2147483647, so each one is a positive int.
 */
package com.brivirix.iparty;

/**
 * An instance carries no state, because the class has only static constants and an explicit
 * no-argument constructor. Each field is a constant variable under the Java language rules. A
 * class that reads one therefore holds the number itself rather than a link to the field. The
 * fields can also serve as switch case labels. If a value is changed here, a reader compiled
 * earlier keeps the old number until it is recompiled too.
 */
public final class R$id {
    /**
     * This is the one field name here that starts with a capital letter, which is why it sorts
     * ahead of ablum_ll. Java names are case-sensitive, so readers must spell it exactly. Its
     * value sits between webView at 2131361880 and btn_refresh at 2131361882.
     */
    public static final int AlipayTitle=2131361881;

    /**
     * The three ablum ids are listed ll, rl, tv, but their values run the other way. ablum_rl is
     * 2131362522, ablum_tv is 2131362523 and ablum_ll is 2131362524. content_ll and more_tv follow
     * them at 2131362525 and 2131362526.
     */
    public static final int ablum_ll=2131362524;

    public static final int ablum_rl=2131362522;

    public static final int ablum_tv=2131362523;

    /**
     * The destine and raise ids interleave by value. raise_bg is 2131362178, about_destine
     * 2131362179, raise_tv 2131362180, about_raise 2131362181, destine_bg 2131362182 and
     * destine_tv 2131362183. Listing order gives no hint of this.
     */
    public static final int about_destine=2131362179;

    public static final int about_ll=2131362122;

    public static final int about_raise=2131362181;

    /**
     * about_rl sits in a numeric run with ids spread across the file. auth_rl is 2131362632,
     * auth_tv 2131362633, account_rl 2131362634, about_rl 2131362635, exit_tv 2131362636, then
     * version_name, score_tv, feedback_tv, user_help_tv, upgrade_instructions_tv, official_tv and
     * clause_tv up to 2131362643.
     */
    public static final int about_rl=2131362635;

    public static final int about_tv=2131362121;

    public static final int accordion=2131361803;

    public static final int account_rl=2131362634;

    /**
     * This holds the largest value in the class, one above delete_message at 2131362759.
     */
    public static final int action_settings=2131362760;

    public static final int add_btn=2131362142;

    public static final int add_combo_tv=2131362186;

    public static final int add_et=2131361873;

    /**
     * address, address_tv and adrress_tv are three separate constants with different values:
     * 2131361905, 2131361994 and 2131362076. Reading one in place of another refers to a different
     * id.
     */
    public static final int address=2131361905;

    public static final int address_delete_iv=2131362622;

    public static final int address_rl=2131361993;

    public static final int address_tv=2131361994;

    /**
     * This name is kept exactly as declared, and its value differs from address_tv. It falls in
     * the 2131362068 to 2131362133 run, between time_tv at 2131362075 and content_tv at
     * 2131362077.
     */
    public static final int adrress_tv=2131362076;

    /**
     * age, age_rl and age_tv do not share a numeric range. Their values are 2131362201, 2131362673
     * and 2131362115.
     */
    public static final int age=2131362201;

    public static final int age_rl=2131362673;

    public static final int age_tv=2131362115;

    /**
     * alert_message, edit, btn_cancel, mainView and webView take the consecutive values 2131361876
     * through 2131361880, in that order, though the file lists them far apart.
     */
    public static final int alert_message=2131361876;

    /**
     * alipay_account starts a run of consecutive values. next_step, modf, findback, idcard,
     * qustion, answer, forget, oldpsd, forget_psd, new_psd_1, new_psd_2, password1, password2,
     * username and money_rt follow, ending at money_rt with 2131362666.
     */
    public static final int alipay_account=2131362651;

    /**
     * anim_area is 2131362728 and anim is 2131362729, one below and one above each other despite
     * the listing order. cancel_area, cancel_icon and cancel_text then follow at 2131362730 to
     * 2131362732.
     */
    public static final int anim=2131362729;

    public static final int anim_area=2131362728;

    public static final int answer=2131362657;

    /**
     * app_new_start_btn, left_btn, right_btn, wheelview_ll, first_wheel, second_wheel and
     * third_wheel hold the consecutive values 2131362744 to 2131362750.
     */
    public static final int app_new_start_btn=2131362744;

    public static final int apply_tv=2131362118;

    public static final int arrow=2131362215;

    public static final int article_title=2131362145;

    public static final int ask_ll=2131362124;

    public static final int ask_tv=2131362123;

    public static final int attention_explain_tv=2131362083;

    public static final int attention_iv=2131362210;

    public static final int attention_tv=2131362084;

    /**
     * auth_rl and auth_tv are 2131362632 and 2131362633. auth_sina_rl and auth_sina_tv are far
     * away at 2131362667 and 2131362668, so the two pairs are not interchangeable.
     */
    public static final int auth_rl=2131362632;

    /**
     * From 2131362667 on, the values run without a gap. The run passes through head_ci, name_rl,
     * sex_rl, state_rl, age_rl, city_rl, user_qr_rl, exit_info, the phone, email and password
     * rows, the sina, qq and renren rows and the plat ids, and reaches tab_rl at 2131362704.
     */
    public static final int auth_sina_rl=2131362667;

    public static final int auth_sina_tv=2131362668;

    public static final int auth_tv=2131362633;

    public static final int auto_focus=2131361810;

    /**
     * avatar_container is 2131362588 and avatar 2131362589. They sit inside the run that starts
     * with list_item_layout at 2131362587.
     */
    public static final int avatar=2131362589;

    public static final int avatar_container=2131362588;

    /**
     * back_btn, back_iv and back_rl are unrelated by value: 2131362385, 2131361845 and 2131362104.
     */
    public static final int back_btn=2131362385;

    public static final int back_iv=2131361845;

    public static final int back_rl=2131362104;

    /**
     * background, at 2131362328, sits directly below login_rl at 2131362329. It is listed nowhere
     * near the login ids.
     */
    public static final int background=2131362328;

    /**
     * balance is 2131362171 and lies with the pay_way ids from 2131362170 to 2131362176.
     * balance_rl is 2131362644 and starts the recharge, deposit, bankcard and change_password run.
     */
    public static final int balance=2131362171;

    /**
     * balance_rl, recharge_rl, deposit_rl, bankcard_rl, bankcard, change_password_rl and
     * change_password_tv occupy 2131362644 through 2131362650 in that order.
     */
    public static final int balance_rl=2131362644;

    public static final int bankcard=2131362648;

    public static final int bankcard_rl=2131362647;

    public static final int bar_bottom=2131362444;

    public static final int base_inf_tv=2131362394;

    /**
     * bg falls between menu_flip_title_bg at 2131362375 and menu_flip_title_head at 2131362377,
     * inside the menu_flip value run.
     */
    public static final int bg=2131362376;

    public static final int bg_iv=2131362072;

    public static final int birthday_tv=2131362509;

    public static final int body=2131361953;

    public static final int body_bg=2131362321;

    /**
     * The six body_par and body_org ids are consecutive in a different order from the listing.
     * body_par_ll is 2131361897, then body_par_like_ll, body_par_back_ll, body_org_ll and
     * body_org_scan_ll, with body_org_free_ll last at 2131361902.
     */
    public static final int body_org_free_ll=2131361902;

    public static final int body_org_ll=2131361900;

    public static final int body_org_scan_ll=2131361901;

    public static final int body_par_back_ll=2131361899;

    public static final int body_par_like_ll=2131361898;

    public static final int body_par_ll=2131361897;

    public static final int body_pro=2131362133;

    public static final int body_rl=2131362128;

    /**
     * both, right, left, reveal and dismiss hold 2131361805 through 2131361809. right comes one
     * before left in value, though left is listed first.
     */
    public static final int both=2131361805;

    /**
     * bottom is 2131361925, one after the chat_body_bg value 2131361924 and one before
     * msg_listView at 2131361926.
     */
    public static final int bottom=2131361925;

    public static final int bottom_content_ll=2131362709;

    public static final int bottom_content_rl=2131362722;

    public static final int bottom_line=2131361849;

    /**
     * By value the order is bottom_par_rl 2131361885, bottom_par_tv 2131361886, bottom_org_rl
     * 2131361887, bottom_org_tv 2131361888. The listing puts the org pair first.
     */
    public static final int bottom_org_rl=2131361887;

    public static final int bottom_org_tv=2131361888;

    public static final int bottom_par_rl=2131361885;

    public static final int bottom_par_tv=2131361886;

    /**
     * The bpush ids form one run from 2131361907 to 2131361918. The download icon, progress
     * percent, title and text, and download progress come first, then the media list return
     * button, none layout, type listview, image, title, from text and time text.
     */
    public static final int bpush_download_icon=2131361907;

    public static final int bpush_download_progress=2131361911;

    public static final int bpush_media_list_from_text=2131361917;

    public static final int bpush_media_list_img=2131361915;

    public static final int bpush_media_list_return_btn=2131361912;

    public static final int bpush_media_list_time_text=2131361918;

    public static final int bpush_media_list_title=2131361916;

    public static final int bpush_media_none_layout=2131361913;

    public static final int bpush_progress_percent=2131361908;

    public static final int bpush_progress_text=2131361910;

    public static final int bpush_progress_title=2131361909;

    public static final int bpush_type_listview=2131361914;

    /**
     * The btn ids are spread widely. btn_cancel is 2131361878 and btn_refresh 2131361882, while
     * btn_more and btn_send are 2131362453 and 2131362454, with btn_take_picture and btn_picture
     * at 2131362459 and 2131362460.
     */
    public static final int btn_cancel=2131361878;

    public static final int btn_cancel_scan=2131361921;

    public static final int btn_more=2131362453;

    public static final int btn_picture=2131362460;

    public static final int btn_press_to_speak=2131362448;

    public static final int btn_refresh=2131361882;

    public static final int btn_send=2131362454;

    /**
     * btn_set_mode_voice, btn_set_mode_keyboard and btn_press_to_speak are consecutive at
     * 2131362446 to 2131362448, with voice one below keyboard despite the listing order.
     */
    public static final int btn_set_mode_keyboard=2131362447;

    public static final int btn_set_mode_voice=2131362446;

    public static final int btn_take_picture=2131362459;

    public static final int camera_tv=2131362318;

    /**
     * cancel at 2131362738 is unrelated to cancel_area, cancel_icon and cancel_text at 2131362730
     * to 2131362732, and to cancel_tv at 2131362370.
     */
    public static final int cancel=2131362738;

    public static final int cancel_area=2131362730;

    public static final int cancel_icon=2131362731;

    public static final int cancel_text=2131362732;

    public static final int cancel_tv=2131362370;

    /**
     * This value, 2131362313, sits between photo_bg at 2131362312 and save_iv at 2131362314.
     */
    public static final int cannel_iv=2131362313;

    public static final int captcha=2131362484;

    public static final int change_password_rl=2131362649;

    public static final int change_password_tv=2131362650;

    public static final int change_photo_tv=2131362200;

    /**
     * 聊天
     */
    public static final int chat_body_bg=2131361924;

    /**
     * chat_title is 2131361923, one below the chat_body_bg value 2131361924. chat_title_bg,
     * chat_title_name, chat_title_back and chat_title_more are a separate run at 2131361944 to
     * 2131361947.
     */
    public static final int chat_title=2131361923;

    public static final int chat_title_back=2131361946;

    public static final int chat_title_bg=2131361944;

    public static final int chat_title_more=2131361947;

    public static final int chat_title_name=2131361945;

    public static final int choose=2131361956;

    public static final int choose_btn=2131362137;

    public static final int choose_layer=2131362317;

    public static final int choose_party=2131362177;

    /**
     * The choose_photo ids split up. choose_photo_rl is 2131362166 next to choose_picture at
     * 2131362167. choose_photo_iv, choose_photo_tv and choose_photo_content are 2131362195 to
     * 2131362197, and choose_photo_body is 2131362285.
     */
    public static final int choose_photo_body=2131362285;

    public static final int choose_photo_content=2131362197;

    public static final int choose_photo_iv=2131362195;

    public static final int choose_photo_rl=2131362166;

    public static final int choose_picture=2131362167;

    public static final int choose_photo_tv=2131362196;

    public static final int city_choose_rl=2131362147;

    public static final int city_name=2131362040;

    public static final int city_rl=2131362674;

    public static final int city_tv=2131362508;

    public static final int clause_tv=2131362643;

    public static final int combo_attend_tv=2131362111;

    public static final int combo_free_rl=2131362257;

    public static final int combo_ll=2131362102;

    /**
     * combo_money and combo_tip are 2131362143 and 2131362144. They are distinct from
     * combo_money_tv and combo_tip_tv at 2131362109 and 2131362110, so the _tv suffix changes
     * which id is meant.
     */
    public static final int combo_money=2131362143;

    public static final int combo_money_tv=2131362109;

    public static final int combo_rl=2131362256;

    public static final int combo_tip=2131362144;

    public static final int combo_tip_tv=2131362110;

    public static final int combo_tv=2131362132;

    public static final int comment_number_tv=2131362099;

    public static final int comment_rl=2131362098;

    public static final int complaints=2131361843;

    public static final int consulting=2131361842;

    public static final int contacts=2131362624;

    public static final int contacts_content_ll=2131361950;

    public static final int container_remove=2131362442;

    public static final int container_to_group=2131362443;

    /**
     * content is 2131361853, between slidingdrawer at 2131361852 and handle at 2131361854.
     */
    public static final int content=2131361853;

    public static final int content_et=2131362386;

    public static final int content_frame=2131362371;

    public static final int content_ll=2131362525;

    public static final int content_more_rl=2131361857;

    public static final int content_photo_iv=2131362198;

    public static final int content_tv=2131362077;

    public static final int count=2131361952;

    public static final int count_tv=2131362288;

    public static final int cover_img=2131362475;

    /**
     * cubein and cubeout are 2131361794 and 2131361795. They belong to the lowest run, which runs
     * from standard at 2131361792 to dismiss at 2131361809.
     */
    public static final int cubein=2131361794;

    public static final int cubeout=2131361795;

    public static final int currentmoney_tv=2131362081;

    public static final int custom_space=2131362146;

    /**
     * day is 2131362255, next to event_model_body at 2131362254 and combo_rl at 2131362256. It is
     * far from day_tv and day_iv.
     */
    public static final int day=2131362255;

    public static final int day_explain_tv=2131362085;

    public static final int day_iv=2131362211;

    public static final int day_tv=2131362086;

    /**
     * decode, decode_failed and decode_succeeded begin a run that continues through encode_failed,
     * encode_succeeded, launch_product_query, quit, restart_preview and return_scan_result. The
     * run ends with search_book_contents_failed and search_book_contents_succeeded at 2131361821,
     * in name order.
     */
    public static final int decode=2131361811;

    public static final int decode_failed=2131361812;

    public static final int decode_succeeded=2131361813;

    public static final int delete=2131362700;

    public static final int delete_iv=2131362322;

    public static final int delete_message=2131362759;

    public static final int delete_tv=2131362199;

    public static final int deposit_rl=2131362646;

    public static final int destine_bg=2131362182;

    public static final int destine_tv=2131362183;

    public static final int determine=2131362740;

    /**
     * The dialog ids run from dialog_title at 2131361958 to dialog_button_separator at 2131361969.
     * left_button at 2131361963, right_button at 2131361965 and sdl__button_panel at 2131361966
     * fill gaps inside that range.
     */
    public static final int dialog_button_group=2131361962;

    public static final int dialog_button_panel=2131361968;

    public static final int dialog_button_separator=2131361969;

    public static final int dialog_content_view=2131361961;

    public static final int dialog_divider=2131361959;

    public static final int dialog_horizontal_separator=2131361967;

    public static final int dialog_message=2131361960;

    public static final int dialog_split_v=2131361964;

    public static final int dialog_title=2131361958;

    public static final int discover_body=2131361982;

    public static final int discover_bottom_line=2131361989;

    public static final int discover_ishare=2131361983;

    public static final int discover_near=2131361986;

    public static final int discover_people=2131361987;

    public static final int discover_photo=2131361984;

    public static final int discover_scan=2131361988;

    /**
     * discover_scroll comes first by value at 2131361981. Then come body, ishare, photo, theme,
     * near, people, scan and bottom_line, with discover_scrolllayout last at 2131361990.
     */
    public static final int discover_scroll=2131361981;

    public static final int discover_scrolllayout=2131361990;

    public static final int discover_theme=2131361985;

    /**
     * The in and out pairs are not adjacent. praise_tv_out is 2131361850 and discuss_tv_out
     * 2131361851, while praise_tv_in is 2131361858 and discuss_tv_in 2131361859.
     */
    public static final int discuss_tv_in=2131361859;

    public static final int discuss_tv_out=2131361851;

    public static final int dismiss=2131361809;

    public static final int edit=2131361877;

    public static final int edit_iv=2131362323;

    public static final int editor_tv=2131362159;

    public static final int edittext_layout=2131362449;

    public static final int email_rl=2131362679;

    public static final int email_tv=2131362680;

    public static final int encode_failed=2131361814;

    public static final int encode_succeeded=2131361815;

    /**
     * The value order is day, row, month: end_by_day 2131362267, end_by_row 2131362268,
     * end_by_month 2131362269. That differs from the name order the file uses.
     */
    public static final int end_by_day=2131362267;

    public static final int end_by_month=2131362269;

    public static final int end_by_row=2131362268;

    public static final int et_sendmessage=2131362450;

    /**
     * By value, evaluate_good_iv is 2131362472, evaluate_middle_iv 2131362473 and evaluate_bad_iv
     * 2131362474, though the listing starts with bad.
     */
    public static final int evaluate_bad_iv=2131362474;

    public static final int evaluate_good_iv=2131362472;

    public static final int evaluate_middle_iv=2131362473;

    public static final int event_model_body=2131362254;

    public static final int event_time_tv=2131362131;

    public static final int exit_info=2131362676;

    public static final int exit_tv=2131362636;

    public static final int explain_tv=2131362089;

    /**
     * face_btn, face_out_ll and face_ll are 2131361932, 2131361935 and 2131361936, inside the
     * input_bar run. face_iv is apart at 2131361992.
     */
    public static final int face_btn=2131361932;

    public static final int face_iv=2131361992;

    public static final int face_ll=2131361936;

    public static final int face_out_ll=2131361935;

    public static final int fashion_tv=2131362513;

    public static final int feedback_tv=2131362639;

    /**
     * The find ids run from find_search_rl at 2131361995 to find_item_distance_tv at 2131362015.
     * find_content_lv is 2131362000 and find_item_head_iv follows at 2131362001.
     */
    public static final int find_content_lv=2131362000;

    public static final int find_item_distance_tv=2131362015;

    public static final int find_item_head_iv=2131362001;

    /**
     * The five star ids are consecutive, 2131362004 through 2131362008. For example,
     * find_item_star1 plus 2 gives 2131362006, which equals find_item_star3. find_star_ll is one
     * below, at 2131362003.
     */
    public static final int find_item_star1=2131362004;

    public static final int find_item_star2=2131362005;

    public static final int find_item_star3=2131362006;

    public static final int find_item_star4=2131362007;

    public static final int find_item_star5=2131362008;

    public static final int find_item_title_tv=2131362002;

    public static final int find_item_unit_tv=2131362014;

    public static final int find_more_iv=2131361997;

    public static final int find_place_ll=2131362009;

    public static final int find_place_tv=2131362010;

    public static final int find_praise_ll=2131362012;

    public static final int find_praise_tv=2131362013;

    public static final int find_search_et=2131361996;

    public static final int find_search_iv=2131361998;

    public static final int find_search_rl=2131361995;

    public static final int find_star_ll=2131362003;

    public static final int find_state_tv=2131362011;

    public static final int findback=2131362654;

    public static final int first_wheel=2131362748;

    /**
     * flipvertical is 2131361796 and fliphorizontal 2131361797, the reverse of how they are
     * listed.
     */
    public static final int fliphorizontal=2131361797;

    public static final int flipvertical=2131361796;

    public static final int foot_rl=2131362071;

    public static final int forget=2131362658;

    public static final int forget_psd=2131362660;

    public static final int frame_layout=2131362489;

    public static final int free_combo_tv=2131362258;

    public static final int free_message_ll=2131362168;

    public static final int free_number=2131362018;

    public static final int free_photo_ll=2131362165;

    public static final int freecombo_ll=2131362103;

    /**
     * Each weekday pair puts the _rl id one below its _iv. friday_rl is 2131362278 and friday_iv
     * 2131362279.
     */
    public static final int friday_iv=2131362279;

    public static final int friday_rl=2131362278;

    /**
     * By value the gdi ids go header 2131362030, arrow_up, scroll, rack, quick_action_items,
     * footer, arrow_down, then grid at 2131362037.
     */
    public static final int gdi_arrow_down=2131362036;

    public static final int gdi_arrow_up=2131362031;

    public static final int gdi_footer=2131362035;

    public static final int gdi_grid=2131362037;

    public static final int gdi_header=2131362030;

    public static final int gdi_quick_action_items=2131362034;

    public static final int gdi_rack=2131362033;

    public static final int gdi_scroll=2131362032;

    public static final int get_friend_tv=2131362697;

    public static final int goal_people=2131362246;

    public static final int goalmoney_tv=2131362080;

    public static final int greet=2131362021;

    public static final int gridview=2131361991;

    public static final int group_content_ll=2131361951;

    public static final int handle=2131361854;

    public static final int handle_content=2131361855;

    public static final int handle_icon=2131361999;

    public static final int head=2131361825;

    public static final int head_ci=2131362669;

    public static final int head_civ=2131362548;

    public static final int head_iv=2131362091;

    public static final int head_iv_me=2131362501;

    public static final int head_iv_me_ll=2131362500;

    /**
     * The other and me header groups are consecutive. head_iv_other_rl, head_iv_other,
     * name_tv_other and state_tv_other hold 2131362493 to 2131362496. info_me_ll, head_iv_me_ll,
     * head_iv_me, name_tv_me and state_tv_me hold 2131362499 to 2131362503.
     */
    public static final int head_iv_other=2131362494;

    public static final int head_iv_other_rl=2131362493;

    /**
     * head_rl, head_left_tv, head_right_tv and line_ll are consecutive from 2131362543 to
     * 2131362546. register_head follows at 2131362547.
     */
    public static final int head_left_tv=2131362544;

    public static final int head_ll=2131362125;

    public static final int head_right_tv=2131362545;

    public static final int head_rl=2131362543;

    public static final int holder=2131362699;

    public static final int ichoose_click_bg_pop_more=2131362289;

    public static final int ichoose_publish_main_rl=2131362612;

    public static final int ichoose_publish_purview_tv=2131362623;

    public static final int icon=2131361903;

    public static final int idcard=2131362655;

    public static final int ifriend=2131362248;

    public static final int image=2131361869;

    public static final int imageView1=2131361943;

    public static final int image_content=2131362613;

    public static final int image_four=2131362537;

    public static final int image_iv=2131362113;

    public static final int image_ll1=2131362614;

    /**
     * The pulldown ids form triples in value order: pulldown_top_one 2131362527, image_one
     * 2131362528, text_one 2131362529. The two, three and four triples repeat this, ending with
     * text_four at 2131362538.
     */
    public static final int image_one=2131362528;

    public static final int image_three=2131362534;

    public static final int image_two=2131362531;

    /**
     * 底部
     */
    public static final int imessage_chat_foot=2131362046;

    /**
     * imessage_chat_foot is 2131362046. The input_way, more, face and input_by ids follow at
     * 2131362047 to 2131362050, then middle at 2131362051 and list at 2131362052.
     */
    public static final int imessage_chat_foot_face=2131362049;

    public static final int imessage_chat_foot_input_by=2131362050;

    public static final int imessage_chat_foot_input_way=2131362047;

    public static final int imessage_chat_foot_more=2131362048;

    public static final int imessage_chat_list=2131362052;

    public static final int imessage_chat_middle=2131362051;

    public static final int imessage_chat_popupwindow_image=2131362058;

    /**
     * imessage_chat_top through imessage_chat_top_inf hold 2131362042 to 2131362045, with name one
     * below inf. imessage_list is one lower, at 2131362041.
     */
    public static final int imessage_chat_top=2131362042;

    public static final int imessage_chat_top_back=2131362043;

    public static final int imessage_chat_top_inf=2131362045;

    public static final int imessage_chat_top_name=2131362044;

    public static final int imessage_item_delete=2131362066;

    /**
     * The imessage_item ids run head 2131362060, rl1, name, sex, time, say, delete, and top_text
     * at 2131362067.
     */
    public static final int imessage_item_head=2131362060;

    public static final int imessage_item_name=2131362062;

    public static final int imessage_item_rl1=2131362061;

    public static final int imessage_item_say=2131362065;

    public static final int imessage_item_sex=2131362063;

    public static final int imessage_item_time=2131362064;

    public static final int imessage_item_top_text=2131362067;

    public static final int imessage_list=2131362041;

    public static final int in_return=2131362194;

    public static final int individuality_tv=2131362514;

    public static final int info_ll=2131362120;

    public static final int info_me_ll=2131362499;

    public static final int info_menu=2131362504;

    public static final int info_other_rl=2131362492;

    public static final int info_rl=2131362515;

    public static final int info_top_menu=2131362505;

    public static final int info_tv=2131362119;

    public static final int initiator=2131362477;

    /**
     * input_bar starts a consecutive run at 2131361927. It goes through voice_btn, send_layout,
     * msg_et, recarder, face_btn, send_btn, panelLayout, face_out_ll, face_ll, more_ll,
     * record_status, iv_neterror, tv_connect_errormsg, radio_layout and iparty_list, to imageView1
     * at 2131361943.
     */
    public static final int input_bar=2131361927;

    public static final int introduce=2131362486;

    public static final int introduce_tv=2131362112;

    public static final int invite=2131362249;

    public static final int iparty_info_join_rl=2131362105;

    public static final int iparty_info_join_tv=2131362106;

    public static final int iparty_item_more=2131362127;

    public static final int iparty_list=2131361942;

    public static final int iparty_publish_combo_money=2131362205;

    public static final int iparty_publish_join_all=2131362235;

    public static final int iparty_publish_join_contacts=2131362237;

    public static final int iparty_publish_join_contacts_tv=2131362238;

    public static final int iparty_publish_join_invite=2131362236;

    public static final int iparty_publish_next=2131362213;

    public static final int iparty_publish_other=2131362227;

    public static final int iparty_publish_other_tv=2131362228;

    public static final int iparty_publish_participant_content=2131362234;

    public static final int iparty_publish_participant_title=2131362232;

    public static final int iparty_publish_participant_title_icon=2131362233;

    public static final int iparty_publish_purview_rl=2131362230;

    public static final int iparty_publish_purview_tv=2131362231;

    public static final int iparty_publish_release_way_content=2131362241;

    public static final int iparty_publish_release_way_title=2131362239;

    public static final int iparty_publish_release_way_title_icon=2131362240;

    public static final int iparty_publish_right_icon=2131362226;

    /**
     * From iparty_publish_theme at 2131362221 the publish ids climb without a gap. The run goes
     * through theme_tv, theme_logo, time, time_tv, right_icon, other, other_tv, phone, the
     * purview, participant, join and release_way ids and type_direct, and ends with type_preheat
     * at 2131362243. iparty_publish_type and iparty_publish_type_tv lie apart at 2131362262 and
     * 2131362263.
     */
    public static final int iparty_publish_theme=2131362221;

    public static final int iparty_publish_theme_tv=2131362222;

    public static final int iparty_publish_time=2131362224;

    public static final int iparty_publish_time_tv=2131362225;

    public static final int iparty_publish_type=2131362262;

    public static final int iparty_publish_type_direct=2131362242;

    public static final int iparty_publish_type_preheat=2131362243;

    public static final int iparty_publish_type_tv=2131362263;

    /**
     * The ishare_info ids go discuss_rl 2131361860, discuss_et, discuss_btn, top_ll, then
     * discuss_ll at 2131361864.
     */
    public static final int ishare_info_discuss_btn=2131361862;

    public static final int ishare_info_discuss_et=2131361861;

    public static final int ishare_info_discuss_ll=2131361864;

    public static final int ishare_info_discuss_rl=2131361860;

    public static final int ishare_info_top_ll=2131361863;

    public static final int ishare_list=2131362286;

    public static final int ishare_publish_camera_tv=2131362628;

    public static final int ishare_publish_choose_tv=2131362629;

    public static final int ishare_publish_photo_tv=2131362627;

    public static final int item_content_tv=2131362302;

    public static final int item_foot_comment_tv=2131362306;

    public static final int item_foot_praise=2131362303;

    public static final int item_foot_praise_iv=2131362304;

    public static final int item_foot_praise_tv=2131362305;

    public static final int item_foot_share_ll=2131362307;

    public static final int item_foot_share_tv=2131362308;

    /**
     * The item ids run from item_head at 2131362294 through item_foot_share_tv at 2131362308.
     * item_more at 2131362297 sits between item_head_name and item_head_time.
     */
    public static final int item_head=2131362294;

    public static final int item_head_name=2131362296;

    public static final int item_head_photo=2131362295;

    public static final int item_head_theme=2131362300;

    public static final int item_head_time=2131362298;

    public static final int item_head_where=2131362299;

    public static final int item_left=2131362725;

    public static final int item_middle=2131362301;

    public static final int item_more=2131362297;

    public static final int item_right_icon=2131362264;

    public static final int iv=2131362397;

    /**
     * iv_emoticons_normal is 2131362451 and iv_emoticons_checked 2131362452, next to
     * et_sendmessage at 2131362450.
     */
    public static final int iv_emoticons_checked=2131362452;

    public static final int iv_emoticons_normal=2131362451;

    public static final int iv_expression=2131362592;

    public static final int iv_head=2131362290;

    public static final int iv_neterror=2131361939;

    public static final int iv_sendPicture=2131362598;

    public static final int iv_unread_voice=2131362604;

    public static final int iv_userhead=2131362594;

    public static final int iv_voice=2131362602;

    public static final int join_message_et=2131362169;

    public static final int join_number_tv=2131362097;

    public static final int join_rl=2131362096;

    public static final int join_time=2131362476;

    public static final int key_ll=2131361954;

    public static final int key_tv=2131361955;

    public static final int launch_product_query=2131361816;

    /**
     * left is 2131361807, one above right at 2131361806. It is unrelated to left_btn and
     * left_button.
     */
    public static final int left=2131361807;

    public static final int left_btn=2131362745;

    public static final int left_button=2131361963;

    /**
     * The left group holds left_title_ll, left_number_tv and left_title_tv at 2131361891 to
     * 2131361893. The right group mirrors it from right_title_ll at 2131361894 to right_title_tv
     * at 2131361896.
     */
    public static final int left_number_tv=2131361892;

    public static final int left_title_ll=2131361891;

    public static final int left_title_tv=2131361893;

    public static final int like_tv=2131362512;

    public static final int line=2131362204;

    public static final int line_ll=2131362546;

    public static final int line_s=2131362739;

    public static final int linear1=2131362310;

    public static final int linear2=2131362311;

    public static final int link_tv=2131362309;

    public static final int list=2131362017;

    public static final int list_item_layout=2131362587;

    public static final int listview=2131361834;

    /**
     * The listview_head ids run from 2131362023 to 2131362029. listview_head_middle_text is one
     * below listview_head_middle_img, the reverse of the listing.
     */
    public static final int listview_head_left=2131362023;

    public static final int listview_head_left_iv=2131362024;

    public static final int listview_head_middle=2131362025;

    public static final int listview_head_middle_img=2131362027;

    public static final int listview_head_middle_text=2131362026;

    public static final int listview_head_right=2131362028;

    public static final int listview_head_right_iv=2131362029;

    /**
     * The listviewhead ids, without the underscore, are a separate set. listviewhead_left is
     * 2131362325, listviewhead_text 2131362326 and listviewhead_right 2131362327.
     */
    public static final int listviewhead_left=2131362325;

    public static final int listviewhead_right=2131362327;

    public static final int listviewhead_text=2131362326;

    public static final int ll_btn_container=2131362458;

    public static final int ll_face_container=2131362456;

    public static final int ll_loading=2131362599;

    public static final int ll_popup=2131362430;

    public static final int loading=2131362733;

    public static final int login_account=2131362334;

    public static final int login_account_ll=2131362332;

    public static final int login_account_text=2131362333;

    public static final int login_forget_text=2131362339;

    public static final int login_head=2131362331;

    public static final int login_head_rl=2131362330;

    public static final int login_password=2131362337;

    public static final int login_password_ll=2131362335;

    public static final int login_password_text=2131362336;

    public static final int login_qq=2131362342;

    public static final int login_register=2131362340;

    /**
     * login_rl starts a run from 2131362329 to 2131362342. Its order is head_rl, head, the account
     * ll, text and field, the password ll, text and field, then submit, forget_text, register,
     * sina and qq.
     */
    public static final int login_rl=2131362329;

    public static final int login_sina=2131362341;

    public static final int login_submit=2131362338;

    public static final int lv_listview=2131362465;

    public static final int main_footbar_discover=2131362346;

    public static final int main_footbar_imessage=2131362345;

    public static final int main_footbar_iparty=2131362344;

    public static final int main_footbar_site=2131362347;

    /**
     * main_linearlayout_footer is 2131362343. The footbar ids follow by value as iparty, imessage,
     * discover and site, ending at 2131362347.
     */
    public static final int main_linearlayout_footer=2131362343;

    public static final int mainView=2131361879;

    public static final int map=2131361865;

    public static final int mark=2131362191;

    public static final int matchstate_tv=2131362511;

    public static final int max_age=2131362190;

    public static final int me_about=2131362359;

    public static final int me_account=2131362357;

    public static final int me_assistant=2131362353;

    public static final int me_auth=2131362354;

    public static final int me_auth_tv=2131362355;

    /**
     * The me ids run home 2131362352, assistant, auth, auth_tv, share, account, safe, about at
     * 2131362359. The privacy ids sit at 2131362366 to 2131362368, after switchButton1 to
     * switchButton6.
     */
    public static final int me_home=2131362352;

    public static final int me_privacy_blacklist=2131362368;

    public static final int me_privacy_comment=2131362366;

    public static final int me_privacy_comment_text=2131362367;

    public static final int me_safe=2131362358;

    public static final int me_share=2131362356;

    public static final int menu_bottom=2131361884;

    public static final int menu_flip_listitem_img=2131362373;

    public static final int menu_flip_listitem_text=2131362374;

    public static final int menu_flip_listview=2131362372;

    public static final int menu_flip_title_age=2131362381;

    /**
     * The menu_flip ids start with menu_flip_listview at 2131362372 and run through
     * menu_flip_title_search at 2131362383. bg at 2131362376 is inside this run, and menu_frame
     * follows at 2131362384.
     */
    public static final int menu_flip_title_bg=2131362375;

    public static final int menu_flip_title_city=2131362382;

    public static final int menu_flip_title_head=2131362377;

    public static final int menu_flip_title_name=2131362378;

    public static final int menu_flip_title_say=2131362380;

    public static final int menu_flip_title_search=2131362383;

    public static final int menu_flip_title_sex=2131362379;

    public static final int menu_frame=2131362384;

    public static final int menu_head=2131361871;

    /**
     * Most menu_head ids are 2131361826 to 2131361832. menu_head_middle_img at 2131362348,
     * menu_head_middle_tv at 2131361883, menu_head_tight_tv at 2131362184 and menu_head at
     * 2131361871 lie outside that range.
     */
    public static final int menu_head_left=2131361826;

    public static final int menu_head_left_img=2131361827;

    public static final int menu_head_middle=2131361828;

    public static final int menu_head_middle_img=2131362348;

    public static final int menu_head_middle_text=2131361829;

    public static final int menu_head_middle_tv=2131361883;

    public static final int menu_head_right=2131361830;

    public static final int menu_head_right_img=2131361832;

    public static final int menu_head_right_tv=2131361831;

    public static final int menu_head_tight_tv=2131362184;

    public static final int message=2131362019;

    public static final int mic_image=2131362463;

    public static final int middle=2131362390;

    public static final int min_age=2131362189;

    public static final int modf=2131362653;

    /**
     * The weekday ids go in pairs from monday_rl at 2131362270 to sunday_iv at 2131362283, each
     * day taking two steps. For example, thursday_rl is 2131362270 plus 3 times 2, which gives
     * 2131362276.
     */
    public static final int monday_iv=2131362271;

    public static final int monday_rl=2131362270;

    public static final int money=2131362158;

    public static final int money_iv=2131362209;

    public static final int money_line_ll=2131362082;

    public static final int money_rl=2131362079;

    public static final int money_rt=2131362666;

    public static final int money_tv=2131362135;

    public static final int more=2131362455;

    public static final int more_btn=2131361848;

    public static final int more_iv=2131361847;

    public static final int more_ll=2131361937;

    public static final int more_rl=2131362214;

    public static final int more_tv=2131362526;

    public static final int moreinf_tv=2131362207;

    public static final int moreinfo_tv=2131362078;

    public static final int msg_et=2131361930;

    public static final int msg_header_content=2131362387;

    public static final int msg_img=2131362056;

    public static final int msg_listView=2131361926;

    public static final int msg_ll=2131362054;

    public static final int msg_state=2131362591;

    public static final int msg_status=2131362606;

    public static final int msg_tv=2131362055;

    public static final int my_city_tv=2131362039;

    public static final int mygallery=2131362287;

    public static final int mysidebar=2131361837;

    public static final int name=2131361856;

    public static final int name_et=2131362161;

    public static final int name_ll=2131362092;

    public static final int name_rl=2131362670;

    public static final int name_tv=2131362093;

    public static final int name_tv_me=2131362502;

    public static final int name_tv_other=2131362495;

    public static final int nearby_custom_age_iv=2131362411;

    /**
     * After nearby_custom_tv and nearby_custom_ll at 2131362408 and 2131362409 come three rl, iv,
     * tv triples. Age is 2131362410 to 2131362412, distance 2131362413 to 2131362415 and city
     * 2131362416 to 2131362418. nearby_ok_rl ends the run at 2131362419.
     */
    public static final int nearby_custom_age_rl=2131362410;

    public static final int nearby_custom_age_tv=2131362412;

    public static final int nearby_custom_city_iv=2131362417;

    public static final int nearby_custom_city_rl=2131362416;

    public static final int nearby_custom_city_tv=2131362418;

    public static final int nearby_custom_distance_iv=2131362414;

    public static final int nearby_custom_distance_rl=2131362413;

    public static final int nearby_custom_distance_tv=2131362415;

    public static final int nearby_custom_ll=2131362409;

    public static final int nearby_custom_tv=2131362408;

    public static final int nearby_item_age_tv=2131362424;

    public static final int nearby_item_city_tv=2131362425;

    public static final int nearby_item_distance_tv=2131362428;

    /**
     * The nearby_item ids run head_iv 2131362420, name, sex_iv, state, age, city, time, line, then
     * distance at 2131362428.
     */
    public static final int nearby_item_head_iv=2131362420;

    public static final int nearby_item_line_tv=2131362427;

    public static final int nearby_item_name_tv=2131362421;

    public static final int nearby_item_sex_iv=2131362422;

    public static final int nearby_item_state_tv=2131362423;

    public static final int nearby_item_time_tv=2131362426;

    public static final int nearby_list=2131362393;

    /**
     * The nearby_menu ids are consecutive as all, girl, boy, other, custom, greet and clear, from
     * 2131362433 to 2131362439.
     */
    public static final int nearby_menu_all=2131362433;

    public static final int nearby_menu_boy=2131362435;

    public static final int nearby_menu_clear=2131362439;

    public static final int nearby_menu_custom=2131362437;

    public static final int nearby_menu_girl=2131362434;

    public static final int nearby_menu_greet=2131362438;

    public static final int nearby_menu_other=2131362436;

    public static final int nearby_ok_rl=2131362419;

    public static final int nearby_people_clear=2131362431;

    public static final int nearby_prople_list=2131362429;

    /**
     * nearby_sex_ll is 2131362395 and nearby_sex_all_ll 2131362396. The man, women and other ids
     * are 2131362399 to 2131362401, after a gap of two values.
     */
    public static final int nearby_sex_all_ll=2131362396;

    public static final int nearby_sex_ll=2131362395;

    public static final int nearby_sex_man_ll=2131362399;

    public static final int nearby_sex_other_ll=2131362401;

    public static final int nearby_sex_women_ll=2131362400;

    public static final int nearby_time_day_ll=2131362406;

    public static final int nearby_time_days_ll=2131362407;

    public static final int nearby_time_hour_ll=2131362405;

    /**
     * nearby_time_tv is 2131362402 and nearby_time_ll 2131362403. The moment, hour, day and days
     * ids then run from 2131362404 to 2131362407.
     */
    public static final int nearby_time_ll=2131362403;

    public static final int nearby_time_moment_ll=2131362404;

    public static final int nearby_time_tv=2131362402;

    public static final int nearby_top_rl=2131362392;

    /**
     * The two need pairs order no and yes differently by value. need_name_no is 2131362259 with
     * need_name_yes at 2131362260, while need_photo_yes is 2131362192 with need_photo_no at
     * 2131362193.
     */
    public static final int need_name_no=2131362259;

    public static final int need_name_yes=2131362260;

    public static final int need_photo=2131362202;

    public static final int need_photo_ll=2131362160;

    public static final int need_photo_no=2131362193;

    public static final int need_photo_yes=2131362192;

    public static final int needphoto_tv=2131362116;

    public static final int network_tv=2131362319;

    /**
     * new_password_1 and new_password_2 are 2131362683 and 2131362684. They are separate from
     * new_psd_1 and new_psd_2 at 2131362661 and 2131362662, and from password1 and password2 at
     * 2131362663 and 2131362664.
     */
    public static final int new_password_1=2131362683;

    public static final int new_password_2=2131362684;

    public static final int new_psd_1=2131362661;

    public static final int new_psd_2=2131362662;

    public static final int next=2131362261;

    public static final int next_step=2131362652;

    public static final int none=2131361804;

    public static final int normal_layer=2131362324;

    /**
     * By value the notification ids go Image 2131362466, Title, Percent, then Progress at
     * 2131362469.
     */
    public static final int notificationImage=2131362466;

    public static final int notificationPercent=2131362468;

    public static final int notificationProgress=2131362469;

    public static final int notificationTitle=2131362467;

    public static final int num=2131362141;

    public static final int number=2131362187;

    public static final int occupation_tv=2131362510;

    public static final int official_tv=2131362642;

    public static final int old_password=2131362682;

    public static final int oldpsd=2131362659;

    public static final int open=2131362247;

    /**
     * order_number, order_time and order_state are 2131362478 to 2131362480 in that order,
     * followed by refund at 2131362481.
     */
    public static final int order_number=2131362478;

    public static final int order_state=2131362480;

    public static final int order_time=2131362479;

    public static final int organizers=2131362216;

    public static final int other_layout=2131362540;

    public static final int page_tv=2131361846;

    public static final int panelLayout=2131361934;

    public static final int parent_layout=2131362487;

    public static final int party_ll=2131362518;

    public static final int party_name=2131362471;

    public static final int party_rl=2131362516;

    public static final int party_title=2131362470;

    public static final int party_tv=2131362517;

    public static final int password=2131362250;

    public static final int password1=2131362663;

    public static final int password2=2131362664;

    public static final int password_et1=2131362252;

    public static final int password_et2=2131362253;

    public static final int password_ll=2131362251;

    public static final int password_rl=2131362681;

    public static final int pay_money=2131362139;

    public static final int pay_submit=2131362176;

    /**
     * pay_way_ll is 2131362170. balance, pay_way_account_iv, pay_way_account_et,
     * pay_way_account_tv, pay_way_alipay_iv and pay_submit follow in that order up to 2131362176.
     */
    public static final int pay_way_account_et=2131362173;

    public static final int pay_way_account_iv=2131362172;

    public static final int pay_way_account_tv=2131362174;

    public static final int pay_way_alipay_iv=2131362175;

    public static final int pay_way_ll=2131362170;

    public static final int pb_load_local=2131361870;

    public static final int pb_load_more=2131362461;

    public static final int pb_sending=2131362605;

    public static final int people_tv=2131362136;

    public static final int percent_pro=2131362208;

    public static final int percent_tv=2131362134;

    public static final int percentage=2131362601;

    public static final int personal_bg_iv=2131362491;

    public static final int phone=2131362229;

    public static final int phone_et=2131362162;

    public static final int phone_rl=2131362677;

    public static final int phone_tv=2131362678;

    public static final int photo=2131362020;

    public static final int photo_bg=2131362312;

    public static final int photo_content=2131362625;

    public static final int photo_iv=2131362129;

    /**
     * photo_iv1 through photo_iv5 are consecutive from 2131362615 to 2131362619. For example,
     * photo_iv1 plus 4 equals photo_iv5. photo_iv with no digit is elsewhere, at 2131362129.
     */
    public static final int photo_iv1=2131362615;

    public static final int photo_iv2=2131362616;

    public static final int photo_iv3=2131362617;

    public static final int photo_iv4=2131362618;

    public static final int photo_iv5=2131362619;

    public static final int photo_layer=2131362320;

    public static final int photo_ll=2131362101;

    public static final int photo_number=2131362284;

    public static final int photo_number_tv=2131362100;

    public static final int photo_tv=2131362212;

    public static final int plat_iv=2131362694;

    public static final int plat_tv_1=2131362695;

    public static final int plat_tv_2=2131362696;

    public static final int pop_ll=2131362369;

    public static final int praise_explain_tv=2131362087;

    public static final int praise_iv=2131362108;

    public static final int praise_rl=2131362107;

    public static final int praise_tv=2131362088;

    public static final int praise_tv_in=2131361858;

    public static final int praise_tv_out=2131361850;

    public static final int preheat_body=2131362244;

    public static final int preheat_day=2131362245;

    public static final int preview_view=2131361919;

    public static final int progressBar=2131362600;

    public static final int proposal=2131361841;

    public static final int publish_tv=2131361874;

    public static final int published_content=2131362220;

    public static final int pulldown_list=2131362539;

    public static final int pulldown_top_four=2131362536;

    public static final int pulldown_top_one=2131362527;

    public static final int pulldown_top_three=2131362533;

    public static final int pulldown_top_two=2131362530;

    public static final int qq_rl=2131362690;

    public static final int qq_tv=2131362691;

    public static final int qr_code_img=2131362482;

    public static final int qr_code_use_iv=2131362483;

    public static final int qr_iamge=2131362686;

    public static final int query=2131362610;

    public static final int quit=2131361817;

    public static final int qustion=2131362656;

    public static final int radio_layout=2131361941;

    public static final int raise_bg=2131362178;

    public static final int raise_tv=2131362180;

    /**
     * rcding is 2131362727. anim_area, anim, the cancel_area group, loading,
     * tweet_pub_progressBar1 and tooshort follow it up to 2131362735.
     */
    public static final int rcding=2131362727;

    public static final int recarder=2131361931;

    public static final int recharge_rl=2131362645;

    public static final int recommend_all_tv=2131361948;

    public static final int recommend_content_ll=2131361949;

    public static final int record_status=2131361938;

    /**
     * recording_container, mic_image and recording_hint hold 2131362462 to 2131362464. They are
     * unrelated to recording_ll and recording_tv at 2131362630 and 2131362631.
     */
    public static final int recording_container=2131362462;

    public static final int recording_hint=2131362464;

    public static final int recording_ll=2131362630;

    public static final int recording_tv=2131362631;

    public static final int refund=2131362481;

    public static final int refusal=2131362022;

    public static final int register_age_tv=2131362551;

    public static final int register_camera=2131362549;

    public static final int register_city_comefrom=2131362570;

    public static final int register_city_tv=2131362571;

    public static final int register_clause_check_tv=2131362576;

    public static final int register_country=2131362582;

    public static final int register_explanation_tv=2131362575;

    public static final int register_four_state_rl=2131362559;

    public static final int register_girlandboy_tv=2131362556;

    /**
     * register_head, at 2131362547, starts a run that ends at register_two_time, 2131362586.
     * head_civ at 2131362548 and tv_register_country at 2131362579 also fall inside it.
     */
    public static final int register_head=2131362547;

    public static final int register_man_tv=2131362554;

    public static final int register_name_tv=2131362550;

    public static final int register_one_verification=2131362572;

    public static final int register_partystate=2131362557;

    public static final int register_partystate_edit=2131362558;

    public static final int register_password_confirm_tv=2131362583;

    public static final int register_password_tv=2131362580;

    public static final int register_phone_number_tv=2131362577;

    public static final int register_three_confirm=2131362581;

    public static final int register_three_password=2131362578;

    public static final int register_two_time=2131362586;

    public static final int register_two_verification=2131362584;

    public static final int register_type_content_tv=2131362585;

    public static final int register_type_et=2131362574;

    public static final int register_type_tv=2131362573;

    public static final int register_women_tv=2131362555;

    public static final int register_youare_layout=2131362552;

    public static final int register_youare_text=2131362553;

    public static final int relation=2131362351;

    public static final int relation_iv=2131362497;

    public static final int remark_tv=2131362117;

    public static final int renren_rl=2131362692;

    public static final int renren_tv=2131362693;

    public static final int report_content=2131361838;

    public static final int report_ll=2131361840;

    public static final int restart_preview=2131361818;

    public static final int retaliation=2131362203;

    public static final int return_rl=2131362485;

    public static final int return_scan_result=2131361819;

    public static final int reveal=2131361808;

    public static final int right=2131361806;

    public static final int right_btn=2131362746;

    public static final int right_button=2131361965;

    public static final int right_number_tv=2131361895;

    public static final int right_title_ll=2131361894;

    public static final int right_title_tv=2131361896;

    public static final int rl_bottom=2131362445;

    public static final int rl_cannel=2131362432;

    public static final int rl_error_item=2131362016;

    public static final int rl_picture=2131362609;

    public static final int root=2131361922;

    /**
     * root_layout is 2131362440. top_bar, container_remove, container_to_group, bar_bottom,
     * rl_bottom, the btn_set_mode ids, edittext_layout and et_sendmessage follow in order up to
     * lv_listview at 2131362465.
     */
    public static final int root_layout=2131362440;

    public static final int rotatedown=2131361802;

    public static final int rotateup=2131361801;

    public static final int row_recv_pic=2131362597;

    public static final int saturday_iv=2131362281;

    public static final int saturday_rl=2131362280;

    public static final int save_iv=2131362314;

    public static final int say_hi=2131362498;

    public static final int scan_tv=2131362687;

    public static final int score_tv=2131362638;

    public static final int scroll_ll=2131362069;

    /**
     * scroll_sv is 2131362068 and starts a long run that reaches type_iv at 2131362130.
     * adrress_tv, head_iv, combo_ll and the iparty_info_join ids all fall inside that range.
     */
    public static final int scroll_sv=2131362068;

    public static final int scroll_view=2131362488;

    public static final int sdl__button_panel=2131361966;

    public static final int sdl__content=2131361980;

    public static final int sdl__contentPanel=2131361974;

    public static final int sdl__custom=2131361971;

    public static final int sdl__customPanel=2131361970;

    public static final int sdl__datepicker=2131361972;

    public static final int sdl__listview=2131361973;

    public static final int sdl__message=2131361975;

    /**
     * The three sdl button ids sit low, at 2131361822 for positive, 2131361823 for neutral and
     * 2131361824 for negative. The other sdl ids run from sdl__button_panel at 2131361966 to
     * sdl__content at 2131361980.
     */
    public static final int sdl__negative_button=2131361824;

    public static final int sdl__neutral_button=2131361823;

    public static final int sdl__positive_button=2131361822;

    public static final int sdl__progress=2131361977;

    public static final int sdl__progressPanel=2131361976;

    public static final int sdl__title=2131361978;

    public static final int sdl__titleDivider=2131361979;

    public static final int search_book_contents_failed=2131361820;

    public static final int search_book_contents_succeeded=2131361821;

    public static final int search_clear=2131362611;

    public static final int search_clear_iv=2131362719;

    public static final int search_et=2131361833;

    public static final int search_iv=2131362703;

    public static final int search_rl=2131361957;

    public static final int search_tv=2131362702;

    public static final int second_wheel=2131362749;

    public static final int select_rl=2131362138;

    public static final int send_btn=2131361933;

    public static final int send_layout=2131361929;

    public static final int sendtime=2131362053;

    public static final int sex=2131362188;

    public static final int sex_iv=2131362094;

    public static final int sex_rl=2131362671;

    public static final int sex_tv=2131362114;

    public static final int share_ll=2131362521;

    public static final int share_renren=2131362626;

    public static final int share_rl=2131362519;

    public static final int share_tv=2131362520;

    public static final int show=2131362541;

    public static final int show_center_ll=2131362391;

    public static final int sina_rl=2131362688;

    public static final int sina_tv=2131362689;

    public static final int site_introduction=2131362218;

    public static final int site_iv=2131362506;

    public static final int site_scroll=2131362349;

    public static final int slidingdrawer=2131361852;

    public static final int splash_rl=2131362701;

    public static final int stack=2131361798;

    public static final int standard=2131361792;

    public static final int state=2131361906;

    public static final int state_iv=2131362073;

    public static final int state_rl=2131362672;

    public static final int state_tv=2131362507;

    public static final int state_tv_me=2131362503;

    public static final int state_tv_other=2131362496;

    public static final int sub_btn=2131362140;

    public static final int submit_tv=2131361868;

    /**
     * sum_party_rl is 2131362148. The sum, today, tomorrow and week ids follow in rl-then-plain
     * pairs up to week_party at 2131362155, then type_normal and type_ready at 2131362156 and
     * 2131362157.
     */
    public static final int sum_party=2131362149;

    public static final int sum_party_rl=2131362148;

    public static final int sunday_iv=2131362283;

    public static final int sunday_rl=2131362282;

    /**
     * switchButton1 through switchButton6 are consecutive at 2131362360 to 2131362365. For
     * example, switchButton1 plus 5 is 2131362365, the value of switchButton6.
     */
    public static final int switchButton1=2131362360;

    public static final int switchButton2=2131362361;

    public static final int switchButton3=2131362362;

    public static final int switchButton4=2131362363;

    public static final int switchButton5=2131362364;

    public static final int switchButton6=2131362365;

    public static final int tab_ichoose=2131362720;

    public static final int tab_ichoose_ll=2131362721;

    /**
     * tab_rl is 2131362704. tab_iparty, tab_ishare, tab_iparty_ll and tab_ishare_ll then hold
     * 2131362705 to 2131362708, so both tab ids come before both _ll ids. tab_ichoose and
     * tab_ichoose_ll are apart at 2131362720 and 2131362721.
     */
    public static final int tab_iparty=2131362705;

    public static final int tab_iparty_ll=2131362707;

    public static final int tab_ishare=2131362706;

    public static final int tab_ishare_ll=2131362708;

    public static final int tab_rl=2131362704;

    /**
     * tableLayout1 is 2131362714, and tableRow1 through tableRow4 follow at 2131362715 to
     * 2131362718.
     */
    public static final int tableLayout1=2131362714;

    public static final int tableRow1=2131362715;

    public static final int tableRow2=2131362716;

    public static final int tableRow3=2131362717;

    public static final int tableRow4=2131362718;

    public static final int tablet=2131361793;

    public static final int text_four=2131362538;

    public static final int text_one=2131362529;

    public static final int text_three=2131362535;

    public static final int text_two=2131362532;

    public static final int theme_btn=2131362206;

    public static final int theme_choose_ll=2131361872;

    /**
     * theme_content_ll, theme_item_ll, theme_item_iv and theme_item_tv hold 2131362710 to
     * 2131362713. The theme_search ids run from 2131362723 to 2131362726, with item_left at
     * 2131362725 inside that run.
     */
    public static final int theme_content_ll=2131362710;

    public static final int theme_item_iv=2131362712;

    public static final int theme_item_ll=2131362711;

    public static final int theme_item_tv=2131362713;

    public static final int theme_logo=2131362223;

    public static final int theme_search_item_content_tv=2131362726;

    public static final int theme_search_list=2131362723;

    public static final int theme_search_none_ll=2131362724;

    public static final int theme_tv=2131362074;

    public static final int third_wheel=2131362750;

    public static final int thursday_iv=2131362277;

    public static final int thursday_rl=2131362276;

    public static final int time=2131361904;

    public static final int time_body=2131362185;

    public static final int time_body_ll=2131362265;

    public static final int time_date_tv=2131362266;

    public static final int time_mes=2131362542;

    public static final int time_tv=2131362075;

    public static final int timestamp=2131362593;

    /**
     * tips_icon is 2131362741, tips_msg 2131362742 and tips_loading_msg 2131362743.
     * app_new_start_btn comes next at 2131362744.
     */
    public static final int tips_icon=2131362741;

    public static final int tips_loading_msg=2131362743;

    public static final int tips_msg=2131362742;

    public static final int title=2131361836;

    public static final int title_et=2131362315;

    public static final int title_iv=2131362070;

    public static final int title_layout=2131361835;

    public static final int title_ll=2131361890;

    public static final int title_tv=2131361889;

    public static final int title_tv1=2131361866;

    public static final int title_tv2=2131361867;

    public static final int title_tv3=2131361839;

    public static final int today_party=2131362151;

    public static final int today_party_rl=2131362150;

    public static final int tomorrow_party=2131362153;

    public static final int tomorrow_party_rl=2131362152;

    public static final int tooshort=2131362735;

    public static final int top_bar=2131362441;

    public static final int top_rl=2131362490;

    public static final int traffic=2131362219;

    public static final int tuesday_iv=2131362273;

    public static final int tuesday_rl=2131362272;

    public static final int tv=2131362398;

    /**
     * The listing puts tv_10 right after tv_1 because of name sorting. The values count up in
     * numeric order, from tv_1 at 2131362560 to tv_9 at 2131362568 and tv_10 at 2131362569. For
     * example, tv_1 plus 9 gives 2131362569, which is tv_10.
     */
    public static final int tv_1=2131362560;

    public static final int tv_10=2131362569;

    public static final int tv_2=2131362561;

    public static final int tv_3=2131362562;

    public static final int tv_4=2131362563;

    public static final int tv_5=2131362564;

    public static final int tv_6=2131362565;

    public static final int tv_7=2131362566;

    public static final int tv_8=2131362567;

    public static final int tv_9=2131362568;

    public static final int tv_ack=2131362607;

    /**
     * tv_chatcontent sits in the run from list_item_layout at 2131362587 to tv_delivered at
     * 2131362608. In that run, timestamp is 2131362593, iv_userhead 2131362594, tv_chatcontent
     * 2131362595 and tv_userid 2131362596.
     */
    public static final int tv_chatcontent=2131362595;

    public static final int tv_connect_errormsg=2131361940;

    public static final int tv_delivered=2131362608;

    public static final int tv_length=2131362603;

    public static final int tv_name=2131362291;

    public static final int tv_register_country=2131362579;

    public static final int tv_say=2131362293;

    public static final int tv_time=2131362292;

    public static final int tv_userid=2131362596;

    public static final int tweet_pub_progressBar1=2131362734;

    public static final int type_iv=2131362130;

    public static final int type_normal=2131362156;

    public static final int type_ready=2131362157;

    public static final int unread_msg_number=2131362590;

    /**
     * update_progress and update_progress_text are 2131362736 and 2131362737, just after tooshort
     * and just before cancel.
     */
    public static final int update_progress=2131362736;

    public static final int update_progress_text=2131362737;

    public static final int upgrade_instructions_tv=2131362641;

    public static final int url_et=2131362316;

    public static final int user_grade_ll=2131362126;

    public static final int user_help_tv=2131362640;

    public static final int user_info=2131362685;

    public static final int user_info_rl=2131362350;

    public static final int user_qr_rl=2131362675;

    public static final int user_rl=2131362090;

    public static final int userinfo_tv=2131362095;

    public static final int username=2131362665;

    public static final int vPager=2131362457;

    public static final int version_name=2131362637;

    public static final int view_content=2131362698;

    public static final int view_pager=2131361844;

    public static final int viewfinder_view=2131361920;

    public static final int viewpager=2131362038;

    public static final int voice=2131362057;

    public static final int voice_btn=2131361928;

    public static final int voice_delete_btn=2131362621;

    public static final int voice_ll=2131362620;

    public static final int voice_pop_tv=2131362059;

    public static final int way_pub=2131362163;

    public static final int way_stealth=2131362164;

    /**
     * webView and webview are separate constants because Java names are case-sensitive. webView is
     * 2131361880 and webview is 2131361875, so a wrong capital letter selects the other id.
     */
    public static final int webView=2131361880;

    public static final int website=2131362217;

    public static final int webview=2131361875;

    public static final int wednesday_iv=2131362275;

    public static final int wednesday_rl=2131362274;

    public static final int week_party=2131362155;

    public static final int week_party_rl=2131362154;

    public static final int wheelview_ll=2131362747;

    /**
     * The xlistview footer ids run content, progressbar, hint from 2131362751 to 2131362753. The
     * header ids are split: hint_textview and progressbar are at 2131362389 and 2131362388, while
     * content, text, time and arrow run from 2131362754 to 2131362757.
     */
    public static final int xlistview_footer_content=2131362751;

    public static final int xlistview_footer_hint_textview=2131362753;

    public static final int xlistview_footer_progressbar=2131362752;

    public static final int xlistview_header_arrow=2131362757;

    public static final int xlistview_header_content=2131362754;

    public static final int xlistview_header_hint_textview=2131362389;

    public static final int xlistview_header_progressbar=2131362388;

    public static final int xlistview_header_text=2131362755;

    public static final int xlistview_header_time=2131362756;

    public static final int zoom_image_view=2131362758;

    /**
     * zoomin and zoomout are 2131361799 and 2131361800, in the lowest run. zoom_image_view is near
     * the top, at 2131362758.
     */
    public static final int zoomin=2131361799;

    public static final int zoomout=2131361800;

    /**
     * This public no-argument constructor lets code create an instance, but the object has no
     * fields of its own; the constants are read through the class name.
     */
    public R$id() {
    }
}
