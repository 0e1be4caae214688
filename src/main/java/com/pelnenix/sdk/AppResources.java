/*
 * Gathers the SDK's resource ids into one nested class per resource kind, each constant copying
 * the R field of the same name. SDK code reaches colors, drawables, fonts, view ids, layouts,
 * strings, styles and styleable attributes through one type. Every value is only an id, or for the
 * styleable groups an array of attribute ids plus indexes into it; getting the actual color, text,
 * view or font still needs a Context or Resources call. Removing or renaming a resource removes
 * its R field, and the matching constant here then fails to compile until it is changed too.
 * Within each group the entries are in ASCII order, uppercase before lowercase, which is why
 * CropImageView leads IdRes.
 */
package com.pelnenix.sdk;

/**
 * The SDK's resource ids by kind, as the SDK code names them: each one is the id aapt gives in R.
 */
public final class AppResources {

    /**
     * Color resource ids, not ARGB values: resolve them with ContextCompat.getColor. Both are
     * plain ints, so passing one of these ids to a setter that expects a color compiles and runs
     * but shows an unrelated color.
     */
    public static final class ColorRes {
        public static final int auth_activity_promo_text_color = R.color.auth_activity_promo_text_color;
        public static final int black_with_60_opacity = R.color.black_with_60_opacity;
        public static final int link_selector = R.color.link_selector;
        public static final int orange_eb7100 = R.color.orange_eb7100;
        public static final int password_critiria_nutral = R.color.password_critiria_nutral;
        public static final int primary_text_color = R.color.primary_text_color;
    }

    /**
     * Drawable ids for setImageResource, setBackgroundResource or ContextCompat.getDrawable. Six
     * entries share the ic_app_ prefix, and pelnenix_sunkist_big_button_bg has a twin that differs
     * only by the _disabled suffix.
     */
    public static final class DrawableRes {
        public static final int default_error_robot = R.drawable.default_error_robot;
        public static final int ic_account = R.drawable.ic_account;
        public static final int ic_app_books = R.drawable.ic_app_books;
        public static final int ic_app_e_reader = R.drawable.ic_app_e_reader;
        public static final int ic_app_math = R.drawable.ic_app_math;
        public static final int ic_app_prep = R.drawable.ic_app_prep;
        public static final int ic_app_study = R.drawable.ic_app_study;
        public static final int ic_app_tutors = R.drawable.ic_app_tutors;
        public static final int no_connection_error_robot = R.drawable.no_connection_error_robot;
        public static final int pelnenix_sunkist_big_button_bg = R.drawable.pelnenix_sunkist_big_button_bg;
        public static final int pelnenix_sunkist_big_button_bg_disabled = R.drawable.pelnenix_sunkist_big_button_bg_disabled;
    }

    /**
     * The one font listed. ResourcesCompat.getFont turns it into a Typeface and throws
     * Resources.NotFoundException if the id does not resolve.
     */
    public static final class FontRes {
        public static final int aspira_bold = R.font.aspira_bold;
    }

    /**
     * View ids, matched against android:id in layouts by findViewById. Names come in parallel
     * sets: til_ and editText_ ids for both email and password, error_1st_line and error_2nd_line,
     * and chars, punc and upper under both text_view_criteria_ and view_switcher_criteria_.
     */
    public static final class IdRes {
        public static final int CropImageView = R.id.CropImageView;
        public static final int authenticate_activity_fragment_container = R.id.authenticate_activity_fragment_container;
        public static final int authenticate_facebook_container = R.id.authenticate_facebook_container;
        public static final int authenticate_google_container = R.id.authenticate_google_container;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_done = R.id.btn_done;
        public static final int btn_rotate_right = R.id.btn_rotate_right;
        public static final int clearEmailView = R.id.clearEmailView;
        public static final int contactus_link = R.id.contactus_link;
        public static final int dialog_button = R.id.dialog_button;
        public static final int dialog_content = R.id.dialog_content;
        public static final int dialog_dismiss_iv = R.id.dialog_dismiss_iv;
        public static final int dialog_iv = R.id.dialog_iv;
        public static final int dialog_link_tv = R.id.dialog_link_tv;
        public static final int dialog_title = R.id.dialog_title;
        public static final int editText_authenticate_email = R.id.editText_authenticate_email;
        public static final int editText_authenticate_password = R.id.editText_authenticate_password;
        public static final int emailEditText = R.id.emailEditText;
        public static final int emailTextInputLayout = R.id.emailTextInputLayout;
        public static final int emailTextView = R.id.emailTextView;
        public static final int error_1st_line = R.id.error_1st_line;
        public static final int error_2nd_line = R.id.error_2nd_line;
        public static final int error_robo = R.id.error_robo;
        public static final int generic_dialog_action_btn = R.id.generic_dialog_action_btn;
        public static final int generic_dialog_cancel_btn = R.id.generic_dialog_cancel_btn;
        public static final int generic_dialog_image = R.id.generic_dialog_image;
        public static final int generic_dialog_msg = R.id.generic_dialog_msg;
        public static final int generic_dialog_title = R.id.generic_dialog_title;
        public static final int gotItTextView = R.id.gotItTextView;
        /**
         * kill_switch here is a view id, while LayoutRes holds a layout id with the same name. The
         * two are different ints and cannot stand in for each other.
         */
        public static final int kill_switch = R.id.kill_switch;
        public static final int kill_switch_dismiss = R.id.kill_switch_dismiss;
        public static final int kill_switch_progress = R.id.kill_switch_progress;
        public static final int kill_switch_web_view = R.id.kill_switch_web_view;
        public static final int login_btn = R.id.login_btn;
        public static final int login_forgot_password = R.id.login_forgot_password;
        public static final int login_terms_privacy_links = R.id.login_terms_privacy_links;
        public static final int main_drawer_about = R.id.main_drawer_about;
        public static final int main_drawer_give_feedback = R.id.main_drawer_give_feedback;
        public static final int main_drawer_help = R.id.main_drawer_help;
        public static final int main_drawer_my_account = R.id.main_drawer_my_account;
        public static final int pelnenix_generic_toolbar_dropshadow = R.id.pelnenix_generic_toolbar_dropshadow;
        public static final int pelnenix_generic_toolbar_element = R.id.pelnenix_generic_toolbar_element;
        public static final int pelnenix_toolbar_generic_title = R.id.pelnenix_toolbar_generic_title;
        public static final int pelnenix_toolbar_separator_line = R.id.pelnenix_toolbar_separator_line;
        public static final int progress_bar = R.id.progress_bar;
        public static final int resetPasswordTextView = R.id.resetPasswordTextView;
        public static final int text_view_criteria_chars = R.id.text_view_criteria_chars;
        public static final int text_view_criteria_punc = R.id.text_view_criteria_punc;
        public static final int text_view_criteria_upper = R.id.text_view_criteria_upper;
        public static final int til_authenticate_email = R.id.til_authenticate_email;
        public static final int til_authenticate_password = R.id.til_authenticate_password;
        public static final int tint_view = R.id.tint_view;
        public static final int txt_sign_in_out = R.id.txt_sign_in_out;
        public static final int view_authenticate_email_clear = R.id.view_authenticate_email_clear;
        public static final int view_switcher = R.id.view_switcher;
        public static final int view_switcher_criteria_chars = R.id.view_switcher_criteria_chars;
        public static final int view_switcher_criteria_punc = R.id.view_switcher_criteria_punc;
        public static final int view_switcher_criteria_upper = R.id.view_switcher_criteria_upper;
    }

    /**
     * Layout ids for LayoutInflater.inflate or setContentView. The sign-in and sign-up layouts
     * each have a _no_google counterpart; this class holds both ids and leaves the choice to the
     * caller.
     */
    public static final class LayoutRes {
        public static final int activity_authenticate = R.layout.activity_authenticate;
        public static final int activity_edit_image = R.layout.activity_edit_image;
        public static final int auth_sign_in_layout = R.layout.auth_sign_in_layout;
        public static final int auth_sign_in_layout_no_google = R.layout.auth_sign_in_layout_no_google;
        public static final int auth_sign_up_layout = R.layout.auth_sign_up_layout;
        public static final int auth_sign_up_layout_no_google = R.layout.auth_sign_up_layout_no_google;
        public static final int check_email_layout = R.layout.check_email_layout;
        public static final int dialog = R.layout.dialog;
        public static final int error_network = R.layout.error_network;
        public static final int forgot_password_layout = R.layout.forgot_password_layout;
        public static final int kill_switch = R.layout.kill_switch;
        public static final int layout_generic_toolbar = R.layout.layout_generic_toolbar;
        public static final int layout_toolbar_generic_title = R.layout.layout_toolbar_generic_title;
        public static final int pelnenix_generic_dialog = R.layout.pelnenix_generic_dialog;
        public static final int progress_dialog = R.layout.progress_dialog;
    }

    /**
     * String resource ids, not the text itself: Context.getString resolves them for the current
     * locale. The lost-connection and general-error messages are each split over two entries, row1
     * and row2 or first and second line.
     */
    public static final class StringIds {
        public static final int authenticate_err_email_in_use = R.string.authenticate_err_email_in_use;
        public static final int authenticate_err_email_not_valid = R.string.authenticate_err_email_not_valid;
        public static final int authenticate_err_email_required = R.string.authenticate_err_email_required;
        public static final int authenticate_err_password_required = R.string.authenticate_err_password_required;
        public static final int authenticate_err_wrong_credentials = R.string.authenticate_err_wrong_credentials;
        public static final int authenticate_forgot = R.string.authenticate_forgot;
        public static final int authenticate_password = R.string.authenticate_password;
        public static final int authenticate_pelnenix_privacy = R.string.authenticate_pelnenix_privacy;
        public static final int authenticate_pelnenix_terms = R.string.authenticate_pelnenix_terms;
        public static final int authenticate_sign_up = R.string.authenticate_sign_up;
        public static final int dialog_forgot_password = R.string.dialog_forgot_password;
        public static final int error_general_message = R.string.error_general_message;
        public static final int error_lost_connection_row1 = R.string.error_lost_connection_row1;
        public static final int error_lost_connection_row2 = R.string.error_lost_connection_row2;
        public static final int error_reset_psw_invalid_email = R.string.error_reset_psw_invalid_email;
        public static final int error_user_does_not_exists_for_the_email = R.string.error_user_does_not_exists_for_the_email;
        public static final int force_signout_body = R.string.force_signout_body;
        public static final int force_signout_button = R.string.force_signout_button;
        public static final int force_signout_title = R.string.force_signout_title;
        public static final int general_error_first_line = R.string.general_error_first_line;
        public static final int general_error_second_line = R.string.general_error_second_line;
        public static final int ok = R.string.ok;
        public static final int pelnenix_account_type = R.string.pelnenix_account_type;
        public static final int pelnenix_dev_account_type = R.string.pelnenix_dev_account_type;
        public static final int please_wait = R.string.please_wait;
        public static final int share_twitter_not_installed = R.string.share_twitter_not_installed;
        public static final int sign_in = R.string.sign_in;
    }

    /**
     * Style ids, passed where Android takes a style or theme id, such as a Dialog's theme argument
     * or a window's animation style.
     */
    public static final class StyleRes {
        public static final int transparentDialog = R.style.transparentDialog;
        public static final int transparentDialogAnimation = R.style.transparentDialogAnimation;
    }

    /**
     * Each int[] lists the attribute ids of one declare-styleable group and goes to
     * obtainStyledAttributes. The int entries after it are indexes into the returned TypedArray,
     * not resource ids. Example: obtainStyledAttributes(attrs, PelnenixToolbar) and then
     * getBoolean(PelnenixToolbar_homeAsUpEnabled, false).
     */
    public static final class Styleable {
        /**
         * This field is the same array object as the R field, not a copy. Writing into it changes
         * what every caller of either name passes to obtainStyledAttributes.
         */
        public static final int[] PelnenixTextViewFont = R.styleable.PelnenixTextViewFont;
        public static final int PelnenixTextViewFont_font_name = R.styleable.PelnenixTextViewFont_font_name;
        public static final int PelnenixTextViewFont_html_text = R.styleable.PelnenixTextViewFont_html_text;
        /**
         * Six indexes follow, one per attribute of this group. Each is valid only with a
         * TypedArray obtained from this array, not from PelnenixTextViewFont.
         */
        public static final int[] PelnenixToolbar = R.styleable.PelnenixToolbar;
        public static final int PelnenixToolbar_customLayoutId = R.styleable.PelnenixToolbar_customLayoutId;
        public static final int PelnenixToolbar_homeAsUpEnabled = R.styleable.PelnenixToolbar_homeAsUpEnabled;
        public static final int PelnenixToolbar_setDefaultSettings = R.styleable.PelnenixToolbar_setDefaultSettings;
        public static final int PelnenixToolbar_showLegacyShadow = R.styleable.PelnenixToolbar_showLegacyShadow;
        public static final int PelnenixToolbar_showSeparatorLine = R.styleable.PelnenixToolbar_showSeparatorLine;
        public static final int PelnenixToolbar_toolbarTitle = R.styleable.PelnenixToolbar_toolbarTitle;
    }
}
