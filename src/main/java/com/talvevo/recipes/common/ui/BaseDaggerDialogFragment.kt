/*
 * Gives dialogs injection on attach, screen tracking on resume, and a ButterKnife binding released
 * with the view. The list callbacks are empty, and subclasses override only the ones they need.
 */
package com.talvevo.recipes.common.ui

import android.content.Context
import android.support.v4.app.DialogFragment
import android.view.View
import butterknife.ButterKnife
import butterknife.Unbinder
import com.talvevo.recipes.common.ListCallbacks
import com.talvevo.recipes.common.presenter.ScreenPresenter
import com.talvevo.recipes.common.viewutil.getAnnotationValue
import dagger.android.support.AndroidSupportInjection

/**
 * Base of the Dagger dialogs: injected through the host activity's fragment injector, binds its
 * views and logs the @TrackedScreen name on resume.
 */
abstract class BaseDaggerDialogFragment : DialogFragment(), ListCallbacks.ListCallback {

    lateinit var basePresenter: ScreenPresenter

    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context?) {
        // Injected before super.onAttach, so injected members are in place before onResume reads
        // basePresenter.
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
        // Keeps the Unbinder so that onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(target, view)
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        // Cleared so that a later view gets a fresh binding and the old one is not unbound twice.
        unbinder = null
        super.onDestroyView()
    }

    override fun onReset() {}

    override fun onItemSelected(position: Int) {}

    override fun onItemRemoved(position: Int) {}
}
