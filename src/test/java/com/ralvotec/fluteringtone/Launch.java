package com.ralvotec.fluteringtone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a device gives it: Robolectric launches the manifest's launcher activity,
 * the main looper runs past the 8-second loading timer, and the screen is printed. -Dclicks names
 * the user's next steps, comma-separated: a view id to tap (id@N: that view in list entry N),
 * "grant" or "deny" to answer the permission request, "back" for the back button. Each step is
 * followed by the screen, the toasts and the pages that other apps would open.
 * Left out of the default test run: mvn -B -q test -Dtest=Launch -Dclicks=play_main,img@0,dwn
 */
public class Launch extends AppTestBase {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int toasts;

    @Test
    public void start() throws Exception {
        // AppTestBase gives the host's part that a device does by itself: a media framework that
        // reads the app's tones.
        System.out.println("== launch:");
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        idle(9000);
        print();
        for (String step : System.getProperty("clicks", "").split(",")) {
            if (!step.trim().isEmpty()) {
                System.out.println("== " + step.trim() + ":");
                perform(step.trim());
                idle(1000);
                print();
            }
        }
    }

    private void perform(String step) throws Exception {
        Activity top = screens.peek().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean inDialog = dialog != null && dialog.isShowing();
        if (step.equals("back")) {
            if (inDialog) {
                dialog.onBackPressed();
            } else {
                top.onBackPressed();
            }
        } else if (step.equals("grant") || step.equals("deny")) {
            answerPermissions(top, step.equals("grant"));
        } else {
            String[] name = step.split("@");
            int id = app.getResources().getIdentifier(name[0], "id", app.getPackageName());
            View root = inDialog ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
            View view = name.length > 1 ? entry(top, Integer.parseInt(name[1])).itemView : root;
            view.findViewById(id).performClick();
        }
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                open(next);
            } else if (next.getData() == null) {
                System.out.println("  the system asks: " + next.getAction());
            } else {
                System.out.println("  another app opens: " + next.getAction() + " " + next.getData());
            }
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        System.out.println("  opens " + intent.getComponent().getShortClassName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(screen, intent).setup());
    }

    private void print() throws IllegalAccessException {
        if (screens.isEmpty()) {
            System.out.println("  no screen is open");
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean inDialog = dialog != null && dialog.isShowing();
        System.out.println("  " + (inDialog ? "dialog over " : "") + screens.peek().get().getClass().getSimpleName());
        print(inDialog ? dialog.findViewById(android.R.id.content) : screens.peek().get().findViewById(android.R.id.content), "  ");
        for (List<Toast> shown = shadowOf(app).getShownToasts(); toasts < shown.size(); toasts++) {
            System.out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
    }

    private void print(View view, String indent) throws IllegalAccessException {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            line.append(" #").append(app.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        String background = drawableName(view.getBackground());
        if (background != null) {
            line.append(" background ").append(background);
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** The name of the app's own art that a background was loaded from, if any. */
    private String drawableName(Drawable background) throws IllegalAccessException {
        if (background == null || background.getConstantState() == null) {
            return null;
        }
        for (Field field : R.drawable.class.getFields()) {
            String name = field.getName();
            if (new java.io.File("src/main/res/drawable/" + name + ".png").exists()
                    && app.getDrawable(field.getInt(null)).getConstantState() == background.getConstantState()) {
                return name;
            }
        }
        return null;
    }
}
