// Stand-in for another name of the async HTTP client's request params; passable where com.b.a.a.as
// is expected, and so hands on to loopj's RequestParams (put(String,String), put(String,long),
// put(String,Object) are inherited).
package com.async.http.client;

import com.b.a.a.as;

public class RequestParams extends as {
}
