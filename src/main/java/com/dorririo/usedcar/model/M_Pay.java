/*
 * Serializable payment request holding a description, a trade number and a price kept as a string
 * of the amount times 100, rounded.
 */
package com.dorririo.usedcar.model;

import java.io.Serializable;

public class M_Pay implements Serializable
{
    private String price;
    private String content;
    private String tradeNo;

    public M_Pay(String content,Double price,String tradeNo)
    {
        this.content = content;
        this.tradeNo = tradeNo;
        // Stored as an integer string scaled by 100, rounded to the cent: 12.5 gives "1250", 0.29 gives "29".
        this.price = ""+Math.round(price*100);
    }

    /**
     * Fixes the price at "1", which on the ×100 scale of the other constructor is 0.01.
     */
    public M_Pay(String content,String tradeNo)
    {
        this.content = content;
        this.tradeNo = tradeNo;
        this.price = 1+"";
    }


    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getPrice()
    {
        return price;
    }

    /**
     * Takes a Double, while getPrice returns the scaled string; for example, setPrice(3.0) makes
     * getPrice return "300".
     */
    public void setPrice(Double price)
    {
        this.price = ""+Math.round(price*100);
    }

    public String getTradeNo()
    {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo)
    {
        this.tradeNo = tradeNo;
    }
}
