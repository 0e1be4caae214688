/*
 * Shows the terms of use and privacy policy in a WebView and optionally offers accept and decline
 * buttons. After its activity is created, it asks the injected TosRequestResolver for the
 * document. When the document arrives it builds one HTML page from the terms and/or privacy text.
 * A failed load replaces the spinner with a network or general error view. Accepting sends the
 * loaded document back through the resolver and closes the activity on success. Declining tells
 * the resolver and closes at once.
 */
package com.pelnenix.sdk.tos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pelnenix.sdk.R;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.foundations.BaseFragment;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIError;
import com.pelnenix.sdk.utils.UIUtils;

import java.util.Locale;

import javax.inject.Inject;

public class TosFragment extends BaseFragment {
  /**
   * Set by TosFragment_MembersInjector when onCreate calls the SDK injector; it must be in place
   * before onActivityCreated calls fetchTos.
   */
  @Inject
  TosRequestResolver tosService;
  private WebView webView;
  private View progressView;
  private boolean showAcceptDecline;
  /**
   * Three states: null shows both documents, true shows only the terms, and false shows only the
   * privacy text.
   */
  private Boolean showTermsOfUse;
  private ProgressDialog progressDialog;

  /**
   * Filled by tosCallback's onSuccess and read by loadContent and accept.
   */
  private TosDocument tosDocument;

  public static TosFragment newInstance(boolean showAcceptDecline, Boolean showTermsOfUse) {
    Bundle args = new Bundle();
    args.putBoolean("show_accept_decline", showAcceptDecline);
    // The key is left out when the value is null, so onCreate's containsKey check keeps
    // showTermsOfUse at null.
    if (showTermsOfUse != null) {
      args.putBoolean("show_terms_of_use", showTermsOfUse);
    }
    TosFragment tosFragment = new TosFragment();
    tosFragment.setArguments(args);
    return tosFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection happens before super.onCreate, so tosService is already set for anything the base
    // class does during creation.
    PelnenixSdk.getInjector().inject(this);
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    showAcceptDecline = args != null && args.getBoolean("show_accept_decline", false);
    if (args != null && args.containsKey("show_terms_of_use")) {
      showTermsOfUse =  args.getBoolean("show_terms_of_use", false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.tos_layout, container, false);
    webView = ((WebView) rootView.findViewById(R.id.tos_text_wv));
    webView.getSettings().setJavaScriptEnabled(true);
    progressView = rootView.findViewById(R.id.inProgress);
    bindButtons(rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The fetch starts here, after onCreateView has bound progressView, because fetchTos shows
    // that view.
    fetchTos();
  }

  private void bindButtons(final View rootView) {
    // Click listeners are attached only in accept/decline mode; otherwise the whole button zone is
    // hidden and never wired up.
    if (showAcceptDecline) {
      rootView.findViewById(R.id.tos_layout_accept_btn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          accept();
        }
      });
      rootView.findViewById(R.id.tos_layout_decline_btn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          decline();
        }
      });
    } else {
      rootView.findViewById(R.id.tos_layout_accept_decline_zone).setVisibility(View.GONE);
    }
  }

  public void decline() {
    Logger.i("user has declined TOS");
    tosService.declineTos();
    // Finishes without waiting, since declineTos takes no callback.
    getActivity().finish();
  }

  public void accept() {
    Logger.i("user has accepted TOS");
    showProgressDialog();
    // Sends the document stored by the last successful load; the progress dialog stays up until a
    // callback dismisses it.
    tosService.acceptTos(tosDocument, new TosCallback<Void>() {
      @Override
      public void onSuccess(Void result) {
        dismissProgressDialog();
        // The activity can be gone by the time the response arrives, so finish is called only
        // while the fragment is still attached.
        if (getActivity() != null) {
          getActivity().finish();
        }
      }

      @Override
      public void onError(PelnenixAPIError pelnenixApiError) {
        if (getActivity() != null) {
          Toast.makeText(getActivity(), R.string.error_general_message, Toast.LENGTH_LONG).show();
        }
        dismissProgressDialog();
      }
    });
  }

  TosCallback<TosDocument> tosCallback = new TosCallback<TosDocument>() {
    @Override
    public void onSuccess(TosDocument result) {
      tosDocument = result;
      // The document is stored before the attachment check, so it is kept even when the fragment
      // is detached and loadContent is skipped.
      if (getActivity() == null) {
        return;
      }
      loadContent();
    }

    @Override
    public void onError(PelnenixAPIError pelnenixApiError) {
      if (getActivity() == null) {
        return;
      }
      progressView.setVisibility(View.GONE);
      // The error view is laid over the content by adding it to the root view at full size; its
      // white background hides the WebView below.
      ViewGroup rootView = (ViewGroup) getView();

      View errorMessage;
      if (pelnenixApiError.isNetworkError()) {
        errorMessage = UIUtils.getNetworkErrorView(getActivity());
      } else {
        errorMessage = UIUtils.getGeneralErrorView(getActivity());
      }
      errorMessage.setBackgroundResource(android.R.color.white);
      rootView.addView(errorMessage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    }
  };

  private void loadContent()
  {
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressView.setVisibility(View.GONE);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false lets the WebView itself load web links inside the fragment.
        if (url.startsWith("http:") || url.startsWith("https:")) {
          return false;
        }

        // Otherwise allow the OS to handle it
        if (url.startsWith("tel:")) {
          // tel: links open the dialer with the number filled in; ACTION_DIAL does not place the
          // call.
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri
            .parse(url));
          startActivity(intent);
          return true;
        } else if (url.startsWith("mailto:")) {
          // The mailto URL is split into recipient, subject, body and cc, and each part is copied
          // into the matching send-intent extra.
          MailTo mailTo = MailTo.parse(url);
          String mailTo1 = mailTo.getTo();
          String subject = mailTo.getSubject();
          String body = mailTo.getBody();
          String cc = mailTo.getCc();

          Intent intent = new Intent(Intent.ACTION_SEND,
            Uri.parse(url));
          intent.setType("application/octet-stream");
          intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo1});
          intent.putExtra(Intent.EXTRA_SUBJECT, subject);
          intent.putExtra(Intent.EXTRA_TEXT, body);
          // EXTRA_CC is set to null rather than a one-element array when the link carries no cc.
          intent.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
          startActivity(intent);

          return true;
        }
        // Any other scheme returns false, which leaves the WebView to handle the URL.
        return false;
      }
    });

    // Each branch fills the same template with five values: font, bottom padding, font, first text
    // and second text. Padding is 96px when the accept/decline zone is visible and 18px otherwise.
    // With showTermsOfUse null the body is termsText, then <br/>, then privacyText; with true it
    // is termsText followed by an empty string; with false it is privacyText followed by an empty
    // string.
    String htmlString;
        if (showTermsOfUse == null) {
            htmlString = String.format(Locale.getDefault(),
                    "<html><head>" +
                            "<style type='text/css'>" +
                            "body{ margin: 6px; padding: 0; color: #555; font-size: 11px; font-family: %s;" +
                            "padding-bottom:%dpx }" +
                            "p { margin:0; color: #555; font-size: 11px; line-height: 13px; font-family: %s; }" +
                            "\th2 { font-size: 14px; }" +
                            "\th3 { font-size: 14px; }" +
                            "</style></head><body>%s<br/>%s</body></html>"
                    , getString(R.string.html_font_family), (showAcceptDecline ? 96 : 18),
                    getString(R.string.html_font_family), tosDocument.termsText, tosDocument.privacyText);
        } else if (showTermsOfUse.booleanValue()) {
            htmlString = String.format(Locale.getDefault(),
                    "<html><head>" +
                            "<style type='text/css'>" +
                            "body{ margin: 6px; padding: 0; color: #555; font-size: 11px; font-family: %s;" +
                            "padding-bottom:%dpx }" +
                            "p { margin:0; color: #555; font-size: 11px; line-height: 13px; font-family: %s; }" +
                            "\th2 { font-size: 14px; }" +
                            "\th3 { font-size: 14px; }" +
                            "</style></head><body>%s<br/>%s</body></html>"
                    , getString(R.string.html_font_family), (showAcceptDecline ? 96 : 18),
                    getString(R.string.html_font_family), tosDocument.termsText, "");
        } else {
            htmlString = String.format(Locale.getDefault(),
                    "<html><head>" +
                            "<style type='text/css'>" +
                            "body{ margin: 6px; padding: 0; color: #555; font-size: 11px; font-family: %s;" +
                            "padding-bottom:%dpx }" +
                            "p { margin:0; color: #555; font-size: 11px; line-height: 13px; font-family: %s; }" +
                            "\th2 { font-size: 14px; }" +
                            "\th3 { font-size: 14px; }" +
                            "</style></head><body>%s<br/>%s</body></html>"
                    , getString(R.string.html_font_family), (showAcceptDecline ? 96 : 18),
                    getString(R.string.html_font_family), tosDocument.privacyText, "");
        }

    // A null base URL with inline data means the page has no origin of its own; onPageFinished
    // hides the spinner once it has rendered.
    webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
  }

  private void fetchTos() {
    // The spinner is shown first; it is hidden later by onPageFinished or by tosCallback's
    // onError.
    progressView.setVisibility(View.VISIBLE);
    tosService.fetchTos(tosCallback);
  }

  private void showProgressDialog() {
    // Returns early if a dialog is already showing, so repeated accept taps do not stack dialogs.
    if (progressDialog != null && progressDialog.isShowing()) {
      return;
    }
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setMessage(getString(R.string.please_wait));
    // Made non-cancelable so the user cannot dismiss it while the accept request is in flight;
    // only dismissProgressDialog closes it.
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
  }

  private void dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }
}
