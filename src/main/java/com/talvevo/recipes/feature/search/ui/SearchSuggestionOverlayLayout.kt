/*
 * A LinearLayout that hosts the search suggestion list and implements the results view contract,
 * so SearchSuggestionsPresenter can drive its visibility, background, alpha and list contents.
 * Every constructor calls initView, which creates the presenter, inflates the suggestions layout,
 * binds views, attaches the adapter and installs a touch listener that reacts once at the start of
 * each drag. Text events from suggestion rows reach an inner QueryListener, which forwards them to
 * the SuggestionListener if one is set and otherwise drops them.
 */
package com.talvevo.recipes.feature.search.ui

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.talvevo.recipes.R
import com.talvevo.recipes.callbacks.StringListener
import com.talvevo.recipes.feature.search.ResultsContract
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel
import com.talvevo.recipes.feature.search.presenter.SearchSuggestionsPresenter

import java.util.ArrayList

class SearchSuggestionOverlayLayout : LinearLayout, ResultsContract.ResultsView {
    /**
     * It is created in initView with this view as its view, so it exists as soon as any
     * constructor returns.
     */
    lateinit var presenter: SearchSuggestionsPresenter
    /**
     * This is the inflated suggestions layout. It is the only child this layout adds, and all
     * alpha changes and fades apply to it.
     */
    private lateinit var fadeAbleView: View
    private lateinit var searchSuggestionsAdapter: SearchSuggestionAdapter
    /**
     * Property initializers run before the constructor bodies, so this already exists when
     * initView passes it to the adapter.
     */
    private val queryListener = QueryListener()

    /**
     * The host implements this to receive query text changes and submissions that come from
     * suggestion rows.
     */
    interface SuggestionListener {
        fun onQueryChanged(query: String)
        fun onQuerySubmitted(query: String)
    }

    /**
     * These fields are bound from fadeAbleView, not from this layout, by the ButterKnife.bind call
     * in initView.
     */
    @BindView(R.id.rv_suggestions) lateinit var recyclerView: RecyclerView
    @BindView(R.id.tv_empty) lateinit var tvEmpty: TextView

    private var listener: SuggestionListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        presenter = SearchSuggestionsPresenter(this)
        // Inflating with a null parent drops the XML root's layout params, which is why
        // MATCH_PARENT params are set explicitly on the next line.
        fadeAbleView = LayoutInflater.from(context).inflate(R.layout.view_search_suggestions, null)
        fadeAbleView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // This must run before recyclerView is used below, or the lateinit fields throw.
        ButterKnife.bind(this, fadeAbleView)
        // The adapter starts with an empty mutable list that showResults later clears and refills.
        searchSuggestionsAdapter = SearchSuggestionAdapter(getContext(), ArrayList(0), queryListener)
        recyclerView.isClickable = true
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = searchSuggestionsAdapter
        recyclerView.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val presenter = presenter
                // Hide the keyboard once when a scroll gesture starts
                if (event.action != MotionEvent.ACTION_MOVE) {
                    // Any event other than a move, such as a down, up or cancel, re-arms the flag,
                    // so the next drag triggers it once more.
                    presenter.canHideKeyboard = true
                } else if (presenter.canHideKeyboard) {
                    presenter.canHideKeyboard = false
                    presenter.model.hideLoading()
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // normally.
                return false
            }
        })

        addView(fadeAbleView)
    }

    /**
     * Because this is an inner class, it reads the outer listener when each event arrives, so a
     * listener set later still receives events.
     */
    private inner class QueryListener: StringListener {
        override fun onTextChanged(query: String) {
            listener?.onQueryChanged(query)
        }

        override fun onTextSubmitted(query: String) {
            listener?.onQuerySubmitted(query)
        }
    }

    fun setListener(listener: SuggestionListener) {
        this.listener = listener
    }

    /**
     * The color argument is a color resource id resolved through ContextCompat, not an ARGB value.
     */
    override fun setLayoutBackgroundColor(color: Int) {
        setBackgroundColor(ContextCompat.getColor(context, color))
    }

    override fun setLayoutVisibility(visibility: Int) {
        setVisibility(visibility)
    }

    /**
     * This replaces the whole list and rebinds every row. It does not change the visibility of the
     * list or of the empty text.
     */
    override fun showResults(searchSuggestions: List<SearchSuggestionViewModel>) {
        searchSuggestionsAdapter.apply {
            suggestions.clear()
            suggestions.addAll(searchSuggestions)
            notifyDataSetChanged()
        }
    }

    /**
     * Shows the empty-state text in place of the list. showLoading reverses this.
     */
    override fun hideResults() {
        recyclerView.visibility = View.GONE
        tvEmpty.visibility = View.VISIBLE
    }

    override fun showLoading() {
        recyclerView.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE
    }

    override fun setAlphaOnFadeAbleView(alpha: Float) {
        fadeAbleView.alpha = alpha
    }

    override fun setAlphaAndShift(alpha: Float, visibility: Int) {
        // The fade runs for 400 ms on the inner view. The visibility is applied to the whole
        // overlay only when the animation ends, so fading to zero and then hiding happen in that
        // order.
        ViewCompat.animate(fadeAbleView).alpha(alpha).setDuration(400).setListener(object: ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View?) {
                setVisibility(visibility)
            }
        })
    }

    /**
     * Hides the soft keyboard through the list's window token. The flag 0 requests no special hide
     * behaviour.
     */
    override fun hideLoading() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(recyclerView.windowToken, 0)
    }

    companion object {

    }
}
