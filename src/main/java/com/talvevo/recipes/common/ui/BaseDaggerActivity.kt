/*
 * Ties a per-source countdown to interstitial loading. showInterstitial reads and decrements the
 * count kept in the interstitial data source, and when the count reaches zero it calls loadAd,
 * which builds and shows the ad. onAdFinished drops the held ad once it closes or fails to load.
 */
package com.talvevo.recipes.common.ui

import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.talvevo.recipes.common.AdController
import com.talvevo.recipes.common.presenter.InterstitialPresenter
import com.talvevo.recipes.common.viewutil.getAnnotationValue
import com.talvevo.recipes.data.local.mapping.InterstitialAds
import com.talvevo.recipes.data.model.RecipeSource
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

/**
 * Base of the Dagger screens: injected from the application's activity injector, hands the
 * fragment injector to its fragments, logs the @TrackedScreen name on resume and shows the
 * counted interstitials.
 */
abstract class BaseDaggerActivity : AppCompatActivity(), HasSupportFragmentInjector, AdController.InterstitialView {

    /**
     * Returned as is by supportFragmentInjector; as a lateinit, reading it before it is assigned
     * throws.
     */
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    lateinit var basePresenter: InterstitialPresenter

    var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because fragments restored there attach and ask
        // this activity for fragmentInjector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Nothing is tracked when the screen has no name or an empty one.
        val name = getAnnotationValue()
        if (!name.isNullOrEmpty()) {
            basePresenter.trackingClient.trackScreen(name)
        }
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    /**
     * Counts one view for the source; at zero the counter starts again from the source's threshold
     * and an interstitial is loaded. Nothing is counted or shown for an ads-free user.
     */
    fun showInterstitial(source: RecipeSource) {
        if (basePresenter.billingUseCase.isAvailable()) return
        val ads = basePresenter.interstitialLocalDataSource
        val key = InterstitialAds.getAdKey(source)
        // Without a stored count the source's threshold is used: with a threshold of 3, calls
        // store 2, 1 and 0, and the fourth call reads 0 and loads an ad.
        val count = ads.dataSource.getInt(key, ads.getViewThreshold(source))
        if (count == 0) {
            ads.showInterstitial(source, -1)
            loadAd(AD_UNIT_ID, AdRequest.Builder().build())
        } else {
            ads.dataSource.putInt(key, count - 1)
        }
    }

    override fun loadAd(uuid: String, adRequest: AdRequest) {
        // A new ad object is made on each call, and the listener shows it as soon as it has
        // loaded.
        val ad = InterstitialAd(applicationContext)
        ad.adUnitId = uuid
        ad.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (ad.isLoaded) ad.show()
            }

            override fun onAdClosed() = onAdFinished()

            override fun onAdFailedToLoad(errorCode: Int) = onAdFinished()
        }
        // Held until onAdFinished, which either closing the ad or a failed load triggers.
        interstitialAd = ad
        ad.loadAd(adRequest)
    }

    override fun onAdFinished() {
        interstitialAd = null
    }

    open fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun showMessageRes(messageRes: Int) {
        showMessage(getString(messageRes))
    }

    open fun setStatusBarColor(color: Int) {
        // window.statusBarColor exists only from Lollipop, so older devices keep their current
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        }
    }

    companion object {
        const val AD_UNIT_ID = "YOUR_AD_UNIT_ID"
    }
}
