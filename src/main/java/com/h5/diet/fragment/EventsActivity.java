/*
 * Shows a web page whose URL arrives in the "webUrl" intent extra, with a buy button wired to this
 * activity's click handler. Loading happens only for a non-empty URL, with a long "loading" toast
 * shown first, and page navigation goes through UrlOverrideWebViewClient.
 */
package com.h5.diet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;

public class EventsActivity extends BaseActivity implements View.OnClickListener{

  private WebView mWebView;
  private Button btnBuy;
  private String showUrl;

  /**
   * Extra key that callers put the page URL under.
   */
  public static final String INTENT_TAG  = "webUrl";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_events_details);
    mWebView = (WebView)findViewById(R.id.web_details);
    btnBuy = (Button) findViewById(R.id.btn_buy_now);
    btnBuy.setOnClickListener(this);

    Intent data = getIntent();
    if(data  !=  null)
      showUrl = data.getStringExtra(INTENT_TAG);
    // Reassigns mWebView, so the view that gets the URL is webView_guize.
    mWebView =(WebView)findViewById(R.id.webView_guize);
    // A missing extra gives null and is treated like an empty string: nothing loads and no toast
    // shows.
    if(showUrl != null && !"".equals(showUrl)){
      Toast.makeText(this, "loading", Toast.LENGTH_LONG).show();
      mWebView.setWebViewClient(new UrlOverrideWebViewClient(this));
      mWebView.loadUrl(showUrl);
    }

  }

  private void  showToast(String  msg  ,int times){
    // Shows nothing when times is zero or negative.
    if(times > 0)
      Toast.makeText(this, msg+"", times*1000).show();
  }

  @Override
  public void onClick(View v) {
    v.getId();
  }
}
