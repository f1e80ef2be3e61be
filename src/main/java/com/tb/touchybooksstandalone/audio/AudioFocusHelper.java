package com.tb.touchybooksstandalone.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * Requests and abandons audio focus for the music stream.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener
{
	//Connection with the device audio
	AudioManager audioManager;
	Context context;
	
	/**
	 * Base setting
	 * @param context The context owner.
	 */
	public AudioFocusHelper(Context context)
	{
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		this.context = context;
	}
	
	/**
	 * Requests audio focus.
	 * @return whether the focus was granted.
	 */
	public boolean requestFocus()
	{
		// Stays false below API level 8, so callers there always see focus as not granted.
		boolean result = false;
			
		//Audio focus is only available from API level 8
		if (Build.VERSION.SDK_INT >= 8)
		{
			//Request audio focus on the music stream
			result = 1 == audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		}
		//Return if the requested focus has been given.
		return result;
	}
	
	/**
	 * Lose our focus.
	 * @return if we've properly lost the focus
	 */
	public boolean abandonFocus()
	{
		// Stays false below API level 8, so abandoning is reported as failed there.
		boolean result = false;
		
		//Audio focus is only available from API level 8
		if (Build.VERSION.SDK_INT >= 8)
		{
			//Abandon the audio focus through this class.
			result = 1 == audioManager.abandonAudioFocus(this);
		}
		return result;
	}
	
	/**
	 * Call back when something happens to our focus
	 * @param focusChange the kind of focus change
	 */
	@Override
  	public void onAudioFocusChange(int focusChange) 
	{
		//Focus changes are not acted upon
    	switch (focusChange) 
    	{ 
			// Every focus change is ignored, so playback keeps going when focus is lost.
			case AudioManager.AUDIOFOCUS_GAIN: 
				//Audio focus granted
				break; 
			case AudioManager.AUDIOFOCUS_LOSS: 
				//Audio focus loss
				break; 
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: 
				//Audio focus lost for a short time
				break; 
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: 
				//Audio focus lost for a short time, playing quieter is allowed
				break;
    	}
  	}
}
