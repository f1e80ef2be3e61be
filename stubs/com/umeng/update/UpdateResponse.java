/*
 * Stand-in for the umeng update SDK: the newest version as the update server gave it.
 */
package com.umeng.update;

public class UpdateResponse {
	public String version;
	public String updateLog;
	public String path;
}
