/*
 * Starts one activity under Robolectric, prints what it shows, then draws its window into a PNG.
 * The system property "page" picks between two paths: the list activity, built from the package's
 * launch intent, or a named activity started through Pages, whose title, last loaded URL and menu
 * are printed.
 */
package com.evronor.psaltirea;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, as the launcher does, and shows what it puts on the screen:
 * {@code mvn -B -q test -Dtest=Start} opens PageList, {@code -Dpage=Custompage200416} opens that
 * page. Prints what the screen holds and writes it to target/NAME.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String page = System.getProperty("page", "PageList");
        Activity activity;
        if (page.isEmpty() || page.equals("PageList")) {
            // An empty property also takes the list path and is renamed here, so the PNG file name
            // is never blank.
            page = "PageList";
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.evronor.psaltirea");
            // setup() takes the activity through create, start and resume, so the list adapter is
            // filled before it is read.
            activity = Robolectric.buildActivity(PageList.class, launch).setup().get();
            ListView list = activity.findViewById(android.R.id.list);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(list.getAdapter().getItem(i));
            }
        } else {
            // The name is resolved inside this package; an unknown name throws
            // ClassNotFoundException, and a class that is not an Activity throws
            // ClassCastException.
            Class<? extends Activity> type = Class.forName("com.evronor.psaltirea." + page).asSubclass(Activity.class);
            activity = Pages.start(type);
            System.out.println("title: " + activity.getTitle());
            System.out.println("url: " + Pages.webView(activity).getLastLoadedUrl());
            Menu menu = Pages.menu(activity);
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("menu: " + menu.getItem(i).getTitle());
            }
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap uses the decor view's laid-out size; createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so the target directory must already exist in the working
        // directory.
        File file = new File("target", page + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
