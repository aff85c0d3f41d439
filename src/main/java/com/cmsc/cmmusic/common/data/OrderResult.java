/*
 * Reply to an order action, carrying only resCode and resMsg.
 */
package com.cmsc.cmmusic.common.data;

public class OrderResult extends Result {
}
