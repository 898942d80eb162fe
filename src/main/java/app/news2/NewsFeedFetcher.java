/*
 * Fetches news data over HTTP: Google News topic, RSS and search feeds, Google Trends RSS, the
 * Naver news open API, and article paragraphs from post pages. Every request URL first passes
 * through routeUrl, so the "news_server" setting can send all traffic to another host. RSS bodies
 * are fetched as text by fetchUrl and checked for non-whitespace content. They are then converted
 * from XML to org.json by XmlToJsonConverter and re-parsed into a Gson JsonObject; the Naver body
 * is parsed as JSON directly. The fetch methods print and swallow failures, returning null, or a
 * possibly empty list for paragraphs.
 */
package app.news2;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import org.jsoup.select.Elements;

import com.google.gson.JsonObject;

import org.jsoup.Jsoup;

import org.jsoup.Connection;

import xml.XmlToJsonConverter;

import xml.XmlSource;

import app.locale.LocaleUtils;
import app.prefs.PrefsHelper;

import com.galsalix.newsfollower.GlobalApplication;

import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public abstract class NewsFeedFetcher {
   /**
    * The URL a request opens: with the "news_server" setting (e.g. "http://127.0.0.1:8080") set,
    * its scheme and host replace the URL's own; unset, the URL stays as it is.
    */
   public static String routeUrl(String url) {
      // The setting defaults to "", which leaves URLs untouched; the cast assumes the stored value
      // is a String.
      String server = (String) PrefsHelper.getInstance().getValue(GlobalApplication.instance, "news_server", "");
      return server.isEmpty() ? url : url.replaceFirst("^[a-zA-Z]+://[^/?#]*", server);
   }

   /**
    * The mobile-browser User-Agent the feeds are fetched with.
    */
   public static String userAgent(String osVersion, String model) {
      // osVersion and model are inserted verbatim, so a null argument appears as the text "null".
      return "Mozilla/5.0 (Linux; " + osVersion + "; " + model + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
   }

   /**
    * Whether an article's publish date is still inside the 30 days that stored articles are kept.
    */
   public static boolean isRecent(Date date) {
      // 2592000000 ms is 30 × 24 × 3600 × 1000. A null date or one at least 30 days old is not
      // recent, and a future date counts as recent because the difference is negative.
      return date != null && System.currentTimeMillis() - date.getTime() < 2592000000L;
   }

   /**
    * Returns the body only for HTTP 200; a URL that cannot be opened, any other status or an I/O
    * error gives null. Each header key and value is cast to String, so the map must hold only
    * Strings.
    */
   public static String fetchUrl(String url, HashMap headers) {
      String result = null;
      HttpURLConnection conn = null;

      try {
         // A malformed URL raises a MalformedURLException, an IOException, which is caught below
         // and leaves conn null.
         URL requestUrl = new URL(routeUrl(url));
         conn = (HttpURLConnection)requestUrl.openConnection();
      } catch (IOException e) {
         e.printStackTrace();
      }

      if (conn != null) {
         try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            for(Object o : headers.entrySet()) {
               conn.setRequestProperty((String)((Map.Entry)o).getKey(), (String)((Map.Entry)o).getValue());
            }

            // getResponseCode sends the request, so every header has to be set before this call.
            if (conn.getResponseCode() == 200) {
               result = NewsFeedFetcher.readBody(conn);
            }
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            // readBody already disconnects after a 200; this disconnect also covers error statuses
            // and exceptions.
            conn.disconnect();
         }
      }

      return result;
   }

   /**
    * Scrapes the Google News home page for a topic link, then fetches that topic's RSS feed with
    * the same locale query and headers. Returns null when no link is found, the feed is not 200 or
    * blank, or conversion fails.
    */
   public static JsonObject fetchGoogleNewsTopic(String osVersion, String model, String country, String lang) {
      String urlNewsSpot = "https://news.google.com/home?" + LocaleUtils.buildLocaleQuery(lang, country);
      HashMap headers = new HashMap();
      headers.put("Accept", "application/xml");
      headers.put("Content-Type", "application/xml");
      headers.put("User-Agent", userAgent(osVersion, model));

      try {
         Connection conn = Jsoup.connect(routeUrl(urlNewsSpot));
         conn.headers(headers);
         Document doc = conn.get();
         // Matches anchors inside h2 or h3 whose href starts with "./topics/"; only the first
         // match in document order is used.
         Elements links = doc.select(":is(h2,h3) a[href^=./topics/]");
         if (links.size() > 0) {
            String topicUrl = links.get(0).attr("href").replaceFirst("^\\.", "").replaceAll("\\?.+", "");
            if (!topicUrl.isEmpty()) {
               String result = fetchUrl("https://news.google.com/rss" + topicUrl + "?" + LocaleUtils.buildLocaleQuery(lang, country), headers);
               if (result != null) {
                  // only convert when the body is not blank
                  for(int i = 0; i < result.length(); i += Character.charCount(result.codePointAt(i))) {
                     int c = result.codePointAt(i);
                     if (!Character.isWhitespace(c)) {
                        XmlToJsonConverter converter = new XmlToJsonConverter(new XmlSource(result), 0);
                        JSONObject jsonObject = (JSONObject)converter.json;
                        // A null conversion result throws here and is caught below, so the method
                        // returns null.
                        Objects.requireNonNull(jsonObject);
                        // Round-trips through the org.json text to get a Gson object;
                        // getAsJsonObject throws, and is caught, if the top level is not an
                        // object.
                        return JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   public static JsonObject fetchGoogleNewsRss(String urlNewsRss, String osVersion, String model, String country, String lang) {
      // The locale query follows a "?", so a urlNewsRss that already has a query ends up with a
      // second "?".
      String url = urlNewsRss + "?" + LocaleUtils.buildLocaleQuery(lang, country);
      HashMap headers = new HashMap();
      headers.put("Accept", "application/xml");
      headers.put("Content-Type", "application/xml");
      headers.put("User-Agent", userAgent(osVersion, model));

      try {
         String result = fetchUrl(url, headers);
         if (result != null) {
            for(int i = 0; i < result.length(); i += Character.charCount(result.codePointAt(i))) {
               int c = result.codePointAt(i);
               if (!Character.isWhitespace(c)) {
                  XmlToJsonConverter converter = new XmlToJsonConverter(new XmlSource(result), 0);
                  JSONObject jsonObject = (JSONObject)converter.json;
                  Objects.requireNonNull(jsonObject);
                  return JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Concatenates lines from readLine without separators, so line breaks are dropped; the reader
    * uses the platform default charset. An error mid-read is printed and the text read so far is
    * returned, while a failure in getInputStream propagates. Closes the streams and disconnects
    * before returning.
    */
   public static String readBody(HttpURLConnection conn) throws IOException {
      StringBuilder sbResponse = new StringBuilder();
      InputStream is = conn.getInputStream();
      InputStreamReader ir = new InputStreamReader(is);

      try (BufferedReader in = new BufferedReader(ir)) {
         String line;
         while((line = in.readLine()) != null) {
            sbResponse.append(line);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      ir.close();
      is.close();
      conn.disconnect();
      return sbResponse.toString();
   }

   /**
    * Identical to readBody; the Naver request reads its body through this method.
    */
   public static String readBodyText(HttpURLConnection conn) throws IOException {
      StringBuilder sbResponse = new StringBuilder();
      InputStream is = conn.getInputStream();
      InputStreamReader ir = new InputStreamReader(is);

      try (BufferedReader in = new BufferedReader(ir)) {
         String line;
         while((line = in.readLine()) != null) {
            sbResponse.append(line);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      ir.close();
      is.close();
      conn.disconnect();
      return sbResponse.toString();
   }

   /**
    * Calls a Naver open API template with "{type}" set to "news" and "{keyword}" set to the
    * encoded keyword; the client credentials go in the two X-Naver headers. Returns null on a
    * non-200 status, an I/O error, a blank body, or JSON that does not parse or is not an object.
    */
   public static JsonObject fetchNaverNews(String urlNewsOpenApi, String clientId, String clientSecret, String keyword) {
      HttpURLConnection conn = null;

      try {
         // URLEncoder uses form encoding, so "new york" becomes "new+york".
         keyword = keyword == null ? null : URLEncoder.encode(keyword, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }

      // Placeholders are filled only when both the template and the keyword are non-null;
      // otherwise the template is used as it stands.
      String url = urlNewsOpenApi != null && keyword != null ? urlNewsOpenApi.replace("{type}", "news").replace("{keyword}", keyword) : urlNewsOpenApi;
      // Joined with "&", so the template must already carry a query; this asks for 100 results
      // from the first, sorted by "sim".
      url = url + "&display=100&start=1&sort=sim";
      HashMap headers = new HashMap();
      headers.put("X-Naver-Client-Id", clientId);
      headers.put("X-Naver-Client-Secret", clientSecret);

      try {
         URL requestUrl = new URL(routeUrl(url));
         conn = (HttpURLConnection)requestUrl.openConnection();
      } catch (IOException e) {
         e.printStackTrace();
      }

      String result = null;
      if (conn != null) {
         try {
            // No timeouts are set here, unlike fetchUrl, so the connection's defaults apply.
            conn.setRequestMethod("GET");

            for(Object o : headers.entrySet()) {
               conn.setRequestProperty((String)((Map.Entry)o).getKey(), (String)((Map.Entry)o).getValue());
            }

            if (conn.getResponseCode() == 200) {
               result = readBodyText(conn);
            }
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            conn.disconnect();
         }
      }

      if (result != null) {
         for(int i = 0; i < result.length(); i += Character.charCount(result.codePointAt(i))) {
            int c = result.codePointAt(i);
            if (!Character.isWhitespace(c)) {
               try {
                  // Parsed as JSON directly; a parse error or a non-object top level is printed
                  // and gives null.
                  return JsonParser.parseString(result).getAsJsonObject();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               return null;
            }
         }
      }

      return null;
   }

   /**
    * Fills a search template like fetchNaverNews, then fetches and converts the RSS body like
    * fetchGoogleNewsRss.
    */
   public static JsonObject fetchGoogleNewsSearch(String urlNewsRss, String keyword, String osVersion, String model, String country, String lang) {
      // Returns null if any of these four is null. osVersion and model are not checked.
      if (urlNewsRss != null && keyword != null && country != null && lang != null) {
         try {
            keyword = URLEncoder.encode(keyword, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }

         String url = urlNewsRss;
         if (keyword != null) {
            url = urlNewsRss.replace("{type}", "news").replace("{keyword}", keyword);
         }

         // Example: lang "en" and country "US" append "&hl=en&gl=US&ceid=US:en"; neither value is
         // encoded.
         url = url + "&hl=" + lang + "&gl=" + country + "&ceid=" + country + ":" + lang;
         HashMap headers = new HashMap();
         headers.put("Accept", "application/xml");
         headers.put("Content-Type", "application/xml");
         headers.put("User-Agent", userAgent(osVersion, model));

         try {
            String result = fetchUrl(url, headers);
            if (result != null) {
               for(int i = 0; i < result.length(); i += Character.charCount(result.codePointAt(i))) {
                  int c = result.codePointAt(i);
                  if (!Character.isWhitespace(c)) {
                     XmlToJsonConverter converter = new XmlToJsonConverter(new XmlSource(result), 0);
                     JSONObject jsonObject = (JSONObject)converter.json;
                     Objects.requireNonNull(jsonObject);
                     return JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Returns null only for a null URL. Otherwise it returns a list, which is empty when the page
    * fails to load or has no "post-body" element.
    */
   public static ArrayList fetchPostParagraphs(String url, String osVersion, String model) {
      if (url == null) {
         return null;
      } else {
         ArrayList textList = new ArrayList();
         HashMap headers = new HashMap();
         headers.put("User-Agent", userAgent(osVersion, model));

         try {
            Connection conn = Jsoup.connect(routeUrl(url));
            // Sets a 60-second timeout, well above the 5 seconds fetchUrl uses for feeds.
            conn.timeout(60000);
            conn.headers(headers);
            Document doc = conn.get();
            // elements carrying the "post-body" class
            Elements elements = doc.getElementsByClass("post-body");
            if (elements.size() > 0) {
               // Only the first matching element is read; any later ones are ignored.
               Element element = elements.get(0);
               // <p> descendants of the post body
               Iterator iterator = element.getElementsByTag("p").iterator();

               while(iterator.hasNext()) {
                  // Removes zero-width spaces and the literal text "&nbsp;", then trims.
                  // Paragraphs left empty are skipped.
                  String text = ((Element)iterator.next()).text().replaceAll("\u200b|&nbsp;", "").trim();
                  if (!text.isEmpty()) {
                     textList.add(text);
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return textList;
      }
   }

   /**
    * Fetches the daily trending-searches RSS for one country and converts it the same way as the
    * news feeds. Returns null on any failure or a blank body.
    */
   public static JsonObject fetchGoogleTrends(String osVersion, String model, String country) {
      // The country is appended unencoded, so it must already be a valid query value.
      String url = "https://trends.google.com/trends/trendingsearches/daily/rss?geo=" + country;
      HashMap headers = new HashMap();
      headers.put("Accept", "application/xml");
      headers.put("Content-Type", "application/xml");
      headers.put("User-Agent", userAgent(osVersion, model));

      try {
         String result = fetchUrl(url, headers);
         if (result != null) {
            for(int i = 0; i < result.length(); i += Character.charCount(result.codePointAt(i))) {
               int c = result.codePointAt(i);
               if (!Character.isWhitespace(c)) {
                  XmlToJsonConverter converter = new XmlToJsonConverter(new XmlSource(result), 0);
                  JSONObject jsonObject = (JSONObject)converter.json;
                  Objects.requireNonNull(jsonObject);
                  return JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }
}
