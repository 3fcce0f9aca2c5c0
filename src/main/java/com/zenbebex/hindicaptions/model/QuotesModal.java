/*
 * Immutable pair of a quote text and its category; DbHelper matches favourites on both values
 * together.
 */
package com.zenbebex.hindicaptions.model;

public class QuotesModal {

    private String quote;
    private String category;

    public QuotesModal(String quote, String category) {
        this.quote = quote;
        this.category = category;
    }

    public String getQuote() {
        return quote;
    }

    public String getCategory() {
        return category;
    }


}
