// Stand-in for the device that hosts the app: runs it in Robolectric from SplashActivity, starts
// each activity that the app asks for, lets the main looper run, and prints each screen's texts.
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalio.ste.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String shown = "";
        long quietSince = System.currentTimeMillis();
        // A real device keeps running, but this loop ends once the printed screen has stayed the
        // same for 3 seconds, so later changes are never seen.
        while (System.currentTimeMillis() - quietSince < 3000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The previous activity is only dropped, not paused or stopped as Android does
                // when a new one covers it, and finishing an activity never brings back the one
                // before.
                current = Robolectric.buildActivity(type, next).setup().get();
            }
            String screen = current.getClass().getSimpleName() + ":" + texts(current.getWindow().getDecorView());
            if (!screen.equals(shown)) {
                System.out.println("[screen] " + screen);
                shown = screen;
                quietSince = System.currentTimeMillis();
            }
        }
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? " [" + text + "]" : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
