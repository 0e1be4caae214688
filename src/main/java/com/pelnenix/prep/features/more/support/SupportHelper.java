/*
 * A singleton holding a Context and a UserService that sends feedback mail, opens related apps or
 * their store pages, opens the About screen, and builds intents for the terms and licenses
 * screens. Each intent it starts or returns carries FLAG_ACTIVITY_NEW_TASK, which lets it be
 * started from a Context that is not an Activity. When the user is logged in, sendFeedback adds
 * account details from UserService to the mail body. openAppByPackage tries the installed app
 * first, then the store page, then shows a toast.
 */
package com.pelnenix.prep.features.more.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.R;
import com.pelnenix.prep.features.more.about.AboutActivity;
import com.pelnenix.prep.features.more.about.LicensesActivity;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.tos.TOSActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SupportHelper {
    private final Context context;
    private final UserService userService;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public final void sendFeedback() {
        // Fills the feedback template with the device model, the product, the OS release and the
        // fixed string "1.0.0", in that order.
        String feedbackBody = this.context.getString(R.string.about_feedback_message, new Object[]{Build.MODEL, Build.PRODUCT, Build.VERSION.RELEASE, "1.0.0"});
        // Only logged-in users get the extra block; its three placeholders take the uuid, the
        // email and the user name, in that order.
        if(this.userService.isLoggedIn()) {
            String title = this.userService.getUuid();
            String email = this.userService.getEmail();
            String token = this.userService.getUserName();
            feedbackBody = String.valueOf(feedbackBody) + this.context.getString(R.string.about_feedback_user_info, new Object[]{title, email, token});
        }

        String title1 = this.context.getString(R.string.feedback_title);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The message/rfc822 type narrows the targets to apps that handle email messages.
        intent.setType("message/rfc822");
        String[] recipients = new String[]{this.context.getString(R.string.feedback_us_email)};
        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", title1);
        intent.putExtra("android.intent.extra.TEXT", feedbackBody);
        // The chooser is the intent actually started, so it needs its own NEW_TASK flag in
        // addition to the inner intent's.
        Intent chooserIntent = Intent.createChooser(intent, (CharSequence)this.context.getString(R.string.about_send_feedback_title));
        Intrinsics.checkExpressionValueIsNotNull((Object)chooserIntent, "chooserIntent");
        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(chooserIntent);
    }

    public final boolean isAppInstalled(String appPackageName) {
        Intrinsics.checkParameterIsNotNull(appPackageName, "appPackageName");
        // Counts a package as installed only if it has a launch intent, so an installed app with
        // no launcher entry returns false.
        return this.context.getPackageManager().getLaunchIntentForPackage(appPackageName) != null;
    }

    public final void openPelnenix() {
        // Each open method passes a fixed package name to openAppByPackage.
        this.openAppByPackage("com.pelnenix");
    }

    public final void openPelnenixMath() {
        this.openAppByPackage("com.pelnenix.math");
    }

    public final void openPelnenixBooks() {
        this.openAppByPackage("com.pelnenix.books");
    }

    public final void openPelnenixEreader() {
        this.openAppByPackage("com.pelnenix.ereader");
    }

    public final void openAboutScreen() {
        Intent intent = new Intent(this.context, AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    private final void openAppByPackage(String appPackageName) {
        Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(appPackageName);
        if(launchIntent != null) {
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(launchIntent);
        } else {
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            // Checked first so that startActivity is never called with an intent no activity can
            // handle.
            if(marketIntent.resolveActivity(this.context.getPackageManager()) != null) {
                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(marketIntent);
            } else {
                Toast.makeText(this.context, R.string.unable_to_open_app, 1).show();
            }
        }

    }

    /**
     * Only builds the intent; the caller starts it. Both extras are false, and how they are read
     * is up to TOSActivity.
     */
    public final Intent createTosIntent() {
        Intent intent = new Intent(this.context, TOSActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("show_accept_decline", false);
        intent.putExtra("show_terms_of_use", false);
        return intent;
    }

    public final Intent createLicensesIntent() {
        Intent intent = new Intent(this.context, LicensesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Constructor injection; the Singleton scope means the component supplies one shared instance.
     */
    @Inject
    public SupportHelper(Context context, UserService userService) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        this.context = context;
        this.userService = userService;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
