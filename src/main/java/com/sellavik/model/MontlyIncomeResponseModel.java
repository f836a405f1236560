/*
 * Reply body whose data holds the wallet balance and the monthly expectation, both as text; data
 * stays null when the body carries no data field.
 */
package com.sellavik.model;

/**
 * The caller's wallet balance and monthly expectation.
 */
public class MontlyIncomeResponseModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Amounts arrive as text, so parse them before any arithmetic.
         */
        private String walletbalance;
        private String monthlyexpectation;

        public String getWalletbalance() {
            return walletbalance;
        }

        public String getMonthlyexpectation() {
            return monthlyexpectation;
        }
    }
}
