/*
 * Immutable description of one purchase: the item, placement, category, price paid and its
 * currency. The four string fields are matched in the order item, placement, category, currency
 * against the settings in ISAnalyticsInAppPurchaseSettingsManager.
 */
package com.ironsource.analyticssdk.iap;

public class ISAnalyticsInAppPurchase {
    private final String purchasedItem, purchasedPlacement, category, currency;
    private final double paidAmount;

    public ISAnalyticsInAppPurchase(String purchasedItem, String purchasedPlacement,
            String category, double paidAmount, String currency) {
        this.purchasedItem = purchasedItem;
        this.purchasedPlacement = purchasedPlacement;
        this.category = category;
        this.paidAmount = paidAmount;
        this.currency = currency;
    }

    public String getPurchasedItem() { return purchasedItem; }
    public String getPurchasedPlacement() { return purchasedPlacement; }
    public String getCategory() { return category; }
    public double getPaidAmount() { return paidAmount; }
    public String getCurrency() { return currency; }
}
