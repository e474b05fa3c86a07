/*
 * Runs the recipe search screen: a search field, a results list, a suggestion overlay, a filters
 * dialog and voice input. As SearchContract.View it lets the presenter drive the UI, while user
 * input flows the other way: typing calls presenter.search, the keyboard search key calls
 * presenter.clearSearch, and overlay and filter callbacks forward their values. The voice-launch
 * flag, the query text and the overlay visibility are saved and replayed on recreation. The
 * field's clear listener exists only between onResume and onPause, and the stored search filters
 * are cleared once the activity is finishing.
 */
package com.talvevo.recipes.feature.search.ui

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.speech.RecognizerIntent
import android.support.design.widget.AppBarLayout
import android.support.design.widget.Snackbar
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnEditorAction

import com.talvevo.recipes.R
import com.talvevo.recipes.common.annotations.TrackedScreen
import com.talvevo.recipes.common.ui.BaseDaggerActivity
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.ui.view.SearchEditText
import com.talvevo.recipes.data.model.RecipeSource
import com.talvevo.recipes.feature.home.ui.MainActivity
import com.talvevo.recipes.feature.search.SearchContract
import com.talvevo.recipes.feature.search.viewmodel.SearchRecipeViewModel
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel
import com.talvevo.recipes.feature.search.filter.ui.SearchFiltersDialogFragment
import com.talvevo.recipes.feature.search.filter.ui.SearchFiltersDialogFragment.SearchContainer
import com.talvevo.recipes.feature.search.presenter.SearchPresenter
import com.talvevo.recipes.feature.search.ui.SearchSuggestionOverlayLayout.SuggestionListener
import com.talvevo.recipes.old_activities.DetailActivity
import com.talvevo.recipes.ui.DividerItemDecoration
import com.talvevo.recipes.old_utils.DrawableUtils

import javax.inject.Inject

@TrackedScreen(name = "ActivitySearch")
class SearchActivity : BaseDaggerActivity(), SearchContract.View, SearchContainer, SuggestionListener{

    /**
     * Holds a resolved color int, not a resource id, and is used with SRC_ATOP to tint the first
     * menu item's icon.
     */
    @JvmField @BindColor(R.color.body_text_2) var darkGrey = 0

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.appbar) lateinit var appBarLayout: AppBarLayout
    @BindView(R.id.et_search) lateinit var etSearch: SearchEditText
    @BindView(R.id.empty_view) lateinit var emptyLayout: View
    @BindView(R.id.rv_recipes) lateinit var recyclerView: RecyclerView
    @BindView(R.id.iv_empty_illustration) lateinit var ivEmpty: ImageView
    @BindView(R.id.tv_empty_title) lateinit var tvEmptyTitle: TextView
    @BindView(R.id.tv_empty_subline) lateinit var tvEmptySubline: TextView
    @BindView(R.id.fl_suggestions_container) lateinit var suggestionsOverlayLayout: SearchSuggestionOverlayLayout

    @Inject lateinit var searchAdapter: SearchRecipeAdapter
    @Inject lateinit var presenter: SearchPresenter

    /**
     * Kept in a field so that removeSearchTextWatcher and addSearchTextWatcher act on the same
     * instance that onCreate attached; removing a different instance would leave this one in
     * place.
     */
    private var textWatcher : TextWatcher? = null

    /**
     * True only when the last handled intent carried the gms SEARCH_ACTION; it survives recreation
     * through the saved state and makes finish() return to MainActivity.
     */
    private var fromVoiceSearch = false

    companion object {
        /**
         * The intent has no action, so onNewIntent hands it to super and no search is started from
         * it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        ButterKnife.bind(this)

        toolbar.navigationIcon = DrawableUtils.getTintedDrawable(this, R.drawable.ic_vector_arrow_back_white, R.color.body_text_2)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setTitle("")
            it.setDisplayHomeAsUpEnabled(true)

        }

        // The handler is set before the adapter is attached; a tapped recipe id opens
        // DetailActivity for that id.
        val recipeClickHandler = RecipeClickHandler()
        searchAdapter.recipeListener = recipeClickHandler

        recyclerView.setHasFixedSize(true)
        recyclerView.isClickable = true
        recyclerView.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))

        recyclerView.adapter = searchAdapter

        textWatcher = SearchTextWatcher()
        etSearch.addTextChangedListener(textWatcher)

        suggestionsOverlayLayout.setListener(this)

        // A fresh start plays the entrance animation. A recreation instead replays the saved text
        // and overlay state, e.g. "soup" typed with suggestions open becomes searchQuery("soup",
        // true).
        if (savedInstanceState == null) {
            presenter.model.animateEntrance()
        } else {
            fromVoiceSearch = savedInstanceState.getBoolean("KEY_FROM_VOICE_SEARCH")
            val queryString = savedInstanceState.getString("KEY_QUERY")
            val suggestionsOverlayVisible = savedInstanceState.getBoolean("KEY_IS_SUGGESTION_OVERLAY_VISIBLE", false)
            presenter.searchQuery(queryString, suggestionsOverlayVisible)
        }

        val intent = intent
        // The launch intent goes through onNewIntent so search actions are handled the same way on
        // first start and when the activity is already running. On recreation the restored query
        // is kept and the launch intent is not handled again.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }
    }

    /**
     * A null or empty action goes to super only. Any other action resets fromVoiceSearch, which is
     * true only for the gms action. ACTION_SEARCH and the gms action both pass the
     * SearchManager.QUERY extra to onSuggestionSelected, so ACTION_SEARCH with "pasta" gives
     * fromVoiceSearch false and onSuggestionSelected("pasta").
     */
    override fun onNewIntent(intent: Intent) {
        val action = intent.action
        if (action.orEmpty().isNullOrEmpty()) {
            super.onNewIntent(intent)
        } else {
            fromVoiceSearch = action == "com.google.android.gms.actions.SEARCH_ACTION"
            val googleVoice = action == Intent.ACTION_SEARCH
            if (googleVoice || fromVoiceSearch) {
                val suggestionId = intent.getStringExtra(SearchManager.QUERY)
                presenter.onSuggestionSelected(suggestionId!!)
            }
        }
    }

    /**
     * Relies on the first item of menu_search having an icon, which is tinted darkGrey.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.getItem(0)
        searchItem.icon!!.setColorFilter(darkGrey, PorterDuff.Mode.SRC_ATOP)
        return true
    }

    /**
     * The home and filters items both hide the keyboard first; any other id falls through to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                presenter.model.hideKeyboard()
                presenter.model.finish()
                return true
            }
            R.id.filters -> {
                presenter.model.hideKeyboard()
                presenter.model.showFiltersDialog()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The keys must match those read in onCreate; the query comes from the field's current text.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean("KEY_FROM_VOICE_SEARCH", fromVoiceSearch)
        savedInstanceState.putString("KEY_QUERY", etSearch.getText().toString())
        savedInstanceState.putBoolean("KEY_IS_SUGGESTION_OVERLAY_VISIBLE", isSuggestionOverlayVisible())
    }

    /**
     * The interstitial is requested on every resume with the SEARCH source, and the clear listener
     * is installed here, to be removed again in onPause.
     */
    override fun onResume() {
        super.onResume()
        presenter.model.showInterstitial2(RecipeSource.SEARCH)
        presenter.model.setSearchEditListener()
    }

    /**
     * Filters are cleared only when the activity is going away for good, so they survive rotation
     * and the trip to DetailActivity.
     */
    override fun onPause() {
        super.onPause()
        val finishing = isFinishing
        presenter.model.clearSearchEditListener()
        presenter.model.hideKeyboard()
        if (finishing) {
            presenter.searchFiltersLocalDataSource.clearFilters()
        }
    }

    /**
     * With the overlay open, back only closes it, hides the keyboard, rebuilds the menu and drops
     * focus, and the activity stays. Otherwise handleBackPressed does the default back.
     */
    override fun onBackPressed() {
        if (isSuggestionOverlayVisible()) {
            presenter.model.fadeOutSuggestionOverlay()
            presenter.model.hideKeyboard()
            presenter.model.refreshOptionsMenu()
            presenter.model.clearSearchFocus()
        } else {
            presenter.model.handleBackPressed()
        }
    }

    /**
     * Only request 1234 from startVoiceRecognition is handled, and a null data intent is ignored.
     * A usable first result goes into the field, where the text watcher starts a search; anything
     * else shows the voice error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                1234 -> {
                    val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    if (resultCode == RESULT_OK && !results!!.isEmpty() && !results[0].isEmpty()) {
                        presenter.model.setSearchText(results.first())
                    } else
                        presenter.model.showVoiceError()
                }

            }
        }

    }

    /**
     * For a gms voice launch, MainActivity is started before this activity finishes, so home comes
     * up in its place.
     */
    override fun finish() {
        if (fromVoiceSearch)
            presenter.model.returnToHome()

        super.finish()
    }

    /**
     * The app bar slides down from 800 px above, and the empty layout rises from 800 px below
     * while fading in, each over 800 ms with deceleration. The second animation is posted to the
     * view's queue, so it starts on a later pass of the main loop.
     */
    override fun animateEntrance() {
        appBarLayout.translationY = -800f
        ViewCompat.animate(appBarLayout).translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(800).start()
        emptyLayout.translationY = 800f
        emptyLayout.alpha = 0f
        emptyLayout.post {
            ViewCompat.animate(emptyLayout).translationY(0f).alpha(1f).setDuration(800).setInterpolator(DecelerateInterpolator()).start()
        }
    }

    /**
     * Returning true consumes the search key; any other action returns false, so the default
     * editor handling runs.
     */
    @OnEditorAction(R.id.et_search)
    fun onSearchEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = etSearch.getText().toString()
            presenter.clearSearch(query)
            return true
        }
        return false
    }

    /**
     * Fires on every change, including setText from voice results or suggestions, and passes the
     * full current text.
     */
    private inner class SearchTextWatcher : EmptyTextWatcher() {

        override fun afterTextChanged(editable: Editable) {
            presenter.search(editable.toString())
        }
    }

    private inner class RecipeClickHandler : StringCallback {
        override fun onValue(id: String) {
            startActivity(DetailActivity.createIntent(this@SearchActivity, null, id, false))
        }
    }

    /**
     * Overlay callback: a changed query goes to the presenter, while a submitted one is written
     * into the field and reaches the presenter through the text watcher.
     */
    override fun onQueryChanged(query: String) {
        presenter.submitQuery(query)
    }

    override fun onQuerySubmitted(query: String) {
        setSearchText(query)
    }

    /**
     * Callback from the filters dialog; the presenter decides from the flag whether to search
     * again with the current text.
     */
    override fun onSearchFiltersChanged(searchAfterwards: Boolean) {
        presenter.searchIf(searchAfterwards, etSearch.getText().toString())
    }

    /**
     * Works through the overlay's own presenter model: the background turns transparent and the
     * content goes to alpha 0 with a shift of 8, the reverse of the opening in
     * showSearchSuggestions.
     */
    override fun fadeOutSuggestionOverlay() {
        val presenter = suggestionsOverlayLayout.presenter
        val view = presenter.model

        view.setLayoutBackgroundColor(android.R.color.transparent)

        view.setAlphaAndShift(0f, 8)
    }

    /**
     * Uses the window token of the focused view, if any.
     */
    override fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * This visibility check decides back handling, saved state and whether suggestions open the
     * overlay or only refresh it.
     */
    private fun isSuggestionOverlayVisible(): Boolean {
        return suggestionsOverlayLayout.visibility == View.VISIBLE
    }

    override fun refreshOptionsMenu() {
        invalidateOptionsMenu()
    }

    override fun clearSearchFocus() {
        etSearch.clearFocus()
    }

    override fun addSearchTextWatcher() {
        etSearch.addTextChangedListener(textWatcher)
    }

    override fun removeSearchTextWatcher() {
        etSearch.removeTextChangedListener(textWatcher)
    }

    /**
     * Moves the caret to the end of the new text, e.g. position 5 for "pasta".
     */
    override fun setSearchText(query: String) {
        etSearch.setText(query)
        etSearch.setSelection(query.length)
    }

    /**
     * The empty state and the results list are never shown at once; showSearchResults does the
     * reverse swap.
     */
    override fun showEmptyState(icon: Int, title: Int, subline: Int) {
        recyclerView.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
        ivEmpty.setImageResource(icon)
        tvEmptyTitle.setText(title)
        tvEmptySubline.setText(subline)
    }

    /**
     * The cast requires the toolbar's params to be AppBarLayout.LayoutParams; the toolbar then
     * scrolls away, comes back on any downward scroll and snaps.
     */
    override fun enableToolbarScrolling() {
        toolbar.layoutParams.let { (it as AppBarLayout.LayoutParams).setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                        or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)}
    }

    /**
     * Flags of 0 keep the toolbar fixed in place.
     */
    override fun disableToolbarScrolling() {
        toolbar.layoutParams.let { (it as AppBarLayout.LayoutParams).setScrollFlags(0) }
    }

    override fun showSearchResults(viewModels: List<SearchRecipeViewModel>) {
        emptyLayout.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        searchAdapter.recipes = viewModels
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * When the overlay is already visible, only the list is refreshed. Otherwise the overlay is
     * opened: white background, visible, the fadeable view reset to alpha 0, and the content at
     * alpha 1 with no shift. The list is then filled, the menu is rebuilt and the field gets end
     * padding.
     */
    override fun showSearchSuggestions(viewModels: List<SearchSuggestionViewModel>) {
        if (isSuggestionOverlayVisible()) {
            val presenter = suggestionsOverlayLayout.presenter
            presenter.showSuggestions(viewModels)
        } else {
            val presenter = suggestionsOverlayLayout.presenter
            val view = presenter.model

            view.setLayoutBackgroundColor(android.R.color.white)
            view.setLayoutVisibility(View.VISIBLE)

            view.setAlphaOnFadeAbleView(0f)
            view.setAlphaAndShift(1f, 0)

            presenter.showSuggestions(viewModels)

            invalidateOptionsMenu()

            // The other three sides are set to 0, replacing any padding the field had.
            val paddingEnd = resources.getDimensionPixelSize(R.dimen.one_and_half_grid_unit)
            etSearch.setPadding(0, 0, paddingEnd, 0)
        }
    }

    override fun showFiltersDialog() {
        SearchFiltersDialogFragment().show(supportFragmentManager, SearchFiltersDialogFragment.TAG)
    }

    override fun showInterstitial2(interstitial:RecipeSource) {
        showInterstitial(interstitial)
    }

    /**
     * While resumed, pressing the field's clear control hides the keyboard and starts voice input.
     */
    override fun setSearchEditListener() {
        etSearch.setListener(object : SearchEditText.OnClearListener {
            override fun onClear() {
                presenter.model.hideKeyboard()
                presenter.model.startVoiceRecognition()
            }
        })
    }

    override fun clearSearchEditListener() {
        etSearch.setListener(null)
    }

    /**
     * One result is requested; code 1234 routes the answer to onActivityResult.
     */
    override fun startVoiceRecognition() {
        val recognizeIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_voice_prompt))
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        startActivityForResult(recognizeIntent, 1234)
    }

    /**
     * Calls super directly; calling this class's onBackPressed would go through the overlay check
     * again.
     */
    override fun handleBackPressed() {
        super.onBackPressed()
    }

    /**
     * CLEAR_TOP removes any activities above an existing MainActivity, and the switch uses fade
     * animations.
     */
    override fun returnToHome() {
        val intent = MainActivity.createIntent(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * The snackbar is anchored to the results list.
     */
    override fun showVoiceError() {
        Snackbar.make(recyclerView, R.string.search_voice_error, Snackbar.LENGTH_LONG).show()
    }
}
