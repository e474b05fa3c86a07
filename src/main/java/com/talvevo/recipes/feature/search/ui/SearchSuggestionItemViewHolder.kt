/*
 * Displays one search suggestion row and routes its two click targets through a
 * SuggestionItemPresenter built with this holder as its view and the given StringListener. A tap
 * on the row passes the suggestion's recipe name to onTextChanged, and a tap on the move-up icon
 * passes it to onTextSubmitted.
 */
package com.talvevo.recipes.feature.search.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.talvevo.recipes.R
import com.talvevo.recipes.callbacks.StringListener
import com.talvevo.recipes.common.usecase.AndroidVersions
import com.talvevo.recipes.feature.search.SuggestionContract
import com.talvevo.recipes.feature.search.presenter.SuggestionItemPresenter

class SearchSuggestionItemViewHolder(itemView: View, listener: StringListener)
    : RecyclerView.ViewHolder(itemView), SuggestionContract.SuggestionView {

    @BindView(R.id.iv_suggestion_icon) lateinit var ivSuggestionIcon: ImageView
    @BindView(R.id.iv_suggestion_move_up) lateinit var ivSuggestionMoveUp: ImageView
    @BindView(R.id.tv_suggestion) lateinit var tvSuggestion: TextView

    val presenter: SuggestionItemPresenter
    init {
        ButterKnife.bind(this, itemView)
        presenter = SuggestionItemPresenter(this, listener)

        val androidVersionsUseCase = AndroidVersions()

        // On Lollipop and later a drawable resource is used. On older versions the theme's
        // selectableItemBackground attribute is resolved into a Drawable, and the TypedArray is
        // recycled once its single entry is read.
        if (AndroidVersions.isLollipopOrLater()) {
            itemView.setBackgroundResource(R.drawable.bg_selectable_navdrawer_item)
        } else {
            val attrs = intArrayOf(android.R.attr.selectableItemBackground)
            val array = itemView.context.obtainStyledAttributes(attrs)
            val selectableItemBackground = array.getDrawable(0)
            array.recycle()
            itemView.background = selectableItemBackground
        }

        itemView.setOnClickListener {
            // Both click handlers dereference presenter.suggestion with !!, so a click before a
            // suggestion is set throws NullPointerException.
            presenter.suggestionItemListener.onTextChanged(presenter.suggestion!!.recipeName)
        }

        ivSuggestionMoveUp.setOnClickListener { presenter.suggestionItemListener.onTextSubmitted(presenter.suggestion!!.recipeName) }
    }

    override fun onSuggestionSelected(suggestion: String) {
        tvSuggestion.text = suggestion
    }

    override fun onSuggestionRemoved(iconResId: Int) {
        ivSuggestionIcon.setImageResource(iconResId)
    }
}
