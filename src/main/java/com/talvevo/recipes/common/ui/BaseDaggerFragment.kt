/*
 * The lifecycle order matters here: injection comes before super.onAttach, and tracking reads
 * basePresenter only after super.onResume. The ButterKnife binding from bindViews is released in
 * onDestroyView, before the base view teardown.
 */
package com.talvevo.recipes.common.ui

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import butterknife.ButterKnife
import butterknife.Unbinder
import com.talvevo.recipes.common.Callbacks
import com.talvevo.recipes.common.presenter.TrackingPresenter
import com.talvevo.recipes.common.viewutil.getAnnotationValue
import dagger.android.support.AndroidSupportInjection

/**
 * Base of the Dagger fragments: injected through the host activity's fragment injector, binds its
 * views and logs the @TrackedScreen name on resume.
 */
abstract class BaseDaggerFragment : Fragment(), Callbacks.TrackedView {

    lateinit var basePresenter: TrackingPresenter

    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context?) {
        // AndroidSupportInjection looks for a HasSupportFragmentInjector among the parent
        // fragments, the activity and the application, and throws if none is found.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        val name = getAnnotationValue()
        if (!name.isNullOrEmpty()) {
            basePresenter.trackingClient.trackScreen(name)
        }
    }

    fun bindViews(target: Any, view: View) {
        unbinder = ButterKnife.bind(target, view)
    }

    override fun onDestroyView() {
        // Unbinds the views bound in bindViews; a fragment that never called it has a null
        // unbinder and skips this step.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }
}
