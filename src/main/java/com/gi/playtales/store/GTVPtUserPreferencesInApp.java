/*
 * Extends the base settings screen with a parental-control checkbox and a row that requests a
 * restore of store transactions, allowed at most once per 24 hours. Both rows are added by
 * overriding addServerSyncPreference, which the base class calls while building its screen, so
 * they appear in the control category after the sync row. The restore row reads and stamps the
 * same last_market_sync_running key in the private preferences file that the base class checks.
 */
package com.gi.playtales.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.widget.Toast;

public class GTVPtUserPreferencesInApp			extends	GTVPtUserPreferences
{
   //~ Private attributes --------------------------------------------------------------------------------------------------------------------------------
   
   private PreferenceScreen                  restoreTransactionsScreen2;

   //~ Protected methods ---------------------------------------------------------------------------------------------------------------------------------
   
   @Override
   protected void onResume()
   {
      super.onResume();
      
      // Private methods are not overridden, so super.onResume ran the base class's own check; this
      // call applies the same 24-hour rule to restoreTransactionsScreen2, and does nothing until
      // the screen has been built.
      isRestoreEnabled();
   }
   
   @Override
   protected void addServerSyncPreference( PreferenceCategory category )
   {
	   super.addServerSyncPreference(category);
      
	   CheckBoxPreference lockCatalogPref = new CheckBoxPreference( context );
       // The checked state persists under lock_store in the shared preferences file named in the
       // base onCreate, because that name is set before the screen is built.
       lockCatalogPref.setKey( "lock_store" );
       lockCatalogPref.setTitle( AppResources.Strings.parentalControl );
       lockCatalogPref.setSummary( AppResources.Strings.toggle_pref_summary_lock_store);
       category.addPreference( lockCatalogPref );
       
      this.restoreTransactionsScreen2 = getPreferenceManager().createPreferenceScreen( context );
      this.restoreTransactionsScreen2.setTitle( AppResources.Strings.pref_title_restoring_transactions );
      this.restoreTransactionsScreen2.setSummary( AppResources.Strings.pref_summary_restoring_transactions );
      this.restoreTransactionsScreen2.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener()
      {
         public boolean onPreferenceClick(Preference preference)
         {
            // When enabled, the handler clears the three restore keys and stamps the current time
            // as the last restore, which keeps the row disabled for the next 24 hours; otherwise
            // nothing is written.
            if ( isRestoreEnabled() )
            {
               SharedPreferences.Editor edit = getApplication()
                   .getSharedPreferences( "Resoring_Transactions_Preferences", Context.MODE_PRIVATE ).edit();
   
               edit.remove( "market_sync" );
               edit.remove( "market_sync_running" );
               edit.remove( "restoring_notify_ids" );
            
               edit.putLong( "last_market_sync_running", System.currentTimeMillis() );
               edit.commit();
            }
            
            // The row is disabled and the toast is shown on every tap, even when the window had
            // not passed and nothing was written.
            restoreTransactionsScreen2.setEnabled( false );
            Toast.makeText( context, AppResources.Strings.pref_toast_restoring_transactions, Toast.LENGTH_SHORT ).show(); 
            
            return false;
         }
      } );
      category.addPreference( this.restoreTransactionsScreen2 );
   }
   
   //~ Private methods -----------------------------------------------------------------------------------------------------------------------------------
   
	private boolean isRestoreEnabled()
	{
	  boolean enabled = false;

	  if (this.restoreTransactionsScreen2 != null)
	  {
	     long lastMarketSync = this.getApplication()
	                                  .getSharedPreferences( "Resoring_Transactions_Preferences", Context.MODE_PRIVATE )
	                                  .getLong( "last_market_sync_running", 0);
	     
	     // Se habilita si ha pasado mas de un dia desde la ultima sincronizacion
	     if (lastMarketSync + 86400000L < System.currentTimeMillis())
	     {
	        enabled = true;
	     }
	  
	     this.restoreTransactionsScreen2.setEnabled( enabled );
	  }
	  
	  return enabled;
	}
}
