package com.gi.touchyBooks.ws.dto;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The user's orders, in the server's order and by publication id.
 */
public class Orders {

	private final LinkedList<Order> ordersList;
	private final HashMap<Long, Order> ordersByPublicationId;

	public Orders(LinkedList<Order> ordersList, HashMap<Long, Order> ordersByPublicationId) {
		this.ordersList = ordersList;
		this.ordersByPublicationId = ordersByPublicationId;
	}

	public LinkedList<Order> getOrdersList() {
		return ordersList;
	}
}
