/*
 * Gives the menu code one place to reach Android resource IDs: each nested class copies entries
 * from the R class of this same package (no R is imported) into static final int fields, grouped
 * as drawables, strings, layouts, view IDs and dimensions. Callers such as PublicationButtons
 * refer to names like AppResources.Drawable2.options rather than to R directly. For callers that
 * go through this class, a resource renamed or removed in R breaks compilation here, in one place.
 * The classes hold no state and need no setup or call order.
 */
package com.gi.touchyBooks.menu;

public final class AppResources {
	/**
	 * Drawable IDs, many named in pairs such as pages_on and pages_off, scene_on and scene_off, or
	 * scenes_next and scenes_next_hover. Each field keeps the same name as its R.drawable entry,
	 * so a new drawable is exposed by adding a field of the same name here.
	 */
	public static final class Drawable2 {
		public final static int default_screenshot = R.drawable.default_screenshot;
		public final static int pages_on = R.drawable.pages_on;
		public final static int pages_off = R.drawable.pages_off;
		public final static int scene_on = R.drawable.scene_on;
		public final static int scene_off = R.drawable.scene_off;
		public final static int shape_help = R.drawable.shape_help;
		/**
		 * Image for the options button that PublicationButtons places at the right edge of the
		 * root view.
		 */
		public final static int options = R.drawable.options;
		public final static int options_tabs_ic_selector_back = R.drawable.options_tabs_ic_selector_back;
		public final static int options_tabs_ic_selector_games = R.drawable.options_tabs_ic_selector_games;
		public final static int options_tabs_ic_selector_rate = R.drawable.options_tabs_ic_selector_rate;
		public final static int options_tabs_ic_selector_sound_effects = R.drawable.options_tabs_ic_selector_sound_effects;
		public final static int options_tabs_ic_selector_sound_effects_off = R.drawable.options_tabs_ic_selector_sound_effects_off;
		public final static int options_tabs_ic_selector_sound_effects_on = R.drawable.options_tabs_ic_selector_sound_effects_on;
		public final static int options_tabs_ic_selector_scenes = R.drawable.options_tabs_ic_selector_scenes;
		public final static int options_tabs_ic_selector_exit = R.drawable.options_tabs_ic_selector_exit;
		public final static int options_tab_text_selector = R.drawable.options_tab_text_selector;
		public final static int options_tab_bg_selector_transparent = R.drawable.options_tab_bg_selector_transparent;
		public final static int options_tabs_bg = R.drawable.options_tabs_bg;
		public final static int scenes_next = R.drawable.scenes_next;
		public final static int scenes_next_hover = R.drawable.scenes_next_hover;
		public final static int scenes_back = R.drawable.scenes_back;
		public final static int scenes_back_hover = R.drawable.scenes_back_hover;
		public final static int options_tabs_ic_selector_help = R.drawable.options_tabs_ic_selector_help;
		public final static int vote_on = R.drawable.vote_on;
		public final static int vote_off = R.drawable.vote_off;
		public final static int button_dialog_confirm_exit = R.drawable.button_dialog_confirm_exit;
		public final static int button_dialog_confirm_exit_pressed = R.drawable.button_dialog_confirm_exit_pressed;
		public final static int dialog_confirm_exit = R.drawable.dialog_confirm_exit;
		public final static int bookgames_on = R.drawable.bookgames_on;
		public final static int bookgames_off = R.drawable.bookgames_off;
		public final static int bookshelf_on = R.drawable.bookshelf_on;
		public final static int bookshelf_off = R.drawable.bookshelf_off;
		public final static int bt_bookshelf = R.drawable.bt_bookshelf;
		public final static int help_on = R.drawable.help_on;
		public final static int help_off = R.drawable.help_off;
		public final static int resume_on = R.drawable.resume_on;
		public final static int resume_off = R.drawable.resume_off;
		public final static int scene_number = R.drawable.scene_number;
		public final static int sound_on = R.drawable.sound_on;
		public final static int sound_off = R.drawable.sound_off;
		/**
		 * Image for the button that PublicationButtons places at the left edge; that button is
		 * only created when PublicationButtons was built with the eight-argument constructor.
		 */
		public final static int remove_ads = R.drawable.remove_ads;
		public final static int scene_gallery_back_selector = R.drawable.scene_gallery_back_selector;
		public final static int scene_gallery_next_selector = R.drawable.scene_gallery_next_selector;
		public final static int list_item_button_exit_selector = R.drawable.list_item_button_exit_selector;
	}
	
	/***************************************************************************************************************
	 *                                          STRINGS                                    						   *
	 ***************************************************************************************************************/
	
	public static final class Strings {
		/**
		 * String resource IDs: the exit dialog's message and yes/no choices, the menu entry
		 * labels, and a help title and help text pair for each of Back, Exit, Scenes, Sound, Rate
		 * and Games. The sound effects entry has two labels, menuEffectsON and menuEffectsOFF, one
		 * per state. Field names mirror the R.string names exactly, including their mixed case.
		 */
		public final static int dialog_exit_text = R.string.dialog_exit_text;
		public final static int capital_yes = R.string.capital_yes;
		public final static int capital_no = R.string.capital_no;
		public final static int back = R.string.back;
		public final static int menuEffectsON = R.string.menuEffectsON;
		public final static int menuEffectsOFF = R.string.menuEffectsOFF;
		public final static int menuExit = R.string.menuExit;
		public final static int menuHelp = R.string.menuHelp;
		public final static int menuScenes = R.string.menuScenes;
		public final static int menuRate = R.string.menuRate;
		public final static int menuGames = R.string.menuGames;
		public final static int helpBackTitle = R.string.helpBackTitle;
		public final static int helpBackText = R.string.helpBackText;
		public final static int helpExitText = R.string.helpExitText;
		public final static int helpExitTitle = R.string.helpExitTitle;
		public final static int helpScenesTitle = R.string.helpScenesTitle;
		public final static int helpScenesText = R.string.helpScenesText;
		public final static int helpSoundText = R.string.helpSoundText;
		public final static int helpSoundTitle = R.string.helpSoundTitle;
		public final static int helpRateTitle = R.string.helpRateTitle;
		public final static int helpRateText = R.string.helpRateText;
		public final static int helpGamesText = R.string.helpGamesText;
		public final static int helpGamesTitle = R.string.helpGamesTitle;
}
	
	/***************************************************************************************************************
	 *                                          LAYOUTS				                                              *
	 ***************************************************************************************************************/
	
	public static final class Layout {
		/**
		 * Layout IDs for the screenshot grid item, the exit dialog, the scenes screen, the options
		 * tabs and the help screen. Each field keeps its R.layout name, so these map one to one
		 * onto layout resources.
		 */
		public final static int screenshots_grid_item = R.layout.screenshots_grid_item;
		public final static int dialog_exit = R.layout.dialog_exit;
		public final static int scenes = R.layout.scenes;
		public final static int options_tabs_item = R.layout.options_tabs_item;
		public final static int options = R.layout.options;
		public final static int help = R.layout.help;
		public final static int options_tabs_trans_bg = R.layout.options_tabs_trans_bg;
	}
	
	/***************************************************************************************************************
	 *                                          IDS																   *
	 ***************************************************************************************************************/
	
	public static final class Id {
		/**
		 * View IDs used inside the layouts above. Most fields keep their R.id name unchanged, but
		 * the screenshot grid item fields carry a prefix here while R uses the short names image,
		 * bg_on, bg_off and text_number.
		 */
		public final static int LinearLayoutLibro = R.id.LinearLayoutLibro;
		public final static int TextViewDialogExitMessage = R.id.TextViewDialogExitMessage;
		public final static int LinearLayoutDialogExitYes = R.id.LinearLayoutDialogExitYes;
		public final static int TextViewDialogExitYes = R.id.TextViewDialogExitYes;
		public final static int LinearLayoutDialogExitNo = R.id.LinearLayoutDialogExitNo;
		public final static int TextViewDialogExitNo = R.id.TextViewDialogExitNo;
		/**
		 * Alias: R.id.image is a generic name that any layout in the app may also use, because
		 * view IDs share one namespace. If the ID is renamed in XML, only the right-hand side
		 * changes; callers keep using the prefixed name.
		 */
		public final static int screenshots_grid_item_image = R.id.image;
		public final static int screenshots_grid_item_bg_on = R.id.bg_on;
		public final static int screenshots_grid_item_bg_off = R.id.bg_off;
		/**
		 * Unlike its neighbours, this field keeps the same full name in R as it has here.
		 */
		public final static int screenshots_grid_item_image_number = R.id.screenshots_grid_item_image_number;
		public final static int screenshots_grid_item_text_number = R.id.text_number;
		public final static int scenes_grid = R.id.scenes_grid;
		public final static int scene_back_button = R.id.scene_back_button;
		public final static int scene_next_button = R.id.scene_next_button;
		public final static int linearLayoutGames = R.id.linearLayoutGames;
		public final static int LinearLayoutRate = R.id.LinearLayoutRate;
		public final static int tabsImage = R.id.tabsImage;
		public final static int tabsText = R.id.tabsText;
		public final static int tabsLayout = R.id.tabsLayout;
	}
	
	/**
	 * These are dimension resource IDs, not sizes; turning one into pixels takes a Resources
	 * lookup such as getDimensionPixelSize where it is used. They fall into groups for the options
	 * tabs, the screenshot grid items, the help screen and the exit dialog.
	 */
	public static final class Dimen {
		public final static int options_tab_icon_height = R.dimen.options_tab_icon_height;
		public final static int options_tab_margin_side = R.dimen.options_tab_margin_side;
		public final static int options_tab_text_size = R.dimen.options_tab_text_size;
		public final static int options_tab_widget_height = R.dimen.options_tab_widget_height;
		/**
		 * Screenshot grid item measures come as separate values for the frame, the item, the image
		 * padding, the number badge and the number text, each its own resource.
		 */
		public final static int screenshots_grid_item_frame_width = R.dimen.screenshots_grid_item_frame_width;
		public final static int screenshots_grid_item_frame_height = R.dimen.screenshots_grid_item_frame_height;
		public final static int screenshots_grid_item_width = R.dimen.screenshots_grid_item_width;
		public final static int screenshots_grid_item_height = R.dimen.screenshots_grid_item_height;
		public final static int screenshots_grid_item_image_padding = R.dimen.screenshots_grid_item_image_padding;
		public final static int screenshots_grid_item_number_bg_width = R.dimen.screenshots_grid_item_number_bg_width;
		public final static int screenshots_grid_item_number_bg_height = R.dimen.screenshots_grid_item_number_bg_height;
		public final static int screenshots_grid_item_number_text_size = R.dimen.screenshots_grid_item_number_text_size;
		public final static int screenshots_grid_item_number_text_width = R.dimen.screenshots_grid_item_number_text_width;
		public final static int screenshots_grid_item_number_text_height = R.dimen.screenshots_grid_item_number_text_height;
		public final static int screenshots_grid_item_number_text_margin_bottom = R.dimen.screenshots_grid_item_number_text_margin_bottom;
		/**
		 * Help screen measures: background margins, item icon padding and the text sizes for item
		 * titles and descriptions.
		 */
		public final static int help_bg_margin_sides = R.dimen.help_bg_margin_sides;
		public final static int help_bg_margin_bottom = R.dimen.help_bg_margin_bottom;
		public final static int help_item_icon_padding = R.dimen.help_item_icon_padding;
		public final static int help_item_title_text_size = R.dimen.help_item_title_text_size;
		public final static int help_item_title_description_size = R.dimen.help_item_title_description_size;
		public final static int text_layout_margin = R.dimen.text_layout_margin;
		/**
		 * Exit dialog measures: the overall box, its buttons, the text width, the spacing above
		 * and between the buttons, and the two text sizes for the message and the yes/no choices.
		 */
		public final static int width_dialog_exit = R.dimen.width_dialog_exit;
		public final static int height_dialog_exit = R.dimen.height_dialog_exit;
		public final static int width_button_dialog_exit = R.dimen.width_button_dialog_exit;
		public final static int height_button_dialog_exit = R.dimen.height_button_dialog_exit;
		public final static int width_text_dialog = R.dimen.width_text_dialog;
		public final static int margin_top_buttons_dialog_exit = R.dimen.margin_top_buttons_dialog_exit;
		public final static int margin_between_buttons_dialog_exit = R.dimen.margin_between_buttons_dialog_exit;
		public final static int size_text_message_dialog = R.dimen.size_text_message_dialog;
		public final static int size_text_choose_dialog = R.dimen.size_text_choose_dialog;
	}
}
