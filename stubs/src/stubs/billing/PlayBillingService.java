/*
 * Stand-in for the Play Store's in-app billing service, which anjlab's BillingProcessor binds to
 * (action com.android.vending.billing.InAppBillingService.BIND, package com.android.vending) and
 * talks to through its IInAppBillingService AIDL. Billing is supported for "inapp" and "subs" at
 * API versions 3 to 7. Product details come from a catalogue file (a JSON array of SKU details,
 * default stubs/billing/catalogue.json). Nothing is owned unless the caller adds a purchase with
 * addPurchase(); a buy request takes no payment and answers USER_CANCELED (ITEM_ALREADY_OWNED for
 * an added purchase).
 */
package stubs.billing;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayBillingService extends IInAppBillingService.Stub {

    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_DEVELOPER_ERROR = 5;
    private static final int RESULT_ERROR = 6;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;

    private final Path catalogue;
    /** productId -> {type, purchase data JSON, signature} */
    private final Map<String, String[]> purchases = new LinkedHashMap<>();

    public PlayBillingService() {
        this(Paths.get("stubs", "billing", "catalogue.json"));
    }

    public PlayBillingService(Path catalogue) {
        this.catalogue = catalogue;
    }

    /** Makes the catalogue product productId owned, with the given purchase data and signature. */
    public synchronized void addPurchase(String productId, String purchaseJson, String signature) {
        JSONObject product = findProduct(productId);
        if (product == null) {
            throw new IllegalArgumentException(productId + " is not in " + catalogue);
        }
        purchases.put(productId, new String[]{product.optString("type"), purchaseJson, signature});
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        boolean known = "inapp".equals(type) || "subs".equals(type);
        return known && apiVersion >= 3 && apiVersion <= 7 ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return isBillingSupported(apiVersion, packageName, type);
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        List<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        JSONArray products = readCatalogue();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (product != null && type.equals(product.optString("type"))
                    && asked != null && asked.contains(product.optString("productId"))) {
                details.add(product.toString());
            }
        }
        Bundle answer = response(RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /**
     * Every owned purchase of the type comes back in one page: continuationToken is ignored, and
     * no INAPP_CONTINUATION_TOKEN or INAPP_PURCHASE_ITEM_LIST is returned, unlike the Play Store.
     */
    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (Map.Entry<String, String[]> purchase : purchases.entrySet()) {
            if (purchase.getValue()[0].equals(type)) {
                data.add(purchase.getValue()[1]);
                signatures.add(purchase.getValue()[2]);
            }
        }
        Bundle answer = response(RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    /**
     * This gives the purchases owned now, not a history; the Play Store's history also lists
     * purchases that have been consumed.
     */
    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
                                     Bundle extraParams) {
        return getPurchases(apiVersion, packageName, type, continuationToken);
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return buyAnswer(sku);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
                                            String type, String developerPayload) {
        return buyAnswer(newSku);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                          String developerPayload, Bundle extraParams) {
        return buyAnswer(sku);
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return RESULT_ERROR; // the stand-in consumes nothing
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return RESULT_DEVELOPER_ERROR; // reserved slot of the AIDL
    }

    /**
     * The answer never carries the BUY_INTENT PendingIntent that the Play Store returns with
     * RESULT_OK to start the purchase flow.
     */
    private synchronized Bundle buyAnswer(String sku) {
        return response(purchases.containsKey(sku) ? RESULT_ITEM_ALREADY_OWNED : RESULT_USER_CANCELED);
    }

    private JSONObject findProduct(String productId) {
        JSONArray products = readCatalogue();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (product != null && productId.equals(product.optString("productId"))) return product;
        }
        return null;
    }

    private JSONArray readCatalogue() {
        try {
            return new JSONArray(new String(Files.readAllBytes(catalogue), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the billing catalogue " + catalogue, e);
        }
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }
}
