/*
 * Defines a fixed table of named int identifiers, grouped under the nested ViewIds class, that
 * other code reads by name instead of writing raw numbers. Most entries are initialized with
 * constant expressions and so are compile-time constants, which the compiler copies into every
 * class that reads them. The rest are blank finals, which get their numbers only when the static
 * initializer of ViewIds runs. No method is declared and nothing changes after initialization, so
 * the only ordering rule is that ViewIds is initialized before a blank final is first read, and
 * the JVM enforces that itself. Every value shown has the high bits 0x7f0a and differs from the
 * others only in its low 16 bits.
 */
package com.pelnenix.prep;

/**
 * Serves only as the enclosing namespace for ViewIds. Being final, it cannot be subclassed. It
 * declares no fields or methods of its own, so no instance is needed to use anything it holds.
 */
public final class AppResources {

    /**
     * Static nested class, so its fields are read as AppResources.ViewIds.name without any outer
     * instance. Initializing ViewIds is separate from initializing AppResources, so the first read
     * of one of its blank finals runs only the static block below. That block assigns the
     * blank-final fields declared here. Every other field carries its value inline.
     */
    public static final class ViewIds {
        /**
         * This field, like every field here with an inline hex value, is a constant variable. A
         * reader in another class gets 0x7f0a0002 (2131361794) written into its own bytecode, so a
         * changed number here reaches that reader only after the reader is recompiled. It is a
         * different field from cropImageView further down (0x7f0a0097). Java names are
         * case-sensitive, so a wrong letter case compiles and silently yields the other number.
         */
        public static final int CropImageView = 0x7f0a0002;
        public static final int CropOverlayView = 0x7f0a0003;
        public static final int CropProgressBar = 0x7f0a0004;
        /**
         * Holds the smallest value in the table, 0x7f0a0000, which is 2131361792 in decimal. The
         * top byte 0x7f leaves the sign bit clear, so every entry is a positive int. Signed
         * comparisons therefore order these values the same way as their hex forms.
         */
        public static final int ALT = 0x7f0a0000;
        public static final int CTRL = 0x7f0a0001;
        public static final int FUNCTION = 0x7f0a0005;
        public static final int ImageView_image = 0x7f0a0006;
        public static final int META = 0x7f0a0007;
        public static final int SHIFT = 0x7f0a0008;
        public static final int SYM = 0x7f0a0009;
        /**
         * Blank final, declared without a value and assigned 0x7f0a000a in the static block.
         * Together with aboutVersionTextView (0x7f0a000b), it fills the slot between SYM
         * (0x7f0a0009) and about_root_view (0x7f0a000c). Because it is not a constant variable, it
         * cannot be a case label in a switch or an annotation element value. Every read of it
         * fetches the field at run time.
         */
        public static final int aboutGitInfoTextView;
        public static final int aboutVersionTextView;
        public static final int about_root_view = 0x7f0a000c;
        public static final int action0 = 0x7f0a000d;
        /**
         * Blank final assigned 0x7f0a000e in the static block. With actionButtonsGuideline
         * (0x7f0a000f), it sits between action0 (0x7f0a000d) and actionLabelExample1 (0x7f0a0010).
         * Reading it from another class triggers initialization of ViewIds. Reading a constant
         * such as action0 does not, because that value is already inlined in the reader.
         */
        public static final int actionButtonsContainer;
        public static final int actionButtonsGuideline;
        public static final int actionLabelExample1 = 0x7f0a0010;
        public static final int actionLabelExample2 = 0x7f0a0011;
        public static final int actionLabelExample3 = 0x7f0a0012;
        public static final int actionLabelExample4 = 0x7f0a0013;
        public static final int action_bar = 0x7f0a0014;
        public static final int action_bar_activity_content = 0x7f0a0015;
        public static final int action_bar_container = 0x7f0a0016;
        public static final int action_bar_root = 0x7f0a0017;
        public static final int action_bar_spinner = 0x7f0a0018;
        public static final int action_bar_subtitle = 0x7f0a0019;
        public static final int action_bar_title = 0x7f0a001a;
        public static final int action_container = 0x7f0a001b;
        public static final int action_context_bar = 0x7f0a001c;
        public static final int action_divider = 0x7f0a001d;
        public static final int action_image = 0x7f0a001e;
        public static final int action_menu_divider = 0x7f0a001f;
        public static final int action_menu_presenter = 0x7f0a0020;
        public static final int action_mode_bar = 0x7f0a0021;
        public static final int action_mode_bar_stub = 0x7f0a0022;
        public static final int action_mode_close_button = 0x7f0a0023;
        public static final int action_text = 0x7f0a0024;
        public static final int actionbar_button = 0x7f0a0025;
        public static final int actionbar_title = 0x7f0a0026;
        public static final int actions = 0x7f0a0027;
        public static final int activity_chooser_view_content = 0x7f0a0028;
        public static final int add = 0x7f0a0029;
        /**
         * Blank final assigned 0x7f0a002a, between add (0x7f0a0029) and addImageBtn (0x7f0a002b).
         * The language requires each blank static final to be assigned exactly once in a static
         * initializer. Deleting its assignment line, or adding a second one, is therefore a
         * compile error rather than a silent zero or overwrite.
         */
        public static final int addCardBtn;
        public static final int addImageBtn = 0x7f0a002b;
        public static final int add_card = 0x7f0a002c;
        public static final int adjust_height = 0x7f0a002d;
        public static final int adjust_width = 0x7f0a002e;
        public static final int alertTitle = 0x7f0a002f;
        public static final int all = 0x7f0a0030;
        public static final int always = 0x7f0a0031;
        public static final int anchored = 0x7f0a0032;
        public static final int app_notinstalled = 0x7f0a0033;
        /**
         * Blank final assigned 0x7f0a0034 in the static block, between app_notinstalled
         * (0x7f0a0033) and async (0x7f0a0035). Each blank final in this class follows the same
         * pattern: its number lies between the values of the initialized fields declared just
         * before and after it.
         */
        public static final int appbar;
        public static final int async = 0x7f0a0035;
        public static final int authenticate_actions_container_sign_in = 0x7f0a0036;
        public static final int authenticate_actions_container_sign_up = 0x7f0a0037;
        public static final int authenticate_activity_fragment_container = 0x7f0a0038;
        public static final int authenticate_pelnenix_toolbar = 0x7f0a0039;
        public static final int authenticate_facebook_container = 0x7f0a003a;
        public static final int authenticate_google_container = 0x7f0a003b;
        public static final int authenticate_providers_container = 0x7f0a003c;
        public static final int authenticate_toc_title = 0x7f0a003d;
        public static final int auto = 0x7f0a003e;
        public static final int automatic = 0x7f0a003f;
        /**
         * Blank final assigned 0x7f0a0040. The next field, backSideText, gets 0x7f0a0041, so the
         * two fill the gap between automatic (0x7f0a003f) and backdoorToolbar (0x7f0a0042).
         */
        public static final int backSideImage;
        public static final int backSideText;
        public static final int backdoorToolbar = 0x7f0a0042;
        public static final int backdoor_container = 0x7f0a0043;
        public static final int banner_image_view = 0x7f0a0044;
        public static final int banner_text_view = 0x7f0a0045;
        public static final int barrier = 0x7f0a0046;
        public static final int beginning = 0x7f0a0047;
        public static final int blocking = 0x7f0a0048;
        public static final int bodyLinkCV = 0x7f0a0049;
        public static final int bookCoverImg = 0x7f0a004a;
        public static final int bookTitleTV = 0x7f0a004b;
        public static final int bookTopIconImg = 0x7f0a004c;
        public static final int bookTopImage = 0x7f0a004d;
        public static final int bottom = 0x7f0a004e;
        public static final int bottomsheetRecyler = 0x7f0a004f;
        public static final int box_count = 0x7f0a0050;
        public static final int browser_actions_header_text = 0x7f0a0051;
        public static final int browser_actions_menu_item_icon = 0x7f0a0052;
        public static final int browser_actions_menu_item_text = 0x7f0a0053;
        public static final int browser_actions_menu_items = 0x7f0a0054;
        public static final int browser_actions_menu_view = 0x7f0a0055;
        public static final int browser_toolbar = 0x7f0a0056;
        public static final int btn_cancel = 0x7f0a0057;
        public static final int btn_done = 0x7f0a0058;
        public static final int btn_rotate_right = 0x7f0a0059;
        public static final int button = 0x7f0a005a;
        public static final int buttonPanel = 0x7f0a005b;
        public static final int cancel_action = 0x7f0a005c;
        public static final int cancel_button = 0x7f0a005d;
        public static final int card = 0x7f0a005e;
        /**
         * First of three consecutive blank finals. cardContent, cardsRecyclerView and
         * cardsRichEditor get 0x7f0a005f, 0x7f0a0060 and 0x7f0a0061, between card (0x7f0a005e) and
         * center (0x7f0a0062). None of the three can be used where Java demands a constant
         * expression.
         */
        public static final int cardContent;
        public static final int cardsRecyclerView;
        public static final int cardsRichEditor;
        public static final int center = 0x7f0a0062;
        public static final int centerCrop = 0x7f0a0063;
        public static final int centerInside = 0x7f0a0064;
        public static final int center_horizontal = 0x7f0a0065;
        public static final int center_vertical = 0x7f0a0066;
        public static final int chains = 0x7f0a0067;
        public static final int changing = 0x7f0a0068;
        public static final int check_email_toolbar = 0x7f0a0069;
        public static final int checkbox = 0x7f0a006a;
        public static final int pelnenix_browser = 0x7f0a006b;
        public static final int pelnenix_browser_progressbar = 0x7f0a006c;
        public static final int pelnenix_generic_toolbar_dropshadow = 0x7f0a006d;
        public static final int pelnenix_generic_toolbar_element = 0x7f0a006e;
        public static final int pelnenix_kermit_toolbar = 0x7f0a006f;
        public static final int pelnenix_toolbar_generic_title = 0x7f0a0070;
        public static final int pelnenix_toolbar_separator_line = 0x7f0a0071;
        public static final int chronometer = 0x7f0a0072;
        public static final int clearEmailView = 0x7f0a0073;
        public static final int clip_horizontal = 0x7f0a0074;
        public static final int clip_vertical = 0x7f0a0075;
        public static final int collapseActionView = 0x7f0a0076;
        public static final int collapsed = 0x7f0a0077;
        public static final int collapsingToolbar = 0x7f0a0078;
        public static final int com_facebook_body_frame = 0x7f0a0079;
        public static final int com_facebook_button_xout = 0x7f0a007a;
        public static final int com_facebook_device_auth_instructions = 0x7f0a007b;
        public static final int com_facebook_fragment_container = 0x7f0a007c;
        public static final int com_facebook_login_activity_progress_bar = 0x7f0a007d;
        public static final int com_facebook_login_fragment_progress_bar = 0x7f0a007e;
        public static final int com_facebook_smart_instructions_0 = 0x7f0a007f;
        public static final int com_facebook_smart_instructions_or = 0x7f0a0080;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0081;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0082;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0083;
        public static final int com_mixpanel_android_button_exit_wrapper = 0x7f0a0084;
        public static final int com_mixpanel_android_image_close = 0x7f0a0085;
        public static final int com_mixpanel_android_notification_bottom_wrapper = 0x7f0a0086;
        public static final int com_mixpanel_android_notification_button = 0x7f0a0087;
        public static final int com_mixpanel_android_notification_gradient = 0x7f0a0088;
        public static final int com_mixpanel_android_notification_image = 0x7f0a0089;
        public static final int com_mixpanel_android_notification_second_button = 0x7f0a008a;
        public static final int com_mixpanel_android_notification_subtext = 0x7f0a008b;
        public static final int com_mixpanel_android_notification_title = 0x7f0a008c;
        public static final int confirmation_code = 0x7f0a008d;
        public static final int constraintLayout = 0x7f0a008e;
        public static final int contactus_link = 0x7f0a008f;
        public static final int container = 0x7f0a0090;
        public static final int content = 0x7f0a0091;
        public static final int contentPanel = 0x7f0a0092;
        public static final int coordinator = 0x7f0a0093;
        public static final int copy_deck = 0x7f0a0094;
        public static final int createImg = 0x7f0a0095;
        public static final int createText = 0x7f0a0096;
        public static final int cropImageView = 0x7f0a0097;
        public static final int crop_image_menu_crop = 0x7f0a0098;
        public static final int crop_image_menu_flip = 0x7f0a0099;
        public static final int crop_image_menu_flip_horizontally = 0x7f0a009a;
        public static final int crop_image_menu_flip_vertically = 0x7f0a009b;
        public static final int crop_image_menu_rotate_left = 0x7f0a009c;
        public static final int crop_image_menu_rotate_right = 0x7f0a009d;
        public static final int custom = 0x7f0a009e;
        public static final int customPanel = 0x7f0a009f;
        public static final int dark = 0x7f0a00a0;
        public static final int deckDetailsContainer = 0x7f0a00a1;
        public static final int deckDetailsDoneBtn = 0x7f0a00a2;
        /**
         * Starts a run of seven blank finals, deckDetailsTitle through deckToolbar, assigned
         * 0x7f0a00a3 up to 0x7f0a00a9. The run sits between deckDetailsDoneBtn (0x7f0a00a2) and
         * decor_content_parent (0x7f0a00aa). deckDetailsDoneBtn and deckDetailsContainer, just
         * above, are constants, so a switch can use those two but not their neighbours in this
         * run.
         */
        public static final int deckDetailsTitle;
        public static final int deckDetailsToolbar;
        public static final int deckEditorContainer;
        public static final int deckEditorLoader;
        public static final int deckLayout;
        public static final int deckTitle;
        public static final int deckToolbar;
        public static final int decor_content_parent = 0x7f0a00aa;
        public static final int default_activity_button = 0x7f0a00ab;
        public static final int delete = 0x7f0a00ac;
        public static final int design_bottom_sheet = 0x7f0a00ad;
        public static final int design_menu_item_action_area = 0x7f0a00ae;
        public static final int design_menu_item_action_area_stub = 0x7f0a00af;
        public static final int design_menu_item_text = 0x7f0a00b0;
        public static final int design_navigation_view = 0x7f0a00b1;
        public static final int dialogActionBtn = 0x7f0a00b2;
        public static final int dialogImage = 0x7f0a00b3;
        public static final int dialogMessage = 0x7f0a00b4;
        public static final int dialogSecondaryActionLink = 0x7f0a00b5;
        public static final int dialogSecondaryActionMiddleSpace = 0x7f0a00b6;
        public static final int dialogSecondaryActionText = 0x7f0a00b7;
        public static final int dialogTitle = 0x7f0a00b8;
        /**
         * A different field from dialogActionBtn (0x7f0a00b2) and generic_dialog_action_btn
         * (0x7f0a00f7). Likewise, dialog_title (0x7f0a00c2) differs from dialogTitle (0x7f0a00b8),
         * and dialog_message (0x7f0a00c1) differs from dialogMessage (0x7f0a00b4). Picking a name
         * by its meaning alone can therefore give the wrong number; only the exact spelling
         * selects the value.
         */
        public static final int dialog_action_btn = 0x7f0a00b9;
        public static final int dialog_button = 0x7f0a00ba;
        public static final int dialog_close_btn = 0x7f0a00bb;
        public static final int dialog_content = 0x7f0a00bc;
        public static final int dialog_dismiss_iv = 0x7f0a00bd;
        public static final int dialog_iv = 0x7f0a00be;
        public static final int dialog_link_text_btn = 0x7f0a00bf;
        public static final int dialog_link_tv = 0x7f0a00c0;
        public static final int dialog_message = 0x7f0a00c1;
        public static final int dialog_title = 0x7f0a00c2;
        public static final int dimensions = 0x7f0a00c3;
        public static final int direct = 0x7f0a00c4;
        public static final int disableHome = 0x7f0a00c5;
        public static final int display_always = 0x7f0a00c6;
        public static final int drawer_profile_container = 0x7f0a00c7;
        public static final int drawer_profile_pic = 0x7f0a00c8;
        public static final int drawer_subscriber = 0x7f0a00c9;
        public static final int drawer_user_full_name = 0x7f0a00ca;
        /**
         * Blank final assigned 0x7f0a00cb, between drawer_user_full_name (0x7f0a00ca) and
         * editText_authenticate_email (0x7f0a00cc).
         */
        public static final int editCardButton;
        public static final int editText_authenticate_email = 0x7f0a00cc;
        public static final int editText_authenticate_password = 0x7f0a00cd;
        public static final int edit_deck = 0x7f0a00ce;
        public static final int edit_query = 0x7f0a00cf;
        public static final int editorFragmentToolbar;
        public static final int editorRecyclerView;
        public static final int editorTitle;
        public static final int emailEditText = 0x7f0a00d3;
        public static final int emailTextInputLayout = 0x7f0a00d4;
        public static final int emailTextView = 0x7f0a00d5;
        public static final int end = 0x7f0a00d6;
        public static final int end_padder = 0x7f0a00d7;
        public static final int enterAlways = 0x7f0a00d8;
        public static final int enterAlwaysCollapsed = 0x7f0a00d9;
        public static final int error_1st_line = 0x7f0a00da;
        public static final int error_2nd_line = 0x7f0a00db;
        public static final int error_robo = 0x7f0a00dc;
        public static final int estimatedKeyboardGuideline = 0x7f0a00dd;
        public static final int exitUntilCollapsed = 0x7f0a00de;
        public static final int expand_activities_button = 0x7f0a00df;
        public static final int expanded = 0x7f0a00e0;
        public static final int expanded_menu = 0x7f0a00e1;
        public static final int fill = 0x7f0a00e2;
        public static final int fill_horizontal = 0x7f0a00e3;
        public static final int fill_vertical = 0x7f0a00e4;
        public static final int filled = 0x7f0a00e5;
        public static final int fitCenter = 0x7f0a00e6;
        public static final int fixed = 0x7f0a00e7;
        /**
         * Begins eleven consecutive blank finals, flipperCardBackContainer through flipperToolbar,
         * assigned 0x7f0a00e8 through 0x7f0a00f2 in declaration order. For example,
         * flipperCardText gets 0x7f0a00ee, the seventh value after 0x7f0a00e7, which belongs to
         * fixed. The run ends just below forever (0x7f0a00f3).
         */
        public static final int flipperCardBackContainer;
        public static final int flipperCardConstraintContainer;
        public static final int flipperCardFrontContainer;
        public static final int flipperCardGuideline;
        public static final int flipperCardImage;
        public static final int flipperCardScrollRoot;
        public static final int flipperCardText;
        public static final int flipperProgressBar;
        public static final int flipperProgressIndicator;
        public static final int flipperRecyclerView;
        public static final int flipperToolbar;
        public static final int forever = 0x7f0a00f3;
        public static final int forgot_password_toolbar = 0x7f0a00f4;
        public static final int frontSideImage;
        public static final int frontSideText;
        public static final int generic_dialog_action_btn = 0x7f0a00f7;
        public static final int generic_dialog_cancel_btn = 0x7f0a00f8;
        public static final int generic_dialog_image = 0x7f0a00f9;
        public static final int generic_dialog_msg = 0x7f0a00fa;
        public static final int generic_dialog_title = 0x7f0a00fb;
        public static final int ghost_view = 0x7f0a00fc;
        public static final int glide_custom_view_target_tag = 0x7f0a00fd;
        public static final int gone = 0x7f0a00fe;
        public static final int gotItTextView = 0x7f0a00ff;
        public static final int group_divider = 0x7f0a0100;
        public static final int groups = 0x7f0a0101;
        public static final int guideline_bottom = 0x7f0a0102;
        public static final int guideline_center = 0x7f0a0103;
        public static final int headerTitle;
        public static final int hidden = 0x7f0a0105;
        public static final int hiddenFocusCatcher = 0x7f0a0106;
        public static final int home = 0x7f0a0107;
        public static final int homeAsUp = 0x7f0a0108;
        public static final int homeScreenContainer = 0x7f0a0109;
        public static final int homeTitleTV = 0x7f0a010a;
        public static final int homeToolbar = 0x7f0a010b;
        public static final int icon = 0x7f0a010c;
        public static final int icon_frame = 0x7f0a010d;
        public static final int icon_group = 0x7f0a010e;
        public static final int icon_only = 0x7f0a010f;
        public static final int ifRoom = 0x7f0a0110;
        public static final int image = 0x7f0a0111;
        public static final int imageView = 0x7f0a0112;
        public static final int imageView_fb_logo = 0x7f0a0113;
        public static final int imageView_google_logo = 0x7f0a0114;
        public static final int inProgress = 0x7f0a0115;
        public static final int info = 0x7f0a0116;
        /**
         * Blank final assigned 0x7f0a0117. The infoView group mixes both kinds of field: this
         * field and the next two take 0x7f0a0117 to 0x7f0a0119, infoViewGuideLine is a constant at
         * 0x7f0a011a, and infoViewImage and infoViewTitle take 0x7f0a011b and 0x7f0a011c.
         */
        public static final int infoViewActionButton;
        public static final int infoViewCloseButton;
        public static final int infoViewDialogSubtitle;
        /**
         * The only member of its group that is a compile-time constant. It can be a switch case
         * label or be inlined by readers, while infoViewImage and the other infoView blank finals
         * around it cannot.
         */
        public static final int infoViewGuideLine = 0x7f0a011a;
        public static final int infoViewImage;
        public static final int infoViewTitle;
        public static final int inline = 0x7f0a011d;
        public static final int invisible = 0x7f0a011e;
        public static final int italic = 0x7f0a011f;
        public static final int itemText;
        public static final int itemTitle;
        public static final int item_touch_helper_previous_elevation = 0x7f0a0122;
        /**
         * Blank final assigned 0x7f0a0123, between item_touch_helper_previous_elevation
         * (0x7f0a0122) and kill_switch (0x7f0a0124).
         */
        public static final int keyboardStylesBar;
        public static final int kill_switch = 0x7f0a0124;
        public static final int kill_switch_dismiss = 0x7f0a0125;
        public static final int kill_switch_progress = 0x7f0a0126;
        public static final int kill_switch_web_view = 0x7f0a0127;
        public static final int labeled = 0x7f0a0128;
        public static final int large = 0x7f0a0129;
        public static final int largeLabel = 0x7f0a012a;
        public static final int left = 0x7f0a012b;
        public static final int licensesAboutSectionView;
        public static final int licensesTV;
        public static final int light = 0x7f0a012e;
        public static final int line1 = 0x7f0a012f;
        public static final int line3 = 0x7f0a0130;
        public static final int linearLayout = 0x7f0a0131;
        public static final int listMode = 0x7f0a0132;
        public static final int list_item = 0x7f0a0133;
        public static final int loader;
        public static final int login_btn = 0x7f0a0135;
        public static final int login_forgot_password = 0x7f0a0136;
        public static final int login_or_image = 0x7f0a0137;
        public static final int login_terms_privacy_links = 0x7f0a0138;
        public static final int lottie_layer_name = 0x7f0a0139;
        public static final int main_drawer_about = 0x7f0a013a;
        public static final int main_drawer_give_feedback = 0x7f0a013b;
        public static final int main_drawer_help = 0x7f0a013c;
        public static final int main_drawer_my_account = 0x7f0a013d;
        public static final int main_drawer_other_apps = 0x7f0a013e;
        public static final int masked = 0x7f0a013f;
        public static final int media_actions = 0x7f0a0140;
        public static final int medium = 0x7f0a0141;
        public static final int menu_bottom = 0x7f0a0142;
        public static final int menu_general = 0x7f0a0143;
        public static final int menu_mobile_api = 0x7f0a0144;
        public static final int message = 0x7f0a0145;
        public static final int messageCV = 0x7f0a0146;
        public static final int messageGuideline = 0x7f0a0147;
        public static final int messenger_send_button = 0x7f0a0148;
        public static final int middle = 0x7f0a0149;
        public static final int middleLayout = 0x7f0a014a;
        public static final int mini = 0x7f0a014b;
        public static final int mobile_api_activity_frame_layout = 0x7f0a014c;
        public static final int mobile_api_fragment_layout = 0x7f0a014d;
        public static final int moreOptionsMenuRV;
        public static final int mtrl_child_content_container = 0x7f0a014f;
        public static final int mtrl_internal_children_alpha_tag = 0x7f0a0150;
        public static final int multiply = 0x7f0a0151;
        public static final int my_book_marks_toolbar = 0x7f0a0152;
        /**
         * navigationCreate through navigationSearch are constants with the consecutive values
         * 0x7f0a0153 to 0x7f0a0156. navigationView, which follows them, is a blank final set to
         * 0x7f0a0157 in the static block, so code handling all five in one switch cannot list
         * navigationView as a case.
         */
        public static final int navigationCreate = 0x7f0a0153;
        public static final int navigationHome = 0x7f0a0154;
        public static final int navigationMore = 0x7f0a0155;
        public static final int navigationSearch = 0x7f0a0156;
        public static final int navigationView;
        public static final int navigation_header_container = 0x7f0a0158;
        public static final int never = 0x7f0a0159;
        public static final int never_display = 0x7f0a015a;
        public static final int none = 0x7f0a015b;
        public static final int normal = 0x7f0a015c;
        public static final int notification_background = 0x7f0a015d;
        public static final int notification_main_column = 0x7f0a015e;
        public static final int notification_main_column_container = 0x7f0a015f;
        public static final int numCards;
        public static final int off = 0x7f0a0161;
        public static final int on = 0x7f0a0162;
        public static final int onTouch = 0x7f0a0163;
        public static final int open_graph = 0x7f0a0164;
        public static final int optionDownloadIcon;
        public static final int optionIcon;
        public static final int optionTitle;
        public static final int outline = 0x7f0a0168;
        public static final int oval = 0x7f0a0169;
        public static final int packed = 0x7f0a016a;
        public static final int page = 0x7f0a016b;
        public static final int parallax = 0x7f0a016c;
        public static final int parent = 0x7f0a016d;
        public static final int parentPanel = 0x7f0a016e;
        public static final int parent_matrix = 0x7f0a016f;
        public static final int percent = 0x7f0a0170;
        public static final int pin = 0x7f0a0171;
        public static final int post_question_progress_toolbar = 0x7f0a0172;
        public static final int privacyAndTermsAboutSectionView;
        public static final int privacyAndTermsAboutTV;
        public static final int processing_layout = 0x7f0a0175;
        public static final int progress_bar = 0x7f0a0176;
        public static final int progress_circular = 0x7f0a0177;
        public static final int progress_horizontal = 0x7f0a0178;
        public static final int radio = 0x7f0a0179;
        public static final int readMoreButton;
        public static final int recentActivityLoader;
        public static final int recentActivityRV;
        public static final int recentActivityRefreshLayout;
        public static final int rectangle = 0x7f0a017e;
        public static final int recycler_view = 0x7f0a017f;
        public static final int removeCardBtn;
        public static final int report = 0x7f0a0181;
        public static final int resetPasswordTextView = 0x7f0a0182;
        public static final int restart = 0x7f0a0183;
        public static final int reverse = 0x7f0a0184;
        public static final int right = 0x7f0a0185;
        public static final int right_icon = 0x7f0a0186;
        public static final int right_side = 0x7f0a0187;
        public static final int save_image_matrix = 0x7f0a0188;
        public static final int save_non_transition_alpha = 0x7f0a0189;
        public static final int save_scale_type = 0x7f0a018a;
        public static final int screen = 0x7f0a018b;
        public static final int scroll = 0x7f0a018c;
        public static final int scrollIndicatorDown = 0x7f0a018d;
        public static final int scrollIndicatorUp = 0x7f0a018e;
        public static final int scrollView = 0x7f0a018f;
        public static final int scrollable = 0x7f0a0190;
        public static final int searchBoxET = 0x7f0a0191;
        /**
         * Starts six blank finals, searchEmptyResultMessage through searchWelcomeView, with the
         * values 0x7f0a0192 to 0x7f0a0197. They lie between searchBoxET (0x7f0a0191), which is a
         * constant, and search_badge (0x7f0a0198).
         */
        public static final int searchEmptyResultMessage;
        public static final int searchEmptyResultView;
        public static final int searchErrorView;
        public static final int searchProgressView;
        public static final int searchResultsRecyclerView;
        public static final int searchWelcomeView;
        public static final int search_badge = 0x7f0a0198;
        public static final int search_bar = 0x7f0a0199;
        public static final int search_button = 0x7f0a019a;
        public static final int search_close_btn = 0x7f0a019b;
        public static final int search_edit_frame = 0x7f0a019c;
        public static final int search_go_btn = 0x7f0a019d;
        public static final int search_mag_icon = 0x7f0a019e;
        public static final int search_plate = 0x7f0a019f;
        public static final int search_progress_bar = 0x7f0a01a0;
        public static final int search_progress_pelnenix_image = 0x7f0a01a1;
        public static final int search_src_text = 0x7f0a01a2;
        public static final int search_voice_btn = 0x7f0a01a3;
        public static final int sectionTitleTV;
        public static final int seekbar = 0x7f0a01a5;
        public static final int seekbar_value = 0x7f0a01a6;
        public static final int select_dialog_listview = 0x7f0a01a7;
        public static final int selected = 0x7f0a01a8;
        public static final int share = 0x7f0a01a9;
        public static final int shortcut = 0x7f0a01aa;
        public static final int showCustom = 0x7f0a01ab;
        public static final int showHome = 0x7f0a01ac;
        public static final int showTitle = 0x7f0a01ad;
        /**
         * Blank final assigned 0x7f0a01ae, between showTitle (0x7f0a01ad) and small (0x7f0a01af).
         * It is a different field, with a different value, from login_btn (0x7f0a0135).
         */
        public static final int signInBtn;
        public static final int small = 0x7f0a01af;
        public static final int smallLabel = 0x7f0a01b0;
        public static final int snackbar_action = 0x7f0a01b1;
        public static final int snackbar_action_img = 0x7f0a01b2;
        public static final int snackbar_icon_img = 0x7f0a01b3;
        public static final int snackbar_layout = 0x7f0a01b4;
        public static final int snackbar_text = 0x7f0a01b5;
        public static final int snackbar_text_tv = 0x7f0a01b6;
        public static final int snap = 0x7f0a01b7;
        public static final int snapMargins = 0x7f0a01b8;
        public static final int solutionsMiddleTV = 0x7f0a01b9;
        public static final int solutionsTopTV = 0x7f0a01ba;
        public static final int spacer = 0x7f0a01bb;
        public static final int spinner = 0x7f0a01bc;
        public static final int split_action_bar = 0x7f0a01bd;
        public static final int spread = 0x7f0a01be;
        public static final int spread_inside = 0x7f0a01bf;
        public static final int src_atop = 0x7f0a01c0;
        public static final int src_in = 0x7f0a01c1;
        public static final int src_over = 0x7f0a01c2;
        public static final int standard = 0x7f0a01c3;
        public static final int start = 0x7f0a01c4;
        public static final int status_bar_latest_event_content = 0x7f0a01c5;
        public static final int stretch = 0x7f0a01c6;
        public static final int strong = 0x7f0a01c7;
        /**
         * Blank final assigned 0x7f0a01c8. studyDeckBtnContainer, declared next, gets 0x7f0a01c9,
         * so the pair fills the gap between strong (0x7f0a01c7) and styleBarLayout (0x7f0a01ca).
         */
        public static final int studyDeckBtn;
        public static final int studyDeckBtnContainer;
        public static final int styleBarLayout = 0x7f0a01ca;
        public static final int styleBold = 0x7f0a01cb;
        public static final int styleItalic = 0x7f0a01cc;
        public static final int styleList = 0x7f0a01cd;
        public static final int styleUnderline = 0x7f0a01ce;
        public static final int subheaderCloseBtn = 0x7f0a01cf;
        public static final int subheaderLinkTV = 0x7f0a01d0;
        public static final int subheaderTitleTV = 0x7f0a01d1;
        public static final int submenuarrow = 0x7f0a01d2;
        public static final int submit_area = 0x7f0a01d3;
        public static final int switchWidget = 0x7f0a01d4;
        public static final int tabMode = 0x7f0a01d5;
        public static final int tag_transition_group = 0x7f0a01d6;
        public static final int tag_unhandled_key_event_manager = 0x7f0a01d7;
        public static final int tag_unhandled_key_listeners = 0x7f0a01d8;
        public static final int text = 0x7f0a01d9;
        public static final int text2 = 0x7f0a01da;
        public static final int textSpacerNoButtons = 0x7f0a01db;
        public static final int textSpacerNoTitle = 0x7f0a01dc;
        public static final int textStart = 0x7f0a01dd;
        public static final int textView = 0x7f0a01de;
        public static final int textView_sign_in_with_fb_p1 = 0x7f0a01df;
        public static final int text_input_password_toggle = 0x7f0a01e0;
        public static final int text_view_criteria_chars = 0x7f0a01e1;
        public static final int text_view_criteria_punc = 0x7f0a01e2;
        public static final int text_view_criteria_upper = 0x7f0a01e3;
        public static final int textinput_counter = 0x7f0a01e4;
        public static final int textinput_error = 0x7f0a01e5;
        public static final int textinput_helper_text = 0x7f0a01e6;
        public static final int thumbnailCV = 0x7f0a01e7;
        public static final int til_authenticate_email = 0x7f0a01e8;
        public static final int til_authenticate_password = 0x7f0a01e9;
        public static final int time = 0x7f0a01ea;
        public static final int tint_view = 0x7f0a01eb;
        public static final int title = 0x7f0a01ec;
        public static final int titleCV = 0x7f0a01ed;
        public static final int titleDividerNoCustom = 0x7f0a01ee;
        public static final int titleTV = 0x7f0a01ef;
        public static final int title_template = 0x7f0a01f0;
        /**
         * Blank final assigned 0x7f0a01f1, with toolbarTitle at 0x7f0a01f2. Many other names here
         * also contain toolbar and hold constant values, for example toolbar_menu (0x7f0a01f3) and
         * homeToolbar (0x7f0a010b). Of those that contain toolbar, only this pair requires ViewIds
         * to be initialized before they can be read.
         */
        public static final int toolbar;
        public static final int toolbarTitle;
        public static final int toolbar_menu = 0x7f0a01f3;
        public static final int top = 0x7f0a01f4;
        public static final int topPanel = 0x7f0a01f5;
        public static final int tos_fragment = 0x7f0a01f6;
        public static final int tos_layout_accept_btn = 0x7f0a01f7;
        public static final int tos_layout_accept_decline_zone = 0x7f0a01f8;
        public static final int tos_layout_decline_btn = 0x7f0a01f9;
        public static final int tos_layout_required_title = 0x7f0a01fa;
        public static final int tos_text_wv = 0x7f0a01fb;
        public static final int touch_outside = 0x7f0a01fc;
        public static final int transition_current_scene = 0x7f0a01fd;
        public static final int transition_layout_save = 0x7f0a01fe;
        public static final int transition_position = 0x7f0a01ff;
        public static final int transition_scene_layoutid_cache = 0x7f0a0200;
        public static final int transition_transform = 0x7f0a0201;
        public static final int tv_signin_promo_title = 0x7f0a0202;
        public static final int tv_switch_state = 0x7f0a0203;
        public static final int txt_sign_in_out = 0x7f0a0204;
        public static final int uniform = 0x7f0a0205;
        public static final int unknown = 0x7f0a0206;
        public static final int unlabeled = 0x7f0a0207;
        public static final int up = 0x7f0a0208;
        public static final int upperLayoutContainer;
        public static final int useLogo = 0x7f0a020a;
        public static final int userNameTV;
        public static final int userProfileImg;
        public static final int user_details = 0x7f0a020d;
        public static final int verticalCenterGuideline = 0x7f0a020e;
        public static final int view_authenticate_email_clear = 0x7f0a020f;
        public static final int view_offset_helper = 0x7f0a0210;
        public static final int view_switcher = 0x7f0a0211;
        public static final int view_switcher_criteria_chars = 0x7f0a0212;
        public static final int view_switcher_criteria_punc = 0x7f0a0213;
        public static final int view_switcher_criteria_upper = 0x7f0a0214;
        public static final int visible = 0x7f0a0215;
        public static final int weak = 0x7f0a0216;
        public static final int webview = 0x7f0a0217;
        public static final int wide = 0x7f0a0218;
        public static final int window_layout = 0x7f0a0219;
        public static final int withText = 0x7f0a021a;
        public static final int wrap = 0x7f0a021b;
        /**
         * Holds the largest value shown, 0x7f0a021c, which is 540 above ALT: 0x021c is 540, giving
         * 2131361792 + 540 = 2131362332. Like every other entry, it stays far below
         * Integer.MAX_VALUE, so no value wraps negative.
         */
        public static final int wrap_content = 0x7f0a021c;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            // This block runs once, when ViewIds is initialized, for example on the first read of
            // any field assigned here. By then every constant field already holds its value,
            // because constant variables are initialized before any static initializer code runs.
            // No line here reads another field, so the order of these assignments does not change
            // any result.
            aboutGitInfoTextView = 0x7f0a000a;
            aboutVersionTextView = 0x7f0a000b;
            actionButtonsContainer = 0x7f0a000e;
            actionButtonsGuideline = 0x7f0a000f;
            addCardBtn = 0x7f0a002a;
            appbar = 0x7f0a0034;
            backSideImage = 0x7f0a0040;
            backSideText = 0x7f0a0041;
            cardContent = 0x7f0a005f;
            cardsRecyclerView = 0x7f0a0060;
            cardsRichEditor = 0x7f0a0061;
            deckDetailsTitle = 0x7f0a00a3;
            deckDetailsToolbar = 0x7f0a00a4;
            deckEditorContainer = 0x7f0a00a5;
            deckEditorLoader = 0x7f0a00a6;
            deckLayout = 0x7f0a00a7;
            deckTitle = 0x7f0a00a8;
            deckToolbar = 0x7f0a00a9;
            editCardButton = 0x7f0a00cb;
            editorFragmentToolbar = 0x7f0a00d0;
            editorRecyclerView = 0x7f0a00d1;
            editorTitle = 0x7f0a00d2;
            flipperCardBackContainer = 0x7f0a00e8;
            flipperCardConstraintContainer = 0x7f0a00e9;
            flipperCardFrontContainer = 0x7f0a00ea;
            flipperCardGuideline = 0x7f0a00eb;
            flipperCardImage = 0x7f0a00ec;
            flipperCardScrollRoot = 0x7f0a00ed;
            flipperCardText = 0x7f0a00ee;
            flipperProgressBar = 0x7f0a00ef;
            flipperProgressIndicator = 0x7f0a00f0;
            flipperRecyclerView = 0x7f0a00f1;
            flipperToolbar = 0x7f0a00f2;
            frontSideImage = 0x7f0a00f5;
            frontSideText = 0x7f0a00f6;
            headerTitle = 0x7f0a0104;
            infoViewActionButton = 0x7f0a0117;
            infoViewCloseButton = 0x7f0a0118;
            infoViewDialogSubtitle = 0x7f0a0119;
            infoViewImage = 0x7f0a011b;
            infoViewTitle = 0x7f0a011c;
            itemText = 0x7f0a0120;
            itemTitle = 0x7f0a0121;
            keyboardStylesBar = 0x7f0a0123;
            licensesAboutSectionView = 0x7f0a012c;
            licensesTV = 0x7f0a012d;
            // Assigns 0x7f0a0134, between list_item (0x7f0a0133) and login_btn (0x7f0a0135).
            // Because loader is assigned here rather than at its declaration, readers in other
            // classes see its number only through a run-time field read.
            loader = 0x7f0a0134;
            moreOptionsMenuRV = 0x7f0a014e;
            // Assigns 0x7f0a0157, the value right after navigationSearch (0x7f0a0156) and right
            // before navigation_header_container (0x7f0a0158).
            navigationView = 0x7f0a0157;
            numCards = 0x7f0a0160;
            optionDownloadIcon = 0x7f0a0165;
            optionIcon = 0x7f0a0166;
            optionTitle = 0x7f0a0167;
            privacyAndTermsAboutSectionView = 0x7f0a0173;
            privacyAndTermsAboutTV = 0x7f0a0174;
            readMoreButton = 0x7f0a017a;
            recentActivityLoader = 0x7f0a017b;
            recentActivityRV = 0x7f0a017c;
            recentActivityRefreshLayout = 0x7f0a017d;
            removeCardBtn = 0x7f0a0180;
            searchEmptyResultMessage = 0x7f0a0192;
            searchEmptyResultView = 0x7f0a0193;
            searchErrorView = 0x7f0a0194;
            searchProgressView = 0x7f0a0195;
            searchResultsRecyclerView = 0x7f0a0196;
            searchWelcomeView = 0x7f0a0197;
            sectionTitleTV = 0x7f0a01a4;
            signInBtn = 0x7f0a01ae;
            studyDeckBtn = 0x7f0a01c8;
            studyDeckBtnContainer = 0x7f0a01c9;
            // Trace of a first read of ViewIds.toolbar from another class. The JVM sees that
            // ViewIds is not yet initialized and runs this block, which stores 0x7f0a01f1 here.
            // The read then returns 2131362289, and later reads return the same number without
            // running the block again.
            toolbar = 0x7f0a01f1;
            toolbarTitle = 0x7f0a01f2;
            upperLayoutContainer = 0x7f0a0209;
            userNameTV = 0x7f0a020b;
            // Last assignment in the block. Once the block ends, every blank final in ViewIds
            // holds its number and, being final, never changes. The JVM's class-initialization
            // rules make these values visible to every thread that reads them after
            // initialization, with no extra synchronization in this code.
            userProfileImg = 0x7f0a020c;
        }
    }

}
