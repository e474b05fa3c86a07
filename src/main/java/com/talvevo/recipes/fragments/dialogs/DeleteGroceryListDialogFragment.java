/*
 * Asks the user to confirm deleting a grocery list and names the list's title in the message. The
 * list travels as a Parcelable in the fragment arguments. onCreate reads it back, and onCreateView
 * uses it to fill the message text. The hosting context must implement DeleteGroceryListListener.
 * Cancel only closes the dialog, while delete reports the list to the listener and then closes it.
 */
package com.talvevo.recipes.fragments.dialogs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.sdk.model.GroceryList;
import com.talvevo.recipes.ui2.DisplayUtils;

/*
 * Delete grocery list dialog
 */
public class DeleteGroceryListDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = DeleteGroceryListDialogFragment.class.getSimpleName();
    private static final String KEY_GROCERY_LIST = "KEY_GROCERY_LIST";

    private GroceryList groceryList;
    private DeleteGroceryListListener listener;

    public DeleteGroceryListDialogFragment() {
    }

    /**
     * The list is stored in the arguments, so it is restored with them when the framework
     * re-creates the fragment.
     */
    public static DialogFragment newInstance(GroceryList groceryList) {
        DeleteGroceryListDialogFragment fragment = new DeleteGroceryListDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_GROCERY_LIST, groceryList);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement DeleteGroceryListListener fails here with a
            // ClassCastException whose message names the context.
            listener = (DeleteGroceryListListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 21)
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        else
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
        // Read once here, before onCreateView needs the title for the message.
        groceryList = getArguments().getParcelable(KEY_GROCERY_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_delete_grocery_list, container);

        TextView messageTextView = (TextView) rootView.findViewById(R.id.message);
        TextView cancelTextView = (TextView) rootView.findViewById(R.id.cancel);
        TextView deleteTextView = (TextView) rootView.findViewById(R.id.delete);

        // The list's title is inserted into the formatted confirmation text from the string
        // resource.
        messageTextView.setText(getString(R.string.delete_grocery_list_dialog_message, groceryList.getTitle()));

        cancelTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.global_margin);
            int screenWidth = DisplayUtils.getScreenWidth(getActivity());
            // The dialog width is the screen width minus the global margin on both sides; for
            // example 1080 - 2 × 48 = 984 px. The height wraps the content.
            int dialogWidth = screenWidth - padding * 2;
            getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy; onAttach assigns it again for a new instance.
        listener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.delete:
                // The listener is told before the dialog closes; the dialog itself deletes nothing
                // and only hands the list back.
                listener.onDeleteGroceryList(groceryList);
                dismiss();
                break;
        }
    }
}
