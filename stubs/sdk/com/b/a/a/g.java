// Stand-in for the async HTTP client's response handler type (obfuscated); hands on to loopj's.
package com.b.a.a;

import com.loopj.android.http.ResponseHandlerInterface;

public interface g extends ResponseHandlerInterface {
}
