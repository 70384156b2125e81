/*
 * Immutable description of one resource change: earn or spend, the currency, the amount moved, the
 * resulting balance, and an optional placement and user action. The constructor takes amount and
 * balance between currency and placement; the example app earns 50 coins for a quest, with balance
 * 150 and no placement.
 */
package com.ironsource.analyticssdk.appResources;

public class ISAnalyticsResourceUpdate {
    private final ISAnalyticsResourceAction action;
    private final String currency, placement, userAction;
    private final double amount, balance;

    public ISAnalyticsResourceUpdate(ISAnalyticsResourceAction action, String currency,
            double amount, double balance, String placement, String userAction) {
        this.action = action;
        this.currency = currency;
        this.amount = amount;
        this.balance = balance;
        this.placement = placement;
        this.userAction = userAction;
    }

    public ISAnalyticsResourceAction getAction() { return action; }
    public String getCurrency() { return currency; }
    public double getAmount() { return amount; }
    public double getBalance() { return balance; }
    public String getPlacement() { return placement; }
    public String getUserAction() { return userAction; }
}
