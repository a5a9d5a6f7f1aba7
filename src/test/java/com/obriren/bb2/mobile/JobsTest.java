/*
 * Each test drives one user task end to end over HTTP through Browser and checks status codes,
 * redirect targets and fragments of the returned HTML. The expected text comes from the rows the
 * test data script loads, so a change to that data or to the page markup must be matched here.
 * Most tests log in through Browser.page, which starts a new session every time.
 */
package com.obriren.bb2.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * One test a job, from a browser, through the servlet in the container.
 */
class JobsTest {

	@Test
	void logInListsTheCompaniesAndGoesHome() throws Exception {
		Browser browser = new Browser();
		HttpResponse<String> formResponse = browser.get("?pageClass=LoginPage");
		String form = formResponse.body();
		// The login form is served without a session and offers each company as a radio button.
		assertTrue(form.contains("<input name=\"company\" type=\"radio\" value = \"acme\">ACME"), form);

		HttpResponse<String> response = browser.login("acme", "admin", "secret");
		// Success answers with a redirect to home, not with a page.
		assertEquals(302, response.statusCode());
		assertTrue(response.headers().firstValue("Location").get().endsWith("/?pageClass=HomePage"));
		// the session that the form opened gets a new id at login
		assertNotEquals(formResponse.headers().firstValue("Set-Cookie").get(), response.headers().firstValue("Set-Cookie").get());
		// The cookie the client kept now opens home without a redirect.
		assertEquals(200, browser.get("?pageClass=HomePage").statusCode());
	}

	@Test
	void logOutClearsTheSession() throws Exception {
		Browser browser = new Browser();
		browser.login("acme", "admin", "secret");
		// Logout is a GET action on the login page, and it renders the login form again.
		String page = browser.get("?pageClass=LoginPage&action=logoutAction").body();
		assertTrue(page.contains("name=\"user_login\""), page);

		HttpResponse<String> home = browser.get("?pageClass=HomePage");
		// After logout the same cookie no longer grants home.
		assertEquals(302, home.statusCode());
		assertTrue(home.headers().firstValue("Location").get().endsWith("/?pageClass=LoginPage"));
	}

	@Test
	void pagesAreGuardedAndUnknownPagesAreNotFound() throws Exception {
		Browser browser = new Browser();
		// The empty query is included because the default page is guarded as well.
		for (String query : new String[] {"", "?pageClass=SalesOrderListPage", "?pageClass=UserDetailPage"}) {
			HttpResponse<String> response = browser.get(query);
			assertEquals(302, response.statusCode(), query);
			assertTrue(response.headers().firstValue("Location").get().endsWith("/?pageClass=LoginPage"), query);
		}
		browser.login("acme", "admin", "secret");
		// Logged in here, so these 404s cannot be the guard's redirect: neither value names a page
		// that is served.
		assertEquals(404, browser.get("?pageClass=NoSuchPage").statusCode());
		assertEquals(404, browser.get("?pageClass=Util").statusCode());
	}

	@Test
	void homeShowsTheUserAndTheModules() throws Exception {
		// After login, an empty query lands on home, which shows the user link, the display name
		// and the company, then the logout link.
		String page = Browser.page("");
		assertTrue(page.contains("[<a href=\"?pageClass=UserDetailPage&userName=admin\">admin</a>@acme]"
				+ "Alice Admin@Acme Trading<a href=\"?pageClass=LoginPage&action=logoutAction\">[Logout]</a>"), page);
		assertTrue(page.contains("href=\"?pageClass=SalesOrderListPage\"><strong>Sales Order</strong>"), page);
	}

	@Test
	void salesOrderItemSearchListsOnePage() throws Exception {
		// Three items over two pages means a default page size of 2. Sorting by date descending
		// puts SO100's two items on page 1 and leaves SO200 for page 2.
		String page = Browser.page("?pageClass=SalesOrderListPage&orderby=so.salesOrderDate&orderDirection=desc");
		assertTrue(page.contains("Total <strong class=\"oran\">3</strong> items"), page);
		assertTrue(page.contains("<a href=\"?pageClass=SalesOrderDetailPage&soNumber=SO100\">SO100.1 BOLT-1 Bolt</a>"), page);
		// Links in the item body escape & as &amp;, while the title link above does not, and the
		// fragments match that rendering.
		assertTrue(page.contains("<p>Customer: <a href=\"?pageClass=CVAddressDetailPage&amp;addressNumber=C100\">C100</a></p>"), page);
		assertTrue(page.contains("<a href=\"?pageClass=PartDetailPage&amp;partNumber=BOLT-1&amp;partType=P\">BOLT-1</a>"), page);
		assertTrue(page.contains("<p>OnHand: 120</p>") && page.contains("<p>Short Qty: 6</p>"), page);
		assertTrue(page.contains("<p>State: IL</p>") && page.contains("Salesman: <strong class=\"oran\">Alice Admin"), page);
		assertTrue(page.contains("(Page 1/2)") && page.contains("pageIndex=2") && page.contains(">Next</a>"), page);
		assertFalse(page.contains("SO200"), page);
	}

	@Test
	void salesOrderDetailShowsTheOrderAndItsItems() throws Exception {
		String page = Browser.page("?pageClass=SalesOrderDetailPage&soNumber=SO100");
		assertTrue(page.contains("<p>SO #: <strong class=\"oran\">SO100</strong></p>"), page);
		assertTrue(page.contains("C200") && page.contains("Widget Inc"), page);
		assertTrue(page.contains("<p>Grand Total: <strong class=\"oran\">$262.5</strong></p>"), page);
		assertTrue(page.contains("<p>Comments: <strong class=\"oran\">Rush</strong></p>"), page);
		// Items come in item-number order.
		assertTrue(page.indexOf("<strong>SO100.1</strong>") < page.indexOf("<strong>SO100.2</strong>"), page);
		// Quantities print as decimals followed by the unit.
		assertTrue(page.contains("<p>Qty Ordered: <strong class=\"oran\">10.0 EA</strong></p>"), page);
	}

	@Test
	void partDetailShowsInventoryDescriptionsAndVendors() throws Exception {
		String page = Browser.page("?pageClass=PartDetailPage&partNumber=BOLT-1&partType=P");
		assertTrue(page.contains("<p>Part #: <strong class=\"oran\">BOLT-1</strong></p>"), page);
		assertTrue(page.contains("<p>OnHand: <strong class=\"oran\">120</strong></p>"), page);
		assertTrue(page.contains("<p>Last PO: 4500.10</p>"), page);
		assertTrue(page.contains("<p><strong>FR</strong>: <strong class=\"oran\">[OK] Boulon</strong></p>"), page);
		assertTrue(page.contains("<a href=\"?pageClass=CVAddressDetailPage&amp;addressNumber=V300\">V300</a>"), page);
		assertTrue(page.contains("<p>Price: $1.25</p>") && page.contains("<p>Lead Time: 14 Days</p>"), page);
	}

	@Test
	void addressDetailShowsTheAddressAndItsDescriptions() throws Exception {
		String page = Browser.page("?pageClass=CVAddressDetailPage&addressNumber=C100");
		// An empty address line prints as the text null, and this fragment pins that.
		assertTrue(page.contains("<p>Address: <strong class=\"oran\">1 Main St null Springfield IL USA 62701</strong></p>"), page);
		assertTrue(page.contains("<p>Website: <a href=\"http://bolt.example\">http://bolt.example</a></p>"), page);
		assertTrue(page.contains("<p>Language: <strong class=\"oran\">FR</strong></p><p>Name: Boulon et Ecrou</p>"), page);
	}

	@Test
	void userDetailShowsOwnOrAnotherUser() throws Exception {
		// Without userName the page shows the logged-in user's own record.
		String own = Browser.page("?pageClass=UserDetailPage");
		assertTrue(own.contains("<p>User Name: <strong class=\"oran\">admin</strong></p>"), own);
		assertTrue(own.contains("<p>Status: <strong class=\"oran\">Online</strong></p>"), own);
		assertTrue(own.contains("<p>Comments: First user</p>"), own);
		// With userName it shows that user instead.
		String other = Browser.page("?pageClass=UserDetailPage&userName=bob");
		assertTrue(other.contains("<p>User Name: <strong class=\"oran\">bob</strong></p>"), other);
	}
}
