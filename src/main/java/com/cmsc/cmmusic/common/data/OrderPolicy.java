/*
 * Order policy reply. bizInfos starts empty, is never null, and is filled in place by the parser
 * through the live list the getter returns.
 */
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;
import java.util.List;

public class OrderPolicy extends Result {
	private String orderType;

	private List<BizInfo> bizInfos = new ArrayList<BizInfo>();

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public List<BizInfo> getBizInfos() {
		return bizInfos;
	}
}
