package com.gi.touchyBooks.core.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationFactory {
	/**
	 * Construlle una notificación standard que muestra en el panel un mensajes con un icono
	 * 
	 * @param context, El contexto donde se muestra
	 * @param appClass Clase de las application
	 * @param icon, el identificador del recurso con el icono que se muestra
	 * @param tickerText el mensaje que se muestra "up notificar" en el panel de notificaciones
	 * @param when el instante de la notificación
	 * @param title Titulo del texto que se muestra
	 * @param message, mensaje que se muestra en el texto
	 * @return la notificación construida
	 */
	public static Notification buildNotification (Context context, Class<?> appClass, int icon, 
			String tickerText, long when, String title, String message) {
		Intent notificationIntent = new Intent(context, appClass); 
		// Request code 0 means that, for the same appClass, every notification built here
		// resolves to the same PendingIntent; it is immutable, as Android 12 requires.
		PendingIntent contentIntent = PendingIntent.getActivity(
				context, 0, 
				notificationIntent, 
				PendingIntent.FLAG_IMMUTABLE);
		
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(icon)
				.setTicker(tickerText)
				.setWhen(when)
				.setContentTitle(title)
				.setContentText(message)
				.setContentIntent(contentIntent)
				.build();
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		// Alternating off/on durations in ms: 0 off, 100 on, 200 off, 300 on. With DEFAULT_VIBRATE
		// set, the platform's default pattern is used instead.
		notification.vibrate = new long[] {0,100,200,300};
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// Opaque green, 300 ms on and 1000 ms off. The LED is shown only because FLAG_SHOW_LIGHTS
		// is set.
		notification.ledARGB = 0xff00ff00;
		notification.ledOnMS = 300;
		notification.ledOffMS = 1000;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;//Invisible al hacer clic
		
		return notification;
	}
}
