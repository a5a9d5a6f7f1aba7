/*
 * Checks the rules beneath the jobs: the login error messages, the list page's filters, sort
 * orders and paging, the part page's fallbacks, escaping on the detail pages, and that viewing
 * pages adds no rows. Each case opens a fresh Browser, and so a fresh session, on the one database
 * that Browser loaded.
 */
package com.obriren.bb2.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The rules and error paths that the jobs rest on.
 */
class RulesTest {

	@Test
	void loginTellsWhatIsWrong() throws Exception {
		// Each row holds a company, a user name, a password and the expected message, escaped as
		// rendered. A space counts as no user name, password case matters, and a path-like company
		// is refused like an unknown one.
		String[][] cases = {
				{"", "admin", "secret", "Company is required."},
				{"acme", " ", "secret", "User name is required."},
				{"acme", "nobody", "secret", "User does not exist."},
				{"acme", "admin", "Secret", "Password does not match."},
				{"nosuch", "admin", "secret", "Can&#39;t access company nosuch."},
				{"../test-data/acme", "admin", "secret", "Can&#39;t access company ../test-data/acme."}};
		for (String[] c : cases) {
			Browser browser = new Browser();
			String page = browser.login(c[0], c[1], c[2]).body();
			assertTrue(page.contains("<span class=\"oran\">" + c[3] + "</span>"), page);
			// After each failed login, home still redirects, so no session was granted.
			assertEquals(302, browser.get("?pageClass=HomePage").statusCode());
		}
	}

	/** @return the total and the item titles of the list that the query asks for. */
	private static String list(String query) throws Exception {
		Browser browser = new Browser();
		browser.login("acme", "admin", "secret");
		// A page size of 5 fits all three items on one page, so the result lists every match.
		String page = browser.get("?pageClass=SalesOrderListPage&pageSize=5" + query).body();
		Matcher total = Pattern.compile("Total <strong class=\"oran\">(\\d+)</strong>").matcher(page);
		assertTrue(total.find(), page);
		String result = total.group(1);
		// A link such as soNumber=SO100">SO100.1 BOLT-1 yields SO100.1, which gives results like
		// "3 SO100.1 SO100.2 SO200.1".
		Matcher title = Pattern.compile("soNumber=\\w+\">(\\w+\\.\\d+)").matcher(page);
		while (title.find()) {
			result += " " + title.group(1);
		}
		return result;
	}

	@Test
	void listFiltersByStatusSalesmanPartAndCustomer() throws Exception {
		// The encoded comma and space make the value "soi.pk.salesOrderNumber,
		// soi.pk.salesOrderItemNumber". This fixes a full order, so the expected strings are
		// stable.
		String order = "&orderby=soi.pk.salesOrderNumber%2C+soi.pk.salesOrderItemNumber&orderDirection=asc";
		assertEquals("3 SO100.1 SO100.2 SO200.1", list("&status=ALL" + order));
		assertEquals("1 SO200.1", list("&status=CLOSED"));
		// MY keeps only the logged-in user's orders.
		assertEquals("2 SO100.1 SO100.2", list("&salesman=MY" + order));
		// The part and customer filters match case-insensitive substrings: olt finds BOLT-1 and c2
		// finds C200.
		assertEquals("1 SO100.1", list("&partNumber=olt"));
		assertEquals("1 SO200.1", list("&customerNumber=c2"));
		// Filters combine: C200's only item is closed, so asking for open items of that customer
		// gives 0.
		assertEquals("0", list("&status=OPEN&customerNumber=c2"));
	}

	@Test
	void listOrdersByEachChoiceInEitherDirection() throws Exception {
		String so = "&orderby=soi.pk.salesOrderNumber%2C+soi.pk.salesOrderItemNumber&orderDirection=";
		assertEquals("3 SO200.1 SO100.2 SO100.1", list(so + "desc"));
		assertEquals("3 SO200.1 SO100.1 SO100.2", list("&orderby=so.salesOrderDate&orderDirection=asc"));
		assertEquals("3 SO100.1 SO200.1 SO100.2", list("&orderby=soi.partNumber&orderDirection=asc"));
		assertEquals("3 SO200.1 SO100.1 SO100.2", list("&orderby=so.customerId&orderDirection=desc"));

		String page = Browser.page("?pageClass=SalesOrderListPage" + so + "desc");
		// The active sort header is highlighted with an arrow for its direction, and its link
		// flips the direction to asc.
		assertTrue(page.contains("<a class=\"oran\" href=\"?") && page.contains("SO #↓</a>"), page);
		assertTrue(page.contains("orderDirection=asc"), page);
	}

	@Test
	void listPagesThroughTheItems() throws Exception {
		String so = "&orderby=soi.pk.salesOrderNumber%2C+soi.pk.salesOrderItemNumber&orderDirection=asc";
		Browser browser = new Browser();
		browser.login("acme", "admin", "secret");
		// Page 2 at the default size holds only the third item, SO200.1, and shows Previous but no
		// Next.
		String second = browser.get("?pageClass=SalesOrderListPage&pageIndex=2" + so).body();
		assertTrue(second.contains("SO200.1") && !second.contains("SO100."), second);
		assertTrue(second.contains("(Page 2/2)") && second.contains(">Previous</a>") && !second.contains(">Next</a>"), second);

		// pageIndex works as a posted field too, and the Previous link goes back to page 1.
		String posted = browser.post("?pageClass=SalesOrderListPage" + so, "pageIndex", "2").body();
		assertTrue(posted.contains("SO200.1") && posted.contains("(Page 2/2)"), posted);
		assertTrue(Pattern.compile("href=\"[^\"]*pageIndex=1[^\"]*\">Previous</a>").matcher(posted).find(), posted);

		// The posted part filter is echoed upper-cased, and an empty customer number applies no
		// customer filter.
		String filtered = browser.post("?pageClass=SalesOrderListPage", "partNumber", "gear", "customerNumber", "").body();
		assertTrue(filtered.contains("Total <strong class=\"oran\">1</strong>") && filtered.contains("value=\"GEAR\""), filtered);
	}

	@Test
	void partDetailExplainsMissingParts() throws Exception {
		// The part number is trimmed and upper-cased, so " na " reaches the NA message.
		assertTrue(Browser.page("?pageClass=PartDetailPage&partNumber=%20na%20&partType=P")
				.contains("<p>Hi buddy, you know what 'NA' means.</p>"));
		// An unknown part number and an unknown part type both fall back to No Data.
		assertTrue(Browser.page("?pageClass=PartDetailPage&partNumber=NOPE&partType=P").contains("<p>No Data.</p>"));
		assertTrue(Browser.page("?pageClass=PartDetailPage&partNumber=BOLT-1&partType=X").contains("<p>No Data.</p>"));
	}

	@Test
	void detailPagesEscapeEachValueOnceAndRenderTheirMarkup() throws Exception {
		String order = Browser.page("?pageClass=SalesOrderDetailPage&soNumber=SO100");
		// Escaping once means the & in the name becomes &amp; and not &amp;amp;, while the link
		// markup the page builds stays unescaped.
		assertTrue(order.contains("<p>Customer: <a href=\"?pageClass=CVAddressDetailPage&addressNumber=C100\">C100</a>"
				+ " - Bolt &amp; Nut Co 1 Main St null Springfield IL USA 62701</p>"), order);
		assertTrue(order.contains("<p>Ship To: <a href=\"?pageClass=CVAddressDetailPage&addressNumber=C200\">C200</a>"), order);

		String part = Browser.page("?pageClass=PartDetailPage&partNumber=BOLT-1&partType=P");
		assertTrue(part.contains("<p>Part Description: <strong class=\"oran\">ENGINEERING USE ONLY</strong>"
				+ " Bolt 1/4&quot; &amp; nut</p>"), part);

		String address = Browser.page("?pageClass=CVAddressDetailPage&addressNumber=C100");
		// Angle brackets in stored text are escaped.
		assertTrue(address.contains("<p>Comments: <strong class=\"oran\">Good &lt;customer&gt;</strong></p>"), address);
	}

	@Test
	void salesOrderDetailShowsWhatEachItemShipped() throws Exception {
		String page = Browser.page("?pageClass=SalesOrderDetailPage&soNumber=SO100");
		// Each item shows its shipped quantity right after its ordered quantity. Both item blocks
		// are checked.
		assertTrue(page.contains("<p>Qty Ordered: <strong class=\"oran\">10.0 EA</strong></p>"
				+ "<p>Qty Shipped: <strong class=\"oran\">4.0 EA</strong></p>"), page);
		assertTrue(page.contains("<p>Qty Ordered: <strong class=\"oran\">1.0 EA</strong></p>"
				+ "<p>Qty Shipped: <strong class=\"oran\">0.0 EA</strong></p>"), page);
	}

	@Test
	void partPageShowsEachDescriptionAndVendorOnceAndWritesNothing() throws Exception {
		String page = Browser.page("?pageClass=PartDetailPage&partNumber=NUT-3&partType=P");
		assertTrue(page.contains("[OK] Mutter") && page.contains("[OK] Dado"), page);
		// The split count minus one gives the number of matches: "a X b".split("X") has 2 pieces,
		// which means 1 match.
		assertEquals(1, page.split("\\[OK\\] Mutter").length - 1, page);
		assertEquals(1, page.split(">V300</a>").length - 1, page);
		Browser.page("?pageClass=PartDetailPage&partNumber=BOLT-1&partType=P");
		Browser.page("?pageClass=SalesOrderListPage");
		// Opens the same database file, through the property that Browser set, after several page
		// views. The highest row id must still be the 2 that the loaded data leaves, and any
		// insert by those views would raise it.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:" + System.getProperty("bb2.data.dir") + "/acme", "sa", "");
				ResultSet rows = connection.createStatement().executeQuery("SELECT MAX(_ROWID_) FROM PART_VENDOR")) {
			rows.next();
			assertEquals(2, rows.getInt(1));
		}
	}
}
