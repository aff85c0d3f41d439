/*
 * Fills a Result from a server reply by walking the XML start tags in order, matching each by name
 * at any depth. The tags resCode and resMsg fit every Result. The policy tags cast the target to
 * OrderPolicy, so they must only appear when parsing an OrderPolicy. Unknown tags are skipped, and
 * the stream is closed after a complete parse.
 */
package com.cmsc.cmmusic.common;

import android.util.Xml;

import com.cmsc.cmmusic.common.data.BizInfo;
import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.Result;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class XmlPullParserUtils {
	static Result getResult(InputStream in) throws Exception {
		return parse(in, new Result());
	}

	static <T extends Result> T parse(InputStream in, T result) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		BizInfo bizInfo = null;
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type != XmlPullParser.START_TAG)
				continue;
			switch (parser.getName()) {
			case "resCode":
				result.setResCode(parser.nextText());
				break;
			case "resMsg":
				result.setResMsg(parser.nextText());
				break;
			case "orderType":
				((OrderPolicy) result).setOrderType(parser.nextText());
				break;
			case "BizInfo":
				// Each BizInfo tag starts a new entry, and the bizCode, price and description tags
				// that follow fill the most recent one.
				bizInfo = new BizInfo();
				((OrderPolicy) result).getBizInfos().add(bizInfo);
				break;
			case "bizCode":
				// A bizCode, price or description tag before any BizInfo tag throws
				// NullPointerException, since bizInfo is still null.
				bizInfo.setBizCode(parser.nextText());
				break;
			case "price":
				bizInfo.setPrice(parser.nextText());
				break;
			case "description":
				bizInfo.setDescription(parser.nextText());
				break;
			}
		}
		in.close();
		return result;
	}
}
