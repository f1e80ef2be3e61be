/*
 * Holds fixed int constants that other code names instead of writing raw numbers, grouped into
 * four nested classes: Drawable2, Id, Layout and String. Nothing here runs: there are no methods,
 * no instance state and no call order to keep. Each field is public static final with a literal
 * initializer, so it is a compile-time constant that javac copies into every class reading it; a
 * changed value reaches only callers that are recompiled. Within Drawable2, Layout and String
 * every value shares one upper 16-bit half per class (0x7f02, 0x7f03, 0x7f06). In Id all but
 * realtabcontent share 0x7f08.
 */
package com.gi.playtales.shelf.core;

/**
 * Serves only as a namespace, so callers write a qualified name such as Resources2.Layout.main.
 * Being final, it cannot be subclassed to add groups. A new group goes in as another nested class
 * here. The same simple name can appear in two groups with different values: Drawable2.options is
 * 0x7f02013c and Layout.options is 0x7f03003f. If a caller static-imports both groups on demand,
 * using plain options fails to compile as ambiguous, so such names need their group prefix.
 */
public final class Resources2 {
/**
 * Read top to bottom, values here rise from 0x7f020000 to 0x7f020223, but with gaps. After
 * 0x7f020076 the next is 0x7f02007b, and 0x7f0200db is followed by 0x7f0200e7, so a new entry
 * cannot be assumed to be the previous value plus one. In decimal, 0x7f020000 is 127 × 16777216 +
 * 2 × 65536 = 2130837504. That figure helps when a log prints the number instead of the name.
 * Every value stays below 2^31, so each is a positive int.
 */
public static final class Drawable2{
/**
 * The names from here through abs__textfield_searchview_right_holo_light form one unbroken run,
 * 0x7f020000 to 0x7f020076, which is 119 values. Within it an entry's offset from 0x7f020000
 * equals its zero-based position: this one is 0, and the eighth entry, abs__ab_solid_dark_holo,
 * holds 0x7f020007.
 */
public static final int	abs__ab_bottom_solid_dark_holo										= 0x7f020000;
public static final int	abs__ab_bottom_solid_inverse_holo									= 0x7f020001;
public static final int	abs__ab_bottom_solid_light_holo										= 0x7f020002;
public static final int	abs__ab_bottom_transparent_dark_holo								= 0x7f020003;
public static final int	abs__ab_bottom_transparent_light_holo								= 0x7f020004;
public static final int	abs__ab_share_pack_holo_dark										= 0x7f020005;
public static final int	abs__ab_share_pack_holo_light										= 0x7f020006;
public static final int	abs__ab_solid_dark_holo												= 0x7f020007;
public static final int	abs__ab_solid_light_holo											= 0x7f020008;
public static final int	abs__ab_solid_shadow_holo											= 0x7f020009;
/**
 * Hex counting continues past 9 with letters, so the eleventh entry of the run is 0x7f02000a. That
 * is 2130837504 + 10 = 2130837514 in decimal.
 */
public static final int	abs__ab_stacked_solid_dark_holo										= 0x7f02000a;
public static final int	abs__ab_stacked_solid_inverse_holo									= 0x7f02000b;
public static final int	abs__ab_stacked_solid_light_holo									= 0x7f02000c;
public static final int	abs__ab_stacked_transparent_dark_holo								= 0x7f02000d;
public static final int	abs__ab_stacked_transparent_light_holo								= 0x7f02000e;
public static final int	abs__ab_transparent_dark_holo										= 0x7f02000f;
public static final int	abs__ab_transparent_light_holo										= 0x7f020010;
public static final int	abs__activated_background_holo_dark								= 0x7f020011;
public static final int	abs__activated_background_holo_light								= 0x7f020012;
/**
 * The _dark and _light variants of this stem take consecutive values, 0x7f020013 and 0x7f020014.
 * Theme-dependent code still needs to name each constant rather than add 1. Other stems break the
 * pattern: abs__ab_bottom_solid_* puts an _inverse entry at 0x7f020001 between _dark at 0x7f020000
 * and _light at 0x7f020002.
 */
public static final int	abs__btn_cab_done_default_holo_dark									= 0x7f020013;
public static final int	abs__btn_cab_done_default_holo_light								= 0x7f020014;
public static final int	abs__btn_cab_done_focused_holo_dark									= 0x7f020015;
public static final int	abs__btn_cab_done_focused_holo_light								= 0x7f020016;
public static final int	abs__btn_cab_done_holo_dark											= 0x7f020017;
public static final int	abs__btn_cab_done_holo_light										= 0x7f020018;
public static final int	abs__btn_cab_done_pressed_holo_dark									= 0x7f020019;
public static final int	abs__btn_cab_done_pressed_holo_light								= 0x7f02001a;
public static final int	abs__cab_background_bottom_holo_dark								= 0x7f02001b;
public static final int	abs__cab_background_bottom_holo_light								= 0x7f02001c;
public static final int	abs__cab_background_top_holo_dark									= 0x7f02001d;
public static final int	abs__cab_background_top_holo_light									= 0x7f02001e;
public static final int	abs__dialog_bottom_holo_dark										= 0x7f02001f;
public static final int	abs__dialog_bottom_holo_light										= 0x7f020020;
public static final int	abs__dialog_full_holo_dark											= 0x7f020021;
public static final int	abs__dialog_full_holo_light											= 0x7f020022;
public static final int	abs__ic_ab_back_holo_dark											= 0x7f020023;
public static final int	abs__ic_ab_back_holo_light											= 0x7f020024;
public static final int	abs__ic_cab_done_holo_dark											= 0x7f020025;
public static final int	abs__ic_cab_done_holo_light											= 0x7f020026;
/**
 * Five constants share the abs__ic_clear stem and sit at 0x7f020027 to 0x7f02002b. Each is an
 * independent value, and the bare stem name is a constant of its own, not a default that the
 * suffixed ones fall back to.
 */
public static final int	abs__ic_clear													= 0x7f020027;
public static final int	abs__ic_clear_disabled												= 0x7f020028;
public static final int	abs__ic_clear_holo_light											= 0x7f020029;
public static final int	abs__ic_clear_normal												= 0x7f02002a;
public static final int	abs__ic_clear_search_api_disabled_holo_light						= 0x7f02002b;
public static final int	abs__ic_clear_search_api_holo_light									= 0x7f02002c;
public static final int	abs__ic_go														= 0x7f02002d;
public static final int	abs__ic_go_search_api_holo_light									= 0x7f02002e;
public static final int	abs__ic_menu_moreoverflow_holo_dark									= 0x7f02002f;
public static final int	abs__ic_menu_moreoverflow_holo_light								= 0x7f020030;
public static final int	abs__ic_menu_moreoverflow_normal_holo_dark							= 0x7f020031;
public static final int	abs__ic_menu_moreoverflow_normal_holo_light							= 0x7f020032;
public static final int	abs__ic_menu_share_holo_dark										= 0x7f020033;
public static final int	abs__ic_menu_share_holo_light										= 0x7f020034;
public static final int	abs__ic_search													= 0x7f020035;
public static final int	abs__ic_search_api_holo_light										= 0x7f020036;
public static final int	abs__ic_voice_search												= 0x7f020037;
public static final int	abs__ic_voice_search_api_holo_light									= 0x7f020038;
public static final int	abs__item_background_holo_dark										= 0x7f020039;
public static final int	abs__item_background_holo_light										= 0x7f02003a;
public static final int	abs__list_activated_holo											= 0x7f02003b;
public static final int	abs__list_divider_holo_dark											= 0x7f02003c;
public static final int	abs__list_divider_holo_light										= 0x7f02003d;
public static final int	abs__list_focused_holo												= 0x7f02003e;
public static final int	abs__list_longpressed_holo											= 0x7f02003f;
public static final int	abs__list_pressed_holo_dark											= 0x7f020040;
public static final int	abs__list_pressed_holo_light										= 0x7f020041;
public static final int	abs__list_selector_background_transition_holo_dark					= 0x7f020042;
public static final int	abs__list_selector_background_transition_holo_light					= 0x7f020043;
public static final int	abs__list_selector_disabled_holo_dark								= 0x7f020044;
public static final int	abs__list_selector_disabled_holo_light								= 0x7f020045;
public static final int	abs__list_selector_holo_dark										= 0x7f020046;
public static final int	abs__list_selector_holo_light										= 0x7f020047;
public static final int	abs__menu_dropdown_panel_holo_dark									= 0x7f020048;
public static final int	abs__menu_dropdown_panel_holo_light									= 0x7f020049;
public static final int	abs__progress_bg_holo_dark											= 0x7f02004a;
public static final int	abs__progress_bg_holo_light											= 0x7f02004b;
public static final int	abs__progress_horizontal_holo_dark									= 0x7f02004c;
public static final int	abs__progress_horizontal_holo_light									= 0x7f02004d;
public static final int	abs__progress_medium_holo											= 0x7f02004e;
public static final int	abs__progress_primary_holo_dark										= 0x7f02004f;
public static final int	abs__progress_primary_holo_light									= 0x7f020050;
public static final int	abs__progress_secondary_holo_dark									= 0x7f020051;
public static final int	abs__progress_secondary_holo_light									= 0x7f020052;
public static final int	abs__search_dropdown_dark											= 0x7f020053;
public static final int	abs__search_dropdown_light											= 0x7f020054;
public static final int	abs__spinner_20_inner_holo											= 0x7f020055;
public static final int	abs__spinner_20_outer_holo											= 0x7f020056;
public static final int	abs__spinner_48_inner_holo											= 0x7f020057;
public static final int	abs__spinner_48_outer_holo											= 0x7f020058;
public static final int	abs__spinner_ab_default_holo_dark									= 0x7f020059;
public static final int	abs__spinner_ab_default_holo_light									= 0x7f02005a;
public static final int	abs__spinner_ab_disabled_holo_dark									= 0x7f02005b;
public static final int	abs__spinner_ab_disabled_holo_light									= 0x7f02005c;
public static final int	abs__spinner_ab_focused_holo_dark									= 0x7f02005d;
public static final int	abs__spinner_ab_focused_holo_light									= 0x7f02005e;
public static final int	abs__spinner_ab_holo_dark											= 0x7f02005f;
public static final int	abs__spinner_ab_holo_light											= 0x7f020060;
public static final int	abs__spinner_ab_pressed_holo_dark									= 0x7f020061;
public static final int	abs__spinner_ab_pressed_holo_light									= 0x7f020062;
public static final int	abs__tab_indicator_ab_holo											= 0x7f020063;
public static final int	abs__tab_indicator_holo												= 0x7f020064;
public static final int	abs__tab_selected_focused_holo										= 0x7f020065;
public static final int	abs__tab_selected_holo												= 0x7f020066;
public static final int	abs__tab_selected_pressed_holo										= 0x7f020067;
public static final int	abs__tab_unselected_focused_holo									= 0x7f020068;
public static final int	abs__tab_unselected_holo											= 0x7f020069;
public static final int	abs__tab_unselected_pressed_holo									= 0x7f02006a;
public static final int	abs__textfield_search_default_holo_dark								= 0x7f02006b;
public static final int	abs__textfield_search_default_holo_light							= 0x7f02006c;
public static final int	abs__textfield_search_right_default_holo_dark						= 0x7f02006d;
public static final int	abs__textfield_search_right_default_holo_light						= 0x7f02006e;
public static final int	abs__textfield_search_right_selected_holo_dark						= 0x7f02006f;
public static final int	abs__textfield_search_right_selected_holo_light						= 0x7f020070;
public static final int	abs__textfield_search_selected_holo_dark							= 0x7f020071;
public static final int	abs__textfield_search_selected_holo_light							= 0x7f020072;
public static final int	abs__textfield_searchview_holo_dark									= 0x7f020073;
public static final int	abs__textfield_searchview_holo_light								= 0x7f020074;
public static final int	abs__textfield_searchview_right_holo_dark							= 0x7f020075;
public static final int	abs__textfield_searchview_right_holo_light							= 0x7f020076;
/**
 * No constant in this group takes 0x7f020077 to 0x7f02007a, the four values between the end of the
 * abs__ run and this entry. A lookup that walks values by stepping 1 from 0x7f020076 would find
 * nothing there.
 */
public static final int	actionbar_ic_info													= 0x7f02007b;
public static final int	actionbar_ic_premiun												= 0x7f02007c;
public static final int	award_win														= 0x7f020089;
public static final int	back_btn														= 0x7f02008a;
public static final int	back_btn_touch													= 0x7f02008b;
public static final int	background_demo													= 0x7f02008f;
public static final int	banner_bg														= 0x7f020090;
/**
 * Here _off is 0x7f020099 and _on is 0x7f02009a, one apart. Code that flips between them on a
 * boolean selects one of two named constants; the one-apart spacing is a fact of this listing and
 * nothing enforces it.
 */
public static final int	big_star_off													= 0x7f020099;
public static final int	big_star_on														= 0x7f02009a;
public static final int	bookgames_off													= 0x7f02009b;
public static final int	bookgames_on													= 0x7f02009c;
public static final int	bookshelf_off													= 0x7f02009d;
public static final int	bookshelf_on													= 0x7f02009e;
public static final int	boton_back														= 0x7f02009f;
public static final int	boton_back_touch												= 0x7f0200a0;
/**
 * Ten constants start here, 0x7f0200a1 to 0x7f0200aa. Five suffixes, _de _en _es _fr _it, appear
 * first under _hd_ and then under _sd_ in the same order. Java has no way to fetch a static field
 * from a suffix string short of reflection. Code picking one of these from a runtime setting
 * therefore needs an explicit switch or map covering all ten, and any suffix it leaves out gets
 * whatever fallback that code chooses.
 */
public static final int	boton_mas_touchy_hd_de											= 0x7f0200a1;
public static final int	boton_mas_touchy_hd_en											= 0x7f0200a2;
public static final int	boton_mas_touchy_hd_es											= 0x7f0200a3;
public static final int	boton_mas_touchy_hd_fr											= 0x7f0200a4;
public static final int	boton_mas_touchy_hd_it											= 0x7f0200a5;
public static final int	boton_mas_touchy_sd_de											= 0x7f0200a6;
public static final int	boton_mas_touchy_sd_en											= 0x7f0200a7;
public static final int	boton_mas_touchy_sd_es											= 0x7f0200a8;
public static final int	boton_mas_touchy_sd_fr											= 0x7f0200a9;
public static final int	boton_mas_touchy_sd_it											= 0x7f0200aa;
/**
 * This block of ten, 0x7f0200ab to 0x7f0200b4, repeats the _hd_/_sd_ and suffix order of the block
 * above. Each entry is exactly 10 above the entry with the same _hd_/_sd_ and suffix there, e.g.
 * 0x7f0200a2 → 0x7f0200ac for _hd_en. That relation holds only as listed, so a mapping between the
 * two blocks needs to name both constants.
 */
public static final int	boton_volver_al_cuento_hd_de									= 0x7f0200ab;
public static final int	boton_volver_al_cuento_hd_en									= 0x7f0200ac;
public static final int	boton_volver_al_cuento_hd_es									= 0x7f0200ad;
public static final int	boton_volver_al_cuento_hd_fr									= 0x7f0200ae;
public static final int	boton_volver_al_cuento_hd_it									= 0x7f0200af;
public static final int	boton_volver_al_cuento_sd_de									= 0x7f0200b0;
public static final int	boton_volver_al_cuento_sd_en									= 0x7f0200b1;
public static final int	boton_volver_al_cuento_sd_es									= 0x7f0200b2;
public static final int	boton_volver_al_cuento_sd_fr									= 0x7f0200b3;
public static final int	boton_volver_al_cuento_sd_it									= 0x7f0200b4;
/**
 * The bt_, btn_ and button_ names are separate constants at 0x7f0200b5 to 0x7f0200bc despite their
 * shared start. The _touch and _pressed forms sit one above their base: 0x7f0200b7 → 0x7f0200b8,
 * and 0x7f0200bb → 0x7f0200bc.
 */
public static final int	bt_bookshelf													= 0x7f0200b5;
public static final int	bt_close														= 0x7f0200b6;
public static final int	btn_games														= 0x7f0200b7;
public static final int	btn_games_touch													= 0x7f0200b8;
public static final int	btn_subscribe_monthly											= 0x7f0200b9;
public static final int	btn_subscribe_yearly											= 0x7f0200ba;
public static final int	button_dialog_confirm_exit										= 0x7f0200bb;
public static final int	button_dialog_confirm_exit_pressed								= 0x7f0200bc;
/**
 * Six congratulations_ constants run 0x7f0200bd to 0x7f0200c2. The next listed value, 0x7f0200c4,
 * skips 0x7f0200c3, so no entry here holds that number.
 */
public static final int	congratulations_back											= 0x7f0200bd;
public static final int	congratulations_coloring										= 0x7f0200be;
public static final int	congratulations_differences										= 0x7f0200bf;
public static final int	congratulations_find											= 0x7f0200c0;
public static final int	congratulations_pairs											= 0x7f0200c1;
public static final int	congratulations_puzzle											= 0x7f0200c2;
/**
 * The *_shop_demo_off/_on pairs are spread through the list by name, not grouped: 0x7f0200c4/c5,
 * 0x7f0200d1/d2, 0x7f0200d3/d4, 0x7f0200ee/ef and 0x7f020106/107. Code that selects a pair by its
 * two-letter prefix must list each pair explicitly. Within each pair, _on is one above _off.
 */
public static final int	de_shop_demo_off												= 0x7f0200c4;
public static final int	de_shop_demo_on													= 0x7f0200c5;
public static final int	default_cover													= 0x7f0200c6;
public static final int	default_screenshot												= 0x7f0200c7;
public static final int	delete_book														= 0x7f0200c8;
public static final int	dialog_confirm_exit												= 0x7f0200ce;
public static final int	edit_shelf														= 0x7f0200cf;
/**
 * This entry takes 0x7f0200d0, directly below the en_ _off/_on pair at 0x7f0200d1 and 0x7f0200d2.
 * It is a third distinct constant, not part of that pair.
 */
public static final int	en_shop_demo_of_copia											= 0x7f0200d0;
public static final int	en_shop_demo_off												= 0x7f0200d1;
public static final int	en_shop_demo_on													= 0x7f0200d2;
public static final int	es_shop_demo_off												= 0x7f0200d3;
public static final int	es_shop_demo_on													= 0x7f0200d4;
/**
 * This name is alphabetically far from edit_shelf (0x7f0200cf) but numerically close at
 * 0x7f0200d9. The two are unrelated values that happen to share a suffix.
 */
public static final int	finish_edit_shelf												= 0x7f0200d9;
public static final int	flecha															= 0x7f0200da;
public static final int	flecha_menu														= 0x7f0200db;
/**
 * Five fondo_bandas_ constants take 0x7f0200e7 to 0x7f0200eb in name order. Code that draws all
 * five needs each one named, since nothing in this class groups them into an array.
 */
public static final int	fondo_bandas_abajo												= 0x7f0200e7;
public static final int	fondo_bandas_arriba												= 0x7f0200e8;
public static final int	fondo_bandas_center												= 0x7f0200e9;
public static final int	fondo_bandas_der												= 0x7f0200ea;
public static final int	fondo_bandas_izq												= 0x7f0200eb;
public static final int	fondo_defecto													= 0x7f0200ec;
public static final int	fondo_mas_touchy												= 0x7f0200ed;
public static final int	fr_shop_demo_off												= 0x7f0200ee;
public static final int	fr_shop_demo_on													= 0x7f0200ef;
public static final int	help_off														= 0x7f0200f0;
public static final int	help_on															= 0x7f0200f1;
/**
 * ic_launcher at 0x7f0200f7 and icon at 0x7f0200ff are different constants. Drawable2.icon is also
 * unrelated to Id.icon, which is 0x7f080079, so a bare icon in a file that imports both groups is
 * ambiguous.
 */
public static final int	ic_launcher														= 0x7f0200f7;
public static final int	ico_notification												= 0x7f0200fd;
public static final int	ico_promotional													= 0x7f0200fe;
public static final int	icon															= 0x7f0200ff;
public static final int	it_shop_demo_off												= 0x7f020106;
public static final int	it_shop_demo_on													= 0x7f020107;
/**
 * These three names share list_ but are not consecutive: 0x7f020121, then 0x7f020128 and
 * 0x7f020129.
 */
public static final int	list_item_button_exit_selector									= 0x7f020121;
public static final int	list_selector_background										= 0x7f020128;
public static final int	list_selector_preferences										= 0x7f020129;
/**
 * The four names from here, m_lapiz through mascara_juegos_2, hold 0x7f02012a to 0x7f02012d with
 * no gaps. The next entry jumps to 0x7f020137.
 */
public static final int	m_lapiz															= 0x7f02012a;
public static final int	m_puzzle														= 0x7f02012b;
public static final int	mascara_juegos													= 0x7f02012c;
public static final int	mascara_juegos_2												= 0x7f02012d;
public static final int	notification_icon												= 0x7f020137;
/**
 * Drawable2.options (0x7f02013c) shares its simple name with Layout.options (0x7f03003f). Passing
 * one where the other is expected compiles, since both are plain int, and yields the wrong item at
 * run time.
 */
public static final int	options															= 0x7f02013c;
public static final int	options_tab_bg_selector_transparent								= 0x7f02013d;
public static final int	options_tab_text_selector										= 0x7f02013e;
public static final int	options_tabs_bg													= 0x7f02013f;
/**
 * The options_tabs_ic_selector_ constants fill 0x7f020140 to 0x7f020148 without gaps, in name
 * order. Adding a tab constant here with a fresh value would keep the group unbroken only if
 * 0x7f020149 were free, which pages_off already holds.
 */
public static final int	options_tabs_ic_selector_back									= 0x7f020140;
public static final int	options_tabs_ic_selector_exit									= 0x7f020141;
public static final int	options_tabs_ic_selector_games									= 0x7f020142;
public static final int	options_tabs_ic_selector_help									= 0x7f020143;
public static final int	options_tabs_ic_selector_rate									= 0x7f020144;
public static final int	options_tabs_ic_selector_scenes									= 0x7f020145;
/**
 * Three related values: the base at 0x7f020146, _off at 0x7f020147 and _on at 0x7f020148. A toggle
 * between off and on picks between the last two; the base name is a third constant and is not
 * equal to either.
 */
public static final int	options_tabs_ic_selector_sound_effects							= 0x7f020146;
public static final int	options_tabs_ic_selector_sound_effects_off						= 0x7f020147;
public static final int	options_tabs_ic_selector_sound_effects_on						= 0x7f020148;
public static final int	pages_off														= 0x7f020149;
public static final int	pages_on														= 0x7f02014a;
/**
 * Four pt_cute_dialog_ constants hold 0x7f02014c to 0x7f02014f. The next entry starts the pt_gold_
 * names at 0x7f020156, leaving six values between them unassigned here.
 */
public static final int	pt_cute_dialog_bg												= 0x7f02014c;
public static final int	pt_cute_dialog_button_bg										= 0x7f02014d;
public static final int	pt_cute_dialog_check											= 0x7f02014e;
public static final int	pt_cute_dialog_mr_hat											= 0x7f02014f;
/**
 * The pt_gold_ names do not form one run. Three sit at 0x7f020156 to 0x7f020158 and two more at
 * 0x7f020160 and 0x7f020161, with a gap of seven values between.
 */
public static final int	pt_gold_featured_background										= 0x7f020156;
public static final int	pt_gold_promo_code_icon											= 0x7f020157;
public static final int	pt_gold_restore_icon											= 0x7f020158;
public static final int	pt_gold_shape_subscribe_now										= 0x7f020160;
public static final int	pt_gold_tick													= 0x7f020161;
public static final int	pt_logo															= 0x7f02016d;
public static final int	pt_shape_bg_cute_dialog											= 0x7f020171;
/**
 * From here down through ratingbar_small_filled, values run 0x7f020177 to 0x7f0201bb with no gaps,
 * 69 consecutive entries. Within that stretch an entry's value is 0x7f020177 plus its zero-based
 * position: this line is 0, and publication_menu__bg, third, is 0x7f020179.
 */
public static final int	publication_menu__autoplay										= 0x7f020177;
public static final int	publication_menu__autoplay_touch								= 0x7f020178;
public static final int	publication_menu__bg											= 0x7f020179;
public static final int	publication_menu__bg_games										= 0x7f02017a;
public static final int	publication_menu__bg_games_mascara_1							= 0x7f02017b;
public static final int	publication_menu__bg_games_mascara_2							= 0x7f02017c;
public static final int	publication_menu__coloring_head									= 0x7f02017d;
public static final int	publication_menu__coloring_text_info							= 0x7f02017e;
public static final int	publication_menu__differences_head								= 0x7f02017f;
public static final int	publication_menu__differences_text_info							= 0x7f020180;
public static final int	publication_menu__drawing_head									= 0x7f020181;
public static final int	publication_menu__find_head										= 0x7f020182;
public static final int	publication_menu__finding_text_info								= 0x7f020183;
public static final int	publication_menu__games											= 0x7f020184;
public static final int	publication_menu__games_head									= 0x7f020185;
public static final int	publication_menu__games_text									= 0x7f020186;
public static final int	publication_menu__games_touch									= 0x7f020187;
public static final int	publication_menu__games_ventana									= 0x7f020188;
public static final int	publication_menu__maze_head										= 0x7f020189;
public static final int	publication_menu__pairs_head									= 0x7f02018a;
public static final int	publication_menu__pairs_text_info								= 0x7f02018b;
/**
 * Seven play__ pairs follow, 0x7f02018c to 0x7f020199. In each, the _touch variant is exactly one
 * above its base, e.g. coloring 0x7f02018c and coloring_touch 0x7f02018d. A pressed-state switch
 * still needs to name both rather than add 1.
 */
public static final int	publication_menu__play__coloring								= 0x7f02018c;
public static final int	publication_menu__play__coloring_touch							= 0x7f02018d;
public static final int	publication_menu__play__differences								= 0x7f02018e;
public static final int	publication_menu__play__differences_touch						= 0x7f02018f;
public static final int	publication_menu__play__finding									= 0x7f020190;
public static final int	publication_menu__play__finding_touch							= 0x7f020191;
public static final int	publication_menu__play__match									= 0x7f020192;
public static final int	publication_menu__play__match_touch								= 0x7f020193;
public static final int	publication_menu__play__pairs									= 0x7f020194;
public static final int	publication_menu__play__pairs_touch								= 0x7f020195;
public static final int	publication_menu__play__puzzle									= 0x7f020196;
public static final int	publication_menu__play__puzzle_touch							= 0x7f020197;
public static final int	publication_menu__play__songs									= 0x7f020198;
public static final int	publication_menu__play__songs_touch								= 0x7f020199;
public static final int	publication_menu__points_head									= 0x7f02019a;
public static final int	publication_menu__puzzle_head									= 0x7f02019b;
public static final int	publication_menu__puzzle_text_info								= 0x7f02019c;
public static final int	publication_menu__read_by_myself								= 0x7f02019d;
public static final int	publication_menu__read_by_myself_touch							= 0x7f02019e;
public static final int	publication_menu__read_for_me									= 0x7f02019f;
public static final int	publication_menu__read_for_me_touch								= 0x7f0201a0;
public static final int	publication_menu__search_head									= 0x7f0201a1;
public static final int	publication_menu__simo_head										= 0x7f0201a2;
public static final int	publication_menu__song_head										= 0x7f0201a3;
/**
 * Twelve titulo_ constants take 0x7f0201a4 to 0x7f0201af. titulo_find (0x7f0201a7) and
 * titulo_finding (0x7f0201a8) are two separate values, so a lookup keyed on either name must
 * choose one explicitly.
 */
public static final int	publication_menu__titulo_coloring								= 0x7f0201a4;
public static final int	publication_menu__titulo_differences							= 0x7f0201a5;
public static final int	publication_menu__titulo_drawing								= 0x7f0201a6;
public static final int	publication_menu__titulo_find									= 0x7f0201a7;
public static final int	publication_menu__titulo_finding								= 0x7f0201a8;
public static final int	publication_menu__titulo_maze									= 0x7f0201a9;
public static final int	publication_menu__titulo_pairs									= 0x7f0201aa;
public static final int	publication_menu__titulo_points									= 0x7f0201ab;
public static final int	publication_menu__titulo_puzzle									= 0x7f0201ac;
public static final int	publication_menu__titulo_search									= 0x7f0201ad;
public static final int	publication_menu__titulo_simon									= 0x7f0201ae;
public static final int	publication_menu__titulo_songs									= 0x7f0201af;
/**
 * The three flag constants hold 0x7f0201b0 to 0x7f0201b2. They sort after every publication_menu__
 * name because '_' (0x5F) comes before 'f' in character order, which is why the single-underscore
 * names follow the double-underscore ones.
 */
public static final int	publication_menu_flag_eeuu										= 0x7f0201b0;
public static final int	publication_menu_flag_selected									= 0x7f0201b1;
public static final int	publication_menu_flag_spanish									= 0x7f0201b2;
/**
 * Nine ratingbar_ constants follow, three sizes each in the order base, _empty, _filled: big
 * 0x7f0201b3 to b5, normal b6 to b8, small b9 to bb. For a given size, _filled is base + 2 in this
 * listing, but only the names are a stable reference.
 */
public static final int	ratingbar_big													= 0x7f0201b3;
public static final int	ratingbar_big_empty												= 0x7f0201b4;
public static final int	ratingbar_big_filled											= 0x7f0201b5;
public static final int	ratingbar_normal												= 0x7f0201b6;
public static final int	ratingbar_normal_empty											= 0x7f0201b7;
public static final int	ratingbar_normal_filled											= 0x7f0201b8;
public static final int	ratingbar_small													= 0x7f0201b9;
public static final int	ratingbar_small_empty											= 0x7f0201ba;
public static final int	ratingbar_small_filled											= 0x7f0201bb;
/**
 * reload_icon takes 0x7f0201bd. No constant here holds 0x7f0201bc, the value just above the last
 * ratingbar_ entry.
 */
public static final int	reload_icon														= 0x7f0201bd;
public static final int	reload_selector_background										= 0x7f0201be;
public static final int	remove_ads														= 0x7f0201bf;
public static final int	restart															= 0x7f0201c0;
public static final int	resume_off														= 0x7f0201c1;
public static final int	resume_on														= 0x7f0201c2;
public static final int	sample_tag														= 0x7f0201c3;
/**
 * The selector pair uses back = 0x7f0201c4 and next = 0x7f0201c5. The scenes_ images below use
 * four values, 0x7f0201c9 to 0x7f0201cc, each _hover one above its plain form.
 */
public static final int	scene_gallery_back_selector										= 0x7f0201c4;
public static final int	scene_gallery_next_selector										= 0x7f0201c5;
public static final int	scene_number													= 0x7f0201c6;
public static final int	scene_off														= 0x7f0201c7;
public static final int	scene_on														= 0x7f0201c8;
public static final int	scenes_back														= 0x7f0201c9;
public static final int	scenes_back_hover												= 0x7f0201ca;
public static final int	scenes_next														= 0x7f0201cb;
public static final int	scenes_next_hover												= 0x7f0201cc;
/**
 * A large gap precedes this entry: the value before is 0x7f0201cc and this is 0x7f0201e5, so 24
 * values between them belong to no constant in this group.
 */
public static final int	shape_help														= 0x7f0201e5;
public static final int	shape_preference												= 0x7f0201eb;
/**
 * Three shape_reload constants are consecutive at 0x7f0201f7 to 0x7f0201f9. The plain form is
 * lowest, then _disabled, then _pressed, following name order.
 */
public static final int	shape_reload													= 0x7f0201f7;
public static final int	shape_reload_disabled											= 0x7f0201f8;
public static final int	shape_reload_pressed											= 0x7f0201f9;
public static final int	shape_row_transparent											= 0x7f0201fe;
/**
 * Four shelf_panel constants fill 0x7f020204 to 0x7f020207. The plain name is the lowest, and each
 * suffixed form is a value of its own.
 */
public static final int	shelf_panel														= 0x7f020204;
public static final int	shelf_panel_left_corner											= 0x7f020205;
public static final int	shelf_panel_right_corner										= 0x7f020206;
public static final int	shelf_panel_shadow												= 0x7f020207;
public static final int	sound_off														= 0x7f020209;
public static final int	sound_on														= 0x7f02020a;
public static final int	splash															= 0x7f02020d;
public static final int	standalone														= 0x7f02020e;
/**
 * Name order interleaves sizes here: star_off 0x7f02020f, star_off_small 0x7f020210, star_on
 * 0x7f020211, star_on_small 0x7f020212. star_on is therefore star_off + 2, not + 1, unlike the
 * big_star_ pair.
 */
public static final int	star_off														= 0x7f02020f;
public static final int	star_off_small													= 0x7f020210;
public static final int	star_on															= 0x7f020211;
public static final int	star_on_small													= 0x7f020212;
/**
 * tab_a and its three suffixed forms hold 0x7f020215 to 0x7f020218. The four tab_vote_ entries
 * continue unbroken at 0x7f020219 to 0x7f02021c.
 */
public static final int	tab_a															= 0x7f020215;
public static final int	tab_a_focused													= 0x7f020216;
public static final int	tab_a_normal													= 0x7f020217;
public static final int	tab_a_selected													= 0x7f020218;
public static final int	tab_vote_button_selector_background								= 0x7f020219;
public static final int	tab_vote_shape_button											= 0x7f02021a;
public static final int	tab_vote_shape_button_disabled									= 0x7f02021b;
public static final int	tab_vote_shape_button_pressed									= 0x7f02021c;
public static final int	vote_off														= 0x7f020221;
public static final int	vote_on															= 0x7f020222;
/**
 * The highest value in Drawable2, 0x7f020223 = 2130837504 + 547 = 2130838051 in decimal.
 */
public static final int	win_dialog_bkg													= 0x7f020223;
}
/**
 * Unlike the other groups, entries here are not in value order. The list starts at 0x7f080051,
 * while the smallest value, 0x7f080000, appears near the end under wrap_content. This group also
 * holds the one value outside its shared upper half: realtabcontent is 0x01010000. A test on the
 * upper 16 bits alone therefore does not match every entry here. In decimal, 0x7f080000 is
 * 2131230720.
 */
public static final class Id{
	/**
	 * The first four names start with a capital letter, which Java allows for fields. References
	 * must copy the exact case: Id.textViewDialogExitYes would not compile.
	 */
	public static final int	ImageViewMasTouchy						= 0x7f080051;
	/**
	 * Values interleave with the LinearLayoutDialogExit* entries further down: message 0x7f080048,
	 * layout-yes 0x49, yes 0x4a, layout-no 0x4b, no 0x4c. Code iterating 0x48 to 0x4c would mix
	 * both kinds.
	 */
	public static final int	TextViewDialogExitMessage				= 0x7f080048;
	public static final int	TextViewDialogExitNo					= 0x7f08004c;
	public static final int	TextViewDialogExitYes					= 0x7f08004a;
	/**
	 * Forty abs__ ids follow, holding values between 0x7f08000a and 0x7f080035. They are listed by
	 * name, so values jump about: abs__action_bar is 0x7f080025 and the next line is 0x7f080024.
	 */
	public static final int	abs__action_bar							= 0x7f080025;
	public static final int	abs__action_bar_container				= 0x7f080024;
	public static final int	abs__action_bar_subtitle				= 0x7f080014;
	public static final int	abs__action_bar_title					= 0x7f080013;
	public static final int	abs__action_context_bar					= 0x7f080026;
	public static final int	abs__action_menu_divider				= 0x7f08000c;
	public static final int	abs__action_menu_presenter				= 0x7f08000d;
	public static final int	abs__action_mode_bar					= 0x7f080029;
	public static final int	abs__action_mode_bar_stub				= 0x7f080028;
	public static final int	abs__action_mode_close_button			= 0x7f080017;
	public static final int	abs__activity_chooser_view_content		= 0x7f080018;
	public static final int	abs__checkbox							= 0x7f080021;
	public static final int	abs__content							= 0x7f080020;
	public static final int	abs__default_activity_button			= 0x7f08001b;
	public static final int	abs__expand_activities_button			= 0x7f080019;
	public static final int	abs__home								= 0x7f08000a;
	public static final int	abs__icon								= 0x7f08001d;
	public static final int	abs__image								= 0x7f08001a;
	public static final int	abs__imageButton						= 0x7f080015;
	public static final int	abs__list_item							= 0x7f08001c;
	/**
	 * The circular and horizontal progress ids are consecutive, 0x7f08000e and 0x7f08000f. The
	 * abs__ values then resume at 0x7f080013, leaving 0x10 to 0x12 with no constant here.
	 */
	public static final int	abs__progress_circular					= 0x7f08000e;
	public static final int	abs__progress_horizontal				= 0x7f08000f;
	public static final int	abs__radio								= 0x7f080023;
	public static final int	abs__search_badge						= 0x7f08002c;
	public static final int	abs__search_bar							= 0x7f08002b;
	public static final int	abs__search_button						= 0x7f08002d;
	public static final int	abs__search_close_btn					= 0x7f080032;
	public static final int	abs__search_edit_frame					= 0x7f08002e;
	public static final int	abs__search_go_btn						= 0x7f080034;
	public static final int	abs__search_mag_icon					= 0x7f08002f;
	public static final int	abs__search_plate						= 0x7f080030;
	public static final int	abs__search_src_text					= 0x7f080031;
	public static final int	abs__search_voice_btn					= 0x7f080035;
	public static final int	abs__shortcut							= 0x7f080022;
	public static final int	abs__split_action_bar					= 0x7f080027;
	public static final int	abs__submit_area						= 0x7f080033;
	public static final int	abs__textButton							= 0x7f080016;
	public static final int	abs__title								= 0x7f08001e;
	public static final int	abs__titleDivider						= 0x7f08001f;
	public static final int	abs__up									= 0x7f08000b;
	/**
	 * billing_supported is 0x7f080059, and buy_button, listed four lines below, is 0x7f08005a.
	 * Adjacency in value does not follow adjacency in the listing.
	 */
	public static final int	billing_supported						= 0x7f080059;
	/**
	 * The three bugs_ ids are listed crashes, other, purchases, but by value purchases comes
	 * first: purchases 0x7f0800e8, crashes 0x7f0800e9, other 0x7f0800ea.
	 */
	public static final int	bugs_crashes							= 0x7f0800e9;
	public static final int	bugs_other								= 0x7f0800ea;
	public static final int	bugs_purchases							= 0x7f0800e8;
	public static final int	buy_button								= 0x7f08005a;
	public static final int	cute_dialog_no_connection_button 		= 0x7f080089;
	/**
	 * These two names differ only in their numeric suffix and hold consecutive values, 0x7f08003c
	 * and 0x7f08003d.
	 */
	public static final int	descara_240								= 0x7f08003c;
	public static final int	descara_241								= 0x7f08003d;
	public static final int	description							 	= 0x7f08005f;
	/**
	 * disableHome, homeAsUp, listMode, normal, showCustom, showHome, showTitle, tabMode, useLogo
	 * and wrap_content hold the ten lowest values, 0x7f080000 to 0x7f080009, though they are
	 * scattered through the listing. They are ordinary distinct ints, not bit flags: showHome |
	 * homeAsUp = 0x7f080005 | 0x7f080006 = 0x7f080007, which equals showTitle.
	 */
	public static final int	disableHome								= 0x7f080009;
	public static final int	downloadId								= 0x7f080052;
	public static final int	edit_query								= 0x7f08002a;
	public static final int	feedback_container						= 0x7f0800e7;
	/**
	 * The goto_ ids are not a run. goto_books_button is 0x7f080056, the next two are 0x7f08003e
	 * and 0x7f08003f, goto_first and goto_last are 0x7f08006c and 0x7f08006d, and goto_tabs_button
	 * is 0x7f080040.
	 */
	public static final int	goto_books_button						= 0x7f080056;
	public static final int	goto_dmanager_button					= 0x7f08003e;
	public static final int	goto_dugeons_button						= 0x7f08003f;
	public static final int	goto_first								= 0x7f08006c;
	public static final int	goto_last								= 0x7f08006d;
	public static final int	goto_tabs_button						= 0x7f080040;
	public static final int	homeAsUp									= 0x7f080006;
	/**
	 * Id.icon (0x7f080079) shares its simple name with Drawable2.icon (0x7f0200ff). Both are plain
	 * int, so passing one where the other is meant compiles without complaint.
	 */
	public static final int	icon									= 0x7f080079;
	public static final int	image									= 0x7f080043;
	public static final int	imageView1								= 0x7f080088;
	public static final int	imageViewVolverAlCuento					= 0x7f08004f;
	public static final int	item_choices							= 0x7f08005b;
	public static final int	item_name								= 0x7f080073;
	public static final int	item_quantity							= 0x7f080074;
	/**
	 * Id.layout is a field and Resources2.Layout is a nested class. Java is case-sensitive, so the
	 * two names do not clash, and Id.layout (0x7f080042) has no relation to any value in Layout.
	 */
	public static final int	layout									= 0x7f080042;
	public static final int	layoutAdsGroup							= 0x7f080036;
	public static final int	linearLayout1							= 0x7f080044;
	/**
	 * Four LinearLayoutDialog ids sit inside 0x7f080049 to 0x7f080050, sharing that span with
	 * other ids. Only the names, not position, identify them.
	 */
	public static final int	LinearLayoutDialogExitNo				= 0x7f08004b;
	public static final int	LinearLayoutDialogExitYes				= 0x7f080049;
	public static final int	LinearLayoutDialogIrAMasTouchy			= 0x7f080050;
	public static final int	LinearLayoutDialogVolverAlCuento		= 0x7f08004e;
	public static final int	linearLayoutGames						= 0x7f080072;
	public static final int	LinearLayoutLibro						= 0x7f080047;
	public static final int	LinearLayoutRate						= 0x7f080071;
	public static final int	LinearLayoutVotar						= 0x7f0800f4;
	public static final int	linearLayoutPpalMoreTouchy				= 0x7f08004d;
	public static final int	listMode								= 0x7f080002;
	public static final int	log										= 0x7f08005e;
	public static final int	message									= 0x7f080037;
	public static final int	mostrar_toast							= 0x7f080057;
	public static final int	myListView								= 0x7f080058;
	public static final int	normal									= 0x7f080001;
	public static final int	owned_items								= 0x7f08005d;
	/**
	 * pager is 0x7f08006b, and goto_first and goto_last continue at 0x7f08006c and 0x7f08006d.
	 * Layout.fragment_pager, 0x7f03002c, is a separate value that merely shares part of the name.
	 */
	public static final int	pager									= 0x7f08006b;
	/**
	 * pause_download_button (0x7f080053) sits between downloadId (0x7f080052) and
	 * resume_download_button (0x7f080054). progress_bars follows at 0x7f080055, making four
	 * consecutive values.
	 */
	public static final int	pause_download_button					= 0x7f080053;
	public static final int	payload_edit_button						= 0x7f08005c;
	public static final int	payload_text							= 0x7f080060;
	public static final int	progress_bars							= 0x7f080055;
	/**
	 * This is the only value in Id whose upper half is not 0x7f08. In decimal it is 16842752, far
	 * below the others, so ordering or range checks that assume every Id value is at least
	 * 0x7f080000 leave it out.
	 */
	public static final int	realtabcontent							= 0x01010000;
	public static final int	resume_download_button					= 0x7f080054;
	/**
	 * By value the order is scene_back_button 0x7f0800eb, scenes_grid 0x7f0800ec,
	 * scene_next_button 0x7f0800ed. The grid lies between the two buttons numerically, even though
	 * the listing puts it after both.
	 */
	public static final int	scene_back_button						= 0x7f0800eb;
	public static final int	scene_next_button						= 0x7f0800ed;
	public static final int	scenes_grid								= 0x7f0800ec;
	/**
	 * Here bg_off (0x7f0800ef) is above bg_on (0x7f0800ee), the reverse of the _off/_on order in
	 * Drawable2. Image, image_number and text_number continue at 0x7f0800f0 to 0x7f0800f2.
	 */
	public static final int	screenshots_grid_item_bg_off			= 0x7f0800ef;
	public static final int	screenshots_grid_item_bg_on				= 0x7f0800ee;
	public static final int	screenshots_grid_item_image				= 0x7f0800f0;
	public static final int	screenshots_grid_item_image_number		= 0x7f0800f1;
	public static final int	screenshots_grid_item_text_number		= 0x7f0800f2;
	public static final int	showCustom								= 0x7f080008;
	public static final int	showHome								= 0x7f080005;
	public static final int	showTitle								= 0x7f080007;
	/**
	 * subscribeNowCloseIcon and the two price ids hold 0x7f0800e4 to 0x7f0800e6.
	 * subscribe_now_container is far lower at 0x7f08008a, despite the shared words.
	 */
	public static final int	subscribeNowCloseIcon					= 0x7f0800e4;
	public static final int	subscribe_now_container					= 0x7f08008a;
	public static final int	subscribe_now_monthly_price				= 0x7f0800e5;
	public static final int	subscribe_now_yearly_price				= 0x7f0800e6;
	public static final int	tabMode									= 0x7f080003;
	/**
	 * Three tabs ids are consecutive by value in the order Layout 0x7f080084, Image 0x7f080085,
	 * Text 0x7f080086, which differs from the listed order.
	 */
	public static final int	tabsImage								= 0x7f080085;
	public static final int	tabsLayout								= 0x7f080084;
	public static final int	tabsText								= 0x7f080086;
	public static final int	text									= 0x7f080046;
	public static final int	title									= 0x7f080045;
	public static final int	useLogo									= 0x7f080004;
	public static final int	wrap_content							= 0x7f080000;
	/**
	 * The last three entries break name order. By value, LinearLayoutVotar 0x7f0800f4, textView1
	 * 0x7f0800f5, option_tab_vote_ratingbar 0x7f0800f6 and options_tab_vote_button 0x7f0800f7 form
	 * one run. The two vote names begin with different words, option_ and options_.
	 */
	public static final int	option_tab_vote_ratingbar				= 0x7f0800f6;
	public static final int	options_tab_vote_button					= 0x7f0800f7;
	public static final int	textView1								= 0x7f0800f5;
	
	
}
/**
 * Values rise from 0x7f030000 to 0x7f03005a as read downward, with gaps such as 0x7f030019,
 * 0x7f03001b and the span 0x7f030045 to 0x7f03004f. In decimal, 0x7f030000 is 2130903040, so main,
 * at 0x7f03003e, is 2130903040 + 62 = 2130903102.
 */
public final static class Layout {
/**
 * The abs__ layouts from here through abs__simple_dropdown_hint fill 0x7f030000 to 0x7f030016
 * without gaps, 23 entries. Each entry's offset equals its zero-based position in that run.
 */
public static final int	abs__action_bar_home							= 0x7f030000;
public static final int	abs__action_bar_tab								= 0x7f030001;
public static final int	abs__action_bar_tab_bar_view					= 0x7f030002;
public static final int	abs__action_bar_title_item						= 0x7f030003;
public static final int	abs__action_menu_item_layout					= 0x7f030004;
public static final int	abs__action_menu_layout							= 0x7f030005;
public static final int	abs__action_mode_bar							= 0x7f030006;
public static final int	abs__action_mode_close_item						= 0x7f030007;
public static final int	abs__activity_chooser_view						= 0x7f030008;
public static final int	abs__activity_chooser_view_list_item			= 0x7f030009;
public static final int	abs__dialog_title_holo							= 0x7f03000a;
public static final int	abs__list_menu_item_checkbox					= 0x7f03000b;
public static final int	abs__list_menu_item_icon						= 0x7f03000c;
public static final int	abs__list_menu_item_layout						= 0x7f03000d;
public static final int	abs__list_menu_item_radio						= 0x7f03000e;
public static final int	abs__popup_menu_item_layout						= 0x7f03000f;
public static final int	abs__screen_action_bar							= 0x7f030010;
public static final int	abs__screen_action_bar_overlay					= 0x7f030011;
public static final int	abs__screen_simple								= 0x7f030012;
public static final int	abs__screen_simple_overlay_action_mode			= 0x7f030013;
public static final int	abs__search_dropdown_item_icons_2line			= 0x7f030014;
public static final int	abs__search_view								= 0x7f030015;
public static final int	abs__simple_dropdown_hint						= 0x7f030016;
public static final int	ads_container									= 0x7f030017;
public static final int	billing_not_supported							= 0x7f030018;
/**
 * core_test (0x7f03001a) and test (0x7f030059) are different constants. A search by the word test
 * alone finds both.
 */
public static final int	core_test										= 0x7f03001a;
public static final int	custom_notification								= 0x7f03001c;
public static final int	default_fragment								= 0x7f03001f;
/**
 * The two dialog_ layouts are consecutive at 0x7f030020 and 0x7f030021. The values continue
 * unbroken through 0x7f030025 at edit_payload.
 */
public static final int	dialog_exit										= 0x7f030020;
public static final int	dialog_mas_touchybooks							= 0x7f030021;
public static final int	download_item									= 0x7f030022;
public static final int	download_manager								= 0x7f030023;
public static final int	dugeons											= 0x7f030024;
/**
 * Layout.edit_payload (0x7f030025) and String.edit_payload (0x7f060022) share a simple name but
 * not a value. A call given the wrong group's constant still compiles, since both are int.
 */
public static final int	edit_payload									= 0x7f030025;
/**
 * The fragment_ layouts are at 0x7f03002c and 0x7f03002d, after a gap of six values from
 * edit_payload at 0x7f030025.
 */
public static final int	fragment_pager									= 0x7f03002c;
public static final int	fragment_tabs									= 0x7f03002d;
public static final int	help											= 0x7f030030;
public static final int	item_row										= 0x7f030032;
public static final int	list_item_icon_text								= 0x7f03003d;
public static final int	main											= 0x7f03003e;
public static final int	options											= 0x7f03003f;
/**
 * options (0x7f03003f), options_tabs_item (0x7f030040) and options_tabs_trans_bg (0x7f030041) are
 * consecutive. Layout.options is unrelated to Drawable2.options, 0x7f02013c.
 */
public static final int	options_tabs_item								= 0x7f030040;
public static final int	options_tabs_trans_bg							= 0x7f030041;
/**
 * The two pt_cute_dialog_ layouts are 0x7f030043 and 0x7f030044. pt_subscribe_now then jumps to
 * 0x7f030050, leaving eleven values between them with no constant here.
 */
public static final int	pt_cute_dialog_no_internet						= 0x7f030043;
public static final int	pt_cute_dialog_verify_subscription				= 0x7f030044;
public static final int	pt_subscribe_now								= 0x7f030050;
public static final int	report_problem									= 0x7f030051;
public static final int	root											= 0x7f030052;
public static final int	scenes											= 0x7f030053;
public static final int	screenshots_grid_item							= 0x7f030054;
public static final int	sherlock_spinner_dropdown_item					= 0x7f030055;
public static final int	sherlock_spinner_item							= 0x7f030056;
public static final int	tabs											= 0x7f030058;
public static final int	test											= 0x7f030059;
/**
 * The highest value in Layout, 0x7f03005a = 2130903040 + 90 = 2130903130.
 */
public static final int	vote											= 0x7f03005a;


}
/**
 * Because this nested class is named String, an unqualified String inside Resources2 means this
 * class of int constants, not java.lang.String. The same holds in any file that imports
 * Resources2.String by its simple name, so text-typed code there must write java.lang.String. The
 * fields are ints, not text. Values span 0x7f060000 to 0x7f060135, and the listing follows names,
 * not values. In decimal, 0x7f060000 is 2131099648.
 */
public final static class String {
/**
 * This name begins with a capital letter and sorts before every lower-case name. Java matches
 * names by exact case, so notEnoughRatings would not compile.
 */
public static final int	NotEnoughRatings									= 0x7f060097;
public static final int	aboutUs												= 0x7f0600f6;
/**
 * The abs__ strings take 0x7f060006 to 0x7f060014, but not in listing order. For instance,
 * dialog_title_default is 0x7f06000b and see_all, listed after it, is 0x7f06000a.
 */
public static final int	abs__action_bar_home_description					= 0x7f060006;
public static final int	abs__action_bar_up_description						= 0x7f060007;
public static final int	abs__action_menu_overflow_description				= 0x7f060008;
public static final int	abs__action_mode_done								= 0x7f060009;
public static final int	abs__activity_chooser_view_dialog_title_default		= 0x7f06000b;
public static final int	abs__activity_chooser_view_see_all					= 0x7f06000a;
public static final int	abs__activitychooserview_choose_application			= 0x7f06000d;
public static final int	abs__searchview_description_clear					= 0x7f060012;
public static final int	abs__searchview_description_query					= 0x7f060011;
public static final int	abs__searchview_description_search					= 0x7f060010;
public static final int	abs__searchview_description_submit					= 0x7f060013;
public static final int	abs__searchview_description_voice					= 0x7f060014;
public static final int	abs__share_action_provider_share_with				= 0x7f06000c;
public static final int	abs__shareactionprovider_share_with					= 0x7f06000e;
public static final int	abs__shareactionprovider_share_with_application		= 0x7f06000f;
public static final int	accountMessage										= 0x7f06005c;
public static final int	accountTitle										= 0x7f06005d;
/**
 * The activity_*test names fill 0x7f06002c to 0x7f060041, with no value repeated. Listing and
 * value order part ways near the end: parallaxtest is 0x7f060041 and rotateworldtest is
 * 0x7f060040.
 */
public static final int	activity_actionmanagertest							= 0x7f06002c;
public static final int	activity_actionstest								= 0x7f06002d;
public static final int	activity_atlastest									= 0x7f06002e;
public static final int	activity_box2dtest									= 0x7f06002f;
public static final int	activity_clickandmovetest							= 0x7f060030;
public static final int	activity_cocosnodetest								= 0x7f060031;
public static final int	activity_drawprimitivestest							= 0x7f060032;
public static final int	activity_easeactionstest							= 0x7f060033;
public static final int	activity_effectsadvancedtest						= 0x7f060034;
public static final int	activity_effectstest								= 0x7f060035;
public static final int	activity_jbox2dtest									= 0x7f060036;
public static final int	activity_menutest									= 0x7f060037;
public static final int	activity_motionstreaktest							= 0x7f060038;
public static final int	activity_parallaxtest								= 0x7f060041;
public static final int	activity_particletest								= 0x7f060039;
public static final int	activity_rotateworldtest							= 0x7f060040;
public static final int	activity_scenetest									= 0x7f06003c;
public static final int	activity_schedulertest								= 0x7f06003a;
public static final int	activity_soundenginetest							= 0x7f06003d;
public static final int	activity_spritestest								= 0x7f06003e;
public static final int	activity_tilemaptest								= 0x7f06003b;
public static final int	activity_transitionstest							= 0x7f06003f;
/**
 * The ageRange constants hold 0x7f0600ed to 0x7f0600f1 in listing order. ageRangeAll is a fifth
 * value, not a combination of the four numbered ones.
 */
public static final int	ageRange1											= 0x7f0600ed;
public static final int	ageRange3											= 0x7f0600ee;
public static final int	ageRange6											= 0x7f0600ef;
public static final int	ageRange8											= 0x7f0600f0;
public static final int	ageRangeAll											= 0x7f0600f1;
public static final int	alertMessageSecureIdNotFound						= 0x7f0600cd;
public static final int	alert_dialog_message_standaloneFirstOpened			= 0x7f0600ec;
public static final int	alert_dialog_message_standalonePubNoAvailable		= 0x7f0600eb;
public static final int	amazon_inapp_not_available							= 0x7f06005b;
/**
 * By value the order is canceled 0x7f06001c, purchased 0x7f06001d, item_unavailable 0x7f06001e,
 * refunded 0x7f06001f. The listing puts item_unavailable before purchased.
 */
public static final int	android_test_canceled								= 0x7f06001c;
public static final int	android_test_item_unavailable						= 0x7f06001e;
public static final int	android_test_purchased								= 0x7f06001d;
public static final int	android_test_refunded								= 0x7f06001f;
public static final int	back												= 0x7f060042;
public static final int	billing_not_supported_message						= 0x7f060016;
public static final int	billing_not_supported_title							= 0x7f060015;
public static final int	booksAppCrash										= 0x7f06005e;
public static final int	bookstore											= 0x7f06005f;
public static final int	buy													= 0x7f060020;
public static final int	buySubscription										= 0x7f0600f7;
public static final int	buybook												= 0x7f060060;
public static final int	cancel												= 0x7f060062;
public static final int	cannot_connect_message								= 0x7f060018;
public static final int	cannot_connect_title								= 0x7f060017;
/**
 * capital_no (0x7f060058) and capital_yes (0x7f060057) are a different pair from no (0x7f0600cb)
 * and yes (0x7f0600ca). In both pairs, yes has the lower value.
 */
public static final int	capital_no											= 0x7f060058;
public static final int	capital_yes											= 0x7f060057;
public static final int	catalogSearch										= 0x7f060061;
public static final int	category											= 0x7f060121;
/**
 * The three category_ preference strings are listed control, links, user, but their values run the
 * other way: user 0x7f0600d2, links 0x7f0600d3, control 0x7f0600d4.
 */
public static final int	category_control_preferences						= 0x7f0600d4;
public static final int	category_links_preferences							= 0x7f0600d3;
public static final int	category_user_preferences							= 0x7f0600d2;
public static final int	checkingPromoCode									= 0x7f0600f8;
public static final int	checkingPromoCodeErrorMessage						= 0x7f0600f9;
public static final int	checkingPromoCodeErrorTitle							= 0x7f0600fa;
public static final int	clientVersion										= 0x7f060063;
public static final int	comming												= 0x7f060064;
public static final int	commingSoon											= 0x7f060065;
public static final int	connectionFailMessage								= 0x7f060066;
public static final int	connectionFailTitle									= 0x7f060067;
public static final int	contactUs											= 0x7f060068;
public static final int	contactUsButton										= 0x7f060069;
public static final int	contact_us_email									= 0x7f060134;
public static final int	continue_str										= 0x7f06006a;
public static final int	controls											= 0x7f06006b;
/**
 * The three cute_dialog_no_connection_ strings are consecutive at 0x7f06012c to 0x7f06012e in the
 * value order title, message, button. The verify_subscription tips continue at 0x7f06012f and
 * 0x7f060130.
 */
public static final int	cute_dialog_no_connection_message					= 0x7f06012d;
public static final int	cute_dialog_no_connection_text_button				= 0x7f06012e;
public static final int	cute_dialog_no_connection_tittle					= 0x7f06012c;
public static final int	cute_dialog_verify_subscription_tip_1				= 0x7f06012f;
public static final int	cute_dialog_verify_subscription_tip_2				= 0x7f060130;
public static final int	daysRemaining										= 0x7f06011b;
public static final int	deletePublicationMessage							= 0x7f06006c;
public static final int	deletePublicationTitle								= 0x7f06006d;
public static final int	demo												= 0x7f06006e;
public static final int	detail												= 0x7f06006f;
public static final int	dialog_exit_text									= 0x7f060056;
public static final int	download											= 0x7f060123;
/**
 * Which member of a title/message pair has the lower value varies by pair. Here the Message is one
 * below its Title (0x7f060070/0x7f060071 and 0x7f060072/0x7f060073). cannot_connect_ and
 * billing_not_supported_ put the title lower (0x7f060017 below 0x7f060018).
 */
public static final int	downloadFailDiskSpaceMessage						= 0x7f060070;
public static final int	downloadFailDiskSpaceTitle							= 0x7f060071;
public static final int	downloadFailMessage									= 0x7f060072;
public static final int	downloadFailTitle									= 0x7f060073;
public static final int	downloaded											= 0x7f0600dd;
public static final int	downloading											= 0x7f0600de;
public static final int	ebookIsDownloadingMessage							= 0x7f060074;
public static final int	ebookIsDownloadingTitle								= 0x7f060075;
public static final int	edit_payload										= 0x7f060022;
public static final int	edit_payload_accept									= 0x7f060024;
public static final int	edit_payload_clear									= 0x7f060025;
public static final int	edit_payload_title									= 0x7f060023;
public static final int	emailNotValidText									= 0x7f060076;
public static final int	emailNotValidTitle									= 0x7f060077;
public static final int	enterPromoCodePlaceholder							= 0x7f0600fb;
public static final int	enterPromoCodeTitle									= 0x7f0600fc;
public static final int	error												= 0x7f060078;
public static final int	facebook											= 0x7f060079;
public static final int	featuredSectionName									= 0x7f06007a;
public static final int	followPlayTales										= 0x7f0600fd;
public static final int	followUs											= 0x7f0600fe;
public static final int	free												= 0x7f06007b;
public static final int	free_with_ads_button_text							= 0x7f060126;
public static final int	friendEmail											= 0x7f06007c;
public static final int	fullBookshelfMessage								= 0x7f0600ff;
public static final int	fullBookshelfTitle									= 0x7f060100;
public static final int	fullToDemoErrorMessage								= 0x7f06007d;
public static final int	hello												= 0x7f060005;
/**
 * The twelve help*Text/Title strings fill 0x7f06004a to 0x7f060055 without gaps, but the order
 * inside a pair varies. helpBackText is 0x7f06004e and its title 0x7f06004f, while helpGamesTitle
 * is 0x7f060054 and its text 0x7f060055.
 */
public static final int	helpBackText										= 0x7f06004e;
public static final int	helpBackTitle										= 0x7f06004f;
public static final int	helpExitText										= 0x7f060050;
public static final int	helpExitTitle										= 0x7f060051;
public static final int	helpGamesText										= 0x7f060055;
public static final int	helpGamesTitle										= 0x7f060054;
public static final int	helpRateText										= 0x7f060053;
public static final int	helpRateTitle										= 0x7f060052;
public static final int	helpScenesText										= 0x7f06004a;
public static final int	helpScenesTitle										= 0x7f06004b;
public static final int	helpSoundText										= 0x7f06004c;
public static final int	helpSoundTitle										= 0x7f06004d;
public static final int	help_url											= 0x7f06001b;
public static final int	howToUse											= 0x7f060101;
public static final int	info												= 0x7f060102;
public static final int	info_about											= 0x7f06012a;
public static final int	info_faq											= 0x7f06012b;
public static final int	info_kit											= 0x7f060129;
public static final int	info_pref_title_currency_converter					= 0x7f0600dc;
public static final int	info_settings										= 0x7f060127;
public static final int	info_use											= 0x7f060128;
public static final int	install												= 0x7f0600e0;
public static final int	installationFailCorruptDataMessage					= 0x7f06007e;
public static final int	installationFailCorruptDataTitle					= 0x7f06007f;
public static final int	installationFailDiskSpaceMessage					= 0x7f060080;
public static final int	installationFailDiskSpaceTitle						= 0x7f060081;
public static final int	installationId										= 0x7f060082;
public static final int	installed											= 0x7f060083;
public static final int	installing											= 0x7f060084;
public static final int	integrityMessage									= 0x7f0600ea;
public static final int	items_for_sale										= 0x7f060026;
public static final int	items_you_own										= 0x7f060027;
public static final int	keepInTouchIntro									= 0x7f060085;
public static final int	keepInTouchSectionName								= 0x7f060086;
public static final int	keepInTouchTitle									= 0x7f060087;
public static final int	language											= 0x7f060088;
public static final int	learn_more											= 0x7f06001a;
public static final int	loading												= 0x7f060089;
/**
 * Four Body/Subject pairs run 0x7f06008a to 0x7f060091, each Subject one above its Body.
 * mailShareSubject at 0x7f060092 has no Body constant in this group.
 */
public static final int	mailCrashBody										= 0x7f06008a;
public static final int	mailCrashSubject									= 0x7f06008b;
public static final int	mailInfoBody										= 0x7f06008c;
public static final int	mailInfoSubject										= 0x7f06008d;
public static final int	mailOtherBody										= 0x7f06008e;
public static final int	mailOtherSubject									= 0x7f06008f;
public static final int	mailPaymentBody										= 0x7f060090;
public static final int	mailPaymentSubject									= 0x7f060091;
public static final int	mailShareSubject									= 0x7f060092;
public static final int	maintenanceFailMessage								= 0x7f060093;
public static final int	maintenanceFailTitle								= 0x7f060094;
/**
 * The seven menu strings fill 0x7f060043 to 0x7f060049. menuEffectsON (0x7f060043) is below
 * menuEffectsOFF (0x7f060044), the reverse of the listing order.
 */
public static final int	menuEffectsOFF										= 0x7f060044;
public static final int	menuEffectsON										= 0x7f060043;
public static final int	menuExit											= 0x7f060045;
public static final int	menuGames											= 0x7f060049;
public static final int	menuHelp											= 0x7f060046;
public static final int	menuRate											= 0x7f060048;
public static final int	menuScenes											= 0x7f060047;
public static final int	moreInfo											= 0x7f060122;
public static final int	myBooks												= 0x7f060095;
public static final int	newsSectionName										= 0x7f0600f5;
public static final int	newsletter											= 0x7f060096;
public static final int	no													= 0x7f0600cb;
/**
 * By value the order is ticker 0x7f0600cf, title 0x7f0600d0, text 0x7f0600d1, which is the reverse
 * of how they are listed.
 */
public static final int	notification_pub_downloaded_content_text			= 0x7f0600d1;
public static final int	notification_pub_downloaded_content_title			= 0x7f0600d0;
public static final int	notification_pub_downloaded_ticker_text				= 0x7f0600cf;
public static final int	ok													= 0x7f060098;
public static final int	openPromotions										= 0x7f060099;
public static final int	otherProblems										= 0x7f06009a;
public static final int	parentalControl										= 0x7f06009b;
public static final int	parentalControlMessage								= 0x7f06009c;
public static final int	parentalControlTitle								= 0x7f06009d;
public static final int	paymentFailMessage									= 0x7f06009e;
public static final int	paymentFailTitle									= 0x7f06009f;
public static final int	playTalesExperienceText								= 0x7f060103;
public static final int	playTalesExperienceTitle							= 0x7f060104;
public static final int	playTalesPublishingText								= 0x7f060105;
public static final int	playTalesPublishingTitle							= 0x7f060106;
public static final int	potions												= 0x7f06002a;
/**
 * The pref_ and progress_dialog_ strings share the span 0x7f0600d6 to 0x7f0600e8 with other
 * entries. For example, progress_dialog_title_server_sync is 0x7f0600d7, between
 * pref_title_server_sync at 0x7f0600d6 and progress_dialog_message_server_sync at 0x7f0600d8.
 */
public static final int	pref_summary_restoring_transactions					= 0x7f0600da;
public static final int	pref_title_restoring_transactions					= 0x7f0600d9;
public static final int	pref_title_server_sync								= 0x7f0600d6;
public static final int	pref_toast_restoring_transactions					= 0x7f0600db;
public static final int	progress_dialog_message_do_purchase					= 0x7f0600e3;
public static final int	progress_dialog_message_do_rate						= 0x7f0600e2;
public static final int	progress_dialog_message_do_susbcribe				= 0x7f0600e6;
public static final int	progress_dialog_message_recover_info				= 0x7f0600e1;
public static final int	progress_dialog_message_restart_download_publication= 0x7f0600e8;
public static final int	progress_dialog_message_server_sync					= 0x7f0600d8;
public static final int	progress_dialog_title_server_sync					= 0x7f0600d7;
public static final int	promoCode											= 0x7f060107;
public static final int	promotions											= 0x7f0600a0;
public static final int	pt_dialog_rate_app_message							= 0x7f060132;
public static final int	pt_dialog_rate_app_title							= 0x7f060131;
public static final int	publishing_email									= 0x7f060135;
public static final int	purchaseFailMessage									= 0x7f0600a1;
public static final int	purchaseFailTitle									= 0x7f0600a2;
public static final int	purchaseSuccessMessage								= 0x7f0600a3;
public static final int	purchaseSuccessTitle								= 0x7f0600a4;
public static final int	purchased											= 0x7f0600df;
public static final int	purchasingProblems									= 0x7f0600a5;
public static final int	rateButtonText										= 0x7f0600a6;
public static final int	rateLabel											= 0x7f0600a7;
public static final int	rateSuccessLabel									= 0x7f0600a8;
public static final int	rateZeroText										= 0x7f0600a9;
public static final int	rateZeroTitle										= 0x7f0600aa;
/**
 * The five rate_app_dialog_ strings hold the lowest values in this group, 0x7f060000 to
 * 0x7f060004, in the order title, message, positive, negative, neutral. They are unrelated to
 * pt_dialog_rate_app_title and pt_dialog_rate_app_message at 0x7f060131 and 0x7f060132.
 */
public static final int rate_app_dialog_message								= 0x7f060001;
public static final int rate_app_dialog_negative_button						= 0x7f060003;
public static final int rate_app_dialog_neutral_button						= 0x7f060004;
public static final int rate_app_dialog_positive_button						= 0x7f060002;
public static final int rate_app_dialog_title								= 0x7f060000;
public static final int	ratingErrorText										= 0x7f0600ab;
public static final int	read												= 0x7f060124;
public static final int	reads												= 0x7f0600ac;
public static final int	recent_transactions									= 0x7f060028;
public static final int	reportBug											= 0x7f0600ad;
public static final int	report_problem_email								= 0x7f060133;
public static final int	restoredSubscriptionInactiveMessage					= 0x7f060108;
public static final int	restoredSubscriptionInactiveTitle					= 0x7f060109;
public static final int	restoring_transactions								= 0x7f060019;
public static final int	retry												= 0x7f0600ae;
/**
 * The samples strings are listed MaxReadsReached, PlayInfo, RemainigReadsMessage, but their values
 * run PlayInfo 0x7f0600af, RemainigReadsMessage 0x7f0600b0, MaxReadsReached 0x7f0600b1.
 */
public static final int	samplesMaxReadsReached								= 0x7f0600b1;
public static final int	samplesPlayInfo										= 0x7f0600af;
public static final int	samplesRemainigReadsMessage							= 0x7f0600b0;
public static final int	screens												= 0x7f0600b2;
public static final int	searchNoResults										= 0x7f0600b4;
public static final int	searchResults										= 0x7f0600b3;
public static final int	searchSectionName									= 0x7f0600b5;
public static final int	selectLanguage										= 0x7f0600b6;
public static final int	select_item											= 0x7f060021;
public static final int	send												= 0x7f06010a;
public static final int	serverErrorText										= 0x7f0600b7;
public static final int	serverErrorTitle									= 0x7f0600b8;
public static final int	settingsControlsBlockDelete							= 0x7f06010b;
public static final int	settingsSectionName									= 0x7f0600b9;
public static final int	shareButton											= 0x7f0600ba;
public static final int	shareFriends										= 0x7f0600bb;
public static final int	shareText											= 0x7f0600bc;
public static final int	showMore											= 0x7f0600bd;
public static final int	subscribe_button_text								= 0x7f060125;
/**
 * The subscription strings fall into two separate stretches: 0x7f0600be to 0x7f0600c3 and
 * 0x7f06010c to 0x7f060120. A range check over either stretch misses the other, as well as
 * subscribe_button_text at 0x7f060125.
 */
public static final int	subscripitonCheckErrorMessage						= 0x7f06010c;
public static final int	subscriptionAddErrorMessage							= 0x7f06010d;
public static final int	subscriptionAddErrorTitle							= 0x7f06010e;
public static final int	subscriptionAddSuccessMessage						= 0x7f06010f;
public static final int	subscriptionAddSuccessTitle							= 0x7f060110;
public static final int	subscriptionAlreadySubscribedText					= 0x7f0600be;
public static final int	subscriptionAlreadySubscribedTitle					= 0x7f0600bf;
public static final int	subscriptionCheckErrorTitle							= 0x7f060111;
public static final int	subscriptionErrorText								= 0x7f0600c0;
public static final int	subscriptionErrorTitle								= 0x7f0600c1;
public static final int	subscriptionExpiredMessage							= 0x7f060112;
public static final int	subscriptionExpiredTitle							= 0x7f060113;
/**
 * The four subscriptionFeature strings fill 0x7f06011c to 0x7f06011f. By value the order is NoAds,
 * EightLangs, NewPubs, ReadAnywhere, which differs from the listing.
 */
public static final int	subscriptionFeatureEightLangs						= 0x7f06011d;
public static final int	subscriptionFeatureNewPubs							= 0x7f06011e;
public static final int	subscriptionFeatureNoAds							= 0x7f06011c;
public static final int	subscriptionFeatureReadAnywhere						= 0x7f06011f;
public static final int	subscriptionInfo									= 0x7f060114;
public static final int	subscriptionScreenSubscribe							= 0x7f060115;
public static final int	subscriptionScreenSubscribeMessage					= 0x7f060120;
public static final int	subscriptionStatusActive							= 0x7f060116;
public static final int	subscriptionStatusInactive							= 0x7f060117;
public static final int	subscriptionSuccessText								= 0x7f0600c2;
public static final int	subscriptionSuccessTitle							= 0x7f0600c3;
/**
 * The two subscriptionType strings are consecutive, with 1month at 0x7f060118 and 1year at
 * 0x7f060119.
 */
public static final int	subscriptionType1month								= 0x7f060118;
public static final int	subscriptionType1year								= 0x7f060119;
public static final int	talk_to_friend_title_bar							= 0x7f0600e7;
public static final int	tbreaderVersion										= 0x7f0600c4;
public static final int	toast_message_error_do_rate							= 0x7f0600e5;
public static final int	toast_message_purchase_ok							= 0x7f0600e4;
public static final int	toggle_pref_summary_lock_store						= 0x7f0600d5;
public static final int	topDownloads										= 0x7f0600f4;
public static final int	topRatings											= 0x7f0600f2;
public static final int	topReadings											= 0x7f0600f3;
public static final int	topSectionName										= 0x7f0600c5;
public static final int	touchybooksInfo										= 0x7f0600c6;
public static final int	twitter												= 0x7f0600c7;
public static final int	two_handed_sword									= 0x7f060029;
public static final int	updateAvailableMessage								= 0x7f060059;
public static final int	updateAvailableText									= 0x7f0600c8;
public static final int	updateClient										= 0x7f06005a;
public static final int	user_default_newsletter								= 0x7f0600ce;
public static final int	votes												= 0x7f0600c9;
public static final int	wait_for_it											= 0x7f0600cc;
/**
 * welcome is 0x7f06002b, just below the activity_*test run that starts at 0x7f06002c. It is listed
 * here only because of where its name sorts.
 */
public static final int	welcome												= 0x7f06002b;
public static final int	wrongSignatureMessage								= 0x7f06011a;
public static final int	yes													= 0x7f0600ca;
/**
 * zipCorruptedMessage is last by name but not by value. At 0x7f0600e9 it sits well below the top
 * of the group, publishing_email at 0x7f060135.
 */
public static final int	zipCorruptedMessage									= 0x7f0600e9;

}
}
