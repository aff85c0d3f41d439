// Stand-in for the ordering server, a billing service: every order is unpaid unless a test sets paid.
package sdkserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class SdkServer {
	public static boolean paid;
	public static final Map<String, String> PRICES = new HashMap<>();
	public static String lastRequest;
	private static final Map<String, Integer> ORDERS = new HashMap<>();

	public static String start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath().substring(15);
			String request = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			lastRequest = path + " " + request;
			String id = field(request, path.startsWith("album") ? "albumId" : "musicId");
			String body = "<resCode>000000</resCode><resMsg>成功</resMsg>";
			if (path.equals("filter/check"))
				body = body.replace("成功", field(request, "bizCode") + "无优惠");
			else if (path.equals("album/orderCount"))
				body += "<orderCount>" + ORDERS.getOrDefault(id, 0) + "</orderCount>";
			else if (path.equals("order/policy"))
				body += "<orderType>net</orderType><BizInfo><bizCode>BIZ" + id + "</bizCode><price>"
						+ PRICES.getOrDefault(id, "") + "</price><description>" + id + "</description></BizInfo>";
			else if (!paid)
				body = "<resCode>300001</resCode><resMsg>未付费</resMsg>";
			else if (path.startsWith("album"))
				ORDERS.merge(id, 1, Integer::sum);
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(("<response>" + body + "</response>").getBytes("UTF-8"));
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static String field(String request, String name) {
		return request.replaceAll("(?s).*<" + name + ">(.*?)</" + name + ">.*", "$1");
	}
}
