// Stand-in for the directions web service (not reachable here): a small local HTTP server that
// answers GET .../json?origin=lat,lng&destination=lat,lng&sensor=false&mode=M with one route of
// one leg, computed from the request: the great-circle distance, the time it takes at a speed per
// mode, and one step whose encoded polyline runs from origin to destination.
// Run: java stubs/directions/DirectionsServer.java [port]   (prints the base URL to give the app)
package directions;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DirectionsServer implements HttpHandler {
    static final double EARTH_RADIUS_KM = 6371.0;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("-Ddirections.url=http://127.0.0.1:" + server.getAddress().getPort() + "/maps/api/directions/");
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new DirectionsServer());
        server.start();
        return server;
    }

    public void handle(HttpExchange exchange) throws IOException {
        String body;
        int status = 200;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!exchange.getRequestURI().getPath().endsWith("/json")) {
                throw new IllegalArgumentException("only json output");
            }
            body = route(point(query.get("origin")), point(query.get("destination")), query.get("mode"));
        } catch (RuntimeException e) {
            // Answers with HTTP 400 in this stub, whereas the real service replies 200 and reports
            // INVALID_REQUEST only in the body's status.
            status = 400;
            body = "{\"routes\":[],\"status\":\"INVALID_REQUEST\"}";
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String route(double[] origin, double[] destination, String mode) {
        double km = greatCircleKm(origin, destination);
        double speed = "walking".equals(mode) ? 5 : "bicycling".equals(mode) ? 15 : 50;
        long minutes = Math.round(km / speed * 60);
        // Always writes "hours" and "mins", so 61 minutes gives "1 hours 1 mins", where the real
        // service uses singular forms such as "1 hour 1 min".
        String duration = minutes < 60 ? minutes + " mins" : (minutes / 60) + " hours " + (minutes % 60) + " mins";
        String points = encode(origin, destination).replace("\\", "\\\\");
        // Only distance, duration and one step's polyline are given; the real response also
        // carries addresses, start and end locations, bounds and an overview polyline.
        return String.format(Locale.US, "{\"routes\":[{\"legs\":[{\"distance\":{\"text\":\"%.1f km\",\"value\":%d},"
                + "\"duration\":{\"text\":\"%s\",\"value\":%d},\"steps\":[{\"polyline\":{\"points\":\"%s\"}}]}]}],"
                + "\"status\":\"OK\"}", km, Math.round(km * 1000), duration, minutes * 60, points);
    }

    static double greatCircleKm(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Encoded polyline: each coordinate in 1e-5 degrees as a delta from the last, zig-zag signed, in 5-bit chunks + 63. */
    static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    static void encodeValue(long delta, StringBuilder out) {
        long v = delta < 0 ? ~(delta << 1) : delta << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    static double[] point(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException("expected lat,lng: " + text);
        }
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return query;
    }
}
