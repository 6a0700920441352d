package cn.melbelia.handshake;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): launches the app from SplashActivity against a server stand-in that
 * runs as its own process, lets it reach MainActivity and writes a PNG of that screen. Left out of
 * the test run; build/start.sh runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

    @Override
    public void startServer() {
        // build/start.sh has started the server stand-in already.
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("launch.png", "target/main-activity.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity shown; screen written to " + file);
    }
}
