/*
 * Shows a title row at position 0 followed by one row per timer, so adapter positions run one
 * ahead of list indices. getItemViewType turns the one-based ViewType constants into zero-based
 * view types, and onCreateViewHolder indexes ViewType.values() to turn them back. Timer rows show
 * the label and the formatted time left until finishTime. They also show either the recipe image
 * or a default icon.
 */
package com.talvevo.recipes.old_adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.TimerListener;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_adapters.old_viewholders.TimerViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.UtilityTitleViewHolder;
import com.talvevo.recipes.old_data.old_model.Timer;
import com.talvevo.recipes.old_utils.TimeUtils;

import java.util.List;

public final class TimerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<Timer> timers;
    private TimerListener listener;
    private int titleResId;

    public TimerListAdapter(Context context, List<Timer> timers, TimerListener listener) {
        inflater = LayoutInflater.from(context);
        this.timers = timers;
        this.listener = listener;
        titleResId = R.string.timer_list_title;
    }

    /**
     * Refills the constructor's list in place, so the caller's list changes as well. Every row,
     * the title included, is then rebound.
     */
    public final void replaceTimers(List<Timer> newTimers) {
        timers.clear();
        timers.addAll(newTimers);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        switch (position) {
            case 0:
                // Example: position 0 gives UTILITY_TITLE - 1 = 0, and every later position gives
                // TIMER - 1 = 1.
                return ViewType.UTILITY_TITLE - 1;
            default:
                return ViewType.TIMER - 1;
        }
    }

    @Override
    public final int getItemCount() {
        // The extra row is the title, so an empty timer list still shows one row.
        return timers.size() + 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 reads VALUES[0] = UTILITY_TITLE and 1 reads VALUES[1] = TIMER. Any other
        // view type throws here, before the switch's default is reached.
        int type = ViewType.values()[viewType];
        RecyclerView.ViewHolder viewHolder;
        switch (type) {
            case ViewType.UTILITY_TITLE: {
                View view = inflater.inflate(R.layout.listitem_utility_title, parent, false);
                viewHolder = new UtilityTitleViewHolder(view);
                break;
            }
            case ViewType.TIMER:
                // fall-through
            default: {
                View view = inflater.inflate(R.layout.listitem_timer, parent, false);
                viewHolder = new TimerViewHolder(view, listener);
            }
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (position) {
            case 0: {
                UtilityTitleViewHolder holder = (UtilityTitleViewHolder) viewHolder;
                holder.setTitle(titleResId);
                break;
            }
            default: {
                TimerViewHolder holder = (TimerViewHolder) viewHolder;

                // Example: adapter position 3 binds timers.get(2), and the holder keeps that list
                // index.
                int timerIndex = position - 1;
                Timer timer = timers.get(timerIndex);
                holder.timer = timer;
                holder.timerPosition = timerIndex;
                holder.tvTitle.setText(timer.label);
                holder.tvTime.setText(TimeUtils.formatTimeLeft(holder.context, timer.finishTime));

                Recipe recipe = timer.recipe;
                // Without a recipe, the default timer icon shows and the circular view gets a grey
                // placeholder. With a recipe, the icon is hidden and the recipe image loads into
                // the circular view.
                if (recipe == null) {
                    holder.ivTimer.setVisibility(View.VISIBLE);
                    holder.ivTimerCircular.setImageResource(R.color.light_medium_grey);
                } else {
                    holder.ivTimer.setVisibility(View.GONE);
                    ImageLoader.Builder loader = ImageLoader.newBuilder(holder.context);
                    loader.url = recipe.imageUrl;
                    loader.target = holder.ivTimerCircular;
                    loader.load();
                }
            }
        }
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * The constants are one-based, and VALUES fixes their order, which onCreateViewHolder relies
     * on to map view types back.
     */
    static final class ViewType {

        public static final int UTILITY_TITLE = 1;
        public static final int TIMER = 2;
        private static final int[] VALUES = {UTILITY_TITLE, TIMER};

        public static int[] values() {
            // A copy is returned, so callers cannot change or reorder VALUES.
            return VALUES.clone();
        }

        protected ViewType() {
        }
    }
}
