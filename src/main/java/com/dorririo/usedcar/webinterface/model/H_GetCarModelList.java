/*
 * Wraps the model list; the getter returns the field as held, possibly null.
 */
package com.dorririo.usedcar.webinterface.model;

import java.util.List;

/**
 * Description: 车300车型列表
 **/
public class H_GetCarModelList {

	private List<H_Base_Model> model_list;

	public List<H_Base_Model> getModel_list() {
		return model_list;
	}
}
