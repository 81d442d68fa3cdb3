/*
 * Wraps a DataBean whose single field is the payment page address as a string. Callers must check
 * both data and payUrl for null before opening it.
 */
package com.welvivan.model;

/**
 * pay/h5、pay2/h5 的返回：支付页地址
 */
public class PayH5Model {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String payUrl;

        public String getPayUrl() {
            return payUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }
    }
}
