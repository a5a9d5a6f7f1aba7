/*
 * Static helpers shared by the mobile pages. They format values as HTML property lines, build
 * query-string links that select a page class with URL-encoded parameters, and rebuild the current
 * request's query with parameters replaced or removed. They also redirect and read a company list
 * next to the application. The link builders encode with encodeParam, and createPropertyTag then
 * HTML-escapes the finished href, so both kinds of escaping apply, in that order.
 */
package com.obriren.bb2.mobile;

import com.obriren.bb2.common.PartPK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class Util {
  public static String getStringWithoutNull(String input) {
    if (input == null) {
      return "";
    } else {
      return input;
    }
  }

  public static String getNoData() {
    return "<p>No Data.</p>";
  }

  public static String getBooleanString(boolean b) {
    if (b) {
      return "YES";
    } else {
      return "NO";
    }
  }

  /**
   * Returns null for a null date, where getDateString returns an empty string; both print as an
   * empty value in createPropertyTag. Formatting uses the default locale.
   */
  public static String getTimeString(Date d) {
    if (d != null) {
      return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(d);
    } else {
      return null;
    }
  }

  public static String getDateString(Date d) {
    if (d != null) {
      return DateFormat.getDateInstance(DateFormat.MEDIUM).format(d);
    } else {
      return "";
    }
  }

  /**
   * Dates and Numbers are formatted with the default locale and then escaped, for example 1234.5
   * becomes 1,234.5 in a US locale. Any other value is appended with toString() as it stands,
   * which is why text fields go through createEscapedPropertyTag. A null value leaves only the
   * label, and a blank link adds no anchor.
   */
  public static String createPropertyTag(String name, Object value, boolean isHighlight, String link) {
    String result = "<p>" + name + ": ";
    if (isHighlight) {
      result += "<strong class=\"oran\">";
    }
    if (link != null && !link.trim().isEmpty()) {
      result += "<a href=\"" + escapeHtml(link.trim()) + "\">";
    }

    if (value != null) {
      if (value instanceof Date) {
        result += escapeHtml(DateFormat.getDateInstance(DateFormat.MEDIUM).format(value));
      } else if (value instanceof Number) {
        result += escapeHtml(DecimalFormat.getNumberInstance().format(value));
      } else {
        result += value.toString();
      }
    }
    if (link != null && !link.trim().isEmpty()) {
      result += "</a>";
    }
    if (isHighlight) {
      result += "</strong>";
    }
    result += "</p>";
    return result;
  }

  /**
   * Like createPropertyTag, for a value that is plain text: a String value is escaped first.
   */
  public static String createEscapedPropertyTag(String name, Object value, boolean isHighlight, String link) {
    // A null String fails the instanceof test and passes through as null, so escapeHtml never
    // receives it.
    return createPropertyTag(name, value instanceof String ? escapeHtml((String) value) : value, isHighlight, link);
  }

  /**
   * Requires a non-null string; callers check for null first. It escapes the five characters that
   * matter in text and in quoted attributes, so a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
   */
  private static String escapeHtml(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public static String getSalesOrderDetailURI(String soNumber) {
    return "?pageClass=" + SalesOrderDetailPage.class.getSimpleName() + "&soNumber=" + encodeParam(soNumber);
  }

  public static String getUserURI(String username) {
    return "?pageClass=" + UserDetailPage.class.getSimpleName() + "&userName=" + encodeParam(username);
  }

  public static String getLogoutURI() {
    return "?pageClass=" + LoginPage.class.getSimpleName() + "&action=logoutAction";
  }

  public static String getCVAddressPageURI(String addressNumber) {
    return "?pageClass=" + CVAddressDetailPage.class.getSimpleName() + "&addressNumber=" + encodeParam(addressNumber);
  }

  public static String getPartDetailPageURI(PartPK pk) {
    return getPartDetailPageURI(pk.getPartNumber(), pk.getPartType());
  }

  public static String getPartDetailPageURI(String partNumber, String partType) {
    return "?pageClass=" + PartDetailPage.class.getSimpleName() + "&partNumber=" + encodeParam(partNumber) + "&partType=" + encodeParam(partType);
  }


  public static String getHomePageURI() {
    return "?pageClass=" + HomePage.class.getSimpleName();
  }

  public static String getLoginPageURI() {
    return "?pageClass=" + LoginPage.class.getSimpleName();
  }

  /**
   * Redirect failures are printed and rethrown unchecked, so callers need not declare IOException.
   */
  public static void forwardPage(Page page, String url) {
    try {
      page.getResponse().sendRedirect(url);
    } catch (IOException ex) {
      ex.printStackTrace();
      throw new RuntimeException(ex);
    }
  }

  /**
   * Appends companies.txt directly to the full request URL, with no separator added. It returns
   * the file's trimmed, non-blank lines in file order, read with the platform default charset. Any
   * failure, from a bad URL to a missing file, is printed and yields an empty array.
   */
  public static String[] getAvailableCompanies(HttpServletRequest request) {
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        new URL(request.getRequestURL().toString() + "companies.txt").openStream()))) {

      String line = reader.readLine();
      ArrayList<String> array = new ArrayList<String>();
      while (line != null) {
        line = line.trim();
        if (!line.isEmpty()) {
          array.add(line);
        }
        line = reader.readLine();
      }
      return array.toArray(new String[0]);
    } catch (Exception ex) {
      ex.printStackTrace();
      return new String[0];
    }
  }

  public static String recreatePageURI(Page page, String newParamName, String newParamValue) {
    return recreatePageURI(page, new String[]{newParamName}, new String[]{newParamValue});
  }

  public static String recreatePageURI(Page page, String newParamName, int newParamValue) {
    return recreatePageURI(page, newParamName, "" + newParamValue);
  }

    /**
     * Keeps only the first value of each current parameter, replaces or adds each named one, and
     * emits them in Hashtable order, not request order. For a request with a=1&b=2 where b is
     * replaced by 3, the result holds a=1 and b=3, in either order. newParamValues must be at
     * least as long as newParamNames.
     */
    public static String recreatePageURI(Page page, String[] newParamNames, String[] newParamValues) {
      Map<String, String[]> params =
              page.getRequest().getParameterMap();
      Hashtable<String, String[]> map = new Hashtable(params);

      for (int i=0; i<newParamNames.length; i++) {
        String name = newParamNames[i];
        String value = newParamValues[i];
        map.put(name, new String[] {value});
      }

      String uri = "?";
      Iterator<String> it = map.keySet().iterator();
      while (it.hasNext()) {
        String name = it.next();
        uri += encodeParam(name) + "=";
        String[] value = map.get(name);

        if (value != null) {
          uri += encodeParam(value[0]);
        }
        if (it.hasNext()) {
          uri += "&";
        }
      }

      return uri;
    }


    public static String recreateFilteredURI(Page page, String paramName) {
      HashSet set = new HashSet();
      set.add(paramName);
      return recreateFilteredURI(page, set);
    }
    /**
     * Copies every current parameter except those named in paramNames, first value only, in
     * Hashtable order.
     */
    public static String recreateFilteredURI(Page page, HashSet paramNames) {
      Map<String, String[]> params =
              page.getRequest().getParameterMap();
      Hashtable<String, String[]> map = new Hashtable(params);

      String uri = "?";
      Iterator<String> it = map.keySet().iterator();
      while (it.hasNext()) {
        String name = it.next();
        if (!paramNames.contains(name)) {
          uri += encodeParam(name) + "=";
          String[] value = map.get(name);

          if (value != null) {
            uri += encodeParam(value[0]);
          }
          if (it.hasNext()) {
            uri += "&";
          }
        }
      }

      return uri;
    }

    // URL-encodes a request parameter name or value; null stays null
    private static String encodeParam(String s) {
      if (s == null) {
        return null;
      }
      try {
        // UTF-8 is a standard charset on every Java platform, so the catch is not reached in
        // practice. A space becomes + and & becomes %26.
        return URLEncoder.encode(s, "UTF-8");
      } catch (UnsupportedEncodingException ex) {
        throw new RuntimeException(ex);
      }
    }
}
