/*
 * Serves every GET and POST by asking PageFactory for the page the request names, letting the page
 * initialise, and then writing its generated text with the page's own content type and charset. A
 * POST takes the same path as a GET.
 */
package com.obriren.bb2.mobile;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet the container calls: it writes the page that the "pageClass" request parameter names.
 */
public class MobileServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// A null page means nothing is written here.
		Page page = PageFactory.createPage(request, response);
		if (page != null) {
			page.init();
			// init can commit the response itself, as the login redirects in the tests do, and a
			// committed response can no longer take headers or a body.
			if (!response.isCommitted()) {
				response.setContentType(page.getContentType());
				response.setCharacterEncoding(page.getCharset());
				response.getWriter().write(page.generate());
			}
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Form posts reach the same page logic as links do.
		doGet(request, response);
	}
}
