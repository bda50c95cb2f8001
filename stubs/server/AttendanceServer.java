// Stand-in for the attendance server: the one call the app makes, for the users in users.txt
// (username,phoneNumber,orgId). The SMS with the code stands in as the console.
// Run from the project folder: java stubs/server/AttendanceServer.java

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceServer {

  public static void main(String[] args) throws IOException {
    List<String> users = Files.readAllLines(Path.of("stubs/server/users.txt"));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
    server.createContext("/user/psdVerify", exchange -> psdVerify(exchange, users));
    server.start();
    System.out.println("Attendance server at http://127.0.0.1:8080/");
  }

  private static void psdVerify(HttpExchange exchange, List<String> users) throws IOException {
    Map<String, String> form = new HashMap<>();
    for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
      String[] kv = URLDecoder.decode(pair, StandardCharsets.UTF_8).split("=", 2);
      form.put(kv[0], kv.length > 1 ? kv[1] : "");
    }
    String orgId = form.getOrDefault("orgId", "");
    for (String line : users) {
      String[] user = line.split(",");
      if (user[0].equals(form.get("username")) && user[1].equals(form.get("phoneNumber"))
          && (orgId.isEmpty() || user[2].equals(orgId))) {
        System.out.printf("SMS to %s: verification code %06d%n", user[1], (int) (Math.random() * 1000000));
        reply(exchange, 200, "验证码已发送至" + user[1]);
        return;
      }
    }
    reply(exchange, 404, "用户名、手机号或公司不正确");
  }

  private static void reply(HttpExchange exchange, int status, String message) throws IOException {
    byte[] body = ("{\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }
}
