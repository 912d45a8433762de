/*
 * Holds one car model: its id, its name, a boxed model year that may be null, and the earliest and
 * latest registration years. The registration years are primitive ints, so they read as 0 if never
 * assigned. Only serialId and brandId have setters, so they are the only fields other code can
 * change after the object is built.
 */
package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;

/**
 * Description: 车300车型（选中后由选择页补上serialId、brandId）
 **/
public class H_Base_Model implements Serializable {

	private int model_id;
	private String model_name;
	private Integer model_year;
	private int min_reg_year;
	private int max_reg_year;
	private Integer serialId;
	private Integer brandId;

	public int getModel_id() {
		return model_id;
	}

	public String getModel_name() {
		return model_name;
	}

	public Integer getModel_year() {
		return model_year;
	}

	public int getMin_reg_year() {
		return min_reg_year;
	}

	public int getMax_reg_year() {
		return max_reg_year;
	}

	public Integer getSerialId() {
		return serialId;
	}

	public void setSerialId(Integer serialId) {
		this.serialId = serialId;
	}

	public Integer getBrandId() {
		return brandId;
	}

	public void setBrandId(Integer brandId) {
		this.brandId = brandId;
	}
}
