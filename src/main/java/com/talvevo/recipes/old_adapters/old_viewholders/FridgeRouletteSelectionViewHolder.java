/*
 * Builds a row of removable ingredient chips inside a horizontal container and reports removals to
 * a listener. createItems wraps plain ingredient strings into FridgeRouletteSelectionItem objects.
 * createChipView inflates one chip for an item and wires its remove button, and addChipView
 * inserts that chip at the front of horizontalContainer. A chip leaves the container only through
 * its own remove click, which fades it out, detaches it and then notifies the listener with the
 * chip's label.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_data.old_viewmodels.FridgeRouletteSelectionItem;

import java.util.ArrayList;
import java.util.List;

public class FridgeRouletteSelectionViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.ll_horizontal_container)
  public LinearLayout horizontalContainer;
  @BindView(R.id.v_selection_divider)
  public View selectionDivider;
  @BindView(R.id.tv_suggestions_title)
  public TextView tvSuggestionTitle;

  private Resources resources;
  private LayoutInflater inflater;
  /**
   * May be null; the removal callback checks it before calling.
   */
  IngredientRemovalListener listener;

  /**
   * Receives the label of a chip only after its removal animation has finished and the chip has
   * left the container.
   */
  public interface IngredientRemovalListener {
    void onIngredientRemoved(String ingredient);
  }


  public FridgeRouletteSelectionViewHolder(View itemView,
                                           IngredientRemovalListener listener) {
    super(itemView);
    // Must run before clearContainer, which reads the bound horizontalContainer.
    ButterKnife.bind(this, itemView);

    // A recycled item view may still hold chips from an earlier bind, so the container starts
    // empty.
    clearContainer();
    this.listener = listener;

    Context context = itemView.getContext();
    resources = context.getResources();
    inflater = LayoutInflater.from(context);
  }


  /**
   * Returns one item per string, in list order. An empty list gives an empty list, and a null list
   * throws.
   */
  public static List<FridgeRouletteSelectionItem> createItems(List<String> ingredients) {
    List<FridgeRouletteSelectionItem> items = new ArrayList<>();

    for (int i = 0, ingredientsSize = ingredients.size(); i < ingredientsSize; i++) {
      String ingredient = ingredients.get(i);
      items.add(new FridgeRouletteSelectionItem(ingredient));
    }

    return items;
  }

  public final void clearContainer() {
    if (horizontalContainer.getChildCount() != 0) {
      horizontalContainer.removeAllViews();
    }
  }


  /**
   * The chip is returned detached, so the caller must pass it to addChipView for it to appear.
   */
  public final View createChipView(final FridgeRouletteSelectionItem item) {
    // Inflated with no parent, so the chip container's size is set explicitly below.
    final View itemView = inflater.inflate(R.layout.view_fridge_roulette_selection_ingredient, null);
    ViewGroup chipContainer = (ViewGroup) itemView.findViewById(R.id.chip_container);
    ViewGroup removeContainer = (ViewGroup) itemView.findViewById(R.id.fl_remove_view);
    TextView text = (TextView) itemView.findViewById(R.id.tv_ingredient);

    // Read from the six_grid_unit dimension and used as the chip container's fixed height, while
    // its width wraps the content.
    int margin = resources.getDimensionPixelSize(R.dimen.six_grid_unit);

    text.setText(item.label);

    // Chip
    chipContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, margin));


    removeContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Animate the chip out, then remove it and notify the listener
        ViewCompat.animate(itemView).alpha(0.0f).scaleX(0.8f).scaleY(0.8f).setDuration(500L)
            .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator())
            .setListener(new ViewPropertyAnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(View view) {
                // view is the chip itself, so the chip is removed from horizontalContainer before
                // the listener hears of it. For example, tapping remove on a "milk" chip fades it
                // out over 500 ms, removes it and then passes "milk".
                horizontalContainer.removeView(view);
                if (listener != null) {
                  listener.onIngredientRemoved(item.label);
                }
              }
            });
      }
    });

    return itemView;
  }

  /**
   * Inserts at index 0, so the most recently added chip comes first. With animated set, the chip
   * fades in from alpha 0 and grows from 80% to full size over 800 ms.
   */
  public final void addChipView(View itemView, boolean animated) {
    if (!animated) {
      horizontalContainer.addView(itemView, 0);
    }
    else {
      // Start from the initial animation state, then animate the new chip in
      ViewCompat.setAlpha(itemView, 0.0f);
      ViewCompat.setScaleX(itemView, 0.8f);
      ViewCompat.setScaleY(itemView, 0.8f);
      // The start state is applied before the chip is attached, so it never draws at full opacity
      // or size.
      horizontalContainer.addView(itemView, 0);
      ViewCompat.animate(itemView).alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(800L).setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
    }
  }
}
