/*
 * Tests the valuation screen reached from the home tab. open goes through a first start, taps the
 * home valuation entry, and waits until the province field holds a real name. pick confirms a row
 * on the latest picker dialog, and pickModel walks the brand screen's three lists, then hands its
 * result back to the valuation screen by hand with receiveResult. One test follows a full
 * valuation to the result URL and page title; the other checks the toast for each missing input,
 * in the order the screen checks them.
 */
package com.dorririo.usedcar;

import static com.dorririo.usedcar.CarDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dorririo.usedcar.activity.Activity_Tab;
import com.dorririo.usedcar.activity.Activity_Web;
import com.dorririo.usedcar.activity.car.Activity_CarBrandThird;
import com.dorririo.usedcar.activity.car.Activity_GetCarPrice;
import com.dorririo.util.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** Valuation. */
public class ValuationTest extends AppTestBase {

	static Activity_GetCarPrice open() throws Exception {
		Activity_Tab tab = StartTest.firstStart();
		click(tab.findViewById(R.id.ll_home_valuation));
		Activity_GetCarPrice price = (Activity_GetCarPrice) next(tab);
		// The field counts as ready only once it is non-empty and no longer starts with 省, which
		// open treats as a placeholder rather than a loaded province.
		until(() -> !"".equals(text(price, R.id.province)) && !text(price, R.id.province).startsWith("省"));
		return price;
	}

	/** Turns the wheel of the open picker to item i and confirms. */
	static void pick(int i) {
		// The latest dialog is used, so this must be called right after the click that opened the
		// picker.
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.wheel)).setCurrentItem(i);
		click(picker.findViewById(R.id.sure));
	}

	/** Picks brand, series and model (each the given row) on the che300 screens. */
	static void pickModel(Activity_GetCarPrice price, int brand, int series, int model) {
		click(price.findViewById(R.id.che300));
		// The asking intent is peeked before next takes the started activity, because
		// receiveResult needs that same intent to route the result back.
		Intent asked = shadowOf(price).peekNextStartedActivityForResult().intent;
		Activity_CarBrandThird third = (Activity_CarBrandThird) next(price);
		ListView brands = (ListView) third.findViewById(R.id.brand);
		// Each list is filled asynchronously, so until waits for a row at the requested index, and
		// run(50) after each click lets the next list load.
		until(() -> brands.getAdapter().getCount() > brand);
		brands.performItemClick(null, brand, 0);
		run(50);
		ListView serials = (ListView) third.findViewById(R.id.serial);
		until(() -> serials.getAdapter().getCount() > series);
		serials.performItemClick(null, series, 0);
		run(50);
		ListView models = (ListView) third.findViewById(R.id.model);
		until(() -> models.getAdapter().getCount() > model);
		models.performItemClick(null, model, 0);
		assertTrue(third.isFinishing());
		shadowOf(price).receiveResult(asked, shadowOf(third).getResultCode(), shadowOf(third).getResultIntent());
	}

	@Test
	public void aValuationFromTheHomeOpensTheResultPage() throws Exception {
		Activity_GetCarPrice price = open();
		click(price.findViewById(R.id.province));
		pick(1);
		String province = text(price, R.id.province);
		// Picking a province resets the city field to its placeholder, so the city has to be
		// picked afterwards.
		assertEquals("市", text(price, R.id.city));
		click(price.findViewById(R.id.city));
		pick(0);
		String city = text(price, R.id.city);
		Store s = server.store();
		int provId = -1;
		// The picked names are mapped back to store ids; the city must belong to the picked
		// province.
		for (Store.Province p : s.provinces) if (p.name.equals(province)) provId = p.id;
		Integer cityId = null;
		for (Store.City c : s.cities) if (c.theName.equals(city)) { cityId = c.tableId; assertEquals(provId, (int) c.provId); }

		pickModel(price, 0, 0, 0);
		String model = text(price, R.id.che300);
		Store.Path path = null;
		// The model field reads as year name plus 款 plus model name, so the first model whose text
		// matches supplies the brand, series and model ids for the URL.
		for (Store.Brand b : s.brands) for (Store.Firm f : b.carFirmList) for (Store.Serial se : f.carSerialList)
			for (Store.ModelYear y : se.modelYearList) for (Store.Model m : y.carModelList)
				if (path == null && model.equals(y.theName + "款 " + m.theName)) path = s.path(m.tableId);
		click(price.findViewById(R.id.year));
		pick(1);
		String year = text(price, R.id.year);
		click(price.findViewById(R.id.month));
		pick(2);
		// Month item 2 shows "3", and the URL carries the year followed by "-3". Mileage "5.6"
		// appears as 5 in the URL.
		assertEquals("3", text(price, R.id.month));
		((EditText) price.findViewById(R.id.mileAge)).setText("5.6");
		click(price.findViewById(R.id.start));

		Intent web = shadowOf(price).getNextStartedActivity();
		String url = "http://dingjia.che300.com/app/evalResult/" + provId + "/" + cityId + "/" + path.brand.tableId + "/"
				+ path.serial.tableId + "/" + path.model.tableId + "/" + year + "-3/5?source=chelun&download=1";
		assertEquals(url, web.getStringExtra("url"));
		Activity_Web page = start(Activity_Web.class, web);
		assertEquals("车况分析", text(page, R.id.title_textCenter));
	}

	@Test
	public void eachMissingInputShowsItsToast() throws Exception {
		Activity_GetCarPrice price = open();
		click(price.findViewById(R.id.year));
		assertEquals("请选择车型", toast());
		click(price.findViewById(R.id.month));
		assertEquals("上牌年份没有选择", toast());
		click(price.findViewById(R.id.start));
		assertEquals("没有选择上牌月份", toast());

		pickModel(price, 0, 0, 0);
		click(price.findViewById(R.id.year));
		pick(0);
		click(price.findViewById(R.id.month));
		pick(0);
		ShadowToast.reset();
		click(price.findViewById(R.id.start));
		assertEquals("请填写里程", toast());
		assertEquals(null, shadowOf(price).getNextStartedActivity());
	}
}
