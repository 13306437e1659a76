/*
 * A stand-in for the Backendless data server, for tests and the local start. It keeps Payam objects in
 * memory and answers the SDK's find (an AMF RemotingMessage POSTed to <url>/<appId>/<apiKey>/binary):
 * the where clause is really evaluated, then sortBy, offset and pageSize are applied. Only weborb classes
 * from the SDK jar are used to read and write AMF.
 */
package standin.backendless;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import weborb.message.*;
import weborb.reader.*;
import weborb.types.IAdaptingType;
import weborb.util.io.ISerializer;
import weborb.util.io.Serializer;
import weborb.v3types.*;

/**
 * Keeps Payam rows in memory keyed by payamID and answers AMF requests over HTTP: handle decodes
 * the request, find filters the rows with a parsed where clause, sorts them by sortBy and pages
 * them by offset and pageSize, and the result or error goes back as an AMF acknowledgement or
 * fault. Where clauses of accepted find calls are recorded for whereClauses.
 */
public final class BackendlessStandIn {
  private static final String TABLE = "Payam";
  private static final Set<String> COLUMNS = Set.of("objectId", "payamID", "ydate", "title", "content",
      "clear_content", "name", "bdate", "gdate", "lang", "recipient", "pdate", "favourite", "deleted",
      "has_unknown_date", "last_update");
  private static final Pattern TOKEN =
      Pattern.compile("\\s*('(?:[^']|'')*'|-?\\d+(?:\\.\\d+)?|!=|<>|>=|<=|[=<>()]|[A-Za-z_]\\w*)\\s*");

  private final int port;
  private final Map<Integer, Map<String, Object>> rows = new LinkedHashMap<>(); // guarded by this
  private final List<String> wheres = Collections.synchronizedList(new ArrayList<>());
  private HttpServer server;

  public BackendlessStandIn(int port) { this.port = port; }

  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() { if (server != null) server.stop(0); }

  public void load(File jsonFile) throws IOException {
    try {
      JSONArray array = new JSONArray(new String(Files.readAllBytes(jsonFile.toPath()), StandardCharsets.UTF_8));
      for (int i = 0; i < array.length(); i++) {
        JSONObject o = array.getJSONObject(i);
        Map<String, Object> row = new LinkedHashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
          String k = keys.next();
          row.put(k, o.isNull(k) ? null : o.get(k));
        }
        put(row);
      }
    } catch (JSONException e) {
      throw new IOException(jsonFile + ": " + e.getMessage(), e);
    }
  }

  /** Integral numbers become Integer, last_update a Date; "___class" and "objectId" are added. */
  public void put(Map<String, Object> row) {
    Map<String, Object> r = new HashMap<>();
    row.forEach((k, v) -> r.put(k, k.equals("last_update") && v instanceof Number n ? new Date(n.longValue())
        : v instanceof Number n && !(v instanceof Integer) && n.doubleValue() == n.intValue() ? n.intValue() : v));
    int id = ((Number) Objects.requireNonNull(r.get("payamID"), "payamID")).intValue();
    r.put("___class", TABLE);
    r.putIfAbsent("objectId", "payam-" + id);
    synchronized (this) { rows.put(id, r); }
  }

  public List<String> whereClauses() { synchronized (wheres) { return new ArrayList<>(wheres); } }

  private void handle(HttpExchange ex) throws IOException {
    int status = 200;
    byte[] answer;
    try (InputStream in = ex.getRequestBody()) {
      Object data = new MessageDataReader().readMessage(in).getRequestBodyData();
      ReqMessage req = (ReqMessage) ((IAdaptingType) ((Object[]) data)[0]).defaultAdapt();
      V3Message reply;
      try {
        reply = new AckMessage(req.messageId, req.clientId, find(req), null);
      } catch (RuntimeException e) { // the SDK needs all four fault fields to report a BackendlessFault
        ErrMessage err = new ErrMessage();
        err.correlationId = req.messageId;
        err.faultCode = e instanceof IllegalArgumentException ? "StandIn.BadQuery" : "StandIn.Error";
        err.faultString = err.faultDetail = String.valueOf(e.getMessage());
        err.extendedData = new HashMap<String, Object>();
        reply = err;
      }
      Message message = new Message(3f, new Header[0], new Body[] {new Body()});
      message.setRequestBodyData(reply);
      answer = Serializer.toBytes(message, ISerializer.AMF3);
      ex.getResponseHeaders().set("Content-Type", "application/x-amf");
    } catch (Exception e) { // not a readable AMF request
      status = 500;
      answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
    }
    ex.sendResponseHeaders(status, answer.length);
    try (OutputStream out = ex.getResponseBody()) { out.write(answer); }
  }

  @SuppressWarnings("unchecked")
  private List<Map<String, Object>> find(ReqMessage req) {
    // Only find is answered; any other data operation, such as save or remove, which the
    // Backendless server handles, comes back as a StandIn.BadQuery fault instead.
    if (!"find".equals(req.operation)) throw new IllegalArgumentException("unsupported operation " + req.operation);
    Object[] args = (Object[]) ((Object[]) req.body.body)[0];
    String table = (String) plain(args[0]);
    Map<String, Object> query = args.length > 1 && plain(args[1]) instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of();
    String where = query.get("whereClause") == null ? "" : query.get("whereClause").toString();
    wheres.add(where);
    where = where.trim();
    if (!TABLE.equals(table)) throw new IllegalArgumentException("Table not found by name '" + table + "'");
    Predicate<Map<String, Object>> filter = where.isEmpty() ? r -> true : new Where(where).parse();
    Comparator<Map<String, Object>> order = (a, b) -> 0;
    Object sortBy = query.get("queryOptions") instanceof Map<?, ?> o ? o.get("sortBy") : null;
    for (Object s : sortBy instanceof List<?> l ? l : List.of()) {
      String[] parts = s.toString().trim().split("\\s+");
      String column = parts[0];
      if (!COLUMNS.contains(column)) throw new IllegalArgumentException("Unknown sort column '" + column + "'");
      Comparator<Map<String, Object>> c = (a, b) -> a.get(column) == null ? (b.get(column) == null ? 0 : -1)
          : b.get(column) == null ? 1 : compare(a.get(column), b.get(column));
      order = order.thenComparing(parts.length > 1 && parts[1].equalsIgnoreCase("DESC") ? c.reversed() : c);
    }
    int offset = query.get("offset") instanceof Number n ? n.intValue() : 0;
    int pageSize = query.get("pageSize") instanceof Number n ? n.intValue() : 10;
    List<Map<String, Object>> found = new ArrayList<>();
    synchronized (this) { for (Map<String, Object> r : rows.values()) if (filter.test(r)) found.add(new HashMap<>(r)); }
    found.sort(order);
    return new ArrayList<>(found.subList(Math.min(offset, found.size()), Math.min(offset + pageSize, found.size())));
  }

  /** weborb reader types (named/anonymous objects, arrays, leaves) to plain Map / List / value. */
  private static Object plain(Object o) {
    if (o instanceof NamedObject n) return plain(n.getTypedObject());
    if (o instanceof AnonymousObject a) {
      Map<String, Object> m = new HashMap<>();
      ((Map<?, ?>) a.properties).forEach((k, v) -> m.put(k.toString(), plain(v)));
      return m;
    }
    if (o instanceof ArrayType t) {
      List<Object> l = new ArrayList<>();
      for (Object x : (Object[]) t.getArray()) l.add(plain(x));
      return l;
    }
    return o instanceof IAdaptingType t ? t.defaultAdapt() : o;
  }

  /** Numbers and dates (as epoch millis) compare as numbers, everything else as text. */
  private static int compare(Object a, Object b) {
    Object x = a instanceof Date d ? (Object) (double) d.getTime() : a instanceof Number n ? (Object) n.doubleValue() : a;
    Object y = b instanceof Date d ? (Object) (double) d.getTime() : b instanceof Number n ? (Object) n.doubleValue() : b;
    return x instanceof Double p && y instanceof Double q ? Double.compare(p, q) : String.valueOf(a).compareTo(String.valueOf(b));
  }

  /** where := and (OR and)*; and := cond (AND cond)*; cond := '(' where ')' | column op (number | 'text'). */
  private static final class Where {
    private final List<String> tokens = new ArrayList<>();
    private int at;
    Where(String text) {
      Matcher m = TOKEN.matcher(text);
      for (int i = 0; i < text.length(); i = m.end()) {
        if (!m.region(i, text.length()).lookingAt()) throw bad("cannot read '" + text.substring(i) + "'");
        tokens.add(m.group(1));
      }
    }
    Predicate<Map<String, Object>> parse() {
      Predicate<Map<String, Object>> p = or();
      if (at < tokens.size()) throw bad("unexpected '" + tokens.get(at) + "'");
      return p;
    }
    private Predicate<Map<String, Object>> or() {
      Predicate<Map<String, Object>> p = and();
      while (accept("OR")) p = p.or(and());
      return p;
    }
    private Predicate<Map<String, Object>> and() {
      Predicate<Map<String, Object>> p = cond();
      while (accept("AND")) p = p.and(cond());
      return p;
    }
    private Predicate<Map<String, Object>> cond() {
      if (accept("(")) {
        Predicate<Map<String, Object>> p = or();
        if (!accept(")")) throw bad("missing ')'");
        return p;
      }
      String column = next();
      if (!COLUMNS.contains(column)) throw bad("unknown column '" + column + "'");
      String op = next(), v = next();
      Object value = v.startsWith("'") ? v.substring(1, v.length() - 1).replace("''", "'")
          : v.matches("-?\\d.*") ? (Object) Double.parseDouble(v) : null;
      // Conditions accept only the seven comparison operators against a number or quoted text,
      // combined with AND, OR and parentheses; Backendless where clauses also allow forms such as
      // LIKE, IN and IS NULL, which are rejected here as an invalid where clause.
      if (value == null || !Set.of("=", "!=", "<>", ">", ">=", "<", "<=").contains(op)) throw bad("bad condition on " + column);
      return r -> {
        if (r.get(column) == null) return false;
        int c = compare(r.get(column), value);
        return switch (op) {
          case "=" -> c == 0;
          case "!=", "<>" -> c != 0;
          case ">" -> c > 0;
          case ">=" -> c >= 0;
          case "<" -> c < 0;
          default -> c <= 0;
        };
      };
    }
    private boolean accept(String token) {
      boolean found = at < tokens.size() && tokens.get(at).equalsIgnoreCase(token);
      if (found) at++;
      return found;
    }
    private String next() {
      if (at >= tokens.size()) throw bad("clause ends too early");
      return tokens.get(at++);
    }
    private static IllegalArgumentException bad(String why) {
      return new IllegalArgumentException("Invalid where clause: " + why);
    }
  }
}
