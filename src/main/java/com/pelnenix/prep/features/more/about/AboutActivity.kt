/*
 * Shows the About screen: it fills the privacy-and-terms label, wires two section rows to start
 * intents built by the injected SupportHelper, and prints the app version. The ConfigData read
 * when the activity is constructed drives two choices: whether the privacy label gets a red update
 * suffix, and whether the full version info is shown too. Injection must finish before any click
 * handler runs, since the handlers read the lateinit helper.
 */
package com.pelnenix.prep.features.more.about

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.pelnenix.config.ConfigData
import com.pelnenix.prep.AppResources
import com.pelnenix.prep.R
import com.pelnenix.prep.common.util.VersionInfo
import com.pelnenix.prep.features.more.support.SupportHelper
import com.pelnenix.sdk.analytics.PageInfo
import com.pelnenix.sdk.appconfig.ConfigRegistry
import com.pelnenix.sdk.foundations.PelnenixActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

class AboutActivity : PelnenixActivity() {

    @Inject
    lateinit var moreTabNavigationIntents: SupportHelper

    /**
     * Read once per activity instance at construction; the unconditional cast throws if the
     * registry holds null or another type under this key.
     */
    private val config: ConfigData = ConfigRegistry.getValue(ConfigData::class.java.name) as ConfigData

    override fun inject() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so the lateinit helper is set before any view work; the
        // empty inject() override leaves this call as the only injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about)

        val privacyAndTermsAboutTV = findViewById<TextView>(AppResources.ViewIds.privacyAndTermsAboutTV)
        privacyAndTermsAboutTV.text = buildPrivacyAndTermsText()
        findViewById<AboutSectionView>(AppResources.ViewIds.privacyAndTermsAboutSectionView)
                .setOnClickListener {
                    startActivity(moreTabNavigationIntents.createTosIntent())
                }

        findViewById<AboutSectionView>(AppResources.ViewIds.licensesAboutSectionView)
                .setOnClickListener {
                    startActivity(moreTabNavigationIntents.createLicensesIntent())
                }
        val textView = findViewById<TextView>(AppResources.ViewIds.aboutVersionTextView)
        textView.text = VersionInfo.INSTANCE.getVersionString()
        // The extra version line is only filled in when test config is on; otherwise that view
        // keeps whatever text the layout gives it.
        if (config.configTestEnabled) {
            val gitView = findViewById<TextView>(AppResources.ViewIds.aboutGitInfoTextView)
            gitView.text = VersionInfo.INSTANCE.getFullVersionInfo()
        }
    }

    override fun getPageTrackData(): PageInfo {
        return PageInfo(getString(R.string.adobe_about_home), null)
    }

    private fun buildPrivacyAndTermsText(): SpannableStringBuilder {
        val privacyAndTerms: SpannableStringBuilder = SpannableStringBuilder()
        val isPrivacyAndTermsAreUpdated = config.isPrivacyAndTermsAreUpdated
        val privacyAndTermsText = getString(R.string.about_privacy_and_terms)
        // With the flag on, the result is the label, a space, then the update word coloured red
        // across its whole length; with it off, just the label.
        if (isPrivacyAndTermsAreUpdated) {
            val updateString: SpannableString = SpannableString(getString(R.string.update))
            updateString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.red_D3332A)),
                    0,
                    updateString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            privacyAndTerms.append("$privacyAndTermsText ")
                    .append(updateString)
        } else {
            privacyAndTerms.append(privacyAndTermsText)
        }

        return privacyAndTerms
    }
}
