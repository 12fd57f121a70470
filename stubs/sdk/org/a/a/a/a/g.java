// Stand-in for the multipart request entity (obfuscated); hands on to Apache httpmime MultipartEntity.
package org.a.a.a.a;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

public class g extends MultipartEntity {

	/** addPart */
	public void a(String name, ContentBody body) {
		addPart(name, body);
	}
}
