/*
 * Inflates fragment_other and returns it, keeping no state and binding no views.
 */
package com.talvevo.recipes.old_fragments.old_dummy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_fragments.BaseFragment;

public class OtherFragment extends BaseFragment {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View root = inflater.inflate(R.layout.fragment_other, container, false);
		return root;
	}
}
