/*
 * Asks the user to confirm deleting one grocery list and reports the confirmed list to the hosting
 * activity. newInstance stores the list as a Parcelable argument and onCreate reads it back.
 * onCreateView then shows the list's name in the message and wires the cancel and confirm views to
 * onClick. The activity is cast to GroceryListDeleteListener in onAttach, and the reference is
 * dropped in onDestroy.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_data.old_model.GroceryList;

@TrackedScreen(name = "DialogFragmentDeleteGroceryList")
public class DeleteGroceryListDialogFragment extends BaseDialogFragment implements View.OnClickListener {

	private GroceryListDeleteListener listener;

	public static final String TAG = DeleteGroceryListDialogFragment.class.getSimpleName();

	private static final String KEY_GROCERY_LIST = "KEY_GROCERY_LIST";

	private GroceryList groceryList;

	public static DeleteGroceryListDialogFragment newInstance(GroceryList groceryList) {
		DeleteGroceryListDialogFragment dialog = new DeleteGroceryListDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_GROCERY_LIST, groceryList);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// Only the attached context is used as the listener, never a parent fragment; a
			// context that does not implement GroceryListDeleteListener fails here with a
			// ClassCastException.
			listener = (GroceryListDeleteListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context + " must implement FragmentContainer");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		groceryList = getArguments().getParcelable(KEY_GROCERY_LIST);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_delete_grocery_list, container);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
		// The list's name is formatted into the message, so groceryList must already have been
		// read in onCreate before this runs.
		tvMessage.setText(getString(R.string.grocery_list_dialog_message, groceryList.name));
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listener = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			dismiss();
			break;

		case R.id.tv_confirm:
			// The listener is told before the dialog is dismissed, and it receives the same list
			// object that was read from the arguments.
			listener.onDeleteConfirmed(groceryList);
			dismiss();
			break;
		}
	}

	public interface GroceryListDeleteListener {

		void onDeleteConfirmed(GroceryList groceryList);
	}
}
