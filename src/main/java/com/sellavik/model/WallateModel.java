package com.sellavik.model;

import java.util.List;

/**
 * One page of the caller's wallet transactions, newest first.
 */
public class WallateModel extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * transactionType is "C" for a credit and "D" for a debit.
     */
    public static class DataBean {

        private String paymentstatus;
        private String date;
        private String transactionType;
        private String amount;
        private String message;

        public String getPaymentstatus() {
            return paymentstatus;
        }

        // Spelled with a capital G: the adapter calls it by this name
        public String GetDate() {
            return date;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public String getAmount() {
            return amount;
        }

        public String getMessage() {
            return message;
        }
    }
}
