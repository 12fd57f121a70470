// Stand-in for the multipart file part (obfuscated); hands on to Apache httpmime FileBody.
package org.a.a.a.a.a;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

public class e extends FileBody {

	public e(File file) {
		super(file);
	}
}
