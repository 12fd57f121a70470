// Stand-in for the multipart text part (obfuscated); hands on to Apache httpmime StringBody, as UTF-8.
package org.a.a.a.a.a;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;

public class g extends StringBody {

	public g(String text) {
		super(text, ContentType.create("text/plain", "UTF-8"));
	}
}
