/*
 * Binds the search filters dialog's layout to SearchFiltersDialogFragment. The constructor looks
 * up two spinners and thirteen checkboxes by resource id and stores them in the fragment's fields.
 * It routes every checkbox change to the fragment's onCheckedChanged, and every click on nine
 * category labels and on the reset, confirm and cancel views to its onClick. The binding keeps its
 * own reference to each view that got a listener, so unbind() can detach those listeners and clear
 * the fragment's fields exactly once.
 */
package com.talvevo.recipes.feature.search.filter.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class SearchFiltersDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. unbind() sets it to null and uses that null as
   * the sign that bindings were already cleared.
   */
  private SearchFiltersDialogFragment target;

  /**
   * Checkbox views are kept here so unbind() can remove their change listeners. They are the same
   * objects as the fragment's cb fields, but unbind() nulls those fields before reaching these.
   */
  private View allCategoriesCheckView;

  private View appetizersCheckView;

  private View firstCourseCheckView;

  private View mainCourseCheckView;

  private View sideDishCheckView;

  private View dessertCheckView;

  private View vegetarianCheckView;

  private View cheapCheckView;

  private View pizzaCheckView;

  private View noCookingCheckView;

  private View noOvenCheckView;

  private View noSpicyCheckView;

  private View noDairyCheckView;

  /**
   * Label views have no matching fragment field. These references are the only handle unbind() has
   * for removing their click listeners.
   */
  private View allCategoriesLabelView;

  private View appetizersLabelView;

  private View firstCourseLabelView;

  private View mainCourseLabelView;

  private View sideDishLabelView;

  private View dessertLabelView;

  private View vegetarianLabelView;

  private View cheapLabelView;

  private View pizzaLabelView;

  /**
   * The reset, confirm and cancel views are likewise held only so their click listeners can be
   * removed on unbind.
   */
  private View resetView;

  private View confirmView;

  private View cancelView;

  /**
   * Expects source to be the inflated dialog layout. A missing id or a view of the wrong class
   * makes the lookup throw an IllegalStateException whose message includes the description string
   * given at that step.
   */
  public SearchFiltersDialogFragment_ViewBinding(final SearchFiltersDialogFragment target,
      View source) {
    // Each listener captures the final target parameter rather than this field. Nulling the field
    // in unbind() therefore does not stop callbacks, which is why unbind() also removes every
    // listener.
    this.target = target;

    // Reused for each lookup. Each checkbox and label step assigns it, stores it in a binding
    // field, then attaches a listener.
    View view;
    // The spinners get no listener, so only the fragment holds them, and unbind() just nulls those
    // two fields.
    target.spTime = Utils.findRequiredViewAsType(source, R.id.sp_dialog_search_filter_max_time, "field 'spTime'", Spinner.class);
    target.spDifficulty = Utils.findRequiredViewAsType(source, R.id.sp_dialog_search_filter_max_difficulty, "field 'spDifficulty'", Spinner.class);
    // The box is looked up as a plain View first. The same object can then be both cast into the
    // CheckBox field and kept in allCategoriesCheckView for unbinding.
    view = Utils.findRequiredView(source, R.id.cb_filter_all_categories, "field 'cbAllCategories' and method 'onCheckedChanged'");
    target.cbAllCategories = Utils.castView(view, R.id.cb_filter_all_categories, "field 'cbAllCategories'", CheckBox.class);
    allCategoriesCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All thirteen checkboxes forward to this one fragment method, so it must tell them apart
        // by buttonView, for example by its id. CompoundButton also fires this listener when the
        // checked state is changed in code, not only on user taps.
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // The remaining checkboxes repeat the same steps: a required lookup, a cast into the fragment
    // field, then keeping the view and attaching a forwarding change listener.
    view = Utils.findRequiredView(source, R.id.cb_filter_appetizers, "field 'cbAppetizer' and method 'onCheckedChanged'");
    target.cbAppetizer = Utils.castView(view, R.id.cb_filter_appetizers, "field 'cbAppetizer'", CheckBox.class);
    appetizersCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_first_course, "field 'cbFirstCourse' and method 'onCheckedChanged'");
    target.cbFirstCourse = Utils.castView(view, R.id.cb_filter_first_course, "field 'cbFirstCourse'", CheckBox.class);
    firstCourseCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_main_course, "field 'cbMainCourse' and method 'onCheckedChanged'");
    target.cbMainCourse = Utils.castView(view, R.id.cb_filter_main_course, "field 'cbMainCourse'", CheckBox.class);
    mainCourseCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_side_dish, "field 'cbSideDish' and method 'onCheckedChanged'");
    target.cbSideDish = Utils.castView(view, R.id.cb_filter_side_dish, "field 'cbSideDish'", CheckBox.class);
    sideDishCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_dessert, "field 'cbDessert' and method 'onCheckedChanged'");
    target.cbDessert = Utils.castView(view, R.id.cb_filter_dessert, "field 'cbDessert'", CheckBox.class);
    dessertCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_vegetarian, "field 'cbVegetarian' and method 'onCheckedChanged'");
    target.cbVegetarian = Utils.castView(view, R.id.cb_filter_vegetarian, "field 'cbVegetarian'", CheckBox.class);
    vegetarianCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_cheap, "field 'cbCheap' and method 'onCheckedChanged'");
    target.cbCheap = Utils.castView(view, R.id.cb_filter_cheap, "field 'cbCheap'", CheckBox.class);
    cheapCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_pizza, "field 'cbPizza' and method 'onCheckedChanged'");
    target.cbPizza = Utils.castView(view, R.id.cb_filter_pizza, "field 'cbPizza'", CheckBox.class);
    pizzaCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // The no-cooking, no-oven, no-spicy and no-dairy boxes have no label view bound below. For
    // them, only taps on the checkbox itself reach the fragment.
    view = Utils.findRequiredView(source, R.id.cb_filter_no_cooking, "field 'cbNoCooking' and method 'onCheckedChanged'");
    target.cbNoCooking = Utils.castView(view, R.id.cb_filter_no_cooking, "field 'cbNoCooking'", CheckBox.class);
    noCookingCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_no_oven, "field 'cbNoOven' and method 'onCheckedChanged'");
    target.cbNoOven = Utils.castView(view, R.id.cb_filter_no_oven, "field 'cbNoOven'", CheckBox.class);
    noOvenCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_no_spicy, "field 'cbNoSpicy' and method 'onCheckedChanged'");
    target.cbNoSpicy = Utils.castView(view, R.id.cb_filter_no_spicy, "field 'cbNoSpicy'", CheckBox.class);
    noSpicyCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter_no_dairy, "field 'cbNoDairy' and method 'onCheckedChanged'");
    target.cbNoDairy = Utils.castView(view, R.id.cb_filter_no_dairy, "field 'cbNoDairy'", CheckBox.class);
    noDairyCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // Labels are not stored on the fragment; only their click is bound. The fragment's onClick
    // receives the clicked label and must identify it, for example by id.
    view = Utils.findRequiredView(source, R.id.tv_filter_all_categories, "method 'onClick'");
    allCategoriesLabelView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on debounced views until the
    // main thread runs the re-enable it posts after a click. A quick double tap therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each category label follows the same pattern: a required lookup, a stored reference, and a
    // debounced forward to onClick.
    view = Utils.findRequiredView(source, R.id.tv_filter_appetizers, "method 'onClick'");
    appetizersLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_first_course, "method 'onClick'");
    firstCourseLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_main_course, "method 'onClick'");
    mainCourseLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_side_dish, "method 'onClick'");
    sideDishLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_dessert, "method 'onClick'");
    dessertLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_vegetarian, "method 'onClick'");
    vegetarianLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_cheap, "method 'onClick'");
    cheapLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_pizza, "method 'onClick'");
    pizzaLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Reset, confirm and cancel share the labels' onClick entry point, so that one method handles
    // both label taps and the dialog's action views.
    view = Utils.findRequiredView(source, R.id.tv_dialog_search_filters_reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_search_filters_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Cancel is the last lookup. A missing id at any earlier step ends the constructor with an
    // exception, leaving the fragment with only the fields assigned before that step.
    view = Utils.findRequiredView(source, R.id.tv_dialog_search_filters_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Must be called only once. A second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared up front while the rest of the method still
    // reaches the fragment. Clearing it first means that if a later step throws, another unbind()
    // call is still refused.
    SearchFiltersDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer refers to the layout. The fragment must not
    // use these fields after unbinding.
    target.spTime = null;
    target.spDifficulty = null;
    target.cbAllCategories = null;
    target.cbAppetizer = null;
    target.cbFirstCourse = null;
    target.cbMainCourse = null;
    target.cbSideDish = null;
    target.cbDessert = null;
    target.cbVegetarian = null;
    target.cbCheap = null;
    target.cbPizza = null;
    target.cbNoCooking = null;
    target.cbNoOven = null;
    target.cbNoSpicy = null;
    target.cbNoDairy = null;

    ((CompoundButton) allCategoriesCheckView).setOnCheckedChangeListener(null);
    // Each checkbox's change listener is removed before its reference is dropped. A state change
    // on a view that outlives the binding then no longer calls into the fragment.
    allCategoriesCheckView = null;
    ((CompoundButton) appetizersCheckView).setOnCheckedChangeListener(null);
    appetizersCheckView = null;
    ((CompoundButton) firstCourseCheckView).setOnCheckedChangeListener(null);
    firstCourseCheckView = null;
    ((CompoundButton) mainCourseCheckView).setOnCheckedChangeListener(null);
    mainCourseCheckView = null;
    ((CompoundButton) sideDishCheckView).setOnCheckedChangeListener(null);
    sideDishCheckView = null;
    ((CompoundButton) dessertCheckView).setOnCheckedChangeListener(null);
    dessertCheckView = null;
    ((CompoundButton) vegetarianCheckView).setOnCheckedChangeListener(null);
    vegetarianCheckView = null;
    ((CompoundButton) cheapCheckView).setOnCheckedChangeListener(null);
    cheapCheckView = null;
    ((CompoundButton) pizzaCheckView).setOnCheckedChangeListener(null);
    pizzaCheckView = null;
    ((CompoundButton) noCookingCheckView).setOnCheckedChangeListener(null);
    noCookingCheckView = null;
    ((CompoundButton) noOvenCheckView).setOnCheckedChangeListener(null);
    noOvenCheckView = null;
    ((CompoundButton) noSpicyCheckView).setOnCheckedChangeListener(null);
    noSpicyCheckView = null;
    ((CompoundButton) noDairyCheckView).setOnCheckedChangeListener(null);
    noDairyCheckView = null;

    // Click listeners are cleared the same way for the nine labels and then the three action
    // views. These fields are the only references the binding has to them.
    allCategoriesLabelView.setOnClickListener(null);
    allCategoriesLabelView = null;
    appetizersLabelView.setOnClickListener(null);
    appetizersLabelView = null;
    firstCourseLabelView.setOnClickListener(null);
    firstCourseLabelView = null;
    mainCourseLabelView.setOnClickListener(null);
    mainCourseLabelView = null;
    sideDishLabelView.setOnClickListener(null);
    sideDishLabelView = null;
    dessertLabelView.setOnClickListener(null);
    dessertLabelView = null;
    vegetarianLabelView.setOnClickListener(null);
    vegetarianLabelView = null;
    cheapLabelView.setOnClickListener(null);
    cheapLabelView = null;
    pizzaLabelView.setOnClickListener(null);
    pizzaLabelView = null;
    // After these three, every view that received a listener in the constructor has had it
    // removed, and the binding holds no view references.
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
