/*
 * Holds an upper and a lower bound as boxed Doubles; either may be null, and nothing checks that
 * low is below up.
 */
package com.dorririo.usedcar.webinterface.model;

/**
 * Description: 含有上下限内容值 
 **/
public class W_Base_ScreenValue {
	
	private Double up;
	
	private Double low;

	public Double getUp() {
		return up;
	}

	public void setUp(Double up) {
		this.up = up;
	}

	public Double getLow() {
		return low;
	}

	public void setLow(Double low) {
		this.low = low;
	}
	
	

}
