/*
 * One offer from an order policy: its business code, a description, and a price string in integer
 * fen, for example "1500", which getPriceString shows as 15.00元.
 */
package com.cmsc.cmmusic.common.data;

public class BizInfo {
	private String bizCode;

	private String price;// 分

	private String description;

	public String getBizCode() {
		return bizCode;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
