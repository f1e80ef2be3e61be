/*
 * The plain placeholder that the ad-network stand-ins (Mobclix, Smaato, madhouse, LeadBolt) show
 * where their network would show an ad: a banner-high solid bar in the network's colour with its
 * name in white.
 */
package standin;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdPlaceholder {

	public static TextView show(TextView view, String network, int colour) {
		view.setText(network + " ad");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(colour);
		view.setGravity(Gravity.CENTER);
		view.setMinHeight((int) (50 * view.getResources().getDisplayMetrics().density));
		return view;
	}
}
