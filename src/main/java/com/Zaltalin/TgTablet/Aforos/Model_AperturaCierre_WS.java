package com.Zaltalin.TgTablet.Aforos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opening and closing hour of the centre (whole hours) from the web service, read from the keys
 * "Min" and "Max".
 */
public class Model_AperturaCierre_WS {

	private int Min;
	private int Max;

	public Model_AperturaCierre_WS(JSONObject jsonObj) throws JSONException {
		this.Min = jsonObj.getInt("Min");
		this.Max = jsonObj.getInt("Max");
	}

	public int getMin() {
		return Min;
	}

	public int getMax() {
		return Max;
	}
}
