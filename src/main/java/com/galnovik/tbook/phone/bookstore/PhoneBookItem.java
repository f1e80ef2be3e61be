/*
 * Phone-side type for a store book entry; it adds nothing to PadBookStoreItem.
 */
package com.galnovik.tbook.phone.bookstore;

import com.galnovik.tbook.pad.bookstore.PadBookStoreItem;

public class PhoneBookItem extends PadBookStoreItem {
}
