/*
 * Shows one invoice's PDF in a WebView, taken from the serialized "invoice" extra. Two menu items
 * are offered: one sends a request to "profile/invoices/<id>/send", and the other opens the PDF
 * URL in another app. The send request is kept so onDestroy can cancel it.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.melvelio.melvelio.R;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.BaseThemedActivity;
import androidx.core.os.BundleCompat;
import unnamed.ErrorListener;
import unnamed.Invoice;
import unnamed.InvoiceSendRequest;
import unnamed.JsonResponseHandler;
import unnamed.NoNetworkError;
import unnamed.WebViewConfig;
import unnamed.PdfViewerController;
import unnamed.TaskHolder;
import unnamed.TypeConverter;
import unnamed.InsetsListener;

public class InvoiceViewerActivity extends BaseThemedActivity {

	public Invoice invoice;
	public InvoiceSendRequest sendRequest;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf_viewer);

		// The activity finishes when the extras or the invoice are missing, because every later
		// step reads the invoice.
		Bundle b = getIntent().getExtras();
		if(b == null) {
			finish();
			return;
		}

		invoice = BundleCompat.getSerializable(b, "invoice", Invoice.class);
		if(invoice == null) {
			finish();
			return;
		}

		WebView webView = (WebView) findViewById(R.id.pdf_web_view);
		// PdfViewerController loads the invoice's pdfUrl into the WebView, configured through
		// WebViewConfig.
		WebViewConfig settings = new WebViewConfig(invoice.pdfUrl, false, null);
		PdfViewerController controller = new PdfViewerController(webView, settings);
		View webViewContainer = findViewById(R.id.pdf_web_view_container);
		webViewContainer.setOnApplyWindowInsetsListener(new InsetsListener(0, false, true));
		controller.load();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.pdf_viewer_acitvity, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public final void onDestroy() {
		if(sendRequest != null) {
			sendRequest.cancel();
		}
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if(itemId == R.id.action_send) {
			ApiClient app = TypeConverter.getMainCache();
			String invoiceId = invoice.invoiceId;

			TaskHolder callback = new TaskHolder(22, this);

			InvoiceSendRequest request = null;
			// When not logged in, the login flow is triggered and the TaskHolder gets a
			// NoNetworkError. No request is stored.
			if(!app.isLoggedIn()) {
				app.handleLoginRequired();
				callback.onFailure(new NoNetworkError());
			} else {
				// The invoice id goes into the path. For example, id "A17" gives the base URL plus
				// "profile/invoices/A17/send".
				request = new InvoiceSendRequest(app.accessToken, 1, ApiUrls.getBaseUrl() + "profile/invoices/" + invoiceId + "/send", new JsonResponseHandler(16, callback), new ErrorListener(app, callback, 17), app.userAgent);
				app.requestQueue.add(request);
			}

			sendRequest = request;
			return true;
		}

		if(itemId == R.id.action_open_in_browser) {
			// Any exception from parsing or starting the view intent, such as no app being able to
			// open the URL, is only logged. The item still counts as handled.
			try {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(invoice.pdfUrl));
				startActivity(i);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
