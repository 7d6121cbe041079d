/*
 * Holds the goods response: status, message and a data object carrying a price.
 */
package com.landarex.education.model;

import java.math.BigDecimal;

/**
 * Goods info; only the price is read.
 */
public class GoodsGet {

    private String status;
    private String message;
    private dataEntity data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public dataEntity getData() {
        return data;
    }

    public void setData(dataEntity data) {
        this.data = data;
    }

    public class dataEntity {

        /**
         * BigDecimal keeps the price's exact decimal digits. It is null when unset, so check it
         * before doing arithmetic.
         */
        private BigDecimal price;

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }
    }
}
