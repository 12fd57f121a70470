/*
 * Redirect handler that rewrites spaces in the Location header before the standard handler parses
 * it, since a raw space is not legal in a URI.
 */
package com.h5.diet.http.connect;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/** 跟随重定向，并把 Location 中的空格编码为 %20 */
@SuppressWarnings("deprecation")
public class SpaceRedirectHandler extends DefaultRedirectHandler {

	@Override
	public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
		if (response.containsHeader("Location")) {
			String location = response.getFirstHeader("Location").getValue();
			// For example, "/a b.jpg" becomes "/a%20b.jpg". The header is replaced in the response
			// itself.
			response.setHeader("Location", location.replace(" ", "%20"));
		}
		return super.getLocationURI(response, context);
	}
}
