/*
 * Shows a confirmation screen with the email address passed in the "extra.email" intent extra. It
 * offers two ways out: dismissing the screen, or opening a contact-us page in a browser. That
 * page's URL comes from the injected Foundation, and a fixed URL is used when Foundation returns
 * an empty value.
 */
package com.pelnenix.sdk.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.foundations.PelnenixActivity;

import javax.inject.Inject;

public class CheckEmailActivity extends PelnenixActivity {

    @Inject Foundation foundation;

    private TextView gotItTextView;
    private TextView emailTextView;
    private TextView contactUsLink;

    @Override
    protected final void inject() {
        PelnenixSdk.getInjector().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutRes.check_email_layout);

        setupViews();
    }

    private void setupViews() {

        // Stays null when the intent carries no extras, which leaves the email view blank.
        String email = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            email = extras.getString("extra.email", null);
        }

        gotItTextView = findViewById(AppResources.IdRes.gotItTextView);
        // Tapping "got it" only finishes this activity and returns to whatever screen is beneath
        // it.
        gotItTextView.setOnClickListener(CheckEmailActivity.this::onGotItClick);

        emailTextView = findViewById(AppResources.IdRes.emailTextView);
        emailTextView.setText(email);

        contactUsLink = findViewById(AppResources.IdRes.contactus_link);
        contactUsLink.setOnClickListener(CheckEmailActivity.this::onContactUsClick);

    }

    private void onGotItClick(View v) {
        finish();

    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so either value switches to the fixed
     * URL.
     */
    private void onContactUsClick(View v) {
        String contactusUrl = foundation.getContactUsUrl();
        String url;
        if (TextUtils.isEmpty(contactusUrl)) {
            // fall back to a fixed url
            url = "http://www.support-site.example/contactus/46870233/";
        } else {
            url = contactusUrl;
        }

        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        browseIntent.setData(Uri.parse(url));
        startActivity(browseIntent);
        // Finishes after launching the browser, so coming back from it does not land on this
        // screen again.
        finish();
    }
}
