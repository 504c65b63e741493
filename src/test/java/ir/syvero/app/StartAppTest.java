/*
 * Launches the app and checks that the starter service runs and that the dashboard shows its
 * title, its buttons and eight menu rows. It then prints those texts and saves a PNG screenshot of
 * the dashboard.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.io.FileOutputStream;
import java.util.List;

/** Starts the app (main, the starter and its services, the dashboard), prints what the dashboard shows and saves a screenshot. */
public class StartAppTest extends AppHost {
    @Test
    public void mainOpensTheDashboard() throws Exception {
        launch();
        assertNotNull(services.get(starter.class));
        dashboard d = current(dashboard.class);
        List<String> texts = texts(d);
        System.out.println("Dashboard shows: " + texts);
        assertTrue(texts.contains(settings._application_pagepretitle + "داشبورد"));
        for (String b : new String[]{"خرید", "جستجو", "منو", "تماس", "وب", "خانه", "خروج", "سبد خرید"})
            assertTrue(b, texts.contains(b));
        // Two levels below the list's view sits the panel that holds one child per menu row.
        ViewGroup rows = (ViewGroup) ((ViewGroup) d._clv_menus._asview().getObject().getChildAt(0)).getChildAt(0);
        assertEquals(8, rows.getChildCount());
        View root = d.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
