/*
 * Feeds a RecyclerView with one selection row at position 0, which shows the chosen ingredient
 * names as chips, followed by one row per suggestion item. Suggestion rows show a recipe's name,
 * total time, a category-tinted clock, difficulty icons and an image, and pass clicks on to the
 * recipe callback. Callers change the data through updateSelection, replaceSelection and
 * updateSuggestions. The selectionPending flag that updateSelection sets is used up by the next
 * bind of row 0. When the selection is null or empty the adapter reports no rows at all,
 * suggestions included.
 */
package com.talvevo.recipes.old_adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.RecipeClickListener;
import com.talvevo.recipes.common.imageloading.ImageRequestManager;
import com.talvevo.recipes.data.model.Difficulty;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.Time;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.old_adapters.old_viewholders.EmptyViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.FridgeRouletteSelectionViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.FridgeRouletteSuggestionViewHolder;
import com.talvevo.recipes.old_data.old_viewmodels.FridgeRouletteSelectionItem;
import com.talvevo.recipes.old_data.old_viewmodels.FridgeRouletteSuggestionItem;
import com.talvevo.recipes.old_utils.CategoryUtils;
import com.talvevo.recipes.old_utils.DeviceUtils;
import com.talvevo.recipes.old_utils.RecipeTextParser;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class FridgeRouletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;
	/**
	 * Every assignment stores a fresh ArrayList copy; null or empty makes getItemCount return 0.
	 */
	private List<String> selectionNames;
	/**
	 * The suggestion at index i is shown at adapter position i + 1; the constructor keeps the
	 * caller's list itself, while later updates store copies.
	 */
	private List<FridgeRouletteSuggestionItem> suggestions;

	private int itemWidth;
	private int itemHeight;
	/**
	 * True until row 0 is bound after a selection update; onBindViewHolder passes it to
	 * addChipView for the first chip and then clears it.
	 */
	public boolean selectionPending;
	private FridgeRouletteSelectionViewHolder.IngredientRemovalListener selectionListener;
	private RecipeClickListener suggestionCallback;

	/**
	 * Read once in the constructor; when false, updateSuggestions skips range animations and
	 * rebinds everything at once.
	 */
	public boolean animationsEnabled;

	/**
	 * Used to post the delayed full rebind after an animated suggestion change.
	 */
	public Handler handler;

	public FridgeRouletteAdapter(
			final Context context,
			final List<String> selectionNames,
			final List<FridgeRouletteSuggestionItem> suggestions,
			final FridgeRouletteSelectionViewHolder.IngredientRemovalListener selectionListener,
			final RecipeClickListener suggestionCallback,
			final Handler handler
	                            ) {
		inflater = LayoutInflater.from(context);

		this.selectionNames = new ArrayList<>(selectionNames);
		this.suggestions = suggestions;

		this.selectionListener = selectionListener;
		this.suggestionCallback = suggestionCallback;

		this.handler = handler;

		// item width is a third of the screen width, height keeps a 4:3 ratio
		final int screenWidth = ScreenUtils.getScreenWidth(context);
		// Integer division rounds down twice: a 1080 px screen gives 360 x 270, a 1000 px screen
		// gives 333 x 249.
		final int itemAnchorWidth = screenWidth / 3;
		itemWidth = itemAnchorWidth;
		itemHeight = itemAnchorWidth * 3 / 4;

		// Starts true, so the first bind of row 0 passes true to addChipView.
		selectionPending = true;

		animationsEnabled = DeviceUtils.isAnimationEnabled();
	}

	public void updateSelection(final List<String> names) {
		this.selectionNames = new ArrayList<>(names);
		selectionPending = true;
		// Only row 0 is rebound; suggestion rows stay as they are.
		notifyItemChanged(0);
	}

	public void replaceSelection(final List<String> names) {
		// Read before the swap because getItemCount depends on selectionNames.
		final int oldCount = getItemCount();
		this.selectionNames = new ArrayList<>(names);
		if (names.isEmpty()) {
			// With an empty selection the count drops to 0, so every old row, selection and
			// suggestions alike, is reported removed.
			notifyItemRangeRemoved(0, oldCount);
		} else {
			// names is non-empty in this branch, so this sets selectionPending to false and the
			// rebind of row 0 passes false to addChipView.
			selectionPending = names.size() == 0;
			notifyItemChanged(0);
		}
	}

	public void updateSuggestions(final List<FridgeRouletteSuggestionItem> items) {
		// No notification is sent when both lists have the same size and their elements are equal
		// in order.
		if (isSameSuggestions(items)) {
			return;
		}

		// With no selection there are no rows to animate, so the plain path is taken.
		if (animationsEnabled && getItemCount() != 0) {
			// animate the removal of the old suggestions and the insertion of the new ones
			notifyItemRangeRemoved(1, suggestions.size());
			suggestions = new ArrayList<>(items);
			notifyItemRangeInserted(1, suggestions.size());
			// rebind everything once the animations are over
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					notifyDataSetChanged();
				}
			}, 1100);
		} else {
			suggestions = new ArrayList<>(items);
			notifyDataSetChanged();
		}

	}

	@Override
	public int getItemViewType(final int position) {
		if (position == 0) {
			// Types are returned as the constant minus one so they can serve as indices into
			// ViewType.values(): selection 1 becomes 0, suggestion 2 becomes 1, empty 3 becomes 2.
			return ViewType.SELECTION_TYPE - 1; // normalize type
		} else {
			final FridgeRouletteSuggestionItem item = suggestions.get(position - 1);
			// Items of type FIRST get the empty layout; every other type gets the suggestion
			// layout.
			if (item.type != FridgeRouletteSuggestionItem.SuggestionType.FIRST) {
				return ViewType.SUGGESTION_TYPE - 1;
			} else {
				return ViewType.EMPTY_TYPE - 1;

			}
		}
	}

	@Override
	public long getItemId(final int position) {
		// The id is the position itself, so it names a slot rather than a particular item.
		return position;
	}

	@Override
	public int getItemCount() {
		// One selection row plus one row per suggestion; with no selection the suggestions are
		// hidden too.
		return (selectionNames == null || selectionNames.isEmpty()) ? 0 : 1 + suggestions.size();
	}

	@Override
	public void onViewRecycled(final RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
		if (holder instanceof FridgeRouletteSelectionViewHolder) {
			((FridgeRouletteSelectionViewHolder) holder).clearContainer();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// Reverses the minus-one from getItemViewType: indices 0, 1 and 2 give back 1, 2 and 3.
		final int type = ViewType.values()[viewType];

		RecyclerView.ViewHolder w;
		if (type == ViewType.SELECTION_TYPE) {
			final View selection = inflater
					.inflate(R.layout.listitem_utility_fridge_roulette_selection, parent, false);
			w = new FridgeRouletteSelectionViewHolder(selection, selectionListener);

		} else if (type == ViewType.SUGGESTION_TYPE) {
			final View suggestion = inflater.inflate(R.layout.listitem_fridge_roulette, parent, false);
			w = new FridgeRouletteSuggestionViewHolder(suggestion, itemWidth, itemHeight, suggestionCallback);

		} else {
			final View empty = inflater.inflate(R.layout.listitem_fridge_roulette_empty, parent, false);
			w = new EmptyViewHolder(empty);
		}
		return w;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final View view = holder.itemView;
		// A reused view may still carry alpha or scale values from an earlier animation, so all
		// three are reset before binding.
		ViewCompat.setAlpha(view, 1);
		ViewCompat.setScaleX(view, 1);
		ViewCompat.setScaleY(view, 1);

		if (position == 0) {

			final FridgeRouletteSelectionViewHolder selectionViewHolder = (FridgeRouletteSelectionViewHolder) holder;
			final List<String> names = selectionNames;
			final boolean pending = selectionPending;
			final int size = names.size();
			// Divider and title are hidden for an empty list; INVISIBLE keeps their space in the
			// layout.
			selectionViewHolder.selectionDivider.setVisibility(size > 0 ? View.VISIBLE : View.INVISIBLE);
			selectionViewHolder.tvSuggestionTitle.setVisibility(size > 0 ? View.VISIBLE : View.INVISIBLE);
			selectionViewHolder.clearContainer();
			final List<FridgeRouletteSelectionItem> selectionItems = FridgeRouletteSelectionViewHolder.createItems(names);
			// createItems must return at least one item, because index 0 is read without a check.
			final View firstView = selectionViewHolder.createChipView(selectionItems.get(0));
			// If chips remain after clearContainer, only the first item's chip is added, together
			// with the pending flag.
			if (selectionViewHolder.horizontalContainer.getChildCount() != 0) {
				selectionViewHolder.addChipView(firstView, pending);
			} else {
				// walk backwards so every view can be inserted at the front of the container
				for (int i = selectionItems.size() - 1; i >= 0; i--) {
					final View selectionView = selectionViewHolder.createChipView(selectionItems.get(i));
					if (i == 0) {
						selectionViewHolder.addChipView(selectionView, pending);
					} else {
						// For [a, b, c]: c is inserted, then b goes in front of it, giving b, c; a
						// is then added through addChipView with the pending flag.
						selectionViewHolder.horizontalContainer.addView(selectionView, 0);
					}
				}
			}
			// Used up here: later binds of row 0 pass false until updateSelection sets the flag
			// again.
			selectionPending = false;

		} else {

			final FridgeRouletteSuggestionItem item = suggestions.get(position - 1);

			// Only SECOND items are filled in; any other item keeps its layout as inflated.
			if (item.type == FridgeRouletteSuggestionItem.SuggestionType.SECOND) {

				FridgeRouletteSuggestionViewHolder suggestionViewHolder = ((FridgeRouletteSuggestionViewHolder) holder);
				final Recipe recipe = item.recipe;
				// The recipe needs at least one category; the first one chooses the clock tint and
				// the difficulty icons.
				final RecipeCategory category = recipe.categories.get(0);
				final String imageUrl = recipe.imageUrl;
				suggestionViewHolder.tvRecipeName.setText(recipe.name.trim());
				// The recipe's time string is parsed, and its total is formatted into the
				// R.string.min text.
				final Time time = RecipeTextParser.parseTime(recipe.time);
				suggestionViewHolder.tvRecipeTime.setText(suggestionViewHolder.context.getResources()
						.getString(R.string.min, time.getTotalTime()));

				// tint the clock icon with the color of the recipe's first category
				final ImageView ivClock = suggestionViewHolder.ivClock;
				final Context clockContext = suggestionViewHolder.context;
				// mutate gives this wrapper its own state, so tinting it does not change other
				// uses of the same vector.
				final Drawable clockDrawable = DrawableCompat.wrap(VectorDrawableCompat.create(
						clockContext.getResources(), R.drawable.ic_vector_clock_white, clockContext.getTheme()).mutate());
				// Each known category maps to its own color resource; UNCATEGORISED uses the
				// primary color and any other value uses white.
				switch (category) {
					case APPETIZERS:
						DrawableCompat.setTint(clockDrawable,
								ContextCompat.getColor(clockContext, R.color.appetizers));
						break;
					case FIRST_COURSES:
						DrawableCompat.setTint(clockDrawable,
								ContextCompat.getColor(clockContext, R.color.first_courses));
						break;
					case MAIN_COURSES:
						DrawableCompat.setTint(clockDrawable,
								ContextCompat.getColor(clockContext, R.color.main_courses));
						break;
					case SIDE_DISHES:
						DrawableCompat.setTint(clockDrawable,
								ContextCompat.getColor(clockContext, R.color.side_dishes));
						break;
					case DESSERTS:
						DrawableCompat.setTint(clockDrawable,
								ContextCompat.getColor(clockContext, R.color.desserts));
						break;
					case VEGETARIAN_DISHES:
						DrawableCompat.setTint(clockDrawable,
								ContextCompat.getColor(clockContext, R.color.vegetarian_dishes));
						break;
					case CHEAP_DISHES:
						DrawableCompat.setTint(clockDrawable,
								ContextCompat.getColor(clockContext, R.color.cheap_dishes));
						break;
					case PIZZA:
						DrawableCompat.setTint(clockDrawable,
								ContextCompat.getColor(clockContext, R.color.pizza));
						break;
					case UNCATEGORISED:
						DrawableCompat.setTint(clockDrawable,
								ContextCompat.getColor(clockContext, R.color.color_primary));
						break;
					default:
						DrawableCompat.setTint(clockDrawable,
								ContextCompat.getColor(clockContext, android.R.color.white));
						break;
				}
				ivClock.setImageDrawable(clockDrawable);

				// fill one, two or three difficulty icons
				final Context difficultyContext = suggestionViewHolder.context;
				final ImageView ivDifficultyEasy = suggestionViewHolder.ivDifficultyEasy;
				final ImageView ivDifficultyMedium = suggestionViewHolder.ivDifficultyMedium;
				final ImageView ivDifficultyHard = suggestionViewHolder.ivDifficultyHard;
				final Difficulty difficulty = recipe.difficulty;
				// The filled and empty icons come from the category; mutate keeps these instances
				// apart from other uses of the same drawables.
				final Drawable filledDrawable = CategoryUtils.getCategoryIcon(difficultyContext, category, true).mutate();
				final Drawable emptyDrawable = CategoryUtils.getCategoryIcon(difficultyContext, category, false).mutate();
				// EASY fills one icon, MEDIUM two and HARD three; any other value leaves all three
				// icons as they were.
				switch (difficulty) {
					case EASY:
						ivDifficultyEasy.setImageDrawable(filledDrawable);
						ivDifficultyMedium.setImageDrawable(emptyDrawable);
						ivDifficultyHard.setImageDrawable(emptyDrawable);
						break;
					case MEDIUM:
						ivDifficultyEasy.setImageDrawable(filledDrawable);
						ivDifficultyMedium.setImageDrawable(filledDrawable);
						ivDifficultyHard.setImageDrawable(emptyDrawable);
						break;
					case HARD:
						ivDifficultyEasy.setImageDrawable(filledDrawable);
						ivDifficultyMedium.setImageDrawable(filledDrawable);
						ivDifficultyHard.setImageDrawable(filledDrawable);
						break;
					default:
						break;
				}

				((ImageRequestManager) Glide.with(suggestionViewHolder.context)).clear(suggestionViewHolder.ivRecipe);
				suggestionViewHolder.ivRecipePlaceholder.setVisibility(View.VISIBLE);
				// Without a URL, only the placeholder stays visible.
				if (!TextUtils.isEmpty(imageUrl)) {
					final ImageLoader.Builder builder = ImageLoader.newBuilder(suggestionViewHolder.context);
					builder.url = imageUrl;
					builder.fallbackTarget = new FridgeRouletteSuggestionViewHolder.RecipeImageTarget(suggestionViewHolder,
							suggestionViewHolder.imageWidth, suggestionViewHolder.imageHeight);
					builder.load();
				}
				// A new handler is set on each bind, so clicks go to the recipe now at this
				// position.
				suggestionViewHolder.rootView.setOnClickListener(new FridgeRouletteSuggestionViewHolder.RecipeClickHandler(suggestionViewHolder, recipe));
			}

		}


	}

	private boolean isSameSuggestions(final List<FridgeRouletteSuggestionItem> items) {
		// Order matters: the same items in a different order count as different.
		final int count = suggestions.size();
		if (count != items.size()) {
			return false;
		}

		boolean result = true;
		for (int i = 0; i < count; i++) {
			final FridgeRouletteSuggestionItem one = suggestions.get(i);
			final FridgeRouletteSuggestionItem two = items.get(i);

			if (!one.equals(two)) {
				result = false;
			}
		}


		return result;
	}

	/**
	 * Int constants for the three row kinds; index i of values() holds constant i + 1, which is
	 * how onCreateViewHolder maps back from the normalized type.
	 */
	static final class ViewType {

		public static final int SELECTION_TYPE;
		public static final int SUGGESTION_TYPE;
		public static final int EMPTY_TYPE;

		static {
			SELECTION_TYPE = 1;
			SUGGESTION_TYPE = 2;
			EMPTY_TYPE = 3;
		}

		private static final int[] ALL_TYPES = new int[]{
				SELECTION_TYPE,
				SUGGESTION_TYPE,
				EMPTY_TYPE,
		};

		protected ViewType() {
		}

		public static int[] values() {
			// Returns a copy, so callers cannot change the shared array.
			return ALL_TYPES.clone();
		}
	}
}
