package com.quicksdk.entity;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for QuickSDK's order data: plain data, each field kept under its own name. */
public class OrderInfo {
    private final Map<String, Object> fields = new TreeMap<>();

    public String getCpOrderID() { return (String) fields.get("CpOrderID"); }
    public void setCpOrderID(String v) { fields.put("CpOrderID", v); }
    public void setGoodsName(String v) { fields.put("GoodsName", v); }
    public void setCallbackUrl(String v) { fields.put("CallbackUrl", v); }
    public void setCount(int v) { fields.put("Count", v); }
    public void setAmount(double v) { fields.put("Amount", v); }
    public void setGoodsID(String v) { fields.put("GoodsID", v); }
    public String getExtrasParams() { return (String) fields.get("ExtrasParams"); }
    public void setExtrasParams(String v) { fields.put("ExtrasParams", v); }

    @Override
    public String toString() { return fields.toString(); }
}
