package com.dorririo.usedcar.webinterface.model;

import java.io.Serializable;

/**
 * Description: 车300车型（选中后由选择页补上serialId、brandId）
 **/
public class H_Base_Model implements Serializable {

	private int model_id;
	private String model_name;
	private Double model_price; // 指导价
	private Integer model_year;
	private int min_reg_year;
	private int max_reg_year;
	private Integer serialId;
	private Integer brandId;

	public int getModel_id() {
		return model_id;
	}

	public void setModel_id(int model_id) {
		this.model_id = model_id;
	}

	public String getModel_name() {
		return model_name;
	}

	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}

	public Double getModel_price() {
		return model_price;
	}

	public void setModel_price(Double model_price) {
		this.model_price = model_price;
	}

	public Integer getModel_year() {
		return model_year;
	}

	public void setModel_year(Integer model_year) {
		this.model_year = model_year;
	}

	public int getMin_reg_year() {
		return min_reg_year;
	}

	public void setMin_reg_year(int min_reg_year) {
		this.min_reg_year = min_reg_year;
	}

	public int getMax_reg_year() {
		return max_reg_year;
	}

	public void setMax_reg_year(int max_reg_year) {
		this.max_reg_year = max_reg_year;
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
