/*
 * Wires a SearchActivity to its layout. The constructor finds each required view by id under
 * source, casts it and stores it on the activity. It also routes the search field's editor actions
 * to the activity and reads one color. unbind reverses the view wiring and may run only once per
 * binding.
 */
package com.talvevo.recipes.feature.search.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.SearchEditText;

public final class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the search view apart from target.etSearch, because unbind nulls that field before it
   * detaches the listener.
   */
  private View searchEditView;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes this throw, and the quoted description goes
    // into the message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched once without a type so the same object can serve both the field and the
    // listener, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onSearchEditorAction'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", SearchEditText.class);
    // Saved here so unbind can later remove the listener that is set next.
    searchEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the action id is passed on, and the activity's boolean tells the TextView whether
        // the action was consumed.
        return target.onSearchEditorAction(actionId);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recipes, "field 'recyclerView'", RecyclerView.class);
    target.suggestionsOverlayLayout = Utils.findRequiredViewAsType(source, R.id.fl_suggestions_container, "field 'suggestionsOverlayLayout'", SearchSuggestionOverlayLayout.class);
    // Kept as a plain View, so any view class under this id is accepted.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyLayout'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_illustration, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmptySubline = Utils.findRequiredViewAsType(source, R.id.tv_empty_subline, "field 'tvEmptySubline'", TextView.class);
    // Resolved once against the source view's context and stored as an int, so unbind leaves it in
    // place.
    target.darkGrey = ContextCompat.getColor(source.getContext(), R.color.body_text_2);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // this.target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.suggestionsOverlayLayout = null;
    target.emptyLayout = null;
    target.ivEmpty = null;
    target.tvEmptyTitle = null;
    target.tvEmptySubline = null;

    ((TextView) searchEditView).setOnEditorActionListener(null);
    searchEditView = null;
  }
}
