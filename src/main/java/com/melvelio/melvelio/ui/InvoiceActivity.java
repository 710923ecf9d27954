/*
 * Shows the user's invoices. It binds an initially empty adapter to a list with an empty view,
 * shows the loader, then requests "profile/invoices" using the access token. The response and
 * error handlers get a TypeSwitchHolder that holds this activity and the loader view. The request
 * is kept so onDestroy can cancel it.
 */
package com.melvelio.melvelio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvelio.melvelio.R;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.BaseThemedActivity;
import unnamed.CommonUtils;
import unnamed.Invoice;
import unnamed.ErrorListener;
import unnamed.ProfileListAdapter;
import unnamed.JsonResponseHandler;
import unnamed.NoNetworkError;
import unnamed.ThemeColors;
import unnamed.TokenJsonRequest;
import unnamed.TypeConverter;
import unnamed.TypeSwitchHolder;
import unnamed.ViewUtils2;

public class InvoiceActivity extends BaseThemedActivity {

	public TokenJsonRequest invoicesRequest;
	public ProfileListAdapter invoiceAdapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_items);

		TextView textView = (TextView) findViewById(R.id.invoices_header);
		textView.setBackgroundColor(ThemeColors.getHeaderBackground());
		textView.setTextColor(ThemeColors.getHeaderText());

		CommonUtils.setEmptyTextsForActivity(this, R.string.invoices_empty_title, R.string.invoices_empty_message);

		ListView listView = (ListView) findViewById(R.id.invoices_list);
		// The adapter starts with an empty list, so the empty view is what shows until items are
		// added.
		ArrayList<Invoice> list = new ArrayList<>();
		invoiceAdapter = new ProfileListAdapter(this, list);

		listView.setEmptyView(findViewById(R.id.empty));
		listView.setAdapter(invoiceAdapter);

		ViewUtils2.setWindowInsetsListener(listView, 0, 7);

		LinearLayout loaderView = (LinearLayout) findViewById(R.id.loader);
		// The loader is made visible before the request and handed to the callback.
		loaderView.setVisibility(View.VISIBLE);

		ApiClient app = TypeConverter.getMainCache();

		TypeSwitchHolder callback = new TypeSwitchHolder(this, 0, loaderView);

		TokenJsonRequest request = null;
		// When not logged in, the login flow is triggered and the callback gets a NoNetworkError.
		// The field stays null, so onDestroy has nothing to cancel.
		if(!app.isLoggedIn()) {
			app.handleLoginRequired();
			callback.onFailure(new NoNetworkError());
		} else {
			request = new TokenJsonRequest(app.accessToken, ApiUrls.getBaseUrl().concat("profile/invoices"), new JsonResponseHandler(25, callback), new ErrorListener(app, callback, 1), app.userAgent);
			app.requestQueue.add(request);
		}

		invoicesRequest = request;
	}

	@Override
	public final void onDestroy() {
		// Cancels the invoice request if one was queued.
		if(invoicesRequest != null) {
			invoicesRequest.cancel();
		}

		super.onDestroy();
	}
}
