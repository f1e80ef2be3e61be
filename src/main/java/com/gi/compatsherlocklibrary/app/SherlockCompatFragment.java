package com.gi.compatsherlocklibrary.app;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.actionbarsherlock.app.SherlockFragment;
import com.gi.compatlibrary.app.ContentShownCallback;

/**
 * The action-bar twin of ProgressFragment: its own view is hidden while its data loads, and the
 * action bar's progress shows meanwhile.
 */
public class SherlockCompatFragment extends SherlockFragment implements ContentShownCallback {

	@Override
	public void setContentShown(boolean shown, boolean animate) {
		View content = getView();
		if (content == null || getSherlockActivity() == null) {
			return;
		}
		if (animate) {
			content.startAnimation(AnimationUtils.loadAnimation(getActivity(),
					shown ? android.R.anim.fade_in : android.R.anim.fade_out));
		}
		content.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(!shown);
	}
}
