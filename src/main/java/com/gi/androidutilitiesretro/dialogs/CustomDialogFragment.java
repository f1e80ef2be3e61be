package com.gi.androidutilitiesretro.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.animation.Animation;

import com.gi.androidutilitiesretro.dialogs.custom.DialogButton;
import com.gi.androidutilitiesretro.dialogs.custom.DialogShowListener;

import java.util.List;

/**
 * Basic DialogFragment that can show any kind of layout with standard and custom features
 */
public class CustomDialogFragment extends DialogFragment {

	private Context context;
	private int theme, viewId, layoutId;
	private List<DialogButton> buttons;
	private Animation animation;
	private DialogShowListener listener;
	private View view;

	/**
	 * Default constructor. Creates a new CustomDialogFragment with the specified arguments
	 * @param context - Context where this dialog will be shown
	 * @param theme - Theme for the dialog
	 * @param viewId - Id of the animated view (0 if none)
	 * @param animation - Animation to apply to the viewId
	 * @param buttons - List of buttons with the button id and OnClickListener
	 * @param layoutId - The id of a Layout resource file
	 */
	public CustomDialogFragment(Context context, int theme, int viewId, Animation animation, List<DialogButton> buttons,
			DialogShowListener listener, int layoutId) {
		this(context, theme, viewId, animation, buttons);
		this.layoutId = layoutId;
		this.listener = listener;
	}

	/**
	 * Default constructor. Creates a new CustomDialogFragment with the specified arguments
	 * @param context - Context where this dialog will be shown
	 * @param theme - Theme for the dialog
	 * @param viewId - Id of the animated view (0 if none)
	 * @param animation - Animation to apply to the viewId
	 * @param buttons - List of buttons with the button id and OnClickListener
	 * @param view - The custom view to show
	 */
	public CustomDialogFragment(Context context, int theme, int viewId, Animation animation, List<DialogButton> buttons,
			DialogShowListener listener, View view) {
		this(context, theme, viewId, animation, buttons);
		this.view = view;
		this.listener = listener;
	}

	public CustomDialogFragment() {
		this.layoutId = -1;
	}

	/**
	 * Private constructor
	 * @param context - Context where this dialog will be shown
	 * @param theme - Theme for the dialog
	 * @param viewId - Id of the animated view (0 if none)
	 * @param animation - Animation to apply to the viewId
	 * @param buttons - List of buttons with the button id and OnClickListener
	 */
	private CustomDialogFragment(Context context, int theme, int viewId, Animation animation, List<DialogButton> buttons) {
		this.context = context;
		this.theme = theme;
		this.viewId = viewId;
		this.animation = animation;
		this.buttons = buttons;
		// -1 marks "no layout resource". onCreateDialog then falls back to view, if one is set.
		this.layoutId = -1;
		this.listener = null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(context != null ? context : getActivity(), theme);

		// A layout takes precedence over a view. If neither is set, the dialog has no content.
		if (layoutId != -1) {
			dialog.setContentView(layoutId);
		} else if (this.view != null) {
			dialog.setContentView(this.view);
		}

		if (buttons != null) {
			DialogButton button;
			for (int i = 0; i < buttons.size(); i++) {
				button = buttons.get(i);
				// Every button id must exist in the content. Otherwise findViewById returns null
				// and this throws NullPointerException.
				dialog.findViewById(button.getButtonId()).setOnClickListener(button.getOnClickListener());
			}
		}

		// Runs only when an animation is given and viewId is non-zero. viewId must then exist in
		// the content.
		if (animation != null && viewId != 0) {
			dialog.findViewById(viewId).startAnimation(animation);
		}
		// Runs last, after content, buttons and animation are set up.
		if (listener != null) {
			listener.onDialogCreated(dialog);
		}

		return dialog;
	}
}
