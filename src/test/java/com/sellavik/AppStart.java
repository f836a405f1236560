package com.sellavik;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android would, under Robolectric (its host here), against the backend
 * stand-in: the application class from the manifest, then the activity the manifest names
 * MAIN/LAUNCHER. It follows the app from the splash to the next screen, prints that activity's
 * name and saves a PNG of it as target/start-screen.png. Not a test: run it with the README's
 * start command.
 */
public class AppStart {

    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 8089));
        Result result = JUnitCore.runClasses(Launch.class);
        server.stop();
        if (!result.wasSuccessful()) {
            System.out.println(result.getFailures().get(0).getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = AppDriver.open(intent);
            System.out.println("launcher: " + activity.getClass().getName());
            Activity next = AppDriver.follow(activity, 15000);
            System.out.println("reached: " + next.getClass().getName());
            System.out.println("configuration loaded, api_base_url: "
                    + MyApplication.getInstance().getSellaVikModelConfig().getApi_base_url());
            View root = next.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved: " + png.getAbsolutePath());
        }
    }
}
