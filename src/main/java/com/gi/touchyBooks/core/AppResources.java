/*
 * Groups fixed int values into nested final classes named Anim, Dimen, Id, Layout, Drawable2, Raw
 * and Strings. There are no methods and no mutable state. Fields take two forms. Fields
 * initialized on their declaration line are compile-time constants, and the Java compiler copies
 * them into every class that reads them. Blank finals are assigned in a nested class's static
 * block; they are read from the field at run time and first force that nested class to initialize.
 * Each nested class initializes on its own, so reading Strings never runs the static block of Id.
 */
package com.gi.touchyBooks.core;

/**
 * Declares no fields of its own, so every value is reached through a nested class, as in
 * AppResources.Strings.loading. The same simple name can appear in two nested classes with
 * different values: icon is 2131230841 in Id and 2130837759 in Drawable2. A static import on
 * demand of two nested classes that share a name makes an unqualified use of that name a compile
 * error.
 */
public final class AppResources {

	/**
	 * Holds two fields, and both are blank finals, so neither is a constant variable. Callers read
	 * them at run time, and neither can serve as a switch case label or an annotation element
	 * value.
	 */
	public static final class Anim {

		public static final int hide_menu;
		public static final int show_menu;

		static {
			hide_menu = 2130968576;
			// Sits exactly one above hide_menu (2130968577 minus 2130968576 is 1), so the two
			// entries are adjacent in value as well as in source.
			show_menu = 2130968577;
		}

	}

	/**
	 * Mixes both field forms. Every dimension except download_progress_bar_text_size is a
	 * compile-time constant, and that one field is filled in by the static block at the end of the
	 * class.
	 */
	public static final class Dimen {

		/**
		 * Fields are listed by name, not by value, so their order says nothing about numeric
		 * order. abs__config_prefDialogWidth, further down, holds 2131427328, the smallest value
		 * in Dimen, while this field holds the next one, 2131427329.
		 */
		public static final int abs__action_bar_default_height = 2131427329;
		public static final int abs__action_bar_icon_vertical_padding = 2131427330;
		/**
		 * In the subtitle group, name order and value order disagree: bottom_margin is 2131427334,
		 * while text_size, listed after it, is 2131427332 and top_margin is 2131427333.
		 */
		public static final int abs__action_bar_subtitle_bottom_margin = 2131427334;
		public static final int abs__action_bar_subtitle_text_size = 2131427332;
		public static final int abs__action_bar_subtitle_top_margin = 2131427333;
		public static final int abs__action_bar_title_text_size = 2131427331;
		public static final int abs__action_button_min_width = 2131427335;
		public static final int abs__alert_dialog_title_height = 2131427336;
		public static final int abs__config_prefDialogWidth = 2131427328;
		public static final int abs__dialog_min_width_major = 2131427337;
		public static final int abs__dialog_min_width_minor = 2131427338;
		public static final int abs__dropdownitem_icon_width = 2131427341;
		public static final int abs__dropdownitem_text_padding_left = 2131427339;
		public static final int abs__dropdownitem_text_padding_right = 2131427340;
		public static final int abs__search_view_preferred_width = 2131427343;
		public static final int abs__search_view_text_min_width = 2131427342;
		/**
		 * Follows the sixteen abs__ dimensions, which fill 2131427328 through 2131427343 with no
		 * gap. No field in Dimen holds a value from 2131427345 through 2131427378; the next value
		 * used is 2131427379.
		 */
		public static final int action_button_min_width = 2131427344;
		/**
		 * A blank final among otherwise constant fields. Because it is not a constant variable,
		 * reading code compiles to a field read. A new value set in the static block therefore
		 * reaches callers without recompiling them, unlike for the neighbouring fields, whose old
		 * values stay copied into callers until those are rebuilt.
		 */
		public static final int download_progress_bar_text_size;
		/**
		 * The nineteen pt_ dimensions fill 2131427380 through 2131427398 in an order unrelated to
		 * their names. pt_gold_tablet_subscribe_now_container_margin_sides holds the lowest of
		 * them, 2131427380, and pt_gold_tablet_newsletter_insert_email_padding_sides holds
		 * 2131427398, the highest in Dimen.
		 */
		public static final int pt_cute_dialog_button_close_padding = 2131427397;
		public static final int pt_cute_dialog_button_height = 2131427393;
		public static final int pt_cute_dialog_button_text_size = 2131427396;
		public static final int pt_cute_dialog_button_width = 2131427392;
		public static final int pt_cute_dialog_logo_height = 2131427389;
		public static final int pt_cute_dialog_logo_width = 2131427388;
		public static final int pt_cute_dialog_message_text_size = 2131427395;
		public static final int pt_cute_dialog_mr_hat_height = 2131427391;
		public static final int pt_cute_dialog_mr_hat_width = 2131427390;
		public static final int pt_cute_dialog_title_text_size = 2131427394;
		public static final int pt_gold_subscribe_now_tick = 2131427386;
		public static final int pt_gold_tablet_newsletter_insert_email_padding_sides = 2131427398;
		public static final int pt_gold_tablet_subscribe_now_button_spacing = 2131427385;
		public static final int pt_gold_tablet_subscribe_now_button_width = 2131427384;
		public static final int pt_gold_tablet_subscribe_now_container_margin_sides = 2131427380;
		public static final int pt_gold_tablet_subscribe_now_container_margin_vertical = 2131427381;
		public static final int pt_gold_tablet_subscribe_now_featured_list_margin_vertical = 2131427387;
		public static final int pt_gold_tablet_subscribe_now_padding_sides = 2131427382;
		public static final int pt_gold_tablet_subscribe_now_padding_topbottom = 2131427383;

		static {
			// Assigns the single blank final of Dimen. Its value, 2131427379, is one below the
			// lowest pt_ value of 2131427380, so with this field counted, 2131427379 through
			// 2131427398 is covered without a gap.
			download_progress_bar_text_size = 2131427379;
		}

	}

	/**
	 * Keeps eleven blank finals among constant fields, all assigned in the static block at the end
	 * of the class. When code switches on one of these ids, only the constant fields may appear as
	 * case labels.
	 */
	public static final class Id {

		/**
		 * Apart from realtabcontent, every value in Id lies between 2131230720, held by
		 * wrap_content, and 2131230954, held by bugs_other.
		 */
		public static final int abs__action_bar = 2131230757;
		public static final int abs__action_bar_container = 2131230756;
		public static final int abs__action_bar_subtitle = 2131230740;
		public static final int abs__action_bar_title = 2131230739;
		public static final int abs__action_context_bar = 2131230758;
		public static final int abs__action_menu_divider = 2131230732;
		public static final int abs__action_menu_presenter = 2131230733;
		public static final int abs__action_mode_bar = 2131230761;
		public static final int abs__action_mode_bar_stub = 2131230760;
		public static final int abs__action_mode_close_button = 2131230743;
		public static final int abs__activity_chooser_view_content = 2131230744;
		public static final int abs__checkbox = 2131230753;
		public static final int abs__content = 2131230752;
		public static final int abs__default_activity_button = 2131230747;
		public static final int abs__expand_activities_button = 2131230745;
		public static final int abs__home = 2131230730;
		public static final int abs__icon = 2131230749;
		public static final int abs__image = 2131230746;
		public static final int abs__imageButton = 2131230741;
		public static final int abs__list_item = 2131230748;
		public static final int abs__progress_circular = 2131230734;
		public static final int abs__progress_horizontal = 2131230735;
		public static final int abs__radio = 2131230755;
		public static final int abs__search_badge = 2131230764;
		public static final int abs__search_bar = 2131230763;
		public static final int abs__search_button = 2131230765;
		public static final int abs__search_close_btn = 2131230770;
		public static final int abs__search_edit_frame = 2131230766;
		public static final int abs__search_go_btn = 2131230772;
		public static final int abs__search_mag_icon = 2131230767;
		public static final int abs__search_plate = 2131230768;
		public static final int abs__search_src_text = 2131230769;
		public static final int abs__search_voice_btn = 2131230773;
		public static final int abs__shortcut = 2131230754;
		public static final int abs__split_action_bar = 2131230759;
		public static final int abs__submit_area = 2131230771;
		public static final int abs__textButton = 2131230742;
		public static final int abs__title = 2131230750;
		public static final int abs__titleDivider = 2131230751;
		public static final int abs__up = 2131230731;
		/**
		 * Starts a run of values from 2131230809 through 2131230816, spread across the name order.
		 * The run also covers buy_button, item_choices, payload_edit_button, owned_items, log,
		 * description and payload_text, in that value order.
		 */
		public static final int billing_supported = 2131230809;
		/**
		 * bugs_crashes, bugs_other and bugs_purchases are blank finals. The static block assigns
		 * them 2131230953, 2131230954 and 2131230952, the top of the range in Id.
		 */
		public static final int bugs_crashes;
		public static final int bugs_other;
		public static final int bugs_purchases;
		public static final int buy_button = 2131230810;
		public static final int cute_dialog_no_connection_button = 2131230857;
		/**
		 * descara_240 and descara_241 are blank finals. Their values, 2131230780 and 2131230781,
		 * are set in the static block right before the three goto_ buttons that are also assigned
		 * there.
		 */
		public static final int descara_240;
		public static final int descara_241;
		public static final int description = 2131230815;
		public static final int disableHome = 2131230729;
		/**
		 * downloadId heads a run at 2131230802 through 2131230808 with pause_download_button,
		 * resume_download_button, progress_bars, goto_books_button, mostrar_toast and myListView.
		 * The run ends just before billing_supported at 2131230809.
		 */
		public static final int downloadId = 2131230802;
		public static final int edit_query = 2131230762;
		public static final int feedback_container = 2131230951;
		public static final int goto_books_button = 2131230806;
		public static final int goto_dmanager_button;
		public static final int goto_dugeons_button;
		public static final int goto_first = 2131230828;
		public static final int goto_last = 2131230829;
		public static final int goto_tabs_button;
		/**
		 * homeAsUp is one of ten ids that take the consecutive values 2131230720 through
		 * 2131230729, the lowest in the class apart from realtabcontent. The others are
		 * wrap_content, normal, listMode, tabMode, useLogo, showHome, showTitle, showCustom and
		 * disableHome.
		 */
		public static final int homeAsUp = 2131230726;
		public static final int icon = 2131230841;
		public static final int imageView1 = 2131230856;
		public static final int item_choices = 2131230811;
		public static final int item_name = 2131230835;
		public static final int item_quantity = 2131230836;
		public static final int layoutAdsGroup = 2131230774;
		public static final int listMode = 2131230722;
		public static final int log = 2131230814;
		public static final int message = 2131230775;
		public static final int mostrar_toast = 2131230807;
		public static final int myListView = 2131230808;
		public static final int normal = 2131230721;
		public static final int owned_items = 2131230813;
		public static final int pager = 2131230827;
		public static final int pause_download_button = 2131230803;
		public static final int payload_edit_button = 2131230812;
		public static final int payload_text = 2131230816;
		public static final int progress_bars = 2131230805;
		/**
		 * Holds 16842752, far below every other value in Id, so a range check built from
		 * 2131230720 and 2131230954 would exclude it. It is still a compile-time constant and is
		 * copied into callers like its neighbours.
		 */
		public static final int realtabcontent = 16842752;
		public static final int resume_download_button = 2131230804;
		public static final int showCustom = 2131230728;
		public static final int showHome = 2131230725;
		public static final int showTitle = 2131230727;
		/**
		 * subscribeNowCloseIcon and the two subscribe_now_ price ids are blank finals set to
		 * 2131230948, 2131230949 and 2131230950. The constant subscribe_now_container sits well
		 * apart from them, at 2131230858.
		 */
		public static final int subscribeNowCloseIcon;
		public static final int subscribe_now_container = 2131230858;
		public static final int subscribe_now_monthly_price;
		public static final int subscribe_now_yearly_price;
		public static final int tabMode = 2131230723;
		public static final int text = 2131230790;
		public static final int useLogo = 2131230724;
		public static final int wrap_content = 2131230720;

		static {
			bugs_crashes = 2131230953;
			bugs_other = 2131230954;
			bugs_purchases = 2131230952;
			descara_240 = 2131230780;
			descara_241 = 2131230781;
			goto_dmanager_button = 2131230782;
			goto_dugeons_button = 2131230783;
			goto_tabs_button = 2131230784;
			subscribeNowCloseIcon = 2131230948;
			subscribe_now_monthly_price = 2131230949;
			subscribe_now_yearly_price = 2131230950;
		}
	}

	/**
	 * Layout values span 2130903040 through 2130903129. Six of them are blank finals assigned in
	 * the static block, and the rest are constants copied into the classes that use them.
	 */
	public static final class Layout {

		/**
		 * The twenty-three abs__ layouts fill 2130903040 through 2130903062 one after another.
		 * Here name order and value order agree, so abs__action_bar_home holds the lowest value of
		 * the run and abs__simple_dropdown_hint the highest.
		 */
		public static final int abs__action_bar_home = 2130903040;
		public static final int abs__action_bar_tab = 2130903041;
		public static final int abs__action_bar_tab_bar_view = 2130903042;
		public static final int abs__action_bar_title_item = 2130903043;
		public static final int abs__action_menu_item_layout = 2130903044;
		public static final int abs__action_menu_layout = 2130903045;
		public static final int abs__action_mode_bar = 2130903046;
		public static final int abs__action_mode_close_item = 2130903047;
		public static final int abs__activity_chooser_view = 2130903048;
		public static final int abs__activity_chooser_view_list_item = 2130903049;
		public static final int abs__dialog_title_holo = 2130903050;
		public static final int abs__list_menu_item_checkbox = 2130903051;
		public static final int abs__list_menu_item_icon = 2130903052;
		public static final int abs__list_menu_item_layout = 2130903053;
		public static final int abs__list_menu_item_radio = 2130903054;
		public static final int abs__popup_menu_item_layout = 2130903055;
		public static final int abs__screen_action_bar = 2130903056;
		public static final int abs__screen_action_bar_overlay = 2130903057;
		public static final int abs__screen_simple = 2130903058;
		public static final int abs__screen_simple_overlay_action_mode = 2130903059;
		public static final int abs__search_dropdown_item_icons_2line = 2130903060;
		public static final int abs__search_view = 2130903061;
		public static final int abs__simple_dropdown_hint = 2130903062;
		/**
		 * Continues the abs__ run directly: ads_container is 2130903063 and billing_not_supported
		 * is 2130903064.
		 */
		public static final int ads_container = 2130903063;
		public static final int billing_not_supported = 2130903064;
		/**
		 * core_test, default_fragment and download_manager are blank finals. download_manager gets
		 * 2130903075, one below the constant dugeons at 2130903076, so adjacent values can differ
		 * in field form.
		 */
		public static final int core_test;
		public static final int default_fragment;
		public static final int download_item = 2130903074;
		public static final int download_manager;
		public static final int dugeons = 2130903076;
		/**
		 * The name edit_payload also appears in Strings with a different value: 2131099682 there
		 * against 2130903077 here. The nested class name must stay in any reference to it.
		 */
		public static final int edit_payload = 2130903077;
		public static final int fragment_pager = 2130903084;
		public static final int fragment_tabs = 2130903085;
		public static final int item_row = 2130903090;
		public static final int list_item_icon_text = 2130903101;
		public static final int main = 2130903102;
		public static final int pt_cute_dialog_no_internet = 2130903107;
		public static final int pt_cute_dialog_verify_subscription = 2130903108;
		public static final int pt_subscribe_now;
		public static final int report_problem;
		public static final int root = 2130903122;
		public static final int sherlock_spinner_dropdown_item = 2130903125;
		public static final int sherlock_spinner_item = 2130903126;
		public static final int tabs;
		public static final int test = 2130903129;

		static {
			core_test = 2130903066;
			default_fragment = 2130903071;
			download_manager = 2130903075;
			pt_subscribe_now = 2130903120;
			report_problem = 2130903121;
			tabs = 2130903128;
		}

	}

	/**
	 * Drawable values span 2130837504 through 2130838040. Only list_selector_preferences and
	 * notification_icon are blank finals.
	 */
	public static final class Drawable2 {

		/**
		 * The abs__ drawables take every value from 2130837504 to 2130837622, one per field in
		 * name order: 119 fields and 119 values.
		 */
		public static final int abs__ab_bottom_solid_dark_holo = 2130837504;
		public static final int abs__ab_bottom_solid_inverse_holo = 2130837505;
		public static final int abs__ab_bottom_solid_light_holo = 2130837506;
		public static final int abs__ab_bottom_transparent_dark_holo = 2130837507;
		public static final int abs__ab_bottom_transparent_light_holo = 2130837508;
		public static final int abs__ab_share_pack_holo_dark = 2130837509;
		public static final int abs__ab_share_pack_holo_light = 2130837510;
		public static final int abs__ab_solid_dark_holo = 2130837511;
		public static final int abs__ab_solid_light_holo = 2130837512;
		public static final int abs__ab_solid_shadow_holo = 2130837513;
		public static final int abs__ab_stacked_solid_dark_holo = 2130837514;
		public static final int abs__ab_stacked_solid_inverse_holo = 2130837515;
		public static final int abs__ab_stacked_solid_light_holo = 2130837516;
		public static final int abs__ab_stacked_transparent_dark_holo = 2130837517;
		public static final int abs__ab_stacked_transparent_light_holo = 2130837518;
		public static final int abs__ab_transparent_dark_holo = 2130837519;
		public static final int abs__ab_transparent_light_holo = 2130837520;
		public static final int abs__activated_background_holo_dark = 2130837521;
		public static final int abs__activated_background_holo_light = 2130837522;
		public static final int abs__btn_cab_done_default_holo_dark = 2130837523;
		public static final int abs__btn_cab_done_default_holo_light = 2130837524;
		public static final int abs__btn_cab_done_focused_holo_dark = 2130837525;
		public static final int abs__btn_cab_done_focused_holo_light = 2130837526;
		public static final int abs__btn_cab_done_holo_dark = 2130837527;
		public static final int abs__btn_cab_done_holo_light = 2130837528;
		public static final int abs__btn_cab_done_pressed_holo_dark = 2130837529;
		public static final int abs__btn_cab_done_pressed_holo_light = 2130837530;
		public static final int abs__cab_background_bottom_holo_dark = 2130837531;
		public static final int abs__cab_background_bottom_holo_light = 2130837532;
		public static final int abs__cab_background_top_holo_dark = 2130837533;
		public static final int abs__cab_background_top_holo_light = 2130837534;
		public static final int abs__dialog_bottom_holo_dark = 2130837535;
		public static final int abs__dialog_bottom_holo_light = 2130837536;
		public static final int abs__dialog_full_holo_dark = 2130837537;
		public static final int abs__dialog_full_holo_light = 2130837538;
		public static final int abs__ic_ab_back_holo_dark = 2130837539;
		public static final int abs__ic_ab_back_holo_light = 2130837540;
		public static final int abs__ic_cab_done_holo_dark = 2130837541;
		public static final int abs__ic_cab_done_holo_light = 2130837542;
		public static final int abs__ic_clear = 2130837543;
		public static final int abs__ic_clear_disabled = 2130837544;
		public static final int abs__ic_clear_holo_light = 2130837545;
		public static final int abs__ic_clear_normal = 2130837546;
		public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837547;
		public static final int abs__ic_clear_search_api_holo_light = 2130837548;
		public static final int abs__ic_go = 2130837549;
		public static final int abs__ic_go_search_api_holo_light = 2130837550;
		public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837551;
		public static final int abs__ic_menu_moreoverflow_holo_light = 2130837552;
		public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837553;
		public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837554;
		public static final int abs__ic_menu_share_holo_dark = 2130837555;
		public static final int abs__ic_menu_share_holo_light = 2130837556;
		public static final int abs__ic_search = 2130837557;
		public static final int abs__ic_search_api_holo_light = 2130837558;
		public static final int abs__ic_voice_search = 2130837559;
		public static final int abs__ic_voice_search_api_holo_light = 2130837560;
		public static final int abs__item_background_holo_dark = 2130837561;
		public static final int abs__item_background_holo_light = 2130837562;
		public static final int abs__list_activated_holo = 2130837563;
		public static final int abs__list_divider_holo_dark = 2130837564;
		public static final int abs__list_divider_holo_light = 2130837565;
		public static final int abs__list_focused_holo = 2130837566;
		public static final int abs__list_longpressed_holo = 2130837567;
		public static final int abs__list_pressed_holo_dark = 2130837568;
		public static final int abs__list_pressed_holo_light = 2130837569;
		public static final int abs__list_selector_background_transition_holo_dark = 2130837570;
		public static final int abs__list_selector_background_transition_holo_light = 2130837571;
		public static final int abs__list_selector_disabled_holo_dark = 2130837572;
		public static final int abs__list_selector_disabled_holo_light = 2130837573;
		public static final int abs__list_selector_holo_dark = 2130837574;
		public static final int abs__list_selector_holo_light = 2130837575;
		public static final int abs__menu_dropdown_panel_holo_dark = 2130837576;
		public static final int abs__menu_dropdown_panel_holo_light = 2130837577;
		public static final int abs__progress_bg_holo_dark = 2130837578;
		public static final int abs__progress_bg_holo_light = 2130837579;
		public static final int abs__progress_horizontal_holo_dark = 2130837580;
		public static final int abs__progress_horizontal_holo_light = 2130837581;
		public static final int abs__progress_medium_holo = 2130837582;
		public static final int abs__progress_primary_holo_dark = 2130837583;
		public static final int abs__progress_primary_holo_light = 2130837584;
		public static final int abs__progress_secondary_holo_dark = 2130837585;
		public static final int abs__progress_secondary_holo_light = 2130837586;
		public static final int abs__search_dropdown_dark = 2130837587;
		public static final int abs__search_dropdown_light = 2130837588;
		public static final int abs__spinner_20_inner_holo = 2130837589;
		public static final int abs__spinner_20_outer_holo = 2130837590;
		public static final int abs__spinner_48_inner_holo = 2130837591;
		public static final int abs__spinner_48_outer_holo = 2130837592;
		public static final int abs__spinner_ab_default_holo_dark = 2130837593;
		public static final int abs__spinner_ab_default_holo_light = 2130837594;
		public static final int abs__spinner_ab_disabled_holo_dark = 2130837595;
		public static final int abs__spinner_ab_disabled_holo_light = 2130837596;
		public static final int abs__spinner_ab_focused_holo_dark = 2130837597;
		public static final int abs__spinner_ab_focused_holo_light = 2130837598;
		public static final int abs__spinner_ab_holo_dark = 2130837599;
		public static final int abs__spinner_ab_holo_light = 2130837600;
		public static final int abs__spinner_ab_pressed_holo_dark = 2130837601;
		public static final int abs__spinner_ab_pressed_holo_light = 2130837602;
		public static final int abs__tab_indicator_ab_holo = 2130837603;
		public static final int abs__tab_indicator_holo = 2130837604;
		public static final int abs__tab_selected_focused_holo = 2130837605;
		public static final int abs__tab_selected_holo = 2130837606;
		public static final int abs__tab_selected_pressed_holo = 2130837607;
		public static final int abs__tab_unselected_focused_holo = 2130837608;
		public static final int abs__tab_unselected_holo = 2130837609;
		public static final int abs__tab_unselected_pressed_holo = 2130837610;
		public static final int abs__textfield_search_default_holo_dark = 2130837611;
		public static final int abs__textfield_search_default_holo_light = 2130837612;
		public static final int abs__textfield_search_right_default_holo_dark = 2130837613;
		public static final int abs__textfield_search_right_default_holo_light = 2130837614;
		public static final int abs__textfield_search_right_selected_holo_dark = 2130837615;
		public static final int abs__textfield_search_right_selected_holo_light = 2130837616;
		public static final int abs__textfield_search_selected_holo_dark = 2130837617;
		public static final int abs__textfield_search_selected_holo_light = 2130837618;
		public static final int abs__textfield_searchview_holo_dark = 2130837619;
		public static final int abs__textfield_searchview_holo_light = 2130837620;
		public static final int abs__textfield_searchview_right_holo_dark = 2130837621;
		public static final int abs__textfield_searchview_right_holo_light = 2130837622;
		/**
		 * Resumes after a gap, since no field here holds 2130837623 through 2130837626.
		 */
		public static final int actionbar_ic_info = 2130837627;
		public static final int actionbar_ic_premiun = 2130837628;
		public static final int award_win = 2130837641;
		public static final int banner_bg = 2130837648;
		public static final int big_star_off = 2130837657;
		public static final int big_star_on = 2130837658;
		public static final int bt_close = 2130837686;
		public static final int btn_subscribe_monthly = 2130837689;
		public static final int btn_subscribe_yearly = 2130837690;
		public static final int default_cover = 2130837702;
		public static final int ic_launcher = 2130837751;
		public static final int icon = 2130837759;
		public static final int list_selector_background = 2130837800;
		/**
		 * A blank final set to 2130837801 in the static block, one above the constant
		 * list_selector_background at 2130837800.
		 */
		public static final int list_selector_preferences;
		public static final int notification_icon;
		public static final int pt_cute_dialog_bg = 2130837836;
		public static final int pt_cute_dialog_button_bg = 2130837837;
		public static final int pt_cute_dialog_check = 2130837838;
		public static final int pt_cute_dialog_mr_hat = 2130837839;
		public static final int pt_gold_featured_background = 2130837846;
		public static final int pt_gold_promo_code_icon = 2130837847;
		public static final int pt_gold_restore_icon = 2130837848;
		public static final int pt_gold_shape_subscribe_now = 2130837856;
		public static final int pt_gold_tick = 2130837857;
		public static final int pt_logo = 2130837869;
		public static final int pt_shape_bg_cute_dialog = 2130837873;
		/**
		 * The nine ratingbar_ drawables hold the consecutive values 2130837939 through 2130837947
		 * in name order.
		 */
		public static final int ratingbar_big = 2130837939;
		public static final int ratingbar_big_empty = 2130837940;
		public static final int ratingbar_big_filled = 2130837941;
		public static final int ratingbar_normal = 2130837942;
		public static final int ratingbar_normal_empty = 2130837943;
		public static final int ratingbar_normal_filled = 2130837944;
		public static final int ratingbar_small = 2130837945;
		public static final int ratingbar_small_empty = 2130837946;
		public static final int ratingbar_small_filled = 2130837947;
		public static final int reload_icon = 2130837949;
		public static final int reload_selector_background = 2130837950;
		public static final int shape_preference = 2130837995;
		public static final int shape_reload = 2130838007;
		public static final int shape_reload_disabled = 2130838008;
		public static final int shape_reload_pressed = 2130838009;
		public static final int shape_row_transparent = 2130838014;
		/**
		 * The four star_ drawables hold 2130838031 through 2130838034, and the four tab_a entries
		 * below hold 2130838037 through 2130838040, both runs in name order.
		 */
		public static final int star_off = 2130838031;
		public static final int star_off_small = 2130838032;
		public static final int star_on = 2130838033;
		public static final int star_on_small = 2130838034;
		public static final int tab_a = 2130838037;
		public static final int tab_a_focused = 2130838038;
		public static final int tab_a_normal = 2130838039;
		public static final int tab_a_selected = 2130838040;

		static {
			list_selector_preferences = 2130837801;
			notification_icon = 2130837815;
		}

	}

	/**
	 * Holds two values one apart: report_problem_message, a blank final, is 2131034120, and
	 * talk_to_friend_message, a constant, is 2131034121.
	 */
	public static final class Raw {

		public static final int report_problem_message;
		public static final int talk_to_friend_message = 2131034121;

		static {
			report_problem_message = 2131034120;
		}

	}

	/**
	 * Strings spans 2131099648 through 2131099957. It carries twenty-seven blank finals, the most
	 * of any nested class, all assigned in the static block at its end.
	 */
	public static final class Strings {

		/**
		 * Listed first because its capital N orders before every lowercase initial in the name
		 * order used here.
		 */
		public static final int NotEnoughRatings = 2131099799;
		public static final int aboutUs = 2131099894;
		/**
		 * The abs__ strings fill 2131099654 through 2131099668, but name order differs from value
		 * order. abs__activity_chooser_view_see_all is 2131099658, while the dialog title listed
		 * before it is 2131099659.
		 */
		public static final int abs__action_bar_home_description = 2131099654;
		public static final int abs__action_bar_up_description = 2131099655;
		public static final int abs__action_menu_overflow_description = 2131099656;
		public static final int abs__action_mode_done = 2131099657;
		public static final int abs__activity_chooser_view_dialog_title_default = 2131099659;
		public static final int abs__activity_chooser_view_see_all = 2131099658;
		public static final int abs__activitychooserview_choose_application = 2131099661;
		public static final int abs__searchview_description_clear = 2131099666;
		public static final int abs__searchview_description_query = 2131099665;
		public static final int abs__searchview_description_search = 2131099664;
		public static final int abs__searchview_description_submit = 2131099667;
		public static final int abs__searchview_description_voice = 2131099668;
		public static final int abs__share_action_provider_share_with = 2131099660;
		public static final int abs__shareactionprovider_share_with = 2131099662;
		public static final int abs__shareactionprovider_share_with_application = 2131099663;
		/**
		 * Message and title pairs sit next to each other in value, but their order varies.
		 * accountMessage is 2131099740 and accountTitle is 2131099741, while
		 * billing_not_supported_title at 2131099669 precedes billing_not_supported_message at
		 * 2131099670.
		 */
		public static final int accountMessage = 2131099740;
		public static final int accountTitle = 2131099741;
		public static final int ageRange1 = 2131099885;
		public static final int ageRange3 = 2131099886;
		public static final int ageRange6 = 2131099887;
		public static final int ageRange8 = 2131099888;
		public static final int ageRangeAll = 2131099889;
		public static final int alertMessageSecureIdNotFound = 2131099853;
		public static final int alert_dialog_message_standaloneFirstOpened = 2131099884;
		public static final int alert_dialog_message_standalonePubNoAvailable = 2131099883;
		public static final int amazon_inapp_not_available = 2131099739;
		public static final int android_test_canceled = 2131099676;
		public static final int android_test_item_unavailable = 2131099678;
		public static final int android_test_purchased = 2131099677;
		public static final int android_test_refunded = 2131099679;
		public static final int back = 2131099714;
		public static final int billing_not_supported_message = 2131099670;
		public static final int billing_not_supported_title = 2131099669;
		public static final int booksAppCrash = 2131099742;
		public static final int bookstore = 2131099743;
		public static final int buy = 2131099680;
		public static final int buySubscription = 2131099895;
		public static final int buybook = 2131099744;
		public static final int cancel = 2131099746;
		public static final int cannot_connect_message = 2131099672;
		public static final int cannot_connect_title = 2131099671;
		public static final int catalogSearch = 2131099745;
		public static final int category = 2131099937;
		/**
		 * A blank final at 2131099860, directly after the constants category_user_preferences at
		 * 2131099858 and category_links_preferences at 2131099859.
		 */
		public static final int category_control_preferences;
		public static final int category_links_preferences = 2131099859;
		public static final int category_user_preferences = 2131099858;
		public static final int checkingPromoCode = 2131099896;
		public static final int checkingPromoCodeErrorMessage = 2131099897;
		public static final int checkingPromoCodeErrorTitle = 2131099898;
		public static final int clientVersion;
		public static final int comming = 2131099748;
		public static final int commingSoon = 2131099749;
		public static final int connectionFailMessage = 2131099750;
		public static final int connectionFailTitle = 2131099751;
		public static final int contactUs = 2131099752;
		public static final int contactUsButton = 2131099753;
		public static final int contact_us_email = 2131099956;
		public static final int continue_str = 2131099754;
		public static final int controls = 2131099755;
		public static final int cute_dialog_no_connection_message = 2131099949;
		public static final int cute_dialog_no_connection_text_button = 2131099950;
		public static final int cute_dialog_no_connection_tittle = 2131099948;
		public static final int cute_dialog_verify_subscription_tip_1 = 2131099951;
		public static final int cute_dialog_verify_subscription_tip_2 = 2131099952;
		public static final int daysRemaining = 2131099931;
		public static final int deletePublicationMessage = 2131099756;
		public static final int deletePublicationTitle = 2131099757;
		public static final int demo = 2131099758;
		public static final int detail = 2131099759;
		public static final int dialog_exit_text = 2131099734;
		public static final int download = 2131099939;
		/**
		 * In this pair the message is a blank final at 2131099760 and its title a constant at
		 * 2131099761, so only the title can be a case label.
		 */
		public static final int downloadFailDiskSpaceMessage;
		public static final int downloadFailDiskSpaceTitle = 2131099761;
		public static final int downloadFailMessage = 2131099762;
		public static final int downloadFailTitle = 2131099763;
		public static final int downloaded = 2131099869;
		public static final int downloading = 2131099870;
		public static final int ebookIsDownloadingMessage = 2131099764;
		public static final int ebookIsDownloadingTitle = 2131099765;
		public static final int edit_payload = 2131099682;
		public static final int edit_payload_accept = 2131099684;
		public static final int edit_payload_clear = 2131099685;
		public static final int edit_payload_title = 2131099683;
		public static final int emailNotValidText = 2131099766;
		public static final int emailNotValidTitle = 2131099767;
		public static final int enterPromoCodePlaceholder = 2131099899;
		public static final int enterPromoCodeTitle = 2131099900;
		public static final int error = 2131099768;
		public static final int facebook = 2131099769;
		public static final int featuredSectionName = 2131099770;
		public static final int followPlayTales = 2131099901;
		public static final int followUs = 2131099902;
		public static final int free = 2131099771;
		public static final int free_with_ads_button_text = 2131099942;
		public static final int friendEmail = 2131099772;
		public static final int fullBookshelfMessage = 2131099903;
		public static final int fullBookshelfTitle = 2131099904;
		public static final int fullToDemoErrorMessage = 2131099773;
		public static final int help_url = 2131099675;
		public static final int howToUse = 2131099905;
		public static final int info = 2131099906;
		public static final int info_about = 2131099946;
		public static final int info_faq = 2131099947;
		public static final int info_kit = 2131099945;
		public static final int info_pref_title_currency_converter = 2131099868;
		public static final int info_settings = 2131099943;
		public static final int info_use = 2131099944;
		public static final int install = 2131099872;
		public static final int installationFailCorruptDataMessage = 2131099774;
		public static final int installationFailCorruptDataTitle = 2131099775;
		public static final int installationFailDiskSpaceMessage = 2131099776;
		public static final int installationFailDiskSpaceTitle = 2131099777;
		public static final int installationId;
		public static final int installed = 2131099779;
		public static final int installing = 2131099780;
		public static final int integrityMessage = 2131099882;
		public static final int items_for_sale = 2131099686;
		public static final int items_you_own = 2131099687;
		public static final int keepInTouchIntro = 2131099781;
		public static final int keepInTouchSectionName = 2131099782;
		public static final int keepInTouchTitle = 2131099783;
		public static final int language = 2131099784;
		public static final int learn_more = 2131099674;
		public static final int loading;
		public static final int mailCrashBody = 2131099786;
		/**
		 * mailCrashSubject, mailOtherSubject and mailPaymentSubject are blank finals, and each
		 * sits one above its body string. For example, the crash pair uses 2131099786 and
		 * 2131099787. Both mailInfo strings are constants.
		 */
		public static final int mailCrashSubject;
		public static final int mailInfoBody = 2131099788;
		public static final int mailInfoSubject = 2131099789;
		public static final int mailOtherBody = 2131099790;
		public static final int mailOtherSubject;
		public static final int mailPaymentBody = 2131099792;
		public static final int mailPaymentSubject;
		public static final int mailShareSubject = 2131099794;
		public static final int maintenanceFailMessage = 2131099795;
		public static final int maintenanceFailTitle = 2131099796;
		public static final int moreInfo = 2131099938;
		public static final int myBooks = 2131099797;
		public static final int newsSectionName = 2131099893;
		public static final int newsletter = 2131099798;
		public static final int no = 2131099851;
		public static final int notification_pub_downloaded_content_text;
		public static final int notification_pub_downloaded_content_title = 2131099856;
		public static final int notification_pub_downloaded_ticker_text;
		public static final int ok = 2131099800;
		public static final int openPromotions = 2131099801;
		public static final int otherProblems = 2131099802;
		public static final int parentalControl;
		public static final int parentalControlMessage = 2131099804;
		public static final int parentalControlTitle = 2131099805;
		public static final int paymentFailMessage = 2131099806;
		public static final int paymentFailTitle = 2131099807;
		public static final int playTalesExperienceText = 2131099907;
		public static final int playTalesExperienceTitle = 2131099908;
		public static final int playTalesPublishingText = 2131099909;
		public static final int playTalesPublishingTitle = 2131099910;
		public static final int potions = 2131099690;
		/**
		 * pref_summary_restoring_transactions, pref_title_restoring_transactions and
		 * pref_toast_restoring_transactions are blank finals, assigned 2131099866, 2131099865 and
		 * 2131099867 in the static block.
		 */
		public static final int pref_summary_restoring_transactions;
		public static final int pref_title_restoring_transactions;
		public static final int pref_title_server_sync = 2131099862;
		public static final int pref_toast_restoring_transactions;
		/**
		 * A blank final at 2131099875, one above the constant progress_dialog_message_do_rate at
		 * 2131099874.
		 */
		public static final int progress_dialog_message_do_purchase;
		public static final int progress_dialog_message_do_rate = 2131099874;
		public static final int progress_dialog_message_do_susbcribe = 2131099878;
		public static final int progress_dialog_message_recover_info = 2131099873;
		public static final int progress_dialog_message_restart_download_publication = 2131099880;
		public static final int progress_dialog_message_server_sync;
		public static final int progress_dialog_title_server_sync;
		public static final int promoCode = 2131099911;
		public static final int promotions = 2131099808;
		public static final int pt_dialog_rate_app_message = 2131099954;
		public static final int pt_dialog_rate_app_title = 2131099953;
		/**
		 * Holds 2131099957, the highest value in Strings. It sits just above contact_us_email at
		 * 2131099956 and the blank final report_problem_email at 2131099955.
		 */
		public static final int publishing_email = 2131099957;
		public static final int purchaseFailMessage = 2131099809;
		public static final int purchaseFailTitle;
		public static final int purchaseSuccessMessage = 2131099811;
		public static final int purchaseSuccessTitle = 2131099812;
		public static final int purchased = 2131099871;
		public static final int purchasingProblems = 2131099813;
		public static final int rateButtonText = 2131099814;
		public static final int rateLabel = 2131099815;
		public static final int rateSuccessLabel = 2131099816;
		public static final int rateZeroText = 2131099817;
		public static final int rateZeroTitle = 2131099818;
		/**
		 * The five rate_app_dialog_ strings take the lowest values in the class, 2131099648
		 * through 2131099652. The title is lowest, followed by message, positive, negative and
		 * neutral in that order.
		 */
		public static final int rate_app_dialog_message = 2131099649;
		public static final int rate_app_dialog_negative_button = 2131099651;
		public static final int rate_app_dialog_neutral_button = 2131099652;
		public static final int rate_app_dialog_positive_button = 2131099650;
		public static final int rate_app_dialog_title = 2131099648;
		public static final int ratingErrorText = 2131099819;
		public static final int read = 2131099940;
		public static final int reads = 2131099820;
		public static final int recent_transactions = 2131099688;
		public static final int reportBug;
		public static final int report_problem_email;
		public static final int restoredSubscriptionInactiveMessage = 2131099912;
		public static final int restoredSubscriptionInactiveTitle = 2131099913;
		public static final int restoring_transactions = 2131099673;
		public static final int retry = 2131099822;
		public static final int samplesMaxReadsReached = 2131099825;
		public static final int samplesPlayInfo = 2131099823;
		public static final int samplesRemainigReadsMessage = 2131099824;
		public static final int screens = 2131099826;
		public static final int searchNoResults = 2131099828;
		public static final int searchResults = 2131099827;
		public static final int searchSectionName = 2131099829;
		public static final int selectLanguage = 2131099830;
		public static final int select_item = 2131099681;
		public static final int send = 2131099914;
		public static final int serverErrorText = 2131099831;
		public static final int serverErrorTitle = 2131099832;
		public static final int settingsControlsBlockDelete = 2131099915;
		public static final int settingsSectionName = 2131099833;
		public static final int shareButton = 2131099834;
		public static final int shareFriends = 2131099835;
		public static final int shareText = 2131099836;
		public static final int showMore = 2131099837;
		public static final int subscribe_button_text = 2131099941;
		public static final int subscripitonCheckErrorMessage = 2131099916;
		public static final int subscriptionAddErrorMessage = 2131099917;
		public static final int subscriptionAddErrorTitle = 2131099918;
		public static final int subscriptionAddSuccessMessage = 2131099919;
		public static final int subscriptionAddSuccessTitle;
		public static final int subscriptionAlreadySubscribedText = 2131099838;
		public static final int subscriptionAlreadySubscribedTitle = 2131099839;
		public static final int subscriptionCheckErrorTitle = 2131099921;
		public static final int subscriptionErrorText = 2131099840;
		public static final int subscriptionErrorTitle = 2131099841;
		public static final int subscriptionExpiredMessage = 2131099922;
		public static final int subscriptionExpiredTitle = 2131099923;
		public static final int subscriptionFeatureEightLangs = 2131099933;
		public static final int subscriptionFeatureNewPubs = 2131099934;
		public static final int subscriptionFeatureNoAds = 2131099932;
		public static final int subscriptionFeatureReadAnywhere = 2131099935;
		public static final int subscriptionInfo;
		public static final int subscriptionScreenSubscribe = 2131099925;
		public static final int subscriptionScreenSubscribeMessage = 2131099936;
		public static final int subscriptionStatusActive = 2131099926;
		public static final int subscriptionStatusInactive;
		public static final int subscriptionSuccessText = 2131099842;
		public static final int subscriptionSuccessTitle = 2131099843;
		public static final int subscriptionType1month = 2131099928;
		public static final int subscriptionType1year = 2131099929;
		public static final int talk_to_friend_title_bar = 2131099879;
		/**
		 * tbreaderVersion and touchybooksInfo are blank finals at 2131099844 and 2131099846, on
		 * either side of the constant topSectionName at 2131099845.
		 */
		public static final int tbreaderVersion;
		public static final int toast_message_error_do_rate = 2131099877;
		public static final int toast_message_purchase_ok;
		public static final int toggle_pref_summary_lock_store;
		public static final int topDownloads = 2131099892;
		public static final int topRatings = 2131099890;
		public static final int topReadings = 2131099891;
		public static final int topSectionName = 2131099845;
		public static final int touchybooksInfo;
		public static final int twitter = 2131099847;
		/**
		 * Belongs to a run from items_for_sale at 2131099686 through welcome at 2131099691. The
		 * run also takes in items_you_own, recent_transactions and potions.
		 */
		public static final int two_handed_sword = 2131099689;
		public static final int updateAvailableMessage = 2131099737;
		public static final int updateAvailableText = 2131099848;
		public static final int updateClient = 2131099738;
		public static final int user_default_newsletter = 2131099854;
		public static final int votes = 2131099849;
		public static final int wait_for_it = 2131099852;
		public static final int welcome = 2131099691;
		public static final int wrongSignatureMessage = 2131099930;
		public static final int yes = 2131099850;
		public static final int zipCorruptedMessage = 2131099881;

		static {
			category_control_preferences = 2131099860;
			clientVersion = 2131099747;
			downloadFailDiskSpaceMessage = 2131099760;
			installationId = 2131099778;
			loading = 2131099785;
			mailCrashSubject = 2131099787;
			mailOtherSubject = 2131099791;
			mailPaymentSubject = 2131099793;
			notification_pub_downloaded_content_text = 2131099857;
			notification_pub_downloaded_ticker_text = 2131099855;
			parentalControl = 2131099803;
			pref_summary_restoring_transactions = 2131099866;
			pref_title_restoring_transactions = 2131099865;
			pref_toast_restoring_transactions = 2131099867;
			progress_dialog_message_do_purchase = 2131099875;
			progress_dialog_message_server_sync = 2131099864;
			progress_dialog_title_server_sync = 2131099863;
			purchaseFailTitle = 2131099810;
			reportBug = 2131099821;
			report_problem_email = 2131099955;
			subscriptionAddSuccessTitle = 2131099920;
			subscriptionInfo = 2131099924;
			subscriptionStatusInactive = 2131099927;
			tbreaderVersion = 2131099844;
			toast_message_purchase_ok = 2131099876;
			toggle_pref_summary_lock_store = 2131099861;
			touchybooksInfo = 2131099846;
		}

	}
}
