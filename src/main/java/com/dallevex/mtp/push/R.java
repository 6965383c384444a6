package com.dallevex.mtp.push;

/** @noinspection all*/
public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }

        public static final int emui_color_gray_1 = 2131099866;

        public static final int emui_color_gray_10 = 2131099867;

        public static final int emui_color_gray_7 = 2131099868;

        public static final int upsdk_color_gray_1 = 2131100655;

        public static final int upsdk_color_gray_10 = 2131100656;

        public static final int upsdk_color_gray_7 = 2131100657;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int upsdk_margin_l = 2131167536;

        public static final int upsdk_margin_m = 2131167537;

        public static final int upsdk_margin_xs = 2131167538;

        public static final int upsdk_master_body_2 = 2131167539;

        public static final int upsdk_master_subtitle = 2131167540;
    }

    public static final class drawable {

        public static final int ic_launcher = 2131230978;

        private drawable() {
        }

        public static final int hwpush_ab_bottom_emui = 2131230909;

        public static final int hwpush_background_emui = 2131230910;

        public static final int hwpush_btn_check_off_emui = 2131230911;

        public static final int hwpush_btn_check_off_pressed_emui = 2131230912;

        public static final int hwpush_btn_check_on_emui = 2131230913;

        public static final int hwpush_btn_check_on_pressed_emui = 2131230914;

        public static final int hwpush_ic_cancel = 2131230915;

        public static final int hwpush_ic_cancel_light = 2131230916;

        public static final int hwpush_ic_toolbar_advance = 2131230917;

        public static final int hwpush_ic_toolbar_back = 2131230918;

        public static final int hwpush_ic_toolbar_collect = 2131230919;

        public static final int hwpush_ic_toolbar_delete = 2131230920;

        public static final int hwpush_ic_toolbar_multiple = 2131230921;

        public static final int hwpush_ic_toolbar_multiple1 = 2131230922;

        public static final int hwpush_ic_toolbar_refresh = 2131230923;

        public static final int hwpush_list_activated_emui = 2131230924;

        public static final int hwpush_list_icon = 2131230925;

        public static final int hwpush_main_icon = 2131230926;

        public static final int hwpush_no_collection = 2131230927;

        public static final int hwpush_pic_ab_number = 2131230928;

        public static final int hwpush_pic_ab_number_light = 2131230929;

        public static final int hwpush_progress = 2131230930;

        public static final int stat_sys_third_app_notify = 2131231218;

        public static final int upsdk_cancel_bg = 2131231275;

        public static final int upsdk_cancel_normal = 2131231276;

        public static final int upsdk_cancel_pressed_bg = 2131231277;

        public static final int upsdk_third_download_bg = 2131231278;

        public static final int yy_bear_logo = 2131231308;
    }

    public static final class id {

        private id() {
        }

        public static final int action = 2131296307;

        public static final int allsize_textview = 2131296351;

        public static final int appsize_textview = 2131296361;

        public static final int cancel_bg = 2131296429;

        public static final int cancel_imageview = 2131296432;

        public static final int content_layout = 2131296484;

        public static final int content_textview = 2131296485;

        public static final int divider = 2131296533;

        public static final int download_info_progress = 2131296535;

        public static final int enable_service_text = 2131296563;

        public static final int hms_message_text = 2131296635;

        public static final int hms_progress_bar = 2131296636;

        public static final int hms_progress_text = 2131296637;

        public static final int name_layout = 2131296923;

        public static final int name_textview = 2131296924;

        public static final int push_big_bigtext_defaultView = 2131296991;

        public static final int push_big_bigview_defaultView = 2131296992;

        public static final int push_big_defaultView = 2131296993;

        public static final int push_big_notification = 2131296994;

        public static final int push_big_notification_content = 2131296995;

        public static final int push_big_notification_date = 2131296996;

        public static final int push_big_notification_icon = 2131296997;

        public static final int push_big_notification_icon2 = 2131296998;

        public static final int push_big_notification_title = 2131296999;

        public static final int push_big_pic_default_Content = 2131297000;

        public static final int push_big_text_notification_area = 2131297001;

        public static final int push_pure_bigview_banner = 2131297002;

        public static final int push_pure_bigview_expanded = 2131297003;

        public static final int scroll_layout = 2131297057;

        public static final int size_layout = 2131297101;

        public static final int third_app_dl_progress_text = 2131297204;

        public static final int third_app_dl_progressbar = 2131297205;

        public static final int third_app_warn_text = 2131297206;

        public static final int version_layout = 2131297360;

        public static final int version_textview = 2131297361;
    }

    public static final class layout {

        private layout() {
        }

        public static final int activity_endisable_service = 2131492900;

        public static final int hms_download_progress = 2131492993;

        public static final int push_expandable_big_image_notification = 2131493116;

        public static final int push_expandable_big_text_notification = 2131493117;

        public static final int push_pure_pic_notification = 2131493118;

        public static final int upsdk_app_dl_progress_dialog = 2131493170;

        public static final int upsdk_ota_update_view = 2131493171;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131820575;

        public static final int hms_abort = 2131820650;

        public static final int hms_abort_message = 2131820651;

        public static final int hms_bindfaildlg_message = 2131820652;

        public static final int hms_bindfaildlg_title = 2131820653;

        public static final int hms_cancel = 2131820654;

        public static final int hms_check_failure = 2131820655;

        public static final int hms_checking = 2131820656;

        public static final int hms_confirm = 2131820657;

        public static final int hms_download_failure = 2131820658;

        public static final int hms_download_no_space = 2131820659;

        public static final int hms_download_retry = 2131820660;

        public static final int hms_downloading_loading = 2131820661;

        public static final int hms_install = 2131820662;

        public static final int hms_install_message = 2131820663;

        public static final int hms_push_channel = 2131820664;

        public static final int hms_push_google = 2131820665;

        public static final int hms_push_vmall = 2131820666;

        public static final int hms_retry = 2131820667;

        public static final int hms_update = 2131820668;

        public static final int hms_update_continue = 2131820669;

        public static final int hms_update_message = 2131820670;

        public static final int hms_update_message_new = 2131820671;

        public static final int hms_update_nettype = 2131820672;

        public static final int hms_update_title = 2131820673;

        public static final int push_cat_body = 2131820823;

        public static final int push_cat_head = 2131820824;

        public static final int system_default_channel = 2131820843;

        public static final int upsdk_app_download_info_new = 2131820902;

        public static final int upsdk_app_download_installing = 2131820903;

        public static final int upsdk_app_size = 2131820904;

        public static final int upsdk_app_version = 2131820905;

        public static final int upsdk_appstore_install = 2131820906;

        public static final int upsdk_apptouch_store_url = 2131820907;

        public static final int upsdk_cancel = 2131820908;

        public static final int upsdk_checking_update_prompt = 2131820909;

        public static final int upsdk_choice_update = 2131820910;

        public static final int upsdk_detail = 2131820911;

        public static final int upsdk_getting_message_fail_prompt_toast = 2131820912;

        public static final int upsdk_mobile_dld_warn = 2131820913;

        public static final int upsdk_no_available_network_prompt_toast = 2131820914;

        public static final int upsdk_ota_app_name = 2131820915;

        public static final int upsdk_ota_cancel = 2131820916;

        public static final int upsdk_ota_force_cancel_new = 2131820917;

        public static final int upsdk_ota_notify_updatebtn = 2131820918;

        public static final int upsdk_ota_title = 2131820919;

        public static final int upsdk_storage_utils = 2131820920;

        public static final int upsdk_store_url = 2131820921;

        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131820922;

        public static final int upsdk_third_app_dl_install_failed = 2131820923;

        public static final int upsdk_third_app_dl_sure_cancel_download = 2131820924;

        public static final int upsdk_update_check_no_new_version = 2131820925;
    }
}
