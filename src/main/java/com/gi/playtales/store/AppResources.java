/*
 * Holds the integer handles the program uses for views, layouts, strings, drawables, dimensions,
 * messages and integer values, with one nested holder class for each kind and no logic of its own.
 * Callers read each value by its qualified name, such as AppResources.Ids.cover. Some fields get
 * their value where they are declared, so they are compile-time constants. The rest are blank
 * finals that a static block at the end of their nested class assigns when that class is first
 * initialised. Only the first kind can be a switch case label, and the compiler copies those
 * values into calling classes.
 */
package com.gi.playtales.store;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, so callers reach the
 * seven nested holder classes statically and need no instance of it.
 */
public final class AppResources {

    /**
     * View identifiers. Every value here except realtabcontent lies between 2131230720 and
     * 2131230963, so a new or edited entry outside that span stands out.
     */
    public static final class Ids {

        /**
         * Blank final, assigned 2131230878 in the static block below. It is therefore not a
         * constant variable: a switch over view ids cannot use it in a case label, and the first
         * read from another class initialises Ids instead of the compiler folding the value in.
         */
        public static final int editTextInputNewsletter;

        /**
         * Reference to follow us contact icon
         */
        public static final int follow_us_contact_ic;

        /**
         * Reference to follow us contact info
         */
        public static final int follow_us_contact_info;

        /**
         * Reference to linearLayourtShare
         */
        public static final int linearLayourtShare;

        /**
         * Reference to TextViewShareFriends
         */
        public static final int TextViewShareFriends = 2131230881;

        /**
         * Reference to TextView02
         */
        public static final int TextView02 = 2131230884;

        /**
         * Set to 2131230820 in the static block. Its partner follow_us_mutant_second gets the next
         * value, and the contact icon and info ids sit just below at 2131230818 and 2131230819.
         */
        public static final int follow_us_mutant_first;

        /**
         * Blank final set to 2131230821 in the static block, one above follow_us_mutant_first.
         * Because both are read at run time, callers pick up a changed value here without being
         * recompiled.
         */
        public static final int follow_us_mutant_second;

        /**
         * Initialised inline, so this is a compile-time constant. Any class compiled against it
         * holds its own copy of 2131230774, and changing the number here has no effect on such a
         * class until it is recompiled too.
         */
        public static final int layoutAdsGroup = 2131230774;

        /**
         * Reference to detail gallery
         */
        public static final int detail_gallery;

        /**
         * Reference to detail rating
         */
        public static final int detail_ratingbar;

        /**
         * Reference to detail rate it text
         */
        public static final int detail_rate_it;

        /**
         * Inline constant; descara_240 and descara_241 take the consecutive values 2131230780 and
         * 2131230781, and either can appear as a case label in a switch on a view id.
         */
        public static final int descara_240 = 2131230780;
        /**
         * Must stay distinct from descara_240 if both are tested against the same id in one
         * switch, since duplicate case labels do not compile.
         */
        public static final int descara_241 = 2131230781;
        /**
         * Blank final set to 2131230817 in the static block. Layouts also declares a
         * follow_us_list, with the value 2130903078, so wildcard static imports of both nested
         * classes make the bare name ambiguous; qualify it with Ids or Layouts.
         */
        public static final int follow_us_list;
        /**
         * Set to 2131230861 in the static block. By value it lies between featured_banners_gallery
         * (2131230860) and tablet_store_item_header (2131230862), even though it is declared far
         * from both.
         */
        public static final int follow_us_container;
        /**
         * Inline constant; imageView1, cute_dialog_no_connection_button and
         * subscribe_now_container take three consecutive values, 2131230856 to 2131230858.
         */
        public static final int imageView1 = 2131230856;
        /**
         * Declared inline, so a switch on clicked view ids can list it as a case label, unlike
         * neighbouring blank finals such as featured_banners_gallery.
         */
        public static final int cute_dialog_no_connection_button = 2131230857;
        /**
         * Reference to id subscribe_now_container
         */
        public static final int subscribe_now_container = 2131230858;
        /**
         * Reference to id featured_banners_gallery
         */
        public static final int featured_banners_gallery;
        /**
         * Reference to id age_range_icon
         */
        public static final int age_range_icon;
        /**
         * Reference to id age_range_description
         */
        public static final int age_range_description;
        /**
         * Reference to id tablet_banners_zone
         */
        public static final int tablet_banners_zone = 2131230859;
        /**
         * Reference to id pt_tablet_store_item_header
         */
        public static final int pt_tablet_store_item_header;
        /**
         * Blank final given 2131230939 in the static block. The header counterpart
         * pt_tablet_store_item_header gets 2131230934, and pt_store_header_bar_title plus the
         * three pt_store_list_tablet_item_ containers fill 2131230935 to 2131230938 between them.
         */
        public static final int pt_tablet_store_item_foot;
        /**
         * Reference to store list tablet data container 1
         */
        public static final int pt_store_list_tablet_item_1;
        /**
         * Reference to store list tablet data container 2
         */
        public static final int pt_store_list_tablet_item_2;
        /**
         * Reference to store list tablet data container 3
         */
        public static final int pt_store_list_tablet_item_3;
        /**
         * Reference to header bar title container
         */
        public static final int pt_store_header_bar_title;
        /**
         * Set in the static block to 2131230940, directly before price_container at 2131230941.
         */
        public static final int vote_container;
        /**
         * Distinct from the plain price id (2131230925) and from price_off (2131230926); the
         * static block assigns this one 2131230941.
         */
        public static final int price_container;
        /**
         * Blank final that holds 2131230932 once Ids is initialised, between reads (2131230931)
         * and votes (2131230933).
         */
        public static final int small_ratingbar;
        /**
         * Reference to votes container
         */
        public static final int votes;
        /**
         * Assigned 2131230929 in the static block. The name reads also appears in Ids, Strings and
         * Drawables with three different values, so the nested class a caller names decides which
         * one it gets.
         */
        public static final int reads_container;
        /**
         * Reference to store_new_age_range_icon
         */
        public static final int store_new_age_range_icon;
        /**
         * Reference to store_new_title
         */
        public static final int store_new_title;
        /**
         * Reference to store_new_type
         */
        public static final int store_new_type;
        /**
         * Reference to store_new_cover
         */
        public static final int store_new_cover;
        /**
         * Reference to store_new_summary
         */
        public static final int store_new_summary;
        /**
         * Inline constants. goto_first and goto_last are consecutive (2131230828, 2131230829), and
         * pt_home (2131230830) and banners_gallery (2131230831) follow directly after.
         */
        public static final int goto_first = 2131230828;
        public static final int goto_last = 2131230829;
        public static final int pt_home = 2131230830;
        /**
         * Inline value 2131230832, one past banners_gallery.
         */
        public static final int storeView = 2131230832;
        /**
         * Inline at 2131230788, well apart from linearLayout3 to linearLayout5 (2131230875,
         * 2131230879, 2131230880); the digits in these names do not follow their values.
         */
        public static final int linearLayout1 = 2131230788;
        /**
         * The three moreResult spacing ids are consecutive inline constants, 2131230885 to
         * 2131230887, following TextView02 at 2131230884.
         */
        public static final int moreResultLeftSpace = 2131230885;
        public static final int moreResultRightSpace = 2131230886;
        public static final int moreResultBottomSpace = 2131230887;
        /**
         * Inline constant 2131230814, next to owned_items (2131230813) and description
         * (2131230815, set by the static block).
         */
        public static final int log = 2131230814;

        /**
         * Blank final set to 2131230922 in the static block. cover_container gets 2131230921 and
         * new_icon 2131230923, so the three form a run of adjacent values.
         */
        public static final int cover;
        public static final int cover_container;
        /**
         * Assigned 2131230815 in the static block, apart from the other store list item ids in the
         * 2131230920s.
         */
        public static final int description;
        /**
         * All the detail_ ids except detail_container are blank finals, and the static block
         * numbers them in a different order from their declarations: detail_cover 2131230888,
         * detail_new_icon 2131230889, detail_name 2131230890, detail_price 2131230891,
         * detail_discount_icon 2131230892, detail_sample 2131230893.
         */
        public static final int detail_cover;
        /**
         * The only detail_ id set inline, which makes it the only one of them that a switch case
         * label or an annotation element can name.
         */
        public static final int detail_container = 2131230900;
        public static final int detail_discount_icon;
        public static final int detail_name;
        public static final int detail_new_icon;
        public static final int detail_price;
        public static final int detail_sample;
        /**
         * Set to 2131230920 in the static block. It is the lowest of the store item run that
         * continues with cover_container and cover.
         */
        public static final int featured_item_shadow;
        /**
         * The Facebook and Twitter layout ids get the adjacent values 2131230865 and 2131230866 in
         * the static block. Their inline image and text views, imageViewFacebook,
         * TextViewFacebook, imageViewTwitter and TextViewTwitter, take 2131230867 to 2131230871,
         * with LinearLayoutContact at 2131230869 among them.
         */
        public static final int linearLayoutFacebook;
        public static final int linearLayoutTwitter;
        /**
         * Assigned 2131230928 in the static block; it is a different id from item_name
         * (2131230835) and from detail_name (2131230890).
         */
        public static final int name;
        /**
         * Blank final that becomes 2131230923. Drawables has a new_icon field too, with the value
         * 2130837809, so the nested class a caller names decides which value it gets.
         */
        public static final int new_icon;
        /**
         * Once the static block has run, num_reads (2131230930) sits between reads_container
         * (2131230929) and reads (2131230931).
         */
        public static final int num_reads;
        /**
         * Set to 2131230925, followed by price_off at 2131230926 and the inline info at
         * 2131230927.
         */
        public static final int price;
        public static final int price_off;
        /**
         * Assigned 2131230897 in the static block, among the detail screen ids between
         * detail_gallery (2131230896) and detail_ratingbar (2131230898).
         */
        public static final int rating_zone;
        /**
         * Unlike most of its neighbours in this alphabetical run, where detail_container is the
         * other exception, reads is initialised inline, so the compiler copies its value into
         * callers.
         */
        public static final int reads = 2131230931;
        /**
         * Gets 2131230942 in the static block, just after price_container (2131230941).
         */
        public static final int reads_book;

        /**
         * ImageView01 to ImageView03, TextView01 and TextView02 are inline constants whose values
         * (2131230872, 2131230876, 2131230883, 2131230873, 2131230884) do not follow the digits in
         * their names.
         */
        public static final int ImageView01 = 2131230872;
        public static final int ImageView02 = 2131230876;
        public static final int ImageView03 = 2131230883;
        /**
         * The only blank final among these capitalised names; it takes 2131230869 in the static
         * block.
         */
        public static final int LinearLayoutContact;
        public static final int TextView01 = 2131230873;
        public static final int TextViewFacebook = 2131230868;
        /**
         * TextViewNewsLetter (2131230877) sits between ImageView02 (2131230876) and
         * editTextInputNewsletter (2131230878), with linearLayoutNewsLetter a little lower at
         * 2131230874.
         */
        public static final int TextViewNewsLetter = 2131230877;
        public static final int TextViewTwitter = 2131230871;
        /**
         * By value the keep-in-touch title comes before the intro: TextViewkeepInTouchTitle is
         * 2131230863 and TextViewkeepInTouchIntro is 2131230864.
         */
        public static final int TextViewkeepInTouchIntro = 2131230864;
        public static final int TextViewkeepInTouchTitle = 2131230863;
        /**
         * The abs__ view ids are all inline and occupy 2131230730 to 2131230773. Other names fall
         * in or near that span too, such as none (2131230736), thumbnail (2131230737), drop
         * (2131230738) and edit_query (2131230762).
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
        /**
         * abs__home (2131230730), action_bar_home (2131230838), home (2131230839) and disableHome
         * (2131230729) are four separate ids, so code must name the exact field it means.
         */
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
        /**
         * abs__up (2131230731) and up (2131230840) are separate ids, as are abs__title
         * (2131230750) and title (2131230789).
         */
        public static final int abs__up = 2131230731;
        public static final int action_bar_home = 2131230838;
        public static final int banners_gallery = 2131230831;
        public static final int billing_supported = 2131230809;
        /**
         * The three bugs_ ids are inline and are numbered out of declaration order: bugs_purchases
         * 2131230952, bugs_crashes 2131230953, bugs_other 2131230954. They come right after
         * feedback_container at 2131230951.
         */
        public static final int bugs_crashes = 2131230953;
        public static final int bugs_other = 2131230954;
        public static final int bugs_purchases = 2131230952;
        /**
         * buy_button (2131230810) belongs to a run of consecutive inline values with
         * billing_supported (2131230809), item_choices (2131230811) and payload_edit_button
         * (2131230812).
         */
        public static final int buy_button = 2131230810;
        /**
         * Inline value 2131230924, which lies between new_icon (2131230923) and price (2131230925)
         * once the static block has run.
         */
        public static final int ddr = 2131230924;
        public static final int disableHome = 2131230729;
        /**
         * downloadId (2131230802), pause_download_button, resume_download_button and progress_bars
         * are consecutive inline constants up to 2131230805, followed by goto_books_button at
         * 2131230806.
         */
        public static final int downloadId = 2131230802;
        public static final int drop = 2131230738;
        public static final int edit_query = 2131230762;
        public static final int feedback_container = 2131230951;
        public static final int gallery_container = 2131230901;
        public static final int goto_books_button = 2131230806;
        /**
         * goto_dmanager_button, goto_dugeons_button and goto_tabs_button take 2131230782 to
         * 2131230784, right after descara_241 at 2131230781.
         */
        public static final int goto_dmanager_button = 2131230782;
        public static final int goto_dugeons_button = 2131230783;
        public static final int goto_tabs_button = 2131230784;
        public static final int home = 2131230839;
        public static final int homeAsUp = 2131230726;
        public static final int icon = 2131230841;
        public static final int imageViewFacebook = 2131230867;
        public static final int imageViewTwitter = 2131230870;
        public static final int info = 2131230927;
        public static final int item_choices = 2131230811;
        public static final int item_name = 2131230835;
        public static final int item_quantity = 2131230836;
        public static final int left_icon = 2131230846;
        public static final int left_nav = 2131230845;
        public static final int leftnav_bar_tab = 2131230844;
        public static final int linearLayout3 = 2131230875;
        public static final int linearLayout4 = 2131230879;
        public static final int linearLayout5 = 2131230880;
        public static final int linearLayoutNewsLetter = 2131230874;
        /**
         * listMode (2131230722) and tabMode (2131230723) follow wrap_content (2131230720) and
         * normal (2131230721). useLogo, showHome, homeAsUp, showTitle, showCustom and disableHome
         * continue the run up to 2131230729.
         */
        public static final int listMode = 2131230722;
        public static final int main = 2131230837;
        public static final int menu = 2131230843;
        public static final int message = 2131230775;
        public static final int mostrar_toast = 2131230807;
        public static final int myListView = 2131230808;
        /**
         * The three newsletter blank finals get 2131230822, 2131230824 and 2131230823 in the
         * static block, so by value newsletterEmailText lies between newsletterBack and
         * newsletterDeleteInput.
         */
        public static final int newsletterBack;
        public static final int newsletterDeleteInput;
        public static final int newsletterEmailText;
        public static final int none = 2131230736;
        public static final int normal = 2131230721;
        public static final int owned_items = 2131230813;
        public static final int pager = 2131230827;
        public static final int pause_download_button = 2131230803;
        public static final int payload_edit_button = 2131230812;
        public static final int payload_text = 2131230816;
        /**
         * Inline at 2131230963, the highest value in Ids.
         */
        public static final int picture = 2131230963;
        public static final int progress_bars = 2131230805;
        public static final int progress_circular = 2131230848;
        public static final int progress_horizontal = 2131230850;
        /**
         * At 16842752 it is the one Ids value outside the span 2131230720 to 2131230963 that every
         * other field here falls in.
         */
        public static final int realtabcontent = 16842752;
        public static final int resume_download_button = 2131230804;
        public static final int right_icon = 2131230849;
        public static final int showCustom = 2131230728;
        public static final int showHome = 2131230725;
        public static final int showTitle = 2131230727;
        public static final int shown_options = 2131230842;
        /**
         * subscribeNowCloseIcon and the monthly and yearly price ids are consecutive inline
         * constants (2131230948 to 2131230950), apart from subscribe_now_container at 2131230858.
         */
        public static final int subscribeNowCloseIcon = 2131230948;
        public static final int subscribe_now_monthly_price = 2131230949;
        public static final int subscribe_now_yearly_price = 2131230950;
        public static final int subtitle = 2131230847;
        public static final int tabMode = 2131230723;
        /**
         * A different id from pt_tablet_store_item_header, which the static block sets to
         * 2131230934.
         */
        public static final int tablet_store_item_header = 2131230862;
        public static final int text = 2131230790;
        public static final int thumbnail = 2131230737;
        public static final int title = 2131230789;
        public static final int title_container = 2131230851;
        public static final int up = 2131230840;
        public static final int useLogo = 2131230724;
        /**
         * The lowest value in Ids apart from realtabcontent.
         */
        public static final int wrap_content = 2131230720;

        static {
            // Runs once, when Ids is first initialised. It must assign each blank final declared
            // above exactly once, or the class does not compile. None of these assignments reads
            // another field, so their order has no effect on the values.
            cover = 2131230922;
            cover_container = 2131230921;
            description = 2131230815;
            detail_cover = 2131230888;
            detail_discount_icon = 2131230892;
            detail_name = 2131230890;
            detail_new_icon = 2131230889;
            detail_price = 2131230891;
            detail_sample = 2131230893;
            featured_item_shadow = 2131230920;
            linearLayoutFacebook = 2131230865;
            linearLayoutTwitter = 2131230866;
            name = 2131230928;
            new_icon = 2131230923;
            num_reads = 2131230930;
            price = 2131230925;
            price_off = 2131230926;
            rating_zone = 2131230897;
            reads_book = 2131230942;
            // LinearLayoutContact is assigned here among the store item ids, although it is
            // declared with the capitalised view names; its value falls between the Facebook and
            // Twitter views.
            LinearLayoutContact = 2131230869;
            age_range_description = 2131230895;
            age_range_icon = 2131230894;
            detail_gallery = 2131230896;
            detail_rate_it = 2131230899;
            detail_ratingbar = 2131230898;
            // editTextInputNewsletter gets its value only here. Removing this line without also
            // giving the declaration an initialiser leaves a blank final unassigned, and the class
            // then fails to compile.
            editTextInputNewsletter = 2131230878;
            featured_banners_gallery = 2131230860;
            follow_us_contact_ic = 2131230818;
            follow_us_contact_info = 2131230819;
            follow_us_container = 2131230861;
            follow_us_list = 2131230817;
            follow_us_mutant_first = 2131230820;
            follow_us_mutant_second = 2131230821;
            linearLayourtShare = 2131230882;
            newsletterBack = 2131230822;
            newsletterDeleteInput = 2131230824;
            newsletterEmailText = 2131230823;
            price_container = 2131230941;
            // The tablet list ids are assigned ascending values, from pt_store_header_bar_title
            // through the three list items, with pt_tablet_store_item_header just below them and
            // pt_tablet_store_item_foot just above.
            pt_store_header_bar_title = 2131230935;
            pt_store_list_tablet_item_1 = 2131230936;
            pt_store_list_tablet_item_2 = 2131230937;
            pt_store_list_tablet_item_3 = 2131230938;
            pt_tablet_store_item_foot = 2131230939;
            pt_tablet_store_item_header = 2131230934;
            reads_container = 2131230929;
            small_ratingbar = 2131230932;
            store_new_age_range_icon = 2131230946;
            store_new_cover = 2131230943;
            store_new_summary = 2131230947;
            store_new_title = 2131230945;
            store_new_type = 2131230944;
            vote_container = 2131230940;
            votes = 2131230933;
        }

    }

    /**
     * Layout identifiers, all between 2130903040 and 2130903129. Eleven of them are blank finals
     * assigned in the static block, and the rest are inline.
     */
    public static final class Layouts {

        /**
         * Blank final set to 2130903110 in the static block, next to pt_featured_banners
         * (2130903109) and the inline pt_gold_more_result (2130903111).
         */
        public static final int pt_follow_us;
        /**
         * follow_us_list_item and follow_us_list_mutant_item get the consecutive values 2130903079
         * and 2130903080, directly after follow_us_list at 2130903078.
         */
        public static final int follow_us_list_item;
        /**
         * Reference to follow_us_list_mutant_item
         */
        public static final int follow_us_list_mutant_item;
        /**
         * Becomes 2130903071 in the static block, just after the inline custom_view (2130903070).
         */
        public static final int default_fragment;
        /**
         * Shares its simple name with Ids.follow_us_list (2131230817); this layout value is
         * 2130903078, so the two must be told apart by their nested class.
         */
        public static final int follow_us_list;
        /**
         * The two cute dialog layouts are inline and consecutive, with no_internet at 2130903107
         * and verify_subscription at 2130903108, immediately before pt_featured_banners.
         */
        public static final int pt_cute_dialog_verify_subscription = 2130903108;
        public static final int pt_cute_dialog_no_internet = 2130903107;
        /**
         * Set to 2130903087 in the static block, between grid_1 (2130903086) and item_row
         * (2130903090).
         */
        public static final int gtv_pt_publicaton_details;
        /**
         * Inline at 2130903120, after pt_store_news_list_item (2130903119), which the static block
         * sets.
         */
        public static final int pt_subscribe_now = 2130903120;
        /**
         * Reference to pt_featured_banners
         */
        public static final int pt_featured_banners;
        /**
         * Inline at 2130903118, between the blank finals pt_store_list_item (2130903117) and
         * pt_store_news_list_item (2130903119).
         */
        public static final int pt_store_list_tablet_item = 2130903118;
        public static final int pt_store_news_list_item;
        /**
         * pt_more_result (2130903112, from the static block) and the inline pt_gold_more_result
         * (2130903111) are two different layouts with adjacent values.
         */
        public static final int pt_more_result;
        /**
         * Reference to store_list_item
         */
        public static final int pt_store_list_item;
        /**
         * Reference to pt_publication_details_layout
         */
        public static final int pt_publication_deatils;

        /**
         * The abs__ layouts are inline and run without gaps from 2130903040 to 2130903062, the
         * lowest values in Layouts.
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
         * ads_container at 2130903063 follows the last abs__ layout. billing_not_supported
         * (2130903064) and core_test (2130903066) come next, and no Layouts field holds
         * 2130903065.
         */
        public static final int ads_container = 2130903063;
        public static final int billing_not_supported = 2130903064;
        public static final int core_test = 2130903066;
        public static final int custom_tab = 2130903069;
        public static final int custom_view = 2130903070;
        public static final int download_item = 2130903074;
        public static final int download_manager = 2130903075;
        public static final int dugeons = 2130903076;
        public static final int edit_payload = 2130903077;
        /**
         * fragment_pager (2130903084) and fragment_tabs (2130903085) are adjacent; tabs, at
         * 2130903128, is a separate layout.
         */
        public static final int fragment_pager = 2130903084;
        public static final int fragment_tabs = 2130903085;
        public static final int grid_1 = 2130903086;
        public static final int item_row = 2130903090;
        /**
         * left_nav through leftnav_bar_tabs run consecutively from 2130903091 to 2130903097,
         * followed by lib_left_nav, lib_title_bar and lib_title_container up to 2130903100.
         * Ids.left_nav (2131230845) is a different value with the same simple name.
         */
        public static final int left_nav = 2130903091;
        public static final int leftnav_bar_home = 2130903092;
        public static final int leftnav_bar_option = 2130903093;
        public static final int leftnav_bar_options = 2130903094;
        public static final int leftnav_bar_spinner = 2130903095;
        public static final int leftnav_bar_tab = 2130903096;
        public static final int leftnav_bar_tabs = 2130903097;
        public static final int lib_left_nav = 2130903098;
        public static final int lib_title_bar = 2130903099;
        public static final int lib_title_container = 2130903100;
        public static final int list_item_icon_text = 2130903101;
        /**
         * Layouts.main (2130903102) and Ids.main (2131230837) are separate values under the same
         * simple name.
         */
        public static final int main = 2130903102;
        public static final int pt_gold_more_result = 2130903111;
        public static final int report_problem = 2130903121;
        public static final int root = 2130903122;
        /**
         * The two sherlock spinner layouts (2130903125, 2130903126) and spinner_item (2130903127)
         * are consecutive inline constants.
         */
        public static final int sherlock_spinner_dropdown_item = 2130903125;
        public static final int sherlock_spinner_item = 2130903126;
        public static final int spinner_item = 2130903127;
        public static final int tabs = 2130903128;
        /**
         * At 2130903129, the highest Layouts value.
         */
        public static final int test = 2130903129;

        static {
            // Runs once, when Layouts is first initialised, and assigns the eleven blank finals
            // declared above. Each must be set here exactly once, so a new blank final without an
            // assignment here breaks the build.
            default_fragment = 2130903071;
            follow_us_list = 2130903078;
            follow_us_list_item = 2130903079;
            follow_us_list_mutant_item = 2130903080;
            gtv_pt_publicaton_details = 2130903087;
            pt_featured_banners = 2130903109;
            pt_follow_us = 2130903110;
            pt_more_result = 2130903112;
            pt_publication_deatils = 2130903113;
            pt_store_list_item = 2130903117;
            pt_store_news_list_item = 2130903119;
        }

    }

    /**
     * String identifiers, all between 2131099648 and 2131099959. Related texts are sometimes split
     * between the two initialisation styles; connectionFailTitle is inline while
     * connectionFailMessage is set in the static block, so only the first can be a case label.
     */
    public static final class Strings {
        /**
         * Reference to string newsletter
         */
        public static final int newsletter;
        /**
         * Inline 2131099854, a different string from newsletter, which the static block sets to
         * 2131099798.
         */
        public static final int user_default_newsletter = 2131099854;
        /**
         * Reference to string Follow Us
         */
        public static final int followUs = 2131099902;
        /**
         * Gets 2131099752 in the static block, one below the inline contactUsButton (2131099753).
         */
        public static final int contactUs;
        /**
         * Set to 2131099846 in the static block, between topSectionName (2131099845) and twitter
         * (2131099847).
         */
        public static final int touchybooksInfo;
        /**
         * Reference to error
         */
        public static final int error;
        /**
         * Reference to string NotEnoughRatings
         */
        public static final int NotEnoughRatings;
        /**
         * Becomes 2131099956, between report_problem_email (2131099955) and publishing_email
         * (2131099957), both of which are inline.
         */
        public static final int contact_us_email;
        /**
         * Reference to facebook
         */
        public static final int facebook;
        /**
         * Reference to twitter
         */
        public static final int twitter;

        /**
         * Reference to string shareFriends
         */
        public static final int shareFriends;
        /**
         * parentalControl (2131099803) and parentalControlMessage (2131099804) are blank finals,
         * while parentalControlTitle (2131099805) is inline, so the title is the only compile-time
         * constant of the three.
         */
        public static final int parentalControl;
        public static final int parentalControlMessage;
        public static final int tbreaderVersion;
        /**
         * A blank final (2131099800), while yes, no and cancel are inline; a switch on string ids
         * could list those three but not ok.
         */
        public static final int ok;
        /**
         * Becomes 2131099771, right after featuredSectionName (2131099770);
         * free_with_ads_button_text is a separate inline string at 2131099942.
         */
        public static final int free;
        /**
         * rateSuccessLabel (2131099816) sits inside an inline run: rateButtonText 2131099814,
         * rateLabel 2131099815, rateZeroText 2131099817, rateZeroTitle 2131099818.
         */
        public static final int rateSuccessLabel;
        public static final int reportBug;
        /**
         * subscriptionSuccessTitle gets 2131099843 and subscriptionSuccessText gets 2131099842 in
         * the static block, so the text lies one below the title.
         */
        public static final int subscriptionSuccessTitle;
        public static final int subscriptionSuccessText;
        /**
         * searchSectionName (2131099829) falls between the inline searchNoResults (2131099828) and
         * selectLanguage (2131099830).
         */
        public static final int searchSectionName;
        public static final int featuredSectionName;
        /**
         * A separate string from the inline commingSoon at 2131099749; this one becomes
         * 2131099748.
         */
        public static final int comming;
        public static final int clientVersion;
        public static final int mailShareSubject;
        /**
         * Not the same as Messages.talk_to_friend_message, which is 2131034121 in another nested
         * class; this string id becomes 2131099879.
         */
        public static final int talk_to_friend_title_bar;
        /**
         * installationId, installed and installing become 2131099778 to 2131099780, after
         * installationFailDiskSpaceTitle (2131099777) and before keepInTouchIntro (2131099781).
         */
        public static final int installationId;
        public static final int installed;
        public static final int installing;
        /**
         * Gets 2131099785 in the static block, between language (2131099784) and mailCrashBody
         * (2131099786).
         */
        public static final int loading;

        /**
         * Reference to string continue
         */
        public static final int continue_str = 2131099754;
        /**
         * Reference to Kit info title
         */
        public static final int info_kit = 2131099945;
        /**
         * The info_ strings take 2131099943 to 2131099947 in the order settings, use, kit, about,
         * faq, which is not their declaration order.
         */
        public static final int info_use = 2131099944;
        public static final int info_faq = 2131099947;
        public static final int info_settings = 2131099943;
        public static final int info_about = 2131099946;
        /**
         * The cute dialog strings are all inline and run from the title at 2131099948 to the
         * second verify tip at 2131099952.
         */
        public static final int cute_dialog_no_connection_message = 2131099949;
        public static final int cute_dialog_no_connection_text_button = 2131099950;
        public static final int cute_dialog_no_connection_tittle = 2131099948;
        public static final int cute_dialog_verify_subscription_tip_1 = 2131099951;
        public static final int cute_dialog_verify_subscription_tip_2 = 2131099952;
        public static final int info_pref_title_currency_converter = 2131099868;
        /**
         * The server sync strings are blank finals: pref_title_server_sync 2131099862,
         * progress_dialog_title_server_sync 2131099863, progress_dialog_message_server_sync
         * 2131099864.
         */
        public static final int progress_dialog_title_server_sync;
        public static final int progress_dialog_message_server_sync;
        /**
         * The preference category strings are mixed: category_user_preferences (2131099858) and
         * category_links_preferences (2131099859) are inline, and category_control_preferences
         * (2131099860) is a blank final.
         */
        public static final int category_user_preferences = 2131099858;
        /**
         * Category for controls preferences title
         */
        public static final int category_control_preferences;
        public static final int category_links_preferences = 2131099859;
        public static final int pref_title_server_sync;
        /**
         * Set to 2131099861, between category_control_preferences (2131099860) and
         * pref_title_server_sync (2131099862).
         */
        public static final int toggle_pref_summary_lock_store;
        /**
         * keepInTouchIntro (2131099781), keepInTouchSectionName (2131099782) and keepInTouchTitle
         * (2131099783) are inline and consecutive.
         */
        public static final int keepInTouchSectionName = 2131099782;
        public static final int keepInTouchIntro = 2131099781;
        public static final int keepInTouchTitle = 2131099783;
        /**
         * Download publication notification
         */
        public static final int notification_pub_downloaded_ticker_text = 2131099855;
        /**
         * The three notification strings take consecutive inline values from 2131099855 to
         * 2131099857: ticker first, then content title, then content text.
         */
        public static final int notification_pub_downloaded_content_title = 2131099856;
        public static final int notification_pub_downloaded_content_text = 2131099857;
        /**
         * At 2131099880; zipCorruptedMessage (2131099881) and integrityMessage (2131099882) follow
         * it.
         */
        public static final int progress_dialog_message_restart_download_publication = 2131099880;
        /**
         * Blank final set to 2131099878, one below talk_to_friend_title_bar (2131099879).
         */
        public static final int progress_dialog_message_do_susbcribe;
        public static final int integrityMessage = 2131099882;
        public static final int zipCorruptedMessage = 2131099881;
        public static final int publishing_email = 2131099957;
        /**
         * Inline at 2131099889, directly after ageRange8. The four numbered age ranges are blank
         * finals set to 2131099885 to 2131099888 in ascending order 1, 3, 6, 8.
         */
        public static final int ageRangeAll = 2131099889;
        public static final int ageRange1;
        public static final int ageRange3;
        public static final int ageRange6;
        public static final int ageRange8;
        /**
         * Comes at 2131099895, after aboutUs (2131099894) and before the promo code strings that
         * start at 2131099896.
         */
        public static final int buySubscription = 2131099895;
        public static final int demo = 2131099758;
        public static final int detail = 2131099759;
        /**
         * These four experience and publishing strings run from 2131099907 to 2131099910, with the
         * text before the title in each pair.
         */
        public static final int playTalesPublishingTitle = 2131099910;
        public static final int playTalesPublishingText = 2131099909;
        public static final int playTalesExperienceTitle = 2131099908;
        public static final int playTalesExperienceText = 2131099907;
        /**
         * The store state strings are blank finals whose values do not follow declaration order:
         * downloaded 2131099869, downloading 2131099870, purchased 2131099871, install 2131099872.
         */
        public static final int purchased;
        public static final int downloaded;
        public static final int install;
        public static final int downloading;
        /**
         * The progress and toast strings are blank finals numbered from 2131099873 (recover info)
         * to 2131099877 (rate error toast), with do_rate at 2131099874 before do_purchase at
         * 2131099875.
         */
        public static final int progress_dialog_message_do_purchase;
        public static final int toast_message_purchase_ok;
        public static final int progress_dialog_message_do_rate;
        public static final int toast_message_error_do_rate;
        public static final int progress_dialog_message_recover_info;
        /**
         * The restoring-transactions preference strings are set to 2131099865, 2131099866 and
         * 2131099867 (title, summary, toast); the inline restoring_transactions string at
         * 2131099673 is separate.
         */
        public static final int pref_title_restoring_transactions;
        public static final int pref_summary_restoring_transactions;
        public static final int pref_toast_restoring_transactions;
        /**
         * yes (2131099850) and the inline no (2131099851) are adjacent, with wait_for_it at
         * 2131099852.
         */
        public static final int yes = 2131099850;

        /**
         * From here to the end of Strings every field is inline except connectionFailMessage,
         * topDownloads, topRatings and topReadings, which the static block assigns.
         */
        public static final int aboutUs = 2131099894;
        /**
         * The abs__ strings are all inline and between them cover every value from 2131099654 to
         * 2131099668.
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
        public static final int accountMessage = 2131099740;
        public static final int accountTitle = 2131099741;
        public static final int alertMessageSecureIdNotFound = 2131099853;
        public static final int alert_dialog_message_standaloneFirstOpened = 2131099884;
        public static final int alert_dialog_message_standalonePubNoAvailable = 2131099883;
        public static final int amazon_inapp_not_available = 2131099739;
        /**
         * The four android_test strings take 2131099676 to 2131099679 in the order canceled,
         * purchased, item_unavailable, refunded.
         */
        public static final int android_test_canceled = 2131099676;
        public static final int android_test_item_unavailable = 2131099678;
        public static final int android_test_purchased = 2131099677;
        public static final int android_test_refunded = 2131099679;
        public static final int back = 2131099714;
        /**
         * billing_not_supported_title (2131099669) lies one below this message (2131099670), and
         * cannot_connect_title and cannot_connect_message follow at 2131099671 and 2131099672.
         * Layouts.billing_not_supported is a separate value.
         */
        public static final int billing_not_supported_message = 2131099670;
        public static final int billing_not_supported_title = 2131099669;
        public static final int booksAppCrash = 2131099742;
        public static final int bookstore = 2131099743;
        public static final int buy = 2131099680;
        public static final int buybook = 2131099744;
        public static final int cancel = 2131099746;
        public static final int cannot_connect_message = 2131099672;
        public static final int cannot_connect_title = 2131099671;
        public static final int catalogSearch = 2131099745;
        public static final int category = 2131099937;
        public static final int checkingPromoCode = 2131099896;
        public static final int checkingPromoCodeErrorMessage = 2131099897;
        public static final int checkingPromoCodeErrorTitle = 2131099898;
        public static final int commingSoon = 2131099749;
        /**
         * The only blank final among the connection strings. It becomes 2131099750 in the static
         * block, while connectionFailTitle is inline at 2131099751, so only the title is a
         * compile-time constant.
         */
        public static final int connectionFailMessage;
        public static final int connectionFailTitle = 2131099751;
        public static final int contactUsButton = 2131099753;
        public static final int controls = 2131099755;
        public static final int daysRemaining = 2131099931;
        public static final int deletePublicationMessage = 2131099756;
        public static final int deletePublicationTitle = 2131099757;
        public static final int dialog_exit_text = 2131099734;
        /**
         * At 2131099939, between moreInfo (2131099938) and read (2131099940), with
         * subscribe_button_text next at 2131099941.
         */
        public static final int download = 2131099939;
        public static final int downloadFailDiskSpaceMessage = 2131099760;
        public static final int downloadFailDiskSpaceTitle = 2131099761;
        public static final int downloadFailMessage = 2131099762;
        public static final int downloadFailTitle = 2131099763;
        public static final int ebookIsDownloadingMessage = 2131099764;
        public static final int ebookIsDownloadingTitle = 2131099765;
        /**
         * The edit_payload strings run from 2131099682 to 2131099685. Ids.payload_edit_button and
         * Layouts.edit_payload are separate values in other nested classes.
         */
        public static final int edit_payload = 2131099682;
        public static final int edit_payload_accept = 2131099684;
        public static final int edit_payload_clear = 2131099685;
        public static final int edit_payload_title = 2131099683;
        public static final int emailNotValidText = 2131099766;
        public static final int emailNotValidTitle = 2131099767;
        public static final int enterPromoCodePlaceholder = 2131099899;
        public static final int enterPromoCodeTitle = 2131099900;
        public static final int followPlayTales = 2131099901;
        public static final int free_with_ads_button_text = 2131099942;
        public static final int friendEmail = 2131099772;
        public static final int fullBookshelfMessage = 2131099903;
        public static final int fullBookshelfTitle = 2131099904;
        public static final int fullToDemoErrorMessage = 2131099773;
        public static final int help_url = 2131099675;
        public static final int howToUse = 2131099905;
        public static final int info = 2131099906;
        public static final int installationFailCorruptDataMessage = 2131099774;
        public static final int installationFailCorruptDataTitle = 2131099775;
        public static final int installationFailDiskSpaceMessage = 2131099776;
        public static final int installationFailDiskSpaceTitle = 2131099777;
        public static final int items_for_sale = 2131099686;
        public static final int items_you_own = 2131099687;
        public static final int language = 2131099784;
        public static final int learn_more = 2131099674;
        public static final int lib_leftnav_bar_option_label = 2131099959;
        /**
         * The mail subject and body strings form a run from 2131099786 to 2131099794, with the
         * body before the subject in each pair. It ends with mailShareSubject, which the static
         * block sets.
         */
        public static final int mailCrashBody = 2131099786;
        public static final int mailCrashSubject = 2131099787;
        public static final int mailInfoBody = 2131099788;
        public static final int mailInfoSubject = 2131099789;
        public static final int mailOtherBody = 2131099790;
        public static final int mailOtherSubject = 2131099791;
        public static final int mailPaymentBody = 2131099792;
        public static final int mailPaymentSubject = 2131099793;
        public static final int maintenanceFailMessage = 2131099795;
        public static final int maintenanceFailTitle = 2131099796;
        public static final int moreInfo = 2131099938;
        public static final int myBooks = 2131099797;
        public static final int newsSectionName = 2131099893;
        public static final int no = 2131099851;
        public static final int openPromotions = 2131099801;
        public static final int otherProblems = 2131099802;
        public static final int parentalControlTitle = 2131099805;
        public static final int paymentFailMessage = 2131099806;
        public static final int paymentFailTitle = 2131099807;
        /**
         * items_for_sale, items_you_own, recent_transactions, two_handed_sword, potions and
         * welcome fill 2131099686 to 2131099691 in that order.
         */
        public static final int potions = 2131099690;
        public static final int promoCode = 2131099911;
        public static final int promotions = 2131099808;
        public static final int pt_dialog_rate_app_message = 2131099954;
        public static final int pt_dialog_rate_app_title = 2131099953;
        public static final int purchaseFailMessage = 2131099809;
        public static final int purchaseFailTitle = 2131099810;
        public static final int purchaseSuccessMessage = 2131099811;
        public static final int purchaseSuccessTitle = 2131099812;
        public static final int purchasingProblems = 2131099813;
        public static final int rateButtonText = 2131099814;
        public static final int rateLabel = 2131099815;
        public static final int rateZeroText = 2131099817;
        public static final int rateZeroTitle = 2131099818;
        /**
         * The rate_app_dialog strings are the lowest in Strings, 2131099648 to 2131099652: title
         * first, then the message, then the positive, negative and neutral buttons. The
         * pt_dialog_rate_app strings at 2131099953 and 2131099954 are separate.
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
        public static final int report_problem_email = 2131099955;
        public static final int restoredSubscriptionInactiveMessage = 2131099912;
        public static final int restoredSubscriptionInactiveTitle = 2131099913;
        public static final int restoring_transactions = 2131099673;
        public static final int retry = 2131099822;
        /**
         * samplesPlayInfo (2131099823), samplesRemainigReadsMessage (2131099824) and
         * samplesMaxReadsReached (2131099825) follow retry (2131099822).
         */
        public static final int samplesMaxReadsReached = 2131099825;
        public static final int samplesPlayInfo = 2131099823;
        public static final int samplesRemainigReadsMessage = 2131099824;
        public static final int screens = 2131099826;
        public static final int searchNoResults = 2131099828;
        public static final int searchResults = 2131099827;
        public static final int selectLanguage = 2131099830;
        public static final int select_item = 2131099681;
        public static final int send = 2131099914;
        public static final int serverErrorText = 2131099831;
        public static final int serverErrorTitle = 2131099832;
        public static final int settingsControlsBlockDelete = 2131099915;
        public static final int settingsSectionName = 2131099833;
        public static final int shareButton = 2131099834;
        public static final int shareText = 2131099836;
        public static final int showMore = 2131099837;
        public static final int subscribe_button_text = 2131099941;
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
        /**
         * The four subscriptionFeature strings are 2131099932 to 2131099935, in the order NoAds,
         * EightLangs, NewPubs, ReadAnywhere.
         */
        public static final int subscriptionFeatureEightLangs = 2131099933;
        public static final int subscriptionFeatureNewPubs = 2131099934;
        public static final int subscriptionFeatureNoAds = 2131099932;
        public static final int subscriptionFeatureReadAnywhere = 2131099935;
        public static final int subscriptionInfo = 2131099924;
        public static final int subscriptionScreenSubscribe = 2131099925;
        public static final int subscriptionScreenSubscribeMessage = 2131099936;
        public static final int subscriptionStatusActive = 2131099926;
        public static final int subscriptionStatusInactive = 2131099927;
        public static final int subscriptionType1month = 2131099928;
        public static final int subscriptionType1year = 2131099929;
        /**
         * Blank finals: topDownloads, topRatings and topReadings get 2131099892, 2131099890 and
         * 2131099891, just below newsSectionName (2131099893).
         */
        public static final int topDownloads;
        public static final int topRatings;
        public static final int topReadings;
        public static final int topSectionName = 2131099845;
        public static final int two_handed_sword = 2131099689;
        public static final int updateAvailableMessage = 2131099737;
        public static final int updateAvailableText = 2131099848;
        public static final int updateClient = 2131099738;
        /**
         * Strings.votes (2131099849) is distinct from Ids.votes, which the Ids static block sets
         * to 2131230933.
         */
        public static final int votes = 2131099849;
        public static final int wait_for_it = 2131099852;
        public static final int welcome = 2131099691;
        /**
         * At 2131099930, between subscriptionType1year (2131099929) and daysRemaining
         * (2131099931).
         */
        public static final int wrongSignatureMessage = 2131099930;

        static {
            // Runs once, when Strings is first initialised, and must assign every blank final
            // declared above exactly once. A caller reads these ids from this class at run time,
            // whereas the compiler copies the inline ones into callers.
            newsletter = 2131099798;
            contactUs = 2131099752;
            touchybooksInfo = 2131099846;
            // Set to 2131099768, after emailNotValidTitle (2131099767) and before facebook
            // (2131099769).
            error = 2131099768;
            // Receives 2131099799, between newsletter (2131099798) and ok (2131099800).
            NotEnoughRatings = 2131099799;
            contact_us_email = 2131099956;
            facebook = 2131099769;
            twitter = 2131099847;
            parentalControl = 2131099803;
            parentalControlMessage = 2131099804;
            tbreaderVersion = 2131099844;
            ok = 2131099800;
            free = 2131099771;
            rateSuccessLabel = 2131099816;
            reportBug = 2131099821;
            subscriptionSuccessTitle = 2131099843;
            subscriptionSuccessText = 2131099842;
            searchSectionName = 2131099829;
            featuredSectionName = 2131099770;
            comming = 2131099748;
            clientVersion = 2131099747;
            mailShareSubject = 2131099794;
            talk_to_friend_title_bar = 2131099879;
            installationId = 2131099778;
            installed = 2131099779;
            installing = 2131099780;
            loading = 2131099785;
            // The four age ranges are assigned ascending values, and ageRangeAll, which is
            // declared inline, continues the sequence at 2131099889.
            ageRange1 = 2131099885;
            ageRange3 = 2131099886;
            ageRange6 = 2131099887;
            ageRange8 = 2131099888;
            purchased = 2131099871;
            downloaded = 2131099869;
            install = 2131099872;
            downloading = 2131099870;
            progress_dialog_message_do_purchase = 2131099875;
            toast_message_purchase_ok = 2131099876;
            progress_dialog_message_do_rate = 2131099874;
            toast_message_error_do_rate = 2131099877;
            progress_dialog_message_recover_info = 2131099873;
            pref_title_restoring_transactions = 2131099865;
            pref_summary_restoring_transactions = 2131099866;
            pref_toast_restoring_transactions = 2131099867;
            shareFriends = 2131099835;
            category_control_preferences = 2131099860;
            // Assigned late in the block although its value, 2131099750, is among the lowest set
            // here; the order of statements in the block has no effect on the values.
            connectionFailMessage = 2131099750;
            pref_title_server_sync = 2131099862;
            progress_dialog_message_do_susbcribe = 2131099878;
            progress_dialog_message_server_sync = 2131099864;
            progress_dialog_title_server_sync = 2131099863;
            toggle_pref_summary_lock_store = 2131099861;
            topDownloads = 2131099892;
            topRatings = 2131099890;
            topReadings = 2131099891;
        }

    }

    /**
     * Drawable identifiers, all between 2130837504 and 2130838048. The 28 fields declared first
     * are blank finals set in the static block, and the rest are inline.
     */
    public static final class Drawables {

        /**
         * default_cover (2130837702) and default_screenshot (2130837703) are adjacent once the
         * static block has run.
         */
        public static final int default_cover;
        public static final int default_screenshot;
        /**
         * des_25, des_50 and des_75 become 2130837705 to 2130837707 in the static block, right
         * before the inline details_description_selector_background (2130837708).
         */
        public static final int des_25;
        public static final int des_50;
        public static final int des_75;
        /**
         * Becomes 2130837717, just before the inline featured_no_banner (2130837718);
         * pt_gold_featured_background (2130837846) is a separate drawable.
         */
        public static final int featured_background;
        /**
         * The ic_ icons are assigned 2130837748 (contact us), 2130837749 (facebook), 2130837750
         * (friends), 2130837752 (newsletter) and 2130837756 (twitter). The inline ic_launcher
         * (2130837751) and ic_title_share_default (2130837755) fall between them.
         */
        public static final int ic_contact_us;
        public static final int ic_facebook;
        public static final int ic_friends;
        public static final int ic_newsletter;
        public static final int ic_twitter;
        /**
         * The list item selector backgrounds take 2130837794 to 2130837799 in the static block.
         * The inline list_selector_background follows at 2130837800, and list_selector_preferences
         * comes at 2130837801.
         */
        public static final int list_item_free_selector_background;
        public static final int list_item_price_selector_background;
        public static final int list_item_prox_selector_background;
        public static final int list_item_read_selector_background;
        public static final int list_item_selector_background_0;
        public static final int list_item_selector_background_1;
        public static final int list_selector_preferences;
        /**
         * Drawables.new_icon (2130837809) is a different value from Ids.new_icon (2131230923).
         */
        public static final int new_icon;
        /**
         * Becomes 2130837812, with the inline no_banner_hor_middle (2130837813) and
         * no_banner_hor_mini (2130837814) after it.
         */
        public static final int no_banner_hor_maxi;
        /**
         * off_25 to off_75 are 2130837817 to 2130837819, directly after notification_icon
         * (2130837815) and the inline off_20 (2130837816).
         */
        public static final int off_25;
        public static final int off_50;
        public static final int off_75;
        /**
         * The pt_gold_age_range drawables become 2130837840 to 2130837843. They are separate from
         * age_1 to age_8 (2130837629 to 2130837632) and from bg_square_age_1 to bg_square_age_8
         * (2130837653 to 2130837656).
         */
        public static final int pt_gold_age_range_1;
        public static final int pt_gold_age_range_3;
        public static final int pt_gold_age_range_6;
        public static final int pt_gold_age_range_8;
        /**
         * Drawables.reads (2130837948) sits between ratingbar_small_filled (2130837947) and
         * reload_icon (2130837949).
         */
        public static final int reads;

        /**
         * The abs__ drawables are inline and run without gaps from 2130837504 to 2130837622, the
         * lowest values in Drawables.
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
         * The first of the remaining inline drawables, at 2130837627; no Drawables field takes a
         * value between the last abs__ drawable and this one.
         */
        public static final int actionbar_ic_info = 2130837627;
        public static final int actionbar_ic_premiun = 2130837628;
        /**
         * age_1, age_3, age_6 and age_8 take the consecutive values 2130837629 to 2130837632, in
         * the same 1, 3, 6, 8 order as the ageRange strings and the pt_gold_age_range drawables.
         */
        public static final int age_1 = 2130837629;
        public static final int age_3 = 2130837630;
        public static final int age_6 = 2130837631;
        public static final int age_8 = 2130837632;
        public static final int award_win = 2130837641;
        public static final int back_off = 2130837644;
        public static final int back_on = 2130837645;
        public static final int back_store_selector = 2130837646;
        public static final int banner_bg = 2130837648;
        public static final int bg_square_age_1 = 2130837653;
        public static final int bg_square_age_3 = 2130837654;
        public static final int bg_square_age_6 = 2130837655;
        public static final int bg_square_age_8 = 2130837656;
        /**
         * big_star_off and big_star_on are 2130837657 and 2130837658; the smaller star_ drawables
         * come much later, at 2130838031 to 2130838034.
         */
        public static final int big_star_off = 2130837657;
        public static final int big_star_on = 2130837658;
        public static final int bt_close = 2130837686;
        /**
         * btn_subscribe_monthly (2130837689) and btn_subscribe_yearly (2130837690) come after
         * bt_close (2130837686).
         */
        public static final int btn_subscribe_monthly = 2130837689;
        public static final int btn_subscribe_yearly = 2130837690;
        public static final int custom = 2130837699;
        public static final int details_description_selector_background = 2130837708;
        public static final int details_gallery_selector_background = 2130837709;
        public static final int featured_no_banner = 2130837718;
        public static final int featured_table_2 = 2130837719;
        public static final int featured_table_shadow_2 = 2130837720;
        /**
         * The follow_us button backgrounds are 2130837724 to 2130837726; the
         * pt_selector_background_follow_us_button variants are separate drawables at 2130837870 to
         * 2130837872.
         */
        public static final int follow_us_button_blue_light_selector_background = 2130837724;
        public static final int follow_us_button_blue_selector_background = 2130837725;
        public static final int follow_us_button_grey_selector_background = 2130837726;
        public static final int follow_us_facebook = 2130837727;
        public static final int follow_us_icon_button_share = 2130837728;
        public static final int follow_us_mail_icon = 2130837729;
        public static final int follow_us_newsletter = 2130837730;
        public static final int follow_us_suscribe_edittext_selector_background = 2130837733;
        public static final int follow_us_twitter = 2130837734;
        public static final int ic_launcher = 2130837751;
        public static final int ic_title_share_default = 2130837755;
        public static final int icon = 2130837759;
        /**
         * The leftnav_bar drawables are inline and run without gaps from 2130837768 to 2130837792.
         */
        public static final int leftnav_bar_background_dark = 2130837768;
        public static final int leftnav_bar_background_light = 2130837769;
        public static final int leftnav_bar_home_up = 2130837770;
        public static final int leftnav_bar_item_background_dark = 2130837771;
        public static final int leftnav_bar_item_background_focused_dark = 2130837772;
        public static final int leftnav_bar_item_background_focused_light = 2130837773;
        public static final int leftnav_bar_item_background_light = 2130837774;
        public static final int leftnav_bar_item_background_pressed_dark = 2130837775;
        public static final int leftnav_bar_item_background_pressed_light = 2130837776;
        public static final int leftnav_bar_item_background_selected_dark = 2130837777;
        public static final int leftnav_bar_item_background_selected_focused_dark = 2130837778;
        public static final int leftnav_bar_item_background_selected_focused_light = 2130837779;
        public static final int leftnav_bar_item_background_selected_light = 2130837780;
        public static final int leftnav_bar_menu_background_bottom_dark = 2130837781;
        public static final int leftnav_bar_menu_background_bottom_light = 2130837782;
        public static final int leftnav_bar_menu_background_top_dark = 2130837783;
        public static final int leftnav_bar_menu_background_top_light = 2130837784;
        public static final int leftnav_bar_option_icon_dark = 2130837785;
        public static final int leftnav_bar_option_icon_focused_dark = 2130837786;
        public static final int leftnav_bar_option_icon_focused_light = 2130837787;
        public static final int leftnav_bar_option_icon_light = 2130837788;
        public static final int leftnav_bar_option_icon_normal_dark = 2130837789;
        public static final int leftnav_bar_option_icon_normal_light = 2130837790;
        public static final int leftnav_bar_tab_separator_dark = 2130837791;
        public static final int leftnav_bar_tab_separator_light = 2130837792;
        public static final int list_selector_background = 2130837800;
        public static final int more_result_selector_background = 2130837806;
        public static final int no_banner_hor_middle = 2130837813;
        public static final int no_banner_hor_mini = 2130837814;
        public static final int notification_icon = 2130837815;
        /**
         * Inline at 2130837816, so unlike off_25 to off_75 it can be a case label.
         */
        public static final int off_20 = 2130837816;
        /**
         * The pt_cute_dialog drawables are 2130837836 to 2130837839; pt_shape_bg_cute_dialog is a
         * separate drawable at 2130837873.
         */
        public static final int pt_cute_dialog_bg = 2130837836;
        public static final int pt_cute_dialog_button_bg = 2130837837;
        public static final int pt_cute_dialog_check = 2130837838;
        public static final int pt_cute_dialog_mr_hat = 2130837839;
        /**
         * The inline pt_gold drawables span 2130837844 to 2130837857, starting directly after the
         * pt_gold_age_range blank finals at 2130837840 to 2130837843.
         */
        public static final int pt_gold_button_not_suscribed = 2130837844;
        public static final int pt_gold_button_suscripted = 2130837845;
        public static final int pt_gold_featured_background = 2130837846;
        public static final int pt_gold_promo_code_icon = 2130837847;
        public static final int pt_gold_restore_icon = 2130837848;
        public static final int pt_gold_selector_background_buy_subscription = 2130837849;
        public static final int pt_gold_selector_background_more_result = 2130837850;
        public static final int pt_gold_shape_more_result = 2130837851;
        public static final int pt_gold_shape_more_result_disabled = 2130837852;
        public static final int pt_gold_shape_more_result_pressed = 2130837853;
        public static final int pt_gold_shape_pub_installed = 2130837854;
        public static final int pt_gold_shape_pub_subscribed = 2130837855;
        public static final int pt_gold_shape_subscribe_now = 2130837856;
        public static final int pt_gold_tick = 2130837857;
        public static final int pt_item_background_light = 2130837858;
        public static final int pt_kit_facebook_btn = 2130837860;
        public static final int pt_kit_pinterest_btn = 2130837861;
        public static final int pt_kit_twitter_btn = 2130837862;
        public static final int pt_kit_youtube_btn = 2130837863;
        public static final int pt_leftnav_bar_item_background_focused = 2130837864;
        public static final int pt_leftnav_bar_item_background_pressed = 2130837865;
        public static final int pt_leftnav_bar_item_background_selected_focused = 2130837866;
        public static final int pt_logo = 2130837869;
        public static final int pt_selector_background_follow_us_button_blue = 2130837870;
        public static final int pt_selector_background_follow_us_button_blue_light = 2130837871;
        public static final int pt_selector_background_follow_us_button_grey = 2130837872;
        public static final int pt_shape_bg_cute_dialog = 2130837873;
        public static final int pt_shape_pub_details_tablet = 2130837874;
        public static final int pt_shape_tablet_pub_list_header = 2130837875;
        /**
         * The ratingbar drawables come in big, normal and small sets of three, 2130837939 to
         * 2130837947, each set giving the bar first and then its empty and filled parts.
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
        public static final int search_box_selector_background = 2130837965;
        public static final int shape_age_range = 2130837968;
        /**
         * Most shape_ drawables come in groups of base, disabled, focused and pressed states with
         * consecutive values; shape_blue_facebook, for example, takes 2130837969 to 2130837972.
         */
        public static final int shape_blue_facebook = 2130837969;
        public static final int shape_blue_facebook_disabled = 2130837970;
        public static final int shape_blue_facebook_focused = 2130837971;
        public static final int shape_blue_facebook_pressed = 2130837972;
        public static final int shape_blue_twitter = 2130837973;
        public static final int shape_blue_twitter_disabled = 2130837974;
        public static final int shape_blue_twitter_focused = 2130837975;
        public static final int shape_blue_twitter_pressed = 2130837976;
        public static final int shape_buy_subscription = 2130837977;
        public static final int shape_buy_subscription_disabled = 2130837978;
        public static final int shape_buy_subscription_focused = 2130837979;
        public static final int shape_buy_subscription_pressed = 2130837980;
        public static final int shape_free = 2130837981;
        public static final int shape_free_disabled = 2130837982;
        public static final int shape_free_focused = 2130837983;
        public static final int shape_free_pressed = 2130837984;
        public static final int shape_grey = 2130837985;
        public static final int shape_grey_disabled = 2130837986;
        public static final int shape_grey_focused = 2130837987;
        public static final int shape_grey_pressed = 2130837988;
        public static final int shape_input_field = 2130837990;
        public static final int shape_input_field_focused = 2130837991;
        public static final int shape_more_result = 2130837992;
        public static final int shape_more_result_disabled = 2130837993;
        public static final int shape_more_result_pressed = 2130837994;
        public static final int shape_preference = 2130837995;
        public static final int shape_price = 2130837996;
        public static final int shape_price_disabled = 2130837997;
        public static final int shape_price_focused = 2130837998;
        public static final int shape_price_pressed = 2130837999;
        public static final int shape_prox = 2130838000;
        public static final int shape_pub_details_tablet = 2130838001;
        public static final int shape_pub_details_tablet_focused = 2130838002;
        public static final int shape_pub_details_text_tablet = 2130838003;
        public static final int shape_pub_details_text_tablet_focused = 2130838004;
        public static final int shape_rating_tablet = 2130838005;
        public static final int shape_reads = 2130838006;
        public static final int shape_reload = 2130838007;
        public static final int shape_reload_disabled = 2130838008;
        public static final int shape_reload_pressed = 2130838009;
        public static final int shape_row_disabled_0 = 2130838010;
        public static final int shape_row_disabled_1 = 2130838011;
        public static final int shape_row_selected = 2130838012;
        public static final int shape_row_transition = 2130838013;
        public static final int shape_row_transparent = 2130838014;
        public static final int shape_search = 2130838015;
        public static final int shape_tablet_pub_list_header = 2130838016;
        public static final int spinner_item_background = 2130838027;
        public static final int spinner_list_item_background = 2130838028;
        public static final int star_off = 2130838031;
        public static final int star_off_small = 2130838032;
        public static final int star_on = 2130838033;
        public static final int star_on_small = 2130838034;
        /**
         * tab_a and its focused, normal and selected states are 2130838037 to 2130838040.
         */
        public static final int tab_a = 2130838037;
        public static final int tab_a_focused = 2130838038;
        public static final int tab_a_normal = 2130838039;
        public static final int tab_a_selected = 2130838040;
        public static final int tablet_store_item_bg_horizontal_separator = 2130838045;
        public static final int tablet_store_item_bg_vertical_separator = 2130838046;
        /**
         * At 2130838048, the highest Drawables value.
         */
        public static final int top_text = 2130838048;

        static {
            // Runs once, when Drawables is first initialised, and must assign each of the 28 blank
            // finals at the top of the class exactly once; these are the drawables that a switch
            // cannot name in a case label.
            default_cover = 2130837702;
            default_screenshot = 2130837703;
            des_25 = 2130837705;
            des_50 = 2130837706;
            des_75 = 2130837707;
            featured_background = 2130837717;
            ic_contact_us = 2130837748;
            ic_facebook = 2130837749;
            ic_friends = 2130837750;
            ic_newsletter = 2130837752;
            ic_twitter = 2130837756;
            list_item_free_selector_background = 2130837794;
            list_item_price_selector_background = 2130837795;
            list_item_prox_selector_background = 2130837796;
            list_item_read_selector_background = 2130837797;
            list_item_selector_background_0 = 2130837798;
            list_item_selector_background_1 = 2130837799;
            list_selector_preferences = 2130837801;
            new_icon = 2130837809;
            no_banner_hor_maxi = 2130837812;
            off_25 = 2130837817;
            off_50 = 2130837818;
            off_75 = 2130837819;
            pt_gold_age_range_1 = 2130837840;
            pt_gold_age_range_3 = 2130837841;
            pt_gold_age_range_6 = 2130837842;
            pt_gold_age_range_8 = 2130837843;
            reads = 2130837948;
        }

    }

    /**
     * Dimension identifiers, all between 2131427328 and 2131427592. Ten of them are blank finals
     * set in the static block: the width and height pairs for list covers, list banners, detail
     * covers, detail screenshots and gallery items. The rest are inline.
     */
    public static final class Dimens {

        /**
         * The abs__ dimensions and action_button_min_width fill 2131427328 to 2131427344.
         * abs__config_prefDialogWidth takes the lowest value and action_button_min_width the
         * highest.
         */
        public static final int abs__action_bar_default_height = 2131427329;
        public static final int abs__action_bar_icon_vertical_padding = 2131427330;
        public static final int abs__action_bar_title_text_size = 2131427331;
        public static final int abs__action_bar_subtitle_text_size = 2131427332;
        public static final int abs__action_bar_subtitle_top_margin = 2131427333;
        public static final int abs__action_bar_subtitle_bottom_margin = 2131427334;
        public static final int abs__action_button_min_width = 2131427335;
        public static final int abs__config_prefDialogWidth = 2131427328;
        public static final int action_button_min_width = 2131427344;
        public static final int abs__alert_dialog_title_height = 2131427336;
        public static final int abs__dialog_min_width_major = 2131427337;
        public static final int abs__dialog_min_width_minor = 2131427338;
        public static final int abs__dropdownitem_text_padding_left = 2131427339;
        public static final int abs__dropdownitem_text_padding_right = 2131427340;
        public static final int abs__dropdownitem_icon_width = 2131427341;
        public static final int abs__search_view_preferred_width = 2131427343;
        public static final int abs__search_view_text_min_width = 2131427342;
        /**
         * At 2131427379. The subscribe-now and cute dialog dimensions, declared much further down,
         * come next by value at 2131427380 to 2131427398.
         */
        public static final int download_progress_bar_text_size = 2131427379;
        /**
         * The left_nav dimensions take 2131427428 to 2131427432, starting with the collapsed
         * width, and the title bar and store tabs dimensions continue the run from 2131427433.
         */
        public static final int left_nav_collapsed_apparent_width = 2131427429;
        /**
         * height_share_icon (2131427572) and width_share_icon (2131427571) belong to the contact
         * and share sizes declared at the end of the class, which run from 2131427565 to
         * 2131427578.
         */
        public static final int height_share_icon = 2131427572;
        public static final int width_share_icon = 2131427571;
        /**
         * At 2131427580, between store_list_item_title_text_size (2131427579) and
         * publicatoin_detail_rating_zone_width (2131427581).
         */
        public static final int discount_icon_margin_left = 2131427580;
        public static final int left_nav_collapsed_width = 2131427428;
        public static final int left_nav_expanded_width = 2131427430;
        public static final int left_nav_expanded_apparent_width = 2131427431;
        public static final int left_nav_icon_size = 2131427432;
        public static final int title_bar_height = 2131427433;
        public static final int title_bar_apparent_height = 2131427434;
        public static final int store_tabs_menu_layout_height = 2131427435;
        public static final int store_tabs_text_margin_bottom = 2131427436;
        public static final int store_tabs_icon_width = 2131427437;
        public static final int store_tabs_icon_height = 2131427438;
        public static final int store_search_form_layout_height = 2131427439;
        public static final int store_search_form_padding = 2131427440;
        public static final int store_search_form_ic_search_width = 2131427441;
        public static final int store_search_form_ic_search_height = 2131427442;
        public static final int store_search_form_ic_search_margin_sides = 2131427443;
        public static final int store_search_form_text_size = 2131427444;
        public static final int store_search_form_delete_width = 2131427445;
        public static final int store_search_form_ic_delete_width = 2131427446;
        public static final int store_search_form_ic_delete_height = 2131427447;
        /**
         * By value it comes after store_reload_text_margin_bottom (2131427448), although it is
         * declared first.
         */
        public static final int store_reload_container_height = 2131427449;
        public static final int store_reload_text_margin_bottom = 2131427448;
        public static final int store_reload_ic_container_width = 2131427450;
        public static final int store_reload_ic_container_height = 2131427451;
        public static final int store_reload_ic_container_margin_left = 2131427452;
        public static final int store_reload_ic_width = 2131427453;
        public static final int store_reload_ic_height = 2131427454;
        public static final int store_reload_text_padding_left = 2131427455;
        public static final int store_reload_text_padding_right = 2131427456;
        public static final int store_list_divider_height = 2131427457;
        public static final int store_list_item_shadow_height = 2131427458;
        /**
         * Blank final that holds 2131427459 after the static block has run. With its height
         * partner at 2131427460 it fills the gap between store_list_item_shadow_height
         * (2131427458) and store_list_item_cover_padding (2131427461).
         */
        public static final int store_list_item_cover_width;
        public static final int store_list_item_cover_height;
        public static final int store_list_item_cover_padding = 2131427461;
        public static final int store_list_item_new_width = 2131427462;
        public static final int store_list_item_new_height = 2131427463;
        public static final int store_list_item_new_margin_top = 2131427464;
        public static final int store_list_item_new_margin_left = 2131427465;
        public static final int store_list_item_discount_width = 2131427466;
        public static final int store_list_item_discount_height = 2131427467;
        public static final int store_list_item_price_text_width = 2131427468;
        public static final int store_list_item_price_text_height = 2131427469;
        public static final int store_list_item_price_off_width = 2131427470;
        public static final int store_list_item_price_off_height = 2131427471;
        public static final int store_list_item_central_zone_padding_right = 2131427472;
        public static final int store_list_item_title_padding_top = 2131427473;
        public static final int store_list_item_reads_rating_zone_margin_top = 2131427474;
        public static final int store_list_item_ic_reads_width = 2131427475;
        public static final int store_list_item_ic_reads_height = 2131427476;
        public static final int store_list_item_reads_minwidth = 2131427477;
        public static final int store_list_item_reads_margin_sides = 2131427478;
        /**
         * store_list_banner_width (2131427556) and store_list_banner_height (2131427551) are not
         * adjacent. The height sits just below store_list_banner_margin_top (2131427552), and the
         * width just after store_list_banner_element_margine_vertical (2131427555).
         */
        public static final int store_list_banner_width;
        public static final int store_list_banner_height;
        /**
         * Inline at 2131427479, after store_list_item_reads_margin_sides (2131427478) and before
         * the store_banner_ dimensions that start at 2131427480.
         */
        public static final int store_list_more_results_width = 2131427479;
        public static final int store_banner_bg_height = 2131427480;
        public static final int store_banner_bg_base_height = 2131427481;
        public static final int store_banner_shadows_margin_top = 2131427482;
        public static final int store_banner_shadows_height = 2131427483;
        public static final int store_banner_shadows_padding_sides = 2131427484;
        public static final int store_banner_height = 2131427485;
        public static final int store_banner_margin_top = 2131427486;
        public static final int store_banner_padding = 2131427487;
        public static final int store_banner_padding_sides = 2131427488;
        public static final int store_banner_width = 2131427489;
        /**
         * The detail screen's wood background and cover dimensions run from 2131427490 to
         * 2131427495, with the cover height (2131427492) and width (2131427493) set in the static
         * block.
         */
        public static final int publication_detail_wood_bg_height = 2131427490;
        public static final int publication_detail_wood_bg_base_height = 2131427491;
        public static final int publication_detail_cover_height;
        public static final int publication_detail_cover_width;
        public static final int publication_detail_cover_margin_left = 2131427494;
        public static final int publication_detail_cover_margin_top = 2131427495;
        /**
         * publication_detail_screenshot_height and width become 2131427496 and 2131427497,
         * directly before publication_detail_button_zone_height (2131427498).
         */
        public static final int publication_detail_screenshot_height;
        public static final int publication_detail_screenshot_width;
        public static final int publication_detail_button_zone_height = 2131427498;
        public static final int publication_detail_button_zone_margin_top = 2131427499;
        public static final int publication_detail_button_price_width = 2131427500;
        public static final int publication_detail_button_price_margin_right = 2131427501;
        public static final int publication_detail_button_price_margin_top = 2131427502;
        public static final int publication_detail_button_price_off_margin_left = 2131427503;
        public static final int publication_detail_button_sample_width = 2131427504;
        public static final int publication_detail_button_sample_margin_top = 2131427505;
        public static final int publication_detail_description_margin_vertical = 2131427506;
        public static final int publication_detail_description_margin_sides = 2131427507;
        public static final int publication_detail_gallery_margin_bottom = 2131427508;
        public static final int publication_detail_vote_zone_padding_top = 2131427509;
        public static final int publication_detail_vote_zone_padding_bottom = 2131427510;
        public static final int publication_detail_rating_bar_padding_right = 2131427511;
        public static final int publication_detail_vote_button_width = 2131427512;
        public static final int publication_detail_vote_button_height = 2131427513;
        public static final int publication_detail_vote_button_margin_right = 2131427514;
        /**
         * grid_item_cover_height (2131427515) lies one below grid_item_cover_width (2131427516),
         * the reverse of their declaration order.
         */
        public static final int grid_item_cover_width = 2131427516;
        public static final int grid_item_cover_height = 2131427515;
        /**
         * pub_detail_gallery_item_width and height become 2131427517 and 2131427518, right after
         * the grid cover sizes and before the pt_gold more-result paddings at 2131427519.
         */
        public static final int pub_detail_gallery_item_width;
        public static final int pub_detail_gallery_item_height;
        public static final int pt_gold_more_result_padding_top_bottom = 2131427520;
        public static final int pt_gold_more_result_padding_sides = 2131427519;
        public static final int pt_gold_height_store_list_more_results = 2131427521;
        /**
         * The tablet newsletter dimensions occupy 2131427522 to 2131427529; the tick size
         * (2131427528) falls between the button spacing (2131427527) and the featured list margin
         * (2131427529).
         */
        public static final int pt_gold_tablet_newsletter_container_margin_sides = 2131427522;
        public static final int pt_gold_tablet_newsletter_container_margin_vertical = 2131427523;
        public static final int pt_gold_tablet_newsletter_padding_sides = 2131427524;
        public static final int pt_gold_tablet_newsletter_padding_topbottom = 2131427525;
        public static final int pt_gold_tablet_newsletter_button_width = 2131427526;
        public static final int pt_gold_tablet_newsletter_button_spacing = 2131427527;
        public static final int pt_gold_tablet_newsletter_featured_list_margin_vertical = 2131427529;
        public static final int pt_gold_newsletter_tick = 2131427528;
        /**
         * The tablet subscribe-now dimensions follow the newsletter ones in naming and value order
         * but take the lower values 2131427380 to 2131427387.
         */
        public static final int pt_gold_tablet_subscribe_now_container_margin_sides = 2131427380;
        public static final int pt_gold_tablet_subscribe_now_container_margin_vertical = 2131427381;
        public static final int pt_gold_tablet_subscribe_now_padding_sides = 2131427382;
        public static final int pt_gold_tablet_subscribe_now_padding_topbottom = 2131427383;
        public static final int pt_gold_tablet_subscribe_now_button_width = 2131427384;
        public static final int pt_gold_tablet_subscribe_now_button_spacing = 2131427385;
        public static final int pt_gold_tablet_subscribe_now_featured_list_margin_vertical = 2131427387;
        public static final int pt_gold_subscribe_now_tick = 2131427386;
        /**
         * The cute dialog dimensions are consecutive, from 2131427388 to 2131427397, with the logo
         * width first and the close button padding last.
         */
        public static final int pt_cute_dialog_logo_width = 2131427388;
        public static final int pt_cute_dialog_logo_height = 2131427389;
        public static final int pt_cute_dialog_mr_hat_width = 2131427390;
        public static final int pt_cute_dialog_mr_hat_height = 2131427391;
        public static final int pt_cute_dialog_button_width = 2131427392;
        public static final int pt_cute_dialog_button_height = 2131427393;
        public static final int pt_cute_dialog_title_text_size = 2131427394;
        public static final int pt_cute_dialog_message_text_size = 2131427395;
        public static final int pt_cute_dialog_button_text_size = 2131427396;
        public static final int pt_cute_dialog_button_close_padding = 2131427397;
        public static final int pt_gold_tablet_newsletter_insert_email_padding_sides = 2131427398;
        /**
         * From here the store_list_item spacing dimensions are declared out of value order. They
         * span 2131427535 to 2131427546; store_list_item_padding is 2131427535,
         * store_list_item_margin_top is 2131427536, and this title margin is 2131427537.
         */
        public static final int store_list_item_title_margin = 2131427537;
        public static final int store_list_item_right_elements_margin_left = 2131427538;
        public static final int store_list_item_price_margin_top = 2131427542;
        public static final int store_list_item_votes_margin_top = 2131427540;
        public static final int store_list_item_reads_text_padding_sides = 2131427539;
        public static final int store_list_item_votes_elements_margin_left = 2131427543;
        public static final int store_list_item_reads_ic_width = 2131427544;
        public static final int store_list_item_reads_ic_height = 2131427545;
        public static final int store_list_item_reads_margin_top = 2131427541;
        public static final int store_list_item_padding = 2131427535;
        public static final int store_list_item_margin_top = 2131427536;
        public static final int store_list_item_padding_sides = 2131427546;
        public static final int store_list_row_header_title_height = 2131427547;
        public static final int store_list_row_header_title_margin_top = 2131427548;
        public static final int store_list_row_padding_sides = 2131427549;
        public static final int store_list_row_base_height = 2131427550;
        public static final int store_list_banner_margin_top = 2131427552;
        public static final int store_list_banner_margin_bottom = 2131427553;
        public static final int store_list_banner_element_margin_sides = 2131427554;
        public static final int store_list_banner_element_margine_vertical = 2131427555;
        public static final int publication_detail_cover_margin_vertical = 2131427557;
        public static final int publication_detail_new_width = 2131427558;
        public static final int publication_detail_new_height = 2131427559;
        public static final int publication_detail_new_margin_top = 2131427560;
        public static final int publication_detail_new_margin_left = 2131427561;
        public static final int publication_detail_description_container_margin_right = 2131427562;
        public static final int publication_detail_description_padding_sides = 2131427563;
        public static final int publication_detail_buttons_height = 2131427564;
        /**
         * The age range dimensions for list items (2131427587, 2131427588) and for the detail
         * screen (2131427589 to 2131427592) are the highest Dimens values.
         * store_list_more_result_margin_vertical sits just below them at 2131427586.
         */
        public static final int store_list_item_age_range_width = 2131427587;
        public static final int store_list_item_age_range_height = 2131427588;
        public static final int store_list_more_result_margin_vertical = 2131427586;
        public static final int publication_detail_age_range_width = 2131427589;
        public static final int publication_detail_age_range_height = 2131427590;
        public static final int publication_detail_age_range_margin_right = 2131427591;
        public static final int publication_detail_age_range_zone_padding_top_bottom = 2131427592;
        /**
         * The tablet detail dialog dimensions take 2131427582 to 2131427585.
         */
        public static final int tablet_detail_dialog_padding_sides = 2131427582;
        public static final int tablet_detail_dialog_padding_topbottom = 2131427583;
        public static final int tablet_detail_dialog_button_width = 2131427584;
        public static final int tablet_detail_dialog_button_spacing = 2131427585;
        public static final int publicatoin_detail_rating_zone_width = 2131427581;
        public static final int store_list_item_title_text_size = 2131427579;
        public static final int height_input_field = 2131427578;
        public static final int width_input_field = 2131427577;
        public static final int height_image_news_letter = 2131427576;
        public static final int width_image_news_letter = 2131427575;
        public static final int width_button_contact_us = 2131427573;
        public static final int height_button_contact_us = 2131427574;
        public static final int width_button_facebook_twitter = 2131427567;
        public static final int height_button_facebook_twitter = 2131427568;
        public static final int height_button_keep_in_touch = 2131427566;
        public static final int width_button_keep_in_touch = 2131427565;
        public static final int height_mail_icon = 2131427570;
        /**
         * store_list_margin_sides and the store search form and tabs sizes declared after it take
         * 2131427530 to 2131427534, just below the store_list_item block.
         */
        public static final int store_list_margin_sides = 2131427534;
        public static final int store_search_form_layout_serach_box_height = 2131427531;
        public static final int store_search_form_margin_background = 2131427532;
        public static final int store_search_form_margin_between_elements = 2131427533;
        public static final int store_tabs_menu_layout_width = 2131427530;
        /**
         * At 2131427569; it pairs with height_mail_icon at 2131427570.
         */
        public static final int width_mail_icon = 2131427569;

        static {
            // Runs once, when Dimens is first initialised, and must set each of the ten width and
            // height blank finals exactly once; the order of the assignments has no effect.
            store_list_item_cover_width = 2131427459;
            store_list_item_cover_height = 2131427460;
            store_list_banner_width = 2131427556;
            store_list_banner_height = 2131427551;
            publication_detail_cover_height = 2131427492;
            publication_detail_cover_width = 2131427493;
            publication_detail_screenshot_height = 2131427496;
            publication_detail_screenshot_width = 2131427497;
            pub_detail_gallery_item_width = 2131427517;
            pub_detail_gallery_item_height = 2131427518;
        }

    }

    /**
     * Holds two identifiers with adjacent values, 2131034120 and 2131034121; one is inline and the
     * other is set in the static block.
     */
    public static final class Messages {
        /**
         * Reference to message talk to friend
         */
        public static final int talk_to_friend_message;
        /**
         * Inline, so callers compiled against it carry the value 2131034120 themselves.
         */
        public static final int report_problem_message = 2131034120;

        static {
            // Runs when Messages is first initialised and gives talk_to_friend_message the value
            // one above report_problem_message.
            talk_to_friend_message = 2131034121;
        }

    }

    /**
     * Integer identifiers from 2131492864 to 2131492867; no field here holds 2131492865.
     */
    public static final class Integers {

        /**
         * Blank final set to 2131492866 in the static block, so it is not a constant expression
         * and cannot be a case label.
         */
        public static final int banner_radious;
        public static final int integer_name = 2131492867;
        /**
         * Inline at 2131492864, the lowest Integers value.
         */
        public static final int abs__max_action_buttons = 2131492864;

        static {
            // Runs once, when Integers is first initialised. banner_radious must be assigned here
            // exactly once because its declaration has no initialiser.
            banner_radious = 2131492866;
        }

    }

}
