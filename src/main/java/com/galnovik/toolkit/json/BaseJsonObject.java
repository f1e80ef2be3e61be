package com.galnovik.toolkit.json;

/**
 * Base of the reply objects that BtHttp fills.
 */
public class BaseJsonObject {
}
