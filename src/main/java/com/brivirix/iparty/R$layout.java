/*
 * Maps each layout name to a fixed int id, so code can name a layout by a constant rather than a
 * bare number. The ids run without gaps from 0x7f030000 to 0x7f0300cf, one per constant, 208 in
 * all. Their order follows the names sorted by character. Each value has 0x7f as its top byte and
 * 0x03 as its second byte, shared by every entry here, so subtracting 0x7f030000 gives the entry
 * index. The class has no state or methods; its fields are compile-time constants that Java copies
 * into every class that reads them.
 */
package com.brivirix.iparty;

/**
 * The class is final and holds only static constants, so the constants are its whole contract.
 * Java inlines them at compile time, so editing a value here leaves any class compiled against the
 * old value holding that old value until that class is rebuilt.
 */
public final class R$layout { 
	/**
	 * This is entry index 0. Each later entry is exactly one higher, so adding a name while
	 * keeping both the gapless run and the sorted order moves every later id up by one.
	 */
	public static final int activity_contacts = 0x7f030000;
    public static final int activity_feedback = 0x7f030001;
    public static final int activity_image_details = 0x7f030002;
    public static final int activity_map = 0x7f030003;
    public static final int activity_report = 0x7f030004;
    public static final int activity_show_big_image = 0x7f030005;
    public static final int activity_theme = 0x7f030006;
    public static final int activity_webview = 0x7f030007;
    /**
     * alert_dialog (0x7f030008) and dialog_alert (0x7f030024) are separate constants with
     * different ids, so swapping the two names in a caller selects a different layout.
     */
    public static final int alert_dialog = 0x7f030008;
    public static final int alipay = 0x7f030009;
    public static final int alipay_title = 0x7f03000a;
    public static final int assistant = 0x7f03000b;
    public static final int assistant_info_item = 0x7f03000c;
    public static final int bpush_download_progress = 0x7f03000d;
    public static final int bpush_media_list = 0x7f03000e;
    public static final int bpush_media_list_item = 0x7f03000f;
    public static final int camera = 0x7f030010;
    public static final int chat_main = 0x7f030011;
    public static final int chat_neterror_item = 0x7f030012;
    public static final int city = 0x7f030013;
    public static final int city_iparty = 0x7f030014;
    /**
     * city_item and its four suffixed forms sort as bottom, middle, single, top, taking 0x15 to
     * 0x19. The id order follows spelling, not any position the suffixes name.
     */
    public static final int city_item = 0x7f030015;
    public static final int city_item_bottom = 0x7f030016;
    public static final int city_item_middle = 0x7f030017;
    public static final int city_item_single = 0x7f030018;
    public static final int city_item_top = 0x7f030019;
    public static final int common_title_bg = 0x7f03001a;
    public static final int contacts = 0x7f03001b;
    public static final int contacts_count_item = 0x7f03001c;
    public static final int contacts_group_item = 0x7f03001d;
    public static final int contacts_item = 0x7f03001e;
    public static final int contacts_recommend = 0x7f03001f;
    public static final int contacts_recommend_item = 0x7f030020;
    public static final int context_menu_for_image = 0x7f030021;
    public static final int context_menu_for_text = 0x7f030022;
    public static final int context_menu_for_voice = 0x7f030023;
    public static final int dialog_alert = 0x7f030024;
    /**
     * The nine dialog_part_ constants sit in one block, 0x7f030025 to 0x7f03002d, only because
     * their shared prefix sorts them together. Nothing else in the values groups them.
     */
    public static final int dialog_part_button = 0x7f030025;
    public static final int dialog_part_button_panel = 0x7f030026;
    public static final int dialog_part_button_separator = 0x7f030027;
    public static final int dialog_part_custom = 0x7f030028;
    public static final int dialog_part_datepicker = 0x7f030029;
    public static final int dialog_part_list = 0x7f03002a;
    public static final int dialog_part_message = 0x7f03002b;
    public static final int dialog_part_progress = 0x7f03002c;
    public static final int dialog_part_title = 0x7f03002d;
    public static final int discover = 0x7f03002e;
    public static final int discover_ishare = 0x7f03002f;
    public static final int expression_gridview = 0x7f030030;
    public static final int face = 0x7f030031;
    public static final int find = 0x7f030032;
    public static final int find_item = 0x7f030033;
    public static final int fragment_conversation_history = 0x7f030034;
    public static final int free_order_info = 0x7f030035;
    public static final int friendslist_top_item = 0x7f030036;
    public static final int friendslistpage = 0x7f030037;
    public static final int gd_quick_action_bar = 0x7f030038;
    public static final int gd_quick_action_bar_item = 0x7f030039;
    public static final int gd_quick_action_grid = 0x7f03003a;
    public static final int gd_quick_action_grid_item = 0x7f03003b;
    public static final int guide = 0x7f03003c;
    public static final int hot_city = 0x7f03003d;
    public static final int hot_city_item = 0x7f03003e;
    public static final int image_dialog = 0x7f03003f;
    public static final int imessage = 0x7f030040;
    public static final int imessage_chat = 0x7f030041;
    /**
     * left and right sort in that order, 0x42 then 0x43, so the right-side id is the left-side id
     * plus one only while no name sorts between them.
     */
    public static final int imessage_chat_message_left = 0x7f030042;
    public static final int imessage_chat_message_right = 0x7f030043;
    public static final int imessage_chat_popupwindow = 0x7f030044;
    public static final int imessage_item = 0x7f030045;
    public static final int imessage_item_top = 0x7f030046;
    public static final int iparty = 0x7f030047;
    public static final int iparty_comment = 0x7f030048;
    public static final int iparty_info = 0x7f030049;
    public static final int iparty_info_combo = 0x7f03004a;
    public static final int iparty_info_free = 0x7f03004b;
    public static final int iparty_info_more = 0x7f03004c;
    public static final int iparty_item = 0x7f03004d;
    public static final int iparty_join_combo = 0x7f03004e;
    public static final int iparty_list_header = 0x7f03004f;
    public static final int iparty_participant = 0x7f030050;
    public static final int iparty_participant_item = 0x7f030051;
    public static final int iparty_pay = 0x7f030052;
    public static final int iparty_publish_choose = 0x7f030053;
    public static final int iparty_publish_combo = 0x7f030054;
    public static final int iparty_publish_combo_free = 0x7f030055;
    public static final int iparty_publish_combo_free_info = 0x7f030056;
    public static final int iparty_publish_combo_free_item = 0x7f030057;
    public static final int iparty_publish_combo_info = 0x7f030058;
    public static final int iparty_publish_combo_item = 0x7f030059;
    /**
     * The numbered publish steps sort as four (0x5a), info, one (0x5c), purview, three (0x5e), the
     * time group, two (0x63). Step one therefore has a larger id than step four, and the steps
     * cannot be walked by adding one to an id.
     */
    public static final int iparty_publish_four = 0x7f03005a;
    public static final int iparty_publish_info = 0x7f03005b;
    public static final int iparty_publish_one = 0x7f03005c;
    public static final int iparty_publish_purview = 0x7f03005d;
    public static final int iparty_publish_three = 0x7f03005e;
    public static final int iparty_publish_time = 0x7f03005f;
    public static final int iparty_publish_time_site = 0x7f030060;
    public static final int iparty_publish_time_type = 0x7f030061;
    public static final int iparty_publish_time_week = 0x7f030062;
    public static final int iparty_publish_two = 0x7f030063;
    public static final int ishare = 0x7f030064;
    public static final int ishare_click_bg_activity = 0x7f030065;
    public static final int ishare_info = 0x7f030066;
    public static final int ishare_info_item = 0x7f030067;
    public static final int ishare_item = 0x7f030068;
    public static final int ishare_publish = 0x7f030069;
    public static final int ishare_publish_link = 0x7f03006a;
    public static final int ishare_publish_photo = 0x7f03006b;
    public static final int ishare_publish_photo_info = 0x7f03006c;
    public static final int ishare_publish_photo_item = 0x7f03006d;
    public static final int line = 0x7f03006e;
    public static final int listviewhead = 0x7f03006f;
    public static final int login = 0x7f030070;
    /**
     * The name main is also a menu constant with value 0x7f0e0001. The two do not collide because
     * the second byte, 0x03 here and 0x0e there, keeps each kind in its own range.
     */
    public static final int main = 0x7f030071;
    /**
     * footer sorts before header, so main_footer is 0x72 and main_header 0x73. The xlistview pair
     * below follows the same rule at 0xcd and 0xce.
     */
    public static final int main_footer = 0x7f030072;
    public static final int main_header = 0x7f030073;
    public static final int me = 0x7f030074;
    /**
     * Sorting is by character code, and '_' comes before lowercase letters. That is why me (0x74)
     * is followed by me_privacy (0x75) and then menu_bottom_pop (0x76).
     */
    public static final int me_privacy = 0x7f030075;
    public static final int menu_bottom_pop = 0x7f030076;
    public static final int menu_content_frame = 0x7f030077;
    public static final int menu_flip = 0x7f030078;
    public static final int menu_flip_item = 0x7f030079;
    public static final int menu_flip_top = 0x7f03007a;
    public static final int menu_menu_frame = 0x7f03007b;
    public static final int message_dialog = 0x7f03007c;
    public static final int message_header = 0x7f03007d;
    public static final int message_info = 0x7f03007e;
    public static final int message_info_item = 0x7f03007f;
    public static final int message_item_chat = 0x7f030080;
    public static final int message_item_system = 0x7f030081;
    public static final int message_splash = 0x7f030082;
    public static final int nearby = 0x7f030083;
    public static final int nearby_custom = 0x7f030084;
    public static final int nearby_item = 0x7f030085;
    public static final int nearby_people = 0x7f030086;
    public static final int nearby_people_popup_menu = 0x7f030087;
    public static final int nearby_popup_menu = 0x7f030088;
    public static final int nearby_popup_menu_clear = 0x7f030089;
    public static final int new_activity_chat = 0x7f03008a;
    public static final int new_fragment_message = 0x7f03008b;
    public static final int notification_item = 0x7f03008c;
    public static final int order_evaluate = 0x7f03008d;
    public static final int order_info = 0x7f03008e;
    public static final int order_info_combo = 0x7f03008f;
    public static final int order_refund = 0x7f030090;
    public static final int party_city_map = 0x7f030091;
    public static final int personal_center = 0x7f030092;
    public static final int personal_info = 0x7f030093;
    public static final int personal_menu = 0x7f030094;
    public static final int personal_party = 0x7f030095;
    public static final int popup_pulldown = 0x7f030096;
    public static final int record_status = 0x7f030097;
    /**
     * register_four is 0x7f030098 and register_one is 0x7f030099. Sorting puts four first, so the
     * step numbers in these names do not match the id order; one, three and two follow at 0x99 to
     * 0x9b.
     */
    public static final int register_four = 0x7f030098;
    public static final int register_one = 0x7f030099;
    public static final int register_three = 0x7f03009a;
    public static final int register_two = 0x7f03009b;
    public static final int row_chat_history = 0x7f03009c;
    public static final int row_expression = 0x7f03009d;
    /**
     * Received rows take 0x9e to 0xa0 and sent rows take 0xa1 to 0xa3, each trio ordered message,
     * picture, voice. A received id plus 3 gives the matching sent id, as 0x9e + 3 = 0xa1, only
     * because both trios sort the same way and sit back to back.
     */
    public static final int row_received_message = 0x7f03009e;
    public static final int row_received_picture = 0x7f03009f;
    public static final int row_received_voice = 0x7f0300a0;
    public static final int row_sent_message = 0x7f0300a1;
    public static final int row_sent_picture = 0x7f0300a2;
    public static final int row_sent_voice = 0x7f0300a3;
    public static final int search_bar = 0x7f0300a4;
    public static final int share_publish_main = 0x7f0300a5;
    public static final int site = 0x7f0300a6;
    public static final int site_about = 0x7f0300a7;
    public static final int site_account = 0x7f0300a8;
    public static final int site_account_checkout = 0x7f0300a9;
    public static final int site_account_password_change = 0x7f0300aa;
    public static final int site_account_password_findback = 0x7f0300ab;
    public static final int site_account_password_reset = 0x7f0300ac;
    /**
     * set1 and set2 sort by their final digit, giving 0xad then 0xae, unlike the spelled-out
     * numbers elsewhere in this class.
     */
    public static final int site_account_password_set1 = 0x7f0300ad;
    public static final int site_account_password_set2 = 0x7f0300ae;
    public static final int site_account_recharge = 0x7f0300af;
    public static final int site_auth = 0x7f0300b0;
    public static final int site_info = 0x7f0300b1;
    public static final int site_info_account = 0x7f0300b2;
    public static final int site_info_account_password = 0x7f0300b3;
    public static final int site_info_name = 0x7f0300b4;
    public static final int site_info_qr = 0x7f0300b5;
    public static final int site_info_scan = 0x7f0300b6;
    public static final int site_info_state = 0x7f0300b7;
    public static final int site_share = 0x7f0300b8;
    public static final int site_share_plat = 0x7f0300b9;
    public static final int site_share_plat_user = 0x7f0300ba;
    public static final int slide_view_merge = 0x7f0300bb;
    public static final int splash = 0x7f0300bc;
    public static final int theme = 0x7f0300bd;
    public static final int theme_item = 0x7f0300be;
    public static final int theme_search = 0x7f0300bf;
    public static final int theme_search_item = 0x7f0300c0;
    public static final int tweet_pub_voice_rcd_hint_window = 0x7f0300c1;
    public static final int update_progress = 0x7f0300c2;
    public static final int view_dialog_both = 0x7f0300c3;
    public static final int view_dialog_justsure = 0x7f0300c4;
    public static final int view_tips = 0x7f0300c5;
    public static final int view_tips_loading = 0x7f0300c6;
    /**
     * The spelled-out numbers sort as five, four, one, three, two, taking 0xc7 to 0xcb.
     * what_new_one is therefore 0xc9, not the lowest of the five.
     */
    public static final int what_new_five = 0x7f0300c7;
    public static final int what_new_four = 0x7f0300c8;
    public static final int what_new_one = 0x7f0300c9;
    public static final int what_new_three = 0x7f0300ca;
    public static final int what_new_two = 0x7f0300cb;
    public static final int wheelview_three = 0x7f0300cc;
    public static final int xlistview_footer = 0x7f0300cd;
    public static final int xlistview_header = 0x7f0300ce;
    /**
     * This is the last entry. 0x7f0300cf minus 0x7f030000 is 0xcf, which is index 207; counting
     * from index 0 at activity_contacts, that gives the 208 constants in the class.
     */
    public static final int zoom_image_layout = 0x7f0300cf;
}
