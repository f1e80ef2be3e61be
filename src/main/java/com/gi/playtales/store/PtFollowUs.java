/*
 * Shows the follow-us screen. Tablet layouts are locked to landscape and get FollowUsFragment2;
 * other layouts are locked to portrait and get FollowUsListFragment. The fragment is added only on
 * a fresh start, since the fragment manager restores it after a recreation.
 */
package com.gi.playtales.store;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.gi.actionbarsherlockcustom.app.CustomSherlockFragmentActivity;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;

public class PtFollowUs                       extends  CustomSherlockFragmentActivity
{
   //~ Override methods ----------------------------------------------------------------------------------------------------------------------------------

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      
      setContentView( AppResources.Layouts.pt_follow_us );
      
      // Computed once and used for both the orientation and the choice of fragment.
      boolean isTablet = ScreenLayoutUtils.isTabletLayout( this );
      
	  // Comprobar si es una tablet
	  if ( isTablet )
	  {
		 // Rotar el dispositivo a horizontal
		  setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
	  }
	  else
	  {
		  setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	  }
	  
	  if (savedInstanceState == null)
      {
         FragmentManager fm   = this.getSupportFragmentManager();
         FragmentTransaction ft = fm.beginTransaction();
         
         Fragment f = ( isTablet ? new FollowUsFragment2() : new FollowUsListFragment() );
         
         ft.add( android.R.id.content, f );
         ft.commit();
      }
   }
}
