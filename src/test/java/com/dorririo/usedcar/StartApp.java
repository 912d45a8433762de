package com.dorririo.usedcar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorririo.usedcar.activity.Activity_Tab;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the app as Android would, runs the splash into the main screen, opens the four
 * tabs and writes a PNG of each screen under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity splash = StartTest.launch();
		run(100);
		shoot(splash, "guide");
		Activity_Tab tab = StartTest.taste(splash);
		run(3000);
		int[] buttons = {R.id.indexMain, R.id.indexBuy, R.id.indexSale, R.id.indexMine};
		String[] names = {"home", "buy", "sale", "mine"};
		for (int i = 0; i < buttons.length; i++) {
			click(tab.findViewById(buttons[i]));
			run(3000);
			shoot(tab, names[i]);
		}
	}

	static void shoot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: target/screens/" + name + ".png");
	}
}
