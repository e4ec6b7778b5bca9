/*
 * Shows the premium purchase screen, with a subscribe button and a terms text holding two
 * clickable links. onCreate binds the three required views, or throws naming the missing one, then
 * builds billingClient with a PremiumPurchaseListener and calls its e method with a
 * MultiTargetCallback. Tapping subscribe shows a message if the user is already premium. Otherwise
 * it calls launchPurchase when pendingPurchase is set, or queryLifetimeProduct, which hands
 * billingClient a query for the "gallery_lifetime" product. pendingPurchase starts null, and this
 * class only reads it.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.PremiumBinding;
import app.billing.FlowParams;
import app.cache.AlbumCache;
import app.dialog.MultiActionClickListener;
import app.gesture.TypedWrapper;
import app.settings.SettingsDefault;
import app.task.MessageTask;
import app.wrapper.MultiTypeWrapper;

import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;

import java.util.ArrayList;

public class PremiumActivity extends BaseActivity implements View.OnClickListener {
    public PremiumBinding binding;
    public O0.c_2 billingClient;
    /**
     * When non-null, a subscribe tap goes straight to launchPurchase with these details and skips
     * the product query.
     */
    public O0.j_2 pendingPurchase = null;

    /**
     * Builds a one-entry product list with id "gallery_lifetime" and type "inapp", wraps it into
     * query params, and passes them to billingClient.d along with a new PremiumPurchaseListener
     * for the result.
     */
    public final void queryLifetimeProduct() {
        ArrayList arrayList = new ArrayList();
        O0.m_2 productQueryBuilder = new O0.m_2();
        productQueryBuilder.a = "gallery_lifetime";
        productQueryBuilder.b = "inapp";
        arrayList.add(productQueryBuilder.a());
        TypedWrapper typedWrapper = new TypedWrapper(14, false);
        typedWrapper.setProductList(arrayList);
        MultiTypeWrapper queryParams = typedWrapper.build();
        this.billingClient.d(queryParams, new PremiumPurchaseListener(this));
    }

    /**
     * Wraps the given product details as the single product-params entry, copies that list into a
     * new flow builder, and passes the built flow params and this activity to billingClient.c.
     */
    public final void launchPurchase(O0.j_2 productDetails) {
        ArrayList arrayList = new ArrayList();
        AlbumCache albumCache = new AlbumCache(12, false);
        albumCache.setProductDetails(productDetails);
        arrayList.add(albumCache.buildProductParams());
        AlbumCache flowBuilder = FlowParams.newBuilder();
        flowBuilder.productParamsList = new ArrayList(arrayList);
        this.billingClient.c(this, flowBuilder.buildFlowParams());
    }

    public final void showMessage(String message) {
        // The message is handed to a MessageTask run on a new thread rather than shown directly
        // from the click handler.
        new Thread(new MessageTask(this, message, 18, false)).start();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored here; the back button has its own listener.
        if (v.getId() == R.id.subscribe) {
            if (MyApplication.getInstance().isPremiumUser()) {
                showMessage(getString(R.string.log_msg_subscription_already_active));
                return;
            }
            // Any exception from the query or the launch is caught and dropped, so in that case
            // the tap has no visible effect.
            try {
                if (this.pendingPurchase != null) {
                    launchPurchase(this.pendingPurchase);
                } else {
                    queryLifetimeProduct();
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558448, null, false);
        // Holds the id of the required child view being looked up, reported if it is missing
        int missingId = 2131361941;
        ImageView backButton = (ImageView) com.bumptech.glide.d_2.l(2131361941, view);
        if (backButton != null) {
            missingId = R.id.subscribe;
            TextView subscribeButton = (TextView) com.bumptech.glide.d_2.l(R.id.subscribe, view);
            if (subscribeButton != null) {
                missingId = 2131362765;
                TextView termsText = (TextView) com.bumptech.glide.d_2.l(2131362765, view);
                if (termsText != null) {
                    LinearLayout rootLayout = (LinearLayout) view;
                    this.binding = new PremiumBinding(rootLayout, backButton, subscribeButton, termsText);
                    setContentView(rootLayout);
                    getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 17));
                    this.binding.backButton.setOnClickListener(new MultiActionClickListener(this, 9));
                    this.binding.subscribeButton.setOnClickListener(this);
                    String str = "<html>" + getString(R.string.rowContent19) + " <a href=\"https://site.example/terms\">" + getString(R.string.rowTitle121) + "</a> " + getString(R.string.rowSubTitle18) + " <a href=\"https://site.example/home\">" + getString(R.string.rowTitle318) + "</a></html>";
                    // LinkMovementMethod is what makes the two anchors in the HTML respond to taps
                    // once it is set as text.
                    this.binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
                    this.binding.termsText.setText(Html.fromHtml(str));
                    this.binding.termsText.setHighlightColor(getColor(2131099699));
                    // The listener and the SettingsDefault value are set on the builder before a()
                    // builds the client; e is then called on the built client.
                    O0.b_2 billingClientBuilder = new O0.b_2(this);
                    billingClientBuilder.b = new SettingsDefault(3);
                    billingClientBuilder.c = new PremiumPurchaseListener(this);
                    this.billingClient = billingClientBuilder.a();
                    this.billingClient.e(new MultiTargetCallback(this, 5));
                    return;
                }
            }
        }
        // missingId holds whichever of the three lookups returned null, and its resource name goes
        // into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
