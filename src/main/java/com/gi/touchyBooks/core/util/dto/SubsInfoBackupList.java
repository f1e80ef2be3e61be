package com.gi.touchyBooks.core.util.dto;

import com.gi.webservicelibrary.model.AbstractEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription purchases that wait for the server's acceptance.
 */
public class SubsInfoBackupList extends AbstractEntity {

	private List<SubsInfoBackup> list = new ArrayList<SubsInfoBackup>();

	public List<SubsInfoBackup> getList() {
		return list;
	}
}
