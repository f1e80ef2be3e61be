/*
 * Holds named int identifiers grouped into six nested classes by kind: sizes (Dimen), images
 * (Drawable2), layouts (Layout), view and other ids (Id), integers (Integer) and strings
 * (StringRes). Callers read them as static fields, for example AppResources.Layout.main, and no
 * class here has methods or mutable state. Most fields are compile-time constants, whose values
 * the Java compiler copies into every class that reads them. A smaller set in each nested class is
 * declared blank and assigned in a static block at the end of that class, so reads of those fields
 * go through the field at run time and trigger that nested class's initialization.
 */
package com.gi.playtales.shelf;

/**
 * Final and made only of nested types, so it works purely as a namespace. The implicit public
 * constructor still exists, but an instance carries no fields and gives no access to anything not
 * already reachable through the static nested classes.
 */
public final class AppResources {

	/**
	 * Identifiers for sizes, margins, paddings and text sizes, looked up by field name.
	 * Declaration order is not value order: abs__action_bar_subtitle_bottom_margin holds
	 * 2131427334 while the next field holds 2131427332, so no code may assume that neighbouring
	 * fields hold consecutive numbers.
	 */
	public static final class Dimen {
		/**
		 * A literal initializer makes the field a compile-time constant. A class that reads it
		 * gets 2131427329 copied into its own bytecode, so a changed value reaches that class only
		 * after it is recompiled. The field may also serve as a switch case label.
		 */
		public static final int abs__action_bar_default_height = 2131427329;
		public static final int abs__action_bar_icon_vertical_padding = 2131427330;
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
		public static final int action_button_min_width = 2131427344;
		public static final int cover_container_margin_top = 2131427404;
		public static final int del_book_height = 2131427414;
		public static final int del_book_margin_left = 2131427415;
		public static final int del_book_width = 2131427413;
		public static final int download_progress_bar_layout_height = 2131427423;
		public static final int download_progress_bar_margin_bottom = 2131427426;
		public static final int download_progress_bar_padding_left = 2131427424;
		public static final int download_progress_bar_padding_right = 2131427425;
		public static final int download_progress_bar_text_size = 2131427379;
		public static final int grid_cover_height = 2131427406;
		public static final int grid_cover_width = 2131427405;
		public static final int grid_demo_tag_height = 2131427412;
		public static final int grid_demo_tag_width = 2131427411;
		public static final int grid_edit_button_height = 2131427403;
		public static final int grid_edit_button_width = 2131427402;
		public static final int grid_frame_height = 2131427427;
		public static final int grid_frame_width = 2131427399;
		/**
		 * Blank final with no initializer, so it is not a constant expression. It must receive
		 * exactly one assignment before Dimen finishes static initialization, and the compiler
		 * rejects the class if the assignment in the static block is removed or repeated. Reads
		 * compile to a field access, so grid_item_height and the three fields below cannot be
		 * switch case labels.
		 */
		public static final int grid_item_height;
		public static final int grid_item_shadow_margin_left;
		public static final int grid_item_shadow_margin_right;
		public static final int grid_item_width;
		/**
		 * grid_standalone_* and the fields that follow are ordinary constants again, even though
		 * they sit next to the blank finals; constant or not depends only on whether the
		 * declaration has a constant initializer.
		 */
		public static final int grid_standalone_height = 2131427408;
		public static final int grid_standalone_margin_bottom = 2131427409;
		public static final int grid_standalone_margin_left = 2131427410;
		public static final int grid_standalone_width = 2131427407;
		public static final int height_button_dialog_exit = 2131427369;
		public static final int height_button_dialog_mas_touchy = 2131427376;
		public static final int height_dialog_exit = 2131427367;
		public static final int help_bg_margin_bottom = 2131427361;
		public static final int help_bg_margin_sides = 2131427360;
		public static final int help_item_icon_padding = 2131427362;
		public static final int help_item_title_description_size = 2131427364;
		public static final int help_item_title_text_size = 2131427363;
		public static final int margin_between_buttons_dialog_exit = 2131427372;
		public static final int margin_between_buttons_mas_touchy = 2131427378;
		public static final int margin_top_buttons_dialog_exit = 2131427371;
		public static final int margin_top_buttons_dialog_mas_touchy = 2131427377;
		public static final int options_tab_icon_height = 2131427345;
		public static final int options_tab_margin_side = 2131427346;
		public static final int options_tab_text_size = 2131427347;
		public static final int options_tab_vote_button_height = 2131427421;
		public static final int options_tab_vote_button_width = 2131427420;
		public static final int options_tab_vote_inter_margin = 2131427419;
		public static final int options_tab_vote_rating_height = 2131427422;
		public static final int options_tab_vote_text_size = 2131427418;
		public static final int options_tab_widget_height = 2131427348;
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
		public static final int screenshots_grid_item_frame_height = 2131427350;
		public static final int screenshots_grid_item_frame_width = 2131427349;
		public static final int screenshots_grid_item_height = 2131427352;
		public static final int screenshots_grid_item_image_padding = 2131427353;
		public static final int screenshots_grid_item_number_bg_height = 2131427355;
		public static final int screenshots_grid_item_number_bg_width = 2131427354;
		public static final int screenshots_grid_item_number_text_height = 2131427358;
		public static final int screenshots_grid_item_number_text_margin_bottom = 2131427359;
		public static final int screenshots_grid_item_number_text_size = 2131427356;
		public static final int screenshots_grid_item_number_text_width = 2131427357;
		public static final int screenshots_grid_item_width = 2131427351;
		public static final int size_text_choose_dialog = 2131427374;
		public static final int size_text_message_dialog = 2131427373;
		public static final int text_layout_margin = 2131427365;
		public static final int width_button_dialog_exit = 2131427368;
		public static final int width_button_dialog_mas_touchy = 2131427375;
		public static final int width_dialog_exit = 2131427366;
		public static final int width_text_dialog = 2131427370;

		// Assigned here so they are not compile-time constants
		static {
			// Runs once, when Dimen is first initialized, after the constant fields above are
			// already set. Until then these four fields read as zero, but no initializer in this
			// class reads another field, so nothing observes that. Callers fetch these values at
			// run time, so a new number here reaches already compiled callers without recompiling
			// them, unlike the constants above.
			grid_item_height = 2131427401;
			grid_item_shadow_margin_left = 2131427416;
			grid_item_shadow_margin_right = 2131427417;
			grid_item_width = 2131427400;
		}
	}

	/**
	 * Identifiers for images, shapes and selectors. Some names also appear in other nested classes
	 * with different values: icon is 2130837759 here and 2131230841 in Id, standalone is
	 * 2130838030 here and 2131230914 in Id, and options is 2130837820 here and 2130903103 in
	 * Layout. Callers must therefore qualify each name with its nested class.
	 */
	public static final class Drawable2 {
		public static final int shelf_left = 2130838019;
		public static final int shelf_right = 2130838024;
		public static final int award_win = 2130837641;
		public static final int icon = 2130837759;
		public static final int ic_launcher = 2130837751;
		public static final int list_item_button_exit_selector = 2130837793;
		public static final int finish_edit_shelf = 2130837721;

		/**
		 * These four blank finals sit between constant fields. This is legal because a blank
		 * static final only has to be definitely assigned by the end of the class's static
		 * initialization, which the block at the bottom of Drawable2 does.
		 */
		public static final int standalone;
		public static final int default_cover;
		public static final int shelf_bg_land;
		public static final int shelf_bg_port;

		/**
		 * This run of abs__ fields rises by exactly one per line, from 2130837504 to 2130837622
		 * (118 steps over 118 lines). Each value is written out rather than computed, so inserting
		 * a field here does not shift the others, and the sequence is not enforced by the code.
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
		 * After the abs__ run, values still rise roughly with alphabetical order but skip numbers,
		 * for example 2130837628 to 2130837642 between actionbar_ic_premiun and back_btn. Code
		 * should look up by name and never step from one id to the next.
		 */
		public static final int actionbar_ic_info = 2130837627;
		public static final int actionbar_ic_premiun = 2130837628;
		public static final int back_btn = 2130837642;
		public static final int back_btn_touch = 2130837643;
		public static final int background_demo = 2130837647;
		public static final int banner_bg = 2130837648;
		public static final int big_star_off = 2130837657;
		public static final int big_star_on = 2130837658;
		public static final int bookgames_off = 2130837659;
		public static final int bookgames_on = 2130837660;
		public static final int bookshelf_off = 2130837661;
		public static final int bookshelf_on = 2130837662;
		public static final int boton_back = 2130837663;
		public static final int boton_back_touch = 2130837664;
		/**
		 * Names carrying an hd_ or sd_ part and a two-letter suffix come in matching sets of five,
		 * one per suffix. Choosing among them needs a lookup by field, because no arithmetic on
		 * the values picks the matching entry.
		 */
		public static final int boton_mas_touchy_hd_de = 2130837665;
		public static final int boton_mas_touchy_hd_en = 2130837666;
		public static final int boton_mas_touchy_hd_es = 2130837667;
		public static final int boton_mas_touchy_hd_fr = 2130837668;
		public static final int boton_mas_touchy_hd_it = 2130837669;
		public static final int boton_mas_touchy_sd_de = 2130837670;
		public static final int boton_mas_touchy_sd_en = 2130837671;
		public static final int boton_mas_touchy_sd_es = 2130837672;
		public static final int boton_mas_touchy_sd_fr = 2130837673;
		public static final int boton_mas_touchy_sd_it = 2130837674;
		public static final int boton_volver_al_cuento_hd_de = 2130837675;
		public static final int boton_volver_al_cuento_hd_en = 2130837676;
		public static final int boton_volver_al_cuento_hd_es = 2130837677;
		public static final int boton_volver_al_cuento_hd_fr = 2130837678;
		public static final int boton_volver_al_cuento_hd_it = 2130837679;
		public static final int boton_volver_al_cuento_sd_de = 2130837680;
		public static final int boton_volver_al_cuento_sd_en = 2130837681;
		public static final int boton_volver_al_cuento_sd_es = 2130837682;
		public static final int boton_volver_al_cuento_sd_fr = 2130837683;
		public static final int boton_volver_al_cuento_sd_it = 2130837684;
		public static final int bt_bookshelf = 2130837685;
		public static final int bt_close = 2130837686;
		public static final int btn_games = 2130837687;
		public static final int btn_games_touch = 2130837688;
		public static final int btn_subscribe_monthly = 2130837689;
		public static final int btn_subscribe_yearly = 2130837690;
		public static final int button_dialog_confirm_exit = 2130837691;
		public static final int button_dialog_confirm_exit_pressed = 2130837692;
		public static final int congratulations_back = 2130837693;
		public static final int congratulations_coloring = 2130837694;
		public static final int congratulations_differences = 2130837695;
		public static final int congratulations_find = 2130837696;
		public static final int congratulations_pairs = 2130837697;
		public static final int congratulations_puzzle = 2130837698;
		public static final int de_shop_demo_off = 2130837700;
		public static final int de_shop_demo_on = 2130837701;
		public static final int default_screenshot = 2130837703;
		public static final int delete_book = 2130837704;
		public static final int dialog_confirm_exit = 2130837710;
		public static final int edit_shelf = 2130837711;
		public static final int en_shop_demo_of_copia = 2130837712;
		public static final int en_shop_demo_off = 2130837713;
		public static final int en_shop_demo_on = 2130837714;
		public static final int es_shop_demo_off = 2130837715;
		public static final int es_shop_demo_on = 2130837716;
		public static final int flecha = 2130837722;
		public static final int flecha_menu = 2130837723;
		public static final int fondo_bandas_abajo = 2130837735;
		public static final int fondo_bandas_arriba = 2130837736;
		public static final int fondo_bandas_center = 2130837737;
		public static final int fondo_bandas_der = 2130837738;
		public static final int fondo_bandas_izq = 2130837739;
		public static final int fondo_defecto = 2130837740;
		public static final int fondo_mas_touchy = 2130837741;
		public static final int fr_shop_demo_off = 2130837742;
		public static final int fr_shop_demo_on = 2130837743;
		public static final int help_off = 2130837744;
		public static final int help_on = 2130837745;
		public static final int ico_notification = 2130837757;
		public static final int ico_promotional = 2130837758;
		public static final int it_shop_demo_off = 2130837766;
		public static final int it_shop_demo_on = 2130837767;
		public static final int list_selector_background = 2130837800;
		public static final int list_selector_preferences = 2130837801;
		public static final int m_lapiz = 2130837802;
		public static final int m_puzzle = 2130837803;
		public static final int mascara_juegos = 2130837804;
		public static final int mascara_juegos_2 = 2130837805;
		public static final int notification_icon = 2130837815;
		public static final int options = 2130837820;
		public static final int options_tab_bg_selector_transparent = 2130837821;
		public static final int options_tab_text_selector = 2130837822;
		public static final int options_tabs_bg = 2130837823;
		public static final int options_tabs_ic_selector_back = 2130837824;
		public static final int options_tabs_ic_selector_exit = 2130837825;
		public static final int options_tabs_ic_selector_games = 2130837826;
		public static final int options_tabs_ic_selector_help = 2130837827;
		public static final int options_tabs_ic_selector_rate = 2130837828;
		public static final int options_tabs_ic_selector_scenes = 2130837829;
		public static final int options_tabs_ic_selector_sound_effects = 2130837830;
		public static final int options_tabs_ic_selector_sound_effects_off = 2130837831;
		public static final int options_tabs_ic_selector_sound_effects_on = 2130837832;
		public static final int pages_off = 2130837833;
		public static final int pages_on = 2130837834;
		public static final int pt_cute_dialog_bg = 2130837836;
		public static final int pt_cute_dialog_button_bg = 2130837837;
		public static final int pt_cute_dialog_check = 2130837838;
		public static final int pt_cute_dialog_mr_hat = 2130837839;
		public static final int pt_gold_featured_background = 2130837846;
		public static final int pt_gold_promo_code_icon = 2130837847;
		public static final int pt_gold_restore_icon = 2130837848;
		public static final int pt_gold_shape_subscribe_now = 2130837856;
		public static final int pt_gold_tick = 2130837857;
		public static final int pt_item_background_light_transparent = 2130837859;
		public static final int pt_leftnav_bar_item_background_trans_focused = 2130837867;
		public static final int pt_leftnav_bar_item_background_trans_pressed = 2130837868;
		public static final int pt_logo = 2130837869;
		public static final int pt_shape_bg_cute_dialog = 2130837873;
		public static final int publication_menu__autoplay = 2130837879;
		public static final int publication_menu__autoplay_touch = 2130837880;
		public static final int publication_menu__bg = 2130837881;
		public static final int publication_menu__bg_games = 2130837882;
		public static final int publication_menu__bg_games_mascara_1 = 2130837883;
		public static final int publication_menu__bg_games_mascara_2 = 2130837884;
		public static final int publication_menu__coloring_head = 2130837885;
		public static final int publication_menu__coloring_text_info = 2130837886;
		public static final int publication_menu__differences_head = 2130837887;
		public static final int publication_menu__differences_text_info = 2130837888;
		public static final int publication_menu__drawing_head = 2130837889;
		public static final int publication_menu__find_head = 2130837890;
		public static final int publication_menu__finding_text_info = 2130837891;
		public static final int publication_menu__games = 2130837892;
		public static final int publication_menu__games_head = 2130837893;
		public static final int publication_menu__games_text = 2130837894;
		public static final int publication_menu__games_touch = 2130837895;
		public static final int publication_menu__games_ventana = 2130837896;
		public static final int publication_menu__maze_head = 2130837897;
		public static final int publication_menu__pairs_head = 2130837898;
		public static final int publication_menu__pairs_text_info = 2130837899;
		public static final int publication_menu__play__coloring = 2130837900;
		public static final int publication_menu__play__coloring_touch = 2130837901;
		public static final int publication_menu__play__differences = 2130837902;
		public static final int publication_menu__play__differences_touch = 2130837903;
		public static final int publication_menu__play__finding = 2130837904;
		public static final int publication_menu__play__finding_touch = 2130837905;
		public static final int publication_menu__play__match = 2130837906;
		public static final int publication_menu__play__match_touch = 2130837907;
		public static final int publication_menu__play__pairs = 2130837908;
		public static final int publication_menu__play__pairs_touch = 2130837909;
		public static final int publication_menu__play__puzzle = 2130837910;
		public static final int publication_menu__play__puzzle_touch = 2130837911;
		public static final int publication_menu__play__songs = 2130837912;
		public static final int publication_menu__play__songs_touch = 2130837913;
		public static final int publication_menu__points_head = 2130837914;
		public static final int publication_menu__puzzle_head = 2130837915;
		public static final int publication_menu__puzzle_text_info = 2130837916;
		public static final int publication_menu__read_by_myself = 2130837917;
		public static final int publication_menu__read_by_myself_touch = 2130837918;
		public static final int publication_menu__read_for_me = 2130837919;
		public static final int publication_menu__read_for_me_touch = 2130837920;
		public static final int publication_menu__search_head = 2130837921;
		public static final int publication_menu__simo_head = 2130837922;
		public static final int publication_menu__song_head = 2130837923;
		public static final int publication_menu__titulo_coloring = 2130837924;
		public static final int publication_menu__titulo_differences = 2130837925;
		public static final int publication_menu__titulo_drawing = 2130837926;
		public static final int publication_menu__titulo_find = 2130837927;
		public static final int publication_menu__titulo_finding = 2130837928;
		public static final int publication_menu__titulo_maze = 2130837929;
		public static final int publication_menu__titulo_pairs = 2130837930;
		public static final int publication_menu__titulo_points = 2130837931;
		public static final int publication_menu__titulo_puzzle = 2130837932;
		public static final int publication_menu__titulo_search = 2130837933;
		public static final int publication_menu__titulo_simon = 2130837934;
		public static final int publication_menu__titulo_songs = 2130837935;
		public static final int publication_menu_flag_eeuu = 2130837936;
		public static final int publication_menu_flag_selected = 2130837937;
		public static final int publication_menu_flag_spanish = 2130837938;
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
		public static final int remove_ads = 2130837951;
		public static final int restart = 2130837952;
		public static final int resume_off = 2130837953;
		public static final int resume_on = 2130837954;
		public static final int sample_tag = 2130837955;
		public static final int scene_gallery_back_selector = 2130837956;
		public static final int scene_gallery_next_selector = 2130837957;
		public static final int scene_number = 2130837958;
		public static final int scene_off = 2130837959;
		public static final int scene_on = 2130837960;
		public static final int scenes_back = 2130837961;
		public static final int scenes_back_hover = 2130837962;
		public static final int scenes_next = 2130837963;
		public static final int scenes_next_hover = 2130837964;
		public static final int shape_help = 2130837989;
		public static final int shape_preference = 2130837995;
		public static final int shape_reload = 2130838007;
		public static final int shape_reload_disabled = 2130838008;
		public static final int shape_reload_pressed = 2130838009;
		public static final int shape_row_transparent = 2130838014;
		public static final int shelf_panel = 2130838020;
		public static final int shelf_panel_left_corner = 2130838021;
		public static final int shelf_panel_right_corner = 2130838022;
		public static final int shelf_panel_shadow = 2130838023;
		public static final int sound_off = 2130838025;
		public static final int sound_on = 2130838026;
		public static final int splash = 2130838029;
		public static final int star_off = 2130838031;
		public static final int star_off_small = 2130838032;
		public static final int star_on = 2130838033;
		public static final int star_on_small = 2130838034;
		public static final int tab_a = 2130838037;
		public static final int tab_a_focused = 2130838038;
		public static final int tab_a_normal = 2130838039;
		public static final int tab_a_selected = 2130838040;
		public static final int tab_vote_button_selector_background = 2130838041;
		public static final int tab_vote_shape_button = 2130838042;
		public static final int tab_vote_shape_button_disabled = 2130838043;
		public static final int tab_vote_shape_button_pressed = 2130838044;
		public static final int vote_off = 2130838049;
		public static final int vote_on = 2130838050;
		public static final int win_dialog_bkg = 2130838051;

		// Assigned here so they are not compile-time constants
		static {
			// Assigns the four blank finals of Drawable2 in alphabetical order, not declaration
			// order. Order inside the block does not matter because no assignment reads another
			// field. Each field must appear exactly once, or the class does not compile.
			default_cover = 2130837702;
			shelf_bg_land = 2130838017;
			shelf_bg_port = 2130838018;
			standalone = 2130838030;
		}
	}

	/**
	 * Identifiers for layout definitions. Only pt_shelf and pt_shelf_grid_item are blank finals
	 * here; all the other fields are compile-time constants. options here (2130903103) differs
	 * from Drawable2.options, and edit_payload here (2130903077) differs from
	 * StringRes.edit_payload (2131099682).
	 */
	public static final class Layout {
		public static final int main = 2130903102;
		public static final int scenes = 2130903123;

		public static final int ads_container = 2130903063;
		public static final int tabs = 2130903128;
		public static final int download_manager = 2130903075;
		public static final int download_item = 2130903074;
		/**
		 * Blank finals, so callers read the current value through the field at run time. They
		 * cannot be used as switch case labels, unlike main or scenes above.
		 */
		public static final int pt_shelf;
		public static final int pt_shelf_grid_item;
		public static final int edit_payload = 2130903077;
		public static final int options = 2130903103;
		public static final int help = 2130903088;
		public static final int report_problem = 2130903121;
		public static final int pt_subscribe_now = 2130903120;
		public static final int core_test = 2130903066;

		public static final int pt_cute_dialog_no_internet = 2130903107;
		public static final int pt_cute_dialog_verify_subscription = 2130903108;
		public static final int default_fragment = 2130903071;
		public static final int vote = 2130903130;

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
		public static final int billing_not_supported = 2130903064;
		public static final int custom_notification = 2130903068;
		public static final int dialog_exit = 2130903072;
		public static final int dialog_mas_touchybooks = 2130903073;
		public static final int dugeons = 2130903076;
		public static final int fragment_pager = 2130903084;
		public static final int fragment_tabs = 2130903085;
		public static final int item_row = 2130903090;
		public static final int list_item_icon_text = 2130903101;
		public static final int options_tabs_item = 2130903104;
		public static final int options_tabs_trans_bg = 2130903105;
		public static final int root = 2130903122;
		public static final int screenshots_grid_item = 2130903124;
		public static final int sherlock_spinner_dropdown_item = 2130903125;
		public static final int sherlock_spinner_item = 2130903126;
		public static final int test = 2130903129;

		// Assigned here so they are not compile-time constants
		static {
			// Sets the two shelf layout ids when Layout is first initialized. Before that they
			// hold zero, and no initializer in Layout reads them early.
			pt_shelf = 2130903115;
			pt_shelf_grid_item = 2130903116;
		}
	}

	/**
	 * Identifiers for views and other ids. Most values fall between 2131230720 (wrap_content) and
	 * 2131230967 (options_tab_vote_button). realtabcontent (16842752) and enqueuing (16842753) are
	 * far smaller, so the ids here do not form one contiguous range, and no check by numeric range
	 * covers them all.
	 */
	public static final class Id {
		public static final int progress_bars = 2131230805;
		/**
		 * enqueuing is one of sixteen blank finals in Id; each is assigned once in the static
		 * block at the end of this class. Its value there lies outside the range of the other Id
		 * values.
		 */
		public static final int enqueuing;
		public static final int layout = 2131230786;
		public static final int text = 2131230790;
		public static final int listMode = 2131230722;
		public static final int normal = 2131230721;
		public static final int layoutAdsGroup = 2131230774;
		public static final int icon = 2131230841;
		/**
		 * Blank final like enqueuing; its value is 2131230777 once Id is initialized, and a switch
		 * on view ids cannot use it as a case label.
		 */
		public static final int featured_table;
		public static final int pager = 2131230827;
		public static final int goto_first = 2131230828;
		public static final int goto_last = 2131230829;

		public static final int downloadId = 2131230802;
		public static final int pause_download_button = 2131230803;
		public static final int resume_download_button = 2131230804;
		public static final int message = 2131230775;
		public static final int scene_back_button = 2131230955;
		public static final int scene_next_button = 2131230957;
		public static final int tabsLayout = 2131230852;
		public static final int tabsImage = 2131230853;
		public static final int tabsText = 2131230854;
		
		/**
		 * This group and the grid_* groups below are blank finals. Reads of them always go through
		 * the field, so any of their values can change here without recompiling callers, while a
		 * change to a constant such as pager needs callers recompiled.
		 */
		public static final int edit_shelf;
		public static final int finish_edit_shelf;
		public static final int myGrid;
		public static final int shelfBgImageView;
		public static final int delete_book_shelf;

		public static final int disableHome = 2131230729;
		public static final int homeAsUp = 2131230726;
		public static final int showCustom = 2131230728;
		public static final int showHome = 2131230725;
		public static final int showTitle = 2131230727;
		public static final int useLogo = 2131230724;
		public static final int tabMode = 2131230723;

		public static final int owned_items = 2131230813;
		public static final int item_choices = 2131230811;
		public static final int payload_text = 2131230816;
		public static final int payload_edit_button = 2131230812;
		public static final int log = 2131230814;
		public static final int mostrar_toast = 2131230807;
		public static final int description = 2131230815;
		public static final int myListView = 2131230808;
		public static final int subscribe_now_container = 2131230858;
		public static final int cute_dialog_no_connection_button = 2131230857;
		public static final int goto_books_button = 2131230806;

		/**
		 * edit_query stands alone between groups, but its value 2131230762 falls just before the
		 * abs__search_* ids at 2131230763 and up.
		 */
		public static final int edit_query = 2131230762;

		public static final int subscribeNowCloseIcon = 2131230948;
		public static final int subscribe_now_yearly_price = 2131230950;
		public static final int subscribe_now_monthly_price = 2131230949;

		public static final int feedback_container = 2131230951;
		public static final int bugs_crashes = 2131230953;
		public static final int bugs_other = 2131230954;
		public static final int bugs_purchases = 2131230952;
		public static final int grid_cover_container = 2131230912;

		/**
		 * grid_table, between these fields, is a constant, while its three neighbours are blank
		 * finals. The left corner container (2131230908), grid_table (2131230909) and the right
		 * corner container (2131230910) are consecutive, but only because each number is written
		 * out.
		 */
		public static final int grid_table_left_corner_container;
		public static final int grid_table = 2131230909;
		public static final int grid_table_right_corner_container;
		public static final int grid_table_shadow_container;


		/**
		 * Six more blank finals. standalone here (2131230914) is separate from
		 * Drawable2.standalone (2130838030); an unqualified reference inside Id resolves to this
		 * one.
		 */
		public static final int grid_cover_shadow;
		public static final int grid_item_progress_bars;
		public static final int grid_restart;
		public static final int grid_sample_tag;
		public static final int grid_cover;
		public static final int standalone;

		public static final int scenes_grid = 2131230956;
		public static final int screenshots_grid_item_image = 2131230960;
		public static final int screenshots_grid_item_image_number = 2131230961;
		public static final int screenshots_grid_item_bg_off = 2131230959;
		public static final int screenshots_grid_item_bg_on = 2131230958;
		public static final int screenshots_grid_item_text_number = 2131230962;

		public static final int goto_dmanager_button = 2131230782;
		public static final int goto_dugeons_button = 2131230783;
		public static final int goto_tabs_button = 2131230784;

		/**
		 * Both names end in a number, but those numbers are part of the names and have no link to
		 * the values 2131230780 and 2131230781.
		 */
		public static final int descara_240 = 2131230780;
		public static final int descara_241 = 2131230781;


		public static final int abs__action_bar = 2131230757;
		public static final int abs__action_bar_container = 2131230756;
		public static final int abs__up = 2131230731;
		public static final int abs__action_menu_divider = 2131230732;
		public static final int abs__action_menu_presenter = 2131230733;
		public static final int abs__progress_circular = 2131230734;
		public static final int abs__progress_horizontal = 2131230735;
		public static final int abs__action_bar_title = 2131230739;
		public static final int abs__action_bar_subtitle = 2131230740;
		public static final int abs__imageButton = 2131230741;
		public static final int abs__textButton = 2131230742;
		public static final int abs__action_mode_close_button = 2131230743;
		public static final int abs__activity_chooser_view_content = 2131230744;
		public static final int abs__expand_activities_button = 2131230745;
		public static final int abs__image = 2131230746;
		public static final int abs__default_activity_button = 2131230747;
		public static final int abs__list_item = 2131230748;
		public static final int abs__icon = 2131230749;
		public static final int abs__title = 2131230750;
		public static final int abs__titleDivider = 2131230751;
		public static final int abs__content = 2131230752;
		public static final int abs__radio = 2131230755;
		/**
		 * abs__shortcut (2131230754) and abs__checkbox (2131230753) are declared after abs__radio
		 * (2131230755) even though their values are lower; the order of lines carries no meaning.
		 */
		public static final int abs__shortcut = 2131230754;
		public static final int abs__checkbox = 2131230753;
		public static final int abs__action_context_bar = 2131230758;
		public static final int abs__split_action_bar = 2131230759;
		public static final int abs__action_mode_bar = 2131230761;
		public static final int abs__action_mode_bar_stub = 2131230760;
		public static final int abs__search_bar = 2131230763;
		public static final int abs__search_badge = 2131230764;
		public static final int abs__search_button = 2131230765;
		public static final int abs__search_edit_frame = 2131230766;
		public static final int abs__search_mag_icon = 2131230767;
		public static final int abs__search_plate = 2131230768;
		public static final int abs__search_src_text = 2131230769;
		public static final int abs__search_close_btn = 2131230770;
		public static final int abs__submit_area = 2131230771;
		public static final int abs__search_go_btn = 2131230772;
		public static final int abs__search_voice_btn = 2131230773;


		public static final int option_tab_vote_ratingbar = 2131230966;
		public static final int options_tab_vote_button = 2131230967;
		public static final int textView1 = 2131230965;

		public static final int ImageViewMasTouchy = 2131230801;
		public static final int imageViewVolverAlCuento = 2131230799;
		public static final int LinearLayoutDialogVolverAlCuento = 2131230798;
		public static final int TextViewDialogExitMessage = 2131230792;
		public static final int TextViewDialogExitYes = 2131230794;
		public static final int LinearLayoutDialogExitYes = 2131230793;
		public static final int TextViewDialogExitNo = 2131230796;
		public static final int LinearLayoutDialogExitNo = 2131230795;
		public static final int LinearLayoutLibro = 2131230791;
		public static final int linearLayoutGames = 2131230834;
		public static final int linearLayoutPpalMoreTouchy = 2131230797;
		public static final int LinearLayoutDialogIrAMasTouchy = 2131230800;
		public static final int LinearLayoutRate = 2131230833;
		public static final int LinearLayoutVotar = 2131230964;

		public static final int abs__home = 2131230730;
		public static final int billing_supported = 2131230809;
		public static final int buy_button = 2131230810;
		public static final int grid_table_container = 2131230907;
		public static final int image = 2131230787;
		public static final int imageView1 = 2131230856;
		public static final int item_name = 2131230835;
		public static final int item_quantity = 2131230836;
		public static final int linearLayout1 = 2131230788;
		/**
		 * realtabcontent is a constant far below the other constants of Id; see the note on the
		 * class.
		 */
		public static final int realtabcontent = 16842752;
		public static final int title = 2131230789;
		public static final int wrap_content = 2131230720;

		// Assigned here so they are not compile-time constants
		static {
			// Assigns all sixteen blank finals of Id, one statement each, in alphabetical order. A
			// field missing here, or assigned twice, is a compile error. Until Id is initialized
			// they read as zero; no initializer in Id reads them.
			delete_book_shelf = 2131230916;
			edit_shelf = 2131230906;
			enqueuing = 16842753;
			featured_table = 2131230777;
			finish_edit_shelf = 2131230905;
			grid_cover = 2131230913;
			grid_cover_shadow = 2131230917;
			grid_item_progress_bars = 2131230918;
			grid_restart = 2131230919;
			grid_sample_tag = 2131230915;
			grid_table_left_corner_container = 2131230908;
			grid_table_right_corner_container = 2131230910;
			grid_table_shadow_container = 2131230911;
			myGrid = 2131230904;
			shelfBgImageView = 2131230903;
			standalone = 2131230914;
		}
	}

	/**
	 * Inside AppResources and its nested classes, the simple name Integer means this class and not
	 * java.lang.Integer, so code there has to write java.lang.Integer to reach the standard class.
	 * A file that imports AppResources.Integer by its simple name sees the same shadowing.
	 */
	public static final class Integer {
		public static final int abs__max_action_buttons = 2131492864;
		/**
		 * The single blank final in Integer, assigned in the block below. abs__max_action_buttons
		 * stays a compile-time constant.
		 */
		public static final int grid_max_item_empty_shelf;

		// Assigned here so it is not a compile-time constant
		static {
			// Runs when Integer is first initialized. It must be the only assignment of
			// grid_max_item_empty_shelf, or compilation fails.
			grid_max_item_empty_shelf = 2131492865;
		}
	}

	/**
	 * Identifiers for text strings. Sixteen fields, scattered through the class, are blank finals
	 * assigned in the static block at the end; the rest are constants. edit_payload here
	 * (2131099682) is distinct from Layout.edit_payload.
	 */
	public static final class StringRes {

		public static final int subscribe_button_text = 2131099941;
		public static final int free_with_ads_button_text = 2131099942;
		/**
		 * cancel and info are blank finals, so their values come from the static block below and
		 * cannot be switch case labels.
		 */
		public static final int cancel;
		public static final int info;


		public static final int rate_app_dialog_title = 2131099648;
		public static final int rate_app_dialog_message = 2131099649;
		public static final int rate_app_dialog_positive_button = 2131099650;
		public static final int rate_app_dialog_negative_button = 2131099651;
		public static final int rate_app_dialog_neutral_button = 2131099652;

		public static final int hello = 2131099653;
		public static final int abs__action_bar_home_description = 2131099654;
		public static final int abs__action_bar_up_description = 2131099655;
		public static final int abs__action_menu_overflow_description = 2131099656;
		public static final int abs__action_mode_done = 2131099657;
		public static final int abs__share_action_provider_share_with = 2131099660;
		public static final int abs__activity_chooser_view_see_all = 2131099658;
		public static final int abs__activity_chooser_view_dialog_title_default = 2131099659;
		public static final int abs__activitychooserview_choose_application = 2131099661;
		public static final int abs__shareactionprovider_share_with = 2131099662;
		public static final int abs__shareactionprovider_share_with_application = 2131099663;
		public static final int abs__searchview_description_search = 2131099664;
		public static final int abs__searchview_description_query = 2131099665;
		public static final int abs__searchview_description_clear = 2131099666;
		public static final int abs__searchview_description_submit = 2131099667;
		public static final int abs__searchview_description_voice = 2131099668;


		public static final int category = 2131099937;
		public static final int detail = 2131099759;
		public static final int demo = 2131099758;
		public static final int screens = 2131099826;
		public static final int reads = 2131099820;

		public static final int free = 2131099771;
		public static final int moreInfo = 2131099938;
		public static final int download = 2131099939;
		/**
		 * installing is a blank final placed between constants; the neighbouring install and
		 * installed are constants with values on either side of it.
		 */
		public static final int installing;

		public static final int install = 2131099872;
		public static final int installed = 2131099779;

		/**
		 * ok is read through the field at run time, so its value can change without recompiling
		 * callers.
		 */
		public static final int ok;

		/**
		 * These fields hold int identifiers like every field here, not the text that their names
		 * suggest.
		 */
		public static final int report_problem_email = 2131099955;
		public static final int publishing_email = 2131099957;
		public static final int contact_us_email = 2131099956;

		public static final int cute_dialog_verify_subscription_tip_1 = 2131099951;
		public static final int cute_dialog_verify_subscription_tip_2 = 2131099952;
		public static final int cute_dialog_no_connection_tittle = 2131099948;
		public static final int cute_dialog_no_connection_message = 2131099949;
		public static final int cute_dialog_no_connection_text_button = 2131099950;
		public static final int pt_dialog_rate_app_title = 2131099953;
		public static final int pt_dialog_rate_app_message = 2131099954;

		public static final int info_about = 2131099946;
		public static final int info_faq = 2131099947;
		public static final int info_kit = 2131099945;


		public static final int info_settings = 2131099943;

		public static final int info_use = 2131099944;


		public static final int purchased = 2131099871;
		public static final int pref_summary_restoring_transactions = 2131099866;

		public static final int pref_toast_restoring_transactions = 2131099867;
		public static final int info_pref_title_currency_converter = 2131099868;
		public static final int pref_title_restoring_transactions = 2131099865;

		public static final int pref_title_server_sync = 2131099862;

		public static final int progress_dialog_message_server_sync = 2131099864;
		public static final int toggle_pref_summary_lock_store = 2131099861;
		public static final int category_links_preferences = 2131099859;
		public static final int category_control_preferences = 2131099860;
		public static final int category_user_preferences = 2131099858;

		public static final int user_default_newsletter = 2131099854;

		public static final int wait_for_it = 2131099852;
		public static final int no = 2131099851;
		public static final int yes = 2131099850;

		public static final int votes = 2131099849;
		/**
		 * updateAvailableText is a blank final, unlike votes just above it.
		 */
		public static final int updateAvailableText;

		public static final int notification_pub_downloaded_ticker_text = 2131099855;

		public static final int notification_pub_downloaded_content_text = 2131099857;


		public static final int talk_to_friend_title_bar = 2131099879;

		public static final int progress_dialog_message_do_rate = 2131099874;
		public static final int progress_dialog_message_do_purchase = 2131099875;
		public static final int progress_dialog_message_recover_info = 2131099873;

		public static final int toast_message_error_do_rate = 2131099877;
		public static final int progress_dialog_message_do_susbcribe = 2131099878;

		/**
		 * From here to updateAvailableMessage, every field is a blank final. Each must match
		 * exactly one assignment in the static block; adding a field here without assigning it
		 * there is a compile error.
		 */
		public static final int alert_dialog_message_standalonePubNoAvailable;
		public static final int alert_dialog_message_standaloneFirstOpened;

		public static final int integrityMessage;
		public static final int zipCorruptedMessage;
		public static final int deletePublicationTitle;
		public static final int deletePublicationMessage;

		public static final int progress_dialog_message_restart_download_publication;

		/**
		 * A field named error is legal here and does not clash with anything in java.lang, since
		 * it is a field and not a type.
		 */
		public static final int error;

		public static final int downloadFailDiskSpaceTitle;

		public static final int downloadFailDiskSpaceMessage;

		public static final int updateAvailableMessage;

		/**
		 * alertMessageSecureIdNotFound breaks the run of blank finals above and is an ordinary
		 * constant again.
		 */
		public static final int alertMessageSecureIdNotFound = 2131099853;

		public static final int NotEnoughRatings = 2131099799;
		public static final int aboutUs = 2131099894;
		public static final int accountMessage = 2131099740;
		public static final int accountTitle = 2131099741;
		public static final int activity_actionmanagertest = 2131099692;
		public static final int activity_actionstest = 2131099693;
		public static final int activity_atlastest = 2131099694;
		public static final int activity_box2dtest = 2131099695;
		public static final int activity_clickandmovetest = 2131099696;
		public static final int activity_cocosnodetest = 2131099697;
		public static final int activity_drawprimitivestest = 2131099698;
		public static final int activity_easeactionstest = 2131099699;
		public static final int activity_effectsadvancedtest = 2131099700;
		public static final int activity_effectstest = 2131099701;
		public static final int activity_jbox2dtest = 2131099702;
		public static final int activity_menutest = 2131099703;
		public static final int activity_motionstreaktest = 2131099704;
		public static final int activity_parallaxtest = 2131099713;
		public static final int activity_particletest = 2131099705;
		public static final int activity_rotateworldtest = 2131099712;
		public static final int activity_scenetest = 2131099708;
		public static final int activity_schedulertest = 2131099706;
		public static final int activity_soundenginetest = 2131099709;
		public static final int activity_spritestest = 2131099710;
		public static final int activity_tilemaptest = 2131099707;
		public static final int activity_transitionstest = 2131099711;
		public static final int ageRange1 = 2131099885;
		public static final int ageRange3 = 2131099886;
		public static final int ageRange6 = 2131099887;
		public static final int ageRange8 = 2131099888;
		public static final int ageRangeAll = 2131099889;
		public static final int amazon_inapp_not_available = 2131099739;
		public static final int android_test_canceled = 2131099676;
		public static final int android_test_item_unavailable = 2131099678;
		public static final int android_test_purchased = 2131099677;
		public static final int android_test_refunded = 2131099679;
		public static final int app_name = 2131099958;
		public static final int back = 2131099714;
		public static final int billing_not_supported_message = 2131099670;
		public static final int billing_not_supported_title = 2131099669;
		public static final int booksAppCrash = 2131099742;
		public static final int bookstore = 2131099743;
		public static final int buy = 2131099680;
		public static final int buySubscription = 2131099895;
		public static final int buybook = 2131099744;
		public static final int cannot_connect_message = 2131099672;
		public static final int cannot_connect_title = 2131099671;
		public static final int capital_no = 2131099736;
		public static final int capital_yes = 2131099735;
		public static final int catalogSearch = 2131099745;
		public static final int checkingPromoCode = 2131099896;
		public static final int checkingPromoCodeErrorMessage = 2131099897;
		public static final int checkingPromoCodeErrorTitle = 2131099898;
		public static final int clientVersion = 2131099747;
		public static final int comming = 2131099748;
		public static final int commingSoon = 2131099749;
		public static final int connectionFailMessage = 2131099750;
		public static final int connectionFailTitle = 2131099751;
		public static final int contactUs = 2131099752;
		public static final int contactUsButton = 2131099753;
		public static final int continue_str = 2131099754;
		public static final int controls = 2131099755;
		public static final int daysRemaining = 2131099931;
		public static final int dialog_exit_text = 2131099734;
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
		public static final int facebook = 2131099769;
		public static final int featuredSectionName = 2131099770;
		public static final int followPlayTales = 2131099901;
		public static final int followUs = 2131099902;
		public static final int friendEmail = 2131099772;
		public static final int fullBookshelfMessage = 2131099903;
		public static final int fullBookshelfTitle = 2131099904;
		public static final int fullToDemoErrorMessage = 2131099773;
		public static final int helpBackText = 2131099726;
		public static final int helpBackTitle = 2131099727;
		public static final int helpExitText = 2131099728;
		public static final int helpExitTitle = 2131099729;
		public static final int helpGamesText = 2131099733;
		public static final int helpGamesTitle = 2131099732;
		public static final int helpRateText = 2131099731;
		public static final int helpRateTitle = 2131099730;
		public static final int helpScenesText = 2131099722;
		public static final int helpScenesTitle = 2131099723;
		public static final int helpSoundText = 2131099724;
		public static final int helpSoundTitle = 2131099725;
		/**
		 * help_url holds an int identifier, not a URL.
		 */
		public static final int help_url = 2131099675;
		public static final int howToUse = 2131099905;
		public static final int installationFailCorruptDataMessage = 2131099774;
		public static final int installationFailCorruptDataTitle = 2131099775;
		public static final int installationFailDiskSpaceMessage = 2131099776;
		public static final int installationFailDiskSpaceTitle = 2131099777;
		public static final int installationId = 2131099778;
		public static final int items_for_sale = 2131099686;
		public static final int items_you_own = 2131099687;
		public static final int keepInTouchIntro = 2131099781;
		public static final int keepInTouchSectionName = 2131099782;
		public static final int keepInTouchTitle = 2131099783;
		public static final int language = 2131099784;
		public static final int learn_more = 2131099674;
		public static final int loading = 2131099785;
		public static final int mailCrashBody = 2131099786;
		public static final int mailCrashSubject = 2131099787;
		public static final int mailInfoBody = 2131099788;
		public static final int mailInfoSubject = 2131099789;
		public static final int mailOtherBody = 2131099790;
		public static final int mailOtherSubject = 2131099791;
		public static final int mailPaymentBody = 2131099792;
		public static final int mailPaymentSubject = 2131099793;
		public static final int mailShareSubject = 2131099794;
		public static final int maintenanceFailMessage = 2131099795;
		public static final int maintenanceFailTitle = 2131099796;
		public static final int menuEffectsOFF = 2131099716;
		public static final int menuEffectsON = 2131099715;
		public static final int menuExit = 2131099717;
		public static final int menuGames = 2131099721;
		public static final int menuHelp = 2131099718;
		public static final int menuRate = 2131099720;
		public static final int menuScenes = 2131099719;
		public static final int myBooks = 2131099797;
		public static final int newsSectionName = 2131099893;
		public static final int newsletter = 2131099798;
		public static final int notification_pub_downloaded_content_title = 2131099856;
		public static final int openPromotions = 2131099801;
		public static final int otherProblems = 2131099802;
		public static final int parentalControl = 2131099803;
		public static final int parentalControlMessage = 2131099804;
		public static final int parentalControlTitle = 2131099805;
		public static final int paymentFailMessage = 2131099806;
		public static final int paymentFailTitle = 2131099807;
		public static final int playTalesExperienceText = 2131099907;
		public static final int playTalesExperienceTitle = 2131099908;
		public static final int playTalesPublishingText = 2131099909;
		public static final int playTalesPublishingTitle = 2131099910;
		public static final int potions = 2131099690;
		public static final int progress_dialog_title_server_sync = 2131099863;
		public static final int promoCode = 2131099911;
		public static final int promotions = 2131099808;
		public static final int purchaseFailMessage = 2131099809;
		public static final int purchaseFailTitle = 2131099810;
		public static final int purchaseSuccessMessage = 2131099811;
		public static final int purchaseSuccessTitle = 2131099812;
		public static final int purchasingProblems = 2131099813;
		public static final int rateButtonText = 2131099814;
		public static final int rateLabel = 2131099815;
		public static final int rateSuccessLabel = 2131099816;
		public static final int rateZeroText = 2131099817;
		public static final int rateZeroTitle = 2131099818;
		public static final int ratingErrorText = 2131099819;
		public static final int read = 2131099940;
		public static final int recent_transactions = 2131099688;
		public static final int reportBug = 2131099821;
		public static final int restoredSubscriptionInactiveMessage = 2131099912;
		public static final int restoredSubscriptionInactiveTitle = 2131099913;
		public static final int restoring_transactions = 2131099673;
		public static final int retry = 2131099822;
		public static final int samplesMaxReadsReached = 2131099825;
		public static final int samplesPlayInfo = 2131099823;
		public static final int samplesRemainigReadsMessage = 2131099824;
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
		public static final int subscripitonCheckErrorMessage = 2131099916;
		public static final int subscriptionAddErrorMessage = 2131099917;
		public static final int subscriptionAddErrorTitle = 2131099918;
		public static final int subscriptionAddSuccessMessage = 2131099919;
		public static final int subscriptionAddSuccessTitle = 2131099920;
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
		public static final int subscriptionInfo = 2131099924;
		public static final int subscriptionScreenSubscribe = 2131099925;
		public static final int subscriptionScreenSubscribeMessage = 2131099936;
		public static final int subscriptionStatusActive = 2131099926;
		public static final int subscriptionStatusInactive = 2131099927;
		public static final int subscriptionSuccessText = 2131099842;
		public static final int subscriptionSuccessTitle = 2131099843;
		public static final int subscriptionType1month = 2131099928;
		public static final int subscriptionType1year = 2131099929;
		public static final int tbreaderVersion = 2131099844;
		public static final int toast_message_purchase_ok = 2131099876;
		public static final int topDownloads = 2131099892;
		public static final int topRatings = 2131099890;
		public static final int topReadings = 2131099891;
		public static final int topSectionName = 2131099845;
		public static final int touchybooksInfo = 2131099846;
		public static final int twitter = 2131099847;
		public static final int two_handed_sword = 2131099689;
		public static final int updateClient = 2131099738;
		public static final int welcome = 2131099691;
		public static final int wrongSignatureMessage = 2131099930;

		// Assigned here so they are not compile-time constants
		static {
			// Assigns the sixteen blank finals of StringRes in alphabetical order when the class
			// is first initialized; order is free because no assignment reads another field. Title
			// and message pairs need not be ordered: deletePublicationMessage gets 2131099756 and
			// deletePublicationTitle 2131099757, while downloadFailDiskSpaceMessage gets
			// 2131099760 and its title 2131099761.
			alert_dialog_message_standaloneFirstOpened = 2131099884;
			alert_dialog_message_standalonePubNoAvailable = 2131099883;
			cancel = 2131099746;
			deletePublicationMessage = 2131099756;
			deletePublicationTitle = 2131099757;
			downloadFailDiskSpaceMessage = 2131099760;
			downloadFailDiskSpaceTitle = 2131099761;
			error = 2131099768;
			info = 2131099906;
			installing = 2131099780;
			integrityMessage = 2131099882;
			ok = 2131099800;
			progress_dialog_message_restart_download_publication = 2131099880;
			updateAvailableMessage = 2131099737;
			updateAvailableText = 2131099848;
			zipCorruptedMessage = 2131099881;
		}
	}


}
