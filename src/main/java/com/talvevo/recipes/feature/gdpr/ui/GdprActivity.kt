/*
 * Shows a consent screen with two switches and an accept button. Each switch has a label whose
 * highlighted tail opens a legal page. User events go to GdprPresenter, which answers through this
 * activity's GdprContract.View methods to toggle the button, warn, show errors or close. Accept
 * starts disabled and comes on only once the presenter sees both switches on. Accepting stores a
 * flag and closes. Leaving while signed in opens a warning dialog, and confirming it logs out,
 * clears user data and closes.
 */
package com.talvevo.recipes.feature.gdpr.ui

import android.graphics.Typeface
import android.os.Bundle
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.support.v7.widget.AppCompatButton
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.talvevo.recipes.R
import com.talvevo.recipes.helpers.session.SessionManager
import com.talvevo.recipes.common.annotations.TrackedScreen
import com.talvevo.recipes.common.ui.BaseDaggerActivity
import com.talvevo.recipes.common.usecase.AndroidVersions
import com.talvevo.recipes.common.usecase.CustomTabsLauncher
import com.talvevo.recipes.common.viewutil.setBackgroundTint
import com.talvevo.recipes.feature.gdpr.GdprContract
import com.talvevo.recipes.feature.gdpr.presenter.GdprPresenter
import com.talvevo.recipes.feature.gdpr.warning.ui.GdprWarningDialogFragment
import com.talvevo.recipes.old_utils.FontUtils
import javax.inject.Inject

@TrackedScreen(name = "GdprActivity")
class GdprActivity : BaseDaggerActivity(), GdprContract.View, GdprWarningDialogFragment.LogoutWarningContainer {

    @Inject
    lateinit var presenter: GdprPresenter

    @Inject
    lateinit var androidVersionsUseCase: AndroidVersions

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tv_headline)
    lateinit var tvHeadline: TextView

    @BindView(R.id.tv_privacy)
    lateinit var tvPrivacy: TextView

    @BindView(R.id.tv_terms_conditions)
    lateinit var tvTermsConditions: TextView

    @BindView(R.id.sw_privacy)
    lateinit var swPrivacy: SwitchCompat

    @BindView(R.id.sw_terms_conditions)
    lateinit var swTermsConditions: SwitchCompat

    /**
     * Its enabled state and tint are set only by enableAccept and disableAccept.
     */
    @BindView(R.id.btn_accept)
    lateinit var btnAccept: AppCompatButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.open_from_bottom, R.anim.close_scale)
        setContentView(R.layout.activity_gdpr)

        // Binding has to come after setContentView so the @BindView fields find their views, and
        // before any of them is used below.
        ButterKnife.bind(this)

        tvHeadline.typeface = FontUtils.loadScriptTypeface(this)

        val ic = VectorDrawableCompat
                .create(resources, R.drawable.ic_vector_clear_white, theme)
        toolbar.navigationIcon = ic

        setSupportActionBar(toolbar)
        // Home-as-up makes the navigation icon send android.R.id.home to onOptionsItemSelected,
        // which treats it as a back request.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        title = getString(R.string.gdpr_title)

        val privacyStart = getString(R.string.gdpr_privacy_agree)
        val privacyHighlight = getString(R.string.gdpr_privacy)
        // Each label gets its own callback so the presenter knows which legal page to open.
        setupLinkText(privacyStart, privacyHighlight, object : ClickableLinkSpan.LinkCallback {
            override fun onLinkClicked() {
                presenter.onLinkClicked(CustomTabsLauncher.LegalPage.PRIVACY_POLICY)
            }
        }, tvPrivacy)

        val conditionsStart = getString(R.string.gdpr_terms_conditions_agree)
        val conditionsHighlight = getString(R.string.gdpr_terms_conditions)
        setupLinkText(conditionsStart, conditionsHighlight, object : ClickableLinkSpan.LinkCallback {
            override fun onLinkClicked() {
                presenter.onLinkClicked(CustomTabsLauncher.LegalPage.TERMS_AND_CONDITIONS)
            }
        }, tvTermsConditions)

        // Accept always starts disabled, whatever the switches show. Only onConsentChanged turns
        // it on, after a switch changes.
        presenter.model.disableAccept()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            presenter.onBackRequested()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Super is not called here, so the activity finishes only through close() once the presenter
     * decides.
     */
    override fun onBackPressed() {
        presenter.onBackRequested()
    }

    @OnClick(R.id.btn_accept)
    fun onClick(view: View) {
        if (view.id == R.id.btn_accept) {
            // This writes true under the key GDPR_ACCEPTED in the store reached through the use
            // case's data source, without going through a presenter method, and then closes.
            presenter.gdprUseCase.dataSource.dataSource.putBoolean("GDPR_ACCEPTED", true)
            presenter.model.close()
        }
    }

    @OnCheckedChanged(R.id.sw_privacy, R.id.sw_terms_conditions)
    fun onCheckedChanged(view: CompoundButton) {
        // Either switch passes the current state of both, so the presenter always sees the
        // combined state, whichever one changed.
        when (view.id) {
            R.id.sw_privacy -> presenter.onConsentChanged(swPrivacy.isChecked,
                    swTermsConditions.isChecked)
            R.id.sw_terms_conditions -> presenter.onConsentChanged(swPrivacy.isChecked,
                    swTermsConditions.isChecked)
        }
    }

    override fun enableAccept() {
        btnAccept.isEnabled = true
        btnAccept.setBackgroundTint(R.color.color_primary, androidVersionsUseCase)
    }

    override fun disableAccept() {
        btnAccept.isEnabled = false
        // The grey tint marks the disabled state, and the primary color in enableAccept marks the
        // enabled one.
        btnAccept.setBackgroundTint(R.color.light_medium_grey, androidVersionsUseCase)
    }

    override fun showUrlError() {
        showMessageRes(R.string.error_unable_to_open_url)
    }

    override fun showWarningDialog() {
        // This activity implements LogoutWarningContainer, and its onLogoutConfirmed below handles
        // a confirmed logout.
        GdprWarningDialogFragment().show(supportFragmentManager, GdprWarningDialogFragment.TAG)
    }

    override fun close() {
        // This calls the superclass back handling directly. Calling this class's onBackPressed
        // would send control to onBackRequested again.
        super.onBackPressed()
    }

    override fun onLogoutConfirmed() {
        val userProvider = presenter.userProvider
        // It logs out and clears user data using the presenter's context holder, then closes
        // without showing the warning again.
        SessionManager.logOut()
        SessionManager.clearUserData(userProvider.context)
        presenter.model.close()
    }

    /**
     * Joins leadIn and highlight with one space and styles only the highlight: bold, white
     * background, primary color and clickable. For a 14-character leadIn and a 14-character
     * highlight, the text has 29 characters, endIndex is 29, and the spans run from 15 to 29,
     * which is exactly the highlight.
     */
    private fun setupLinkText(leadIn: String, highlight: String, callback: ClickableLinkSpan.LinkCallback, view: TextView) {
        val endIndex = leadIn.length + highlight.length + 1
        val textColor = ContextCompat.getColor(this@GdprActivity, R.color.color_primary)
        val spannable = SpannableString("$leadIn $highlight")
        spannable.setSpan(StyleSpan(Typeface.BOLD), leadIn.length + 1, endIndex, 0)
        // -0x1 as an ARGB int is opaque white.
        spannable.setSpan(BackgroundColorSpan(-0x1), leadIn.length + 1, endIndex, 0)
        spannable.setSpan(ForegroundColorSpan(textColor), leadIn.length + 1, endIndex, 0)
        spannable.setSpan(ClickableLinkSpan(callback), leadIn.length + 1, endIndex, 0)
        // Without LinkMovementMethod, the TextView does not send touches to ClickableLinkSpan, and
        // tapping the highlight does nothing.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = spannable
    }
}
