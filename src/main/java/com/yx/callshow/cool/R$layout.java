/*
 * Maps each layout resource name to the int ID that Android resource lookups use for it, as a flat
 * set of public static final constants with no methods and no mutable state. All values share the
 * upper half 0x7f0b and differ only in their low 16 bits, which count up by one from 0x0000 to
 * 0x01e1 in the order the names are listed, giving 482 distinct IDs. Because each field is a
 * compile-time constant, javac copies the number into any class that reads it. A changed value
 * therefore only reaches code that is recompiled against the new one.
 */
package com.yx.callshow.cool;

/**
 * Declared final and holding nothing but static constants, so no subclass or instance can add to
 * it. Each field name has to match its layout resource name exactly, because Android code reaches
 * a layout only through this constant's name. Renaming a field breaks every reference to it at
 * compile time.
 */
public final class R$layout {
  /**
   * Entry 0: the value equals the shared 0x7f0b0000 base, which is 2131427328 in decimal. It is
   * positive because the top byte 0x7f leaves the int sign bit clear. The leading underscore puts
   * this name first, since underscore has code 0x5F, below lowercase 'a' at 0x61.
   */
  public static final int _notification_locker = 0x7f0b0000;
  /**
   * A constant's position in the sequence is its value minus 0x7f0b0000; here 0x7f0b0001 minus
   * 0x7f0b0000 gives 1. The abc_ run that follows keeps this step of one per name through
   * abc_tooltip at 0x1c, which is 28, so that prefix holds 29 IDs.
   */
  public static final int abc_action_bar_title_item = 0x7f0b0001;
  public static final int abc_action_bar_up_container = 0x7f0b0002;
  public static final int abc_action_menu_item_layout = 0x7f0b0003;
  public static final int abc_action_menu_layout = 0x7f0b0004;
  public static final int abc_action_mode_bar = 0x7f0b0005;
  public static final int abc_action_mode_close_item_material = 0x7f0b0006;
  public static final int abc_activity_chooser_view = 0x7f0b0007;
  public static final int abc_activity_chooser_view_list_item = 0x7f0b0008;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0009;
  public static final int abc_alert_dialog_material = 0x7f0b000a;
  public static final int abc_alert_dialog_title_material = 0x7f0b000b;
  public static final int abc_cascading_menu_item_layout = 0x7f0b000c;
  public static final int abc_dialog_title_material = 0x7f0b000d;
  public static final int abc_expanded_menu_layout = 0x7f0b000e;
  public static final int abc_list_menu_item_checkbox = 0x7f0b000f;
  public static final int abc_list_menu_item_icon = 0x7f0b0010;
  public static final int abc_list_menu_item_layout = 0x7f0b0011;
  public static final int abc_list_menu_item_radio = 0x7f0b0012;
  public static final int abc_popup_menu_header_item_layout = 0x7f0b0013;
  public static final int abc_popup_menu_item_layout = 0x7f0b0014;
  public static final int abc_screen_content_include = 0x7f0b0015;
  public static final int abc_screen_simple = 0x7f0b0016;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0017;
  public static final int abc_screen_toolbar = 0x7f0b0018;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0019;
  public static final int abc_search_view = 0x7f0b001a;
  public static final int abc_select_dialog_material = 0x7f0b001b;
  public static final int abc_tooltip = 0x7f0b001c;
  /**
   * ac_call_history sorts after abc_tooltip because at the second character 'b' (0x62) is below
   * 'c' (0x63). Its offset 0x1d is 29, one past abc_tooltip's 28, so the sequence has no gap where
   * the prefix changes.
   */
  public static final int ac_call_history = 0x7f0b001d;
  public static final int ac_local_video = 0x7f0b001e;
  public static final int ac_phone_call = 0x7f0b001f;
  public static final int ac_video_list = 0x7f0b0020;
  /**
   * actiity_exit lands after ac_video_list because '_' (0x5F) is below 't' (0x74). It lands before
   * the activity_ names because, after the shared "acti", 'i' is below 'v'. Use the name exactly
   * as written, since it must match the layout it points to.
   */
  public static final int actiity_exit = 0x7f0b0021;
  public static final int activity_about_us = 0x7f0b0022;
  public static final int activity_c_custom = 0x7f0b0023;
  public static final int activity_client_dispower = 0x7f0b0024;
  public static final int activity_client_power = 0x7f0b0025;
  public static final int activity_contact = 0x7f0b0026;
  /**
   * activity_custom1 through activity_custom5 take consecutive offsets 0x27 to 0x2b, which is 39
   * to 43. The trailing digit belongs to the name only and has no numeric link to the ID, so
   * custom3 is 0x29 and not anything derived from 3.
   */
  public static final int activity_custom1 = 0x7f0b0027;
  public static final int activity_custom2 = 0x7f0b0028;
  public static final int activity_custom3 = 0x7f0b0029;
  public static final int activity_custom4 = 0x7f0b002a;
  public static final int activity_custom5 = 0x7f0b002b;
  public static final int activity_dialog_a = 0x7f0b002c;
  public static final int activity_dialog_finish = 0x7f0b002d;
  public static final int activity_dialog_reason = 0x7f0b002e;
  public static final int activity_endisable_service = 0x7f0b002f;
  public static final int activity_feedback = 0x7f0b0030;
  public static final int activity_k_custom1 = 0x7f0b0031;
  public static final int activity_main = 0x7f0b0032;
  public static final int activity_manage_space = 0x7f0b0033;
  public static final int activity_mine = 0x7f0b0034;
  public static final int activity_protect = 0x7f0b0035;
  public static final int activity_splash = 0x7f0b0036;
  public static final int activity_splash_return = 0x7f0b0037;
  public static final int activity_test_emptycontainer = 0x7f0b0038;
  public static final int activity_usage_dialog = 0x7f0b0039;
  /**
   * The app_ names that follow use offsets 0x3a to 0x3d, 58 to 61. They come after all the
   * activity_ names because 'p' is above 'c' at the second character.
   */
  public static final int app_splash_dialog_agreement = 0x7f0b003a;
  public static final int app_unlock = 0x7f0b003b;
  public static final int app_web_activity = 0x7f0b003c;
  public static final int app_wifi_gps_guide_dialog = 0x7f0b003d;
  public static final int brvah_quick_view_load_more = 0x7f0b003e;
  /**
   * custom_dialog (0x3f) comes before customer_notitfication_layout (0x40) because, after the
   * shared "custom", '_' (0x5F) sorts below 'e' (0x65). Names that are one character apart still
   * get separate, adjacent IDs.
   */
  public static final int custom_dialog = 0x7f0b003f;
  public static final int customer_notitfication_layout = 0x7f0b0040;
  public static final int design_bottom_navigation_item = 0x7f0b0041;
  public static final int design_bottom_sheet_dialog = 0x7f0b0042;
  public static final int design_layout_snackbar = 0x7f0b0043;
  public static final int design_layout_snackbar_include = 0x7f0b0044;
  public static final int design_layout_tab_icon = 0x7f0b0045;
  public static final int design_layout_tab_text = 0x7f0b0046;
  public static final int design_menu_item_action_area = 0x7f0b0047;
  public static final int design_navigation_item = 0x7f0b0048;
  public static final int design_navigation_item_header = 0x7f0b0049;
  public static final int design_navigation_item_separator = 0x7f0b004a;
  public static final int design_navigation_item_subheader = 0x7f0b004b;
  public static final int design_navigation_menu = 0x7f0b004c;
  public static final int design_navigation_menu_item = 0x7f0b004d;
  public static final int design_text_input_end_icon = 0x7f0b004e;
  public static final int design_text_input_start_icon = 0x7f0b004f;
  /**
   * The dialog_ group spans offsets 0x50 through 0x61, 18 IDs. Pairs such as dialog_g_inter and
   * dialog_g_inter2 hold 0x58 and 0x59 and name separate layouts, so using one in place of the
   * other compiles but refers to the other layout.
   */
  public static final int dialog_a_ts = 0x7f0b0050;
  public static final int dialog_bz = 0x7f0b0051;
  public static final int dialog_c_custom = 0x7f0b0052;
  public static final int dialog_custom6 = 0x7f0b0053;
  public static final int dialog_delete_cache = 0x7f0b0054;
  public static final int dialog_delete_history = 0x7f0b0055;
  public static final int dialog_float = 0x7f0b0056;
  public static final int dialog_fx_versions = 0x7f0b0057;
  public static final int dialog_g_inter = 0x7f0b0058;
  public static final int dialog_g_inter2 = 0x7f0b0059;
  public static final int dialog_install_uninstall = 0x7f0b005a;
  public static final int dialog_k_inter = 0x7f0b005b;
  public static final int dialog_kf = 0x7f0b005c;
  public static final int dialog_new_version = 0x7f0b005d;
  public static final int dialog_permission_warn = 0x7f0b005e;
  public static final int dialog_setting_show = 0x7f0b005f;
  public static final int dialog_sms = 0x7f0b0060;
  public static final int dialog_uninstall = 0x7f0b0061;
  /**
   * flow_txt sits at offset 0x62, which is 98, directly after dialog_uninstall at 0x61. Where the
   * first letter changes, the numbering carries on without a gap.
   */
  public static final int flow_txt = 0x7f0b0062;
  public static final int fragment_baidu_content = 0x7f0b0063;
  public static final int fragment_home = 0x7f0b0064;
  public static final int fragment_mine = 0x7f0b0065;
  public static final int fragment_news = 0x7f0b0066;
  public static final int fragment_news_list = 0x7f0b0067;
  public static final int fragment_progress_dialog = 0x7f0b0068;
  public static final int fragment_ring = 0x7f0b0069;
  public static final int fragment_splash = 0x7f0b006a;
  public static final int hms_download_progress = 0x7f0b006b;
  /**
   * The item_ names run from 0x6c to 0x77, 12 IDs. item_srarch_list (0x73) comes before
   * item_srarch_ls (0x74) because at the first difference 'i' is below 's'.
   */
  public static final int item_column_list = 0x7f0b006c;
  public static final int item_column_sub = 0x7f0b006d;
  public static final int item_finish_content = 0x7f0b006e;
  public static final int item_history = 0x7f0b006f;
  public static final int item_power_status = 0x7f0b0070;
  public static final int item_rm_srarch = 0x7f0b0071;
  public static final int item_sms = 0x7f0b0072;
  public static final int item_srarch_list = 0x7f0b0073;
  public static final int item_srarch_ls = 0x7f0b0074;
  public static final int item_video_detail = 0x7f0b0075;
  public static final int item_video_list = 0x7f0b0076;
  public static final int item_video_sub = 0x7f0b0077;
  /**
   * The jpush_ names take 0x78 to 0x7a and the jz_ names take 0x7b to 0x80. jpush sorts first
   * because 'p' (0x70) is below 'z' (0x7a) at the second character.
   */
  public static final int jpush_inapp_banner = 0x7f0b0078;
  public static final int jpush_popwin_layout = 0x7f0b0079;
  public static final int jpush_webview_layout = 0x7f0b007a;
  public static final int jz_dialog_brightness = 0x7f0b007b;
  public static final int jz_dialog_progress = 0x7f0b007c;
  public static final int jz_dialog_volume = 0x7f0b007d;
  public static final int jz_layout_clarity = 0x7f0b007e;
  public static final int jz_layout_clarity_item = 0x7f0b007f;
  public static final int jz_layout_std = 0x7f0b0080;
  /**
   * The ksad_ block starts here at offset 0x81 (129) and ends at
   * ksad_web_exit_intercept_content_layout at 0x12c (300). That is 300 minus 129 plus 1, so 172
   * consecutive IDs, the largest prefix group in the class.
   */
  public static final int ksad_activity_ad_video_webview = 0x7f0b0081;
  public static final int ksad_activity_ad_webview = 0x7f0b0082;
  public static final int ksad_activity_feed_download = 0x7f0b0083;
  public static final int ksad_activity_fullscreen_video = 0x7f0b0084;
  public static final int ksad_activity_profile_home = 0x7f0b0085;
  public static final int ksad_activity_profile_video_detail = 0x7f0b0086;
  public static final int ksad_activity_reward_video = 0x7f0b0087;
  public static final int ksad_activity_slide_related_video = 0x7f0b0088;
  public static final int ksad_activity_trends_list = 0x7f0b0089;
  public static final int ksad_activity_tube = 0x7f0b008a;
  public static final int ksad_activity_tube_episode_detail = 0x7f0b008b;
  public static final int ksad_activity_webview = 0x7f0b008c;
  public static final int ksad_ad_landingpage_layout = 0x7f0b008d;
  public static final int ksad_ad_web_card_layout = 0x7f0b008e;
  public static final int ksad_aggregate_ad_webview_activity = 0x7f0b008f;
  public static final int ksad_app_score = 0x7f0b0090;
  public static final int ksad_comment_bottom_ad_panel_layout = 0x7f0b0091;
  public static final int ksad_comment_bottom_ad_panel_layout_2 = 0x7f0b0092;
  public static final int ksad_content_ad_web_front_page = 0x7f0b0093;
  public static final int ksad_content_alliance_bottom_panel_2 = 0x7f0b0094;
  public static final int ksad_content_alliance_comment_like_button_2 = 0x7f0b0095;
  public static final int ksad_content_alliance_comment_list_panel_2 = 0x7f0b0096;
  public static final int ksad_content_alliance_detail_ad_2 = 0x7f0b0097;
  public static final int ksad_content_alliance_detail_ad_bottom = 0x7f0b0098;
  public static final int ksad_content_alliance_detail_ad_bottom_left = 0x7f0b0099;
  public static final int ksad_content_alliance_detail_bottom_bar = 0x7f0b009a;
  public static final int ksad_content_alliance_detail_photo_2 = 0x7f0b009b;
  public static final int ksad_content_alliance_detail_photo_bottom_left = 0x7f0b009c;
  public static final int ksad_content_alliance_detail_photo_common = 0x7f0b009d;
  public static final int ksad_content_alliance_detail_trend_mask = 0x7f0b009e;
  public static final int ksad_content_alliance_detail_tube_mask = 0x7f0b009f;
  public static final int ksad_content_alliance_func_button_2 = 0x7f0b00a0;
  public static final int ksad_content_alliance_guider = 0x7f0b00a1;
  public static final int ksad_content_alliance_home_ad_banner = 0x7f0b00a2;
  public static final int ksad_content_alliance_home_fragment = 0x7f0b00a3;
  public static final int ksad_content_alliance_hot_shoot_refresh_view_2 = 0x7f0b00a4;
  public static final int ksad_content_alliance_loading_detail = 0x7f0b00a5;
  public static final int ksad_content_alliance_more_report_dislike_panel = 0x7f0b00a6;
  public static final int ksad_content_alliance_photo_comment_button_2 = 0x7f0b00a7;
  public static final int ksad_content_alliance_photo_like_button_2 = 0x7f0b00a8;
  public static final int ksad_content_alliance_photo_more_button_2 = 0x7f0b00a9;
  public static final int ksad_content_alliance_shoot_refresh_view = 0x7f0b00aa;
  public static final int ksad_content_alliance_toast = 0x7f0b00ab;
  public static final int ksad_content_alliance_toast_2 = 0x7f0b00ac;
  public static final int ksad_content_alliance_toast_light = 0x7f0b00ad;
  public static final int ksad_content_detail_aggregate_entrance_layout = 0x7f0b00ae;
  public static final int ksad_content_feed_home_item_ad = 0x7f0b00af;
  public static final int ksad_content_feed_home_item_ad_single_large = 0x7f0b00b0;
  public static final int ksad_content_feed_home_item_ad_single_small = 0x7f0b00b1;
  public static final int ksad_content_feed_home_item_photo = 0x7f0b00b2;
  public static final int ksad_content_feed_home_item_photo_single_large = 0x7f0b00b3;
  public static final int ksad_content_feed_home_item_photo_single_small = 0x7f0b00b4;
  public static final int ksad_content_feed_home_layout = 0x7f0b00b5;
  public static final int ksad_content_half_page_loading = 0x7f0b00b6;
  public static final int ksad_content_more_report_dislike_item_layout = 0x7f0b00b7;
  public static final int ksad_content_page_load_more = 0x7f0b00b8;
  public static final int ksad_content_page_loading = 0x7f0b00b9;
  public static final int ksad_content_page_loading_more = 0x7f0b00ba;
  public static final int ksad_content_photo_related_bottom_button = 0x7f0b00bb;
  public static final int ksad_content_photo_related_top_button = 0x7f0b00bc;
  public static final int ksad_content_photo_widget_ad_bottom = 0x7f0b00bd;
  public static final int ksad_content_photo_widget_ad_top = 0x7f0b00be;
  public static final int ksad_content_related_panel_layout = 0x7f0b00bf;
  public static final int ksad_content_related_video_item = 0x7f0b00c0;
  public static final int ksad_content_slide_home_profile = 0x7f0b00c1;
  public static final int ksad_content_slide_home_profile_bottom = 0x7f0b00c2;
  public static final int ksad_content_slide_home_profile_item = 0x7f0b00c3;
  public static final int ksad_content_slide_home_profile_loading_more = 0x7f0b00c4;
  public static final int ksad_content_slide_left_guide = 0x7f0b00c5;
  public static final int ksad_content_slide_up_guide = 0x7f0b00c6;
  /**
   * ksad_datail_webview_container (0xc7, 199) falls between ksad_content_slide_up_guide and
   * ksad_detail_webview because 'a' precedes 'e' at the second letter after "ksad_d". The spelling
   * is part of the identifier and must be kept as is.
   */
  public static final int ksad_datail_webview_container = 0x7f0b00c7;
  public static final int ksad_detail_webview = 0x7f0b00c8;
  public static final int ksad_download_dialog_layout = 0x7f0b00c9;
  public static final int ksad_download_progress_bar = 0x7f0b00ca;
  public static final int ksad_download_progress_layout = 0x7f0b00cb;
  public static final int ksad_draw_card_app = 0x7f0b00cc;
  public static final int ksad_draw_card_h5 = 0x7f0b00cd;
  public static final int ksad_draw_download_bar = 0x7f0b00ce;
  public static final int ksad_draw_layout = 0x7f0b00cf;
  public static final int ksad_draw_video_tailframe = 0x7f0b00d0;
  public static final int ksad_feed_app_download = 0x7f0b00d1;
  public static final int ksad_feed_label_dislike = 0x7f0b00d2;
  public static final int ksad_feed_label_dislike_bottom = 0x7f0b00d3;
  public static final int ksad_feed_open_h5 = 0x7f0b00d4;
  public static final int ksad_feed_text_above_group_image = 0x7f0b00d5;
  public static final int ksad_feed_text_above_image = 0x7f0b00d6;
  public static final int ksad_feed_text_above_video = 0x7f0b00d7;
  public static final int ksad_feed_text_below_image = 0x7f0b00d8;
  public static final int ksad_feed_text_below_video = 0x7f0b00d9;
  public static final int ksad_feed_text_immerse_image = 0x7f0b00da;
  public static final int ksad_feed_text_left_image = 0x7f0b00db;
  public static final int ksad_feed_text_right_image = 0x7f0b00dc;
  public static final int ksad_feed_video = 0x7f0b00dd;
  /**
   * Like every name here, ksad_feed_video_palyer_controller is used verbatim. Correcting the
   * spelling in Java alone would reference a constant that does not exist and fail to compile.
   */
  public static final int ksad_feed_video_palyer_controller = 0x7f0b00de;
  public static final int ksad_feed_webview = 0x7f0b00df;
  public static final int ksad_fragment_empty_container = 0x7f0b00e0;
  public static final int ksad_fullscreen_detail_top_toolbar = 0x7f0b00e1;
  public static final int ksad_fullscreen_end_top_toolbar = 0x7f0b00e2;
  public static final int ksad_home_interstitial_ad_layout = 0x7f0b00e3;
  public static final int ksad_horizontal_ad_container_layout = 0x7f0b00e4;
  public static final int ksad_horizontal_detail_activity = 0x7f0b00e5;
  public static final int ksad_horizontal_detail_related_header_layout = 0x7f0b00e6;
  public static final int ksad_horizontal_detail_video_desc_layout = 0x7f0b00e7;
  public static final int ksad_horizontal_detail_video_fragment = 0x7f0b00e8;
  public static final int ksad_horizontal_detail_video_related_item_layout = 0x7f0b00e9;
  public static final int ksad_horizontal_detail_video_related_layout = 0x7f0b00ea;
  public static final int ksad_horizontal_feed_home_layout = 0x7f0b00eb;
  public static final int ksad_horizontal_feed_item_video = 0x7f0b00ec;
  public static final int ksad_horizontal_refresh_view = 0x7f0b00ed;
  public static final int ksad_horizontal_video_player_view_layout = 0x7f0b00ee;
  public static final int ksad_logo_layout = 0x7f0b00ef;
  public static final int ksad_native_video_layout = 0x7f0b00f0;
  public static final int ksad_notification_download_completed = 0x7f0b00f1;
  public static final int ksad_notification_download_progress = 0x7f0b00f2;
  public static final int ksad_patch_ad_actionbar_layout = 0x7f0b00f3;
  public static final int ksad_photo_comment_ad_item = 0x7f0b00f4;
  public static final int ksad_photo_comment_item_2 = 0x7f0b00f5;
  public static final int ksad_photo_comment_list_footer_2 = 0x7f0b00f6;
  public static final int ksad_photo_comment_list_header = 0x7f0b00f7;
  public static final int ksad_photo_newui_author_icon_view = 0x7f0b00f8;
  public static final int ksad_profile_fragment_home = 0x7f0b00f9;
  public static final int ksad_profile_fragment_tab_video = 0x7f0b00fa;
  public static final int ksad_profile_fragment_tab_video_item_layout = 0x7f0b00fb;
  public static final int ksad_profile_home_header_layout = 0x7f0b00fc;
  public static final int ksad_profile_home_title_bar = 0x7f0b00fd;
  public static final int ksad_profile_page_loading = 0x7f0b00fe;
  public static final int ksad_reward_detail_top_toolbar = 0x7f0b00ff;
  public static final int ksad_reward_end_top_toolbar = 0x7f0b0100;
  /**
   * ksad_splash_screen at 0x7f0b0101 is the first entry above 0xff (offset 257). The count carries
   * into the second byte of the low half, which holds entries up to 0xffff, so the shared 0x7f0b
   * upper half is unaffected.
   */
  public static final int ksad_splash_screen = 0x7f0b0101;
  public static final int ksad_trend_enter_extra_button_layout = 0x7f0b0102;
  public static final int ksad_trend_enter_extra_button_layout_v2 = 0x7f0b0103;
  public static final int ksad_trend_enter_layout = 0x7f0b0104;
  public static final int ksad_trend_list_panel_layout = 0x7f0b0105;
  public static final int ksad_trend_panel_list_item_2 = 0x7f0b0106;
  public static final int ksad_trends_feed_title_info_layout = 0x7f0b0107;
  public static final int ksad_trends_rolling_container = 0x7f0b0108;
  public static final int ksad_tube_detail_grid_footer = 0x7f0b0109;
  public static final int ksad_tube_detail_info_header = 0x7f0b010a;
  public static final int ksad_tube_enter_layout = 0x7f0b010b;
  public static final int ksad_tube_fragment_detail = 0x7f0b010c;
  public static final int ksad_tube_fragment_home = 0x7f0b010d;
  public static final int ksad_tube_fragment_loading_layout = 0x7f0b010e;
  public static final int ksad_tube_home_title_bar = 0x7f0b010f;
  public static final int ksad_tube_profile_no_more_layout = 0x7f0b0110;
  public static final int ksad_tube_trend_item_container = 0x7f0b0111;
  public static final int ksad_tube_trend_scroll_view_episode_photo = 0x7f0b0112;
  public static final int ksad_video_actionbar_app_landscape = 0x7f0b0113;
  public static final int ksad_video_actionbar_app_portrait = 0x7f0b0114;
  public static final int ksad_video_actionbar_h5 = 0x7f0b0115;
  public static final int ksad_video_actionbar_landscape_vertical = 0x7f0b0116;
  public static final int ksad_video_actionbar_portrait_horizontal = 0x7f0b0117;
  public static final int ksad_video_close_dialog = 0x7f0b0118;
  public static final int ksad_video_tf_bar_app_landscape = 0x7f0b0119;
  public static final int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0b011a;
  public static final int ksad_video_tf_bar_app_portrait_vertical = 0x7f0b011b;
  public static final int ksad_video_tf_bar_h5_landscape = 0x7f0b011c;
  public static final int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0b011d;
  public static final int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0b011e;
  public static final int ksad_video_tf_view_landscape_horizontal = 0x7f0b011f;
  public static final int ksad_video_tf_view_landscape_vertical = 0x7f0b0120;
  public static final int ksad_video_tf_view_portrait_horizontal = 0x7f0b0121;
  public static final int ksad_video_tf_view_portrait_vertical = 0x7f0b0122;
  public static final int ksad_video_water_mark = 0x7f0b0123;
  public static final int ksad_video_water_mark_2 = 0x7f0b0124;
  public static final int ksad_view_entry_gifviewpager = 0x7f0b0125;
  public static final int ksad_view_entry_tab = 0x7f0b0126;
  public static final int ksad_view_entry_twophoto = 0x7f0b0127;
  public static final int ksad_view_entry_viewpager = 0x7f0b0128;
  public static final int ksad_view_entryphoto = 0x7f0b0129;
  public static final int ksad_view_entryphoto4 = 0x7f0b012a;
  public static final int ksad_view_entryphoto_ad_bottom_layout = 0x7f0b012b;
  public static final int ksad_web_exit_intercept_content_layout = 0x7f0b012c;
  /**
   * layout_banner at 0x12d (301) follows directly after the last ksad_ entry at 0x12c.
   * layout_banner2 takes 0x12e because a name that is a prefix of another sorts first.
   */
  public static final int layout_banner = 0x7f0b012d;
  public static final int layout_banner2 = 0x7f0b012e;
  public static final int layout_notification_jpush = 0x7f0b012f;
  public static final int layout_notification_jpush_action = 0x7f0b0130;
  public static final int layout_toast_finger_guide = 0x7f0b0131;
  public static final int layout_top_white = 0x7f0b0132;
  /**
   * The material_ names take 0x133 to 0x140, 14 IDs. material_clock_period_toggle comes before
   * material_clock_period_toggle_land for the same prefix-first rule.
   */
  public static final int material_chip_input_combo = 0x7f0b0133;
  public static final int material_clock_display = 0x7f0b0134;
  public static final int material_clock_display_divider = 0x7f0b0135;
  public static final int material_clock_period_toggle = 0x7f0b0136;
  public static final int material_clock_period_toggle_land = 0x7f0b0137;
  public static final int material_clockface_textview = 0x7f0b0138;
  public static final int material_clockface_view = 0x7f0b0139;
  public static final int material_radial_view_group = 0x7f0b013a;
  public static final int material_textinput_timepicker = 0x7f0b013b;
  public static final int material_time_chip = 0x7f0b013c;
  public static final int material_time_input = 0x7f0b013d;
  public static final int material_timepicker = 0x7f0b013e;
  public static final int material_timepicker_dialog = 0x7f0b013f;
  public static final int material_timepicker_textinput_display = 0x7f0b0140;
  /**
   * mobads_cutom_notification_layout (0x141) comes after the material_ group because 'o' is above
   * 'a' at the second character, and before monitor_ because 'b' is below 'n' at the third.
   */
  public static final int mobads_cutom_notification_layout = 0x7f0b0141;
  public static final int monitor_activity_wifi_link = 0x7f0b0142;
  public static final int monitor_dialog_wifi_disconnect = 0x7f0b0143;
  public static final int monitor_dialog_wifi_strength = 0x7f0b0144;
  public static final int monitor_dialog_wifi_success = 0x7f0b0145;
  /**
   * The mtrl_ group runs from 0x146 to 0x161, 28 IDs. It follows monitor_ because 't' (0x74) is
   * above 'o' (0x6f) at the second character.
   */
  public static final int mtrl_alert_dialog = 0x7f0b0146;
  public static final int mtrl_alert_dialog_actions = 0x7f0b0147;
  public static final int mtrl_alert_dialog_title = 0x7f0b0148;
  public static final int mtrl_alert_select_dialog_item = 0x7f0b0149;
  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b014a;
  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b014b;
  public static final int mtrl_calendar_day = 0x7f0b014c;
  public static final int mtrl_calendar_day_of_week = 0x7f0b014d;
  public static final int mtrl_calendar_days_of_week = 0x7f0b014e;
  public static final int mtrl_calendar_horizontal = 0x7f0b014f;
  public static final int mtrl_calendar_month = 0x7f0b0150;
  public static final int mtrl_calendar_month_labeled = 0x7f0b0151;
  public static final int mtrl_calendar_month_navigation = 0x7f0b0152;
  public static final int mtrl_calendar_months = 0x7f0b0153;
  public static final int mtrl_calendar_vertical = 0x7f0b0154;
  public static final int mtrl_calendar_year = 0x7f0b0155;
  public static final int mtrl_layout_snackbar = 0x7f0b0156;
  public static final int mtrl_layout_snackbar_include = 0x7f0b0157;
  public static final int mtrl_picker_actions = 0x7f0b0158;
  public static final int mtrl_picker_dialog = 0x7f0b0159;
  public static final int mtrl_picker_fullscreen = 0x7f0b015a;
  public static final int mtrl_picker_header_dialog = 0x7f0b015b;
  public static final int mtrl_picker_header_fullscreen = 0x7f0b015c;
  public static final int mtrl_picker_header_selection_text = 0x7f0b015d;
  public static final int mtrl_picker_header_title_text = 0x7f0b015e;
  public static final int mtrl_picker_header_toggle = 0x7f0b015f;
  public static final int mtrl_picker_text_input_date = 0x7f0b0160;
  public static final int mtrl_picker_text_input_date_range = 0x7f0b0161;
  public static final int network_change_connect = 0x7f0b0162;
  /**
   * The notification_ names occupy 0x163 to 0x171, 15 IDs. Android's RemoteViews takes a layout ID
   * like these together with a package name, so this number must resolve in the package that owns
   * it.
   */
  public static final int notification_action = 0x7f0b0163;
  public static final int notification_action_tombstone = 0x7f0b0164;
  public static final int notification_media_action = 0x7f0b0165;
  public static final int notification_media_cancel_action = 0x7f0b0166;
  public static final int notification_template_big_media = 0x7f0b0167;
  public static final int notification_template_big_media_custom = 0x7f0b0168;
  public static final int notification_template_big_media_narrow = 0x7f0b0169;
  public static final int notification_template_big_media_narrow_custom = 0x7f0b016a;
  public static final int notification_template_custom_big = 0x7f0b016b;
  public static final int notification_template_icon_group = 0x7f0b016c;
  public static final int notification_template_lines_media = 0x7f0b016d;
  public static final int notification_template_media = 0x7f0b016e;
  public static final int notification_template_media_custom = 0x7f0b016f;
  public static final int notification_template_part_chronometer = 0x7f0b0170;
  public static final int notification_template_part_time = 0x7f0b0171;
  /**
   * persist_syncing (0x172) and the three push_notification entries (0x173 to 0x175) keep the step
   * of one. push_notification, a prefix of the two longer names, comes first.
   */
  public static final int persist_syncing = 0x7f0b0172;
  public static final int push_notification = 0x7f0b0173;
  public static final int push_notification_large = 0x7f0b0174;
  public static final int push_notification_middle = 0x7f0b0175;
  public static final int select_dialog_item_material = 0x7f0b0176;
  public static final int select_dialog_multichoice_material = 0x7f0b0177;
  public static final int select_dialog_singlechoice_material = 0x7f0b0178;
  /**
   * srl_classics_footer (0x179) precedes srl_classics_header (0x17a) because 'f' is below 'h'. The
   * pair differs by exactly one, as names adjacent in order always do here.
   */
  public static final int srl_classics_footer = 0x7f0b0179;
  public static final int srl_classics_header = 0x7f0b017a;
  public static final int support_simple_spinner_dropdown_item = 0x7f0b017b;
  /**
   * The test_ names fill 0x17c to 0x184, nine IDs, and share the same single numbering with all
   * other layouts. Each has its own value like any other entry.
   */
  public static final int test_action_chip = 0x7f0b017c;
  public static final int test_chip_zero_corner_radius = 0x7f0b017d;
  public static final int test_design_checkbox = 0x7f0b017e;
  public static final int test_design_radiobutton = 0x7f0b017f;
  public static final int test_reflow_chipgroup = 0x7f0b0180;
  public static final int test_toolbar = 0x7f0b0181;
  public static final int test_toolbar_custom_background = 0x7f0b0182;
  public static final int test_toolbar_elevation = 0x7f0b0183;
  public static final int test_toolbar_surface = 0x7f0b0184;
  /**
   * The text_view_ names run 0x185 to 0x189. text_view_with_theme_line_height (0x188) precedes
   * text_view_without_line_height (0x189) because after "with", '_' (0x5F) is below 'o' (0x6f).
   */
  public static final int text_view_with_line_height_from_appearance = 0x7f0b0185;
  public static final int text_view_with_line_height_from_layout = 0x7f0b0186;
  public static final int text_view_with_line_height_from_style = 0x7f0b0187;
  public static final int text_view_with_theme_line_height = 0x7f0b0188;
  public static final int text_view_without_line_height = 0x7f0b0189;
  public static final int time_widget_layout_default_new = 0x7f0b018a;
  public static final int toast_layout = 0x7f0b018b;
  /**
   * The tt_ block runs from 0x18c to 0x1d9, which is 0x4d plus 1, or 78 IDs.
   * tt_activity_full_image_mode_3_h comes before the model_ names because after "mode", '_' is
   * below 'l'.
   */
  public static final int tt_activity_full_image_mode_3_h = 0x7f0b018c;
  public static final int tt_activity_full_image_mode_3_v = 0x7f0b018d;
  public static final int tt_activity_full_image_model_173_h = 0x7f0b018e;
  public static final int tt_activity_full_image_model_173_v = 0x7f0b018f;
  /**
   * model_33_h (0x190) sorts ahead of model_3_178_h (0x192) because after "model_3" the character
   * '3' (0x33) is below '_' (0x5F). Visual closeness of names says nothing about their order.
   */
  public static final int tt_activity_full_image_model_33_h = 0x7f0b0190;
  public static final int tt_activity_full_image_model_33_v = 0x7f0b0191;
  public static final int tt_activity_full_image_model_3_178_h = 0x7f0b0192;
  public static final int tt_activity_full_image_model_3_178_v = 0x7f0b0193;
  public static final int tt_activity_full_image_model_3_191_h = 0x7f0b0194;
  public static final int tt_activity_full_image_model_3_191_v = 0x7f0b0195;
  public static final int tt_activity_full_video_default_style = 0x7f0b0196;
  public static final int tt_activity_full_video_new_bar_style = 0x7f0b0197;
  public static final int tt_activity_full_video_no_bar_style = 0x7f0b0198;
  public static final int tt_activity_lite_web_layout = 0x7f0b0199;
  public static final int tt_activity_middle_page = 0x7f0b019a;
  public static final int tt_activity_reward_and_full_endcard = 0x7f0b019b;
  public static final int tt_activity_reward_and_full_video_bar = 0x7f0b019c;
  public static final int tt_activity_reward_and_full_video_new_bar = 0x7f0b019d;
  public static final int tt_activity_ttlandingpage = 0x7f0b019e;
  public static final int tt_activity_ttlandingpage_playable = 0x7f0b019f;
  public static final int tt_activity_video_scroll_landingpage = 0x7f0b01a0;
  public static final int tt_activity_videolandingpage = 0x7f0b01a1;
  public static final int tt_adinfo_dialog_layout = 0x7f0b01a2;
  public static final int tt_app_detail_dialog = 0x7f0b01a3;
  public static final int tt_app_detail_full_dialog = 0x7f0b01a4;
  public static final int tt_app_detail_full_dialog_list_head = 0x7f0b01a5;
  public static final int tt_app_detail_listview_item = 0x7f0b01a6;
  public static final int tt_app_privacy_dialog = 0x7f0b01a7;
  public static final int tt_appdownloader_notification_layout = 0x7f0b01a8;
  /**
   * tt_backup_ad (0x1a9), tt_backup_ad1 (0x1aa) and tt_backup_ad2 (0x1ab) run in that order, since
   * the bare prefix sorts before any longer name and '1' is below '2'.
   */
  public static final int tt_backup_ad = 0x7f0b01a9;
  public static final int tt_backup_ad1 = 0x7f0b01aa;
  public static final int tt_backup_ad2 = 0x7f0b01ab;
  public static final int tt_backup_banner_layout1 = 0x7f0b01ac;
  public static final int tt_backup_banner_layout2 = 0x7f0b01ad;
  public static final int tt_backup_banner_layout3 = 0x7f0b01ae;
  public static final int tt_backup_draw = 0x7f0b01af;
  public static final int tt_backup_feed_horizontal = 0x7f0b01b0;
  public static final int tt_backup_feed_img_group = 0x7f0b01b1;
  public static final int tt_backup_feed_img_small = 0x7f0b01b2;
  public static final int tt_backup_feed_vertical = 0x7f0b01b3;
  public static final int tt_backup_feed_video = 0x7f0b01b4;
  public static final int tt_backup_full_reward = 0x7f0b01b5;
  public static final int tt_backup_insert_layout1 = 0x7f0b01b6;
  public static final int tt_backup_insert_layout2 = 0x7f0b01b7;
  public static final int tt_backup_insert_layout3 = 0x7f0b01b8;
  public static final int tt_backup_splash = 0x7f0b01b9;
  public static final int tt_browser_download_layout = 0x7f0b01ba;
  public static final int tt_browser_titlebar = 0x7f0b01bb;
  public static final int tt_browser_titlebar_for_dark = 0x7f0b01bc;
  public static final int tt_common_download_dialog = 0x7f0b01bd;
  public static final int tt_custom_dailog_layout = 0x7f0b01be;
  public static final int tt_dialog_listview_item = 0x7f0b01bf;
  public static final int tt_dislike_comment_layout = 0x7f0b01c0;
  public static final int tt_dislike_dialog_layout = 0x7f0b01c1;
  public static final int tt_insert_ad_layout = 0x7f0b01c2;
  public static final int tt_install_dialog_layout = 0x7f0b01c3;
  /**
   * tt_interaction_style_16_9_h comes before tt_interaction_style_1_1 because at the second digit
   * position '6' (0x36) is below '_' (0x5F). The ratio-like suffixes are ordered as text, not by
   * numeric size.
   */
  public static final int tt_interaction_style_16_9_h = 0x7f0b01c4;
  public static final int tt_interaction_style_16_9_v = 0x7f0b01c5;
  public static final int tt_interaction_style_1_1 = 0x7f0b01c6;
  public static final int tt_interaction_style_2_3 = 0x7f0b01c7;
  public static final int tt_interaction_style_2_3_h = 0x7f0b01c8;
  public static final int tt_interaction_style_3_2 = 0x7f0b01c9;
  public static final int tt_interaction_style_3_2_h = 0x7f0b01ca;
  public static final int tt_interaction_style_9_16_h = 0x7f0b01cb;
  public static final int tt_interaction_style_9_16_v = 0x7f0b01cc;
  public static final int tt_native_video_ad_view = 0x7f0b01cd;
  public static final int tt_native_video_img_cover_layout = 0x7f0b01ce;
  public static final int tt_playable_loading_layout = 0x7f0b01cf;
  public static final int tt_playable_view_layout = 0x7f0b01d0;
  public static final int tt_splash_icon_view = 0x7f0b01d1;
  public static final int tt_splash_view = 0x7f0b01d2;
  public static final int tt_top_reward_dislike_2 = 0x7f0b01d3;
  public static final int tt_video_ad_cover_layout = 0x7f0b01d4;
  public static final int tt_video_detail_layout = 0x7f0b01d5;
  public static final int tt_video_draw_btn_layout = 0x7f0b01d6;
  public static final int tt_video_play_layout_for_live = 0x7f0b01d7;
  public static final int tt_video_traffic_tip = 0x7f0b01d8;
  public static final int tt_video_traffic_tips_layout = 0x7f0b01d9;
  /**
   * ttdownloader_activity_app_detail_info (0x1da, 474) comes after every tt_ name because after
   * "tt", '_' (0x5F) is below 'd' (0x64).
   */
  public static final int ttdownloader_activity_app_detail_info = 0x7f0b01da;
  public static final int ttdownloader_activity_app_privacy_policy = 0x7f0b01db;
  public static final int ttdownloader_dialog_appinfo = 0x7f0b01dc;
  public static final int ttdownloader_dialog_select_operation = 0x7f0b01dd;
  public static final int ttdownloader_item_permission = 0x7f0b01de;
  /**
   * upsdk_app_dl_progress_dialog (0x1df) and upsdk_ota_update_view (0x1e0) sit between the
   * ttdownloader_ names and the final view_ entry, still one apart.
   */
  public static final int upsdk_app_dl_progress_dialog = 0x7f0b01df;
  public static final int upsdk_ota_update_view = 0x7f0b01e0;
  /**
   * Last entry: offset 0x1e1 is 481, so offsets 0 through 481 give the 482 constants. In decimal
   * the value is 2131427809. Because IDs follow name order without gaps, any layout placed ahead
   * of this one in that order would shift this number, so code should reference the constant
   * rather than copy the literal.
   */
  public static final int view_notification_layout2 = 0x7f0b01e1;
}
