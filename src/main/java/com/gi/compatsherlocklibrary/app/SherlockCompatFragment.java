package com.gi.compatsherlocklibrary.app;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.gi.compatlibrary.app.ContentShownCallback;

/**
 * The action-bar twin of ProgressFragment: its own view is hidden while its data loads, and the
 * activity's progress shows meanwhile. A plain support fragment, so that the action-bar screens
 * and the TV list (no action bar) can both hold it.
 */
public class SherlockCompatFragment extends Fragment implements ContentShownCallback {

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
