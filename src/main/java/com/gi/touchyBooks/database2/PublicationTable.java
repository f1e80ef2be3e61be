package com.gi.touchyBooks.database2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gi.androidutilities.exception.CryptoException;
import com.gi.androidutilities.util.crypto.Crypto;
import com.gi.androidutilities.util.crypto.HashUtils;
import com.gi.androidutilities.utils.device.DeviceInfo;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.download.exception.DownloadException;
import com.gi.touchyBooks.download.exception.DownloadStatusException;
import com.gi.touchyBooks.ws.api.model.PublicationInfo;
import com.gi.touchyBooks.ws.dto.Order;
import com.gi.touchyBooks.ws.dto.Publication;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Static helpers over the "lol" table. Every method requires a non-null, open database and throws
 * otherwise. Methods returning a Cursor leave closing it to the caller; the others close their own
 * cursor.
 */
public class PublicationTable {

	/**
	 * This prefix feeds both the md5 encryption key and the secureCode hash, and it is always
	 * followed by the device id. Stored md5 and secureCode values were derived with it, so after a
	 * change, values derived for existing rows no longer match what is stored.
	 */
	public static final String PRIVATE_SECURITY_MD5 = "SECURITY_KEY_PLACEHOLDER";

	/**
	 * Inserta una publicacion
	 * 
	 * @param pDb la base de datos
	 * @param pOrderDate la fecha del pedido
	 * @param pDownloadedDate la fecha de descarga, o null
	 * @param pPublication la publication
	 * @param pContext el contexto, debe ser una Activity
	 * @return el id de la fila insertada
	 * @throws DownloadStatusException si la base de datos no esta abierta o falla el cifrado
	 */
	public static long insertPublication(SQLiteDatabase pDb, Date pOrderDate, Date pDownloadedDate, Publication pPublication, Context pContext)
			throws DownloadStatusException {
		ContentValues values = new ContentValues();
		values.put("_id", pPublication.getId());
		values.put("name", pPublication.getName());
		values.put("language", pPublication.getLanguage());
		values.put("marketId", pPublication.getAppleId());
		values.put("price", pPublication.getPrice());
		values.put("cover", pPublication.getCover());
		values.put("version", pPublication.getVersion());
		values.put("orderDate", pOrderDate.getTime());
		values.put("free", pPublication.isFree());
		values.put("description", (pPublication.getDescription() != null) ? pPublication.getDescription() : "");
		values.put("userRating", pPublication.getUserRating());
		values.put("screenshots", getScreenshots(pPublication));

		// A null or empty md5 leaves the column out of values entirely.
		if ((pPublication.getMd5() != null) && !pPublication.getMd5().equals("")) {
			try {
				// The key includes the device id, so the same md5 encrypted with another device id
				// uses a different key. Any exception here, including a failed cast of pContext to
				// Activity, becomes DownloadStatusException and nothing is inserted.
				values.put("md5", Crypto.encrypt(
						PRIVATE_SECURITY_MD5 + DeviceInfo.getDeviceId((Activity) pContext), pPublication.getMd5()));
			} catch (Exception e) {
				throw new DownloadStatusException();
			}
		}

		values.put("orderType", pPublication.getOrderType());
		values.put("status", pPublication.getStatus());
		if (pDownloadedDate != null) {
			values.put("downloadedDate", pDownloadedDate.getTime());
		} else {
			// A missing download date is stored as 0 rather than NULL, so the column always holds
			// a number.
			values.put("downloadedDate", new Long(0L));
		}

		try {
			if ((pPublication.getId() != null) && (pPublication.getOrderType() != null)) {
				// The secure code is the id, orderType, key prefix and device id joined with no
				// separators, then hashed. For id 42 and orderType 1 the input starts with "421".
				// This Activity cast sits outside any handler that catches ClassCastException, so
				// a non-Activity context propagates instead of becoming DownloadStatusException.
				String secureCode = pPublication.getId().toString() + pPublication.getOrderType().toString()
						+ PRIVATE_SECURITY_MD5 + DeviceInfo.getDeviceId((Activity) pContext);
				values.put("secureCode", HashUtils.hash(secureCode));
			}

			if ((pDb != null) && pDb.isOpen()) {
				// SQLiteDatabase.insert returns -1 when the row cannot be written. That result is
				// returned as is, not turned into an exception.
				return pDb.insert("lol", null, values);
			} else {
				throw new DownloadStatusException();
			}

		} catch (CryptoException e) {
			throw new DownloadStatusException();
		}
	}

	/**
	 * Une las capturas de la publicacion separadas por "###"
	 * 
	 * @param pPublication la publicacion
	 * @return las capturas unidas
	 */
	public static String getScreenshots(PublicationInfo pPublication) {
		// Each entry is followed by "###", including the last one: ["a", "b"] gives "a###b###". A
		// null or empty list gives "".
		StringBuffer buffer = new StringBuffer();
		if (pPublication.getScreens() != null) {
			for (String screenUri : pPublication.getScreens()) {
				buffer.append(screenUri).append("###");
			}
		}
		return buffer.toString();
	}

	/**
	 * Inserta la informacion de una publicacion
	 * 
	 * @param pDb la base de datos
	 * @param pPublication la publicacion
	 * @param pContext el contexto, debe ser una Activity
	 * @return el id de la fila insertada
	 * @throws DownloadStatusException si la base de datos no esta abierta o falla el cifrado
	 */
	public static long insertPublicationInfo(SQLiteDatabase pDb, PublicationInfo pPublication, Context pContext)
			throws DownloadStatusException {
		// Unlike insertPublication, this sets neither orderDate nor downloadedDate. It also maps
		// an IllegalStateException to DownloadStatusException.
		ContentValues values = new ContentValues();
		values.put("_id", pPublication.getId());
		values.put("name", pPublication.getName());
		values.put("language", pPublication.getLanguage());
		values.put("marketId", pPublication.getAppleId());
		values.put("price", pPublication.getPrice());
		values.put("cover", pPublication.getCover());
		values.put("version", pPublication.getVersion());
		values.put("free", pPublication.isFree());
		values.put("description",
				(pPublication.getDescription() != null) ? pPublication.getDescription() : "");
		values.put("userRating", pPublication.getUserRating());
		values.put("screenshots", getScreenshots(pPublication));

		if ((pPublication.getMd5() != null) && !pPublication.getMd5().equals("")) {
			try {
				values.put("md5", Crypto.encrypt(
						PRIVATE_SECURITY_MD5 + DeviceInfo.getDeviceId((Activity) pContext), pPublication.getMd5()));
			} catch (Exception e) {
				throw new DownloadStatusException();
			}
		}

		values.put("orderType", pPublication.getOrderType());
		values.put("status", pPublication.getStatus());

		try {
			if ((pPublication.getId() != null) && (pPublication.getOrderType() != null)) {
				String secureCode = pPublication.getId().toString() + pPublication.getOrderType().toString()
						+ PRIVATE_SECURITY_MD5 + DeviceInfo.getDeviceId((Activity) pContext);
				values.put("secureCode", HashUtils.hash(secureCode));
			}

			if ((pDb != null) && pDb.isOpen()) {
				return pDb.insert("lol", null, values);
			} else {
				throw new DownloadStatusException();
			}

		} catch (CryptoException e) {
			throw new DownloadStatusException();
		} catch (IllegalStateException e) {
			throw new DownloadStatusException();
		}
	}
	
	/**
	 * Inserta los valores dados
	 * 
	 * @param db la base de datos
	 * @param values los valores
	 * @param pContext el contexto, debe ser una Activity
	 * @return el id de la fila insertada
	 * @throws DownloadStatusException si la base de datos no esta abierta o falla el cifrado
	 */
	public static long insertValues(SQLiteDatabase db, ContentValues values, Context pContext) throws DownloadStatusException {

		// if an md5 is given, it is stored encrypted
		String secureMd5;
		// Only md5 is transformed, and no secureCode is computed here. values is changed in place,
		// so afterwards the caller's object holds the encrypted md5.
		secureMd5 = values.getAsString("md5");
		if ((secureMd5 != null) && !secureMd5.equals("")) {
			try {
				values.put("md5", Crypto.encrypt(
						PRIVATE_SECURITY_MD5 + DeviceInfo.getDeviceId((Activity) pContext), secureMd5));
			} catch (Exception e) {
				throw new DownloadStatusException();
			}
		}
		if ((db != null) && db.isOpen()) {
			return db.insert("lol", null, values);
		} else {
			throw new DownloadStatusException();
		}
	}


	/**
	 * Guarda una publicacion a partir de un objeto order
	 * 
	 * @param pDb la base de datos
	 * @param pOrder el objeto order
	 * @param pContext el contexto, debe ser una Activity
	 * @return el id de la fila insertada
	 * @throws DownloadStatusException si la base de datos no esta abierta
	 */
	public static long insertOrder(SQLiteDatabase pDb, Order pOrder, Context pContext) throws DownloadStatusException {

		if ((pDb != null) && pDb.isOpen()) {
			// Passing null as the downloaded date makes insertPublication store 0.
			return PublicationTable.insertPublication(pDb, pOrder.getDate(), null, pOrder.getPublication(), pContext);
		} else {
			throw new DownloadStatusException();
		}
	}

	/**
	 * Actualiza los valores de una publicacion; el md5 se guarda cifrado y se recalcula el codigo de seguridad
	 * 
	 * @param db la base de datos
	 * @param id el id de la publicacion
	 * @param values los valores
	 * @param context el contexto, debe ser una Activity
	 * @return cierto si se actualizo alguna fila
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static boolean updateValues(SQLiteDatabase db, long id, ContentValues values, Context context) throws DownloadException {

		// values is changed in place, so afterwards the caller's object holds the encrypted md5
		// and any new secureCode.
		String secureMd5 = values.getAsString("md5");
		if ((secureMd5 != null) && !secureMd5.equals("")) {
			try {
				values.put("md5", Crypto.encrypt(
						PRIVATE_SECURITY_MD5 + DeviceInfo.getDeviceId((Activity) context), secureMd5));
			} catch (Exception e) {
				// si falla el cifrado se guarda el md5 tal cual
			}
		}

		Long idPublication = values.getAsLong("_id");
		Long orderType = values.getAsLong("orderType");
		try {
			// secureCode is rewritten only when values carries both _id and orderType. Otherwise
			// the stored code is left as it was.
			if ((idPublication != null) && (orderType != null)) {
				String secureCode = idPublication.toString() + orderType.toString() + PRIVATE_SECURITY_MD5
						+ DeviceInfo.getDeviceId((Activity) context);
				values.put("secureCode", HashUtils.hash(secureCode));
			}
		} catch (CryptoException e1) {
			Logger.log("TouchyBooksDatabase", "OrderQuery", "Error obteniendo el secureId");
		}

		if ((db != null) && db.isOpen()) {
			// id is a long, so concatenating it into the where clause gives a plain numeric
			// comparison with no quoting needed.
			return db.update("lol", values, "_id=" + id, null) > 0;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Actualiza el estado de la descarga de una publicacion
	 * 
	 * @param db la base de datos
	 * @param id el id de la publicacion
	 * @param newStatus el nuevo estado
	 * @return cierto si se actualizo alguna fila
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static boolean updateStatus(SQLiteDatabase db, long id, int newStatus) throws DownloadException {

		ContentValues values = new ContentValues();
		values.put("status", newStatus);
		if ((db != null) && db.isOpen()) {
			return db.update("lol", values, "_id=" + id, null) > 0;
		}
		// No se puede asgurar que no haya excepcion, si no hay acceso a la DB informar
		else {
			throw new DownloadException();
		}
	}

	/**
	 * updateStatus under the name the shelf uses.
	 */
	public static boolean setStatus(SQLiteDatabase db, long id, int newStatus) throws DownloadException {
		return updateStatus(db, id, newStatus);
	}

	/**
	 * Actualiza el tipo de pedido de una publicacion
	 */
	public static boolean updateOrderType(SQLiteDatabase pDb, long pId, int pNewOrder) throws DownloadException {
		// Only orderType is written here. Unlike updateValues, this does not recompute secureCode.
		ContentValues values = new ContentValues();
		values.put("orderType", pNewOrder);
		if ((pDb != null) && pDb.isOpen()) {
			return pDb.update("lol", values, "_id=" + pId, null) > 0;
		}
		// No se puede asgurar que no haya excepcion, si no hay acceso a la DB informar
		else {
			throw new DownloadException();
		}
	}

	/**
	 * Marca con tipo de pedido 3 y estado 5 las publicaciones con el marketId dado
	 */
	public static boolean setFailedByMarketId(SQLiteDatabase db, String pMarketId) throws DownloadException {
		ContentValues values = new ContentValues();
		// Every row with this marketId is updated, not just one. String.valueOf turns a null
		// marketId into the text "null", so a null argument matches rows holding that text, not
		// NULL rows.
		values.put("orderType", 3);
		values.put("status", 5);
		if ((db != null) && db.isOpen()) {
			return db.update("lol", values, "marketId=?", new String[] { String.valueOf(pMarketId) }) > 0;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Actualiza la fecha de instalacion de la publicacion
	 * 
	 * @param db la base de datos
	 * @param id el id de la publicacion
	 * @param pDate la fecha de instalacion
	 * @return cierto si se actualizo alguna fila
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static boolean updateInstalledDate(SQLiteDatabase db, long id, long pDate) throws DownloadException {

		ContentValues values = new ContentValues();
		values.put("installedDate", pDate);
		if ((db != null) && db.isOpen()) {
			return db.update("lol", values, "_id=" + id, null) > 0;
		}
		// No se puede asgurar que no haya excepcion, si no hay acceso a la DB informar
		else {
			throw new DownloadException();
		}
	}

	/**
	 * Elimina una publicacion por su id
	 * 
	 * @param db la base de datos
	 * @param id el id de la publicacion
	 * @return el numero de filas eliminadas
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static int deleteById(SQLiteDatabase db, long id) throws DownloadException {
		if ((db != null) && db.isOpen()) {
			return db.delete("lol", "_id=" + id, null);
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Elimina las publicaciones con el marketId dado y tipo de pedido 3
	 */
	public static int deleteByMarketId(SQLiteDatabase pDb, String pMarketId) throws DownloadException {
		if ((pDb != null) && pDb.isOpen()) {
			// Null handling is the same as in setFailedByMarketId. Rows with the same marketId but
			// another orderType are kept.
			return pDb.delete("lol", "marketId=? AND orderType=3", new String[] { String.valueOf(pMarketId) });
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Devuelve las peticiones con su estado
	 * 
	 * @param db la base de datos
	 * @return el cursor con las ordenes
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static Cursor queryOrderStates(SQLiteDatabase db) throws DownloadException {

		if ((db != null) && db.isOpen()) {
			final String[] columns = new String[] { "_id", "cover", "status", "downloadedDate", "orderType" };

			Cursor c = db.query("lol", columns, null, null, null, null, null);

			// The cursor is returned positioned on the first row. With no rows, isAfterLast is
			// already true. The caller must close it.
			c.moveToFirst();
			return c;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Busca las publicaciones que tienen alguna operacion pendiente
	 * 
	 * @param db la base de datos
	 * @return el cursor
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static Cursor queryPending(SQLiteDatabase db) throws DownloadException {

		if ((db != null) && db.isOpen()) {
			final String[] columns = new String[] { "_id", "name", "cover", "version", "status", "downloadedDate",
					"orderType", "free", "userRating", "marketId" };

			// A row is pending if its status is 2, 3, 7 or 8, or if its orderType is 3 whatever
			// its status. queryDownloading uses the same statuses minus 3 and has no orderType
			// test.
			String where = "status=3 OR status=2 OR status=7 OR status=8 OR orderType=3";

			Cursor c = db.query("lol", columns, where, null, null, null, null);

			c.moveToFirst();
			return c;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Devuelve cierto si hay publicaciones pendientes de descarga
	 * 
	 * @param pDb la base de datos
	 * @return cierto si hay publicaciones pendientes
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static Boolean hasPending(SQLiteDatabase pDb) throws DownloadException {
		if ((pDb != null) && pDb.isOpen()) {
			Cursor c = queryPending(pDb);
			// This relies on queryPending having already called moveToFirst. The cursor is closed
			// here.
			Boolean result = !c.isAfterLast();
			c.close();
			return result;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Devuelve todas las publicaciones que se encuentran descargandose
	 * 
	 * @param db la base de datos
	 * @return un cursor
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static Cursor queryDownloading(SQLiteDatabase db) throws DownloadException {

		if ((db != null) && db.isOpen()) {
			final String[] columns = new String[] { "_id", "cover", "name", "status", "downloadUrl", "downloadedDate",
					"orderType" };

			String where = "status=2 OR status=8 OR status=7";

			Cursor c = db.query("lol", columns, where, null, null, null, null);

			c.moveToFirst();
			return c;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Publicaciones que esperan a ser descargadas
	 * 
	 * @param db la base de datos
	 * @return cursor
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static Cursor queryWaiting(SQLiteDatabase db) throws DownloadException {

		if ((db != null) && db.isOpen()) {
			final String[] columns = new String[] { "_id", "cover", "version", "name", "status", "downloadUrl",
					"downloadedDate", "orderType" };

			String where = "status=6";

			Cursor c = db.query("lol", columns, where, null, null, null, null);

			c.moveToFirst();
			return c;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Consultamos las publicaciones con order de tipo 3
	 * 
	 * @param pDb la base de datos
	 * @return una lista de strings con los marketId de las publicaciones, cierra el cursor
	 * @throws DownloadException una excepcion en caso de que no se haya abierto correctamente la bd
	 */
	public static List<String> listOrderMarketIds(SQLiteDatabase pDb) throws DownloadException {

		if ((pDb != null) && pDb.isOpen()) {
			List<String> ret = new LinkedList<String>();

			final String[] columns = new String[] { "_id", "marketId", "orderType" };

			String where = "orderType=3";

			Cursor c = pDb.query("lol", columns, where, null, null, null, null);

			c.moveToFirst();
			int columnIndex = c.getColumnIndexOrThrow("marketId");
			while (!c.isAfterLast()) {
				// A NULL marketId is added to the list as null.
				ret.add(c.getString(columnIndex));
				c.moveToNext();
			}
			c.close();
			return ret;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Devuelve una publicacion desde la base de datos
	 * 
	 * @param db la base de datos
	 * @param id el id de la publicacion
	 * @return un cursor con la publicacion
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static Cursor queryPublication(SQLiteDatabase db, long id) throws DownloadException {

		if ((db != null) && db.isOpen()) {
			final String[] columns = new String[] { "_id", "name", "language", "marketId", "price", "cover",
					"version", "orderDate", "description", "userRating", "md5", "orderType", "status",
					"downloadedDate" };

			String where = "_id=" + id;

			Cursor c = db.query("lol", columns, where, null, null, null, null);

			c.moveToFirst();
			return c;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Devuelve el user rating de una publicacion
	 * 
	 * @param pDb la base de datos
	 * @param pId el id de la publicacion
	 * @return el user rating, o 0 si no existe
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static int getUserRating(SQLiteDatabase pDb, long pId) throws DownloadException {
		int responseValue = 0;

		if ((pDb != null) && pDb.isOpen()) {
			final String[] columns = new String[] { "_id", "userRating" };
			String where = "_id=" + pId;
			Cursor c = pDb.query("lol", columns, where, null, null, null, null);

			c.moveToFirst();
			// A missing row gives 0, the same value as a stored rating of 0.
			if (!c.isAfterLast()) {
				responseValue = c.getInt(c.getColumnIndexOrThrow("userRating"));
			}
			c.close();
		} else {
			throw new DownloadException();
		}
		return responseValue;
	}

	/**
	 * Devuelve la fecha de instalacion de una publicacion
	 * 
	 * @param pDb la base de datos
	 * @param pId el id de la publicacion
	 * @return la fecha de instalacion, o null si no existe
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static Long getInstalledDate(SQLiteDatabase pDb, long pId) throws DownloadException {
		Long responseValue = null;

		if ((pDb != null) && pDb.isOpen()) {

			final String[] columns = new String[] { "_id", "installedDate" };

			String where = "_id=" + pId;

			Cursor c = pDb.query("lol", columns, where, null, null, null, null);

			c.moveToFirst();
			if (!c.isAfterLast()) {
				// null is returned only when no row exists. An existing row is read with getLong,
				// so it never yields null.
				responseValue = c.getLong(c.getColumnIndexOrThrow("installedDate"));
			}
			c.close();
		} else {
			throw new DownloadException();
		}
		return responseValue;
	}

	/**
	 * Se consulta la publicacion para verificar una publicacion
	 * 
	 * @param db la base de datos
	 * @param id el id de la publicacion
	 * @return un cursor con el md5, el tipo de pedido y el codigo de seguridad
	 * @throws DownloadException excepcion al acceder a la bd
	 */
	public static Cursor queryVerification(SQLiteDatabase db, long id) throws DownloadException {

		if ((db != null) && db.isOpen()) {

			final String[] columns = new String[] { "_id", "md5", "orderType", "secureCode" };

			String where = "_id=" + id;

			Cursor c = db.query("lol", columns, where, null, null, null, null);

			c.moveToFirst();
			return c;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Se consulta para ver si una publicacion existe
	 * 
	 * @param pDb la base de datos
	 * @param pId el id de la publicacion
	 * @return cierto si existe, falso en otro caso
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static boolean exists(SQLiteDatabase pDb, long pId) throws DownloadException {
		if ((pDb != null) && pDb.isOpen()) {

			final String[] columns = new String[] { "_id" };

			String where = "_id=" + pId;

			Cursor c = pDb.query("lol", columns, where, null, null, null, null);

			c.moveToFirst();
			boolean exist = !c.isAfterLast();
			c.close();
			return exist;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Busca el id de la publicacion a partir de su MarketId, si no existe devuelve null
	 * 
	 * @param pDb la base de datos
	 * @param pMarketId el marketId
	 * @return el id, o null
	 * @throws DownloadException si la base de datos no esta abierta
	 */
	public static Long findIdByMarketId(SQLiteDatabase pDb, String pMarketId) throws DownloadException {
		if ((pDb != null) && pDb.isOpen()) {

			final String[] columns = new String[] { "_id" };

			String where = "marketId=?";

			// When several rows share the marketId, only the first returned row's id is used, and
			// no ordering is requested.
			Cursor c = pDb.query("lol", columns, where, new String[] { String.valueOf(pMarketId) }, null, null, null);
			Long id = null;

			c.moveToFirst();
			if (!c.isAfterLast()) {
				id = c.getLong(c.getColumnIndexOrThrow("_id"));
			}
			c.close();
			return id;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Devuelve cierto si existe una publicacion con el marketId dado y tipo de pedido 0
	 */
	public static boolean hasPurchased(SQLiteDatabase pDb, String pMarketId) throws DownloadException {
		if ((pDb != null) && pDb.isOpen()) {

			final String[] columns = new String[] { "_id" };

			String where = "marketId=? AND orderType=0";

			Cursor c = pDb.query("lol", columns, where, new String[] { String.valueOf(pMarketId) }, null, null, null);
			c.moveToFirst();
			boolean hasPurchased = !c.isAfterLast();
			c.close();
			return hasPurchased;
		} else {
			throw new DownloadException();
		}
	}

	/**
	 * Devuelve cierto si la publicacion tiene tipo de pedido 1
	 */
	public static boolean isOwned(SQLiteDatabase pDb, long pId) throws DownloadException {
		if ((pDb != null) && pDb.isOpen()) {
			final String[] columns = new String[] { "_id", "orderType" };
			String where = "_id=" + pId;
			Cursor c = pDb.query("lol", columns, where, null, null, null, null);
			c.moveToFirst();

			// The row must exist. With no matching row the cursor is after the last row and getInt
			// throws. Only orderType 1 counts as owned, whereas hasPurchased looks for orderType
			// 0.
			int orderType = c.getInt(c.getColumnIndexOrThrow("orderType"));
			c.close();
			return orderType == 1;
		} else {
			throw new DownloadException();
		}
	}
}
