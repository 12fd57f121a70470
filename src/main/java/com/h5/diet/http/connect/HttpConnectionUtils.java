/*
 * Performs one HTTP request as a Runnable that keeps a response cache and reports to a Handler. A
 * get, post, put, delete or upload call stores the request in fields and queues this instance with
 * ConnectionManager. run then sends DID_START, may replay the cached body first, performs the
 * request and delivers each body as a DID_SUCCEED message whose obj is a CommandResult packed by
 * Operation. Fresh bodies are written to CacheStore under cacheUrl. When the network is down or
 * the request fails, the cached body is delivered with code -2 instead.
 */
package com.h5.diet.http.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.h5.diet.common.CommandResult;
import com.h5.diet.http.Operation;
import com.h5.diet.store.CacheStore;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.NetworkUtil;
import com.h5.diet.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

public class HttpConnectionUtils implements Runnable {

	private final String TAG = getClass().getSimpleName();

	private static final int GET = 0;
	private static final int POST = 1;
	private static final int PUT = 2;
	private static final int DELETE = 3;
	private static final int UPLOAD = 4;
	
	/**
	 * These are the what codes the handler sees. Each dealStr variant overwrites what with
	 * DID_SUCCEED, so the command key travels only inside the CommandResult.
	 */
	public static final int DID_START = 0;
	public static final int DID_ERROR = 1;
	public static final int DID_SUCCEED = 2;

	private Handler handler;
	private Context context;
	private DefaultHttpClient httpClient;
	private String url;
	private String result;
	private String imagePath;
	private List<NameValuePair> data;
	private int method;
	/**
	 * Copied into CommandResult.key of every result message.
	 */
	private int methodKey;
	private Class cls;

	private int operationType;
	private String listName;
	/**
	 * Cache key for CacheStore; only get and post assign it, as the full URL including the query
	 * string.
	 */
	private String cacheUrl;
	
	/**
	 * Defaults to true and stays on the instance; only the get and post overloads that take a flag
	 * change it.
	 */
	private boolean isNeedLoadCache = true;

	public HttpConnectionUtils(Handler handler) {
		this.handler = handler;
	}

	public HttpConnectionUtils() {
		// new Handler() binds to the calling thread's Looper, so this constructor needs a thread
		// that has one, and messages arrive on that thread.
		this(new Handler());
	}

	@SuppressWarnings("rawtypes")
	public void create(int method, final Context context, String url,
			final int methodKey, List<NameValuePair> data, Class cls,
			int operationType, String listName) {
		this.method = method;
		this.context = context;
		this.url = url;
		this.data = data;
		this.methodKey = methodKey;
		this.cls = cls;
		this.operationType = operationType;
		this.listName = listName;

		// Queues this instance; run calls ConnectionManager.didComplete on each path by which it
		// exits.
		ConnectionManager.getInstance().push(this);
	}


	public void get(final Context context, String url, final int methodKey,
			List<NameValuePair> data, Class cls, int operationType,
			String listName, boolean isNeedLoadCache) {
		this.isNeedLoadCache=isNeedLoadCache;
		get(context, url, methodKey, data, cls, operationType, listName);
	}
	
	public void post(final Context context, String url, final int methodKey,
			List<NameValuePair> data, Class cls, int operationType,
			String listName,boolean isNeedLoadCache) {
		this.isNeedLoadCache=isNeedLoadCache;
		post(context, url, methodKey, data, cls, operationType, listName);
	}
	
	public void get(final Context context, String url, final int methodKey,
			List<NameValuePair> data, Class cls, int operationType,
			String listName) {

		String query = "";

		// Each pair adds &name=value, with the value URL-encoded in UTF-8 and the name left as it
		// is. A pair whose encoding throws is skipped after its trace is printed.
		if (data != null && data.size() > 0) {

			for (NameValuePair param : data) {

				try {
					query = query + "&"
							+ StringUtils.nullToEmpty(param.getName()) + "="
							+ URLEncoder.encode(StringUtils.nullToEmpty(param.getValue()),"utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The first & becomes ? unless url already has one; e.g. "list" with id=5 and q=a b
			// gives "list?id=5&q=a+b", while "list?p=1" gives "list?p=1&id=5&q=a+b".
			query = url.indexOf("?")== -1 ? query.replaceFirst("&", "?") : query;

			url = url + query;
		}

		LogUtil.log("get:URL",url);
		cacheUrl=url;
		// The query is already in url, so no data is passed on.
		create(GET, context, url, methodKey, null, cls, operationType, listName);
	}
	public void get(final Context context, String url, final int methodKey,
			 Class cls, int operationType,
			String listName) {
		cacheUrl=url;
		create(GET, context, url, methodKey, null, cls, operationType, listName);
	}

	public void post(final Context context, String url, final int methodKey,
			List<NameValuePair> data, Class cls, int operationType,
			String listName) {

		String query = "";
		// 拼接参数后的 url 只用作日志和缓存键，请求仍发往原始 url
		String fullUrl = url;

		if (data != null && data.size() > 0) {
			for (NameValuePair param : data) {
				try {
					// Values longer than 100 characters are left out of the logged and cached URL
					// but still go in the form body. Posts that differ only in such values
					// therefore share one cache entry.
					if(StringUtils.nullToEmpty(param.getValue()).length()<=100){
						query = query + "&"
								+ StringUtils.nullToEmpty(param.getName()) + "="
								+ URLEncoder.encode(StringUtils.nullToEmpty(param.getValue()),"utf-8");
						
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			

			query = url.indexOf("?")== -1 ? query.replaceFirst("&", "?") : query;
			fullUrl = url + query;
		}
		LogUtil.log("post:URL",fullUrl);
		cacheUrl=fullUrl;
		// The request itself goes to the bare url, with data sent as a UTF-8 form body.
		create(POST, context, url, methodKey, data, cls, operationType, listName);
	}

	public void put(final Context context, String url, final int methodKey,
			List<NameValuePair> data, Class cls, int operationType,
			String listName) {
		create(PUT, context, url, methodKey, data, cls, operationType, listName);
	}

	public void delete(final Context context, String url, final int methodKey,
			Class cls, int operationType, String listName) {
		create(DELETE, context, url, methodKey, null, cls, operationType,
				listName);
	}

	public void upload(final Context context, String url, final int methodKey,
			String imagePath, List<NameValuePair> data, Class cls,
			int operationType, String listName) {
		this.imagePath = imagePath;
		create(UPLOAD, context, url, methodKey, data, cls, operationType,
				listName);
	}
	

	@Override
	public void run() {
		handler.sendMessage(Message.obtain(handler, DID_START));
		// Offline: delivers whatever the cache holds for cacheUrl, even if it is empty, with code
		// -2, and finishes without using the network.
		if(!NetworkUtil.isNetworkAvailable(context)){
			
			String cacheResult = new CacheStore(context).get(cacheUrl);
			LogUtil.log("cache:" + cacheUrl , cacheResult);
			dealStr(cacheResult, -2);
			ConnectionManager.getInstance().didComplete(this);
			return;
		}
		
		
		String cacheResult = new CacheStore(context).get(cacheUrl);
		// With caching on, a stored body is delivered first, marked fromCache, before the network
		// answers; processEntity later compares the fresh body against this same cacheResult.
		if(isNeedLoadCache&&!TextUtils.isEmpty(cacheResult)){
			dealStrCache(cacheResult, 1);
		}
		
		
		// A new client is made for each run; its connect and socket timeouts are both set below to
		// 60000 ms, i.e. 60 seconds.
		httpClient = new DefaultHttpClient();
		
		SpaceRedirectHandler redirectHandler=new SpaceRedirectHandler();		
		httpClient.setRedirectHandler(redirectHandler);
		//设置连接超时和 Socket 超时
		httpClient.getParams().setParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, 60000);
		httpClient.getParams().setParameter(
				HttpConnectionParams.SO_TIMEOUT, 60000);
		
		HttpResponse response = null;
		try {
			switch (method) {
			// get
			case GET:
				HttpGet get = new HttpGet(url);
				response = httpClient.execute(get);
				break;
			// post
			case POST:
				HttpPost request = new HttpPost(url);
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(data,
						"UTF-8");
				request.setEntity(entity);
				response = httpClient.execute(request);
				break;
			// put
			case PUT:
				HttpPut put = new HttpPut(url);
				UrlEncodedFormEntity e = new UrlEncodedFormEntity(data, "UTF-8");
				put.setEntity(e);
				response = httpClient.execute(put);
				break;
			// delete
			case DELETE:
				HttpDelete delete = new HttpDelete(url);
				response = httpClient.execute(delete);
				break;
			case UPLOAD:
				// multiPart fields
				MultipartEntity multiPart = new MultipartEntity();
				if (data != null && !data.isEmpty()) {
					for (NameValuePair nameValuePair : data) {
						StringBody stringBody = new StringBody(nameValuePair.getValue(),
								ContentType.create("text/plain", HTTP.UTF_8));
						multiPart.addPart(nameValuePair.getName(), stringBody);
					}
				}

				// multiPart file
				if (StringUtils.isNotEmpty(imagePath)) {
					multiPart.addPart("file", new FileBody(new File(imagePath)));
				}
				// UPLOAD
				HttpPost uploadRequest = new HttpPost(url);
				uploadRequest.setEntity(multiPart);
				response = httpClient.execute(uploadRequest);
				break;
			}
			// Any status other than 200 is turned into an exception so that it takes the DID_ERROR
			// path.
			if (response != null
					&& response.getStatusLine().getStatusCode() != 200) { // 请求失败
				LogUtil.log("cacheUrl:" + response.getStatusLine()
						.getStatusCode(), cacheUrl);
				throw new RuntimeException("请求失败"
						+ response.getStatusLine().getReasonPhrase());
			}

			HttpEntity resEntity = response.getEntity();

			processEntity(resEntity, cacheResult);
			
		} catch (Exception e) {// 捕获异常
			LogUtil.log(TAG, "url:" + url);
			e.printStackTrace();

			handler.sendMessage(Message.obtain(handler, DID_ERROR));
		} finally {
			// Runs after both success and failure. When no response came back, or it was not 200,
			// the cached body is delivered with code -2, so a failed request sends DID_ERROR
			// followed by that cached DID_SUCCEED.
			if(response==null||response.getStatusLine().getStatusCode() != 200){
				String cacheResultAfter=new CacheStore(context).get(cacheUrl);
				LogUtil.log("cache:" + cacheUrl, cacheResultAfter);
				dealStr(cacheResultAfter, -2);
				
			}	
			
			ConnectionManager.getInstance().didComplete(this);
		}
	}

	/**
	 * 处理相应报文
	 * 
	 * @param resEntity
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	private void processEntity(HttpEntity resEntity,String cacheStr)
			throws IllegalStateException, IOException {
		BufferedReader buffere = new BufferedReader(new InputStreamReader(
				resEntity.getContent(), HTTP.UTF_8));
		StringBuffer sb = new StringBuffer();
		String strResult;
		try {
			// Lines are joined without separators, so newlines in the body are dropped.
			while ((strResult = buffere.readLine()) != null) {
				sb.append(strResult);
			}
		} catch (Exception e) {
			throw new IOException(e.toString());
		} catch (OutOfMemoryError e) {
			// An OutOfMemoryError is only logged, and the part read so far is still used below.
			if (e != null) {
				LogUtil.log(TAG, "OutOfMemoryError：" + e.getCause());
			}
		} finally {
			if (buffere != null) {
				try {
					buffere.close();
				} catch (IOException e) {
				}
			}
		}
		String dataStr=sb.toString();
		// With caching on and a stored body present, the fresh body is delivered only if it
		// differs, flagged cached. An identical body sends nothing more, since the cached copy was
		// already delivered.
		if(isNeedLoadCache){
		 if(!TextUtils.isEmpty(cacheStr)){
			 if(!dataStr.equals(cacheStr)){
				 dealStr(dataStr, 1,true);
			 }
		 }else{
			 dealStr(dataStr, 1);			
		 } 
		}else{
			dealStr(dataStr, 1);
		}		
		LogUtil.log("CacheManager--cacheUrl--:" + cacheUrl, dataStr);
		try{
			// The fresh body is stored even when it matches the cache; a failing write is printed
			// and ignored.
			new CacheStore(context).put(context, cacheUrl, dataStr);
		}catch(Exception e){
			e.printStackTrace();
		}
	}



	/**
	 * Wraps a body and this request's settings in a CommandResult, lets Operation fill in status
	 * and result, and posts it. result becomes code: 1 for a network body and -2 for a cache
	 * fallback.
	 */
	private void dealStr(String responseString, int result) {

		Message msg = null;

		CommandResult command = new CommandResult(methodKey,
				handler);

		command.json = responseString;

		command.key = methodKey;

		command.code = result;

		command.context = context;

		command.target = cls;

		command.type = operationType;

		command.listName = listName;
		
		command.url = cacheUrl;

		msg = Operation.getInstance().packJson(command);

		msg.what = DID_SUCCEED;
		handler.sendMessage(msg);
	}
	
	/**
	 * Same as dealStr, but marks the command cached; it is used when a fresh body replaces a
	 * different cached one.
	 */
	private void dealStr(String responseString, int result,boolean cached) {

		Message msg = null;

		CommandResult command = new CommandResult(methodKey,
				handler);

		command.json = responseString;

		command.key = methodKey;

		command.code = result;
		
		command.cached=true;

		command.context = context;

		command.target = cls;

		command.type = operationType;

		command.listName = listName;
		
		command.url = cacheUrl;

		msg = Operation.getInstance().packJson(command);

		msg.what = DID_SUCCEED;
		handler.sendMessage(msg);
	}
	
	/**
	 * Same as dealStr, but marks the command fromCache; it is used for the cached body delivered
	 * before the request runs.
	 */
	private void dealStrCache(String responseString, int result) {

		Message msg = null;

		CommandResult command = new CommandResult(methodKey,
				handler);

		command.json = responseString;
		
		command.fromCache=true;

		command.key = methodKey;

		command.code = result;

		command.context = context;

		command.target = cls;

		command.type = operationType;

		command.listName = listName;
		
		command.url = cacheUrl;

		msg = Operation.getInstance().packJson(command);

		msg.what = DID_SUCCEED;
		handler.sendMessage(msg);
	}

}
