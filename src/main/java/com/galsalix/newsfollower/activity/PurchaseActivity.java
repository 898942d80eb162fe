/*
 * Shows the subscription products in a list and, when the subscribe button is clicked, starts a
 * Play purchase flow for the selected product. onCreate builds the list UI and gets the shared
 * BillingManager. If its TaskQueue is ready, it queries details for two subscription ids and hands
 * the result to a callback; otherwise it posts a runnable onto the list view. onClick checks the
 * selected product's parameters, builds BillingParams and a Bundle of buy-intent extras, and
 * checks them against the client's feature flags. It then submits a purchase task with a
 * five-second wait and, on a zero response code, starts ProxyBillingActivity with the returned
 * BUY_INTENT. purchasesListener is added to the manager on every resume and removed in onDestroy.
 */
package com.galsalix.newsfollower.activity;

import lists.BillingUtils;
import lists.ProductParamsList;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ComponentAdapter;
import app.billing.BillingManager;
import app.core2.DispatchRunnable;
import app.tasks.BooleanResultHandler;
import app.tasks.ThemedActivity;
import app.version.TaggedHandler;

import checks.ArrayChecks;

import com.android.billingclient.api.ProxyBillingActivity;
import com.galsalix.newsfollower.R;
import com.google.android.gms.internal.ads.Mk;
import com.google.android.gms.internal.ads.ih;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.play_billing.L0_2;
import com.google.android.gms.internal.play_billing.f_2;
import com.google.android.gms.internal.play_billing.s_2;

import billingapi.BillingEvent;
import billingapi.BillingParams;
import billingapi.BillingResponses;
import billingapi.BillingResult;
import billingapi.OfferDetails;
import billingapi.PendingPurchaseSupport;
import billingapi.ProductDetails;
import billingapi.ProductItem;
import billingapi.ProductParams;
import billingapi.PurchaseRequest;
import billingapi.PurchaseTask;
import billingapi.QueryParams;
import billingapi.SubscriptionUpdateParams;
import billingapi.TaskQueue;

import adapters.ClickListener;
import adapters.PurchaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Every click first goes to ThemedActivity's onClick; only the subscribe button's id gets further
 * handling here.
 */
public class PurchaseActivity extends ThemedActivity implements ClickListener {
    public RecyclerView recyclerView;
    /**
     * Holds the product items and the selected index that selected() reads; this activity is
     * passed to it twice when it is built in onCreate.
     */
    public PurchaseAdapter adapter;
    /**
     * Shared instance from BillingManager.getInstance; all connection state and feature flags live
     * in its billingClient TaskQueue, which both onCreate and onClick read.
     */
    public BillingManager billingClient;


    /**
     * Added to the manager in onResume and taken out of pendingListeners in onDestroy, so it stays
     * registered while the activity is paused.
     */
    public final BooleanResultHandler purchasesListener = new BooleanResultHandler(3, this);
    public boolean purchaseInProgress;

    @Override
    public void onClick(View view) {
        // The superclass handler runs before the subscribe check, so its behaviour applies to
        // every clicked view.
        super.onClick(view);
        if (view.getId() == R.id.subscribe) {
            ProductDetails selected = selected();
            // With no selection, or a product without offer details, the click does nothing at all
            // and no toast is shown.
            if (selected != null && selected.offerDetails != null && !selected.offerDetails.isEmpty()) {
                // Only the first offer's token is used; any further offers of the product are
                // ignored.
                String offerToken = ((OfferDetails) selected.offerDetails.get(0)).offerToken;
                BillingManager userBillingClient = this.billingClient;
                d2_2 builder = new d2_2();
                builder.y = selected;
                // A one-time offer id may be stored in z here, but the assignment after the empty
                // check overwrites it, so z ends up holding offerToken either way.
                if (selected.getOneTimePurchaseOfferDetails() != null) {
                    String offerId = selected.getOneTimePurchaseOfferDetails().offerId;
                    if (offerId != null) {
                        builder.z = offerId;
                    }
                }
                // A null or empty token throws here; nothing in onClick catches it, so the
                // exception leaves the click handler and the error toast is never reached.
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                builder.z = offerToken;
                // y was set to selected, which the guard above already proved non-null, so this
                // check cannot fire on this path.
                if (builder.y == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                // A null offerToken would already have thrown at the isEmpty check, so this branch
                // is not taken here either.
                if (((ProductDetails) builder.y).offerDetails != null && offerToken == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                ProductParams selectedParams = new ProductParams(builder);
                int sentinel = BillingUtils.sentinel;
                // The list is built from the single parameter object; the copy's emptiness decides
                // hasProducts, which later also feeds hasSkuPackage.
                ProductParamsList list = new ProductParamsList(selectedParams);
                ArrayList arrayList = new ArrayList(list);
                boolean hasProducts = !arrayList.isEmpty();
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                ProductParams productParams = (ProductParams) arrayList.get(0);
                // Rejects null entries and, from the second entry on, any product whose type
                // differs from the first unless it is play_pass_subs; with one entry only the null
                // check runs.
                for (int i = 0; i < arrayList.size(); i++) {
                    ProductParams productParams2 = (ProductParams) arrayList.get(i);
                    if (productParams2 == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (i != 0) {
                        ProductDetails productDetails = productParams2.productDetails;
                        if (!productDetails.productType.equals(productParams.productDetails.productType) && !productDetails.productType.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
                // optString returns an empty string when the key is missing, so products with no
                // packageName all compare equal to each other here.
                String packageName = productParams.productDetails.jsonObject.optString("packageName");
                for (ProductParams productParams3 : (ArrayList<ProductParams>) arrayList) {
                    // The package check is skipped whenever either the first product or the
                    // current one is play_pass_subs.
                    if (!productParams.productDetails.productType.equals("play_pass_subs")
                            && !productParams3.productDetails.productType.equals("play_pass_subs")
                            && !packageName.equals(productParams3.productDetails.jsonObject.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
                BillingParams billingParams = new BillingParams(0);
                // True only when the first product's JSON has a non-empty packageName; this is the
                // one extra-param flag this method can set, and it later requires
                // supportsExtraParams.
                billingParams.hasSkuPackage = hasProducts
                        && !((ProductParams) arrayList.get(0)).productDetails.jsonObject.optString("packageName").isEmpty();
                billingParams.obfuscatedAccountId = null;
                billingParams.obfuscatedProfileId = null;
                int oldPurchaseInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                if (oldPurchaseInfo != 0 && hasExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // Describes no replaced purchase: no old token, no external transaction id and
                // proration mode 0, so none of these reach the bundle or trigger the extra-params
                // check.
                SubscriptionUpdateParams subscriptionUpdateParams = new SubscriptionUpdateParams();
                subscriptionUpdateParams.oldPurchaseToken = null;
                subscriptionUpdateParams.prorationMode = 0;
                subscriptionUpdateParams.originalExternalTransactionId = null;
                billingParams.subscriptionUpdateParams = subscriptionUpdateParams;
                // Starts empty, so the copy made after the readiness check is empty too and the
                // bundle is built from the product details list instead.
                billingParams.skuList = new ArrayList<>();
                billingParams.offerPersonalized = false;
                billingParams.productDetailsList = f_2.u(arrayList);
                // The TaskQueue owns the service connection, feature flags and event reporting
                // used by every branch below.
                TaskQueue client = userBillingClient.billingClient;
                BillingResult result;
                // Every path through the labelled blocks assigns result before leaving launch.
                // report sends the stored event, then notifyResult. fail sends eventCode, then
                // notifyResult. Paths that report themselves break straight out of launch.
                launch: {
                    // Without a bound service, result becomes NOT_READY with event 12; this is the
                    // only failing path that does not call notifyResult.
                    if (client.serviceHolder != null && client.serviceHolder.service != null) {
                        L0_2 event;
                        report: {
                            // A service that is bound but not ready yields ERROR and event code 2
                            // through the report block.
                            if (!client.isReady()) {
                                result = BillingResponses.ERROR;
                                event = BillingEvent.create(2, 2, result);
                            } else {
                                ArrayList skuList = new ArrayList<>();
                                skuList.addAll((ArrayList) billingParams.skuList);
                                f_2 productDetailsList = (f_2) billingParams.productDetailsList;
                                Iterator skuIterator = skuList.iterator();
                                ih.z(skuIterator.hasNext() ? skuIterator.next() : null);
                                Iterator productIterator = productDetailsList.iterator();
                                // The first product supplies the id and type passed to the
                                // purchase task; the validation above guarantees the list was
                                // non-empty.
                                ProductParams firstParams = (ProductParams) (productIterator.hasNext() ? productIterator.next() : null);
                                ProductDetails firstDetails = firstParams.productDetails;
                                String productId = firstDetails.productId;
                                String productType = firstDetails.productType;
                                // A "subs" product needs supportsSubscriptions; without it the
                                // flow drops to SUBSCRIPTIONS_NOT_SUPPORTED with event 9, and
                                // other types skip this check.
                                if (!productType.equals("subs") || client.supportsSubscriptions) {
                                    SubscriptionUpdateParams updateParams = (SubscriptionUpdateParams) billingParams.subscriptionUpdateParams;
                                    int eventCode;
                                    // Example: a product whose JSON carries packageName "x" sets
                                    // hasSkuPackage, so on a client without supportsExtraParams
                                    // the result is EXTRA_PARAMS_NOT_SUPPORTED with event 18.
                                    // Account and profile ids, proration and personalisation are
                                    // all unset here.
                                    if ((billingParams.obfuscatedAccountId != null || billingParams.obfuscatedProfileId != null
                                            || updateParams.originalExternalTransactionId != null
                                            || updateParams.prorationMode != 0 || billingParams.hasSkuPackage
                                            || billingParams.offerPersonalized) && !client.supportsExtraParams) {
                                        s_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                        result = BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED;
                                        eventCode = 18;
                                    } else {
                                        fail: {
                                            int unsupportedCode;
                                            // Multi-item support is only checked against skuList,
                                            // which is empty here, so this branch is not taken
                                            // from this method.
                                            if (skuList.size() > 1 && !client.supportsMultiItem) {
                                                s_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                                result = BillingResponses.MULTI_ITEM_NOT_SUPPORTED;
                                                unsupportedCode = 19;
                                            } else {
                                                // A non-empty product details list requires
                                                // supportsProductDetails; otherwise control falls
                                                // through to PRODUCT_DETAILS_NOT_SUPPORTED with
                                                // event 20.
                                                if (productDetailsList.isEmpty() || client.supportsProductDetails) {
                                                    Future future;
                                                    int failureCode;
                                                    // Clients with extra-param support get a
                                                    // PurchaseTask carrying the full bundle, with
                                                    // failure code 78. Others get a plain
                                                    // PurchaseRequest with only id and type, with
                                                    // failure code 80.
                                                    if (client.supportsExtraParams) {
                                                        boolean pendingPurchasesSupported = client.pendingPurchasesSupported;
                                                        boolean pendingSubscriptionsSupported = client.pendingSubscriptionsSupported;
                                                        PendingPurchaseSupport pendingSupport = client.pendingPurchaseSupport;
                                                        boolean oneTimeEnabled = pendingSupport.oneTimeEnabled;
                                                        boolean subscriptionsEnabled = pendingSupport.subscriptionsEnabled;
                                                        boolean alternativeBilling = client.alternativeBillingEnabled;
                                                        String libraryVersion = client.libraryVersion;
                                                        // Each optional key below is only added when its
                                                        // value is set, so the bundle always has the library
                                                        // version and otherwise only what applies.
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                                        if (updateParams.prorationMode != 0) {
                                                            bundle.putInt("prorationMode", updateParams.prorationMode);
                                                        }
                                                        if (!TextUtils.isEmpty(billingParams.getObfuscatedAccountId())) {
                                                            bundle.putString("accountId", billingParams.getObfuscatedAccountId());
                                                        }
                                                        if (!TextUtils.isEmpty(billingParams.obfuscatedProfileId)) {
                                                            bundle.putString("obfuscatedProfileId", billingParams.obfuscatedProfileId);
                                                        }
                                                        if (billingParams.offerPersonalized) {
                                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            List<String> skusToReplace = Arrays.asList(new String[]{null});
                                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(skusToReplace));
                                                        }
                                                        if (!TextUtils.isEmpty(updateParams.oldPurchaseToken)) {
                                                            bundle.putString("oldSkuPurchaseToken", updateParams.oldPurchaseToken);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            bundle.putString("oldSkuPurchaseId", null);
                                                        }
                                                        if (!TextUtils.isEmpty(updateParams.originalExternalTransactionId)) {
                                                            bundle.putString("originalExternalTransactionId", updateParams.originalExternalTransactionId);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            bundle.putString("paymentsPurchaseParams", null);
                                                        }
                                                        // Each pending-purchase flag needs both the client's
                                                        // support bit and the matching setting in
                                                        // PendingPurchaseSupport.
                                                        if (pendingPurchasesSupported && oneTimeEnabled) {
                                                            bundle.putBoolean("enablePendingPurchases", true);
                                                        }
                                                        if (pendingSubscriptionsSupported && subscriptionsEnabled) {
                                                            bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                                        }
                                                        if (alternativeBilling) {
                                                            bundle.putBoolean("enableAlternativeBilling", true);
                                                        }
                                                        // skuList is always empty here because
                                                        // billingParams.skuList was created empty, so the
                                                        // product-details branch below builds the bundle.
                                                        if (!skuList.isEmpty()) {
                                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                            new ArrayList<>();
                                                            new ArrayList<>();
                                                            new ArrayList<>();
                                                            new ArrayList<>();
                                                            Iterator skuEntries = skuList.iterator();
                                                            if (skuEntries.hasNext()) {
                                                                ih.z(skuEntries.next());
                                                                throw new NullPointerException();
                                                            }
                                                            if (!skuDetailsTokens.isEmpty()) {
                                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                            }
                                                            if (skuList.size() > 1) {
                                                                ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                                                if (1 < skuList.size()) {
                                                                    ih.z(skuList.get(1));
                                                                    throw new NullPointerException();
                                                                }
                                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                            }
                                                        } else {
                                                            // Capacity is size minus one because the first
                                                            // product goes in the main fields and only later
                                                            // ones are additional. Example: with one product the
                                                            // lists start at capacity 0.
                                                            ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
                                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                            ArrayList<String> offerTokens = new ArrayList<>();
                                                            ArrayList<String> serializedDocids = new ArrayList<>();
                                                            // Trace for one product: offerTokens gets its token,
                                                            // skuDetailsTokens gets its token if non-empty, a
                                                            // docid is added if present, and the additional
                                                            // lists stay empty because only indices above 0 fill
                                                            // them.
                                                            for (int i = 0; i < productDetailsList.size(); i++) {
                                                                ProductParams params = (ProductParams) productDetailsList.get(i);
                                                                ProductDetails details = params.productDetails;
                                                                if (!details.skuDetailsToken.isEmpty()) {
                                                                    skuDetailsTokens.add(details.skuDetailsToken);
                                                                }
                                                                offerTokens.add(params.offerToken);
                                                                if (!TextUtils.isEmpty(details.serializedDocid)) {
                                                                    serializedDocids.add(details.serializedDocid);
                                                                }
                                                                if (i > 0) {
                                                                    additionalSkus.add(((ProductParams) productDetailsList.get(i)).productDetails.productId);
                                                                    additionalSkuTypes.add(((ProductParams) productDetailsList.get(i)).productDetails.productType);
                                                                }
                                                            }
                                                            // This key is always put on this branch, so the
                                                            // offer-token support check just below applies to
                                                            // every product-details purchase.
                                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                            if (!skuDetailsTokens.isEmpty()) {
                                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                            }
                                                            if (!serializedDocids.isEmpty()) {
                                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                                            }
                                                            if (!additionalSkus.isEmpty()) {
                                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                            }
                                                        }
                                                        // A client without offer-token support gets
                                                        // OFFER_TOKENS_NOT_SUPPORTED with event 21 and exits
                                                        // before any task is submitted.
                                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.supportsOfferTokens) {
                                                            result = BillingResponses.OFFER_TOKENS_NOT_SUPPORTED;
                                                            client.sendEvent(BillingEvent.create(21, 2, result));
                                                            client.notifyResult(result);
                                                            break launch;
                                                        }
                                                        boolean hasPackageName;
                                                        // Read again from the first product; a non-empty
                                                        // name is both sent in the bundle and used to choose
                                                        // API version 15.
                                                        String skuPackageName = firstParams.productDetails.jsonObject.optString("packageName");
                                                        if (!TextUtils.isEmpty(skuPackageName)) {
                                                            bundle.putString("skuPackageName", skuPackageName);
                                                            hasPackageName = true;
                                                        } else {
                                                            hasPackageName = false;
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            bundle.putString("accountName", null);
                                                        }
                                                        // Proxy details come from this activity's own launch
                                                        // intent. A missing PROXY_PACKAGE extra adds
                                                        // nothing, and an installed-package lookup failure
                                                        // records "package not found" as the version.
                                                        Intent activityIntent = getIntent();
                                                        if (activityIntent == null) {
                                                            s_2.e("BillingClient", "Activity's intent is null.");
                                                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                                            bundle.putString("proxyPackage", proxyPackage);
                                                            try {
                                                                bundle.putString("proxyPackageVersion",
                                                                        client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                            } catch (PackageManager.NameNotFoundException e) {
                                                                bundle.putString("proxyPackageVersion", "package not found");
                                                            }
                                                        }
                                                        // Picks the highest version the client supports: 17
                                                        // with product details and a non-empty list, else 15
                                                        // with package support and a package name, else 9
                                                        // with pending purchases, else 6.
                                                        int apiVersion = client.supportsProductDetails && !productDetailsList.isEmpty() ? 17
                                                                : client.supportsSkuPackage && hasPackageName ? 15
                                                                : client.pendingPurchasesSupported ? 9 : 6;
                                                        // The task is given a 5000 ms limit and the UI
                                                        // handler; failureCode 78 is reported if a non-zero
                                                        // response code comes back with a null response.
                                                        future = client.submitTask(new PurchaseTask(client, apiVersion, productId, productType, billingParams, bundle),
                                                                5000L, null, client.uiHandler);
                                                        failureCode = 78;
                                                    } else {
                                                        future = client.submitTask(new PurchaseRequest(client, productId, productType, 2), 5000L, null, client.uiHandler);
                                                        failureCode = 80;
                                                    }
                                                    try {
                                                        // A null future means the task could not be
                                                        // submitted, reported as ERROR with event 25.
                                                        if (future == null) {
                                                            result = BillingResponses.ERROR;
                                                            client.sendEvent(BillingEvent.create(25, 2, result));
                                                            client.notifyResult(result);
                                                            break launch;
                                                        }
                                                        // Blocks onClick's thread for up to five seconds
                                                        // waiting for the buy response; a timeout or
                                                        // cancellation is caught below.
                                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                        int responseCode = s_2.a("BillingClient", response);
                                                        String debugMessage = s_2.c("BillingClient", response);
                                                        // A non-zero code becomes the result via
                                                        // fromResponse. The event code is 23 when a response
                                                        // bundle exists, else the failure code chosen when
                                                        // the task was submitted.
                                                        if (responseCode != 0) {
                                                            s_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                            BillingResult errorResult = BillingResponses.fromResponse(debugMessage, responseCode);
                                                            client.sendEvent(BillingEvent.create(response != null ? 23 : failureCode, 2, errorResult));
                                                            client.notifyResult(errorResult);
                                                            result = errorResult;
                                                            break launch;
                                                        }
                                                        // On a zero code the returned PendingIntent is
                                                        // handed to ProxyBillingActivity; the purchase
                                                        // outcome is not handled in this method.
                                                        Intent intent = new Intent(this, ProxyBillingActivity.class);
                                                        intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                        startActivity(intent);
                                                    } catch (TimeoutException | CancellationException e) {
                                                        s_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                                        result = BillingResponses.TIMEOUT;
                                                        eventCode = 4;
                                                        break fail;
                                                    } catch (Exception e) {
                                                        s_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                                        result = BillingResponses.ERROR;
                                                        eventCode = 5;
                                                        break fail;
                                                    }
                                                    // OK is set only after the proxy activity was
                                                    // started.
                                                    result = BillingResponses.OK;
                                                    break launch;
                                                }
                                                s_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                                result = BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED;
                                                unsupportedCode = 20;
                                            }
                                            // The unsupported-feature code is stored and reported
                                            // once by the report block's exit below.
                                            event = BillingEvent.create(unsupportedCode, 2, result);
                                            break report;
                                        }
                                    }
                                    // Shared exit for the extra-params, timeout and exception
                                    // cases: one event, then one notifyResult.
                                    client.sendEvent(BillingEvent.create(eventCode, 2, result));
                                    client.notifyResult(result);
                                    break launch;
                                }
                                s_2.e("BillingClient", "Current client doesn't support subscriptions.");
                                result = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED;
                                event = BillingEvent.create(9, 2, result);
                            }
                        }
                        // Shared exit for not-ready, subscriptions-unsupported and the
                        // unsupported-feature cases.
                        client.sendEvent(event);
                        client.notifyResult(result);
                    } else {
                        result = BillingResponses.NOT_READY;
                        client.sendEvent(BillingEvent.create(12, 2, result));
                    }
                }
                // Any non-zero result, including NOT_READY, shows one short error toast;
                // exceptions thrown during validation never reach this check.
                if (result.responseCode != 0) {
                    Toast.makeText(this, R.string.subscribe_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the title and adds the bottom info view before the list is wired, so findViewById
        // below can find views from the base layout.
        setTitleRes(R.string.subscribe_title);
        addBottomView(R.layout.subscribe_info);
        adapter = new PurchaseAdapter(this, this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);
        // Routes the subscribe button to this activity's onClick, which launches the purchase.
        findViewById(R.id.subscribe).setOnClickListener(this);

        // Stored in the field so onClick, onResume and onDestroy all use the same manager.
        this.billingClient = BillingManager.getInstance(this);
        // Tagged with 18 and pointing back at this activity; it is passed both to the product
        // query callback and to the not-ready runnable.
        final TaggedHandler handler = new TaggedHandler(18, PurchaseActivity.this);
        final BillingManager manager = this.billingClient;
        TaskQueue localClient = manager.billingClient;
        // Only a ready client queries products now; otherwise the else branch posts a runnable
        // built with this handler onto the list view's message queue.
        if (localClient.isReady()) {
            ComponentAdapter productQuery = new ComponentAdapter();
            // Two subscription items are described, the monthly and the yearly id, each with the
            // type "subs"; a() builds the item from each.
            Mk product1 = new Mk();
            product1.x = "nf_subscribe_1_month";
            product1.y = "subs";
            Mk product2 = new Mk();
            product2.x = "nf_subscribe_1_year";
            product2.y = "subs";
            Object[] productList = {product1.a(), product2.a()};
            int sentinel = BillingUtils.sentinel;
            // Both built items must be non-null before they are turned into the product list.
            ArrayChecks.requireElementsNonNull(2, productList);
            List products = BillingUtils.toProductList(2, productList);
            if (products == null || products.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // Collects product types, ignoring play_pass_subs. Example: both items are "subs", so
            // the set holds one entry and the check passes.
            HashSet hashSet = new HashSet();
            for (ProductItem product : (List<ProductItem>) products) {
                if (!"play_pass_subs".equals(product.productType)) {
                    hashSet.add(product.productType);
                }
            }
            if (hashSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            // The query wraps the validated product list; QueryParams is built from it.
            productQuery.delegate = f_2.u(products);
            QueryParams queryParams = new QueryParams(productQuery);
            // This callback receives the product details list through F, whether the query
            // finishes later on the executor or fails at once below.
            final d2_2 callback = new d2_2(manager, handler, 24);
            ArrayList arrayList;
            // Each failure branch sends an event of kind 7 and leaves an empty list for the
            // callback, so the UI still gets a reply.
            if (!localClient.isReady()) {
                localClient.sendEvent(BillingEvent.create(2, 7, BillingResponses.ERROR));
                arrayList = new ArrayList();
            } else if (!localClient.supportsProductDetails) {
                s_2.e("BillingClient", "Querying product details is not supported.");
                localClient.sendEvent(BillingEvent.create(20, 7, BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED));
                arrayList = new ArrayList();
            } else {
                // Runs the query on the client's executor with a 30 second limit; a non-null task
                // means the callback will be fed later, so onCreate returns without calling F.
                Future task = localClient.submitTask(new PurchaseRequest(localClient, queryParams, callback, 0), 30000L, new DispatchRunnable(localClient, callback, 14), localClient.getExecutor());
                if (task != null) {
                    return;
                }
                // A null task means it was not submitted; the event carries the client's not-ready
                // result with code 25.
                localClient.sendEvent(BillingEvent.create(25, 7, localClient.getNotReadyResult()));
                arrayList = new ArrayList();
            }
            // Only reached on a synchronous failure, so the callback always receives an empty list
            // in that case.
            callback.F(arrayList);
        } else {
            ((PurchaseActivity) handler.target).recyclerView.post(new app.dispatch.DispatchRunnable(23, handler));
        }
    }

    @Override
    public final void onResume() {
        // Runs after every return to the foreground, so the listener is added on each resume, not
        // just once.
        super.onResume();
        BillingManager manager = billingClient;
        BooleanResultHandler listener = purchasesListener;
        manager.addListener(listener);
    }

    @Override
    public final void onDestroy() {
        // Removed straight from the manager's pendingListeners before the superclass tears the
        // activity down.
        billingClient.pendingListeners.remove(purchasesListener);
        super.onDestroy();
    }

    /**
     * Returns the product at the adapter's selected index. An index at or past the end, for
     * example 2 with two items, gives null, as does a null element; onClick then ignores the
     * click.
     */
    private ProductDetails selected() {
        int i = adapter.selectedIndex;
        List<ProductDetails> list = adapter.items;
        ProductDetails productDetails = null;
        ProductDetails candidate = i < list.size() ? list.get(adapter.selectedIndex) : null;
        if (candidate != null) {
            productDetails = candidate;
        }
        return productDetails;
    }
}
