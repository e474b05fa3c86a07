/*
 * Shows a logout warning that names the signed-in user's email, and reports a confirmed logout to
 * its host. On attach it finds the host listener. On view creation it loads the user through the
 * presenter's ContextHolder. Button clicks and the username go through the contract calls on
 * presenter.model (setUsername, onLogout, dismiss). onDestroy clears the presenter's subscriptions
 * and drops the listener.
 */
package com.talvevo.recipes.feature.gdpr.warning.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.talvevo.recipes.R
import com.talvevo.recipes.helpers.session.CurrentUserProvider
import com.talvevo.recipes.common.annotations.TrackedScreen
import com.talvevo.recipes.common.ui.BaseDaggerDialogFragment
import com.talvevo.recipes.feature.gdpr.warning.GdprWarningContract
import com.talvevo.recipes.feature.gdpr.warning.presenter.GdprWarningPresenter
import com.talvevo.recipes.old_data.old_model.User

@TrackedScreen(name = "GdprWarningDialogFragment")
class GdprWarningDialogFragment : BaseDaggerDialogFragment(), GdprWarningContract.View {
    /**
     * Must be assigned before onCreateView reads it, or the lateinit access throws.
     */
    lateinit var presenter: GdprWarningPresenter

    /**
     * Filled by bindViews in onCreateView, so nothing may write to it before binding.
     */
    @BindView(R.id.tv_message) lateinit var tvMessage: TextView

    private var listener: LogoutWarningContainer? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A nested dialog reports to its parent fragment, otherwise to the hosting context.
        // Whichever one it is must implement LogoutWarningContainer, or the cast throws.
        listener = if (parentFragment == null) {
            context as LogoutWarningContainer
        } else {
            parentFragment as LogoutWarningContainer
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_logout_warning, container)
        // Binding has to come before setUsername below, because that call writes tvMessage.
        bindViews(this, view)
        val model = presenter.model
        val user: User = CurrentUserProvider.getUser(presenter.userProvider.context)
        // The user's email is what the message shows as the username.
        val username: String = user.email
        model.setUsername(username)
        return view
    }

    override fun onDestroy() {
        // After this, onLogout reaches no host, because the listener is null.
        presenter.disposables.clear()
        listener = null
        super.onDestroy()
    }

    @OnClick(R.id.tv_cancel, R.id.tv_logout)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> {
                presenter.model.dismiss()
            }
            R.id.tv_logout -> {
                val model = presenter.model
                // The host is notified first, and only then is the dialog asked to close.
                model.onLogout()
                model.dismiss()
            }
            else -> return
        }
    }

    override fun setUsername(username: String) {
        // The username fills the argument of the formatted string resource.
        tvMessage.text = getString(R.string.gdpr_warning_message, username)
    }

    override fun onLogout() {
        // Does nothing when no listener is set, for example after onDestroy.
        listener?.onLogoutConfirmed()
    }

    interface LogoutWarningContainer {
        fun onLogoutConfirmed()
    }

    companion object {

        @JvmField
        val TAG: String = GdprWarningDialogFragment::class.java.simpleName
    }

}
