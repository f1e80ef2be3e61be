package com.gi.compatlibrary.app;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * A support Fragment whose own view (the one its subclass returns from onCreateView) is hidden
 * while its data loads. The host activity's indeterminate progress shows meanwhile.
 */
public class ProgressFragment extends Fragment implements ContentShownCallback {

	@Override
	public void setContentShown(boolean shown, boolean animate) {
		View content = getView();
		if (content == null || getActivity() == null) {
			return;
		}
		if (animate) {
			content.startAnimation(AnimationUtils.loadAnimation(getActivity(),
					shown ? android.R.anim.fade_in : android.R.anim.fade_out));
		}
		content.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
		getActivity().setProgressBarIndeterminateVisibility(!shown);
	}

}
